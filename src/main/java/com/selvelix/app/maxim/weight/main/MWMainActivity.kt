/*
 * Hosts the tabbed main screen by binding the injected MainViewModel to the layout. The selected
 * tab index survives recreation: bindView reads it from the saved bundle into the view model, and
 * onSaveInstanceState writes it back under the same key.
 */
package com.selvelix.app.maxim.weight.main

import android.os.Bundle
import com.selvelix.app.R
import com.selvelix.app.ViewIds
import com.selvelix.app.binding.TabbedMainBinding
import com.belritec.support.activity.DataBindingActivity
import javax.inject.Inject

class MWMainActivity : DataBindingActivity<TabbedMainBinding>() {

    @Inject override lateinit var dataBinder: MainViewModel
    /**
     * viewModel and dataBinder are one injected instance, so the binding and the save and restore
     * code share one selectedTab.
     */
    override val viewModel: MainViewModel get() = dataBinder

    override val layoutId = R.layout.activity_mw_main
    override val toolbarId: Int? = ViewIds.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle("")
    }

    override fun bindView(dataBinding: TabbedMainBinding, savedInstanceState: Bundle?) {
        // With no saved state, as on first launch, the tab falls back to 0, the first page.
        viewModel.selectedTab = savedInstanceState?.getInt(KEY_CURRENT_TAB_POSITION) ?: 0
        dataBinding.apply {
            lifecycleOwner = this@MWMainActivity
            setViewModel(this@MWMainActivity.viewModel)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CURRENT_TAB_POSITION, viewModel.selectedTab)
    }

    companion object {
        private const val KEY_CURRENT_TAB_POSITION = "CurrentTabPosition"
    }
}
