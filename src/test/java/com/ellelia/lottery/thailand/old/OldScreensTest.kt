/*
 * Robolectric tests of the older version's activities and dialogs, opened by clicking through
 * them. Each test checks the intents the screens start, the views they fill, the preferences they
 * write or the receivers they register. Before each test, sounds are made playable and
 * FileProvider's cached roots are dropped. Tests that show stored lotteries first sync the older
 * store with the stub server. Small helpers start an activity and idle, click a view and idle,
 * read a view's text, take the next started intent and read a snackbar's text.
 */
package com.ellelia.lottery.thailand.old

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.ellelia.lottery.thailand.Api
import com.ellelia.lottery.thailand.R
import com.ellelia.lottery.thailand.ThaiLotteryApplication
import com.ellelia.lottery.thailand.allowSounds
import com.ellelia.lottery.thailand.data.local.sharedpreferences.SharedPreferencesManager
import com.ellelia.lottery.thailand.forgetFileProviderRoots
import com.ellelia.lottery.thailand.idle
import com.ellelia.lottery.thailand.ui.dialogs.IntroDialog
import com.ellelia.lottery.thailand.ui.dialogs.LanguageDialog
import com.ellelia.lottery.thailand.ui.dialogs.LotteryResultDialog
import com.ellelia.lottery.thailand.ui.dialogs.LuckyNumbersDialog
import com.ellelia.lottery.thailand.ui.dialogs.NotificationsDialog
import com.ellelia.lottery.thailand.ui.dialogs.SocialNetworksDialog
import com.ellelia.lottery.thailand.ui.dialogs.TVQualityDialog
import com.ellelia.lottery.thailand.ui.history.HistoryActivity
import com.ellelia.lottery.thailand.ui.history.SplashActivityHistory
import com.ellelia.lottery.thailand.ui.historydetails.HistoryDetailsActivity
import com.ellelia.lottery.thailand.ui.main.MainActivity
import com.ellelia.lottery.thailand.ui.main.MainMenuActivity
import com.ellelia.lottery.thailand.waitUntil
import com.solrinex.scanner.ScannerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * J14, J16, J17 and J20: the older version's screens and dialogs, reached as their code reaches
 * them.
 */
@RunWith(RobolectricTestRunner::class)
class OldScreensTest {

    private val app = ApplicationProvider.getApplicationContext<ThaiLotteryApplication>()

    @Before
    fun soundsAndFiles() {
        allowSounds()
        forgetFileProviderRoots()
    }

    /** Syncs the older Realm store with the lottery server, as the app does when it starts. */
    private fun syncedLotteries(): Int {
        Api.server
        app.syncManager.lotteriesSync()
        // The older store fills asynchronously. The wait ends once any lottery is stored, and the
        // count then lets the history test compare it with its rows.
        waitUntil { app.databaseManager.loadLotteries().isNotEmpty() }
        return app.databaseManager.loadLotteries().size
    }

    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get().also { idle() }

    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Each call removes the intent it returns, so every started intent is taken once.
     */
    private fun Activity.started(): Intent = shadowOf(this).nextStartedActivity

    private fun Activity.snackbar(): String =
        window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString()

    /**
     * These dialogs are platform DialogFragments, found through fragmentManager, so they need
     * their own click helper.
     */
    private fun android.app.DialogFragment.click(id: Int) {
        view!!.findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun theMenuOpensHistoryTheLastDrawTheScannerAndTheStoreLink() {
        val menu = start(MainMenuActivity::class.java)
        menu.click(R.id.mmHistory)
        // The history and scanner intents are started by the click itself, so they are checked
        // straight away.
        assertEquals(HistoryActivity::class.java.name, menu.started().component!!.className)
        menu.click(R.id.mmScanner)
        assertEquals(ScannerActivity::class.java.name, menu.started().component!!.className)
        // The banner opens a store listing by URI instead of a component.
        menu.click(R.id.customBunner)
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.findlottery"), menu.started().data)

        // The last-draw entry starts its activity only after some asynchronous step, so the test
        // waits for the intent.
        menu.click(R.id.mmLastDraw)
        waitUntil { shadowOf(menu).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, menu.started().component!!.className)
    }

    @Test
    fun watchingPicksAStreamAndWithoutAPlayerAsksToInstallOne() {
        val menu = start(MainMenuActivity::class.java)
        menu.click(R.id.mmWatch)
        (menu.fragmentManager.findFragmentByTag(TVQualityDialog.TAG) as TVQualityDialog).click(R.id.tvRegular)
        val watch = menu.started()
        assertEquals(Intent.ACTION_VIEW, watch.action)
        assertEquals(Uri.parse(TVQualityDialog.REGULAR_STREAM), watch.data)
        assertEquals("video/mp4", watch.type)
        menu.click(R.id.mmWatch)
        (menu.fragmentManager.findFragmentByTag(TVQualityDialog.TAG) as TVQualityDialog).click(R.id.tvMedium)
        // Another quality opens a different stream address.
        assertNotEquals(watch.data, menu.started().data)

        // With checkActivities(true), Robolectric throws when no activity resolves an intent. The
        // app answers that with a snackbar asking the user to install a player.
        shadowOf(app).checkActivities(true)
        menu.click(R.id.mmWatch)
        (menu.fragmentManager.findFragmentByTag(TVQualityDialog.TAG) as TVQualityDialog).click(R.id.tvLow)
        assertEquals(app.getString(R.string.mediaPlayerInstallError), menu.snackbar())
    }

    @Test
    fun choosingThaiInTheMenuKeepsItAndRecreates() {
        // ActivityScenario follows recreation, so the second onActivity sees the new instance.
        ActivityScenario.launch(MainMenuActivity::class.java).use { scenario ->
            lateinit var before: MainMenuActivity
            scenario.onActivity { menu ->
                before = menu
                menu.click(R.id.mmLanguage)
                (menu.fragmentManager.findFragmentByTag(LanguageDialog.TAG) as LanguageDialog).click(R.id.tvThai)
            }
            idle()
            // A different instance shows the menu recreated itself after the language choice.
            scenario.onActivity { assertNotSame(before, it) }
            assertEquals(SharedPreferencesManager.THAI_LANGUAGE, app.sharedPrefManager.language)
        }
    }

    @Test
    fun aStoredLuckyNumberIsAnnouncedAndShownDigitByDigit() {
        // Writes straight into the file and key the menu reads the lucky number from, so the menu
        // finds one when it starts.
        app.getSharedPreferences("shared_lucky_number_data", 0).edit().putString("shared_lucky_number_data", "123").commit()
        val menu = start(MainMenuActivity::class.java)
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.lucky_number_arrive), alert.findViewById<TextView>(android.R.id.message)!!.text.toString())

        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The lucky numbers dialog lives in the support fragment manager, not in the platform
        // fragmentManager the other dialogs use.
        waitUntil { (menu as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.any { it is LuckyNumbersDialog } }
        idle()
        val lucky = menu.supportFragmentManager.fragments.first { it is LuckyNumbersDialog }.requireView()
        // Each digit of "123" lands in its own view, in order.
        assertEquals(
            listOf("1", "2", "3"),
            listOf(R.id.lucky_number_1, R.id.lucky_number_2, R.id.lucky_number_3).map { lucky.findViewById<TextView>(it).text.toString() }
        )
    }

    @Test
    fun theLastDrawScreenShowsTheNewestLotteryAndChecksTypedTickets() {
        syncedLotteries()
        val last = start(MainActivity::class.java)
        waitUntil { last.text(R.id.tv1TicketNumber).isNotEmpty() }
        // The newest stored lottery fills the first-prize number, the formatted date, and the
        // prize amount with thousands separators and the currency word.
        assertEquals("840934", last.text(R.id.tv1TicketNumber))
        assertEquals("December 16, 2026", last.text(R.id.tvResultsDate))
        assertEquals("6,000,000 Baht", last.text(R.id.tv1PrizeValue))

        // The expected first-place title shows that the stray letter in "84a0934" does not stop a
        // match with 840934.
        last.findViewById<EditText>(R.id.etSearchField).setText("84a0934")
        idle()
        val won = last.fragmentManager.findFragmentByTag(LotteryResultDialog.TAG) as LotteryResultDialog
        assertEquals(app.getString(R.string.firstPlaceTitle), won.view!!.findViewById<TextView>(R.id.tvResultPlace).text.toString())
        won.dismiss()
        idle()

        // A number matching no prize shows the lose title in a dialog found under the same tag.
        last.findViewById<EditText>(R.id.etSearchField).setText("000001")
        idle()
        val lost = last.fragmentManager.findFragmentByTag(LotteryResultDialog.TAG) as LotteryResultDialog
        assertEquals(app.getString(R.string.tvTextLose), lost.view!!.findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun theMenuAndTheLastDrawKeepOneSetOfSyncReceiversThroughPausesAndStops() {
        // Counts the receivers for the sync-complete action in Robolectric's record of
        // registrations.
        val syncReceivers = { shadowOf(app).registeredReceivers.count { it.intentFilter.hasAction("sync_action_complete") } }
        val menu = Robolectric.buildActivity(MainMenuActivity::class.java).setup()
        val last = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val registered = syncReceivers()
        // After two rounds of lifecycle changes, the count must equal the first one, so these
        // callbacks add no receivers on balance.
        repeat(2) {
            menu.pause().stop().restart().resume()
            last.pause().resume()
        }
        assertEquals(registered, syncReceivers())
    }

    @Test
    fun theIntroShowsOnTheFirstOpenOnlyUntilItIsDismissed() {
        val first = start(MainActivity::class.java)
        // On the first open the intro dialog is shown.
        val intro = first.fragmentManager.findFragmentByTag(IntroDialog.TAG) as IntroDialog
        val parent = intro.view!!.findViewById<View>(R.id.rlParent)
        // The listener is called directly with a null event. The first touch shows the search step
        // and the second ends the intro.
        val touch = { shadowOf(parent).onTouchListener.onTouch(parent, null) }
        touch()
        assertTrue(intro.view!!.findViewById<View>(R.id.rlSearch).isShown)
        touch()
        idle()
        // Ending the intro clears the first-open preference, so the second start shows no intro.
        assertFalse(app.sharedPrefManager.isFirstOpenApp)

        val second = start(MainActivity::class.java)
        assertNull(second.fragmentManager.findFragmentByTag(IntroDialog.TAG))
    }

    @Test
    fun theLastDrawIsSharedToAnotherAppAsAScreenshot() {
        syncedLotteries()
        // Granted before sharing so the storage permission check passes.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val last = start(MainActivity::class.java)
        waitUntil { last.text(R.id.tv1TicketNumber).isNotEmpty() }
        last.click(R.id.ivSocial)
        (last.fragmentManager.findFragmentByTag(SocialNetworksDialog.TAG) as SocialNetworksDialog).click(R.id.tvOther)

        waitUntil { shadowOf(last).peekNextStartedActivity() != null }
        val send = last.started()
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared image goes out as a content URI from the app's FileProvider authority, not as
        // a file path.
        assertEquals("com.ellelia.lottery.thailand.provider", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)
    }

    @Test
    fun historyListsTheLotteriesAndOpensTheDetailsOfOne() {
        val stored = syncedLotteries()
        val history = start(HistoryActivity::class.java)
        val rows = history.findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter fills asynchronously; the wait ends at one row per stored lottery.
        waitUntil { rows.adapter!!.itemCount == stored }
        idle()
        // Position 1 opens lottery 105, the same id that follows 106 in the sync test's stored
        // order.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        val open = history.started()
        assertEquals(105, open.getIntExtra(HistoryDetailsActivity.LOTTERY_KEY, 0))

        // The started intent is reused as it is, so the details screen reads the id from the extra
        // the history put there.
        val details = start(HistoryDetailsActivity::class.java, open)
        waitUntil { details.text(R.id.tvResultsDate).isNotEmpty() }
        assertEquals("December 1, 2026", details.text(R.id.tvResultsDate))

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        details.click(R.id.ivSocial)
        (details.fragmentManager.findFragmentByTag(SocialNetworksDialog.TAG) as SocialNetworksDialog).click(R.id.tvOther)
        waitUntil { shadowOf(details).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_SEND, details.started().action)
    }

    @Test
    fun anEmptyHistorySaysSoAndAnUnknownLotteryCloses() {
        // Nothing is synced in this test, so the store is empty and the placeholder shows.
        val history = start(HistoryActivity::class.java)
        waitUntil { history.findViewById<View>(R.id.tvPlaceholder).isShown }

        val details = start(
            HistoryDetailsActivity::class.java,
            Intent(app, HistoryDetailsActivity::class.java).putExtra(HistoryDetailsActivity.LOTTERY_KEY, 999)
        )
        waitUntil { details.isFinishing }
        assertEquals(app.getString(R.string.errorCantLoadLotteryDetails), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theNotificationsDialogAnswersAllowAndDont() {
        val screen = start(SplashActivityHistory::class.java)
        // The splash screen only hosts the dialog through its fragment manager.
        assertTrue(screen.findViewById<View>(android.R.id.content).isShown)
        val answers = mutableListOf<Boolean>()
        // The callback gets true for allow and false for don't. Two dialogs answered in turn give
        // the list in that order.
        NotificationsDialog.start(screen.fragmentManager, NotificationsDialog.TAG) { answers += it }
        idle()
        (screen.fragmentManager.findFragmentByTag(NotificationsDialog.TAG) as NotificationsDialog).click(R.id.tvAllow)
        NotificationsDialog.start(screen.fragmentManager, NotificationsDialog.TAG) { answers += it }
        idle()
        (screen.fragmentManager.findFragmentByTag(NotificationsDialog.TAG) as NotificationsDialog).click(R.id.tvDont)
        assertEquals(listOf(true, false), answers)
    }
}
