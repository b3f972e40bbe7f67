/*
 * Two-way binding of a TabLayout's selected position: one adapter selects a tab, another reads the
 * selected index back, and the listener adapter wires user callbacks plus the inverse-binding
 * notifier. Listeners are tracked on the view under its id, so each call removes the one added
 * before instead of stacking duplicates.
 */
package com.belritec.support.binding

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.ListenerUtil
import com.google.android.material.tabs.TabLayout

object TabLayoutBindings {
    @InverseBindingAdapter(attribute = "android:selectedItemPosition")
    @JvmStatic
    fun getSelectedPosition(view: TabLayout) = view.selectedTabPosition

    @BindingAdapter("android:selectedItemPosition")
    @JvmStatic
    fun selectTab(view: TabLayout, position: Int) {
        // An out-of-range position makes getTabAt return null, so nothing is selected.
        view.getTabAt(position)?.select()
    }

    @BindingAdapter(
        value = ["android:onTabSelected", "android:selectedItemPositionAttrChanged"],
        requireAll = false
    )
    @Synchronized
    @JvmStatic
    fun setOnTabSelectedListener(
        view: TabLayout,
        listener: TabLayout.OnTabSelectedListener?,
        inverseListener: InverseBindingListener?
    ) {
        ListenerUtil.getListener<TabLayout.OnTabSelectedListener>(
            view,
            view.id
        )?.run {
            view.removeOnTabSelectedListener(this)
        }

        if (inverseListener != null) {
            // The wrapper tells data binding to re-read the position on selection and reselection
            // but not on unselection, and does so before forwarding to the caller's listener.
            val newListener = object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    inverseListener.onChange()
                    listener?.onTabReselected(tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    listener?.onTabUnselected(tab)
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    inverseListener.onChange()
                    listener?.onTabSelected(tab)
                }
            }

            ListenerUtil.trackListener(view, newListener, view.id)
            view.addOnTabSelectedListener(newListener)
            // Returning here keeps the caller's listener from also being added directly, which
            // would deliver its events twice.
            return
        }

        if (listener != null) {
            ListenerUtil.trackListener(view, listener, view.id)
            view.addOnTabSelectedListener(listener)
        }
    }
}
