/*
 * Shows a full-width chooser for live TV picture quality that the user cannot cancel by tapping
 * away, placed 60% of the way down the screen, and passes the chosen stream playlist address to a
 * callback. start builds the dialog, stores the callback and shows it. The lifecycle overrides
 * then set the theme, remove the title and cancelling, bind the buttons, position the window, and
 * finally set the animation. The regular, medium and low buttons each send their constant's
 * address and dismiss; the cancel button only dismisses.
 */
package com.ellelia.lottery.thailand.ui.dialogs;

import android.app.Dialog;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellelia.lottery.thailand.R;
import com.ellelia.lottery.thailand.ui.base.BaseDialog;
import com.ellelia.lottery.thailand.ui.utils.ScreenUtils;

public class TVQualityDialog extends BaseDialog {
    public static final String TAG = TVQualityDialog.class.getSimpleName();

    /**
     * One playlist address for each quality button. onLow, onMedium and onRegular pass these
     * unchanged to onTVQuality.
     */
    public static final String LOW_STREAM = "https://live.thairath.co.th/trtv2/playlist_240p/index.m3u8";
    public static final String MEDIUM_STREAM = "https://live.thairath.co.th/trtv2/playlist_480p/index.m3u8";
    public static final String REGULAR_STREAM = "https://live.thairath.co.th/trtv2/playlist_720p/index.m3u8";

    public interface TVCallback {
        /**
         * url is one of the three stream constants, because only this class calls the callback.
         */
        void onTVQuality(String url);
    }

    private TVCallback tvCallback;

    public static void start(FragmentManager fm, String tag, TVCallback callback) {
        TVQualityDialog dialog = new TVQualityDialog();
        dialog.setTvCallback(callback);

        dialog.show(fm, tag);
    }

    private void setTvCallback(TVCallback tvCallback) {
        this.tvCallback = tvCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog exists, which is why it is in onCreate.
        setStyle(STYLE_NORMAL, R.style.BaseDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window window = dialog.getWindow();
        // requestFeature has to come before content is added, and the layout is only attached
        // later in onCreateView.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);

        // Together with setCanceledOnTouchOutside(false), back presses and outside taps are
        // ignored, so the buttons decide how the dialog closes.
        setCancelable(false);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_video_quality, container, false);
        ButterKnife.bind(this, view);

        getDialog().getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Asks for the soft keyboard to be shown when this window gains focus.
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
        params.x = 0;
        // A 2000-pixel screen height gives y = 1200. With TOP gravity that is the distance from
        // the top, so the full-width dialog sits in the lower part of the screen.
        params.y = (int) (ScreenUtils.getScreenHeight(getActivity()) * 0.6);
        getDialog().getWindow().setAttributes(params);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateDialog has created the window, so getDialog() returns the dialog and
        // its attributes can be edited in place.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @OnClick(R.id.tvRegular)
    void onRegular() {
        // A quality choice dismisses only when a callback is set; otherwise tvCancelQuality is the
        // only way to close the dialog.
        if (tvCallback != null) {
            tvCallback.onTVQuality(REGULAR_STREAM);
            dismiss();
        }
    }

    @OnClick(R.id.tvMedium)
    void onMedium() {
        if (tvCallback != null) {
            tvCallback.onTVQuality(MEDIUM_STREAM);
            dismiss();
        }
    }

    @OnClick(R.id.tvLow)
    void onLow() {
        if (tvCallback != null) {
            tvCallback.onTVQuality(LOW_STREAM);
            dismiss();
        }
    }

    @OnClick(R.id.tvCancelQuality)
    void onCancel() {
        dismiss();
    }
}
