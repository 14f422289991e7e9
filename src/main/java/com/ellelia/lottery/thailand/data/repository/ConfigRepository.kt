/*
 * Thin layer over ThaiService and SharedPreferencesManager. It registers a token with the server
 * only when the token differs from the stored one, and stores it after a successful response.
 * Lucky-number storage and the draw and lucky flags are passed straight through to preferences.
 */
package com.ellelia.lottery.thailand.data.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ellelia.lottery.thailand.data.network.ThaiService
import com.ellelia.lottery.thailand.data.preference.SharedPreferencesManager
import javax.inject.Inject

class ConfigRepository @Inject constructor(
    private val networkService: ThaiService,
    private val sharedPreferences: SharedPreferencesManager
) {

    /**
     * A missing stored token counts as a change, so the first token always triggers registration.
     */
    suspend fun updateToken(token: String) {
        val oldToken = sharedPreferences.getToken()

        if (oldToken == null || token != oldToken) {
            saveToken(token)
        }
    }

    private suspend fun saveToken(token: String) {
        try {
            // The device is registered synchronously; the token is stored only on success
            val call = networkService.addDevice(token, 1)
            // execute() blocks the calling thread even inside this suspend function. A failed
            // response or an empty body leaves the old token in place, so a later call with the
            // same token tries again.
            if (call.execute().body()?.success == true) {
                sharedPreferences.saveToken(token)
            }
        } catch (e: Exception) {
            // Network or parsing errors are reported to Crashlytics and swallowed, so callers
            // never see a failure.
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("Handled Error. Method saveToken(token: String)r: ${e.localizedMessage}"))
        }
    }

    fun saveLucky(luckyNumber: String) {
        sharedPreferences.saveLuckyNumber(luckyNumber)
    }

    /**
     * Never null in practice while unset, because the preference lookup falls back to "00".
     */
    val lucky get() = sharedPreferences.getLucky()

    fun newLuckyArrived() = sharedPreferences.newLuckyArrived()

    fun newLastDrawArrived() = sharedPreferences.newDrawArrived()

    fun isNewLuckyArrived() = sharedPreferences.isNewLuckyArrived()

    fun isNewDrawArrived() = sharedPreferences.isNewDrawArrived()

    fun viewLucky() = sharedPreferences.viewLucky()

    fun viewLastDraw() = sharedPreferences.viewDraw()

    fun setFirstLaunch() = sharedPreferences.setFirstLaunch()
}
