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

    // Held weakly so the adapter never keeps the activity alive. Once the activity is collected, b
    // and d return null.
    private val activityRef: WeakReference<MWMainActivity> = WeakReference(activity)

    // The only tab. getCount reads this list, and s returns a new MWWeightStationFragment for
    // every position.
    private val tabItems = mutableListOf<TabItem>().apply {
        add(TabItem(StringResources.prompt_weight_station, DrawableIds.ic_scan_qr,
                DrawableIds.ic_scan_qr))
    }

    override fun a(position: Int) = DrawableIds.selector_tab_bg

    override fun b(position: Int): TabTitle? {
        // Indexes tabItems directly, so position must be below getCount or this throws.
        val item = tabItems[position]
        return activityRef.get()?.run {
            TabTitle.a()
                    .f(getString(item.titleRes))
                    .g(ContextCompat.getColor(this, AppColors.vtab_text),
                            ContextCompat.getColor(this, AppColors.vtab_text_selected))
                    .h(resources.getInteger(IntegerIds.tab_vertical_text_sp))
                    .e()
        }
    }

    override fun c(position: Int): TabIcon {
        val item = tabItems[position]
        return TabIcon.a()
                .h(item.selectedIconRes, item.iconRes)
                .i(Gravity.TOP)
                .g()
    }

    override fun d(position: Int): TabBadge? {
        activityRef.get()?.run {
            return TabBadge.a()
                    .s(0)
                    .r(ContextCompat.getColor(this, AppColors.badge))
                    .q()
        }
        return null
    }

    override fun s(position: Int): Fragment = MWWeightStationFragment()


    override fun getCount() = tabItems.size

    // String and drawable resource ids for one tab's title and its two icons.
    private class TabItem (val titleRes: Int, val iconRes: Int, val selectedIconRes: Int)
}
