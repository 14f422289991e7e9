/*
 * Shows a statistics screen as a Compose layout: a title bar whose back action navigates back, and
 * below it a WebView that fills the remaining space and loads a fixed statistics page.
 * onCreateView hides the toolbar, then builds a ComposeView whose content is ContentPreview
 * wrapped in the app theme.
 */
package com.ellelia.lottery.thailand.ui.statistics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import com.ellelia.lottery.thailand.R
import com.ellelia.lottery.thailand.extensions.hideToolbar
import com.ellelia.lottery.thailand.extensions.navigateBack
import com.ellelia.lottery.thailand.ui.custom.view.DrawTitle
import com.ellelia.lottery.thailand.ui.theme.ThaiLotteryTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class StatisticFragment : Hilt_StatisticFragment() {

    /**
     * The toolbar is hidden before the view is built, so this happens each time the fragment's
     * view is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        hideToolbar()

        return ComposeView(
            requireActivity(),
        ).apply {
            // Keeps the composition until the fragment's view lifecycle is destroyed rather than
            // when the ComposeView detaches, which suits fragment views that can be recreated
            // while the fragment itself lives.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ThaiLotteryTheme {
                    ContentPreview()
                }
            }
        }
    }

    @Composable
    fun ContentPreview() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The trailing lambda is the title's back action, which returns to the previous
            // destination.
            DrawTitle(stringResource(R.string.statistics)) {
                navigateBack()
            }
            val mUrl = "https://results-host.example/stats"
            // The factory creates the WebView once and starts the first load. The update block
            // runs after creation and again on later recompositions, so each pass reissues the
            // same load request.
            AndroidView(
                factory = { context ->
                    WebView(context).apply {
                        // Configure WebViewClient to handle navigation within the WebView
                        webViewClient = WebViewClient()
                        // Load the statistics page in the WebView
                        loadUrl(mUrl)
                    }
                },
                modifier = Modifier
                    .fillMaxSize()
                    .padding(4.dp),
                update = { webView ->
                    // Reload the statistics page on update
                    webView.loadUrl(mUrl)
                },
            )
        }
    }
}
