/*
 * Handles Firebase Cloud Messaging pushes for the app. Lucky-number and last-draw values from the
 * data payload are sent to in-app listeners through LocalBroadcastManager and recorded in
 * ConfigRepository, and every message then produces a notification with a custom layout that opens
 * MainActivity when tapped. onCreate must run before any message arrives, because it sets the
 * broadcaster that the send methods use. Token refreshes are handed to the repository on a
 * coroutine.
 */
package com.ellelia.lottery.thailand.pushnotifications

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ellelia.lottery.thailand.R
import com.ellelia.lottery.thailand.data.repository.ConfigRepository
import com.ellelia.lottery.thailand.ui.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@AndroidEntryPoint(FirebaseMessagingService::class)
class FirebasePushService : Hilt_FirebasePushService() {

    /**
     * Hilt injects this during super.onCreate, so it is ready before any message is handled.
     */
    @Inject lateinit var configRepo: ConfigRepository
    private lateinit var broadcaster: LocalBroadcastManager

    override fun onCreate() {
        super.onCreate()
        broadcaster = LocalBroadcastManager.getInstance(this)
    }

    /**
     * A notification is posted for every message; if the push carries no notification block, title
     * and body show as empty text.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        val dataMessage: RemoteMessage.Notification? = message.notification

        val dataMap = message.data
        val messageLucky: String? = dataMap[KEY_LUCKY]
        val messageLastDraw: String? = dataMap[KEY_LAST_DRAW]
        // Missing or empty values are skipped; a lucky value is both saved and flagged as new,
        // while a last-draw value is only flagged.
        if (!messageLucky.isNullOrEmpty()) {
            sendBroadcastLuckyMessage(messageLucky)
            configRepo.saveLucky(messageLucky)
            configRepo.newLuckyArrived()
        }
        if (!messageLastDraw.isNullOrEmpty()) {
            sendBroadcastLastDrawMessage(messageLastDraw)
            configRepo.newLastDrawArrived()
        }

        // notification arrived
        createNotification(dataMessage, baseContext)
    }

    override fun onNewToken(token: String) {
        // onNewToken has no coroutine scope of its own, so updateToken runs in GlobalScope and is
        // not cancelled when the service stops.
        GlobalScope.launch { configRepo.updateToken(token) }
    }

    private fun sendBroadcastLuckyMessage(message: String?) {
        if (TextUtils.isEmpty(message)) {
            return
        }
        val intent = Intent(BROADCAST_LUCKY_NUMBER)
        intent.putExtra(BROADCAST_LUCKY_NUMBER_DATA, message)
        broadcaster.sendBroadcast(intent)
    }

    private fun sendBroadcastLastDrawMessage(message: String?) {
        if (TextUtils.isEmpty(message)) {
            return
        }
        // Both broadcasts use the BROADCAST_LUCKY_NUMBER action, so receivers tell them apart by
        // which extra key is present.
        val intent = Intent(BROADCAST_LUCKY_NUMBER)
        intent.putExtra(BROADCAST_LAST_DRAW_NUMBER_DATA, message)
        broadcaster.sendBroadcast(intent)
    }

    private fun createNotification(dataMessage: RemoteMessage.Notification?, context: Context) {
        // A null notification or a blank title or body falls back to an empty string, so the
        // non-null assertions run only on non-empty values.
        val title: String = if (dataMessage != null && !TextUtils.isEmpty(dataMessage.title)) dataMessage.title!! else ""
        val message: String = if (dataMessage != null && !TextUtils.isEmpty(dataMessage.body)) dataMessage.body!! else ""

        // RemoteViews is inflated by the system from this package's layout, so only views that
        // RemoteViews supports can appear in push_notification.
        val customView = RemoteViews(packageName, R.layout.push_notification)
        customView.setImageViewResource(R.id.ivIcon, R.mipmap.ic_launcher_round)
        customView.setTextViewText(R.id.tvTitle, title)
        customView.setTextViewText(R.id.tvSubtitle, message)

        // On Android 8 and later the channel with this id must already exist, or the system drops
        // the notification.
        val notification: NotificationCompat.Builder = NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
        notification.setSmallIcon(R.drawable.ic_notification)

        notification.setDefaults(NotificationCompat.DEFAULT_SOUND)
        notification.setVibrate(VIBRATE)

        notification.setContent(customView)
        notification.setAutoCancel(true)
        notification.setOngoing(false)

        val buildNotification: Notification = notification.build()
        buildNotification.flags = buildNotification.flags or Notification.FLAG_AUTO_CANCEL
        buildNotification.defaults = buildNotification.defaults or Notification.DEFAULT_SOUND
        buildNotification.defaults = buildNotification.defaults or Notification.DEFAULT_VIBRATE

        initClickMessage(notification, context)

        // Show a notification message
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        if (notificationManager != null) {
            // notify builds the notification again from the builder, so the tap intent from
            // initClickMessage is included; the fixed id 0 makes each push replace the previous
            // one instead of adding another.
            notificationManager.notify(MESSAGE_NOTIFICATION_ID, notification.build())
        }
    }

    private fun initClickMessage(
        notificationBuilder: NotificationCompat.Builder,
        context: Context
    ) {
        val notificationIntent = Intent(context, MainActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity, which receives the intent in
        // onNewIntent instead of a new instance being created.
        notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

        // Request code 1 with FLAG_UPDATE_CURRENT reuses and updates one PendingIntent across
        // pushes; Android 12 and later require a mutability flag such as FLAG_IMMUTABLE.
        val notificationPendingIntent = PendingIntent.getActivity(
            context, 1,
            notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        notificationBuilder.setContentIntent(notificationPendingIntent)
    }

    companion object {

        /**
         * Vibration pattern in milliseconds: wait 0, vibrate 100, pause 200, vibrate 300.
         */
        val VIBRATE = longArrayOf(0, 100, 200, 300)

        const val MESSAGE_NOTIFICATION_ID = 0

        /**
         * Keys read from the push data map.
         */
        const val KEY_LUCKY = "lucky"
        const val KEY_LAST_DRAW = "last_draw"

        const val BROADCAST_LUCKY_NUMBER = "lucky_numbers_data"
        const val BROADCAST_LUCKY_NUMBER_DATA = "lucky_number_data"
        const val BROADCAST_LAST_DRAW_NUMBER_DATA = "last_draw_data"
    }
}
