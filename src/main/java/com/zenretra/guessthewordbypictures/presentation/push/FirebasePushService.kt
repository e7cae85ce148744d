/*
 * Turns incoming Firebase Cloud Messaging notification payloads into local system notifications
 * that open MainActivity when tapped. onMessageReceived pulls the title and body and hands them to
 * showNotification. showNotification builds a PendingIntent and a notification that share one
 * time-based id. The notification goes to the channel named by the notification_channel_id
 * resource, and no channel is created in this class.
 */
package com.zenretra.guessthewordbypictures.presentation.push

import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zenretra.guessthewordbypictures.R
import com.zenretra.guessthewordbypictures.presentation.main.MainActivity

class FirebasePushService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Only messages with a notification payload are shown, and data-only messages are dropped.
        // A null title or body is shown as empty text.
        remoteMessage.notification?.let { notification: RemoteMessage.Notification ->
            showNotification(
                title = notification.title.orEmpty(),
                message = notification.body.orEmpty()
            )
        }
    }

    private fun showNotification(title: String, message: String) {
        val intent = Intent(this, MainActivity::class.java)
        // The millisecond clock is narrowed to its low 32 bits, so the id can be negative. Because
        // it is both the request code and the notification id, messages arriving in different
        // milliseconds get separate notifications and separate pending intents.
        val id = System.currentTimeMillis().toInt()
        // FLAG_CANCEL_CURRENT cancels any existing PendingIntent with the same request code and
        // intent before the new one is created.
        val pendingIntent = PendingIntent.getActivity(
            this, id,
            intent, PendingIntent.FLAG_CANCEL_CURRENT
        )
        // setAutoCancel(true) dismisses the notification once the user taps it and the content
        // intent fires.
        val builder =
            NotificationCompat.Builder(this, getString(R.string.notification_channel_id))
                .setContentTitle(title)
                .setSmallIcon(R.drawable.ic_stat_window)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setContentText(message)

        val notificationManager = NotificationManagerCompat.from(this)
        // Posting with an id already on screen replaces that notification instead of adding
        // another.
        notificationManager.notify(id, builder.build())
    }
}
