/*
 * Data-binding adapters that set a ProgressBar's progress and tint. Each uses the newer platform
 * call on newer API levels and an older fallback otherwise. The resource-id tint adapter resolves
 * the color, then reuses the color-int adapter.
 */
package com.belritec.support.binding

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Build
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

@Suppress("unused")
object ProgressBarBindings {
    @BindingAdapter("android:progress", "android:progressTint:animate")
    @JvmStatic
    fun setProgressCompat(view: ProgressBar, progress: Int, animate: Boolean) {
        // The animated setProgress overload exists only from API 24, so below that the animate
        // flag is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.setProgress(progress, animate)
        } else {
            view.progress = progress
        }
    }

    @BindingAdapter("android:progressTint")
    @JvmStatic
    fun setProgressTint(view: ProgressBar, @ColorInt color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.progressTintList = ColorStateList.valueOf(color)
        } else {
            view.progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }

    @BindingAdapter("progressTintRes")
    @JvmStatic
    fun setProgressTintRes(view: ProgressBar, @ColorRes color: Int) {
        setProgressTint(view, ContextCompat.getColor(view.context, color))
    }
}
