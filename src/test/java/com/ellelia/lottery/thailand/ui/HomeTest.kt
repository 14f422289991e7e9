/*
 * Robolectric tests of the home screens, HomeNewFragment and the older HomeFragment, against the
 * test lottery server. launchHome starts MainActivity. withHome runs a block on the home fragment
 * on the main thread and returns its result. The module-level scan answers the scanner request
 * that the scan control starts, as the barcode reader would. Tests share the app preferences file
 * under SharedPreferencesManager.PREF_NAME and the server's devices list. Two reflective helpers
 * read the local broadcast receiver map and the Room database held by a view model.
 */
package com.ellelia.lottery.thailand.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.ellelia.lottery.thailand.Api
import com.ellelia.lottery.thailand.R
import com.ellelia.lottery.thailand.allowSounds
import com.ellelia.lottery.thailand.clickText
import com.ellelia.lottery.thailand.composeTexts
import com.ellelia.lottery.thailand.data.preference.SharedPreferencesManager
import com.ellelia.lottery.thailand.idle
import com.ellelia.lottery.thailand.screen
import com.ellelia.lottery.thailand.settled
import com.ellelia.lottery.thailand.storedDraws
import com.ellelia.lottery.thailand.ui.draw.DrawFragment
import com.ellelia.lottery.thailand.ui.home.HomeFragment
import com.ellelia.lottery.thailand.ui.home.HomeNewFragment
import com.ellelia.lottery.thailand.ui.home.HomeNewViewModel
import com.ellelia.lottery.thailand.ui.home.HomeViewModel
import com.ellelia.lottery.thailand.ui.language.LanguageDialogFragment
import com.ellelia.lottery.thailand.ui.lucky.LuckyNumberDialog
import com.ellelia.lottery.thailand.ui.result.LotteryResultDialogLoseFragment
import com.ellelia.lottery.thailand.ui.result.LotteryResultDialogWinFragment
import com.ellelia.lottery.thailand.waitUntil
import com.google.firebase.messaging.FirebaseMessaging
import com.google.zxing.client.android.Intents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * J4, J5, J7, J11 and J20: the home screens against the lottery server.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val app = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Mode 0 is private mode; this is the same file the app's preference manager uses.
     */
    private val prefs = app.getSharedPreferences(SharedPreferencesManager.PREF_NAME, 0)

    /**
     * Idling once lets the start-up work run before a test reads anything.
     */
    private fun launchHome(): ActivityScenario<MainActivity> =
        ActivityScenario.launch(MainActivity::class.java).also { idle() }

    @Test
    fun openingHomeStoresTheLastFourYearsOfDrawsAndRegistersTheDeviceOnce() {
        val server = Api.server
        // Timestamps come in seconds and are stored in milliseconds, newest first. For example,
        // 1,700,000,000 s becomes 1,700,000,000,000 ms.
        val expected = Api.recentTimestamps.map { it * 1000 }.sortedDescending()
        val token = FirebaseMessaging.getInstance().token.result
        // Registrations from earlier tests are counted first, so only the growth is checked.
        val registrations = server.devices.count { it == token }

        launchHome().use { scenario ->
            waitUntil { storedDraws().map { it.date } == expected }
            waitUntil { server.devices.count { it == token } == registrations + 1 }
            // A fresh draw marks the home with the "new" badge.
            waitUntil { scenario.withHome { it.requireView().composeTexts().contains(app.getString(R.string.badge_new)) } }
        }
        // The second launch only has to see the token stored; the pause gives any repeat
        // registration time to reach the server.
        launchHome().use { waitUntil { prefs.getString(SharedPreferencesManager.KEY_TOKEN, null) == token } }
        idle(500)
        // Still one more than before: the stored token keeps the second launch from registering
        // again.
        assertEquals(registrations + 1, server.devices.count { it == token })
    }

    @Test
    fun aServerThatIsDownLeavesTheHomeUsable() {
        // With the server stopped, every request fails; the finally block touches Api.server again
        // for later tests.
        Api.stop()
        allowSounds()
        try {
            launchHome().use { scenario ->
                idle(1000)
                assertTrue(storedDraws().isEmpty())
                // The lucky number dialog still opens under tag "lucky_number" without server
                // data.
                scenario.withHome { it.requireView().clickText(app.getString(R.string.lucky_number)) }
                scenario.withHome { assertTrue(it.childFragmentManager.findFragmentByTag("lucky_number") is LuckyNumberDialog) }
            }
        } finally {
            Api.server
        }
    }

    @Test
    fun lastDrawGoesOnPastTheFailedAdToTheNewestDrawAndClearsItsBadge() {
        Api.server
        launchHome().use { scenario ->
            waitUntil { storedDraws().size > 1 }
            // Opening the home with new draws raises the new-draw flag, which opening the last
            // draw must clear.
            waitUntil { prefs.getBoolean(SharedPreferencesManager.KEY_DRAW_NEW, false) }
            // The database is taken reflectively so the draw screen can be shown to share the same
            // instance.
            val homeDatabase = scenario.withHome { ViewModelProvider(it)[HomeNewViewModel::class.java].database() }
            scenario.withHome { it.requireView().clickText(app.getString(R.string.label_last_draw)) }
            scenario.onActivity { main ->
                waitUntil { main.screen() is DrawFragment }
                assertSame(homeDatabase, (main.screen() as DrawFragment).viewModel.database())
                // The stubbed interstitial fails every load with "No fill.", and the app toasts
                // that message, yet the draw still opens.
                assertEquals("No fill.", ShadowToast.getTextOfLatestToast())
                val draw = main.screen().requireView()
                val rows = draw.findViewById<RecyclerView>(R.id.recycler)
                // The newest draw has nine prize rows.
                waitUntil { rows.adapter?.itemCount == 9 }
                // A short idle lets the rows bind before their views are read.
                idle(100)
                assertEquals("December 16, 2026", draw.findViewById<TextView>(R.id.resultsDate).text.toString())
                // Row 0 is the first prize: 6,000,000 for number 840934.
                val first = rows.findViewHolderForAdapterPosition(0)!!.itemView
                assertEquals(app.getString(R.string.firstPlaceTitle), first.findViewById<TextView>(R.id.title).text.toString())
                assertEquals("6,000,000", first.findViewById<TextView>(R.id.prize).text.toString())
                assertEquals("840934", first.findViewById<TextView>(R.id.number).text.toString())
                // Viewing the newest draw clears the new-draw flag.
                waitUntil { !prefs.getBoolean(SharedPreferencesManager.KEY_DRAW_NEW, true) }
            }
        }
    }

    @Test
    fun aScannedTicketIsCheckedAgainstTheNewestDraw() {
        Api.server
        allowSounds()
        launchHome().use { scenario ->
            waitUntil { storedDraws().isNotEmpty() }
            scenario.withHome { it.settled<HomeNewViewModel>() }
            scenario.onActivity { main ->
                scan(main, "A-B-C-840934")
                waitUntil { main.screen().childFragmentManager.findFragmentByTag("win") != null }
                val win = main.screen().childFragmentManager.findFragmentByTag("win") as LotteryResultDialogWinFragment
                waitUntil { win.view != null }
                assertTrue(win.requireView().composeTexts().contains(app.getString(R.string.firstPlaceTitle)))

                // 000001 wins nothing, giving a "lose" dialog.
                scan(main, "A-B-C-000001")
                waitUntil { main.screen().childFragmentManager.findFragmentByTag("lose") is LotteryResultDialogLoseFragment }

                // Too few parts is rejected with the wrong-format toast.
                scan(main, "A-B")
                assertEquals(app.getString(R.string.main_wrong_ticket_format), ShadowToast.getTextOfLatestToast())
                // A null read is answered as cancelled.
                scan(main, null)
                assertEquals(app.getString(R.string.cancelled), ShadowToast.getTextOfLatestToast())
            }
        }
    }

    @Test
    fun theHomeListensForPushesOnceHoweverOftenItIsStoppedAndStarted() {
        launchHome().use { scenario ->
            val listening = luckyReceivers()
            // Moving to CREATED stops the activity, and moving to RESUMED starts it again. Two
            // rounds would add receivers if each start registered one.
            repeat(2) {
                scenario.moveToState(Lifecycle.State.CREATED)
                scenario.moveToState(Lifecycle.State.RESUMED)
            }
            assertEquals(listening, luckyReceivers())
        }
    }

    @Test
    fun luckyNumberShowsTheStoredNumberDigitByDigitAndClearsItsBadge() {
        allowSounds()
        // commit() writes synchronously, so the values are in place before the home reads them.
        prefs.edit().putString(SharedPreferencesManager.KEY_LUCKY, "457")
            .putBoolean(SharedPreferencesManager.KEY_LUCKY_NEW, true).commit()
        launchHome().use { scenario ->
            scenario.withHome { it.requireView().clickText(app.getString(R.string.lucky_number)) }
            scenario.onActivity { main ->
                waitUntil { main.screen().childFragmentManager.findFragmentByTag("lucky_number") != null }
                val dialog = main.screen().childFragmentManager.findFragmentByTag("lucky_number") as LuckyNumberDialog
                // Each digit of "457" is a separate text.
                waitUntil { dialog.view?.composeTexts()?.containsAll(listOf("4", "5", "7")) == true }
                waitUntil { !prefs.getBoolean(SharedPreferencesManager.KEY_LUCKY_NEW, true) }
            }
        }
    }

    @Test
    fun theUnroutedHomeFragmentShowsAndAnswersItsButtons() {
        launchHome().use { scenario ->
            scenario.onActivity { main ->
                // Over the navigation host, which lends it its NavController.
                val home = HomeFragment()
                // commitNow builds the view at once, so requireView is safe on the next line.
                main.supportFragmentManager.beginTransaction().add(R.id.nav_host_fragment_content_main, home).commitNow()
                val view = home.requireView()

                view.findViewById<View>(R.id.lastDraw).performClick()
                // The last-draw button triggers the stubbed interstitial, whose load fails with
                // "No fill.".
                waitUntil { ShadowToast.getTextOfLatestToast() == "No fill." }
                view.findViewById<View>(R.id.language).performClick()
                idle()
                // The language button shows LanguageDialogFragment under tag "language" in the
                // fragment's own child manager.
                assertTrue(home.childFragmentManager.findFragmentByTag("language") is LanguageDialogFragment)
                view.findViewById<View>(R.id.history).performClick()
                // The history button navigates the host's controller to the history destination.
                waitUntil { home.findNavController().currentDestination?.id == R.id.navigation_historyFragment }
            }
        }
    }

    @Test
    fun theUnroutedHomeFragmentShowsEachScanResultOnceAfterItsViewIsRebuilt() {
        Api.server
        launchHome().use { scenario ->
            waitUntil { storedDraws().isNotEmpty() }
            scenario.onActivity { main ->
                val home = HomeFragment()
                main.supportFragmentManager.beginTransaction().add(R.id.nav_host_fragment_content_main, home).commitNow()
                // Detaching destroys the view and attaching builds a new one, so any observers
                // tied to the old view must not survive.
                main.supportFragmentManager.beginTransaction().detach(home).commitNow()
                main.supportFragmentManager.beginTransaction().attach(home).commitNow()
                // Two rounds: the second scan must show only its own result, not replay the first.
                repeat(2) {
                    home.settled<HomeViewModel>()
                    home.requireView().findViewById<View>(R.id.checkTicket).performClick()
                    // The click starts the scanner for a result; the shadow hands back that
                    // request so it can be answered.
                    val request = shadowOf(main).nextStartedActivityForResult
                    shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, "A-B-C-000001"))
                    waitUntil { home.childFragmentManager.findFragmentByTag("lose") != null }
                    // Exactly one "lose" dialog; a doubled observer would add a second.
                    assertEquals(1, home.childFragmentManager.fragments.count { it.tag == "lose" })
                    (home.childFragmentManager.findFragmentByTag("lose") as LotteryResultDialogLoseFragment).dismissNow()
                }
            }
        }
    }

    /** The "lucky_numbers_data" receivers registered with the app's local broadcasts. */
    private fun luckyReceivers(): Int {
        // LocalBroadcastManager keeps, in its private mActions field, a map from each action to
        // its registered receivers.
        val actions = LocalBroadcastManager::class.java.getDeclaredField("mActions").apply { isAccessible = true }
        // An action with no entry counts as zero receivers.
        return ((actions.get(LocalBroadcastManager.getInstance(app)) as Map<*, *>)["lucky_numbers_data"] as List<*>?)?.size ?: 0
    }

    /** The Room database behind a view model's repository. */
    private fun ViewModel.database(): Any? =
        listOf("repository", "drawsDao", "__db").fold<String, Any?>(this) { owner, name ->
            owner!!.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)
        }

    private fun <T> ActivityScenario<MainActivity>.withHome(block: (HomeNewFragment) -> T): T {
        // onActivity gives back nothing from the block, so the result is carried out through this
        // variable. A null result fails the !! below.
        var result: T? = null
        onActivity { result = block(it.screen() as HomeNewFragment) }
        return result!!
    }
}

/**
 * Clicks the screen's scan button, then hands back what the scanner read (null: cancelled).
 */
fun scan(main: Activity, contents: String?) {
    val screen = (main as MainActivity).screen()
    // The new home scans from a text button; other screens use the scanButton view.
    if (screen is HomeNewFragment) screen.requireView().clickText(main.getString(R.string.check_tickets))
    else screen.requireView().findViewById<android.view.View>(R.id.scanButton).performClick()
    // The request the click started, answered below as the scanner would.
    val request = shadowOf(main).nextStartedActivityForResult
    // A null read sends no data intent.
    val data = contents?.let { Intent().putExtra(Intents.Scan.RESULT, it) }
    shadowOf(main).receiveResult(request.intent, if (contents == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, data)
    // Idling lets the app handle the result before the caller checks it.
    idle()
}
