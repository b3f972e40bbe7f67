package com.selvelix.app.login.setup

import android.os.Bundle
import com.selvelix.app.R
import com.selvelix.app.binding.SetupItemBinding
import com.belritec.support.p.g_2

/**
 * Screen for choosing a language; the layout is bound to dataBinder, which must be assigned before
 * S() is first called.
 */
class SelectLanguageActivity : g_2<SetupItemBinding>() {

    override fun V(): Int = R.layout.activity_select_lang

    override fun W(): Boolean = true

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var dataBinder: SelectLanguageViewModel

    override fun S() = dataBinder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        i0(R.string.title_select_lang)
    }

    override fun y0(dataBinding: SetupItemBinding, savedInstanceState: Bundle?) =
        dataBinding.run {
            // Without a lifecycle owner, LiveData bound in the layout is never observed, so those
            // views would not update.
            lifecycleOwner = this@SelectLanguageActivity
            viewModel = this@SelectLanguageActivity.S()
        }
}
