/*
 * Shows a notification-permission rationale as a DialogFragment whose content is drawn with
 * Jetpack Compose, and reports the user's answer through a callback. The caller sets the callback
 * with setListener before showing the dialog. Either button dismisses the dialog and then calls
 * the callback: true for allow, false for don't allow. If no listener is set, the default no-op
 * runs, so a tap only closes the dialog.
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

class PushRationaleDialog : DialogFragment() {

    /**
     * Starts as an empty lambda so the button handlers can call it without a null check.
     */
    private var mListener : ((Boolean) -> Unit) = { }

    /**
     * Returns the same instance so the call can be chained, for example straight into show.
     */
    fun setListener(listener: (Boolean) -> Unit): PushRationaleDialog {
        mListener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareBackground()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        prepareBackground()

        // The ComposeView becomes the fragment's root view, and setContent draws the Compose tree
        // inside the dialog window.
        return ComposeView(requireContext()).apply {
            setContent {
                ContentPreview()
            }
        }
    }

    /**
     * Despite its name, this is the dialog's real content: a centered title and subtitle above a
     * row with the two answer buttons.
     */
    @Composable
    fun ContentPreview() {
        DialogContainer {
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp), verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = stringResource(id = R.string.dialogNotificationsTitle), modifier = Modifier.fillMaxWidth(),
                    color = Color.Black, fontSize = 20.sp, textAlign = TextAlign.Center, style = TextStyle(fontWeight = FontWeight.Bold))
                VerticalSpacer(height = 8.dp)
                Text(text = stringResource(id = R.string.dialogNotificationsSubtitle), modifier = Modifier.fillMaxWidth(),
                    color = Color.Black, fontSize = 16.sp, textAlign = TextAlign.Center)
                VerticalSpacer(height = 8.dp)
                Row(modifier = Modifier.padding(4.dp), Arrangement.Start, Alignment.Top) {
                    BlueButtonHorizontal(R.string.dialogNotificationsAllow) {
                        // The dialog is dismissed before the listener runs, so the answer is
                        // reported after the dialog has been asked to close.
                        this@PushRationaleDialog.dismiss()
                        mListener(true)
                    }
                    // Keeps a fixed 72 dp gap between the allow and don't-allow buttons.
                    HorizontalSpacer(72.dp)
                    RedButtonHorizontal(R.string.dialogNotificationsDontAllow) {
                        this@PushRationaleDialog.dismiss()
                        // The two handlers differ only in this value: false here means the user
                        // declined.
                        mListener(false)
                    }
                }
            }
        }
    }
}
