/*
 * Shared base for the app's activities: it applies the saved language, offers toast, snackbar and
 * progress helpers, reaches the application's database, preferences and sync managers, and drops
 * the callbacks of registered background tasks on pause. It also runs the lucky-number flow.
 * Between onStart and onStop a local receiver takes broadcasts from FirebasePushReceiver and
 * extracts the number from their JSON. It may then show an alert whose button leads, through a
 * full-screen ad at most once a minute, to the LuckyNumbersDialog. A subclass's ads view is hidden
 * while that dialog is up and restored when it reports closing.
 */
package com.ellelia.lottery.thailand.ui.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.android.gms.ads.AdListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ellelia.lottery.thailand.R;
import com.ellelia.lottery.thailand.ThaiLotteryApplication;
import com.ellelia.lottery.thailand.data.local.database.DatabaseManager;
import com.ellelia.lottery.thailand.data.local.sharedpreferences.SharedPreferencesManager;
import com.ellelia.lottery.thailand.receivers.FirebasePushReceiver;
import com.ellelia.lottery.thailand.ui.ads.AdsManager;
import com.ellelia.lottery.thailand.ui.dialogs.ILuckyNumbersDialogs;
import com.ellelia.lottery.thailand.ui.dialogs.LuckyNumbersDialog;
import com.ellelia.lottery.thailand.ui.utils.SnackbarUtils;
import com.ellelia.lottery.thailand.ui.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity implements ILuckyNumbersDialogs {

    public static final String TAG = "DEBUG_TAG";


    public static final String SHARED_LUCKY_NUMBER = "shared_lucky_number_data";
    public static final String SHARED_PREFERENCE_ACTIVITY = "shared_lucky_number_data";
    /**
     * Must equal the extra name FirebasePushReceiver puts on its broadcast, or the receiver finds
     * no data.
     */
    public static final String BROADCAST_LUCKY_NUMBER_DATA = "lucky_number_data";

    private SVProgressHUD hudLoading;
    private SVProgressHUD hudSync;
    protected AdsManager adsManager;
    private AdListener mainMenuGoogleAdListener;

    /**
     * Tasks added here lose their callbacks and are forgotten in onPause.
     */
    private List<BaseTask> taskList = new ArrayList<>();
    private ProgressDialog progressDialog;
    private Snackbar syncSnackbar;
    private LuckyNumbersDialog dialog;

    /**
     * Starts empty, which showLuckyNumberDialog treats as nothing to show.
     */
    private String mLuckyNumber = "";
    private boolean isShowLuckyNumber = true;
    private View adsView;
    private Boolean isLuckyNumberArrive = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        hudSync = new SVProgressHUD(this);
        dialog = new LuckyNumbersDialog();
        adsManager = ((ThaiLotteryApplication) getApplication()).getAdManager();
        // The locale is applied before super.onCreate, so resources loaded while the activity is
        // created, including layouts that subclasses inflate, use the saved language.
        updateLocale();
        // Only builds the listener; the listener refers to hudLoading, which is assigned at the
        // end of this method, before any ad load can call back.
        initAdsFullScreen();
        super.onCreate(savedInstanceState);
        hudLoading = new SVProgressHUD(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        hideProgress();
        if (taskList != null && taskList.size() > 0) {
            for (BaseTask task : taskList) {
                // Tasks keep running, but with no callback their results and errors are discarded,
                // so nothing reaches the paused activity.
                task.clearCallback();
            }
            taskList.clear();
        }
    }

    protected void addTask(BaseTask task) {
        if (task != null) {
            taskList.add(task);
        }
    }


    private void updateLocale() {
        String lang = ((ThaiLotteryApplication) this.getApplication()).getSharedPrefManager().getLanguage();
        Resources res = this.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // The stored language code is lower-cased, so for example "TH" becomes the locale "th".
        conf.locale = new Locale(lang.toLowerCase());
        res.updateConfiguration(conf, dm);
    }

    protected void updateLanguage() {
        // Recreating runs onCreate again, which reapplies the locale from preferences.
        this.recreate();
    }

    protected void showToast(final String message) {
        // Posted to the UI thread so it can be called from background work; an empty message shows
        // nothing.
        runOnUiThread(() -> {
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.showShortMessage(this, message);
            }
        });
    }

    protected void showLongToast(final String message) {
        runOnUiThread(() -> {
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.showLongMessage(this, message);
            }
        });
    }

    protected void showSnackbarProgress(View root, String action) {
        if (syncSnackbar != null) {
            syncSnackbar.dismiss();
        }

        // Indefinite length: the snackbar stays until hideSnackbarProgress dismisses it.
        syncSnackbar = Snackbar.make(root, TextUtils.isEmpty(action) ? getString(R.string.commonPleaseWait) : action, Snackbar.LENGTH_INDEFINITE);
        View containerLayout = syncSnackbar.getView();
        ViewGroup textParent = (ViewGroup) containerLayout.findViewById(R.id.snackbar_text).getParent();
        ProgressBar progressBar = new ProgressBar(this);
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorSnackbarWhite), PorterDuff.Mode.SRC_IN);
        // Inserting at index 0 of the text view's parent puts the white-tinted spinner before the
        // message.
        textParent.addView(progressBar, 0);
        syncSnackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorSnackbarBlue));
        syncSnackbar.show();
    }

    protected void showProgress() {
        showProgress(getString(R.string.commonPleaseWait));
    }

    protected void showError(String message) {
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.errorUnknown);
        }
        // Uses the window's root view as the snackbar anchor, so no layout reference is needed.
        View root = getWindow().getDecorView().getRootView();
        SnackbarUtils.showLongColored(root, message, getResources().getColor(R.color.colorSnackbarError));
    }

    protected void showSyncProgress(View view) {
        // Unlike showSnackbarProgress, any snackbar already held in syncSnackbar is not dismissed
        // before the field is replaced.
        syncSnackbar = Snackbar.make(view, getString(R.string.mainSyncing), Snackbar.LENGTH_INDEFINITE);
        View containerLayout = syncSnackbar.getView();
        ViewGroup textParent = (ViewGroup) containerLayout.findViewById(R.id.snackbar_text).getParent();
        ProgressBar progressBar = new ProgressBar(this);
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorSnackbarWhite), PorterDuff.Mode.SRC_IN);
        textParent.addView(progressBar, 0);
        syncSnackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorSnackbarBlue));
        syncSnackbar.show();
    }

    protected void hideSnackbarProgress() {
        if (hudSync != null && hudSync.isShowing()) {
            try {
                // Waits half a second on the calling thread before dismissing; the finally block
                // dismisses the HUD even if the wait is interrupted.
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                hudSync.dismissImmediately();
            }
        }

        if (syncSnackbar != null && syncSnackbar.isShown()) {
            syncSnackbar.dismiss();
        }
    }

    protected void showProgress(String message) {
        if (!TextUtils.isEmpty(message)) {
            // The dialog is created once; each call shows it with the message given.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                // Not cancelable, so it stays until hideProgress, also called from onPause, hides
                // it.
                progressDialog.setCancelable(false);
            }
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    protected void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected boolean checkInternetConnect() {
        boolean isInternet = isInternetConnect();
        if (!isInternet) {
            showError(getString(R.string.errorInternet));
        }
        return isInternet;
    }

    protected boolean isInternetConnect() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) return false;

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    protected DatabaseManager getDatabaseManager() {
        return ((ThaiLotteryApplication) getApplication()).getDatabaseManager();
    }

    protected SharedPreferencesManager getSharedPreferences() {
        return ((ThaiLotteryApplication) getApplication()).getSharedPrefManager();
    }


    protected void syncLotteries() {
        ((ThaiLotteryApplication) getApplication()).getSyncManager().lotteriesSync();
    }

    protected void sendNotificationsToken() {
        ((ThaiLotteryApplication) getApplication()).getSyncManager().sendDeviceToken();
    }

    protected void stopSync() {
        ((ThaiLotteryApplication) getApplication()).getSyncManager().stop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while started, so lucky-number broadcasts sent while the activity is
        // stopped never reach it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter(FirebasePushReceiver.BROADCAST_LUCKY_NUMBER)
        );
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    // whether an arriving lucky number is shown right away
    public void enableLuckyNumber(Boolean isShow) {
        this.isShowLuckyNumber = isShow;
    }

    public String getLuckyNumber() {
        return mLuckyNumber;
    }

    public Boolean getIsLuckyNumberArrive() {
        return isLuckyNumberArrive;
    }

    // if isShowLuckyNumber is true shows dialog
    protected void showLuckyNumberIfConditionTrue(String luckyNumber) {
        // The number and arrival flag are stored even when showing is disabled, so getLuckyNumber
        // and getIsLuckyNumberArrive still report it.
        mLuckyNumber = luckyNumber;
        isLuckyNumberArrive = true;
        if (isShowLuckyNumber) {
            showLuckyNumberFlow();
        }
    }

    protected void showLuckyNumberWithAlertDialogAndSetIt(String luckyNumber) {
        // Ignores isShowLuckyNumber and leaves isLuckyNumberArrive unchanged.
        mLuckyNumber = luckyNumber;
        showLuckyNumberFlow();
    }

    protected void showLuckyNumberFlow() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.lucky_number_arrive);
        // The lambda's dialog parameter is this AlertDialog, not the LuckyNumbersDialog field it
        // shadows.
        builder.setPositiveButton(R.string.show_me, (dialog, id) -> {
            showFullScreenAds();
            dialog.dismiss();
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    // our handler for received data from firebase
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle b = intent.getExtras();
            if (b == null) {
                return;
            }
            // Reads the JSON text FirebasePushReceiver put under this key; missing extras or a
            // missing string end here silently.
            String msg = b.getString(BROADCAST_LUCKY_NUMBER_DATA);
            if (msg == null) {
                return;
            }
            Log.d("MYLOG", "broadcast lucky number = " + msg);
            String luckyNumber = getLuckyNumberFromJson(msg);
            // An unparsable payload yields "", which still raises the alert, but the flow then
            // stops at showLuckyNumberDialog without a dialog.
            showLuckyNumberIfConditionTrue(luckyNumber);
        }
    };

    private String getLuckyNumberFromJson(String msg) {
        try {
            JSONObject json = new JSONObject(msg);
            // toString turns any JSON value into text, so {"lucky": 123} gives "123"; malformed
            // JSON or a missing key throws and lands in the catch.
            return json.get(FirebasePushReceiver.KEY_LUCKY).toString();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return "";
        }
    }

    protected void showLuckyNumberDialog(String number) {
        if (number == null || number.isEmpty()) {
            return;
        }

        // The one dialog instance gets the new numbers each time; if it is already visible, only
        // its data is set, with no sound and no second show.
        dialog.setLuckyNumbers(number);
        dialog.setDelegate(this);
        if (!dialog.isVisible()) {
            turnOffAds();
            playMusicNotification();
            dialog.show(this.getSupportFragmentManager(), null);
        }
    }

    private void initAdsFullScreen() {
        mainMenuGoogleAdListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The loading HUD from showFullScreenAds is dismissed once the ad is ready or has
                // failed.
                hudLoading.dismissImmediately();
                adsManager.showGoogleAd();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The lucky number appears only after the ad is closed or fails to load, so each
                // branch of the ad flow ends at the dialog.
                showLuckyNumber();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                hudLoading.dismissImmediately();
                showLuckyNumber();
            }
        };
    }

    private void showLuckyNumber() {
        showLuckyNumberDialog(mLuckyNumber);
    }

    private void showFullScreenAds() {
        Long lastShow = ((ThaiLotteryApplication) getApplication()).getLastShow();
        if (lastShow != null) {
            // Within a minute of the last ad, the ad is skipped: a show 30,000 ms ago gives 30000
            // <= 60000, so the dialog opens at once; a null time means no ad has been shown yet.
            if (System.currentTimeMillis() - lastShow <= 60000) {
                showLuckyNumber();
                return;
            }
        }
        hudLoading.show();
        // The time is recorded right after the load is requested, so a failed load also starts the
        // one-minute window.
        adsManager.loadGoogleAd(mainMenuGoogleAdListener);
        ((ThaiLotteryApplication) getApplication()).setLastShowBySystemTime();
    }

    private void turnOffAds() {
        // Nothing to hide until a subclass passes its ads view to setAdsView.
        if (adsView == null) return;
        adsView.setVisibility(View.GONE);
    }

    private void turnOnAds() {
        if (adsView == null) return;
        adsView.setVisibility(View.VISIBLE);
    }

    private void playMusicNotification() {
        MediaPlayer mp = MediaPlayer.create(this, R.raw.lucky);
        mp.setLooping(false);
        mp.setVolume(1, 1);
        // The player is released once it has played.
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();
    }

    protected void setAdsView(View adsView) {
        this.adsView = adsView;
    }

    @Override
    public void luckyNumberDialogClosed() {
        // Called by LuckyNumbersDialog through the delegate set in showLuckyNumberDialog; restores
        // the ads view that showing the dialog hid.
        turnOnAds();
    }
}
