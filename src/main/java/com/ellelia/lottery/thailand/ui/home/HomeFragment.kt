/*
 * Runs the home screen: it routes button taps to navigation, dialogs, a barcode scanner and
 * interstitial ads, and shows view-model state as badges and result dialogs. When the view is
 * created it wires the click listeners, starts collecting uiState and observing errors, requests
 * the messaging token and asks the view model to sync data. Between start and stop, a local
 * broadcast receiver reveals the lucky badge when a lucky-number message arrives. A scanned
 * ticket's fourth dash-separated part goes to the view model's search, and the result comes back
 * through uiState as a win or lose dialog. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.ellelia.lottery.thailand.ui.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessaging
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import com.ellelia.lottery.thailand.R
import com.ellelia.lottery.thailand.data.extentions.message
import com.ellelia.lottery.thailand.databinding.FragmentHomeBinding
import com.ellelia.lottery.thailand.extensions.getDrawItemTitlesModel
import com.ellelia.lottery.thailand.extensions.loadInterstitial
import com.ellelia.lottery.thailand.extensions.navigateTo
import com.ellelia.lottery.thailand.extensions.showWarning
import com.ellelia.lottery.thailand.ui.MainActivity
import com.ellelia.lottery.thailand.ui.language.LanguageDialogFragment
import com.ellelia.lottery.thailand.ui.lucky.LuckyNumberDialog
import com.ellelia.lottery.thailand.ui.result.LotteryResultDialogLoseFragment
import com.ellelia.lottery.thailand.ui.result.LotteryResultDialogWinFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class HomeFragment : Hilt_HomeFragment() {

    private var _binding: FragmentHomeBinding? = null

    /**
     * Returns null outside the view's lifetime, so every use goes through a safe call and does
     * nothing then.
     */
    private val binding get() = _binding

    private val viewModel: HomeViewModel by viewModels()

    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The broadcast only needs extras holding a non-null "lucky_number_data" string; its
            // value is never read, and its presence alone shows the badge.
            val extras = intent.extras ?: return
            extras.getString("lucky_number_data") ?: return
            binding?.badgeNewLucky?.isVisible = true
        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the fragment is started,
     * as the result API requires. For example, "a-b-c-d" splits into four parts and "d" is
     * searched, while "a-b" shows the wrong-format warning. A null result means the scan was
     * dismissed.
     */
    private val barcodeLauncher = registerForActivityResult(ScanContract()) { result ->
        if (result.contents != null) {
            val contents = result.contents.split("-")
            if (contents.size >= 4) {
                viewModel.search(contents[3], getDrawItemTitlesModel())
            } else {
                showWarning(R.string.main_wrong_ticket_format)
            }
        } else {
            showWarning(R.string.cancelled)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupStateObserver()
        checkCloudMessagingToken()
        // Runs on every view creation, so a view rebuilt after returning from the back stack syncs
        // again.
        viewModel.syncData()
    }

    override fun onStart() {
        super.onStart()
        // Rechecked on every start, so the badges refresh after coming back from another screen.
        viewModel.checkBadgesStatus()
        // Registered on every start and unregistered on every stop.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(mMessageReceiver, IntentFilter("lucky_numbers_data"))
    }

    override fun onStop() {
        // Unregistering before super.onStop pairs with the registration in onStart, so the
        // receiver never outlives the started state.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(mMessageReceiver)
        super.onStop()
    }

    private fun checkCloudMessagingToken() {
        // Only a successful task sends the token; a failure is dropped with no retry.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                viewModel.sendDeviceToken(task.result)
            }
        }
    }

    private fun initViews() {
        binding?.run {
            lastDraw.setOnClickListener {
                // The last draw is marked viewed and opened only through the success delegate,
                // after the ad flow succeeds.
                showInterstitial {
                    viewModel.viewLastDraw()
                    onLastDraw()
                }
            }
            checkTicket.setOnClickListener { onCheckTickets() }
            luckyNumber.setOnClickListener {
                // An ad is shown only while the badge is visible, and the badge is hidden at once,
                // before the ad callback runs.
                if (badgeNewLucky.isVisible) {
                    showInterstitial {
                        onLuckyNumber()
                    }
                    badgeNewLucky.isVisible = false
                } else {
                    onLuckyNumber()
                }
            }
            history.setOnClickListener { onHistory() }
            statistic.setOnClickListener { goStatistics() }
            language.setOnClickListener { onLanguage() }
        }
    }

    private fun setupStateObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection ends with the view, so a rebuilt view has one collector. It follows the
            // fragment lifecycle within that, so it goes on while the fragment is stopped.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // OnUIInitialised triggers another badge check, whose answer comes back through
                // this same flow as OnShowNewBadge.
                viewModel.uiState.collect {
                    when (it) {
                        is HomeState.OnShowNewBadge -> onNewBadgesStateChecked(it.showNewDrawBadge, it.showNewLuckyBadge)
                        is HomeState.OnUIInitialised -> viewModel.checkBadgesStatus()
                        is HomeState.OnGotLoseTicket -> LotteryResultDialogLoseFragment().show(childFragmentManager, "lose")
                        is HomeState.OnGotWinTicket -> LotteryResultDialogWinFragment().setLotteryResult(it.title).show(childFragmentManager, "win")
                    }
                }
            }
        }
        // Tied to viewLifecycleOwner, so the observer is removed with the view and is not
        // duplicated when the view is rebuilt.
        viewModel.error.observe(viewLifecycleOwner) {
            showWarning(it.message())
        }
    }

    private fun onNewBadgesStateChecked(showNewDrawBadge: Boolean, showNewLuckyBadge: Boolean) {
        binding?.badgeNewLucky?.isVisible = showNewLuckyBadge
        binding?.badgeNewDraw?.isVisible = showNewDrawBadge
    }

    private fun goStatistics() {
        navigateTo(R.id.navigation_statisticFragment)
    }

    private fun onLuckyNumber() {
        LuckyNumberDialog().show(childFragmentManager, "luckynumber")
    }

    private fun onLastDraw() {
        navigateTo(R.id.navigation_drawFragment)
    }

    private fun onLanguage() {
        // Once a language is chosen, the activity applies the locale and recreates itself, which
        // rebuilds this fragment.
        LanguageDialogFragment().setListener { languageCode ->
            (activity as? MainActivity)?.updateLocale(languageCode)
            (activity as? MainActivity)?.recreate()
        }.show(childFragmentManager, "language")
    }

    private fun onHistory() {
        navigateTo(R.id.navigation_historyFragment)
    }

    private fun onCheckTickets() {
        barcodeLauncher.launch(ScanOptions())
    }

    private fun showInterstitial(successDelegate: () -> Unit) {
        // The cast throws if the host activity is not MainActivity. The failure lambda shows the
        // loader's message as a warning.
        val mainActivity = requireActivity() as MainActivity
        mainActivity.loadInterstitial(true, successDelegate) {
            showWarning(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be collected while the fragment stays on
        // the back stack.
        _binding = null
    }
}
