/*
 * Reads and writes a few app settings in one private SharedPreferences file named by PREFS_NAME.
 * Every accessor fetches the preferences from the stored context on demand, so no handle is
 * cached. Each setter saves with apply, which updates memory at once and writes to disk in the
 * background. Getters fall back to defaults when a key was never written: English for language,
 * empty token, first open true, notifications off.
 */
package com.ellelia.lottery.thailand.data.local.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesManager {

    private static final String PREFS_NAME = "thai_lottery";
    private static String LANGUAGE_KEY = "language_key";
    private static String TOKEN_KEY = "token_key";
    private static final String NOTIFICATIONS_ALLOWED_KEY = "notifications_allow";
    private static final String FIRST_OPEN_APP_KEY = "first_time";

    public static final String THAI_LANGUAGE = "TH";
    public static final String ENGLISH_LANGUAGE = "EN";

    private Context context;

    public SharedPreferencesManager(Context context) {
        this.context = context;
    }


    private SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }


    public String getLanguage() {
        SharedPreferences sp = getSharedPreferences();
        // Returns ENGLISH_LANGUAGE until setLanguage stores a value; any string is accepted, not
        // only the two constants.
        return sp.getString(LANGUAGE_KEY, ENGLISH_LANGUAGE);
    }

    public void setLanguage(String language) {
        SharedPreferences sp = getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(LANGUAGE_KEY, language);
        editor.apply();
    }

    public String getToken() {
        SharedPreferences sp = getSharedPreferences();
        return sp.getString(TOKEN_KEY, "");
    }

    public void setToken(String token) {
        SharedPreferences sp = getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(TOKEN_KEY, token);
        editor.apply();
    }

    public Boolean isFirstOpenApp() {
        SharedPreferences sp = getSharedPreferences();
        // Defaults to true, so a fresh install reports a first open until setFirstOpenApp(false)
        // is called.
        return sp.getBoolean(FIRST_OPEN_APP_KEY, true);
    }

    public void setFirstOpenApp(Boolean firstOpenApp) {
        SharedPreferences sp = getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        // The Boolean is unboxed here, so a null argument throws NullPointerException.
        editor.putBoolean(FIRST_OPEN_APP_KEY, firstOpenApp);
        editor.apply();
    }

    public Boolean isNotificationsAllow() {
        SharedPreferences sp = getSharedPreferences();
        return sp.getBoolean(NOTIFICATIONS_ALLOWED_KEY, false);
    }

    public void setNotificationsAllow(Boolean isNotificationsAllowed) {
        SharedPreferences sp = getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(NOTIFICATIONS_ALLOWED_KEY, isNotificationsAllowed);
        editor.apply();
    }

}
