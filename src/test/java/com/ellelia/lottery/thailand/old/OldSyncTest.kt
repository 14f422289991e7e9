/*
 * Checks the sync that the application starts on its own by watching the broadcasts it sends on
 * the application context. The companion brings the test server up before the application exists.
 * The first test waits for that start-up sync and then runs a second one by hand. The second test
 * stops the server and asks for a lottery sync to reach the error path. Within each test the
 * recorded broadcasts include the start-up sync's, so every count starts from it.
 */
package com.ellelia.lottery.thailand.old

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.ellelia.lottery.thailand.Api
import com.ellelia.lottery.thailand.ThaiLotteryApplication
import com.ellelia.lottery.thailand.data.synchronization.SyncManagerImpl
import com.ellelia.lottery.thailand.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J15: the older sync that the application starts, against the lottery server.
 */
@RunWith(RobolectricTestRunner::class)
class OldSyncTest {

    companion object {
        /** Up before the application starts, so its first sync reaches it. */
        @BeforeClass
        @JvmStatic
        fun server() {
            Api.server
        }
    }

    private val app = ApplicationProvider.getApplicationContext<ThaiLotteryApplication>()

    /**
     * Filters every broadcast the application has sent so far in this test by action. The list
     * only grows, so later calls also return the intents earlier calls saw.
     */
    private fun broadcasts(action: String): List<Intent> = shadowOf(app).broadcastIntents.filter { it.action == action }

    @Test
    fun theSyncAtStartSavesTheServersLotteriesAndASecondSavesNothingNew() {
        // A single start broadcast before the test body does anything means the application began
        // this sync by itself.
        assertEquals(1, broadcasts(SyncManagerImpl.SYNC_ACTION_START).size)
        waitUntil { broadcasts(SyncManagerImpl.SYNC_ACTION_COMPLETE).isNotEmpty() }
        // True means the first sync stored something new. The default of false makes a missing
        // extra fail the check.
        assertTrue(broadcasts(SyncManagerImpl.SYNC_ACTION_COMPLETE).single().getBooleanExtra(SyncManagerImpl.SYNC_UPDATE_KEY, false))
        assertEquals(Api.draws.size, app.databaseManager.loadLotteries().size)
        assertEquals(106, app.databaseManager.loadLotteries().first().id)

        // A second sync against the same server raises the complete count from 1 to 2. Its update
        // flag must be false, and the default of true makes a missing extra fail.
        app.syncManager.start()
        waitUntil { broadcasts(SyncManagerImpl.SYNC_ACTION_COMPLETE).size == 2 }
        assertFalse(broadcasts(SyncManagerImpl.SYNC_ACTION_COMPLETE).last().getBooleanExtra(SyncManagerImpl.SYNC_UPDATE_KEY, true))
        assertEquals(Api.draws.size, app.databaseManager.loadLotteries().size)
    }

    @Test
    fun aServerThatIsDownEndsTheSyncInAnError() {
        // The start-up sync must finish first so that its broadcasts cannot mix with the error run
        // below.
        waitUntil { broadcasts(SyncManagerImpl.SYNC_ACTION_COMPLETE).isNotEmpty() }
        Api.stop()
        try {
            app.syncManager.lotteriesSync()
            waitUntil { broadcasts(SyncManagerImpl.SYNC_ACTION_ERROR).isNotEmpty() }
            assertEquals("The server did not answer", broadcasts(SyncManagerImpl.SYNC_ACTION_ERROR).single().getStringExtra(SyncManagerImpl.SYNC_ERROR_KEY))
        } finally {
            // Reading Api.server again brings the server back up for later tests, even when an
            // assertion above fails.
            Api.server
        }
    }
}
