/*
 * Stand-in for SVProgressHUD (not served): a small progress dialog over the activity.
 */
package com.bigkoo.svprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class SVProgressHUD {
    private final Context context;
    private Dialog dialog;

    public SVProgressHUD(Context context) {
        this.context = context;
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setCancelable(false);
            dialog.setContentView(new ProgressBar(context));
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismissImmediately() {
        if (dialog != null) dialog.dismiss();
    }
}
