/*
 * Stand-in for the Google Mobile Ads SDK (ads are not served here): a request carries nothing, and
 * every load ends in "no fill", reported on the main thread after the load call returns.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest() {
    }

    /**
     * Runs the failure callback of a load once the caller has returned, as the SDK does.
     */
    public static void failLater(Runnable onFailure) {
        new Handler(Looper.getMainLooper()).post(onFailure);
    }

    public static LoadAdError noFill() {
        return new LoadAdError("No fill.");
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
