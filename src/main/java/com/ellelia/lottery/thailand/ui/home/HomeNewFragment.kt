/*
 * Builds the home screen as a Compose view inside a fragment, turning the view model's state into
 * six buttons in three rows plus win or lose result dialogs. Scanned ticket codes, button taps and
 * local broadcasts feed back into the view model through search, sync and badge checks, while the
 * fragment handles navigation, interstitial gating and dialogs. It also drives a flexible in-app
 * update: the manager and its info request start in onAttach, are checked after the view exists,
 * and a listener completes a downloaded update. onAttach must run before onCreateView registers
 * that listener, and onStart and onStop pair the broadcast receiver.
 */
package com.ellelia.lottery.thailand.ui.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.messaging.FirebaseMessaging
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import com.ellelia.lottery.thailand.R
import com.ellelia.lottery.thailand.data.preference.SharedPreferencesManagerImpl
import com.ellelia.lottery.thailand.extensions.getDrawItemTitlesModel
import com.ellelia.lottery.thailand.extensions.navigateTo
import com.ellelia.lottery.thailand.extensions.showInterstitial
import com.ellelia.lottery.thailand.extensions.showWarning
import com.ellelia.lottery.thailand.ui.custom.view.DrawHomeButton
import com.ellelia.lottery.thailand.ui.custom.view.AppImage
import com.ellelia.lottery.thailand.ui.custom.view.HorizontalOrangeLine
import com.ellelia.lottery.thailand.ui.custom.view.VerticalSpacer
import com.ellelia.lottery.thailand.ui.language.LanguageDialogFragment
import com.ellelia.lottery.thailand.ui.lucky.LuckyNumberDialog
import com.ellelia.lottery.thailand.ui.MainActivity
import com.ellelia.lottery.thailand.ui.result.LotteryResultDialogLoseFragment
import com.ellelia.lottery.thailand.ui.result.LotteryResultDialogWinFragment
import com.ellelia.lottery.thailand.ui.theme.ThaiLotteryTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class HomeNewFragment : Hilt_HomeNewFragment() {

    /**
     * Scoped to this fragment by viewModels(), so its state outlives each rebuilt ComposeView and
     * survives configuration changes.
     */
    internal val viewModel: HomeNewViewModel by viewModels()

    /**
     * These three references are set in onAttach and cleared in onDetach; outside that window the
     * safe calls skip their work.
     */
    private var appUpdateManager: AppUpdateManager? = null
    private var appUpdateInfoTask: Task<AppUpdateInfo>? = null
    /**
     * When null, the interstitial checks below fall back to true.
     */
    internal var prefManager: SharedPreferencesManagerImpl? = null

    /**
     * Receives every install state change, but only a finished download triggers completion; it is
     * registered in onCreateView and unregistered in onDestroy.
     */
    private val installStateUpdatedListener =
        InstallStateUpdatedListener { state ->
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                appUpdateManager?.completeUpdate()
            }
        }

    /**
     * As a property initializer this registration runs while the fragment is constructed, before
     * it is created, which the activity result API requires.
     */
    private val barcodeLauncher =
        registerForActivityResult(ScanContract()) { result ->
            result.contents?.let {
                // A code must have at least four dash-separated parts and only the fourth is
                // searched: "a-b-c-123456" searches "123456" and extra parts are ignored, while
                // "a-b-123456" shows the format warning. A null result, as on a cancelled scan,
                // shows the cancelled warning instead.
                it.split("-")
                    .let { parts ->
                        if (parts.size < 4)
                            showWarning(R.string.main_wrong_ticket_format)
                        else {
                            viewModel.search(parts[3], getDrawItemTitlesModel())
                        }
                    }
            } ?: showWarning(R.string.cancelled)
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        prefManager = SharedPreferencesManagerImpl(context)
        appUpdateManager = AppUpdateManagerFactory.create(requireContext())
        // The info request starts here, and its result is consumed later by checkAppUpdates.
        appUpdateInfoTask = appUpdateManager?.appUpdateInfo
    }

    override fun onDetach() {
        super.onDetach()
        appUpdateManager = null
        appUpdateInfoTask = null
        prefManager = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registration happens whenever a view is created; the matching unregister is in
        // onDestroy.
        appUpdateManager?.registerListener(installStateUpdatedListener)
        return ComposeView(requireActivity()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed rather
            // than when the view leaves the window, so it lives exactly as long as the fragment's
            // view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                ThaiLotteryTheme {
                    // Collection follows the fragment's lifecycle and pauses below STARTED; each
                    // new state recomposes DrawContent.
                    val state = viewModel.uiState.collectAsStateWithLifecycle(lifecycle).value
                    DrawContent(state)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Data sync, token upload and the update check run each time a view is created.
        viewModel.syncData()
        checkCloudMessagingToken()
        checkAppUpdates()
    }

    override fun onDestroy() {
        appUpdateManager?.unregisterListener(installStateUpdatedListener)
        super.onDestroy()
    }

    @Composable
    internal fun DrawContent(state: HomeNewState = HomeNewState()) {
        if (state.showLoseDialog) {
            LotteryResultDialogLoseFragment().show(childFragmentManager, "lose")
        }
        if (state.showWinDialog) {
            LotteryResultDialogWinFragment()
                .setLotteryResult(state.winDialogTitle)
                .show(childFragmentManager, "win")
        }

        // Width in dp decides the layout: a 411dp phone counts as small and skips the 30dp spacer,
        // while a 600dp tablet keeps it; the flag is also passed to each button.
        val isSmallScreen = LocalConfiguration.current.screenWidthDp <= 420

        Box(modifier = Modifier.fillMaxSize()) {
            AppImage(modifier = Modifier.fillMaxSize(), resource = R.drawable.bg_home_gold)
            Column(modifier = Modifier.fillMaxSize()) {
                Image(
                    painter = painterResource(id = R.drawable.bg_home_girl),
                    modifier = Modifier
                        .fillMaxWidth(),
                    contentDescription = null,
                    alignment = Alignment.TopCenter,
                    contentScale = ContentScale.FillWidth
                )
                HorizontalOrangeLine()

                if (!isSmallScreen) {

                    VerticalSpacer(height = 30.dp)
                }

                // Both buttons in a row get the same weight, so each row splits evenly between
                // them, and the three weighted rows share the height left under the header image.
                val itemModifier = Modifier.weight(1f, true).padding(2.dp)
                Row(modifier = Modifier.weight(1f, true)) {
                    DrawHomeButton(
                        modifier = itemModifier,
                        showBadge = state.showNewDrawBadge,
                        icon = R.drawable.last_draw,
                        title = R.string.label_last_draw,
                        isSmallScreen = isSmallScreen
                    ) {
                        // The block given to showInterstitial marks the last draw as viewed before
                        // navigating, so the new-draw badge can clear.
                        showInterstitial(
                            prefManager?.shouldShowInterstitial() ?: true
                        ) {
                            viewModel.viewLastDraw()
                            navigateTo(R.id.navigation_drawFragment)
                        }
                    }
                    DrawHomeButton(
                        modifier = itemModifier,
                        icon = R.drawable.ic_scan,
                        title = R.string.check_tickets,
                        isSmallScreen = isSmallScreen
                    ) {
                        barcodeLauncher.launch(ScanOptions())
                    }
                }
                Row(modifier = Modifier.weight(1f, true)) {
                    DrawHomeButton(
                        modifier = itemModifier,
                        showBadge = state.showNewLuckyBadge,
                        icon = R.drawable.ic_lucky,
                        title = R.string.lucky_number,
                        isSmallScreen = isSmallScreen
                    ) {
                        // The interstitial gate and the delayed badge recheck apply only while the
                        // lucky badge shows; otherwise the dialog opens straight away.
                        if (state.showNewLuckyBadge) {
                            showInterstitial(
                                prefManager?.shouldShowInterstitial() ?: true
                            ) {
                                LuckyNumberDialog().show(childFragmentManager, "lucky_number")
                                viewModel.checkBadgesStatusDelayed()
                            }
                        } else {
                            LuckyNumberDialog().show(childFragmentManager, "lucky_number")
                        }
                    }
                    DrawHomeButton(
                        modifier = itemModifier,
                        icon = R.drawable.history,
                        title = R.string.label_history,
                        isSmallScreen = isSmallScreen
                    ) {
                        navigateTo(R.id.navigation_historyFragment)
                    }
                }
                Row(modifier = Modifier.weight(1f, true)) {
                    DrawHomeButton(
                        modifier = itemModifier,
                        icon = R.drawable.ic_statistics,
                        title = R.string.statistics_top,
                        isSmallScreen = isSmallScreen
                    ) {
                        navigateTo(R.id.navigation_statisticFragment)
                    }
                    // This button has no icon or title and opens the language picker.
                    DrawHomeButton(
                        modifier = itemModifier,
                        isSmallScreen = isSmallScreen
                    ) {
                        // A chosen code updates the locale and then recreates the activity so its
                        // resources reload in that language; nothing happens if the host is not
                        // MainActivity.
                        LanguageDialogFragment().setListener { languageCode ->
                            (activity as? MainActivity)?.updateLocale(languageCode)
                            (activity as? MainActivity)?.recreate()
                        }.show(childFragmentManager, "language")
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Badges are rechecked on every resume, including returns from the lucky number dialog or
        // other screens.
        viewModel.checkBadgesStatus()
        // Also check on app start if an update is downloaded but not completed
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                appUpdateManager?.completeUpdate()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The receiver is registered for the "lucky_numbers_data" action and unregistered in
        // onStop.
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(mMessageReceiver, IntentFilter("lucky_numbers_data"))
    }

    private fun checkAppUpdates() {
        // A missing staleness count becomes -1 and fails the seven-day test. For example, a
        // flexible update available for 10 days shows the dialog, while one available for 3 days
        // does not. A null activity also fails the isFinishing check.
        appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->
            val daysSince = appUpdateInfo.clientVersionStalenessDays() ?: -1

            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                daysSince >= 7 &&
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                && activity?.isFinishing == false
            ) {
                showAlertDialog(appUpdateInfo)
            }
        }
        // The task is asked once per attach, so a rebuilt view does not prompt again.
        appUpdateInfoTask = null
    }

    /**
     * Offers the flexible update in a dialog that cannot be dismissed by back press or outside
     * touch, with the available version code formatted into the message.
     */
    private fun showAlertDialog(appUpdateInfo: AppUpdateInfo) {
        val alertDialog = AlertDialog.Builder(requireActivity())
        alertDialog.setMessage(getString(R.string.new_version_message, appUpdateInfo.availableVersionCode()))
            .setTitle(R.string.new_version)
            .setCancelable(false)
            .setPositiveButton(R.string.update) { _: DialogInterface, _: Int ->
                if (!requireActivity().isFinishing) {
                    // Starts the flexible download; completion is left to the install listener and
                    // the check in onResume.
                    appUpdateManager?.startUpdateFlow(
                        appUpdateInfo,
                        requireActivity(),
                        AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
                    )
                }
            }
            .setNegativeButton(R.string.not_now) { dialog: DialogInterface, _: Int ->
                dialog.cancel()
            }

        // "Not now" only cancels the dialog, so the prompt can return the next time the fragment
        // is attached.
        alertDialog.create().show()
    }

    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A "last_draw_data" value of "1" triggers a full sync; any broadcast with extras then
            // rechecks badges, and one without extras is ignored.
            intent.extras?.let { bundle ->
                bundle.getString("last_draw_data")?.let { action ->
                    if (action.isNotEmpty() && action == "1") {
                        viewModel.syncData()
                    }
                }
                viewModel.checkBadgesStatus()
            } ?: return
        }
    }

    /*
    FCM TOKEN
     */
    private fun checkCloudMessagingToken() {
        // The token arrives asynchronously and is sent only on success; failed requests are
        // dropped without retry.
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            if (it.isSuccessful) {
                viewModel.sendDeviceToken(it.result)
            }
        }
    }

    override fun onStop() {
        // Unregistering before super pairs with the registration in onStart, so the receiver only
        // listens while the fragment is started.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(mMessageReceiver)
        super.onStop()
    }
}
