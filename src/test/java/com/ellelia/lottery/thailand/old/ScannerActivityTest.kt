/*
 * Drives the scanner screen through whole scans. Each test builds the activity, lets its
 * HomeNewViewModel settle, then answers the capture request with the result the barcode activity
 * would return. A ticket whose last part is the newest draw's first-prize number opens the win
 * dialog, a non-matching one opens the lose dialog, and a malformed code or a cancelled scan each
 * end in a toast. A new activity is built for every scan because deliver consumes the one capture
 * request each activity starts.
 */
package com.ellelia.lottery.thailand.old

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.ellelia.lottery.thailand.Api
import com.ellelia.lottery.thailand.R
import com.ellelia.lottery.thailand.allowSounds
import com.ellelia.lottery.thailand.composeTexts
import com.ellelia.lottery.thailand.idle
import com.ellelia.lottery.thailand.settled
import com.ellelia.lottery.thailand.storedDraws
import com.ellelia.lottery.thailand.ui.home.HomeNewViewModel
import com.ellelia.lottery.thailand.ui.result.LotteryResultDialogLoseFragment
import com.ellelia.lottery.thailand.ui.result.LotteryResultDialogWinFragment
import com.ellelia.lottery.thailand.waitUntil
import com.google.zxing.client.android.Intents
import com.journeyapps.barcodescanner.CaptureActivity
import com.solrinex.scanner.ScannerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * J18: the scanner syncs the draws and checks a ticket against the newest one.
 */
@RunWith(RobolectricTestRunner::class)
class ScannerActivityTest {

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Takes the capture request the activity started and checks that it targets CaptureActivity.
     * Null contents stands for the user backing out and returns RESULT_CANCELED with no data. Any
     * other text returns RESULT_OK with that text under the scan result key, then idle lets the
     * activity react.
     */
    private fun ScannerActivity.deliver(contents: String?) {
        val request = shadowOf(this).nextStartedActivityForResult
        assertEquals(CaptureActivity::class.java.name, request.intent.component!!.className)
        val data = contents?.let { Intent().putExtra(Intents.Scan.RESULT, it) }
        shadowOf(this).receiveResult(request.intent, if (contents == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, data)
        idle()
    }

    @Test
    fun aScannedTicketWinsLosesOrIsRefused() {
        Api.server
        allowSounds()
        // The table starts empty, so the win below also shows that the scanner screen fetched the
        // draws itself.
        assertTrue(storedDraws().isEmpty())

        val scanner = Robolectric.buildActivity(ScannerActivity::class.java).setup().get()
        scanner.settled<HomeNewViewModel>()
        // The last part, 840934, is the newest draw's first prize in the server data, so the win
        // dialog must carry the first place title.
        scanner.deliver("A-B-C-840934")
        waitUntil { scanner.supportFragmentManager.findFragmentByTag("win") != null }
        val win = scanner.supportFragmentManager.findFragmentByTag("win") as LotteryResultDialogWinFragment
        assertTrue(win.requireView().composeTexts().contains(app.getString(R.string.firstPlaceTitle)))

        val again = Robolectric.buildActivity(ScannerActivity::class.java).setup().get()
        again.settled<HomeNewViewModel>()
        // The last part, 111111, matches no prize, so the lose dialog opens.
        again.deliver("A-B-C-111111")
        waitUntil { again.supportFragmentManager.findFragmentByTag("lose") is LotteryResultDialogLoseFragment }

        val wrong = Robolectric.buildActivity(ScannerActivity::class.java).setup().get()
        // A code with only two dash-separated parts is refused with the wrong-format toast, and no
        // dialog opens.
        wrong.deliver("A-B")
        assertEquals(app.getString(R.string.main_wrong_ticket_format), ShadowToast.getTextOfLatestToast())
        // Null delivers a cancelled result, and the screen answers with the cancelled toast.
        Robolectric.buildActivity(ScannerActivity::class.java).setup().get().deliver(null)
        assertEquals(app.getString(R.string.cancelled), ShadowToast.getTextOfLatestToast())
    }
}
