/*
 * Shows a splash layout, stores any lucky number from the launching intent in shared preferences,
 * then after 1200 ms opens LanguageActivity and finishes. The number comes from a "lucky" extra
 * that holds a JSON object, whose own "lucky" field is the value. When that extra is absent or
 * unparsable, an empty string is stored and replaces any older value. MainMenuActivity reads the
 * same preference key.
 */
package com.ellelia.lottery.thailand.ui.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ellelia.lottery.thailand.R;
import com.ellelia.lottery.thailand.ui.language.LanguageActivity;

import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    private final String TAG = "MyDEBUG";
    /**
     * Delay in milliseconds before moving to the language screen.
     */
    private final int APP_TIMEOUT = 1200;
    /**
     * The no-argument Handler binds to the looper of the creating thread, which is the main thread
     * because the activity is built there.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The number is saved before the delay starts, so later screens can read it.
        handleLuckyNumber();

        handler.postDelayed(() -> {
            startActivity(new Intent(this, LanguageActivity.class));
            finish();
        }, APP_TIMEOUT);
    }

    @Override
    protected void onDestroy() {
        // A splash closed before the delay opens nothing.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void saveLuckyNumber(String data) {
        SharedPreferences settings = getSharedPreferences("shared_lucky_number_data", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("shared_lucky_number_data", data);
        editor.apply();
    }

    private void handleLuckyNumber() {
        // The save always happens, even with an empty string, so a number from an earlier
        // notification is cleared.
        saveLuckyNumber(getLuckyNumberFromPushNotification());
    }

    private String getLuckyNumberFromPushNotification() {
        String luckyNumber = "";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String luckyVal = bundle.getString("lucky");
            // Example: an extra of {"lucky":"123"} yields "123"; a null or empty extra skips
            // parsing and returns "".
            if (!(luckyVal == null || luckyVal.isEmpty())) {
                try {
                    luckyNumber = new JSONObject(luckyVal).getString("lucky");
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    luckyNumber = "";
                }
            }
        }
        return luckyNumber;
    }
}
