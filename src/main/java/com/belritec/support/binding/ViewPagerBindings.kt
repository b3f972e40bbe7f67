/*
 * Binds a ViewPager's page-change listener, adapter, starting page and linked TabLayout.
 */
package com.belritec.support.binding

import androidx.databinding.BindingAdapter
import androidx.databinding.adapters.ListenerUtil
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

@Suppress("unused")
object ViewPagerBindings {
    @BindingAdapter("onPageChangeListener")
    @JvmStatic
    fun setOnPageChangeListener(view: ViewPager, listener: ViewPager.OnPageChangeListener?) {
        // trackListener stores the new listener and returns the old one, which is then removed; a
        // null listener only removes.
        ListenerUtil.trackListener(view, listener, view.id)?.run {
            view.removeOnPageChangeListener(this)
        }

        if (listener != null) {
            view.addOnPageChangeListener(listener)
        }
    }

    @BindingAdapter(
        "adapter",
        "page_position",
        "tab_layout",
        requireAll = false
    )
    @JvmStatic
    fun setupPager(
        view: ViewPager,
        adapter: PagerAdapter?,
        pagePosition: Int,
        tabLayout: TabLayout?
    ) {
        view.adapter = adapter

        // If the pager already shows the requested page, it is first moved one page on so the next
        // assignment is a real change. For example, current 2 with position 2 goes to 3, then back
        // to 2.
        if (view.currentItem == pagePosition)
            view.currentItem = pagePosition + 1

        view.currentItem = pagePosition
        tabLayout?.setupWithViewPager(if (view.adapter == null) null else view)
    }
}
