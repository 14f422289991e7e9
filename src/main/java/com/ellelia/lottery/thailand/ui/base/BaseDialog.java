package com.ellelia.lottery.thailand.ui.base;

import android.app.DialogFragment;

/**
 * Base of the older screens' dialogs, shown through the activity's framework FragmentManager.
 */
public abstract class BaseDialog extends DialogFragment {
}
