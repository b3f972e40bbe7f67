/*
 * Adapters for a view's background drawable and for the hosting activity's options menu.
 */
package com.belritec.support.binding

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.MenuRes
import androidx.databinding.BindingAdapter
import com.belritec.support.activity.ActivityNavigator

@Suppress("unused")
object ViewBindings {
    @BindingAdapter("android:background")
    @JvmStatic
    fun setBackgroundRes(view: View, @DrawableRes resId: Int?) {
        if (resId == null) {
            view.background = null
        } else {
            view.setBackgroundResource(resId)
        }
    }

    @BindingAdapter("android:optionsMenu")
    @JvmStatic
    fun setOptionsMenu(view: View, @MenuRes menuRes: Int?) {
        val context = view.context
        // Only a context that is itself an ActivityNavigator is handled; any other context,
        // including a wrapper around one, makes the call a no-op.
        if (context !is ActivityNavigator) return

        context.setOptionsMenu(menuRes)
        context.invalidateOptionsMenu()
    }
}
