/*
 * An androidx DialogFragment whose whole view is a ComposeView. onCreateView hosts
 * LanguageContentPreview, which stacks a bold title, a Thai button, an English button, a grey line
 * and a red cancel button inside DialogContainer. prepareBackground runs in onCreate and again in
 * onCreateView. The listener starts as a no-op and changes only through setListener, so a dialog
 * the framework recreates calls the no-op.
 */
package com.ellelia.lottery.thailand.ui.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import com.ellelia.lottery.thailand.ui.custom.view.BlueButton
import com.ellelia.lottery.thailand.ui.custom.view.DialogContainer
import com.ellelia.lottery.thailand.ui.custom.view.HorizontalGrayLine
import com.ellelia.lottery.thailand.ui.custom.view.RedButton
import com.zeugmasolutions.localehelper.Locales
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

/**
 * Lets the user pick Thai or English; the chosen locale goes to the listener after the dialog
 * closes. Cancel only closes it.
 */
@AndroidEntryPoint(DialogFragment::class)
class LanguageDialogFragment : Hilt_LanguageDialogFragment() {

    /**
     * The no-op default lets the buttons call mListener without a null check.
     */
    private var mListener: (Locale) -> Unit = { }

    /**
     * Returns this so the call can be chained straight into show().
     */
    fun setListener(listener: (Locale) -> Unit): LanguageDialogFragment {
        mListener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareBackground()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        prepareBackground()
        // requireContext does not throw here, because onCreateView runs only while the fragment is
        // attached.
        return ComposeView(requireContext()).apply {
            setContent {
                LanguageContentPreview()
            }
        }
    }

    /**
     * The dialog's entire content, called from onCreateView. As a member function, its buttons can
     * call dismiss and mListener directly.
     */
    @Composable
    fun LanguageContentPreview() {
        DialogContainer {
            Column(
                modifier = Modifier.padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(id = R.string.label_language),
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.Black,
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center,
                    style = TextStyle(fontWeight = FontWeight.Bold)
                )
                BlueButton(R.string.languageThai) {
                    // Dismissing before calling the listener means the dialog is already closing
                    // when the listener runs, whatever the listener does next.
                    dismiss()
                    mListener(Locales.Thai)
                }
                BlueButton(R.string.languageEnglish) {
                    dismiss()
                    // Same order as for Thai: close first, then report Locales.English.
                    mListener(Locales.English)
                }
                HorizontalGrayLine()
                RedButton {
                    // Cancel closes without calling the listener, so no locale is reported.
                    dismiss()
                }
            }
        }
    }
}
