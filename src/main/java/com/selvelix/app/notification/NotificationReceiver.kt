/*
 * Shows a system notification for each broadcast it receives, with the app name as title and the
 * "message" string extra as text. onReceive builds the notification with sound, vibration and
 * lights. On Android O and later it also creates the high-importance "PushyChannel" channel. It
 * attaches a tap action that opens the activity a subclass names through activityClass, then posts
 * the notification under an id from a counter that starts at 1000. Subclasses only supply
 * activityClass.
 */
package com.selvelix.app.notification

import android.annotation.TargetApi
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.selvelix.app.R

abstract class NotificationReceiver : BroadcastReceiver() {

    /**
     * Incremented after each notify, so successive notifications from the same receiver instance
     * get ids 1000, 1001 and so on, and don't replace each other.
     */
    @Volatile
    private var nextNotificationId = 1000

    /**
     * Only called after the SDK_INT >= O check in onReceive, because NotificationChannel does not
     * exist on older releases.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun createChannel(notificationManager: NotificationManager, channelId: String, channelName: String) {
        // High importance lets the notification play a sound and appear as a heads-up
        // notification.
        val importance = NotificationManager.IMPORTANCE_HIGH
        NotificationChannel(channelId, channelName, importance).apply {
            // On O and later the channel's sound governs playback, not the builder's setSound, so
            // the default tone is set here with sonification attributes.
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                .build()
            )
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            // Runs on every broadcast; re-creating an existing channel id only updates its name,
            // while importance and sound keep their first values.
            notificationManager.createNotificationChannel(this)
        }
    }

    /**
     * The activity launched when the user taps the notification.
     */
    abstract val activityClass: Class<out Activity>

    override fun onReceive(context: Context, intent: Intent) {
        val notificationTitle = context.getString(R.string.app_name)

        // A missing "message" extra falls back to the placeholder string resource.
        val message = intent.getStringExtra("message")
            ?: context.getString(R.string.notification_empty_message)

        // Open default notification sound
        val notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // Prepare a notification with vibration, sound and lights
        val builder = NotificationCompat.Builder(context, "PushyChannel")
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(notificationTitle)
            .setContentText(message)
            .setLights(Color.RED, 1000, 1000)
            .setVibrate(longArrayOf(0L, 400L, 250L, 400L))
            .setSound(notificationSound)
            .setAutoCancel(false)

        // Automatically configure a Notification Channel for devices running Android O+
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        // Before O the channel id given to the builder is ignored and the builder's sound,
        // vibration and lights apply instead; if no NotificationManager is returned, no channel is
        // made and nothing is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            createChannel(notificationManager, "PushyChannel", context.getString(R.string.channel_push))
        }

        // Add Intent to activity
        val intent2 = Intent(context, activityClass)
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification from here share one
        // PendingIntent, whose extras are replaced each time.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT)
        // setAutoCancel(false) above means a tap opens the activity but leaves the notification
        // shown.
        builder.setContentIntent(pendingIntent)

        // Immediately display the Notification
        notificationManager?.notify(nextNotificationId++, builder.build())
    }

    companion object
}
