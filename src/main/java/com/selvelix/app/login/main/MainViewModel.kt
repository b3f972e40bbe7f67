/*
 * Backs the main screen. It holds the pager adapter lazily, tracks the selected page and toolbar
 * title from page-change events, and routes logout and the menu action to QrScanNavigator. Page 0
 * shows an empty title and any other page shows the machine list title.
 */
package com.selvelix.app.login.main

import android.view.MenuItem
import androidx.databinding.ObservableField
import androidx.viewpager.widget.ViewPager
import com.selvelix.app.R
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.navigation.QrScanNavigator
import com.belritec.support.ui.BaseViewModel
import dagger.Lazy
import javax.inject.Inject

class MainViewModel @Inject constructor(application: SelveLixApplication,
                                        val fragmentPagerAdapter: Lazy<MainPagerAdapter>,
                                        private val navigator: QrScanNavigator) : BaseViewModel(application) {

    val titleResId = ObservableField(R.string.empty_string)
    /**
     * Handed to the pager; only selection changes state, and scroll callbacks are ignored.
     */
    val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            selectedTab = position
            titleResId.set(if (position == 0) R.string.empty_string else R.string.title_machine_list)
        }
    }

    /**
     * Written by onPageSelected and by MainActivity, which saves it and restores it on recreation.
     */
    var selectedTab: Int = 0

    fun logout() {
        // The session is cleared and then the login page is opened, only when the dialog invokes
        // this lambda.
        navigator.showLogoutDialog {
            navigator.clearSession()
            navigator.openLoginPage()
        }
    }

    fun showMenu() {
        navigator.openLanguagePage()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true to consume the logout item; other items go to the base handling.
        return if (item.itemId == R.id.action_logout) {
            logout()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
