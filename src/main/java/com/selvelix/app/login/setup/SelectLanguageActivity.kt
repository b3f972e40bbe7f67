package com.selvelix.app.login.setup

import android.os.Bundle
import com.selvelix.app.R
import com.selvelix.app.binding.SetupItemBinding
import com.belritec.support.activity.DataBindingActivity

/**
 * Screen for choosing a language; the layout is bound to dataBinder, which must be assigned before
 * viewModel is first read.
 */
class SelectLanguageActivity : DataBindingActivity<SetupItemBinding>() {

    override val layoutId: Int = R.layout.activity_select_lang

    override val displayHomeAsUpEnabled: Boolean = true

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit override var dataBinder: SelectLanguageViewModel

    override val viewModel get() = dataBinder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(R.string.title_select_lang)
    }

    override fun bindView(dataBinding: SetupItemBinding, savedInstanceState: Bundle?) =
        dataBinding.run {
            // Without a lifecycle owner, LiveData bound in the layout is never observed, so those
            // views would not update.
            lifecycleOwner = this@SelectLanguageActivity
            setViewModel(this@SelectLanguageActivity.viewModel)
        }
}
