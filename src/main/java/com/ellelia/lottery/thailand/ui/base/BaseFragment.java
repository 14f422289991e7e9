/*
 * Gives fragments the same toast, progress, error, connectivity and data-access helpers as
 * BaseActivity by forwarding to the hosting activity, which must be a BaseActivity for the casts
 * to succeed. While the fragment is detached and getActivity is null, the void helpers do nothing,
 * checkInternetConnect returns false and the getters return null, so callers must handle null
 * managers.
 */
package com.ellelia.lottery.thailand.ui.base;

import androidx.fragment.app.Fragment;

import com.ellelia.lottery.thailand.ThaiLotteryApplication;
import com.ellelia.lottery.thailand.data.local.database.DatabaseManager;
import com.ellelia.lottery.thailand.data.local.sharedpreferences.SharedPreferencesManager;
import com.ellelia.lottery.thailand.data.net.NetManager;

public abstract class BaseFragment extends Fragment {

    protected void showToast(final String message) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showToast(message);
        }
    }

    protected void showLongToast(final String message) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showLongToast(message);
        }
    }

    protected void showProgress() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgress();
        }
    }

    protected void hideProgress() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideProgress();
        }
    }

    protected void showError(String message) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showError(message);
        }
    }

    protected boolean checkInternetConnect() {
        // A detached fragment reports no connection and shows no error.
        return getActivity() != null && ((BaseActivity) getActivity()).checkInternetConnect();
    }

    protected NetManager getNetManager() {
        // Reads the NetManager straight from the application, since BaseActivity exposes no getter
        // for it.
        return getActivity() != null ? ((ThaiLotteryApplication) getActivity().getApplication()).getNetManager()
                : null;
    }

    protected DatabaseManager getDatabaseManager() {
        return getActivity() != null ? ((BaseActivity) getActivity()).getDatabaseManager() : null;
    }

    protected SharedPreferencesManager getSharedPreferences() {
        return getActivity() != null ? ((BaseActivity) getActivity()).getSharedPreferences() : null;
    }
}
