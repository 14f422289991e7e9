/*
 * Starts a draw sync, opens a barcode scan the first time the activity is created, and checks the
 * scanned ticket number through the home screen's view model. The scan callback splits the scanned
 * text on dashes and passes the fourth part to the view model's search, or shows a warning toast.
 * Search results come back through the view model's UI state. The activity collects that state and
 * turns each state into a lose or win dialog.
 */
package com.solrinex.scanner

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ellelia.lottery.thailand.R
import com.ellelia.lottery.thailand.extensions.getDrawItemTitlesModel
import com.ellelia.lottery.thailand.ui.home.HomeNewViewModel
import com.ellelia.lottery.thailand.ui.result.LotteryResultDialogLoseFragment
import com.ellelia.lottery.thailand.ui.result.LotteryResultDialogWinFragment
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import com.prathameshmore.toastylibrary.Toasty
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Syncs the draws as the home screen does, then scans a ticket and checks it against the newest
 * draw.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ScannerActivity : Hilt_ScannerActivity() {

    private val viewModel: HomeNewViewModel by viewModels()

    /**
     * A ticket reads "A-B-C-<number>"; fewer parts is a wrong format, no contents a cancelled scan.
     */
    private val barcodeLauncher = registerForActivityResult(ScanContract()) { result ->
        val parts = result.contents?.split("-")
        // Order matters: a null list must be caught before its size is read. Example:
        // "12-34-56-840934-9" splits into five parts and searches "840934", ignoring the extra
        // part. "12-34-840934" gives three parts and shows a warning.
        when {
            parts == null -> showWarning(R.string.cancelled)
            parts.size < 4 -> showWarning(R.string.main_wrong_ticket_format)
            else -> viewModel.search(parts[3], getDrawItemTitlesModel())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every onCreate, recreations included, so each new instance asks the
        // surviving view model to sync again.
        viewModel.syncData()
        lifecycleScope.launch {
            // CREATED keeps the collector running while the activity is stopped, for example while
            // the scanner screen it launched covers it.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiState.collect { state ->
                    if (state.showLoseDialog) {
                        LotteryResultDialogLoseFragment().show(supportFragmentManager, "lose")
                    }
                    if (state.showWinDialog) {
                        LotteryResultDialogWinFragment().setLotteryResult(state.winDialogTitle)
                            .show(supportFragmentManager, "win")
                    }
                }
            }
        }
        // Only on a fresh start. After recreation the scan is not launched a second time, and a
        // pending scan result is delivered to the new instance's registered launcher.
        if (savedInstanceState == null) {
            barcodeLauncher.launch(ScanOptions())
        }
    }

    private fun showWarning(textId: Int) {
        Toasty(this).warningToasty(this, getString(textId), Toast.LENGTH_SHORT, Gravity.CENTER)
    }

    companion object {
        /**
         * Uses an explicit intent with no extras; the scan starts by itself from onCreate.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ScannerActivity::class.java))
        }
    }
}
