/*
 * Shows a losing-result dialog whose body is drawn with Compose inside a ComposeView instead of an
 * XML layout. prepareBackground runs in onCreate and again in onCreateView, both before any
 * content is composed. onCreateView then picks one of two cards: the normal one, with a badge and
 * two red messages, or a card holding only an error image if building the normal one throws.
 */
package com.ellelia.lottery.thailand.ui.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import com.ellelia.lottery.thailand.R
import com.ellelia.lottery.thailand.extensions.prepareBackground
import com.ellelia.lottery.thailand.ui.theme.lotteryRed

class LotteryResultDialogLoseFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareBackground()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        prepareBackground()
        // Any Throwable is caught, not only Exception, so an error thrown while creating the
        // ComposeView or setting its content switches to the error card.
        return try {
            ComposeView(requireContext()).apply {
                setContent {
                    ContentPreview()
                }
            }
        } catch (e: Throwable) {
            // Fall back to the error layout if the regular one can't be built
            ComposeView(requireContext()).apply {
                setContent {
                    ContentPreviewImageError()
                }
            }
        }
    }

    @Composable
    fun ContentPreviewImageError() {
        // The card keeps the same clip, corner radius and elevation as ContentPreview, so the
        // fallback dialog has the same outline and holds only a centered image.
        Card(
            modifier = Modifier.clip(RoundedCornerShape(8.dp)),
            elevation = CardDefaults.cardElevation(4.dp),
            content = {
                Box(
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.bang_error),
                        contentDescription = "app_logo")
                }
            }
        )
    }

    @Composable
    fun ContentPreview() {
        // The Column stacks the image and then the two texts from top to bottom, and align centers
        // each Text horizontally within that Column.
        Card(
            modifier = Modifier.clip(RoundedCornerShape(8.dp)),
            elevation = CardDefaults.cardElevation(4.dp),
            content = {
                Column {
                    Image(
                        painter = painterResource(id = R.drawable.badgelose),
                        contentDescription = "app_logo"
                    )
                    // size(100.dp) gives the headline a fixed 100 by 100 dp box, so a longer
                    // translated string wraps or is clipped inside it instead of growing the card.
                    Text(
                        text = stringResource(id = R.string.you_lose),
                        color = lotteryRed,
                        modifier = Modifier
                            .size(100.dp)
                            .align(Alignment.CenterHorizontally),
                        textAlign = TextAlign.Center,
                        fontSize = 28.sp
                    )
                    // The follow-up message gets a smaller 70 dp square and 16 sp text, below the
                    // 28 sp headline.
                    Text(
                        text = stringResource(id = R.string.please_keep_trying),
                        color = lotteryRed,
                        modifier = Modifier
                            .size(70.dp)
                            .align(Alignment.CenterHorizontally),
                        textAlign = TextAlign.Center,
                        fontSize = 16.sp
                    )
                }
            }
        )
    }
}
