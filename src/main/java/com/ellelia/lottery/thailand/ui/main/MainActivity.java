/*
 * Shows the latest stored Thai lottery draw, checks a typed six-digit ticket against it and shares
 * a screenshot of the results to a social app. On each resume it registers three sync broadcast
 * receivers and queues a background load from the local database. The first lottery returned fills
 * the views and becomes the data that ticket searches read. A completed sync that reports an
 * update queues the same load again. Sharing runs in steps: the social dialog stores a network
 * code in the static socialCode, storage permissions are checked or requested, then SocialPostTask
 * captures the screenshot container on the main thread, writes a PNG in the background and hands
 * its content URI to the chosen app. The receivers are registered in onResume and released in
 * onPause.
 */
package com.ellelia.lottery.thailand.ui.main;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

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
import com.ellelia.lottery.thailand.ui.dialogs.IntroDialog;
import com.ellelia.lottery.thailand.ui.dialogs.LotteryResultDialog;
import com.ellelia.lottery.thailand.ui.dialogs.SocialNetworksDialog;
import com.ellelia.lottery.thailand.ui.utils.ScreenUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class MainActivity extends BaseActivity {
    /**
     * Log tag for the debug line written in onResume.
     */
    public static final String TAG = "NOTIFY";
    private static final String READ_EXT_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String WRITE_EXT_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Intent extra key written by start(Context, String) and read back by extractLuckyNumber
     * during onCreate.
     */
    private static final String KEY_LUCKY_NUMBER = "key_lucky_number";
    /**
     * A search starts only at exactly this many digits, and searchForTickets slices the fixed
     * ranges 0–3, 3–6 and 4–6, so this value and those slices must stay in step.
     */
    private static final int TICKET_LENGTH = 6;
    /**
     * Request code passed to requestPermissions in SocialListener and matched in
     * onRequestPermissionsResult; results that carry any other code start no share.
     */
    private static final int STORAGE_CODE = 888;
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    /**
     * Offset added to the Gregorian year in getDate for Thai display, so a Gregorian year Y is
     * shown as Y + 543.
     */
    private static final int BUDDHIST_YEAR = 543;
    /**
     * Static, so it outlives any single activity instance: onStart calls syncLotteries only on the
     * first start in the process, and later instances and restarts skip it.
     */
    private static boolean isFirstStart = true;
    /**
     * Static hand-off between SocialListener, which stores the chosen network code, and
     * SocialPostTask.onResult, which reads it after the file is written; a newer choice made
     * before an older task finishes replaces it.
     */
    private static String socialCode = "";
    /**
     * Null until LoadLotteriesListener receives a non-empty list; fillUI and searchForTickets read
     * it, and a search returns an empty result while it is still null.
     */
    private Lottery lottery;
    private AdView adGoogleView;
    /**
     * The three receivers are created anew on every onResume and released in onPause, so each pair
     * of calls has its own instances.
     */
    private SyncStartListener syncStartListener;
    private SyncErrorListener syncErrorListener;
    private SyncCompleteListener syncCompleteListener;
    @BindView(R.id.etSearchField) EditText etSearchField;
    @BindView(R.id.BannerContainer) LinearLayout bannerAds;
    @BindView(R.id.tv1PrizeValue) TextView tv1PrizeValue;
    @BindView(R.id.tv2PrizeValue) TextView tv2PrizeValue;
    @BindView(R.id.tv3PrizeValue) TextView tv3PrizeValue;
    @BindView(R.id.tv4PrizeValue) TextView tv4PrizeValue;
    @BindView(R.id.tv5PrizeValue) TextView tv5PrizeValue;
    @BindView(R.id.tv1TicketNumber) TextView tv1TicketNumber;
    @BindView(R.id.tv2TicketNumber) TextView tv2TicketNumber;
    @BindView(R.id.tv3TicketNumber) TextView tv3TicketNumber;
    @BindView(R.id.tv4TicketNumber) TextView tv4TicketNumber;
    @BindView(R.id.tv5TicketNumber) TextView tv5TicketNumber;
    @BindView(R.id.tv2OtherPrizeValue) TextView tv2OtherPrizeValue;
    @BindView(R.id.tv3OtherPrizeValue) TextView tv3OtherPrizeValue;
    @BindView(R.id.tv4OtherPrizeValue) TextView tv4OtherPrizeValue;
    @BindView(R.id.tv5OtherPrizeValue) TextView tv5OtherPrizeValue;
    @BindView(R.id.gv2OtherPrizesTickets) ExpandableHeightGridView prize2Grid;
    @BindView(R.id.gv3OtherPrizesTickets) ExpandableHeightGridView prize3Grid;
    @BindView(R.id.gv4OtherPrizesTickets) ExpandableHeightGridView prize4Grid;
    @BindView(R.id.gv5OtherPrizesTickets) ExpandableHeightGridView prize5Grid;
    @BindView(R.id.tvResultsDate) TextView tvResultsDate;
    @BindView(R.id.llScreenShotContainer) LinearLayout llScreenShotContainer;

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * The number travels as an intent extra that onCreate hands to extractLuckyNumber, where a
     * null or empty value is ignored.
     */
    public static void start(Context context, String luckyNumber) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(KEY_LUCKY_NUMBER, luckyNumber);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last_draw);
        ButterKnife.bind(this);
        // The intro dialog appears only when the preferences report the first app open; the rest
        // of setup continues either way.
        if (getSharedPreferences().isFirstOpenApp()) {
            IntroDialog.start(getFragmentManager(), IntroDialog.TAG);
        }
        initGoogleBanner();
        setAdsView(bannerAds);
        // Runs after ButterKnife.bind, so the bound views exist when a lucky number from the
        // launch intent is shown and applied.
        extractLuckyNumber();
    }

    private void extractLuckyNumber() {
        String luckyNumber = getIntent().getStringExtra(KEY_LUCKY_NUMBER);
        if (luckyNumber == null || luckyNumber.isEmpty()) return;
        showLuckyNumberWithAlertDialogAndSetIt(luckyNumber);
    }

    @Override
    protected void onResume() {
        // Receivers are registered before the load is queued, so a completion broadcast that
        // arrives while the load runs still triggers a reload.
        initSyncListeners();
        // Every resume reloads from the local database, so the screen is refreshed even when no
        // sync broadcast arrives.
        BaseTask<List<Lottery>> task = new BaseTask<>(new LoadLotteriesListener(), this);
        addTask(task);
        Log.d(TAG, "onResume");
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isFirstStart) {
            isFirstStart = false;
            syncLotteries();
        }
    }

    private void initGoogleBanner() {
        // The banner is made visible and given a default request; the view is released again in
        // onDestroy.
        adGoogleView = findViewById(R.id.adView);
        adGoogleView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        adGoogleView.loadAd(adRequest);
    }

    private void initSyncListeners() {
        syncCompleteListener = new SyncCompleteListener();
        syncErrorListener = new SyncErrorListener();
        syncStartListener = new SyncStartListener();
        // Each action string must equal the one the sync side broadcasts, since the filters match
        // the action exactly; completion, error and start each go to their own receiver.
        registerReceiver(syncCompleteListener, new IntentFilter("sync_action_complete"));
        registerReceiver(syncErrorListener, new IntentFilter("sync_action_error"));
        registerReceiver(syncStartListener, new IntentFilter("sync_action_start"));
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     * That exception is swallowed so onPause can finish.
     */
    private void unregisterSyncListeners() {
        try {
            unregisterReceiver(syncCompleteListener);
            unregisterReceiver(syncErrorListener);
            unregisterReceiver(syncStartListener);
        } catch (IllegalArgumentException ignored) {}
    }

    @Override
    public void onPause() {
        // The receivers registered in onResume are released here, so each resume has one set.
        unregisterSyncListeners();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        stopSync();
        // Releases the banner set up in initGoogleBanner; the null check covers a destroy that
        // comes before that field was assigned.
        if (adGoogleView != null) adGoogleView.destroy();
        super.onDestroy();
    }

    /**
     * Optional lets binding succeed when the layout lacks either of the two back views.
     */
    @OnClick({R.id.ivBack, R.id.ivBackText})
    @Optional
    void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.toolbarSocialButton)
    void onSocial() {
        // The SocialListener callback receives the chosen network's code and starts the share
        // flow.
        SocialNetworksDialog.start(getFragmentManager(), SocialNetworksDialog.TAG, new SocialListener());
    }

    /**
     * Any non-digit characters are stripped, and the caret is moved to the end of the field's text,
     * which a search run by the cleaned text may have emptied. A search runs only once the input
     * reaches TICKET_LENGTH.
     */
    void onTextChanged(CharSequence s) {
        // Input such as "12a3" fails the digit check and is rewritten to "123".
        if (!TextUtils.isDigitsOnly(s)) {
            String number = s.toString().replaceAll("[^0-9]", "");
            etSearchField.setText(number);
            etSearchField.setSelection(etSearchField.length());
            // setText has already run this method for the cleaned value, which alone is searched.
            return;
        }
        // Only exactly six digits start a search; shorter input waits for more, and pasted digits
        // longer than six never reach this branch.
        if (s.length() == TICKET_LENGTH) {
            String number = s.toString();
            ScreenUtils.hideSoftKeyboard(this, getWindow().getDecorView().getRootView());
            String result = searchForTickets(number);
            // Clearing the field readies it for the next ticket; the empty text passes the digit
            // check but is shorter than TICKET_LENGTH, so no second search runs.
            etSearchField.setText("");
            LotteryResultDialog.start(getFragmentManager(), LotteryResultDialog.TAG, result);
        }
    }

    private String searchForTickets(String number) {
        // For "123456", first3 is "123", last3 is "456" and last2 is "56"; a string shorter than
        // six characters would throw here, so callers pass exactly TICKET_LENGTH digits.
        String first3 = number.substring(0, 3);
        String last3 = number.substring(3, 6);
        String last2 = number.substring(4, 6);
        String result = "";
        // With no lottery loaded the empty result goes straight back, and the dialog is opened
        // with that empty text, the same as when nothing matches.
        if (lottery == null) return result;
        String tv1TicketNumber = lottery.getPrize1().getNumber();
        List<String> prize1CloseList = lottery.getPrize1Close().getNumbersList();
        List<String> f3TicketNumbersList = lottery.getPrizeFirst3().getNumbersList();
        List<String> l3TicketNumbersList = lottery.getPrizeLast3().getNumbersList();
        String last2Lottery = lottery.getPrizeLast2().getNumber();
        List<String> prize2List = lottery.getPrize2().getNumbersList();
        List<String> prize3List = lottery.getPrize3().getNumbersList();
        List<String> prize4List = lottery.getPrize4().getNumbersList();
        List<String> prize5List = lottery.getPrize5().getNumbersList();
        // A number can win in several categories, and each check that matches appends its title in
        // this fixed order. The first-prize title is appended bare, while every later match is
        // prefixed with resultDivider.
        if (number.equals(tv1TicketNumber)) result = result.concat(getString(R.string.firstPlaceTitle));
        if (prize1CloseList.contains(number)) {
            String title = getString(R.string.secondPrizeTitle);
            result = result.concat(getString(R.string.resultDivider).concat(title));
        }
        // The front three digits are checked against the first-3 list, the back three against the
        // last-3 list and the back two against the single last-2 number; every other category
        // needs the full six digits.
        if (f3TicketNumbersList.contains(first3)) {
            String title = getString(R.string.thirdPrizeTitle);
            result = result.concat(getString(R.string.resultDivider).concat(title));
        }
        if (l3TicketNumbersList.contains(last3)) {
            String title = getString(R.string.fourthPrizeTitle);
            result = result.concat(getString(R.string.resultDivider).concat(title));
        }
        if (last2Lottery.equals(last2)) {
            String title = getString(R.string.fifthPrizeTitle);
            result = result.concat(getString(R.string.resultDivider).concat(title));
        }
        if (prize2List.contains(number)) {
            String title = getString(R.string.other2ndPrizesTitle);
            result = result.concat(getString(R.string.resultDivider).concat(title));
        }
        if (prize3List.contains(number)) {
            String title = getString(R.string.other3rdPrizesTitle);
            result = result.concat(getString(R.string.resultDivider).concat(title));
        }
        if (prize4List.contains(number)) {
            String title = getString(R.string.other4thPrizesTitle);
            result = result.concat(getString(R.string.resultDivider).concat(title));
        }
        if (prize5List.contains(number)) {
            String title = getString(R.string.other5thPrizesTitle);
            result = result.concat(getString(R.string.resultDivider).concat(title));
        }
        return result;
    }

    private void fillUI() {
        // Requires lottery to be set: the only caller is LoadLotteriesListener.onResult, right
        // after it assigns the field.
        String date = getDate(lottery.getTime().getTimestamp());
        tvResultsDate.setText(date);
        Prize prize1 = lottery.getPrize1();
        PrizeNumbersList prizeClose = lottery.getPrize1Close();
        Prize prizeLast2 = lottery.getPrizeLast2();
        PrizeNumbersList prizeL3 = lottery.getPrizeLast3();
        PrizeNumbersList prizeF3 = lottery.getPrizeFirst3();
        PrizeNumbersList prize2 = lottery.getPrize2();
        PrizeNumbersList prize3 = lottery.getPrize3();
        PrizeNumbersList prize4 = lottery.getPrize4();
        PrizeNumbersList prize5 = lottery.getPrize5();
        String tvValue1 = prize1.getPrize();
        String tvNumber1 = prize1.getNumber();
        // Every prize amount is paired with the bat string through the twoStrings format, and the
        // other-prize headers below use twoStringsDash.
        tv1PrizeValue.setText(getString(R.string.twoStrings, tvValue1, getString(R.string.bat)));
        tv1TicketNumber.setText(tvNumber1);
        String tvValue2 = prizeClose.getPrize();
        List<String> tvNumber2 = prizeClose.getNumbersList();
        tv2PrizeValue.setText(getString(R.string.twoStrings, tvValue2, getString(R.string.bat)));
        // The near-first, first-3 and last-3 lists can each hold several numbers, so each is
        // joined one per line. Views 2 to 5 take close, first-3, last-3 and last-2, the same order
        // in which the search reports titles.
        String tvTicketStr2 = getFirstPrizeNumbers(tvNumber2);
        tv2TicketNumber.setText(tvTicketStr2);
        String tvValue4 = prizeL3.getPrize();
        List<String> tvNumber4 = prizeL3.getNumbersList();
        tv4PrizeValue.setText(getString(R.string.twoStrings, tvValue4, getString(R.string.bat)));
        String tvTicketStr4 = getFirstPrizeNumbers(tvNumber4);
        tv4TicketNumber.setText(tvTicketStr4);
        String tvValue3 = prizeF3.getPrize();
        List<String> tvNumber3 = prizeF3.getNumbersList();
        tv3PrizeValue.setText(getString(R.string.twoStrings, tvValue3, getString(R.string.bat)));
        String tvTicketStr3 = getFirstPrizeNumbers(tvNumber3);
        tv3TicketNumber.setText(tvTicketStr3);
        String tvValue5 = prizeLast2.getPrize();
        String tvNumber5 = prizeLast2.getNumber();
        tv5PrizeValue.setText(getString(R.string.twoStrings, tvValue5, getString(R.string.bat)));
        tv5TicketNumber.setText(tvNumber5);
        String prize2Value = prize2.getPrize();
        List<String> prize2List = prize2.getNumbersList();
        tv2OtherPrizeValue.setText(getString(R.string.twoStringsDash, prize2Value, getString(R.string.bat)));
        prize2Grid.setExpanded(true);
        // Each fill builds new adapters from the current lists, so a reload after a sync replaces
        // the grid contents outright.
        ArrayAdapter<String> adapter2 = getGridAdapter(prize2List);
        prize2Grid.setAdapter(adapter2);
        String prize3Value = prize3.getPrize();
        List<String> prize3List = prize3.getNumbersList();
        tv3OtherPrizeValue.setText(getString(R.string.twoStringsDash, prize3Value, getString(R.string.bat)));
        prize3Grid.setExpanded(true);
        ArrayAdapter<String> adapter3 = getGridAdapter(prize3List);
        prize3Grid.setAdapter(adapter3);
        String prize4Value = prize4.getPrize();
        List<String> prize4List = prize4.getNumbersList();
        tv4OtherPrizeValue.setText(getString(R.string.twoStringsDash, prize4Value, getString(R.string.bat)));
        ArrayAdapter<String> adapter4 = getGridAdapter(prize4List);
        prize4Grid.setExpanded(true);
        prize4Grid.setAdapter(adapter4);
        adapter4.notifyDataSetChanged();
        String prize5Value = prize5.getPrize();
        List<String> prize5List = prize5.getNumbersList();
        tv5OtherPrizeValue.setText(getString(R.string.twoStringsDash, prize5Value, getString(R.string.bat)));
        ArrayAdapter<String> adapter5 = getGridAdapter(prize5List);
        prize5Grid.setExpanded(true);
        prize5Grid.setAdapter(adapter5);
        adapter5.notifyDataSetChanged();
    }

    private String getDate(Long timestamp) {
        Calendar cal = Calendar.getInstance();
        // The stored timestamp is in seconds and is multiplied by 1000 to get the milliseconds
        // Calendar expects.
        cal.setTimeInMillis(timestamp * 1000L);
        String code = getSharedPreferences().getLanguage();
        // One stored code serves as both language, lowercased, and country, uppercased: "TH"
        // becomes th_TH, so month names are written in that language.
        Locale locale = new Locale(code.toLowerCase(), code.toUpperCase());
        SimpleDateFormat format = new SimpleDateFormat("MMMM d, yyyy", locale);
        // The era is shifted by hand below, so the format counts Gregorian years even where the
        // runtime gives th_TH the Buddhist calendar.
        format.setCalendar(new GregorianCalendar());
        Date value = cal.getTime();
        // The shift applies only when the stored code is exactly "TH", though the locale above
        // accepts the code in any case.
        if (code.equals("TH")) {
            // Thai dates are shown in the Buddhist era
            cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) + BUDDHIST_YEAR);
            cal.set(Calendar.MONTH, cal.get(Calendar.MONTH));
            value = cal.getTime();
        }
        String date = format.format(value);
        // An empty formatted string is replaced by the load-date error text.
        return TextUtils.isEmpty(date) ? getString(R.string.historyErrorLoadDate) : date;
    }

    private ArrayAdapter<String> getGridAdapter(List<String> prize2List) {
        return new ArrayAdapter<>(this, R.layout.item_other_tickets, R.id.tvItemTicket, prize2List);
    }

    /**
     * Joins the numbers with newlines and no trailing break: ["111111", "222222"] gives
     * "111111\n222222", and an empty list gives "".
     */
    private String getFirstPrizeNumbers(List<String> list) {
        String result = "";
        for (int i = 0; i < list.size(); i++) {
            String number = list.get(i);
            if (i == 0) result = result.concat(number);
            else result = result.concat("\n").concat(number);
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Rather than reading grantResults, this checks the live state of the requested
        // permissions; the task starts only when all of them are granted, and a denial ends the
        // flow here.
        if (requestCode == STORAGE_CODE && isGrantedPermissions(permissions)) {
            BaseTask<Uri> task = new BaseTask<>(new SocialPostTask(), this);
            addTask(task);
        }
    }

    /**
     * Returns true only when each listed permission is granted at the time of the call; an empty
     * array returns true.
     */
    private boolean isGrantedPermissions(String[] permissions) {
        boolean areGranted = true;
        for (String permission : permissions) {
            int isGranted = ActivityCompat.checkSelfPermission(this, permission);
            if (isGranted != GRANTED) areGranted = false;
        }
        return areGranted;
    }

    protected class SocialListener implements SocialNetworksDialog.SocialCallback {
        @Override
        public void onSocialNetwork(String code) {
            // The code is stored before any permission prompt, so a task started later from
            // onRequestPermissionsResult still knows which network to target.
            socialCode = code;
            String[] permissions = {READ_EXT_STORAGE, WRITE_EXT_STORAGE};
            // When both are already granted the task starts at once; otherwise the user's answer
            // comes back to onRequestPermissionsResult under STORAGE_CODE, which starts the same
            // task.
            if (isGrantedPermissions(permissions)) {
                addTask(new BaseTask<>(new SocialPostTask(), MainActivity.this));
            } else {
                ActivityCompat.requestPermissions(MainActivity.this,
                        new String[]{WRITE_EXT_STORAGE, READ_EXT_STORAGE}, STORAGE_CODE);
            }
        }
    }

    /**
     * Runs through BaseTask in three steps: the constructor captures the screenshot,
     * onBackgroundExecute writes it and returns a content URI or null, and onResult routes that
     * URI to the app picked by socialCode.
     */
    public class SocialPostTask implements BaseTask.TaskCallback<Uri> {
        private static final String TWITTER_PACKAGE_NAME = "com.twitter.android";
        private static final String FACEBOOK_KATANA_PACKAGE_NAME = "com.facebook.katana";
        private static final String FACEBOOK_ORCA_PACKAGE_NAME = "com.facebook.orca";
        private static final String FACEBOOK_EXAMPLE_PACKAGE_NAME = "com.example.facebook";
        private static final String FACEBOOK_ANDROID_PACKAGE_NAME = "com.facebook.android";
        private static final String AUTHORITY_PROVIDER = ".provider";
        private static final String FILE_PREFIX = "thai_lottery_share_image_";
        private static final String PNG_EXTENSION = ".png";
        private static final String IMAGE_TYPE = "image/*";

        /**
         * Copy of the screenshot taken in the constructor; it is recycled once written, so each
         * task instance serves a single share.
         */
        private final Bitmap bitmap;

        SocialPostTask() {
            String message = getString(R.string.mainCreateScreenshot);
            showSnackbarProgress(llScreenShotContainer, message);
            // The view is drawn here, on the main thread; the background step only writes the
            // file. A view with no drawing cache leaves no bitmap, which that step reports.
            llScreenShotContainer.setDrawingCacheEnabled(true);
            Bitmap drawBitmap = llScreenShotContainer.getDrawingCache();
            bitmap = drawBitmap == null ? null : Bitmap.createBitmap(drawBitmap);
            llScreenShotContainer.setDrawingCacheEnabled(false);
        }

        @Override
        public Uri onBackgroundExecute() {
            Uri uri = null;
            try {
                // Each share gets a new file in the app's external Pictures directory, named with
                // the current time in milliseconds.
                File cachePath = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), FILE_PREFIX + System.currentTimeMillis() + PNG_EXTENSION);
                FileOutputStream stream = new FileOutputStream(cachePath);
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.flush();
                stream.close();
                bitmap.recycle();
                // The authority is the fixed package string plus ".provider"; FileProvider throws
                // when no provider with that authority covers the path, which lands in the catch
                // below.
                uri = FileProvider.getUriForFile(MainActivity.this, "com.ellelia.lottery.thailand" + AUTHORITY_PROVIDER, cachePath);
            } catch (Exception e) {
                // Any failure here, a missing bitmap included, is recorded and leaves the URI
                // null, which onResult turns into the screenshot error message.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return uri;
        }

        @Override
        public void onResult(final Uri uri) {
            hideSnackbarProgress();
            if (uri == null) {
                showError(getString(R.string.mainErrorScreenshot));
                return;
            }
            // Codes other than these three end the flow after the progress indicator has been
            // hidden, with no message.
            switch (socialCode) {
                case "facebook":
                    postFacebook(uri);
                    break;
                case "twitter":
                    postTwitter(uri);
                    break;
                case "otherSocial":
                    postOther(uri);
                    break;
            }
        }

        @Override
        public void onError(String error) {
            showError(error);
        }

        private void postOther(Uri uri) {
            // No package is set, so the system chooses among apps that accept image sends; the
            // read grant lets that app open the content URI.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType(IMAGE_TYPE);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                showError(getString(R.string.mainOthersNotFound));
            }
        }

        private void postTwitter(Uri uri) {
            // The app's presence is checked first so that a missing app gets the not-installed
            // message; the catch still handles an installed app that does not accept this send.
            if (isPackageInstalled(TWITTER_PACKAGE_NAME) && uri != null) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setPackage(TWITTER_PACKAGE_NAME);
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType(IMAGE_TYPE);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    showError(getString(R.string.mainTwitterNotFound));
                }
            } else {
                showError(getString(R.string.mainTwitterNotInstall));
            }
        }

        private void postFacebook(Uri uri) {
            // An empty name means none of the known packages is installed.
            String facebookName = getFacebookPackageName();
            if (TextUtils.isEmpty(facebookName)) {
                showError(getString(R.string.mainFacebookNotInstall));
            } else {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setPackage(facebookName);
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType(IMAGE_TYPE);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    showError(getString(R.string.mainFacebookNotFound));
                }
            }
        }

        private String getFacebookPackageName() {
            // The packages are checked in a fixed order and the first one installed wins, so when
            // several are present the orca package is used.
            if (isPackageInstalled(FACEBOOK_ORCA_PACKAGE_NAME)) return FACEBOOK_ORCA_PACKAGE_NAME;
            else if (isPackageInstalled(FACEBOOK_KATANA_PACKAGE_NAME)) return FACEBOOK_KATANA_PACKAGE_NAME;
            else if (isPackageInstalled(FACEBOOK_EXAMPLE_PACKAGE_NAME)) return FACEBOOK_EXAMPLE_PACKAGE_NAME;
            else if (isPackageInstalled(FACEBOOK_ANDROID_PACKAGE_NAME)) return FACEBOOK_ANDROID_PACKAGE_NAME;
            return "";
        }

        private boolean isPackageInstalled(String packageName) {
            boolean isInstalled = false;
            try {
                // getPackageInfo throws NameNotFoundException for an absent package, so only a
                // call that returns marks the package as installed.
                getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
                isInstalled = true;
            } catch (PackageManager.NameNotFoundException ignored) {}
            return isInstalled;
        }
    }

    private class LoadLotteriesListener implements BaseTask.TaskCallback<List<Lottery>> {
        @Override
        public List<Lottery> onBackgroundExecute() {
            return getDatabaseManager().loadLotteries();
        }

        @Override
        public void onResult(List<Lottery> lotteries) {
            // The first element is taken as the draw to show and search; a null or empty list
            // keeps the previous lottery and leaves the views as they were.
            if (lotteries != null && lotteries.size() > 0) {
                lottery = lotteries.get(0);
                fillUI();
            }
        }

        @Override
        public void onError(String error) {
            showError(error);
        }
    }

    private class SyncCompleteListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            hideSnackbarProgress();
            // A reload is queued only when the broadcast flags an update; a missing extra counts
            // as false, and then only the progress indicator is hidden.
            boolean isUpdate = intent != null && intent.getBooleanExtra("sync_update_key", false);
            if (isUpdate) {
                BaseTask<List<Lottery>> task = new BaseTask<>(new LoadLotteriesListener(), MainActivity.this);
                addTask(task);
            }
        }
    }

    private class SyncErrorListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // With no intent the detail is an empty string; the generic syncing message is shown
            // first, then the detail.
            String error = intent != null? intent.getStringExtra("sync_error_key") : "";
            String syncError = getString(R.string.mainSyncingError);
            showError(syncError);
            showError(error);
        }
    }

    private class SyncStartListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Progress is shown over the window's decor view and hidden again by the completion
            // receiver.
            showSyncProgress(getWindow().getDecorView());
        }
    }
}
