/*
 * Shows one lottery draw's results in a list and lets the user check a ticket number against them,
 * either by typing it or by scanning a barcode; the screen also carries a banner ad and screenshot
 * sharing. When the view is created, the fragment starts collecting DrawViewModel.uiState and then
 * passes loadData either the draw from its arguments or null. Each state emission can open a win
 * or lose dialog, fill the list or show a warning. Typed or scanned numbers go to
 * viewModel.search, and the outcome comes back through the same state flow. Sharing asks for
 * storage permissions, then opens SocialDialogFragment with this fragment as its listener.
 */
package com.ellelia.lottery.thailand.ui.draw

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.ellelia.lottery.thailand.R
import com.ellelia.lottery.thailand.data.extentions.message
import com.ellelia.lottery.thailand.databinding.FragmentDrawBinding
import com.ellelia.lottery.thailand.extensions.getDrawItemTitlesModel
import com.ellelia.lottery.thailand.extensions.hideKeyboard
import com.ellelia.lottery.thailand.extensions.navigateBack
import com.ellelia.lottery.thailand.extensions.postFacebook
import com.ellelia.lottery.thailand.extensions.postOther
import com.ellelia.lottery.thailand.extensions.postTwitter
import com.ellelia.lottery.thailand.extensions.showWarning
import com.ellelia.lottery.thailand.extensions.takeScreenShotNew
import com.ellelia.lottery.thailand.extensions.toDateFormatLocalized
import com.ellelia.lottery.thailand.ui.draw.models.DrawItemModel
import com.ellelia.lottery.thailand.ui.history.SELECTED_DRAW
import com.ellelia.lottery.thailand.ui.models.UIDraw
import com.ellelia.lottery.thailand.ui.rationale.FilesRationaleDialog
import com.ellelia.lottery.thailand.ui.result.LotteryResultDialogLoseFragment
import com.ellelia.lottery.thailand.ui.result.LotteryResultDialogWinFragment
import com.ellelia.lottery.thailand.ui.sharing.SocialClickListener
import com.ellelia.lottery.thailand.ui.sharing.SocialDialogFragment
import com.ellelia.lottery.thailand.utils.PreCachingLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class DrawFragment : Hilt_DrawFragment(), SocialClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView. Because the getter is nullable, every view
     * access outside that span is a no-op.
     */
    private var _binding: FragmentDrawBinding? = null
    private val binding get() = _binding

    val viewModel: DrawViewModel by viewModels()

    /**
     * Registered as a field initializer so it exists before the fragment is created, as the
     * Activity Result API requires. The contents must split on "-" into at least four parts, and
     * the fourth part is searched. For "A-B-C-D" the search gets "D", while "A-B" gives a format
     * warning. Null contents means the scan was backed out of.
     */
    private val barcodeLauncher: ActivityResultLauncher<ScanOptions> = registerForActivityResult(
        ScanContract()
    ) { result: ScanIntentResult ->
        if (result.contents != null) {
            val formattedText = result.contents.split("-")
            if (formattedText.size < 4) {
                showWarning(R.string.main_wrong_ticket_format)
            } else {
                viewModel.search(formattedText[3])
            }
        } else {
            showWarning(R.string.cancelled)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDrawBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observation is set up before startLoadingData asks the viewModel for data.
        setupStateObserver()
        val adRequest = AdManagerAdRequest.Builder().build()

        binding?.let {
            it.shareButton.setOnClickListener {
                shareScreenshot()
            }
            it.backButton.setOnClickListener {
                navigateBack()
            }
            it.adView.loadAd(adRequest)
        }

        startLoadingData()
    }

    override fun onPause() {
        // The ad is paused before the superclass call and resumed after it in onResume, so it
        // stays paused for as long as the fragment is.
        binding?.adView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding?.adView?.resume()
    }

    private fun shareScreenshot() {
        // The social dialog opens only if both storage permissions are granted. A partial grant
        // shows a toast instead.
        Dexter.withContext(requireActivity())
            .withPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(multipleReport: MultiplePermissionsReport) {
                    if (multipleReport.areAllPermissionsGranted()) {
                        SocialDialogFragment().setListener(this@DrawFragment)
                            .show(childFragmentManager, "social")
                    } else {
                        Toast.makeText(
                            requireContext(), R.string.dialogPermissionFilesSubtitle,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    requests: List<PermissionRequest?>?,
                    token: PermissionToken?
                ) {
                    // Shown when Dexter reports that a rationale is due. The user's choice either
                    // continues the pending permission request or cancels it.
                    FilesRationaleDialog()
                        .setListener { shouldContinue ->
                            if (shouldContinue) token?.continuePermissionRequest()
                            else token?.cancelPermissionRequest()
                        }.show(childFragmentManager, "files_rationale")
                }
            }).check()
    }


    /**
     * Called from afterTextChanged. Setting the field text re-enters this method with the cleaned
     * value, which alone is searched. For example, "12a345" becomes "12345" with the cursor at 5.
     */
    private fun checkWin(charSequence: CharSequence) {
        binding?.let {
            if (!TextUtils.isDigitsOnly(charSequence)) {
                val value = charSequence.toString().replace("[^0-9]".toRegex(), "")
                it.etSearchField.setText(value)
                it.etSearchField.setSelection(it.etSearchField.length())
                // The cleaned text has already been checked by the re-entry above.
                return@let
            }
            // Only a complete six-digit number triggers a search, so shorter input just waits.
            // Clearing the field afterward re-enters this method with empty text, which passes the
            // digit check but is too short to search.
            if (charSequence.length == 6) {
                val txt = charSequence.toString()
                requireActivity().hideKeyboard()
                viewModel.search(txt)
                it.etSearchField.setText("")
            }
        }
    }

    private fun setupStateObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the fragment is at least CREATED, so it continues while
            // stopped. It ends with the view, so a rebuilt view has one collector.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiState.collect { state ->
                    if (state.shouldShowWin) {
                        LotteryResultDialogWinFragment().setLotteryResult(state.winTicketMessage)
                            .show(childFragmentManager, "win")
                    }

                    if (state.shouldShowLoose) {
                        LotteryResultDialogLoseFragment().show(childFragmentManager, "lose")
                    }

                    if (state.dataParsingCompleted) {
                        onDrawParsed(state.draws, state.date)
                    }

                    // A null or empty errorMessage shows nothing.
                    state.errorMessage?.let {
                        if (it.isNotEmpty()) {
                            showWarning(state.errorMessage)
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the list with a new layout manager and adapter holding draws, shows the localized
     * draw date, and only then wires the search field and scan button. Until this runs, typing and
     * scanning have no effect.
     */
    fun onDrawParsed(draws: List<DrawItemModel>, date: Date) = binding?.let {
        it.recycler.apply {
            layoutManager = PreCachingLayoutManager(requireContext())
            // Keeps up to 30 off-screen item views cached. setHasFixedSize tells the RecyclerView
            // that its own size does not depend on its items.
            setItemViewCacheSize(30)
            setHasFixedSize(true)
        }.adapter = DrawAdapter().apply {
            setData(draws)
            // This runs inside apply, before the adapter is assigned, because stable ids cannot be
            // changed once the adapter has observers.
            setHasStableIds(true)
        }
        with(it.resultsDate) {
            // The date is formatted in the device's default language.
            text = date.toDateFormatLocalized(Locale.getDefault().language)
        }

        // Each call to this method attaches another watcher to the search field; it runs once
        // per view, as the state observer does.
        it.etSearchField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkWin(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // nothing
            }
        })

        it.scanButton.setOnClickListener {
            barcodeLauncher.launch(ScanOptions())
        }
    }

    private fun startLoadingData() {
        val drawTitles = getDrawItemTitlesModel()
        // From API 33 the typed getParcelable overload is used, and older versions use the untyped
        // one. Both return null when the argument is absent.
        val safeUIDraw = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(SELECTED_DRAW, UIDraw::class.java)
        } else {
            arguments?.getParcelable<UIDraw>(SELECTED_DRAW)
        }
        // When a draw arrives in the arguments, it is loaded and the search field, icon and scan
        // button are hidden. Otherwise loadData receives null and the search controls stay
        // visible.
        safeUIDraw?.let {
            viewModel.loadData(it, drawTitles)
            hideSearch()
        } ?: viewModel.loadData(null, drawTitles)
    }

    private fun hideSearch() = binding?.let {
        it.etSearchField.isVisible = false
        it.ivSearchIcon.isVisible = false
        it.scanButton.isVisible = false
    }

    override fun onDestroyView() {
        // The ad is destroyed while the binding is still set, before the binding is nulled.
        binding?.adView?.destroy()
        super.onDestroyView()
        _binding = null
    }

    /**
     * Takes a screenshot of the whole root view and posts the resulting path. The other share
     * buttons follow the same pattern with a different target, and any failure shows the
     * throwable's message as a warning.
     */
    override fun onFacebookClicked() {
        binding?.root?.let {
            takeScreenShotNew(
                view = it,
                onSuccess = { path -> postFacebook(path) },
                onFailure = { throwable -> showWarning(throwable.message()) }
            )
        }
    }

    override fun onTwitterClicked() {
        binding?.root?.let {
            takeScreenShotNew(
                view = it,
                onSuccess = { path -> postTwitter(path) },
                onFailure = { throwable -> showWarning(throwable.message()) }
            )
        }
    }

    override fun onOtherClicked() {
        binding?.root?.let {
            takeScreenShotNew(
                view = it,
                onSuccess = { path -> postOther(path) },
                onFailure = { throwable -> showWarning(throwable.message()) }
            )
        }
    }
}
