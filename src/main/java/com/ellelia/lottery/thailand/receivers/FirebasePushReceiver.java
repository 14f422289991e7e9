/*
 * Handles Firebase Cloud Messaging callbacks for the app. A message whose data map has a "lucky"
 * entry is sent on as a local broadcast, which BaseActivity receives and parses as JSON. Any other
 * message becomes a custom-layout system notification that opens MainActivity when tapped. A
 * refreshed registration token is stored through TokenUtils, and the local broadcaster is set in
 * onCreate, which the service lifecycle runs before any message callback.
 */
package com.ellelia.lottery.thailand.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ellelia.lottery.thailand.R;
import com.ellelia.lottery.thailand.ThaiLotteryApplication;
import com.ellelia.lottery.thailand.ui.main.MainActivity;
import com.ellelia.lottery.thailand.ui.utils.ToastUtils;
import com.ellelia.lottery.thailand.ui.utils.TokenUtils;

/*
   Receiver gets all push notifications from Firebase.
*/
public class FirebasePushReceiver extends FirebaseMessagingService {

    /**
     * Action of the local broadcast; BaseActivity registers its receiver with this same constant.
     */
    public static final String BROADCAST_LUCKY_NUMBER = "lucky_numbers_data";
    /**
     * Key looked up both in the push data map here and in the JSON text that BaseActivity parses
     * out of that entry's value.
     */
    public static final String KEY_LUCKY = "lucky";
    private LocalBroadcastManager broadcaster;
    /**
     * Fixed id, so each new notification replaces the one still shown from an earlier push instead
     * of stacking.
     */
    public static final int MESSAGE_NOTIFICATION_ID = 0;
    /**
     * Vibration pattern of alternating off and on times in milliseconds: no delay, vibrate 100,
     * pause 200, vibrate 300.
     */
    private static final long[] VIBRATE = new long[]{0, 100, 200, 300};

    @Override
    public void onCreate() {
        super.onCreate();
        broadcaster = LocalBroadcastManager.getInstance(this);
    }

    @Override
    public void onMessageSent(String msgId) {
    }

    @Override
    public void onDeletedMessages() {
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.d("MYLOG", "IT WORKSSSSS!!");
        RemoteMessage.Notification notification = message.getNotification();
        // A present but empty "lucky" value still takes this branch, and sendBroadcastLuckyMessage
        // then drops it, so such a push produces neither a broadcast nor a notification.
        if (hasLuckyNumber(message)) {
            this.sendBroadcastLuckyMessage(getLuckyNumberData(message));

        } else {
            createNotification(notification, getBaseContext());
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        ThaiLotteryApplication app = (ThaiLotteryApplication) getApplicationContext();
        TokenUtils.saveToken(app, token);
    }

    private void sendBroadcastLuckyMessage(String messageData) {
        if (TextUtils.isEmpty(messageData)) {
            return;
        }

        Intent intent = new Intent(BROADCAST_LUCKY_NUMBER);
        // The extra name must match BaseActivity.BROADCAST_LUCKY_NUMBER_DATA, which the receiving
        // side reads.
        intent.putExtra("lucky_number_data", messageData);
        broadcaster.sendBroadcast(intent);
    }


    private boolean hasLuckyNumber(RemoteMessage message) {
        return getLuckyNumberData(message) != null;
    }

    private String getLuckyNumberData(RemoteMessage message) {
        return message.getData().get(KEY_LUCKY);
    }

    private void createNotification(RemoteMessage.Notification notification, Context context) {
        NotificationCompat.Builder mBuilder;
        // A missing notification payload or an empty title or body falls back to empty text in the
        // layout.
        String title = notification != null && !TextUtils.isEmpty(notification.getTitle()) ? notification.getTitle() : "";
        String message = notification != null && !TextUtils.isEmpty(notification.getBody()) ? notification.getBody() : "";
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.push_notification);
        contentView.setImageViewResource(R.id.ivIcon, R.mipmap.ic_launcher_round);
        contentView.setTextViewText(R.id.tvTitle, title);
        contentView.setTextViewText(R.id.tvSubtitle, message);
        mBuilder =
                new NotificationCompat.Builder(this);
        mBuilder.setSmallIcon(R.drawable.ic_notification);
        mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        mBuilder.setVibrate(VIBRATE);
        mBuilder.setContent(contentView);
        mBuilder.setAutoCancel(true);
        mBuilder.setOngoing(false);
        Notification mNotification = mBuilder.build();
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        mNotification.defaults |= Notification.DEFAULT_SOUND;
        mNotification.defaults |= Notification.DEFAULT_VIBRATE;

        // Adds the content intent to the builder; the Notification handed to notify is built from
        // the builder after this call.
        initClickMessage(mBuilder, context);

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(MESSAGE_NOTIFICATION_ID, mBuilder.build());
        } else {
            // Without a NotificationManager the push is reported with a short toast instead.
            ToastUtils.showShortMessage(context, context.getString(R.string.errorShowNotification));
        }
    }

    private void initClickMessage(NotificationCompat.Builder mBuilder, Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity, finishing activities above it
        // and delivering the intent to its onNewIntent rather than creating a new instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The fixed request code 1 with FLAG_UPDATE_CURRENT makes every notification reuse one
        // PendingIntent, updated in place.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pendingIntent);
    }
}
