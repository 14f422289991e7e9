/*
 * Posts a single high-priority notification with an expandable big-text body, using either default
 * string resources or caller-supplied text. Each post first registers the notification channel on
 * Android O and later. It then builds the notification against that channel's id and posts it.
 * Every post reuses one fixed message id, so a newer notification replaces one still on screen.
 */
package com.solrinex.scanner.notifications

import android.app.NotificationChannel
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.solrinex.scanner.R

class NotificationManager {

    fun showDefaultWinNotification(context: Context) {
        val title = context.getString(R.string.app_name)
        val content = context.getString(R.string.notification_content)
        val bigText = context.getString(R.string.notification_big_text)

        showNotification(
            context = context,
            title = title,
            content = content,
            bigText = bigText
        )
    }

    fun showNotification(
        context: Context,
        title: String,
        content: String,
        bigText: String
    ) {
        // On Android O and later a notification is not shown unless its channel exists, so the
        // channel is registered before every post.
        createNotificationChannel(context)
        val builder = createNotificationBuilder(
            context = context,
            title = title,
            content = content,
            bigText = bigText
        )
        NotificationManagerCompat.from(context).notify(MESSAGE_ID, builder.build())
    }

    private fun createNotificationBuilder(
        context: Context,
        title: String,
        content: String,
        bigText: String
    ): NotificationCompat.Builder =
        NotificationCompat.Builder(context, CHANNEL_ID).apply {
            setSmallIcon(R.drawable.ic_win)
            setContentTitle(title)
            setContentText(content)
            setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(bigText)
            )
            // This priority only takes effect below Android O; from O on, the channel's
            // IMPORTANCE_DEFAULT decides how the notification is presented.
            priority = NotificationCompat.PRIORITY_HIGH
        }

    private fun createNotificationChannel(context: Context) {
        // Notification channels exist only from API 26, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val title = context.getString(R.string.app_name)
            val descriptionText = context.getString(R.string.channel_description)
            val importance = android.app.NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(CHANNEL_ID, title, importance).apply {
                description = descriptionText
            }
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }
}

/**
 * The channel created and the builder both use this id; they must stay identical or the
 * notification lands on an unregistered channel.
 */
const val CHANNEL_ID = "com.ellelia.lottery"
const val MESSAGE_ID = 12323
