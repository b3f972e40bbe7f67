/*
 * A notification receiver that inherits all its handling and only names SplashScreenActivity as
 * the activity class for the base receiver.
 */
package com.selvelix.app.login.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.selvelix.app.login.splash.SplashScreenActivity
import com.selvelix.app.notification.NotificationReceiver

class PushyPushReceiver : NotificationReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Delegates entirely to the base receiver.
        super.onReceive(context, intent)
    }

    override val activityClass: Class<out Activity>
        get() = SplashScreenActivity::class.java

}
