/*
 * Full-screen intro overlay that shows one hint panel at a time and can only be ended by touching
 * it. onViewCreated starts on the welcome panel. IntroDialog_ViewBinding routes touches on
 * rlParent to onTouched. The first touch switches to the search panel. The next touch stores the
 * first-open flag as false and dismisses the dialog. touchCount is the only state linking one
 * touch to the next.
 */
package com.ellelia.lottery.thailand.ui.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.ellelia.lottery.thailand.R;
import com.ellelia.lottery.thailand.ThaiLotteryApplication;
import com.ellelia.lottery.thailand.ui.base.BaseDialog;

public class IntroDialog extends BaseDialog {

    public static final String TAG = IntroDialog.class.getSimpleName();

    private static final int SEARCH_HINT = 1;
    private static final int HISTORY_HINT = 2;
    private static final int SHARE_HINT = 3;
    private static final int WATCH_HINT = 4;
    private static final int LANGUAGE_HINT = 5;

    @BindView(R.id.rlWelcome)
    RelativeLayout rlWelcome;
    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;
    @BindView(R.id.rlHistory)
    RelativeLayout rlHistory;
    @BindView(R.id.rlShare)
    RelativeLayout rlShare;
    @BindView(R.id.rlWatch)
    RelativeLayout rlWatch;
    @BindView(R.id.rlLanguage)
    RelativeLayout rlLanguage;

    /**
     * Starts at 1, which means the welcome panel is showing; onTouched compares against 1 before
     * incrementing. Trace: the first touch sees 1, shows search and sets it to 2. The second touch
     * sees 2, saves the flag and dismisses.
     */
    private Integer touchCount = 1;

    /**
     * Show dialog
     *
     * @param fm     Fragment manager
     * @param tag    Dialog tag
     */
    public static void start(FragmentManager fm, String tag) {
        IntroDialog dialog = new IntroDialog();
        dialog.show(fm, tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent full-screen theme without a title bar lets the overlay cover the whole
        // screen above the activity.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Must run before the dialog's content view is set, which DialogFragment does after this
        // method returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // With both outside touches and back-press cancellation turned off, the onTouched sequence
        // is the only way out.
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_intro, container, false);

        // Fills the rl fields and attaches the rlParent touch listener through
        // IntroDialog_ViewBinding; the fields are null until this runs.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the bound views, so it can only run after onCreateView has bound them.
        showWelcome();
    }

    /**
     * Each show method makes exactly one panel VISIBLE and sets the other five to GONE, so the
     * hidden panels take no layout space.
     */
    private void showWelcome() {
        rlWelcome.setVisibility(View.VISIBLE);
        rlSearch.setVisibility(View.GONE);
        rlHistory.setVisibility(View.GONE);
        rlShare.setVisibility(View.GONE);
        rlWatch.setVisibility(View.GONE);
        rlLanguage.setVisibility(View.GONE);
    }

    private void showSearch() {
        rlWelcome.setVisibility(View.GONE);
        rlSearch.setVisibility(View.VISIBLE);
        rlHistory.setVisibility(View.GONE);
        rlShare.setVisibility(View.GONE);
        rlWatch.setVisibility(View.GONE);
        rlLanguage.setVisibility(View.GONE);
    }

    private void showHistory() {
        rlWelcome.setVisibility(View.GONE);
        rlSearch.setVisibility(View.GONE);
        rlHistory.setVisibility(View.VISIBLE);
        rlShare.setVisibility(View.GONE);
        rlWatch.setVisibility(View.GONE);
        rlLanguage.setVisibility(View.GONE);
    }

    private void showShare() {
        rlWelcome.setVisibility(View.GONE);
        rlSearch.setVisibility(View.GONE);
        rlHistory.setVisibility(View.GONE);
        rlShare.setVisibility(View.VISIBLE);
        rlWatch.setVisibility(View.GONE);
        rlLanguage.setVisibility(View.GONE);
    }

    private void showWatch() {
        rlWelcome.setVisibility(View.GONE);
        rlSearch.setVisibility(View.GONE);
        rlHistory.setVisibility(View.GONE);
        rlShare.setVisibility(View.GONE);
        rlWatch.setVisibility(View.VISIBLE);
        rlLanguage.setVisibility(View.GONE);
    }

    private void showLanguage() {
        rlWelcome.setVisibility(View.GONE);
        rlSearch.setVisibility(View.GONE);
        rlHistory.setVisibility(View.GONE);
        rlShare.setVisibility(View.GONE);
        rlWatch.setVisibility(View.GONE);
        rlLanguage.setVisibility(View.VISIBLE);
    }

    /**
     * Receives every MotionEvent delivered to rlParent, not only taps, and advances the sequence
     * once per call.
     */
    @OnTouch(R.id.rlParent)
    boolean onTouched() {
        if (touchCount != 1) {
            ((ThaiLotteryApplication) getActivity().getApplication()).getSharedPrefManager().setFirstOpenApp(false);
            dismiss();
        } else {
            showSearch();
        }
        touchCount += 1;
        // Returning false leaves the event unconsumed, so rlParent's own touch handling still
        // receives it.
        return false;
    }
}
