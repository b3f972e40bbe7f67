package com.belritec.support.extension

import android.app.Activity
import com.belritec.support.activity.ActivityHelper
import com.belritec.support.activity.ActivityNavigator

/** Shows the loading dialog of an [ActivityNavigator]; other activities show nothing. */
fun Activity.showLoading() {
    (this as? ActivityNavigator)?.showProgress()
}

/** Finishes the helper's activity unless it is already finishing. */
fun ActivityHelper.closeCurrentActivity() {
    activity()?.takeUnless { it.isFinishing }?.finish()
}
