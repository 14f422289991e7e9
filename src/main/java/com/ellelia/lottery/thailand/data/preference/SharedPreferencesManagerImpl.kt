/*
 * Backs SharedPreferencesManager with one private preferences file, reopened by name on every
 * call. Writers use either commit or apply: commit writes synchronously, while apply updates
 * memory at once and writes to disk in the background. Readers fall back to fixed defaults when a
 * key is missing. The draw and lucky flags form set/clear pairs. The interstitial check both reads
 * and rewrites the stored show time.
 */
package com.ellelia.lottery.thailand.data.preference

import android.content.Context
import javax.inject.Inject

/**
 * Only the context is kept; each method fetches the same named file, so every instance shares one
 * store.
 */
class SharedPreferencesManagerImpl @Inject constructor(private val context: Context) :
    SharedPreferencesManager {

    override fun saveToken(token: String) {
        val prefs =
            context.getSharedPreferences(SharedPreferencesManager.PREF_NAME, Context.MODE_PRIVATE)
        // Uses apply, so the token is visible to getToken at once but may not be on disk yet if
        // the process dies.
        prefs.edit().putString(SharedPreferencesManager.KEY_TOKEN, token).apply()
    }

    override fun getToken(): String? {
        val prefs = context.getSharedPreferences(
            SharedPreferencesManager.PREF_NAME,
            Context.MODE_PRIVATE
        )
        // Null means no token was ever saved, and ConfigRepository then treats any token as new.
        return prefs.getString(SharedPreferencesManager.KEY_TOKEN, null)
    }

    /**
     * Checking is not read-only: a true answer stamps the current time, so the next true comes
     * only a minute later. Example: last shown at 100000 ms; a call at 130000 returns false, and a
     * call at 160001 returns true and stores 160001. With nothing stored, the time reads 0, so the
     * first call returns true.
     */
    override fun shouldShowInterstitial(): Boolean {
        val minDuration = 1 * 60 * 1000 // 1 minute
        return if (getInterstitialTime() + minDuration < System.currentTimeMillis()) {
            setInterstitialShowed()
            true
        } else {
            false
        }
    }

    override fun saveLuckyNumber(luckyNumber: String) {
        val prefs =
            context.getSharedPreferences(SharedPreferencesManager.PREF_NAME, Context.MODE_PRIVATE)
        // Uses commit, which blocks the caller until the write reaches disk.
        prefs.edit().putString(SharedPreferencesManager.KEY_LUCKY, luckyNumber).commit()
    }

    override fun getLucky(): String? {
        val prefs = context.getSharedPreferences(
            SharedPreferencesManager.PREF_NAME,
            Context.MODE_PRIVATE
        )
        // Returns "00" when no lucky number has been saved.
        return prefs.getString(SharedPreferencesManager.KEY_LUCKY, "00")
    }

    override fun isNewDrawArrived(): Boolean {
        val prefs = context.getSharedPreferences(
            SharedPreferencesManager.PREF_NAME,
            Context.MODE_PRIVATE
        )
        return prefs.getBoolean(SharedPreferencesManager.KEY_DRAW_NEW, false)
    }

    override fun isNewLuckyArrived(): Boolean {
        val prefs = context.getSharedPreferences(
            SharedPreferencesManager.PREF_NAME,
            Context.MODE_PRIVATE
        )
        return prefs.getBoolean(SharedPreferencesManager.KEY_LUCKY_NEW, false)
    }

    override fun isFirstLaunch(): Boolean {
        val prefs = context.getSharedPreferences(
            SharedPreferencesManager.PREF_NAME,
            Context.MODE_PRIVATE
        )
        // Stays true until setFirstLaunch writes false.
        return prefs.getBoolean(SharedPreferencesManager.KEY_LAUNCH_FIRST, true)
    }

    override fun setFirstLaunch() {
        val prefs =
            context.getSharedPreferences(SharedPreferencesManager.PREF_NAME, Context.MODE_PRIVATE)
        prefs.edit().putBoolean(SharedPreferencesManager.KEY_LAUNCH_FIRST, false).commit()
    }

    override fun viewLucky() {
        val prefs =
            context.getSharedPreferences(SharedPreferencesManager.PREF_NAME, Context.MODE_PRIVATE)
        // Clears the flag that newLuckyArrived sets.
        prefs.edit().putBoolean(SharedPreferencesManager.KEY_LUCKY_NEW, false).commit()
    }

    override fun viewDraw() {
        val prefs =
            context.getSharedPreferences(SharedPreferencesManager.PREF_NAME, Context.MODE_PRIVATE)
        // Clears the flag that newDrawArrived sets.
        prefs.edit().putBoolean(SharedPreferencesManager.KEY_DRAW_NEW, false).commit()
    }

    override fun newLuckyArrived() {
        val prefs =
            context.getSharedPreferences(SharedPreferencesManager.PREF_NAME, Context.MODE_PRIVATE)
        prefs.edit().putBoolean(SharedPreferencesManager.KEY_LUCKY_NEW, true).commit()
    }

    override fun newDrawArrived() {
        val prefs =
            context.getSharedPreferences(SharedPreferencesManager.PREF_NAME, Context.MODE_PRIVATE)
        prefs.edit().putBoolean(SharedPreferencesManager.KEY_DRAW_NEW, true).commit()
    }

    /**
     * Written with apply, so shouldShowInterstitial returns without waiting for disk.
     */
    private fun setInterstitialShowed() {
        context.getSharedPreferences(
            SharedPreferencesManager.PREF_NAME,
            Context.MODE_PRIVATE
        ).edit().putLong(
            SharedPreferencesManager.KEY_INTERSTITIAL_TIME,
            System.currentTimeMillis()
        ).apply()
    }

    /**
     * 0 when no interstitial time has been stored yet.
     */
    private fun getInterstitialTime(): Long {
        return context.getSharedPreferences(
            SharedPreferencesManager.PREF_NAME,
            Context.MODE_PRIVATE
        ).getLong(SharedPreferencesManager.KEY_INTERSTITIAL_TIME, 0)
    }
}
