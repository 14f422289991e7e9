package com.ellelia.lottery.thailand.ui.utils;

import com.ellelia.lottery.thailand.ThaiLotteryApplication;

public final class TokenUtils {

    private TokenUtils() {
    }

    /**
     * Keeps the messaging token in the older preferences, where the sync sends it from.
     */
    public static void saveToken(ThaiLotteryApplication app, String token) {
        app.getSharedPrefManager().setToken(token);
    }
}
