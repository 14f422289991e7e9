/*
 * Contract for values kept in one private preferences file named by PREF_NAME: the device token, a
 * lucky number, and the first-launch state. It also holds "new" flags that the new* methods set
 * and the view* methods clear, plus a time-based interstitial throttle.
 */
package com.ellelia.lottery.thailand.data.preference

interface SharedPreferencesManager {

    fun saveToken(token: String)

    fun getToken(): String?

    fun saveLuckyNumber(luckyNumber: String)

    fun getLucky(): String?

    fun isNewDrawArrived(): Boolean

    fun isNewLuckyArrived(): Boolean

    fun isFirstLaunch(): Boolean

    fun setFirstLaunch()

    fun viewLucky()

    fun viewDraw()

    fun newLuckyArrived()

    fun newDrawArrived()

    /**
     * Implementations may record the current time when they answer true.
     */
    fun shouldShowInterstitial(): Boolean

    companion object {
        const val KEY_TOKEN = "thai.token"
        const val KEY_LUCKY = "thai.lucky"
        const val KEY_INTERSTITIAL_TIME = "thai.interstitial.time"
        const val KEY_DRAW_NEW = "thai.draw.NEW"
        const val KEY_LUCKY_NEW = "thai.lucky.NEW"
        const val KEY_LAUNCH_FIRST = "thai.first.launch"

        const val PREF_NAME = "thai.pref"
    }
}
