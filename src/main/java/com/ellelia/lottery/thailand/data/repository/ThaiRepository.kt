/*
 * Keeps a local Room store of lottery draws in step with the remote service and turns stored rows
 * into UI models. syncDraws sends the newest stored draw's date in seconds, or a point four years
 * back when the store is empty, saves each returned draw as JSON keyed by a millisecond timestamp,
 * and flags preferences when anything arrived. loadDraws and getLastDraw only read from the DAO.
 * Sync failures go to Crashlytics and are not thrown.
 */
package com.ellelia.lottery.thailand.data.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.ellelia.lottery.thailand.data.network.ThaiService
import com.ellelia.lottery.thailand.data.persistance.DrawsDao
import com.ellelia.lottery.thailand.data.persistance.model.Draw
import com.ellelia.lottery.thailand.data.preference.SharedPreferencesManager
import com.ellelia.lottery.thailand.ui.models.UIDraw
import java.util.Calendar
import javax.inject.Inject

class ThaiRepository @Inject constructor(
    private val networkService: ThaiService,
    private val drawsDao: DrawsDao,
    private val sharedPreferences: SharedPreferencesManager
) {

    suspend fun loadDraws() : List<UIDraw> {
        // Newest first; a null timestamp counts as smallest, so such draws end up last.
        return drawsDao.getDraws().map { it.toUIModel() }.sortedByDescending { it.data.timestamp?.timestamp}
    }

    suspend fun syncDraws() {
        val drawList = drawsDao.getLastDraw()
        try {
            val response = if (drawList.isNotEmpty()) {
                // Stored dates are milliseconds and the service takes seconds, e.g. 1700000000000
                // becomes "1700000000".
                val lastDrawDate = drawList.first().date / 1000
                networkService.loadDraws(lastDrawDate.toString())
            } else {
                sharedPreferences.setFirstLaunch()
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.YEAR,-4)
                networkService.loadDraws((calendar.time.time/1000).toString())
            }.execute()
            val gson = Gson()
            var isNewDraw = false
            response.body()?.forEach { body ->
                drawsDao.insertDraws(Draw((body.timestamp?.timestamp?.times(1000)?:0), gson.toJson(body)))
                // Set for any returned element, even one that replaces a row already stored.
                isNewDraw = true
            }
            if(isNewDraw)
                sharedPreferences.newDrawArrived()
        }catch (e: Exception) {
            val exception = RuntimeException("Handled Error.Method syncDraws(): ${
                e.localizedMessage
            } \n ${ e.stackTrace }")
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    suspend fun getLastDraw(): UIDraw? {
        val drawList = drawsDao.getLastDraw()
        // The draw is marked viewed even when the store is empty and null is returned.
        sharedPreferences.viewDraw()
        return drawList.firstOrNull()?.toUIModel()
    }
}
