/*
 * Static binding helpers that fade views in or out and show snackbars. Each view tracks at most
 * one snackbar under R.id.snackbar. Every showSnackbar call dismisses the tracked one first, even
 * when the new message is then rejected. showSnackbarResource resolves string resources and hands
 * off to showSnackbar.
 */
package com.selvelix.app.login.webview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.databinding.adapters.ListenerUtil
import com.google.android.material.snackbar.Snackbar
import com.selvelix.app.R
import com.belritec.util.EcLog

object ViewHelpers {

  @JvmStatic
  fun setVisibleWithFade(view: View, duration: Int, isVisible: Boolean?) {
    // A null value means no change was asked for, so the view is left as it is.
    if (isVisible == null) {
      return
    }
    view.animate()
      ?.setDuration(duration.toLong())
      ?.alpha(if (isVisible) 1f else 0f)
      ?.setListener(object : AnimatorListenerAdapter() {
        // Visibility is applied only when the fade finishes, not at its start.
        override fun onAnimationEnd(animation: Animator) {
          view.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
      })
  }


  @JvmStatic
  @Synchronized
  fun showSnackbarResource(
    view: View,
    msgRes: Int?,
    duration: Int?,
    actionTextRes: Int?,
    clickListener: View.OnClickListener?
  ) =
    showSnackbar(
      view = view,
      snackbarMsg = msgRes?.let(view.context::getString),
      snackbarTime = duration,
      actionText = actionTextRes?.let(view.context::getString),
      clickListener = clickListener
    )


  @JvmStatic
  @Synchronized
  fun showSnackbar(
    view: View,
    snackbarMsg: String?,
    snackbarTime: Int?,
    actionText: String?,
    clickListener: View.OnClickListener?
  ) {
    // Dismiss the snackbar previously tracked on this view
    ListenerUtil.getListener<Snackbar>(view, R.id.snackbar)?.dismiss()

    when {
      snackbarMsg == null || snackbarTime == null -> return
      // Only the three Snackbar length constants are accepted. Any other value, such as 3000
      // milliseconds, is logged and dropped.
      snackbarTime != Snackbar.LENGTH_INDEFINITE && snackbarTime != Snackbar.LENGTH_LONG && snackbarTime != Snackbar.LENGTH_SHORT -> {
        EcLog.info("Show snackbar with an invalid time : $snackbarTime")
        return
      }
    }

    Snackbar.make(view, snackbarMsg, snackbarTime).apply {
      // The action is added only when both the text and the listener are present.
      actionText ?: return@apply
      clickListener ?: return@apply
      setAction(actionText, clickListener)
    }.also {
      it.show()
      // Tracking lets the next call on this view dismiss this snackbar.
      ListenerUtil.trackListener(view, it, R.id.snackbar)
    }
  }

}
