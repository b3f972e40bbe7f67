package com.selvelix.app.login.main

import android.os.Bundle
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
     * A weak reference keeps the adapter from holding the activity alive. b() and d() return null
     * once the activity is gone.
     */
    private val activityRef : WeakReference<MainActivity>
    private val tabs : MutableList<TabItem>
    init {
        activityRef = WeakReference(activity)
        // Only one tab is added, so getCount returns 1.
        tabs = ArrayList(2)
        Collections.addAll(tabs, TabItem(R.string.empty_string, R.drawable.ic_scan_qr, R.drawable.ic_scan_qr))
    }

    override fun getCount(): Int {
        return tabs.size
    }

    override fun s(position: Int): Fragment {
        if (position == 0) {
            return ModulesFragment().also {
                // Each call builds a new ModulesFragment. The bundle sets EXTRA_SHOW_MES_MODULE to
                // true, and ModulesFragment reads that key into firstLoad.
                it.Y1(Bundle().apply { putBoolean(ModulesFragment.EXTRA_SHOW_MES_MODULE, true) })
            }
        } else {
            return MesFragment()
        }
    }

    override fun a(position: Int): Int {
        return R.drawable.selector_tab_bg
    }

    override fun b(position: Int): TabTitle? {
        // Throws for a position outside tabs.
        val item = tabs[position]
        val activity : MainActivity? = activityRef.get()
        if (activity != null) {
            return TabTitle.a()
                    .f(activity.getString(item.title))
                    .g(ContextCompat.getColor(activity, R.color.vtab_text), ContextCompat.getColor(activity, R.color.vtab_text_selected))
                    .h(activity.resources.getInteger(R.integer.tab_vertical_text_sp))
                    .e()
        } else {
            return null
        }
    }

    override fun c(position: Int): TabIcon {
        val item = tabs[position]

        return TabIcon.a()
                .h(item.selectedIcon, item.icon)
                .i(48)
                .g()
    }

    override fun d(position: Int): TabBadge? {
        val activity : MainActivity? = activityRef.get()
        if (activity != null) {
            return TabBadge.a()
                    .s(0)
                    .r(ContextCompat.getColor(activity, R.color.badge))
                    .q()
        } else {
            return null
        }
    }

    private class TabItem(@StringRes internal val title: Int, @DrawableRes internal val icon: Int, @DrawableRes internal val selectedIcon: Int)

    companion object {

    }
}
