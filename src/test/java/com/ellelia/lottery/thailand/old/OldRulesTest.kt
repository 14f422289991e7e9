/*
 * Robolectric tests of the older code path against the stub server. They cover BaseTask's callback
 * delivery, SyncManagerImpl's save decision and completion broadcast, the Retrofit net manager's
 * history and device requests, and the last-draw screen's prize lookup. The sync test swaps in an
 * in-memory DatabaseManager and a NetManager that replays one real server response, so saves can
 * be counted. Each asynchronous step is awaited with waitUntil.
 */
package com.ellelia.lottery.thailand.old

import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.ellelia.lottery.thailand.Api
import com.ellelia.lottery.thailand.R
import com.ellelia.lottery.thailand.ThaiLotteryApplication
import com.ellelia.lottery.thailand.allowSounds
import com.ellelia.lottery.thailand.data.exceptions.ServerException
import com.ellelia.lottery.thailand.data.local.database.DatabaseManager
import com.ellelia.lottery.thailand.data.models.Lottery
import com.ellelia.lottery.thailand.data.net.NetManager
import com.ellelia.lottery.thailand.data.net.retrofit.ApiConnection
import com.ellelia.lottery.thailand.data.net.retrofit.RetrofitNetManagerImpl
import com.ellelia.lottery.thailand.data.net.retrofit.request.AddDeviceRequest
import com.ellelia.lottery.thailand.data.synchronization.SyncManagerImpl
import com.ellelia.lottery.thailand.idle
import com.ellelia.lottery.thailand.ui.base.BaseTask
import com.ellelia.lottery.thailand.ui.dialogs.LotteryResultDialog
import com.ellelia.lottery.thailand.ui.main.MainActivity
import com.ellelia.lottery.thailand.waitUntil
import java.util.concurrent.CountDownLatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The rules of the older version: its tasks, its sync chain, its requests and its ticket search.
 */
@RunWith(RobolectricTestRunner::class)
class OldRulesTest {

    private val app = ApplicationProvider.getApplicationContext<ThaiLotteryApplication>()

    /**
     * Records whichever of onResult or onError arrives and sets done either way, so a test can
     * wait for either. The lambda is the work BaseTask runs.
     */
    private class Outcome<T>(private val background: () -> T) : BaseTask.TaskCallback<T> {
        var result: T? = null
        var error: String? = null
        var done = false

        override fun onBackgroundExecute(): T = background()

        override fun onError(error: String) {
            this.error = error
            done = true
        }

        override fun onResult(result: T) {
            this.result = result
            done = true
        }
    }

    @Test
    fun aTaskHandsOnItsResultOrItsErrorAndNothingOnceCleared() {
        val ok = Outcome { 42 }
        // The task starts when it is constructed; no further call is needed before waiting.
        BaseTask(ok, app)
        waitUntil { ok.done }
        assertEquals(42, ok.result)

        val failed = Outcome<Int> { throw ServerException("broken") }
        BaseTask(failed, app)
        waitUntil { failed.done }
        assertEquals("broken", failed.error)

        // An exception with an empty message is reported as the app's generic unknown-error
        // string.
        val silent = Outcome<Int> { throw ServerException("") }
        BaseTask(silent, app)
        waitUntil { silent.done }
        assertEquals(app.getString(R.string.errorUnknown), silent.error)

        // The latch holds the background work until after clearCallback. The 200 ms of looper time
        // then gives any delivery the chance to happen, and done must stay false.
        val gate = CountDownLatch(1)
        val cleared = Outcome { gate.await(); 1 }
        BaseTask(cleared, app).clearCallback()
        gate.countDown()
        idle(200)
        assertTrue(!cleared.done)
    }

    @Test
    fun theSyncSavesOnlyWhenTheServersNewestLotteryIsNotStored() {
        Api.server
        val stored = mutableListOf<Lottery>()
        var saves = 0
        // Counts saveLotteries calls and keeps lotteries in a list, so the test sees both what the
        // sync saved and how often it saved.
        val database = object : DatabaseManager {
            override fun saveLotteries(lotteries: List<Lottery>) {
                saves++
                stored += lotteries
            }

            // Returns a copy of the list, not the list itself.
            override fun loadLotteries(): List<Lottery> = ArrayList(stored)
            override fun clear() = stored.clear()
            override fun loadLotteryById(id: Int?): Lottery? = stored.firstOrNull { it.id == id }
        }
        // Fetches the history once from the stub server with timestamp "0.0". The fake net manager
        // below returns that same list on every sync.
        val served = RetrofitNetManagerImpl(app).loadLotteryHistory("0.0")
        val net = object : NetManager {
            override fun loadLotteryHistory(timestamp: String?): List<Lottery> = served
            override fun addDevice(token: String?) = true
        }
        // Keeps only the sync-complete broadcasts that Robolectric recorded. Counting from the
        // value taken before the syncs ignores broadcasts from earlier work in the app.
        val complete = { shadowOf(app).broadcastIntents.filter { it.action == SyncManagerImpl.SYNC_ACTION_COMPLETE } }
        val before = complete().size

        // Constructing the sync manager runs a sync, as the wait on the broadcast count shows.
        SyncManagerImpl(app, net, database, app.sharedPrefManager)
        waitUntil { complete().size == before + 1 }
        assertTrue(complete().last().getBooleanExtra(SyncManagerImpl.SYNC_UPDATE_KEY, false))
        // The first two stored ids are 106 and 105, so the saved list starts with the server's
        // newest lottery.
        assertEquals(listOf(106, 105), stored.take(2).map { it.id })

        // The newest lottery is now stored, so this sync reports no update and does not save
        // again; saves stays at 1.
        SyncManagerImpl(app, net, database, app.sharedPrefManager)
        waitUntil { complete().size == before + 2 }
        assertTrue(!complete().last().getBooleanExtra(SyncManagerImpl.SYNC_UPDATE_KEY, true))
        assertEquals(1, saves)
    }

    @Test
    fun aBlankTimestampAsksForEveryLottery() {
        Api.server
        val net = RetrofitNetManagerImpl(app)
        // null, empty, whitespace and "0" all count as blank, and each returns every draw in the
        // data file.
        for (blank in listOf(null, "", " ", "0")) {
            assertEquals(Api.draws.size, net.loadLotteryHistory(blank).size)
        }
    }

    @Test
    fun aRefusedDeviceRaisesTheServersError() {
        Api.server
        val api = ApiConnection(app.sharedPrefManager).createRestClient()
        // A non-empty token is accepted. An empty one makes execute throw a ServerException that
        // carries the server's message.
        assertTrue(AddDeviceRequest(api, app, "device-1").execute())
        try {
            AddDeviceRequest(api, app, "").execute()
            fail("no ServerException")
        } catch (e: ServerException) {
            assertEquals("The device token is empty", e.message)
        }
    }

    @Test
    fun theLastDrawScreenNamesEveryPrizeATicketWinsInOrder() {
        Api.server
        allowSounds()
        // Syncs first so the last-draw screen has a stored lottery to show.
        app.syncManager.lotteriesSync()
        waitUntil { app.databaseManager.loadLotteries().isNotEmpty() }
        val last = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { last.findViewById<TextView>(R.id.tv1TicketNumber).text.isNotEmpty() }
        val search = last.findViewById<EditText>(R.id.etSearchField)
        // Typing a ticket triggers the search at once. The result dialog's place text lists each
        // prize the ticket matches, each on its own line after a leading newline.
        fun titlesFor(ticket: String): String {
            search.setText(ticket)
            idle()
            val dialog = last.fragmentManager.findFragmentByTag(LotteryResultDialog.TAG) as LotteryResultDialog
            val place = dialog.view!!.findViewById<TextView>(R.id.tvResultPlace)
            val titles = place.text.toString()
            dialog.dismiss()
            idle()
            return titles
        }

        assertEquals("\n" + app.getString(R.string.secondPrizeTitle), titlesFor("840935"))
        // Example: 015440 matches both the third and the fourth prize, and the titles come in that
        // order.
        assertEquals("\n" + app.getString(R.string.thirdPrizeTitle) + "\n" + app.getString(R.string.fourthPrizeTitle), titlesFor("015440"))
        assertEquals("\n" + app.getString(R.string.thirdPrizeTitle) + "\n" + app.getString(R.string.fifthPrizeTitle), titlesFor("646113"))
    }
}
