/*
 * Shows a Google Mobile Ads banner in Compose by wrapping a classic AdView in AndroidView,
 * stretched to full width at the top start of the given modifier's Box.
 */
package com.ellelia.lottery.thailand.ui.custom.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

@Composable
fun AdmobBanner(modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        AndroidView(
            factory = { context ->
                AdView(context).apply {
                    setAdSize(AdSize.BANNER)

                    adUnitId = "YOUR_AD_UNIT_ID"
                    // The request runs inside the factory, so it is made when the view is first
                    // created, not on each recomposition.
                    loadAd(AdRequest.Builder().build())
                }
            },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
