/*
 * Robolectric tests of the app's start. SplashActivity stores a pushed lucky number and, after a
 * delay, opens LanguageActivity. LanguageActivity seeds preferences on first launch and then waits
 * for a language, but later launches go straight on to MainActivity. MainActivity shows the home
 * under a toolbar and asks about notifications through a rationale dialog. The splash and language
 * screens are built directly with Robolectric; MainActivity goes through ActivityScenario so a
 * recreation can be seen as a new instance.
 */
package com.ellelia.lottery.thailand.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.ellelia.lottery.thailand.R
import com.ellelia.lottery.thailand.clickText
import com.ellelia.lottery.thailand.data.preference.SharedPreferencesManager
import com.ellelia.lottery.thailand.idle
import com.ellelia.lottery.thailand.ui.home.HomeNewFragment
import com.ellelia.lottery.thailand.ui.language.LanguageActivity
import com.ellelia.lottery.thailand.ui.language.LanguageDialogFragment
import com.ellelia.lottery.thailand.ui.main.SplashActivity
import com.ellelia.lottery.thailand.ui.rationale.PushRationaleDialog
import com.zeugmasolutions.localehelper.LocaleHelper
import com.zeugmasolutions.localehelper.Locales
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import java.util.Locale
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J1, J2, J3 and J12: the newer app's start, from the splash to MainActivity and its language.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val app = ApplicationProvider.getApplicationContext<Context>()

    /** The locale helper sets the JVM's default locale, which outlives the test. */
    @After
    fun defaultLocale() {
        Locale.setDefault(Locale.US)
    }

    /**
     * The splash writes to its own preferences file, whose single key has the same name as the
     * file.
     */
    private fun luckyFromSplash() = app.getSharedPreferences("shared_lucky_number_data", 0)
        .getString("shared_lucky_number_data", null)

    @Test
    fun splashKeepsThePushedLuckyNumberAndOpensTheLanguageScreenAfterADelay() {
        // The extra is JSON; only the "lucky" field, "123", is kept.
        val intent = Intent(app, SplashActivity::class.java).putExtra("lucky", """{"lucky":"123"}""")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()

        assertEquals("123", luckyFromSplash())
        // Nothing starts at once; idling 1200 ms runs past the delay.
        assertNull(shadowOf(splash).nextStartedActivity)
        idle(1200)
        assertEquals(LanguageActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // The splash finishes itself once it opens the language screen.
        assertTrue(splash.isFinishing)
    }

    @Test
    fun splashWithoutOrWithABadLuckyNumberKeepsNone() {
        Robolectric.buildActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java)).setup()
        // With no extra, the stored value is an empty string, not a missing key.
        assertEquals("", luckyFromSplash())

        // A bare "123" is not JSON, so it too leaves an empty string.
        val bad = Intent(app, SplashActivity::class.java).putExtra("lucky", "123")
        Robolectric.buildActivity(SplashActivity::class.java, bad).setup()
        assertEquals("", luckyFromSplash())
    }

    @Test
    fun firstLaunchSeedsTheLuckyNumberAndThaiOpensMainActivityInThai() {
        val language = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        val prefs = app.getSharedPreferences(SharedPreferencesManager.PREF_NAME, 0)

        // First launch seeds a lucky number of two or three digits and raises both "new" flags.
        assertTrue(prefs.getString(SharedPreferencesManager.KEY_LUCKY, "")!!.matches(Regex("\\d{2,3}")))
        assertTrue(prefs.getBoolean(SharedPreferencesManager.KEY_LUCKY_NEW, false))
        assertTrue(prefs.getBoolean(SharedPreferencesManager.KEY_DRAW_NEW, false))
        // The language screen stays open until a language is chosen.
        assertNull(shadowOf(language).nextStartedActivity)

        language.window.decorView.clickText(app.getString(R.string.languageThai))
        // Choosing Thai sets the locale before MainActivity is started.
        assertEquals(Locales.Thai, LocaleHelper.getLocale(language))
        assertEquals(MainActivity::class.java.name, shadowOf(language).nextStartedActivity.component!!.className)
    }

    @Test
    fun laterLaunchesGoStraightToMainActivity() {
        // Clearing the first-launch flag makes this count as a later launch.
        app.getSharedPreferences(SharedPreferencesManager.PREF_NAME, 0).edit()
            .putBoolean(SharedPreferencesManager.KEY_LAUNCH_FIRST, false).commit()
        val language = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()

        assertEquals(MainActivity::class.java.name, shadowOf(language).nextStartedActivity.component!!.className)
        assertTrue(language.isFinishing)
    }

    @Test
    fun mainActivityShowsTheHomeUnderItsToolbarAndAsksForNotifications() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            idle()
            scenario.onActivity { main ->
                val toolbar = main.findViewById<android.view.View>(R.id.toolbar)
                assertTrue(toolbar.isShown)
                // The home is the nav host's primary navigation fragment, not a direct child of
                // the activity.
                val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
                assertTrue(host.childFragmentManager.primaryNavigationFragment is HomeNewFragment)

                // The rationale is shown at start under tag "push_rationale".
                val rationale = main.supportFragmentManager.findFragmentByTag("push_rationale") as PushRationaleDialog
                // "Allow" asks for exactly one permission, POST_NOTIFICATIONS.
                rationale.requireView().clickText(app.getString(R.string.dialogNotificationsAllow))
                assertEquals(
                    listOf(Manifest.permission.POST_NOTIFICATIONS),
                    shadowOf(main).lastRequestedPermission.requestedPermissions.toList()
                )

                // Hiding the toolbar makes it no longer shown.
                main.hideToolbar()
                assertFalse(toolbar.isShown)
            }
        }
    }

    @Test
    fun theRationaleDontAllowOnlyCloses() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            idle()
            scenario.onActivity { main ->
                val rationale = main.supportFragmentManager.findFragmentByTag("push_rationale") as PushRationaleDialog
                // "Don't allow" closes the dialog and requests no permission.
                rationale.requireView().clickText(app.getString(R.string.dialogNotificationsDontAllow))
                idle()
                assertNull(main.supportFragmentManager.findFragmentByTag("push_rationale"))
                assertNull(shadowOf(main).lastRequestedPermission)
            }
        }
    }

    @Test
    fun theHomeLanguageButtonSwitchesToEnglishAndRecreates() {
        // Starting in Thai makes the switch to English a real change.
        LocaleHelper.setLocale(app, Locales.Thai)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            idle()
            // The first instance is kept so the one after recreation can be compared with it.
            lateinit var before: MainActivity
            scenario.onActivity { main ->
                before = main
                val home = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
                    .childFragmentManager.primaryNavigationFragment as HomeNewFragment
                home.requireView().clickText(app.getString(R.string.label_language))
                idle()
                val dialog = home.childFragmentManager.findFragmentByTag("language") as LanguageDialogFragment
                dialog.requireView().clickText(app.getString(R.string.languageEnglish))
            }
            // Idling lets the recreation finish before the new activity is read.
            idle()
            scenario.onActivity { main ->
                assertNotSame(before, main)
                assertEquals(Locales.English, LocaleHelper.getLocale(main))
            }
        }
    }
}
