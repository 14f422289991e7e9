/*
 * Cancelable dialog showing a lottery check outcome. start stores the result string before
 * showing. onViewCreated chooses the lose view when that string is null or empty, and otherwise
 * the win view with the string, a win badge and a bell sound. Tapping the background, tapping
 * outside, pressing back or the host pausing all dismiss it. The unbinder from onCreateView is
 * released in onDestroyView.
 */
package com.ellelia.lottery.thailand.ui.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ellelia.lottery.thailand.R;
import com.ellelia.lottery.thailand.ui.base.BaseDialog;

public class LotteryResultDialog extends BaseDialog {

    public static final String TAG = LotteryResultDialog.class.getSimpleName();

    @BindView(R.id.ivLoseWone)
    ImageView ivLoseWone;
    @BindView(R.id.tvResultPlace)
    TextView tvResultPlace;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Set only through start before show; null or empty selects the lose view.
     */
    private String lotteryResult;

    private Unbinder unbinder;

    /**
     * Show dialog
     *
     * @param fm            Fragment manager
     * @param tag           Dialog tag
     * @param lotteryResult Lottery result
     */
    public static void start(FragmentManager fm, String tag, String lotteryResult) {
        LotteryResultDialog dialog = new LotteryResultDialog();
        dialog.setLotteryResult(lotteryResult);
        dialog.show(fm, tag);
    }

    private void setLotteryResult(String lotteryResult) {
        this.lotteryResult = lotteryResult;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Unlike the intro overlay, touches outside the window and back presses close this dialog.
        dialog.setCanceledOnTouchOutside(true);
        setCancelable(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_lottery_result, container, false);

        // The unbinder is kept so onDestroyView can clear the bound fields and the rlParent click
        // listener.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // TextUtils.isEmpty is true for both null and "", so either case shows a loss; a result
        // such as "123456" shows a win and puts that text in tvResultPlace.
        if (TextUtils.isEmpty(lotteryResult))
            showLose();
        else
            showWon();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on every pause means the dialog does not persist once the user leaves the
        // screen, even briefly.
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, and unbind throws if it is called a second time for the same binding.
        unbinder.unbind();
    }

    private void showWon() {
        tvResultPlace.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.tvTextWon));
        tvResultPlace.setText(lotteryResult);
        ivLoseWone.setImageResource(R.drawable.badgewin);

        // The win sound plays every time showWon runs; each player is released once it has played.
        MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.winningbells);
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();
    }

    private void showLose() {
        // INVISIBLE rather than GONE keeps the result view's space in the layout while hiding it.
        tvResultPlace.setVisibility(View.INVISIBLE);
        tvTitle.setText(getString(R.string.tvTextLose));
        ivLoseWone.setImageResource(R.drawable.badgelose);
    }

    /**
     * Any click on the background closes the dialog; the binding debounces rapid repeat clicks.
     */
    @OnClick(R.id.rlParent)
    void onScreenClicked() {
        dismiss();
    }
}
