/*
 * Shows a Compose dialog with Facebook, Twitter and other sharing choices, passing each choice to
 * a SocialClickListener and then closing. The listener comes from setListener when it is called
 * before creation, otherwise from a parent fragment that implements the interface. onCreateView
 * hosts SocialPreview inside a ComposeView.
 */
package com.ellelia.lottery.thailand.ui.sharing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import com.ellelia.lottery.thailand.R
import com.ellelia.lottery.thailand.extensions.prepareBackground
import com.ellelia.lottery.thailand.ui.custom.view.BlueButton
import com.ellelia.lottery.thailand.ui.custom.view.DialogContainer
import com.ellelia.lottery.thailand.ui.custom.view.HorizontalGrayLine
import com.ellelia.lottery.thailand.ui.custom.view.RedButton

class SocialDialogFragment : DialogFragment() {

    /**
     * Set by setListener, or after a recreation taken from the parent fragment when that is a
     * listener. When it is null, every button still closes the dialog without notifying anyone.
     */
    private var mListener: SocialClickListener? = null

    /**
     * Returns this fragment, so setting the listener can be chained onto construction.
     */
    fun setListener(listener: SocialClickListener): SocialDialogFragment {
        this.mListener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A listener already given through setListener wins. The safe cast leaves mListener null,
        // rather than throwing, when there is no parent fragment or the parent does not implement
        // the interface.
        if (mListener == null) mListener = parentFragment as? SocialClickListener
        prepareBackground()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        prepareBackground()
        return ComposeView(requireContext()).apply {
            // The button lambdas read mListener when clicked, not when composed, so the listener
            // current at click time is the one notified.
            setContent { SocialPreview() }
        }
    }

    @Composable
    fun SocialPreview() {
        DialogContainer {
            Column(
                modifier = Modifier.padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Each share button notifies the listener first and only then requests dismissal.
                BlueButton(R.string.socialNetworkFacebook) {
                    mListener?.onFacebookClicked()
                    dismiss()
                }
                BlueButton(R.string.socialNetworkTwitter) {
                    mListener?.onTwitterClicked()
                    dismiss()
                }

                BlueButton(R.string.socialNetworkOthers) {
                    mListener?.onOtherClicked()
                    dismiss()
                }
                HorizontalGrayLine()
                // The red button only dismisses, so cancelling reaches no listener method.
                RedButton {
                    dismiss()
                }
            }
        }
    }
}
