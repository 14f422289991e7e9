package com.ellelia.lottery.thailand

import android.os.Looper
import androidx.test.core.app.ActivityScenario
import com.ellelia.lottery.thailand.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun mainStarts() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { println("FRAGMENTS: " + it.supportFragmentManager.fragments) }
        }
    }
}
