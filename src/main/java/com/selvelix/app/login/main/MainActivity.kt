/*
 * Hosts the main screen with a toolbar and binds it to an injected MainViewModel. It keeps the
 * selected tab across recreation: onSaveInstanceState writes selectedTab into the bundle, and
 * bindView reads it back, defaulting to 0 on a fresh start. The toolbar title is cleared right
 * after base creation.
 */
package com.selvelix.app.login.main

import android.os.Bundle
import androidx.annotation.IdRes
import com.selvelix.app.R
import com.selvelix.app.binding.MainActivityBinding
import com.belritec.support.activity.BaseActivity
import javax.inject.Inject

class MainActivity : BaseActivity<MainActivityBinding>() {

    @Inject
    lateinit public override var dataBinder: MainViewModel

    override val layoutId: Int
        get() = R.layout.activity_main

    override val toolbarId: Int?
        @IdRes
        get() = R.id.toolbar

    override fun bindView(dataBinding: MainActivityBinding, bundle: Bundle?) {
        // Set before the view model is handed to the binding, so the binding starts from the
        // restored tab.
        dataBinder.selectedTab = bundle?.getInt(EXTRA_CURRENT_TAB) ?: 0
        dataBinding.lifecycleOwner = this
        dataBinding.setViewModel(dataBinder)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setToolbarTitle("")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(EXTRA_CURRENT_TAB, dataBinder.selectedTab)
    }

    companion object {
        private const val EXTRA_CURRENT_TAB = "CurrentTabPosition"
    }
}
