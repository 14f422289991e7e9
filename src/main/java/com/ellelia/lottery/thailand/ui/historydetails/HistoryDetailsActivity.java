/*
 * Shows the full prize results of one stored lottery draw and lets the user share a screenshot of
 * them. The start helper puts a lottery id in the intent; each resume reads it back, loads the
 * draw from the database on a BaseTask and fills the date, the single-number rows and the number
 * grids. The share button opens a dialog whose choice is kept in the static socialCode. Once both
 * storage permissions are held, either at once or after the permission prompt, a SocialPostTask
 * captures the screenshot container, writes it as a PNG and sends its content URI to the chosen
 * app or to any app that accepts images.
 */
package com.ellelia.lottery.thailand.ui.historydetails;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ellelia.lottery.thailand.R;
import com.ellelia.lottery.thailand.data.models.Lottery;
import com.ellelia.lottery.thailand.data.models.Prize;
import com.ellelia.lottery.thailand.data.models.PrizeNumbersList;
import com.ellelia.lottery.thailand.ui.ExpandableHeightGridView;
import com.ellelia.lottery.thailand.ui.base.BaseActivity;
import com.ellelia.lottery.thailand.ui.base.BaseTask;
import com.ellelia.lottery.thailand.ui.dialogs.SocialNetworksDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * The ad banner lives as long as the activity: it is loaded in onCreate and destroyed in
 * onDestroy.
 */
public class HistoryDetailsActivity extends BaseActivity {

    // //////////////////////////////////////////////////////////////////////////
    // Permissions
    // //////////////////////////////////////////////////////////////////////////

    private static final String READ_EXT_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String WRITE_EXT_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult only starts the share
     * when the result carries this same code.
     */
    private static final int STORAGE_CODE = 888;
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;

    // //////////////////////////////////////////////////////////////////////////
    // Private class
    // //////////////////////////////////////////////////////////////////////////
    private class SocialListener implements SocialNetworksDialog.SocialCallback {

        /**
         * Stores the chosen code before anything else, because the share task may start later from
         * onRequestPermissionsResult and reads the target from the static field, not from this
         * call.
         */
        @Override
        public void onSocialNetwork(String code) {
            HistoryDetailsActivity.socialCode = code;
            String[] permissions = new String[]{READ_EXT_STORAGE, WRITE_EXT_STORAGE};
            if (isGrantedPermissions(permissions)) {
                addTask(new BaseTask<>(new SocialPostTask(), HistoryDetailsActivity.this));
            } else {
                // Without both permissions the share waits for the prompt;
                // onRequestPermissionsResult starts the same task if its check then passes, and
                // nothing happens otherwise.
                ActivityCompat.requestPermissions(HistoryDetailsActivity.this,
                        new String[]{WRITE_EXT_STORAGE, READ_EXT_STORAGE}, STORAGE_CODE);
            }
        }
    }

    /**
     * Loads one draw by id off the main thread and fills the screen with it; a missing row shows
     * an error toast and closes the activity, since there is nothing to display.
     */
    private class LoadLotteryListener implements BaseTask.TaskCallback<Lottery> {

        private Integer lotteryId;

        LoadLotteryListener(Integer lotteryId) {
            this.lotteryId = lotteryId;
        }

        @Override
        public Lottery onBackgroundExecute() {
            return getDatabaseManager().loadLotteryById(lotteryId);
        }

        @Override
        public void onResult(Lottery lottery) {
            if (lottery != null) {
                fillUI(lottery);
            } else {
                showToast(getString(R.string.errorCantLoadLotteryDetails));
                finish();
            }
        }

        @Override
        public void onError(String error) {
            showError(error);
        }
    }

    /**
     * Captures the screenshot container when constructed, saves it in the background and, in
     * onResult, routes the file URI by socialCode. The progress snackbar shown in the constructor
     * is hidden in both onResult and onError.
     */
    private class SocialPostTask implements BaseTask.TaskCallback<Uri> {

        private static final String IMAGE_TYPE = "image/*";
        private static final String FILE_PREFIX = "thai_lottery_share_image_";
        private static final String PNG_EXTENSION = ".png";
        /**
         * Appended to the app id to form the FileProvider authority, which has to match the
         * provider declared in the manifest or getUriForFile throws.
         */
        private static final String AUTHORITY_PROVIDER = ".provider";

        private static final String TWITTER_PACKAGE_NAME = "com.twitter.android";
        private static final String FACEBOOK_ORCA_PACKAGE_NAME = "com.facebook.orca";
        private static final String FACEBOOK_KATANA_PACKAGE_NAME = "com.facebook.katana";
        private static final String FACEBOOK_EXAMPLE_PACKAGE_NAME = "com.example.facebook";
        /**
         * Candidate packages for the second target, tried in this order by getFacebookPackageName.
         */
        private static final String FACEBOOK_ANDROID_PACKAGE_NAME = "com.facebook.android";

        /**
         * Copy of the drawing cache taken on the main thread; null when the view had no cache.
         */
        private final Bitmap bm;

        SocialPostTask() {
            showSnackbarProgress(scrollView, getString(R.string.mainCreateScreenshot));
            // The view is drawn here, on the main thread; the background step only writes the
            // file. A view with no drawing cache leaves no bitmap, which that step reports.
            llScreenshotContainer.setDrawingCacheEnabled(true);
            Bitmap cache = llScreenshotContainer.getDrawingCache();
            bm = cache == null ? null : Bitmap.createBitmap(cache);
            llScreenshotContainer.setDrawingCacheEnabled(false);
        }

        @Override
        public Uri onBackgroundExecute() {
            Uri screenshotUri = null;
            try {
                // The file goes under the app's own external Pictures folder; the millisecond
                // timestamp in the name gives each share its own file.
                File screenshotFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        FILE_PREFIX + System.currentTimeMillis() + PNG_EXTENSION);

                FileOutputStream out = new FileOutputStream(screenshotFile);
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bm.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
                // The bitmap is recycled once written, so one task instance can save it only once.
                bm.recycle();

                screenshotUri = FileProvider.getUriForFile(HistoryDetailsActivity.this,
                        "com.ellelia.lottery.thailand" + AUTHORITY_PROVIDER, screenshotFile);

            } catch (Exception e) {
                // Any failure, including a null bitmap, is recorded to Crashlytics and leaves the
                // URI null, which onResult turns into the screenshot error.
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            return screenshotUri;
        }

        @Override
        public void onResult(Uri screenshotUri) {
            hideSnackbarProgress();

            if (screenshotUri == null) {
                showError(getString(R.string.mainErrorScreenshot));
                return;
            }

            // Only the three known codes act; any other value ends the task with no share and no
            // message.
            switch (HistoryDetailsActivity.socialCode) {
                case "twitter":
                    postTwitter(screenshotUri);
                    break;
                case "facebook":
                    postFacebook(screenshotUri);
                    break;
                case "otherSocial":
                    postOther(screenshotUri);
                    break;
            }
        }

        @Override
        public void onError(String error) {
            hideSnackbarProgress();
            showError(error);
        }

        /**
         * Generic share: no package is set, so the system resolves any app that handles image
         * sends; the read-URI flag lets that app open the FileProvider content URI.
         */
        private void postOther(Uri uri) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType(IMAGE_TYPE);

            try {
                startActivity(intent);
            } catch (android.content.ActivityNotFoundException ex) {
                showError(getString(R.string.mainOthersNotFound));
            }
        }

        /**
         * Targets one package directly; the install check comes first so a missing app gets the
         * not-installed message, while ActivityNotFoundException covers an installed app that does
         * not accept the send.
         */
        private void postTwitter(Uri uri) {
            boolean isInstalled = isPackageInstalled(TWITTER_PACKAGE_NAME);
            if (isInstalled && uri != null) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setPackage(TWITTER_PACKAGE_NAME);
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType(IMAGE_TYPE);

                try {
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException ex) {
                    showError(getString(R.string.mainTwitterNotFound));
                }
            } else {
                showError(getString(R.string.mainTwitterNotInstall));
            }
        }

        /**
         * An empty name from getFacebookPackageName means none of the four packages is installed.
         */
        private void postFacebook(Uri uri) {
            String fbPackageName = getFacebookPackageName();
            if (TextUtils.isEmpty(fbPackageName)) {
                showError(getString(R.string.mainFacebookNotInstall));
            } else {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setPackage(fbPackageName);
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType(IMAGE_TYPE);
                try {
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException ex) {
                    showError(getString(R.string.mainFacebookNotFound));
                }
            }
        }

        /**
         * Returns the first installed package in the listed order, so with two installed the
         * earlier one wins; returns an empty string when none is found.
         */
        private String getFacebookPackageName() {
            String result = "";
            if (isPackageInstalled(FACEBOOK_ORCA_PACKAGE_NAME)) {
                result = FACEBOOK_ORCA_PACKAGE_NAME;
            } else if (isPackageInstalled(FACEBOOK_KATANA_PACKAGE_NAME)) {
                result = FACEBOOK_KATANA_PACKAGE_NAME;
            } else if (isPackageInstalled(FACEBOOK_EXAMPLE_PACKAGE_NAME)) {
                result = FACEBOOK_EXAMPLE_PACKAGE_NAME;
            } else if (isPackageInstalled(FACEBOOK_ANDROID_PACKAGE_NAME)) {
                result = FACEBOOK_ANDROID_PACKAGE_NAME;
            }
            return result;
        }

        /**
         * A lookup that throws NameNotFoundException counts as not installed; any successful
         * lookup counts as installed.
         */
        private boolean isPackageInstalled(String packageName) {
            boolean result;
            try {
                getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
                result = true;
            } catch (PackageManager.NameNotFoundException e) {
                result = false;
            }
            return result;
        }

    }

    // //////////////////////////////////////////////////////////////////////////
    // Members
    // //////////////////////////////////////////////////////////////////////////

    private static final int BUDDHIST_YEAR = 543;
    /**
     * Intent extra holding the lottery id; written by start and read in onResume, with 0 when
     * absent.
     */
    public static final String LOTTERY_KEY = "lottery_key";

    @BindView(R.id.scrollView) ScrollView scrollView;

    @BindView(R.id.tvResultsDate) TextView tvResultsDate;

    @BindView(R.id.tv1PrizeValue) TextView tv1PrizeValue;
    @BindView(R.id.tv1TicketNumber) TextView tv1TicketNumber;

    @BindView(R.id.tv2PrizeValue) TextView tv2PrizeValue;
    @BindView(R.id.tv2TicketNumber) TextView tv2TicketNumber;

    @BindView(R.id.tv3PrizeValue) TextView tv3PrizeValue;
    @BindView(R.id.tv3TicketNumber) TextView tv3TicketNumber;

    @BindView(R.id.tv4PrizeValue) TextView tv4PrizeValue;
    @BindView(R.id.tv4TicketNumber) TextView tv4TicketNumber;

    @BindView(R.id.tv5PrizeValue) TextView tv5PrizeValue;
    @BindView(R.id.tv5TicketNumber) TextView tv5TicketNumber;

    @BindView(R.id.tv2OtherPrizeValue) TextView tv2OtherPrizeValue;
    @BindView(R.id.gv2OtherPrizesTickets) ExpandableHeightGridView prize2Grid;

    @BindView(R.id.tv3OtherPrizeValue) TextView tv3OtherPrizeValue;
    @BindView(R.id.gv3OtherPrizesTickets) ExpandableHeightGridView prize3Grid;

    @BindView(R.id.tv4OtherPrizeValue) TextView tv4OtherPrizeValue;
    @BindView(R.id.gv4OtherPrizesTickets) ExpandableHeightGridView prize4Grid;

    @BindView(R.id.tv5OtherPrizeValue) TextView tv5OtherPrizeValue;
    @BindView(R.id.gv5OtherPrizesTickets) ExpandableHeightGridView prize5Grid;

    @BindView(R.id.BannerContainer) LinearLayout bannerAds;
    /**
     * Only this container's contents end up in the shared screenshot.
     */
    @BindView(R.id.llScreenshotContainer) LinearLayout llScreenshotContainer;

    private AdView adGoogleView;

    /**
     * Static so the chosen target survives between the dialog callback and the task started after
     * the permission prompt; it is shared by every instance of this activity.
     */
    private static String socialCode = "";

    /**
     * Entry point for other screens: builds the intent with the id under LOTTERY_KEY.
     */
    public static void start(Context context, Integer lotteryId) {
        Intent intent = new Intent(context, HistoryDetailsActivity.class);
        intent.putExtra(LOTTERY_KEY, lotteryId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_details);
        ButterKnife.bind(this);

        scrollView.smoothScrollTo(0, 0);

        initGoogleBanner();
        setAdsView(bannerAds);
    }

    @Override
    protected void onResume() {
        // The load is queued on every resume, not only on create, so coming back to the screen
        // reloads the draw and refills all views.
        if (getIntent() != null) {
            Integer lotteryId = getIntent()
                    .getIntExtra(HistoryDetailsActivity.LOTTERY_KEY, 0);
            addTask(new BaseTask<>(new LoadLotteryListener(lotteryId), this));
        }
        super.onResume();
    }

    private void initGoogleBanner() {
        adGoogleView = findViewById(R.id.adView);
        adGoogleView.setVisibility(View.VISIBLE);

        AdRequest adRequest = new AdRequest.Builder().build();
        adGoogleView.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        // Destroys the banner before the activity goes so the ad view releases its resources; the
        // null check covers onCreate ending before the banner was set.
        if (adGoogleView != null) {
            adGoogleView.destroy();
        }
        super.onDestroy();
    }

    // //////////////////////////////////////////////////////////////////////////
    // OnClick's
    // //////////////////////////////////////////////////////////////////////////

    @OnClick(R.id.ivToolbarClose)
    void onToolbar() {
        finish();
    }

    @OnClick(R.id.btnSocialNetwork)
    void onSocial() {
        // Passes a fresh SocialListener; its callback runs the permission check and then the
        // share.
        SocialNetworksDialog.start(getFragmentManager(), SocialNetworksDialog.TAG,
                new SocialListener());
    }

    // //////////////////////////////////////////////////////////////////////////
    // Private methods
    // //////////////////////////////////////////////////////////////////////////

    private void fillUI(Lottery lottery) {
        // The stored timestamp is in seconds; getDate turns it into the displayed text.
        String lotteryDate = getDate(lottery.getTime().getTimestamp());
        tvResultsDate.setText(lotteryDate);

        Prize prize1 = lottery.getPrize1();
        PrizeNumbersList prize1Close = lottery.getPrize1Close();
        Prize prizeLast2 = lottery.getPrizeLast2();
        PrizeNumbersList prizeLast3 = lottery.getPrizeLast3();
        PrizeNumbersList prizeFirst3 = lottery.getPrizeFirst3();
        PrizeNumbersList prize2 = lottery.getPrize2();
        PrizeNumbersList prize3 = lottery.getPrize3();
        PrizeNumbersList prize4 = lottery.getPrize4();
        PrizeNumbersList prize5 = lottery.getPrize5();

        String mainPrize1 = prize1.getPrize();
        String mainTicket1 = prize1.getNumber();
        tv1PrizeValue.setText(getString(R.string.twoStrings, mainPrize1, getString(R.string.bat)));
        tv1TicketNumber.setText(mainTicket1);

        String prize1ClosePrize = prize1Close.getPrize();
        List<String> prize1CloseNumbers = prize1Close.getNumbersList();
        tv2PrizeValue.setText(getString(R.string.twoStrings, prize1ClosePrize, getString(R.string.bat)));
        tv2TicketNumber.setText(getFirstPrizeNumbers(prize1CloseNumbers));

        // Note the pairing: prizeLast3 fills the tv4 views and prizeFirst3 the tv3 views, so the
        // row order on screen differs from the getter order.
        String firstLastPrize = prizeLast3.getPrize();
        List<String> firstLastNumbers = prizeLast3.getNumbersList();
        tv4PrizeValue.setText(getString(R.string.twoStrings, firstLastPrize, getString(R.string.bat)));
        tv4TicketNumber.setText(getFirstPrizeNumbers(firstLastNumbers));

        String firstFirstPrize = prizeFirst3.getPrize();
        List<String> firstFirstNumbers = prizeFirst3.getNumbersList();
        tv3PrizeValue.setText(getString(R.string.twoStrings, firstFirstPrize, getString(R.string.bat)));
        tv3TicketNumber.setText(getFirstPrizeNumbers(firstFirstNumbers));

        String lastLastPrize = prizeLast2.getPrize();
        String lastLastNumber = prizeLast2.getNumber();
        tv5PrizeValue.setText(getString(R.string.twoStrings, lastLastPrize, getString(R.string.bat)));
        tv5TicketNumber.setText(lastLastNumber);

        // The four grids list every number of prizes 2 to 5, each through its own adapter built by
        // getGridAdapter.
        String prize2Value = prize2.getPrize();
        List<String> prize2Numbers = prize2.getNumbersList();
        tv2OtherPrizeValue.setText(getString(R.string.twoStringsDash, prize2Value, getString(R.string.bat)));
        prize2Grid.setExpanded(true);
        ArrayAdapter<String> prize2GridAdapter = getGridAdapter(prize2Numbers);
        prize2Grid.setAdapter(prize2GridAdapter);

        String prize3Value = prize3.getPrize();
        List<String> prize3Numbers = prize3.getNumbersList();
        tv3OtherPrizeValue.setText(getString(R.string.twoStringsDash, prize3Value, getString(R.string.bat)));
        prize3Grid.setExpanded(true);
        ArrayAdapter<String> prize3GridAdapter = getGridAdapter(prize3Numbers);
        prize3Grid.setAdapter(prize3GridAdapter);

        String prize4Value = prize4.getPrize();
        List<String> prize4Numbers = prize4.getNumbersList();
        tv4OtherPrizeValue.setText(getString(R.string.twoStringsDash, prize4Value, getString(R.string.bat)));
        ArrayAdapter<String> prize4GridAdapter = getGridAdapter(prize4Numbers);
        prize4Grid.setExpanded(true);
        prize4Grid.setAdapter(prize4GridAdapter);
        prize4GridAdapter.notifyDataSetChanged();

        String prize5Value = prize5.getPrize();
        List<String> prize5Numbers = prize5.getNumbersList();
        tv5OtherPrizeValue.setText(getString(R.string.twoStringsDash, prize5Value, getString(R.string.bat)));
        ArrayAdapter<String> prize5GridAdapter = getGridAdapter(prize5Numbers);
        prize5Grid.setExpanded(true);
        prize5Grid.setAdapter(prize5GridAdapter);
        prize5GridAdapter.notifyDataSetChanged();
    }

    private String getDate(Long timestamp) {
        Calendar calendar = Calendar.getInstance();
        // Seconds are multiplied by 1000 to get milliseconds; for example, 1,000 s becomes
        // 1,000,000 ms.
        calendar.setTimeInMillis(timestamp * 1000L);

        String language = getSharedPreferences().getLanguage();
        // Language and country both come from the same stored code, so "TH" gives th_TH and "en"
        // gives en_EN.
        Locale locale = new Locale(language.toLowerCase(), language.toUpperCase());
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM d, yyyy", locale);
        // The era is shifted by hand below, so the format counts Gregorian years even where the
        // runtime gives th_TH the Buddhist calendar.
        sdf.setCalendar(new GregorianCalendar());
        Date date = calendar.getTime();

        // Only the exact value "TH", case included, shifts the year: 543 is added so a Gregorian
        // year is shown in the Buddhist era, and date is read again from the changed calendar.
        if (language.equals("TH")) {
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + BUDDHIST_YEAR);
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
            date = calendar.getTime();
        }

        String result = sdf.format(date);

        // An empty formatted result falls back to the load-date error text.
        if (TextUtils.isEmpty(result)) {
            result = getString(R.string.historyErrorLoadDate);
        }

        return result;
    }

    /**
     * Each number becomes one grid cell, shown in the tvItemTicket view of the item_other_tickets
     * layout.
     */
    private ArrayAdapter<String> getGridAdapter(List<String> allPrizesNumbers) {
        return new ArrayAdapter<>(this, R.layout.item_other_tickets,
                R.id.tvItemTicket, allPrizesNumbers);
    }

    /**
     * Joins numbers with newlines, so ["123","456"] gives "123\n456"; an empty list gives an empty
     * string.
     */
    private String getFirstPrizeNumbers(List<String> allPrizesNumbers) {
        String result = "";
        for (int i = 0; i < allPrizesNumbers.size(); i++) {
            String number = allPrizesNumbers.get(i);
            if (i == 0) {
                result = result.concat(number);
            } else {
                result = result.concat("\n").concat(number);
            }
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the live permission state for the names in the result rather than reading
        // grantResults; the share starts only when all of them are granted now.
        if (requestCode == STORAGE_CODE && isGrantedPermissions(permissions)) {
            addTask(new BaseTask<>(new SocialPostTask(), this));
        }
    }

    /**
     * Every permission must be granted; an empty array counts as granted because the flag starts
     * true.
     */
    private boolean isGrantedPermissions(String[] permissions) {
        boolean isGranted = true;
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != GRANTED) {
                isGranted = false;
            }
        }
        return isGranted;
    }

}
