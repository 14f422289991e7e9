/*
 * Converts dp to pixels by the display density, rounded to the nearest integer: 10dp at density
 * 1.5 gives 15.
 */
package com.ellelia.lottery.thailand.ui.utils;

import android.content.Context;
import android.util.TypedValue;

public final class ConvertUtils {

    private ConvertUtils() {
    }

    public static int convertDpToPx(float dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
