/*
 * Contract for loading, showing and releasing a Google ad, reported through an AdListener.
 */
package com.ellelia.lottery.thailand.ui.ads;

import com.google.android.gms.ads.AdListener;

public interface IAdsManager {

    void loadGoogleAd(AdListener googleAdListener);

    void showGoogleAd();

    void destroyGoogleAd();
}
