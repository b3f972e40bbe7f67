/*
 * Adapters for TextView typeface, color and error text. The string-resource error adapter resolves
 * its text and hands it to the plain error adapter, which handles focus.
 */
package com.belritec.support.binding

import android.graphics.Typeface
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

@Suppress("unused")
object TextViewBindings {

    @BindingAdapter("android:typeface", "android:textStyle", requireAll = false)
    @JvmStatic
    fun setTypefaceStyle(view: TextView, typeface: Typeface?, style: Int?) {
        // A null typeface keeps the current one and a null style falls back to NORMAL, so either
        // attribute can be bound alone.
        view.setTypeface(typeface ?: view.typeface, style ?: Typeface.NORMAL)
    }

    @BindingAdapter("android:textColor")
    @JvmStatic
    fun setTextColorRes(view: TextView, @ColorRes colorId: Int) {
        view.setTextColor(ContextCompat.getColor(view.context, colorId))
    }

    @BindingAdapter("android:error")
    @Synchronized
    @JvmStatic
    fun setErrorRes(view: TextView, @StringRes stringRes: Int?) {
        setError(view, stringRes?.run(view.context::getString))
    }

    @BindingAdapter("android:error")
    @Synchronized
    @JvmStatic
    fun setError(view: TextView, errorMessage: String?) {
        view.error = errorMessage
        if (errorMessage != null)
            // Focus moves only when an error is set; a null message clears the error without
            // touching focus.
            view.requestFocus()
    }
}
