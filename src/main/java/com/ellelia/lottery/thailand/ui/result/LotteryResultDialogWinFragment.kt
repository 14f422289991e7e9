/*
 * Shows a winning-result dialog that plays a bell sound and uses Compose to draw a prize badge
 * with the prize label stacked over it. The label starts at a default and can be replaced through
 * setLotteryResult before the dialog is shown. onCreate reads the label back from the fragment
 * arguments, so the Bundle is what survives recreation while ContentPreview reads the field.
 * onCreateView starts the sound, then returns a ComposeView hosting ContentPreview.
 */
package com.ellelia.lottery.thailand.ui.result

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import com.ellelia.lottery.thailand.R
import com.ellelia.lottery.thailand.extensions.prepareBackground
import com.ellelia.lottery.thailand.ui.theme.lotteryRed

class LotteryResultDialogWinFragment : DialogFragment() {
    /**
     * This label is used when setLotteryResult was never called, because onCreate keeps this value
     * whenever the arguments are null or lack the key.
     */
    private var mLotteryResult = "1st Prize"

    /**
     * Returns this so it can be chained before showing, e.g. setLotteryResult("2nd
     * Prize").show(...). mLotteryResult is a plain field, not Compose state, so later changes do
     * not recompose the content. The label is kept in the arguments, so a recreated dialog shows
     * it too.
     */
    fun setLotteryResult(lotteryResult: String): LotteryResultDialogWinFragment {
        mLotteryResult = lotteryResult
        arguments = Bundle().apply { putString("lottery_result", lotteryResult) }
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments take priority over the field. After setLotteryResult("2nd Prize") and a
        // recreation, the new instance starts at "1st Prize", and this line restores "2nd Prize"
        // from the "lottery_result" key.
        mLotteryResult = arguments?.getString("lottery_result") ?: mLotteryResult
        prepareBackground()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        prepareBackground()
        // The bell sound plays every time the view is created, not once per dialog. The player is
        // released once it has played.
        MediaPlayer.create(requireActivity(), R.raw.winningbells).apply { setOnCompletionListener { it.release() } }.start()
        return ComposeView(requireContext()).apply { setContent { ContentPreview() } }
    }

    @Composable
    fun ContentPreview() {
        // Inside the Box the children are drawn in order, so the badge image is the bottom layer
        // and both labels paint over it on the white background.
        Card(
            modifier = Modifier.clip(RoundedCornerShape(8.dp)),
            elevation = CardDefaults.cardElevation(4.dp),
            content = {
                Box(
                    modifier = Modifier.background(Color.White),
                    contentAlignment = Alignment.Center
                ) {
                    // The badge is fixed at a 375 dp square, and both labels are placed by
                    // alignment within the Box that holds it.
                    Image(
                        painter = painterResource(id = R.drawable.badgewin),
                        contentDescription = "Back",
                        modifier = Modifier
                            .height(375.dp)
                            .width(375.dp)
                    )
                    // The prize label comes from the plain field at composition time and sits in a
                    // 170 dp square centered over the badge.
                    Text(
                        text = mLotteryResult,
                        color = lotteryRed,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(170.dp),
                        fontSize = 28.sp,
                        textAlign = TextAlign.Center,
                        style = TextStyle(fontWeight = FontWeight.Bold)
                    )
                    // size(140.dp) comes after fillMaxWidth, so the width stays at the full
                    // available width and only the 140 dp height takes effect, with the white text
                    // anchored at the bottom edge.
                    Text(
                        text = stringResource(id = R.string.you_won),
                        color = Color.White,
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                            .size(140.dp),
                        fontSize = 40.sp,
                        textAlign = TextAlign.Center,
                        style = TextStyle(fontWeight = FontWeight.Bold)
                    )
                }
            }
        )
    }
}
