/*
 * Feeds the main screen's ViewPager and vertical tab bar from one list of tab descriptors, whose
 * size is the page count. With the single entry, the pager only asks for position 0, which yields
 * a ModulesFragment flagged to show the MES module; any other position would give a MesFragment.
 * Only the current page's fragment is resumed. Titles and badges need the activity for strings and
 * colours and reach it through a weak reference, while icons and the background come straight from
 * resource ids.
 */
package com.selvelix.app.login.main

import android.os.Bundle
import android.view.Gravity
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.selvelix.app.R
import com.selvelix.app.login.main.mes.MesFragment
import q.rorbin.verticaltablayout.adapter.TabAdapter
import q.rorbin.verticaltablayout.widget.ITabView.TabBadge
import q.rorbin.verticaltablayout.widget.ITabView.TabIcon
import q.rorbin.verticaltablayout.widget.ITabView.TabTitle
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Collections

/**
 * This adapter could be used by 'MainActivity' only.
 */
class MainPagerAdapter(fragmentManager: FragmentManager, activity: MainActivity) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), TabAdapter {

    /**
     * A weak reference keeps the adapter from holding the activity alive. getTitle and getBadge
     * return null once the activity is gone.
     */
    private val activityRef : WeakReference<MainActivity>
    /**
     * Positions index into this list for titles and icons, so getTitle and getIcon throw
     * IndexOutOfBoundsException for a position past its end.
     */
    private val tabs : MutableList<TabItem>
    init {
        activityRef = WeakReference(activity)
        // The capacity of 2 only presizes the list; one item is added.
        tabs = ArrayList(2)
        // The only tab has an empty title string and uses the same QR icon for both states.
        Collections.addAll(tabs, TabItem(R.string.empty_string, R.drawable.ic_scan_qr, R.drawable.ic_scan_qr))
    }

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getItem(position: Int): Fragment {
        // Each call builds a new fragment; FragmentPagerAdapter calls getItem only when no
        // fragment for that position is already in the FragmentManager.
        if (position == 0) {
            return ModulesFragment().also {
                // Arguments are set before the fragment is attached, so ModulesFragment reads this
                // flag in onCreate and stores it as isFirstLoad.
                it.setArguments(Bundle().apply { putBoolean(ModulesFragment.EXTRA_SHOW_MES_MODULE, true) })
            }
        } else {
            return MesFragment()
        }
    }

    /**
     * Every tab shares the same selector background, whatever its position.
     */
    override fun getBackground(position: Int): Int {
        return R.drawable.selector_tab_bg
    }

    override fun getTitle(position: Int): TabTitle? {
        val item = tabs[position]
        val activity : MainActivity? = activityRef.get()
        if (activity != null) {
            return TabTitle.Builder()
                    .setContent(activity.getString(item.title))
                    .setTextColor(ContextCompat.getColor(activity, R.color.vtab_text), ContextCompat.getColor(activity, R.color.vtab_text_selected))
                    .setTextSize(activity.resources.getInteger(R.integer.tab_vertical_text_sp))
                    .build()
        } else {
            return null
        }
    }

    override fun getIcon(position: Int): TabIcon {
        val item = tabs[position]

        return TabIcon.Builder()
                .setIcon(item.selectedIcon, item.icon)
                .setIconGravity(Gravity.TOP)
                .build()
    }

    /**
     * Every tab gets the same badge, with number 0 and the badge colour.
     */
    override fun getBadge(position: Int): TabBadge? {
        val activity : MainActivity? = activityRef.get()
        if (activity != null) {
            return TabBadge.Builder()
                    .setBadgeNumber(0)
                    .setBackgroundColor(ContextCompat.getColor(activity, R.color.badge))
                    .build()
        } else {
            return null
        }
    }

    /**
     * The title is a string resource; icon and selectedIcon are drawables for the two tab states.
     */
    private class TabItem(@StringRes internal val title: Int, @DrawableRes internal val icon: Int, @DrawableRes internal val selectedIcon: Int)

    companion object {

    }
}
