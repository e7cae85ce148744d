/*
 * A WorkManager task that, on each run, makes sure the notification channel exists, records an
 * analytics event and posts a fixed day-one reminder built from string resources. doWork calls
 * showNotification, which first calls createNotificationChannel. It then builds a PendingIntent
 * and a notification sharing one time-based id, and doWork returns success afterwards so
 * WorkManager does not retry the work.
 */
package com.zenretra.guessthewordbypictures.presentation.reminder

import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenretra.guessthewordbypictures.R
import com.zenretra.guessthewordbypictures.presentation.analytics.Analytics
import com.zenretra.guessthewordbypictures.presentation.analytics.ShowDay1Notification
import com.zenretra.guessthewordbypictures.presentation.main.MainActivity

class Day1Worker(
    val context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    override fun doWork(): Result {
        showNotification()
        return Result.success()
    }

    private fun showNotification() {
        createNotificationChannel()
        val intent = Intent(context, MainActivity::class.java)
        // If MainActivity is already in the task, CLEAR_TOP removes the activities above it, and
        // SINGLE_TOP hands the intent to that instance instead of creating a new one.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // The clock value is truncated to Int and used as both request code and notification id,
        // so runs in different milliseconds do not replace each other.
        val id = System.currentTimeMillis().toInt()
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and only replaces its extras with
        // those of this intent.
        val pendingIntent = PendingIntent.getActivity(
            context, id,
            intent, PendingIntent.FLAG_UPDATE_CURRENT
        )
        val builder =
            NotificationCompat.Builder(
                context,
                context.getString(R.string.notification_channel_id)
            )
                .setContentTitle(context.getString(R.string.notification_day_1_title))
                .setSmallIcon(R.drawable.ic_stat_window)
                .setColor(ContextCompat.getColor(context, R.color.blue_2D9CDB))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setContentText(context.getString(R.string.notification_day_1_message))

        val notificationManager = NotificationManagerCompat.from(context)
        // The event is sent before notify is called, so it is recorded even when the user has
        // turned off notifications and nothing appears.
        Analytics.sendEvent(ShowDay1Notification())
        notificationManager.notify(id, builder.build())
    }

    /**
     * Creates Notification Channel. This is required in Android O+ to display notifications.
     */
    private fun createNotificationChannel() {
        // Notification channels exist only from API 26. On older versions the builder ignores the
        // channel id, so nothing is needed. Recreating an existing channel id does not reset the
        // user's settings for it, so calling this on every run is harmless.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(
                    context.getString(R.string.notification_channel_id),
                    context.getString(R.string.notification_channel_name),
                    NotificationManagerCompat.IMPORTANCE_DEFAULT
                )
            val notificationManager = NotificationManagerCompat.from(context)
            notificationManager.createNotificationChannel(channel)
        }
    }
}
