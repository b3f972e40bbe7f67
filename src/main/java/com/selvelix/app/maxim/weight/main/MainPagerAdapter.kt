/*
 * Supplies the ViewPager pages and the vertical tab bar's title, icon and badge from one list of
 * tab entries, so pages and tabs match by position. Title and badge need the activity for strings
 * and colours, and the activity is held weakly. The icon needs no context and is built every time.
 * The list has a single entry, so getCount is 1.
 */
package com.selvelix.app.maxim.weight.main

import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.selvelix.app.AppColors
import com.selvelix.app.DrawableIds
import com.selvelix.app.IntegerIds
import com.selvelix.app.StringResources
import q.rorbin.verticaltablayout.adapter.TabAdapter
import q.rorbin.verticaltablayout.widget.ITabView.TabBadge
import q.rorbin.verticaltablayout.widget.ITabView.TabIcon
import q.rorbin.verticaltablayout.widget.ITabView.TabTitle
import java.lang.ref.WeakReference

class MainPagerAdapter(fragmentManager: FragmentManager,
                       activity: MWMainActivity) : FragmentPagerAdapter(fragmentManager), TabAdapter
{

    // Held weakly so the adapter never keeps the activity alive. Once the activity is collected, getTitle
    // and getBadge return null.
    private val activityRef: WeakReference<MWMainActivity> = WeakReference(activity)

    // The only tab. getCount reads this list, and getItem returns a new MWWeightStationFragment for
    // every position.
    private val tabItems = mutableListOf<TabItem>().apply {
        add(TabItem(StringResources.prompt_weight_station, DrawableIds.ic_scan_qr,
                DrawableIds.ic_scan_qr))
    }

    override fun getBackground(position: Int) = DrawableIds.selector_tab_bg

    override fun getTitle(position: Int): TabTitle? {
        // position indexes tabItems directly; any value outside 0 until getCount throws.
        val item = tabItems[position]
        return activityRef.get()?.run {
            TabTitle.Builder()
                    .setContent(getString(item.titleRes))
                    .setTextColor(ContextCompat.getColor(this, AppColors.vtab_text),
                            ContextCompat.getColor(this, AppColors.vtab_text_selected))
                    .setTextSize(resources.getInteger(IntegerIds.tab_vertical_text_sp))
                    .build()
        }
    }

    override fun getIcon(position: Int): TabIcon {
        val item = tabItems[position]
        return TabIcon.Builder()
                .setIcon(item.selectedIconRes, item.iconRes)
                .setIconGravity(Gravity.TOP)
                .build()
    }

    override fun getBadge(position: Int): TabBadge? {
        activityRef.get()?.run {
            return TabBadge.Builder()
                    .setBadgeNumber(0)
                    .setBackgroundColor(ContextCompat.getColor(this, AppColors.badge))
                    .build()
        }
        return null
    }

    // A fresh fragment each time; FragmentPagerAdapter calls this only when the FragmentManager
    // holds no fragment for the position yet.
    override fun getItem(position: Int): Fragment = MWWeightStationFragment()


    override fun getCount() = tabItems.size

    private class TabItem (val titleRes: Int, val iconRes: Int, val selectedIconRes: Int)
}
