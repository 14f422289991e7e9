/*
 * A framework DialogFragment. start builds it, stores the callback and shows it under the given
 * tag. In onCreateView ButterKnife wires three text views to the click handlers. Thai and English
 * go through choose, which reports the choice and then dismisses; Cancel only dismisses.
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellelia.lottery.thailand.R;
import com.ellelia.lottery.thailand.ui.base.BaseDialog;

/**
 * Non-cancelable dialog for choosing the language. The choice, "thai" or "english", goes to the
 * callback given to start.
 */
public class LanguageDialog extends BaseDialog {
    public static final String TAG = LanguageDialog.class.getSimpleName();

    public static final String THAI = "thai";
    public static final String ENGLISH = "english";

    public interface LanguageCallback {
        void onLanguage(String language);
    }

    private LanguageCallback languageCallback;

    public static void start(FragmentManager fm, String tag, LanguageCallback callback) {
        LanguageDialog dialog = new LanguageDialog();
        dialog.setLanguageCallback(callback);

        dialog.show(fm, tag);
    }

    private void setLanguageCallback(LanguageCallback languageCallback) {
        this.languageCallback = languageCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only before the dialog is created, so the BaseDialog theme is set
        // here in onCreate.
        setStyle(STYLE_NORMAL, R.style.BaseDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window window = dialog.getWindow();
        // A window feature must be requested before the dialog's content is set, so this runs
        // here, before the view from onCreateView is installed.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);

        // Setting the fragment non-cancelable also blocks the back key, which the outside-touch
        // setting above does not cover.
        setCancelable(false);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_language, container, false);
        ButterKnife.bind(this, view);

        getDialog().getWindow().setGravity(Gravity.CENTER);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @OnClick(R.id.tvThai)
    void onThai() {
        choose(THAI);
    }

    @OnClick(R.id.tvEnglish)
    void onEnglish() {
        choose(ENGLISH);
    }

    @OnClick(R.id.tvCancel)
    void onCancel() {
        dismiss();
    }

    private void choose(String language) {
        // Only start sets languageCallback, so a dialog the framework recreates has none. The
        // choice then just closes the dialog.
        if (languageCallback != null) {
            languageCallback.onLanguage(language);
        }
        dismiss();
    }
}
