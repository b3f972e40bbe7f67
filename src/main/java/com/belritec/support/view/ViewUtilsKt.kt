/*
 * Extensions for styled snackbars, dp-to-pixel conversion, hiding system bars and dismissing the
 * soft keyboard. Each bar-hiding function overwrites the decor view's whole set of system UI
 * visibility flags with its own combination. They act only from API 16, add the immersive flag
 * only from API 19, and return the activity for chaining. hideKeyboard passes the focused view to
 * hideSoftInput.
 */
package com.belritec.support.view

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.belritec.support.R
import com.belritec.util.EcLog

fun View.showSnackbar(message: String, duration: Int): Snackbar {
    // The snackbar is styled but not shown; the caller must call show() on the result.
    val snackbar = Snackbar.make(this, message, duration)
        .setActionTextColor(ContextCompat.getColor(context, R.color.snackbar_action_text))
    snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        ?.setTextColor(ContextCompat.getColor(snackbar.context, R.color.snackbar_text))
    snackbar.view.setBackgroundColor(ContextCompat.getColor(snackbar.context, R.color.snackbar_bg))
    return snackbar
}

/**
 * Converts using the display density; for example, 16f at a density of 2.0 gives 32f.
 */
internal fun Float.dpToPx(context: Context): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this,
    context.resources.displayMetrics
)

fun Activity.hideSystemBars(): Activity = apply {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        @Suppress("DEPRECATION")
        val options = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) View.SYSTEM_UI_FLAG_IMMERSIVE else 0)
        window.decorView.systemUiVisibility = options
    }
}

/**
 * Unlike hideSystemBars, this leaves out the fullscreen flags, so the status bar stays visible.
 */
fun Activity.hideNavigationBar(): Activity = apply {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        @Suppress("DEPRECATION")
        val options = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) View.SYSTEM_UI_FLAG_IMMERSIVE else 0)
        window.decorView.systemUiVisibility = options
    }
}

fun Activity.hideKeyboard(): Activity {
    // With no focused view there is no window token to use, so the failure is logged instead.
    currentFocus?.run { hideSoftInput(this) } ?: EcLog.wtf("Cannot hide keyboard as no focus in the provided activity.")
    return this
}

fun Context.hideSoftInput(currentFocusView: View) = this.apply {
    val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    // If the input method service is not available, the call does nothing.
    imm?.hideSoftInputFromWindow(currentFocusView.windowToken, 0)
}

/**
 * Hides only the status bar; the navigation bar stays visible.
 */
fun Activity.hideStatusBar(): Activity = apply {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        @Suppress("DEPRECATION")
        val options = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) View.SYSTEM_UI_FLAG_IMMERSIVE else 0)
        window.decorView.systemUiVisibility = options
    }
}
