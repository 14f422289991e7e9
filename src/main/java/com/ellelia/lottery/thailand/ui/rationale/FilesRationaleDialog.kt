/*
 * Shows a Compose-built dialog fragment with a bold title, a subtitle and two buttons, and reports
 * the user's choice through a callback. The caller installs the callback with setListener before
 * showing the dialog. Each button first dismisses the dialog, then calls the callback with true
 * for the blue button and false for the red one. Until a listener is set, the stored callback is
 * an empty lambda, so a click only closes the dialog.
 */
package com.ellelia.lottery.thailand.ui.rationale

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import com.ellelia.lottery.thailand.R
import com.ellelia.lottery.thailand.extensions.prepareBackground
import com.ellelia.lottery.thailand.ui.custom.view.BlueButtonHorizontal
import com.ellelia.lottery.thailand.ui.custom.view.DialogContainer
import com.ellelia.lottery.thailand.ui.custom.view.HorizontalSpacer
import com.ellelia.lottery.thailand.ui.custom.view.RedButtonHorizontal
import com.ellelia.lottery.thailand.ui.custom.view.VerticalSpacer

class FilesRationaleDialog : DialogFragment() {

    /**
     * Starts as a no-op lambda rather than null, so the button handlers can call it without a null
     * check.
     */
    private var mListener: (Boolean) -> Unit = { }

    /**
     * Returns the same instance so the call can be chained, for example straight into a show call.
     */
    fun setListener(listener: (Boolean) -> Unit): FilesRationaleDialog {
        this.mListener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareBackground()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        prepareBackground()
        // The fragment's whole view is this ComposeView, created with the fragment's context, and
        // all visible content comes from ContentPreview.
        return ComposeView(requireContext()).apply {
            setContent {
                ContentPreview()
            }
        }
    }

    @Composable
    fun ContentPreview() {
        DialogContainer {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The title is 20sp bold and the subtitle below it is 16sp, both black, centred
                // and full width.
                Text(
                    text = stringResource(id = R.string.dialogPermissionFilesTitle),
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.Black,
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontWeight = FontWeight.Bold
                    )
                )

                VerticalSpacer(8.dp)

                Text(
                    text = stringResource(id = R.string.dialogPermissionFilesSubtitle),
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.Black,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )

                VerticalSpacer(8.dp)

                // The row uses only 4dp padding, not fillMaxWidth, so its width comes from the two
                // buttons plus the 72dp gap between them.
                Row(
                    modifier = Modifier.padding(4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The button labels come from the dialogNotifications string resources, not
                    // from the files strings used for the title and subtitle.
                    BlueButtonHorizontal(R.string.dialogNotificationsAllow) {
                        // dismiss runs before the listener, so the dialog is already closing when
                        // the callback acts on true.
                        dismiss()
                        mListener(true)
                    }
                    HorizontalSpacer(72.dp)
                    RedButtonHorizontal(R.string.dialogNotificationsDontAllow) {
                        // Same order as the blue button, with false passed to the listener.
                        dismiss()
                        mListener(false)
                    }
                }

            }
        }
    }

}
