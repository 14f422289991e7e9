/*
 * Robolectric tests of the newer data layer. JUnit gives each test a fresh instance, so each test
 * gets its own preferences manager, in-memory Room DAO and two service clients. One client is the
 * app's real client, wrapped to record each timestamp that loadDraws is asked for. The other
 * points at a port where nothing listens. Tests that need the network first read Api.server so the
 * stub server is running. Search tests wait on the view models' UI state flags, because that work
 * finishes off the test thread.
 */
package com.ellelia.lottery.thailand.data

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.ellelia.lottery.thailand.Api
import com.ellelia.lottery.thailand.data.network.GsonStringConverterFactory
import com.ellelia.lottery.thailand.data.network.ThaiService
import com.ellelia.lottery.thailand.data.persistance.LotteryDatabase
import com.ellelia.lottery.thailand.data.persistance.model.Draw
import com.ellelia.lottery.thailand.data.preference.SharedPreferencesManager
import com.ellelia.lottery.thailand.data.preference.SharedPreferencesManagerImpl
import com.ellelia.lottery.thailand.data.repository.ConfigRepository
import com.ellelia.lottery.thailand.data.repository.ThaiRepository
import com.ellelia.lottery.thailand.di.RetrofitModule
import com.ellelia.lottery.thailand.ui.draw.DrawViewModel
import com.ellelia.lottery.thailand.ui.draw.models.TitleModel
import com.ellelia.lottery.thailand.ui.home.HomeNewViewModel
import com.ellelia.lottery.thailand.waitUntil
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.Retrofit

/**
 * The rules of the newer data layer: preferences, the token, the sync and the ticket search.
 */
@RunWith(RobolectricTestRunner::class)
class DataRulesTest {

    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val preferences = SharedPreferencesManagerImpl(app)
    /**
     * An in-memory database, so every test starts with no stored draws.
     */
    private val dao = Room.inMemoryDatabaseBuilder(app, LotteryDatabase::class.java).build().drawsDao()
    /**
     * Nine titles in a fixed order. The search test reads "first" and "near" back from the UI
     * state to see which slot a match picked.
     */
    private val titles = TitleModel("first", "near", "first3", "last3", "last2", "second", "third", "fourth", "fifth")

    /** The app's own client, noting each time it is asked for. */
    private val asked = mutableListOf<String>()
    /**
     * Kotlin delegation sends every other call straight to the real client.
     */
    private val service = RetrofitModule().providesThaiService().let { real ->
        object : ThaiService by real {
            // Records the raw timestamp string before the real call, so tests can check both how
            // many loads happened and what each one asked from.
            override fun loadDraws(timestamp: String): Call<List<com.ellelia.lottery.thailand.data.models.DrawResponse>> {
                asked += timestamp
                return real.loadDraws(timestamp)
            }
        }
    }

    /** A client of a server that is down. */
    private val down = Retrofit.Builder().baseUrl("https://localhost:1/")
        .addConverterFactory(GsonStringConverterFactory.create()).build().create(ThaiService::class.java)

    @Test
    fun preferencesStartEmptyAndFlagsGoOnAndOff() {
        assertNull(preferences.getToken())
        assertEquals("00", preferences.getLucky())
        assertTrue(preferences.isFirstLaunch())
        assertFalse(preferences.isNewDrawArrived() || preferences.isNewLuckyArrived())

        preferences.newDrawArrived()
        preferences.newLuckyArrived()
        preferences.setFirstLaunch()
        assertTrue(preferences.isNewDrawArrived() && preferences.isNewLuckyArrived())
        assertFalse(preferences.isFirstLaunch())
        // viewDraw clears only the draw flag; the lucky flag stays set until viewLucky is called.
        preferences.viewDraw()
        assertFalse(preferences.isNewDrawArrived())
        assertTrue(preferences.isNewLuckyArrived())
        preferences.viewLucky()
        assertFalse(preferences.isNewLuckyArrived())
    }

    @Test
    fun theInterstitialShowsAtMostOnceAMinute() {
        // The first call returns true and records the time, so a second call right after returns
        // false.
        assertTrue(preferences.shouldShowInterstitial())
        assertFalse(preferences.shouldShowInterstitial())

        // Writes the stored time 61 s into the past under the manager's own file and key, so the
        // test does not have to wait a minute for the window to pass.
        app.getSharedPreferences(SharedPreferencesManager.PREF_NAME, 0).edit()
            .putLong(SharedPreferencesManager.KEY_INTERSTITIAL_TIME, System.currentTimeMillis() - 61_000).commit()
        assertTrue(preferences.shouldShowInterstitial())
    }

    @Test
    fun onlyANewOrChangedTokenIsRegisteredAndAFailureKeepsTheOldOne() = runBlocking {
        val server = Api.server
        val config = ConfigRepository(service, preferences)
        // Registering the same token twice reaches the server once; the server's device list holds
        // "token-a" a single time.
        config.updateToken("token-a")
        config.updateToken("token-a")
        assertEquals(1, server.devices.count { it == "token-a" })
        config.updateToken("token-b")
        assertEquals("token-b", preferences.getToken())

        // The server refuses an empty token.
        config.updateToken("")
        assertEquals("token-b", preferences.getToken())

        // A client that cannot connect leaves the saved token unchanged, and the server never sees
        // the new token.
        ConfigRepository(down, preferences).updateToken("token-c")
        assertEquals("token-b", preferences.getToken())
        assertFalse("token-c" in server.devices)
    }

    @Test
    fun theFirstSyncAsksFourYearsBackAndLaterOnesFromTheNewestDraw() = runBlocking {
        Api.server
        val repository = ThaiRepository(service, dao, preferences)
        // The expected start, in seconds. The 60 s tolerance below covers the time between this
        // clock read and the repository's own clock read.
        val fourYearsBack = Calendar.getInstance().apply { add(Calendar.YEAR, -4) }.timeInMillis / 1000

        repository.syncDraws()
        // single() also checks that the first sync made exactly one request.
        assertTrue(Math.abs(asked.single().toLong() - fourYearsBack) < 60)
        assertEquals(Api.recentDraws, dao.getDraws().size)
        assertTrue(preferences.isNewDrawArrived())
        // Stored draws come back newest first, matching the recent server timestamps sorted in
        // descending order.
        assertEquals(Api.recentTimestamps.sortedDescending(), repository.loadDraws().map { it.data.timestamp!!.timestamp })

        repository.syncDraws()
        // The second sync asks from the newest stored timestamp, sent as its decimal string.
        assertEquals(Api.recentTimestamps.max().toString(), asked.last())
    }

    @Test
    fun aFailingServerStoresNothingAndRaisesNoBadge() = runBlocking {
        // Every request fails, so the DAO stays empty and the new-draw flag stays off.
        ThaiRepository(down, dao, preferences).syncDraws()
        assertTrue(dao.getDraws().isEmpty())
        assertFalse(preferences.isNewDrawArrived())
    }

    @Test
    fun searchingWithoutAStoredDrawLosesAndAWinPassesItsTitlesOn() {
        // The newest draw of the data file, compared by its nested timestamp field.
        val newest = Api.draws.maxBy { Api.timestamp(it) }
        // Both repositories use the unreachable client, so the search sees only what the DAO
        // holds. With an empty DAO the search loses.
        val home = HomeNewViewModel(ThaiRepository(down, dao, preferences), ConfigRepository(down, preferences))
        home.search("840934", titles)
        waitUntil { home.uiState.value.showLoseDialog }

        // The timestamp is in seconds, and the first argument is given that value times 1000, in
        // milliseconds.
        runBlocking { dao.insertDraws(Draw(Api.timestamp(newest) * 1000, newest)) }
        home.search("840934", titles)
        waitUntil { home.uiState.value.showWinDialog }
        assertEquals("first", home.uiState.value.winDialogTitle)

        val draw = DrawViewModel(ThaiRepository(down, dao, preferences))
        // Before loadData this view model has no parsed draw, so the search loses even though the
        // DAO now holds one.
        draw.search("840934")
        waitUntil { draw.uiState.value.shouldShowLoose }
        draw.loadData(null, titles)
        waitUntil { draw.uiState.value.dataParsingCompleted }
        // 840935 is one more than 840934, which won "first" above, and it yields the "near" title.
        draw.search("840935")
        waitUntil { draw.uiState.value.shouldShowWin }
        assertEquals("near", draw.uiState.value.winTicketMessage)
    }
}
