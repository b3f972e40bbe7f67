package com.belritec.support.util

import android.app.Activity

/** This activity while it is neither finishing nor destroyed, else null. */
fun <T : Activity> T.activeOrNull(): T? = takeUnless { it.isFinishing || it.isDestroyed }
