package com.ellelia.lottery.thailand.ui.base;

import androidx.fragment.app.Fragment;

import com.ellelia.lottery.thailand.ThaiLotteryApplication;
import com.ellelia.lottery.thailand.data.local.database.DatabaseManager;
import com.ellelia.lottery.thailand.data.local.sharedpreferences.SharedPreferencesManager;
import com.ellelia.lottery.thailand.data.net.NetManager;

/**
 * Forwards to the host activity, which must be a BaseActivity or the cast throws. When detached,
 * methods do nothing or return false or null.
 */
public abstract class BaseFragment extends Fragment {

    protected void showToast(final String message) {
        if (getLifecycleActivity() != null) {
            ((BaseActivity) getLifecycleActivity()).showToast(message);
        }
    }

    protected void showLongToast(final String message) {
        if (getLifecycleActivity() != null) {
            ((BaseActivity) getLifecycleActivity()).showLongToast(message);
        }
    }

    protected void showProgress() {
        if (getLifecycleActivity() != null) {
            ((BaseActivity) getLifecycleActivity()).showProgress();
        }
    }

    protected void hideProgress() {
        if (getLifecycleActivity() != null) {
            ((BaseActivity) getLifecycleActivity()).hideProgress();
        }
    }

    protected void showError(String message) {
        if (getLifecycleActivity() != null) {
            ((BaseActivity) getLifecycleActivity()).showError(message);
        }
    }

    protected boolean checkInternetConnect() {
        // A detached fragment reports no connection, and no error is shown.
        return getLifecycleActivity() != null && ((BaseActivity) getLifecycleActivity()).checkInternetConnect();
    }

    protected NetManager getNetManager() {
        // Taken from the application directly, since BaseActivity exposes no NetManager.
        return getLifecycleActivity() != null ? ((ThaiLotteryApplication) getLifecycleActivity().getApplication()).getNetManager()
                : null;
    }

    protected DatabaseManager getDatabaseManager() {
        // Null while detached, so callers must check.
        return getLifecycleActivity() != null ? ((BaseActivity) getLifecycleActivity()).getDatabaseManager() : null;
    }

    protected SharedPreferencesManager getSharedPreferences() {
        return getLifecycleActivity() != null ? ((BaseActivity) getLifecycleActivity()).getSharedPreferences() : null;
    }
}
