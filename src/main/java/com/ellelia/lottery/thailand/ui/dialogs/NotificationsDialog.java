/*
 * Shows an untitled, centered dialog with two buttons that the user must answer, and reports the
 * choice. start creates the dialog, stores the callback and shows it. The lifecycle overrides then
 * run in order: onCreate sets the theme, onCreateDialog removes the title and turns off
 * cancelling, onCreateView binds the buttons, and onActivityCreated sets the animation. tvDont and
 * tvAllow clicks reach handleSaveClose through the ButterKnife binding; it sends false or true to
 * the callback and then dismisses. The Unbinder kept in onCreateView is released in onDestroyView.
 */
package com.ellelia.lottery.thailand.ui.dialogs;

import android.app.Dialog;
import android.app.FragmentManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ellelia.lottery.thailand.R;
import com.ellelia.lottery.thailand.ui.base.BaseDialog;

public class NotificationsDialog extends BaseDialog {
    public static final String TAG = NotificationsDialog.class.getSimpleName();

    /**
     * Receives true when tvAllow is clicked and false when tvDont is clicked.
     */
    public interface NotificationsCallback {
        void onResult(Boolean result);
    }

    private Unbinder unbinder;
    /**
     * Set only by start, before show. It may be null, and then a click just dismisses the dialog.
     */
    private NotificationsCallback notificationsCallback;

    public static void start(FragmentManager fm, String tag, NotificationsCallback callback) {
        NotificationsDialog dialog = new NotificationsDialog();
        dialog.setNotificationsCallback(callback);

        dialog.show(fm, tag);
    }

    private void setNotificationsCallback(NotificationsCallback notificationsCallback) {
        this.notificationsCallback = notificationsCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, so it has to run here and not
        // later.
        setStyle(STYLE_NORMAL, R.style.BaseDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window window = dialog.getWindow();
        // requestFeature must be called before content is added to the window, so it runs here,
        // before onCreateView attaches the layout.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);

        // Together with the outside-touch flag, this means neither the back key nor a tap outside
        // closes the dialog; only the two buttons do.
        setCancelable(false);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_notifications, container, false);
        // The Unbinder is kept so that onDestroyView can remove the click listeners.
        unbinder = ButterKnife.bind(this, view);

        getDialog().getWindow().setGravity(Gravity.CENTER);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @OnClick(R.id.tvDont)
    void onDont() {
        handleSaveClose(notificationsCallback, false);
    }

    @OnClick(R.id.tvAllow)
    void onAllow() {
        handleSaveClose(notificationsCallback, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    private void handleSaveClose(NotificationsCallback notificationsCallback, Boolean enabled) {
        // The callback runs inside the try. If it throws, dismiss is skipped, the error is logged,
        // and the dialog stays on screen.
        try {
            if (notificationsCallback != null) {
                notificationsCallback.onResult(enabled);
            }

            super.dismiss();

        } catch (IllegalArgumentException ex) {
            Log.e(NotificationsDialog.TAG, "Error occurred during dismissing of dialog(" + this + ").", ex);
        } catch (Exception ex) {
            Log.e(NotificationsDialog.TAG, "Error occurred during dismissing of dialog(" + this + ").", ex);
        }
    }
}
