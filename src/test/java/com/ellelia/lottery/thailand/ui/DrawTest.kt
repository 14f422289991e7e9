/*
 * Exercises the draw screen inside MainActivity against the test server. Each test launches the
 * activity, waits for stored draws, navigates to the draw fragment and waits for its nine rows
 * before acting. The tests cover typing a ticket, rebuilding the view and recreating the activity,
 * the grid of lower prizes, scanning from the screen, and sharing with and without storage
 * permission. Dialogs are found by tag in the screen's child fragment manager. Results are read
 * from toasts, started intents and files on disk.
 */
package com.ellelia.lottery.thailand.ui

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.ellelia.lottery.thailand.Api
import com.ellelia.lottery.thailand.R
import com.ellelia.lottery.thailand.allowSounds
import com.ellelia.lottery.thailand.clickText
import com.ellelia.lottery.thailand.composeTexts
import com.ellelia.lottery.thailand.forgetFileProviderRoots
import com.ellelia.lottery.thailand.idle
import com.ellelia.lottery.thailand.screen
import com.ellelia.lottery.thailand.storedDraws
import com.ellelia.lottery.thailand.ui.draw.DrawFragment
import com.ellelia.lottery.thailand.ui.rationale.FilesRationaleDialog
import com.ellelia.lottery.thailand.ui.result.LotteryResultDialogLoseFragment
import com.ellelia.lottery.thailand.ui.result.LotteryResultDialogWinFragment
import com.ellelia.lottery.thailand.ui.sharing.SocialDialogFragment
import com.ellelia.lottery.thailand.waitUntil
import com.karumi.dexter.DexterActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

/**
 * J5 to J8 on the draw screen: the newest draw's ticket check, scan and share.
 */
@RunWith(RobolectricTestRunner::class)
class DrawTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val storage = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

    @Before
    fun serverAndSounds() {
        // The server must be up before each launch, because every test waits on draws the screen
        // fetches from it.
        Api.server
        allowSounds()
        forgetFileProviderRoots()
    }

    /** Runs block on the loaded draw screen, then afterwards with the scenario outside it. */
    private fun onDrawScreen(
        afterwards: (ActivityScenario<MainActivity>) -> Unit = {},
        block: (MainActivity, DrawFragment) -> Unit
    ) {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitUntil { storedDraws().size > 1 }
            scenario.onActivity { main ->
                main.screen().findNavController().navigate(R.id.navigation_drawFragment)
                waitUntil { main.screen() is DrawFragment }
                val draw = main.screen() as DrawFragment
                // Nine items matches the nine prize rows a draw turns into.
                waitUntil { draw.requireView().findViewById<RecyclerView>(R.id.recycler).adapter?.itemCount == 9 }
                // The block runs inside onActivity with the activity live. afterwards runs outside
                // it, so it can recreate the scenario.
                block(main, draw)
            }
            afterwards(scenario)
        }
    }

    /**
     * The screen opens its dialogs in its own child fragment manager, so tags are looked up there.
     */
    private fun androidx.fragment.app.Fragment.dialog(tag: String) = childFragmentManager.findFragmentByTag(tag)

    @Test
    fun typingATicketDropsNonDigitsAndShowsEveryPrizeItWins() {
        val players = mutableListOf<ShadowMediaPlayer>()
        // Records every MediaPlayer created from now on, so the win sound's final state can be
        // checked.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        onDrawScreen { _, draw ->
            val search = draw.requireView().findViewById<EditText>(R.id.etSearchField)
            // The letter is dropped, leaving 015440, which the newest draw pays on two prizes.
            // After the check the field is emptied, and the win dialog lists both titles joined by
            // a newline.
            search.setText("01a5440")
            waitUntil { draw.dialog("win") != null }
            assertEquals("", search.text.toString())
            val win = draw.dialog("win") as LotteryResultDialogWinFragment
            waitUntil { win.view != null }
            val titles = app.getString(R.string.thirdPrizeTitle) + "\n" + app.getString(R.string.fourthPrizeTitle)
            assertTrue(win.requireView().composeTexts().contains(titles))
            idle(600)
            // After 600 ms exactly one player exists, and it has reached END, so one sound played
            // and was released.
            assertEquals(listOf(ShadowMediaPlayer.State.END), players.map { it.state })

            // 000001 matches nothing and opens the lose dialog.
            search.setText("000001")
            waitUntil { draw.dialog("lose") is LotteryResultDialogLoseFragment }
        }
    }

    @Test
    fun aRebuiltViewShowsAWinOnceAndARecreatedWinDialogKeepsItsPrize() {
        onDrawScreen(afterwards = { scenario ->
            scenario.recreate()
            scenario.onActivity { main ->
                // The navigation host names no primary screen again until it navigates.
                val draw = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!.childFragmentManager.fragments.single()
                // After recreation, every restored win dialog must still show both prize titles.
                waitUntil { draw.dialog("win")?.view != null }
                val wins = draw.childFragmentManager.fragments.filter { it.tag == "win" }
                val titles = app.getString(R.string.thirdPrizeTitle) + "\n" + app.getString(R.string.fourthPrizeTitle)
                wins.forEach { assertTrue(it.requireView().composeTexts().contains(titles)) }
            }
        }) { _, draw ->
            draw.parentFragmentManager.beginTransaction().detach(draw).commitNow()
            draw.parentFragmentManager.beginTransaction().attach(draw).commitNow()
            waitUntil { draw.requireView().findViewById<RecyclerView>(R.id.recycler).adapter?.itemCount == 9 }
            draw.requireView().findViewById<EditText>(R.id.etSearchField).setText("015440")
            waitUntil { draw.dialog("win") != null }
            // A short idle gives a second dialog, if one were added, time to appear before the
            // count.
            idle(100)
            assertEquals(1, draw.childFragmentManager.fragments.count { it.tag == "win" })
        }
    }

    @Test
    fun theOtherPrizesSitInAFiveColumnGrid() {
        onDrawScreen { _, draw ->
            val rows = draw.requireView().findViewById<RecyclerView>(R.id.recycler)
            // Position 8 is the ninth and last row. Scrolling to it makes the list bind its
            // holder.
            rows.scrollToPosition(8)
            idle()
            val grid = rows.findViewHolderForAdapterPosition(8)!!.itemView.findViewById<RecyclerView>(R.id.recycler)
            assertEquals(5, (grid.layoutManager as GridLayoutManager).spanCount)
            // Ten numbers in five columns fill two rows.
            assertEquals(10, grid.adapter!!.itemCount)
        }
    }

    @Test
    fun aScanOnTheDrawScreenChecksTheTicket() {
        onDrawScreen { main, draw ->
            scan(main, "X-Y-Z-840934")
            waitUntil { draw.dialog("win") is LotteryResultDialogWinFragment }
            scan(main, "X-Y")
            assertEquals(app.getString(R.string.main_wrong_ticket_format), ShadowToast.getTextOfLatestToast())
            scan(main, null)
            assertEquals(app.getString(R.string.cancelled), ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun sharingToAnotherAppSendsAScreenshotThroughTheFileProvider() {
        // With storage already granted, share skips the permission request and opens the social
        // dialog.
        shadowOf(app).grantPermissions(*storage)
        onDrawScreen { main, draw ->
            draw.requireView().findViewById<View>(R.id.shareButton).performClick()
            waitUntil { draw.dialog("social") != null }
            (draw.dialog("social") as SocialDialogFragment).requireView().clickText(app.getString(R.string.socialNetworkOthers))

            // "Others" sends ACTION_SEND with a stream URI under the app's provider authority. The
            // file it names in Pictures/FileShare must hold the screenshot, so its length is above
            // zero.
            val send = shadowOf(main).nextStartedActivity
            assertEquals(Intent.ACTION_SEND, send.action)
            val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
            assertEquals("com.ellelia.lottery.thailand.provider", uri.authority)
            val file = File(app.getExternalFilesDir("Pictures"), "FileShare/" + uri.lastPathSegment)
            assertTrue(file.length() > 0)
        }
    }

    @Test
    fun facebookAndTwitterThatAreNotInstalledWarn() {
        shadowOf(app).grantPermissions(*storage)
        onDrawScreen { _, draw ->
            draw.onFacebookClicked()
            assertEquals(app.getString(R.string.mainFacebookNotInstall), ShadowToast.getTextOfLatestToast())
            draw.onTwitterClicked()
            assertEquals(app.getString(R.string.mainTwitterNotInstall), ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun refusedStorageOnlyToastsAndTheRationaleCanCancelTheRequest() {
        onDrawScreen { main, draw ->
            draw.requireView().findViewById<View>(R.id.shareButton).performClick()
            // Without the grant, share starts Dexter's activity. That activity is built from the
            // started intent and answered with both permissions denied.
            val dexter = Robolectric.buildActivity(DexterActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            dexter.onRequestPermissionsResult(
                42, storage, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED)
            )
            waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.dialogPermissionFilesSubtitle) }
            // A refusal ends in the toast only; the social dialog never opens.
            assertEquals(null, draw.dialog("social"))

            // Second round: the rationale flag makes the request show the screen's rationale
            // dialog. The reset means the wait below passes only on a new toast.
            storage.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, true) }
            ShadowToast.reset()
            draw.requireView().findViewById<View>(R.id.shareButton).performClick()
            Robolectric.buildActivity(DexterActivity::class.java, shadowOf(main).nextStartedActivity).setup()
            waitUntil { draw.dialog("files_rationale") != null }
            (draw.dialog("files_rationale") as FilesRationaleDialog).requireView()
                .clickText(app.getString(R.string.dialogNotificationsDontAllow))
            waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.dialogPermissionFilesSubtitle) }
        }
    }
}
