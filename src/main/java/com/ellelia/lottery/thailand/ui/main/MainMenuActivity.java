/*
 * Runs the main menu screen. Its buttons open history, the scanner, a TV quality dialog, a
 * language dialog and an external store page, and a last-draw button that may show an interstitial
 * ad first. While the screen is started, three broadcast receivers react to sync start, error and
 * completion: they show progress, show error messages, or queue a lottery reload when an update is
 * flagged. The ad listener built in onCreate shows the ad once it loads and opens MainActivity
 * after the ad closes or fails to load. On creation, the screen reads a lucky number that the
 * splash screen stored in shared preferences.
 */
package com.ellelia.lottery.thailand.ui.main;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ellelia.lottery.thailand.R;
import com.ellelia.lottery.thailand.ThaiLotteryApplication;
import com.ellelia.lottery.thailand.data.models.Lottery;
import com.ellelia.lottery.thailand.ui.base.BaseActivity;
import com.ellelia.lottery.thailand.ui.base.BaseTask;
import com.ellelia.lottery.thailand.ui.dialogs.LanguageDialog;
import com.ellelia.lottery.thailand.ui.dialogs.TVQualityDialog;
import com.ellelia.lottery.thailand.ui.history.HistoryActivity;
import com.solrinex.scanner.ScannerActivity;

import java.util.List;

public class MainMenuActivity extends BaseActivity {

    /**
     * Log tag used when opening the language dialog fails.
     */
    public static final String TAG = "NOTIFY";
    /**
     * Milliseconds (60000, one minute) within which another last-draw tap skips the ad.
     */
    public static final long TIME_ADS_INTERVAL = 60000;

    /**
     * Shown while an ad loads and dismissed in both onAdLoaded and onAdFailedToLoad.
     */
    private SVProgressHUD hudLoading;
    private SyncCompleteListener syncCompleteListener;
    private SyncErrorListener syncErrorListener;
    private SyncStartListener syncStartListener;
    private AdListener mainMenuGoogleAdListener;

    public static void start(@NonNull final Context context) {
        final Intent intent = new Intent(context, MainMenuActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        // Binding must follow setContentView so the @OnClick ids exist in the inflated layout.
        ButterKnife.bind(this);
        hudLoading = new SVProgressHUD(this);
        // The ad listener must exist before any tap, because showAdsAndStartLastDrawOnlyAfter
        // passes this field to loadGoogleAd.
        initAdsListeners();
        initLuckyNumberBackground();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Receivers are created fresh on each start and removed in onStop, so sync broadcasts
        // reach the menu only while it is started.
        initSyncListeners();
    }

    @Override
    protected void onStop() {
        unregisterSyncListeners();
        super.onStop();
    }

    @OnClick(R.id.mmHistory)
    void onHistory() {
        HistoryActivity.start(this);
    }

    @OnClick(R.id.mmLastDraw)
    void onLastDraw() {
        showAdsAndStartLastDrawOnlyAfter();
    }

    @OnClick(R.id.mmScanner)
    void onScanner() {
        ScannerActivity.Companion.start(this);
    }

    // Skips the interstitial ad if one was shown within the last TIME_ADS_INTERVAL.
    private void showAdsAndStartLastDrawOnlyAfter() {
        Long lastShow = ((ThaiLotteryApplication) getApplication()).getLastShow();
        // Example: a last show 30000 ms ago gives 30000 <= 60000, so MainActivity opens at once;
        // 90000 ms ago takes the ad branch, as does a null lastShow.
        if (lastShow != null && System.currentTimeMillis() - lastShow <= TIME_ADS_INTERVAL) {
            MainActivity.start(this);
        } else {
            hudLoading.show();
            // The rest of the flow continues in mainMenuGoogleAdListener; the last-show time is
            // stamped when the load is requested, so a failed load also starts the interval.
            adsManager.loadGoogleAd(mainMenuGoogleAdListener);
            ((ThaiLotteryApplication) getApplication()).setLastShowBySystemTime();
        }
    }

    @OnClick(R.id.mmWatch)
    void onWatch() {
        // TVStreamListener receives the URL of the chosen stream quality.
        TVQualityDialog.start(getFragmentManager(), TVQualityDialog.TAG, new TVStreamListener());
    }

    @OnClick(R.id.mmLanguage)
    void onLanguage() {
        // Showing a dialog after the activity's state has been saved throws IllegalStateException;
        // here that is logged and the tap does nothing.
        try {
            LanguageDialog.start(getFragmentManager(), LanguageDialog.TAG, new LanguageListener());
        } catch (IllegalStateException e) {
            Log.e(TAG, "Error occurred during opening of dialog(" + this + ").", e);
        }
    }

    @OnClick(R.id.customBunner)
    void onCustomBunnerClick() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.findlottery"));
        startActivity(browserIntent);
    }

    private void initSyncListeners() {
        syncCompleteListener = new SyncCompleteListener();
        syncErrorListener = new SyncErrorListener();
        syncStartListener = new SyncStartListener();
        // These action strings must match the actions the sync code broadcasts, or the receivers
        // never fire.
        registerReceiver(syncCompleteListener, new IntentFilter("sync_action_complete"));
        registerReceiver(syncErrorListener, new IntentFilter("sync_action_error"));
        registerReceiver(syncStartListener, new IntentFilter("sync_action_start"));
    }

    private void unregisterSyncListeners() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that is recorded to Crashlytics instead of crashing.
        try {
            unregisterReceiver(syncCompleteListener);
            unregisterReceiver(syncErrorListener);
            unregisterReceiver(syncStartListener);
        } catch (IllegalArgumentException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void initAdsListeners() {
        mainMenuGoogleAdListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The HUD is dismissed before the ad is shown so it does not stay on top of it.
                hudLoading.dismissImmediately();
                // The lucky number is disabled while the ad is up; onAdsFinished and the failure
                // path both call enableLuckyNumber(true).
                enableLuckyNumber(false);
                adsManager.showGoogleAd();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                onAdsFinished();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                String reason;
                // The error code is turned into text only for the Crashlytics report; an unlisted
                // code gets a generic reason.
                switch (errorCode) {
                    case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                        reason = "Something happened internally; for instance, " +
                                "an invalid response was received from the ad server.";
                        break;
                    case AdRequest.ERROR_CODE_INVALID_REQUEST:
                        reason = "The ad request was invalid; for instance, " +
                                "the ad unit ID was incorrect.";
                        break;
                    case AdRequest.ERROR_CODE_NETWORK_ERROR:
                        reason = " The ad request was unsuccessful due to network " +
                                "connectivity.";
                        break;
                    case AdRequest.ERROR_CODE_NO_FILL:
                        reason = " The ad request was successful, but no ad was " +
                                "returned due to lack of ad inventory.";
                        break;
                    default:
                        reason = "Unknown ads error";
                }

                FirebaseCrashlytics.getInstance()
                        .recordException(new Exception("Google ads: Fail to google add: " + reason));
                // On failure, the user still reaches the results: the HUD closes, the lucky number
                // is re-enabled and MainActivity opens without a lucky number.
                hudLoading.dismissImmediately();
                enableLuckyNumber(true);
                MainActivity.start(MainMenuActivity.this);
            }
        };
    }

    private void initLuckyNumberBackground() {
        // Mode 0 is MODE_PRIVATE. The file and key match SplashActivity.saveLuckyNumber, which
        // stores an empty string when no number arrived, so an empty value means nothing to show.
        SharedPreferences settings = getSharedPreferences("shared_lucky_number_data", 0);
        String luckyNumber = settings.getString("shared_lucky_number_data", "");
        if (!luckyNumber.isEmpty()) {
            showLuckyNumberIfConditionTrue(luckyNumber);
        }
    }

    private void onAdsFinished() {
        // The arrival flag is read first, then the lucky number is re-enabled, then MainActivity
        // opens with getLuckyNumber() only when the flag was set.
        boolean isLuckyNumberArrive = getIsLuckyNumberArrive();
        enableLuckyNumber(true);
        if (isLuckyNumberArrive) {
            MainActivity.start(MainMenuActivity.this, getLuckyNumber());
        } else {
            MainActivity.start(MainMenuActivity.this);
        }
    }

    private class SyncStartListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            showSyncProgress(getWindow().getDecorView());
        }
    }

    private class SyncErrorListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent yields an empty detail; the generic syncing error is shown first, then
            // the detail.
            String errorMsg = intent != null ?
                    intent.getStringExtra("sync_error_key") : "";
            showError(getString(R.string.mainSyncingError));
            showError(errorMsg);
        }
    }

    private class SyncCompleteListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            hideSnackbarProgress();
            // A null intent or a missing extra counts as no update, so only a true flag queues the
            // reload task.
            boolean isUpdate = intent != null ?
                    intent.getBooleanExtra("sync_update_key", false) : false;
            if (isUpdate) {
                addTask(new BaseTask<>(new LoadLotteriesListener(), MainMenuActivity.this));
            }
        }
    }

    private class LoadLotteriesListener implements BaseTask.TaskCallback<List<Lottery>> {
        @Override
        public List<Lottery> onBackgroundExecute() {
            return getDatabaseManager().loadLotteries();
        }

        @Override
        public void onResult(List<Lottery> lotteries) {
        }

        @Override
        public void onError(String error) {
            showError(error);
        }
    }

    protected class TVStreamListener implements TVQualityDialog.TVCallback {
        /**
         * The MIME type lets the system offer apps that can play mp4 video for the URL.
         */
        private static final String VIDEO_TYPE = "video/mp4";

        @Override
        public void onTVQuality(@NonNull final String url) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The data and type are set together because setData clears any type and setType
            // clears any data.
            intent.setDataAndType(Uri.parse(url), VIDEO_TYPE);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Reached when no installed app handles an mp4 URL.
                showError(getResources().getString(R.string.mediaPlayerInstallError));
            }
        }
    }

    protected class LanguageListener implements LanguageDialog.LanguageCallback {

        @Override
        public void onLanguage(@NonNull final String language) {
            // Only "thai" and "english" are handled: each stores TH or EN and calls
            // updateLanguage, and any other value changes nothing.
            switch (language) {
                case "thai":
                    getSharedPreferences().setLanguage("TH");
                    updateLanguage();
                    break;
                case "english":
                    getSharedPreferences().setLanguage("EN");
                    updateLanguage();
                    break;
            }
        }
    }
}
