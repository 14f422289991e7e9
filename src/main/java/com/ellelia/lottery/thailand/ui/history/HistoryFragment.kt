/*
 * Shows the list of past draws as a Compose screen hosted in a fragment. onCreateView builds a
 * title bar whose back action navigates back, the draw list filling the remaining height, and a
 * banner at the bottom. onViewCreated then asks the view model to load, and DrawList recomposes
 * whenever its uiState flow emits. Tapping a row passes a preference-based flag to
 * showInterstitial, and its callback opens the draw screen with the chosen UIDraw bundled under
 * SELECTED_DRAW. The preferences manager exists only between onAttach and onDetach.
 */
package com.ellelia.lottery.thailand.ui.history

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ellelia.lottery.thailand.R
import com.ellelia.lottery.thailand.data.preference.SharedPreferencesManagerImpl
import com.ellelia.lottery.thailand.extensions.hideToolbar
import com.ellelia.lottery.thailand.extensions.navigateBack
import com.ellelia.lottery.thailand.extensions.navigateTo
import com.ellelia.lottery.thailand.extensions.showInterstitial
import com.ellelia.lottery.thailand.extensions.toDateFormatLocalized
import com.ellelia.lottery.thailand.ui.custom.view.AdmobBanner
import com.ellelia.lottery.thailand.ui.custom.view.DrawTitle
import com.ellelia.lottery.thailand.ui.models.UIDraw
import com.ellelia.lottery.thailand.ui.theme.ThaiLotteryTheme
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

/**
 * Bundle key under which the tapped UIDraw is passed as a Parcelable to the draw screen.
 */
const val SELECTED_DRAW = "selected_draw_date"

@AndroidEntryPoint(Fragment::class)
class HistoryFragment : Hilt_HistoryFragment() {

    private val viewModel: HistoryViewModel by viewModels()
    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is detached.
     */
    private var prefManager: SharedPreferencesManagerImpl? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        prefManager = SharedPreferencesManagerImpl(context)
    }

    override fun onDetach() {
        prefManager = null
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        hideToolbar()
        return ComposeView(requireActivity()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so it is torn down
            // with the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ThaiLotteryTheme {
                    Column {
                        DrawTitle(title = stringResource(R.string.historyTitle)) {
                            navigateBack()
                        }
                        // Weight 1f gives the list all height left after the title and banner,
                        // which keeps the banner pinned at the bottom.
                        DrawList(Modifier.weight(1f))
                        AdmobBanner(Modifier.fillMaxWidth())
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view triggers a fresh load; until the result arrives the list shows the default
        // empty HistoryState.
        viewModel.loadData()
    }

    @Composable
    fun DrawList(modifier: Modifier = Modifier) {
        // Collects against the fragment's lifecycle rather than the view's, and only while that
        // lifecycle is at least STARTED.
        val drawState by viewModel.uiState.collectAsStateWithLifecycle(lifecycle = lifecycle)

        LazyColumn(modifier = modifier) {
            items(drawState.draws) { uiDraw ->
                val languageCode = Locale.getDefault().language
                DrawRow(uiDraw, languageCode)
            }
        }
    }


    @Composable
    fun DrawRow(uiDraw: UIDraw = UIDraw(), languageCode: String = "th") {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
                .clickable {
                    // With no preferences manager, the flag falls back to true.
                    val shouldShow = prefManager?.shouldShowInterstitial() ?: true

                    // Navigation is done only inside the callback handed to showInterstitial,
                    // never directly by the click.
                    showInterstitial(shouldShow) {
                        val bundle = Bundle().apply {
                            putParcelable(
                                SELECTED_DRAW,
                                uiDraw
                            )
                        }
                        navigateTo(R.id.navigation_drawFragment, null, false, bundle)

                    }
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // When localized formatting returns null, the row shows a fixed fallback text instead.
            val dateFormatted: String = uiDraw.date.toDateFormatLocalized(languageCode)
                ?: "The error load date"
            // Taking 90% of the width leaves the remaining space for the arrow image.
            Text(text = dateFormatted, modifier = Modifier
                .fillMaxWidth(0.9f)
                .align(Alignment.CenterVertically))
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier.padding(8.dp)
            )
        }
    }

    // List-based items helper built on the index-based LazyListScope.items.
    private inline fun <T> LazyListScope.items(
        items: List<T>,
        noinline key: ((item: T) -> Any)? = null,
        crossinline itemContent: @Composable LazyItemScope.(item: T) -> Unit
    ) = items(
        count = items.size,
        key = if (key != null) { index: Int -> key(items[index]) } else null
    ) {
        // The index runs from 0 to items.size - 1, so items[it] always stays in range.
        itemContent(items[it])
    }

}
