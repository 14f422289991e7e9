/*
 * Shows a full-width share chooser that the user cannot cancel by tapping away, placed 60% of the
 * way down the screen, and reports which of three network codes was picked. start creates the
 * dialog, stores the callback and shows it. onCreate sets the theme, and onCreateDialog removes
 * the title and turns off cancelling. onCreateView then binds the buttons and positions the
 * window, and onActivityCreated sets the animation. The Facebook, Twitter and other buttons pass
 * their code constant to the callback and then dismiss; Cancel only dismisses.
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

public class SocialNetworksDialog extends BaseDialog {
    public static final String TAG = SocialNetworksDialog.class.getSimpleName();

    /**
     * Values passed to onSocialNetwork, one for each share button.
     */
    public static final String FACEBOOK_CODE = "facebook";
    public static final String TWITTER_CODE = "twitter";
    public static final String OTHER_CODE = "otherSocial";

    public interface SocialCallback {
        void onSocialNetwork(String code);
    }

    private SocialCallback socialCallback;

    public static void start(FragmentManager fm, String tag, SocialCallback callback) {
        SocialNetworksDialog dialog = new SocialNetworksDialog();
        dialog.setSocialCallback(callback);

        dialog.show(fm, tag);
    }

    private void setSocialCallback(SocialCallback socialCallback) {
        this.socialCallback = socialCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed in onCreate because setStyle only takes effect before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.BaseDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window window = dialog.getWindow();
        // Has to come before any content is attached to the window, which happens later in
        // onCreateView.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);

        // With setCanceledOnTouchOutside(false), neither the back key nor an outside tap closes
        // the dialog, so the buttons decide when it closes.
        setCancelable(false);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_social_networks, container, false);
        ButterKnife.bind(this, view);

        getDialog().getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Asks for the soft keyboard to be shown whenever this window takes focus.
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
        params.x = 0;
        // With TOP gravity, y is measured from the top edge. A screen height of 2000 pixels gives
        // y = 1200, so the dialog's top sits 60% of the way down; the cast drops any fraction.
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

        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @OnClick(R.id.tvFacebook)
    void onFacebook() {
        // Without a callback this click does nothing and the dialog stays open; tvCancel still
        // closes it.
        if (socialCallback != null) {
            socialCallback.onSocialNetwork(SocialNetworksDialog.FACEBOOK_CODE);
            // dismiss runs after the callback returns, so the callback runs while the dialog is
            // still showing.
            dismiss();
        }
    }

    @OnClick(R.id.tvTwitter)
    void onTwitter() {
        if (socialCallback != null) {
            socialCallback.onSocialNetwork(SocialNetworksDialog.TWITTER_CODE);
            dismiss();
        }
    }

    @OnClick(R.id.tvOther)
    void onOther() {
        if (socialCallback != null) {
            socialCallback.onSocialNetwork(SocialNetworksDialog.OTHER_CODE);
            dismiss();
        }
    }

    @OnClick(R.id.tvCancel)
    void onCancel() {
        dismiss();
    }
}
