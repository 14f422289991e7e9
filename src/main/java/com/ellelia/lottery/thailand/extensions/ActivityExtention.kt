/*
 * Gates an action on MainActivity behind an interstitial ad and hides the soft keyboard for any
 * Activity. With ads on, loadInterstitial shows progress, then loads an ad and shows it once it
 * arrives. It reports success only after the user dismisses the ad, and calls the error callback
 * with the message if loading or showing fails. Progress is hidden on the loaded, showed,
 * failed-to-show and failed-to-load paths.
 */
package com.ellelia.lottery.thailand.extensions

import android.app.Activity
import android.view.inputmethod.InputMethodManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.ellelia.lottery.thailand.ui.MainActivity

fun MainActivity.loadInterstitial(shouldShowInterstitial: Boolean, onShowSuccess: () -> Unit, onShowError: (String) -> Unit) {
    // With ads off, success runs at once and no progress is shown.
    if (!shouldShowInterstitial) {
        onShowSuccess()
        return
    }

    showProgress()

    val adRequest = AdRequest.Builder().build()

    // Loading is asynchronous, so this function returns before any callback fires.
    InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, object :
        InterstitialAdLoadCallback() {
        override fun onAdLoaded(ad: InterstitialAd) {
            hideProgress()

            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Success waits until the ad is closed, not when it first appears.
                    onShowSuccess()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    hideProgress()
                    onShowError(adError.message)
                }

                override fun onAdShowedFullScreenContent() {
                    hideProgress()
                }
            }
            ad.show(this@loadInterstitial)
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            hideProgress()
            onShowError(loadAdError.message)
        }
    })
}

fun Activity.hideKeyboard() {
    val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    // The root view's window token is used, so this does not depend on which view has focus.
    imm.hideSoftInputFromWindow(window.decorView.rootView.windowToken, 0)
}
