/*
 * Robolectric tests of the history and statistics screens reached from MainActivity's home. onHome
 * prepares the server, launches MainActivity, waits until the stored draws reach Api.recentDraws,
 * and then hands the live activity to each test's block. Each test clicks a label by its text and
 * waits until screen() is the expected fragment. It then reads either the Compose texts or plain
 * views.
 */
package com.ellelia.lottery.thailand.ui

import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.ellelia.lottery.thailand.Api
import com.ellelia.lottery.thailand.R
import com.ellelia.lottery.thailand.clickText
import com.ellelia.lottery.thailand.composeTexts
import com.ellelia.lottery.thailand.firstOf
import com.ellelia.lottery.thailand.idle
import com.ellelia.lottery.thailand.screen
import com.ellelia.lottery.thailand.storedDraws
import com.ellelia.lottery.thailand.ui.draw.DrawFragment
import com.ellelia.lottery.thailand.ui.history.HistoryFragment
import com.ellelia.lottery.thailand.ui.home.HomeNewFragment
import com.ellelia.lottery.thailand.ui.statistics.StatisticFragment
import com.ellelia.lottery.thailand.waitUntil
import com.zeugmasolutions.localehelper.LocaleHelper
import com.zeugmasolutions.localehelper.Locales
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import java.util.Locale
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J9 and J10: the history of draws and the statistics page.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {

    private val app = ApplicationProvider.getApplicationContext<Context>()

    /** The locale helper sets the JVM's default locale, which outlives the test. */
    @After
    fun defaultLocale() {
        Locale.setDefault(Locale.US)
    }

    private fun onHome(block: (MainActivity) -> Unit) {
        // Evaluated only for its side effect; the value is dropped.
        Api.server
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitUntil { storedDraws().size == Api.recentDraws }
            idle()
            // The block runs on the main thread with the current activity.
            scenario.onActivity(block)
        }
    }

    @Test
    fun historyListsTheOlderDrawsNewestFirstAndOpensOne() {
        onHome { main ->
            main.screen().requireView().clickText(app.getString(R.string.label_history))
            waitUntil { main.screen() is HistoryFragment }
            val history = main.screen().requireView()
            // The first lambda describes the texts seen, for a failed wait. The count waits for
            // the four older draws; the newest, December 16, is not among the history rows.
            waitUntil({ "${history.composeTexts()}" }) { history.composeTexts().count { it.endsWith("2026") } == 4 }
            assertEquals(
                listOf("December 1, 2026", "November 16, 2026", "November 1, 2026", "October 16, 2026"),
                history.composeTexts().filter { it.endsWith("2026") }
            )

            history.clickText("November 16, 2026")
            waitUntil { main.screen() is DrawFragment }
            val draw = main.screen().requireView()
            // The date fills in after the draw loads, so an immediate read could be empty.
            waitUntil { draw.findViewById<TextView>(R.id.resultsDate).text.isNotEmpty() }
            assertEquals("November 16, 2026", draw.findViewById<TextView>(R.id.resultsDate).text.toString())
            // A draw opened from the history shows no search field or scan button.
            assertFalse(draw.findViewById<View>(R.id.etSearchField).isShown)
            assertFalse(draw.findViewById<View>(R.id.scanButton).isShown)
        }
    }

    @Test
    fun inThaiTheHistoryCountsBuddhistYears() {
        // Set before launch so MainActivity starts in Thai.
        LocaleHelper.setLocale(app, Locales.Thai)
        onHome { main ->
            main.screen().requireView().clickText(app.getString(R.string.label_history))
            waitUntil { main.screen() is HistoryFragment }
            // Thai years run 543 ahead, so 2026 is shown as 2569.
            waitUntil { main.screen().requireView().composeTexts().any { it.endsWith("2569") } }
        }
    }

    @Test
    fun statisticsLoadsItsPageAndBackReturnsHome() {
        onHome { main ->
            main.screen().requireView().clickText(app.getString(R.string.statistics_top))
            waitUntil { main.screen() is StatisticFragment }
            idle()
            val web = main.screen().requireView().firstOf(WebView::class.java)!!
            // The shadow records the last URL the WebView was told to load.
            assertEquals("https://results-host.example/stats", shadowOf(web).lastLoadedUrl)

            // The back label returns to the home fragment.
            main.screen().requireView().clickText(app.getString(R.string.back))
            waitUntil { main.screen() is HomeNewFragment }
        }
    }
}
