/*
 * Shows a dialog with the day's lucky number. Once the view exists it plays a bell sound and calls
 * viewLucky on the view model. The Compose content collects the view model's uiState and draws one
 * column per character of luckyNumber, each with the character as large text above a matching
 * image. The close icon dismisses the dialog.
 */
package com.ellelia.lottery.thailand.ui.lucky

import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ellelia.lottery.thailand.R
import com.ellelia.lottery.thailand.extensions.prepareBackground
import com.ellelia.lottery.thailand.ui.custom.view.DialogContainer
import com.ellelia.lottery.thailand.ui.custom.view.VerticalSpacer
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DialogFragment::class)
class LuckyNumberDialog : Hilt_LuckyNumberDialog() {

    private val viewModel: LuckyViewModel by viewModels()

    /**
     * Maps each digit character to its image. Any other character gets null, which NumberColumn
     * replaces with the zero image while still showing the character itself. For "7a", '7' shows
     * lucky_number_7 and 'a' shows lucky_number_0 under the text "a".
     */
    private val mLuckyNumberImageMap = hashMapOf(
        '0' to R.drawable.lucky_number_0,
        '1' to R.drawable.lucky_number_1,
        '2' to R.drawable.lucky_number_2,
        '3' to R.drawable.lucky_number_3,
        '4' to R.drawable.lucky_number_4,
        '5' to R.drawable.lucky_number_5,
        '6' to R.drawable.lucky_number_6,
        '7' to R.drawable.lucky_number_7,
        '8' to R.drawable.lucky_number_8,
        '9' to R.drawable.lucky_number_9
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bells sound is skipped on OPPO devices
        if (!Build.MANUFACTURER.contains("oppo", ignoreCase = true))
            // The player is not kept in a field, so nothing here stops it early. The completion
            // listener is the only place it is released.
            MediaPlayer.create(requireActivity(), R.raw.winningbells).apply { setOnCompletionListener { it.release() } }.start()
        // This runs on every view creation, so a recreated dialog plays the sound and calls
        // viewLucky again. Each player is released once it has played.
        viewModel.viewLucky()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareBackground()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // prepareBackground also runs in onCreate, so it runs once per fragment creation and again
        // each time the view is rebuilt.
        prepareBackground()

        return ComposeView(requireContext()).apply {
            setContent {
                ContentTopContainer()
            }
        }
    }

    @Composable
    fun NumberColumn(number: Char = '0', imageId: Int? = R.drawable.lucky_number_0) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = number.toString(),
                color = Color.Black,
                fontSize = 120.sp,
                textAlign = TextAlign.Center,
            )
            VerticalSpacer(60.dp)
            Image(
                painter = painterResource(id = imageId ?: R.drawable.lucky_number_0),
                contentDescription = "Back",
                modifier = Modifier.size(90.dp)
            )
        }
    }

    @Composable
    fun ContentTopContainer() {
        val space = 48.dp
        // Collection is tied to the fragment lifecycle and runs only while it is RESUMED. While
        // paused, the UI keeps the last value it received and catches up on resume.
        val state by viewModel.uiState.collectAsStateWithLifecycle(
            lifecycle = lifecycle,
            minActiveState = Lifecycle.State.RESUMED
        )

        DialogContainer(
            modifier = Modifier.padding(horizontal = 12.dp),
        ) {
            Box {
                // This is the Box's first child, so it sits at the top start corner under the
                // column drawn after it. It has no content description, so accessibility services
                // get no label for it.
                Image(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(10.dp)
                        .clickable { dismiss() }
                )
                Column(
                    modifier = Modifier.padding(start = 16.dp, top = 60.dp, end = 16.dp, bottom = 60.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.today_lucky_number),
                        modifier = Modifier.fillMaxWidth(),
                        color = Color.Black,
                        fontSize = 26.sp,
                        textAlign = TextAlign.Center,
                    )
                    VerticalSpacer(space)
                    Row {
                        // One NumberColumn is built per character, so the string's length sets how
                        // many digits appear. "123" gives three columns, and an empty string
                        // leaves the row empty under the title.
                        for (digit in state.luckyNumber) {
                            NumberColumn(
                                number = digit,
                                imageId = mLuckyNumberImageMap[digit]
                            )
                        }
                    }

                }
            }
        }
    }
}
