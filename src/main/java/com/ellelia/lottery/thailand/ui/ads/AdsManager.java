/*
 * The inner Builder writes straight into its enclosing AdsManager, so initGoogleAd must run before
 * loadGoogleAd, showGoogleAd or destroyGoogleAd. Otherwise googleInterstitial is still null. All
 * three act on the one InterstitialAd that initGoogleAd creates.
 */
package com.ellelia.lottery.thailand.ui.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * The older screens' full-screen ad, built once by the application.
 */
public class AdsManager implements IAdsManager {

    private static final String INTERSTITIAL_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private InterstitialAd googleInterstitial;

    private AdsManager() {
    }

    public static Builder newBuilder() {
        // Creates the AdsManager first, then a Builder bound to it; build() returns that same
        // instance.
        return new AdsManager().new Builder();
    }

    @Override
    public void loadGoogleAd(AdListener googleAdListener) {
        googleInterstitial.setAdListener(googleAdListener);
        googleInterstitial.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void showGoogleAd() {
        // Shows nothing while loading is unfinished or has failed. Callers wanting the ad should
        // wait for the listener's onAdLoaded.
        if (googleInterstitial.isLoaded()) {
            googleInterstitial.show();
        }
    }

    @Override
    public void destroyGoogleAd() {
        // Clears the listener so later ad callbacks no longer reach the caller; the InterstitialAd
        // object itself is kept.
        googleInterstitial.setAdListener(null);
    }

    public class Builder {

        private Builder() {
        }

        /**
         * Prepares the full-screen ad.
         */
        public Builder initGoogleAd(Context context) {
            googleInterstitial = new InterstitialAd(context);
            googleInterstitial.setAdUnitId(INTERSTITIAL_UNIT_ID);
            return this;
        }

        /**
         * Starts the ads SDK, which reports to the listener once it is ready.
         */
        public Builder initGoogleBanner(Context context, OnInitializationCompleteListener listener) {
            MobileAds.initialize(context, listener);
            return this;
        }

        public AdsManager build() {
            return AdsManager.this;
        }
    }
}
