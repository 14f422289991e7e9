/*
 * Feeds pushes to the messaging services the way the SDK does: it builds a service with an intent
 * carrying the message extras, starts it, and runs pending work. Each test then checks what the
 * push leaves behind: local broadcasts, shared preference keys, posted notifications, an alert
 * dialog, or the token the test server received. FirebasePushService handles lucky-number,
 * last-draw and new-token messages. FirebasePushReceiver and ThaiLotteryIDListenerService are the
 * older path. The broadcast listener has to be registered before a push, because local broadcasts
 * reach only receivers registered when they are sent.
 */
package com.ellelia.lottery.thailand.push

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.ellelia.lottery.thailand.Api
import com.ellelia.lottery.thailand.R
import com.ellelia.lottery.thailand.ThaiLotteryApplication
import com.ellelia.lottery.thailand.data.persistance.LotteryDatabase
import com.ellelia.lottery.thailand.data.preference.SharedPreferencesManager
import com.ellelia.lottery.thailand.idle
import com.ellelia.lottery.thailand.pushnotifications.FirebasePushService
import com.ellelia.lottery.thailand.receivers.FirebasePushReceiver
import com.ellelia.lottery.thailand.receivers.ThaiLotteryIDListenerService
import com.ellelia.lottery.thailand.storedDraws
import com.ellelia.lottery.thailand.ui.MainActivity
import com.ellelia.lottery.thailand.ui.main.MainMenuActivity
import com.ellelia.lottery.thailand.waitUntil
import com.google.firebase.messaging.FirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * J13 and J19: pushes, as the messaging SDK delivers them to the newer and the older service.
 */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = app.getSharedPreferences(SharedPreferencesManager.PREF_NAME, 0)
    /**
     * Records every notification posted during the test, so single() and isEmpty() below count
     * what the pushes produced.
     */
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * Registers a receiver for the lucky-number action only and returns the list it fills. Call it
     * before pushing. The list stays empty for broadcasts sent earlier and keeps filling
     * afterwards.
     */
    private fun broadcasts(): List<Intent> {
        val received = mutableListOf<Intent>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received += intent
            }
        }, IntentFilter(FirebasePushService.BROADCAST_LUCKY_NUMBER))
        return received
    }

    private fun push(service: Class<out FirebaseMessagingService>, intent: Intent) {
        // startCommand delivers the intent as a started service would receive it. idle then runs
        // any work the service posted, so broadcasts, preferences and notifications exist before
        // the assertions run.
        Robolectric.buildService(service, intent).create().startCommand(0, 1)
        idle()
    }

    /**
     * Inflates the notification's custom RemoteViews against the application and reads the text of
     * the given view id.
     */
    private fun Notification.text(id: Int) = contentView.apply(app, null).findViewById<TextView>(id).text.toString()

    @Test
    fun aLuckyPushIsBroadcastKeptAndFlaggedAndItsNotificationOpensMainActivity() {
        val received = broadcasts()
        push(
            FirebasePushService::class.java,
            Intent().putExtra("lucky", "457").putExtra("gcm.notification.title", "Lucky").putExtra("gcm.notification.body", "Your number")
        )

        assertEquals("457", received.single().getStringExtra(FirebasePushService.BROADCAST_LUCKY_NUMBER_DATA))
        assertEquals("457", prefs.getString(SharedPreferencesManager.KEY_LUCKY, null))
        // The number is stored, and it is also marked as new.
        assertTrue(prefs.getBoolean(SharedPreferencesManager.KEY_LUCKY_NEW, false))
        val notification = notifications.allNotifications.single()
        assertEquals(R.layout.push_notification, notification.contentView.layoutId)
        assertEquals("Lucky", notification.text(R.id.tvTitle))
        assertEquals("Your number", notification.text(R.id.tvSubtitle))
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun aLastDrawPushFlagsTheDrawAndTheOpenHomeSyncsAgain() {
        Api.server
        ActivityScenario.launch(MainActivity::class.java).use {
            // Waits for the home screen's first sync to store Api.recentDraws draws.
            waitUntil { storedDraws().size == Api.recentDraws }
            // Empties the app's database from outside and clears the new-draw flag. After this,
            // only the push can set the flag again and refill the table for the final wait.
            val db = Room.databaseBuilder(app, LotteryDatabase::class.java, "lotteryscanner.db").allowMainThreadQueries().build()
            db.clearAllTables()
            db.close()
            prefs.edit().putBoolean(SharedPreferencesManager.KEY_DRAW_NEW, false).commit()
            val received = broadcasts()

            push(FirebasePushService::class.java, Intent().putExtra("last_draw", "1"))
            assertTrue(prefs.getBoolean(SharedPreferencesManager.KEY_DRAW_NEW, false))
            // The last-draw number arrives through a receiver filtered on the lucky-number action,
            // so that action carries this broadcast as well.
            assertEquals("1", received.single().getStringExtra(FirebasePushService.BROADCAST_LAST_DRAW_NUMBER_DATA))
            // Getting back to the same count shows that the open home screen synced again after
            // the push.
            waitUntil { storedDraws().size == Api.recentDraws }
        }
    }

    @Test
    fun aNewTokenIsRegisteredWithTheServer() {
        val server = Api.server
        // ACTION_NEW_TOKEN with a "token" extra is how the SDK hands over a fresh token. Both
        // results are awaited rather than asserted directly, because they arrive after the push
        // returns.
        push(FirebasePushService::class.java, Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "new-token-13"))
        waitUntil { "new-token-13" in server.devices }
        waitUntil { prefs.getString(SharedPreferencesManager.KEY_TOKEN, null) == "new-token-13" }
    }

    @Test
    fun theOlderReceiverTurnsALuckyPushIntoTheOpenScreensAlert() {
        // An open screen is needed here, because with one open the older receiver shows an alert
        // instead of posting a notification.
        Robolectric.buildActivity(MainMenuActivity::class.java).setup()
        // The older receiver's lucky extra holds JSON rather than the bare number.
        push(FirebasePushReceiver::class.java, Intent().putExtra("lucky", """{"lucky":"9"}"""))

        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(alert.isShowing)
        assertEquals(app.getString(R.string.lucky_number_arrive), alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun theOlderReceiverNotifiesOtherPushesAndKeepsNewTokens() {
        // A push with only a notification title posts a notification. Tapping it opens
        // ui.main.MainActivity, not the ui.MainActivity the newer service targets, which is why
        // the name is written in full.
        push(FirebasePushReceiver::class.java, Intent().putExtra("gcm.notification.title", "Draw"))
        val notification = notifications.allNotifications.single()
        assertEquals("Draw", notification.text(R.id.tvTitle))
        assertEquals(
            com.ellelia.lottery.thailand.ui.main.MainActivity::class.java.name,
            shadowOf(notification.contentIntent).savedIntent.component!!.className
        )

        push(ThaiLotteryIDListenerService::class.java, Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "old-token"))
        assertEquals("old-token", (app as ThaiLotteryApplication).sharedPrefManager.token)
        // The count stays at one, so a token arriving through the older listener posts no
        // notification.
        assertFalse(notifications.allNotifications.size > 1)
    }
}
