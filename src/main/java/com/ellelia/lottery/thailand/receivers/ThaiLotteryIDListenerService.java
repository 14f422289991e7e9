/*
 * Stores each refreshed Firebase registration token through TokenUtils, casting the application
 * context to ThaiLotteryApplication, as FirebasePushReceiver.onNewToken also does.
 */
package com.ellelia.lottery.thailand.receivers;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.ellelia.lottery.thailand.ThaiLotteryApplication;
import com.ellelia.lottery.thailand.ui.utils.TokenUtils;

public class ThaiLotteryIDListenerService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        ThaiLotteryApplication app = (ThaiLotteryApplication) getApplicationContext();
        TokenUtils.saveToken(app, token);
    }
}
