/*
 * Drives the app under Robolectric through a chain of activities, where each one is built from the
 * intent the one before it started. The run stops when no activity is started or after ten
 * screens. Each step lets the main looper and background threads run for a while, then draws the
 * window to a PNG. Every controller is kept so all of them can be torn down together at the end,
 * newest first.
 */
package com.ellelia.lottery.thailand

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/**
 * The host's part of a run (README): starts -Dlaunch (an activity class under the app's package)
 * against the server that -Dserver.api.url names, follows every activity it starts, saves a PNG
 * of each screen under target/screens, then takes them all down.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @Test
    fun launch() {
        val name = System.getProperty("launch", "ui.main.SplashActivity")
        // The property is relative to the application id: "ui.main.SplashActivity" becomes that id
        // plus ".ui.main.SplashActivity". A class that is not an Activity fails in asSubclass.
        var next: Class<out Activity>? = Class.forName("${BuildConfig.APPLICATION_ID}.$name").asSubclass(Activity::class.java)
        val screens = File("target/screens").apply { mkdirs() }
        val controllers = mutableListOf<ActivityController<out Activity>>()
        var intent: android.content.Intent? = null
        // The cap of ten bounds the run even if activities keep starting one another.
        while (next != null && controllers.size < 10) {
            val controller = Robolectric.buildActivity(next, intent).setup()
            controllers += controller
            val activity = controller.get()
            // Forty rounds of 50 ms looper time and 25 ms real sleep give about 2 s of simulated
            // time and 1 s of wall time. This lets other threads post work back to the main
            // looper.
            repeat(40) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(25)
            }
            save(activity, File(screens, "${controllers.size}-${activity.javaClass.simpleName}.png"))
            // Reading the next started intent removes it. A null intent ends the loop.
            intent = shadowOf(activity).nextStartedActivity
            next = intent?.component?.className?.let { Class.forName(it).asSubclass(Activity::class.java) }
        }
        // Tears down in reverse order, so activities started later are destroyed before the ones
        // that started them.
        controllers.asReversed().forEach { it.pause().stop().destroy() }
    }

    private fun save(activity: Activity, file: File) {
        val root = activity.window.decorView.rootView
        // The sizes are coerced to at least 1 because createBitmap throws on a zero width or
        // height, which a view that has not been laid out has.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.path}")
    }
}
