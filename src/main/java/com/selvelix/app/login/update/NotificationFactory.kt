/*
 * Builds the pieces the update download needs for status-bar progress: a notification builder, the
 * notification manager, and the dialog typed as a DialogHost. The builder is created only when the
 * dialog fragment has a context; otherwise null is returned. UpdateDataBinder treats a null
 * builder as having no notification and skips its updates.
 */
package com.selvelix.app.login.update

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.selvelix.app.DrawableIds
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.StringResources
import com.selvelix.app.login.splash.SplashScreenActivity
import com.belritec.support.ui.DialogHost

class NotificationFactory {
    
    fun createProgressNotification(application: SelveLixApplication, dialogFragment: NewVersionDialogFragment): NotificationCompat.Builder? {
        
        // Tapping the notification opens SplashScreenActivity; the request code and the flags are
        // both 0.
        return dialogFragment.context?.let { context: Context ->
            val resultPendingIntent: PendingIntent =
                // Open the app
                Intent(context, SplashScreenActivity::class.java)
                    .let { resultIntent ->
                        PendingIntent.getActivity(
                            context,
                            0,
                            resultIntent,
                            0
                        )
                    }

            // Posted on the "UpdateApp" channel. The progress maximum of 10,000 matches the scale
            // UpdateDataBinder uses, and setOnlyAlertOnce keeps repeated progress updates from
            // alerting again.
            NotificationCompat.Builder(application, "UpdateApp")
                .setSmallIcon(DrawableIds.indicator_machine_running)
                .setContentTitle(context.getString(StringResources.title_app_update))
                .setContentText(context.getString(StringResources.download_in_progress))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_PROGRESS)
                .setContentIntent(resultPendingIntent)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_NONE)
                .setOnlyAlertOnce(true)
                .setProgress(10_000, 0, false)
        }
    }

    fun createNotificationManager(application: SelveLixApplication): NotificationManagerCompat {
        return NotificationManagerCompat.from(application)
    }

    /**
     * Returns the same fragment instance, typed as DialogHost.
     */
    fun asMessenger(dialogFragment: NewVersionDialogFragment): DialogHost {
        return dialogFragment
    }

}
