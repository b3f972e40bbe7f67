/*
 * Backs the main activity's tabs and menu. It records the selected page, exposes the title, and
 * sends logout and home navigation through QrScanNavigator. The pager adapter is injected as a
 * dagger Lazy, so it is built only when first requested.
 */
package com.selvelix.app.maxim.weight.main

import android.view.MenuItem
import androidx.databinding.ObservableField
import androidx.viewpager.widget.ViewPager
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.StringResources
import com.selvelix.app.ViewIds
import com.selvelix.app.navigation.QrScanNavigator
import com.belritec.support.ui.BaseViewModel
import dagger.Lazy

class MainViewModel(
        application: SelveLixApplication,
        val fragmentPagerAdapter: Lazy<MainPagerAdapter>,
        private val navigator: QrScanNavigator
) : BaseViewModel(application) {

    /**
     * Written by the page listener, and by the activity when it restores or saves state.
     */
    var selectedTab: Int = 0
    val title: ObservableField<Int> = ObservableField(StringResources.prompt_weight_station)
    val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int){}
        override fun onPageSelected(position: Int) {
            selectedTab = position
            // The title is set to the same string whatever the position.
            title.set(StringResources.prompt_weight_station)
        }
    }

    fun logout() {
        // The logout dialog itself logs out; once that finishes, its callback opens the MW login
        // page.
        navigator.showLogoutDialog {
            navigator.openMwLoginPage()
        }
    }

    fun openHome() = navigator.openHome()


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            // Returning true marks the logout item as handled; other items fall through to
            // BaseViewModel.
            ViewIds.action_logout -> {
                logout()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
