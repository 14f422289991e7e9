/*
 * Shows a plain Android toast with the given text for the short or long platform duration; the
 * class holds no state and cannot be instantiated.
 */
package com.ellelia.lottery.thailand.ui.utils;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showShortMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
