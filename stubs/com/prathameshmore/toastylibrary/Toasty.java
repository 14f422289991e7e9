/*
 * Stand-in for the Toasty library (not served): a warning is a plain toast at the given gravity.
 */
package com.prathameshmore.toastylibrary;

import android.content.Context;
import android.widget.Toast;

public class Toasty {
    public Toasty(Context context) {
    }

    public void warningToasty(Context context, String text, int duration, int gravity) {
        Toast toast = Toast.makeText(context, text, duration);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
