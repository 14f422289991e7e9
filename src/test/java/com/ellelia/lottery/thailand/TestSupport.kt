package com.ellelia.lottery.thailand

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.ellelia.lottery.thailand.data.persistance.LotteryDatabase
import com.ellelia.lottery.thailand.data.persistance.model.Draw
import com.ellelia.lottery.thailand.ui.MainActivity
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.core.content.FileProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.net.URI
import java.nio.file.Paths
import java.security.Security
import java.time.Duration
import java.util.Calendar
import org.conscrypt.Conscrypt
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import server.LotteryServer

/**
 * The lottery API stand-in, on the port that BuildConfig.SERVER_API_URL names; one per test JVM.
 */
object Api {
    private var running: LotteryServer? = null

    /**
     * Each test puts Conscrypt first among the security providers, and a server whose TLS was made
     * before that (in a @BeforeClass) resets the app's handshakes: it is made with Conscrypt.
     */
    val server: LotteryServer
        get() {
            running?.let { return it }
            if (Security.getProvider("Conscrypt") == null) Security.insertProviderAt(Conscrypt.newProvider(), 1)
            return LotteryServer.start(URI(BuildConfig.SERVER_API_URL).port, Paths.get("stubs/server/draws.jsonl"))
                .also { running = it }
        }

    fun stop() {
        running?.stop()
        running = null
    }

    /** The draws of the data file, one JSON object each. */
    val draws: List<String> = Paths.get("stubs/server/draws.jsonl").toFile().readLines().filter { it.isNotBlank() }

    fun timestamp(draw: String) = Regex("\"timestamp\":\\{\"timestamp\":(\\d+)").find(draw)!!.groupValues[1].toLong()

    /** The times (seconds) of the last four years' draws, which the newer app's first sync asks for. */
    val recentTimestamps: List<Long>
        get() {
            val fourYearsBack = Calendar.getInstance().apply { add(Calendar.YEAR, -4) }.timeInMillis / 1000
            return draws.map { timestamp(it) }.filter { it > fourYearsBack }
        }

    val recentDraws: Int
        get() = recentTimestamps.size
}

/**
 * The draws the app has stored in Room, newest first.
 */
fun storedDraws(): List<Draw> {
    val db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), LotteryDatabase::class.java, "lotteryscanner.db").build()
    return try {
        runBlocking { db.drawsDao().getDraws() }
    } finally {
        db.close()
    }
}

/**
 * The screen the navigation host of MainActivity shows.
 */
fun MainActivity.screen(): Fragment =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!.childFragmentManager.primaryNavigationFragment!!

fun idle(millis: Long = 0) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}

/**
 * Runs the main looper until the condition holds: Room, the sync and the network work on threads
 * of their own.
 */
fun waitUntil(state: () -> String = { "" }, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in 10 s ${state()}" }
        idle(20)
        Thread.sleep(10)
    }
}

/**
 * Waits until the coroutines of this owner's view model of that type, a sync among them, have
 * ended: a sync that ends after a search replaces the search's result.
 */
inline fun <reified T : ViewModel> ViewModelStoreOwner.settled() = waitUntil {
    ViewModelProvider(this)[T::class.java].viewModelScope.coroutineContext.job.children.none()
}

/**
 * FileProvider keeps its roots for the life of the process, and each test has files dirs of its
 * own: forget the roots of the tests before.
 */
fun forgetFileProviderRoots() {
    val cache = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
    (cache.get(null) as MutableMap<*, *>).clear()
}

/**
 * Lets MediaPlayer.create give a player that plays, as on a device.
 */
fun allowSounds() {
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
}

/**
 * The first view of that type in this view's tree.
 */
fun <T : View> View.firstOf(type: Class<T>): T? = when {
    type.isInstance(this) -> type.cast(this)
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).firstOf(type) }
    else -> null
}

private fun View.composeRoots(): List<ViewRootForTest> = when {
    this is ViewRootForTest -> listOf(this)
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).composeRoots() }
    else -> emptyList()
}

/**
 * The Compose nodes under this view, merged as a user sees them.
 */
fun View.composeNodes(): List<SemanticsNode> {
    fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { walk(it) }
    // Robolectric draws no frames, and a change that only invalidates a root (a lazy list's new
    // items) is laid out when the root draws: lay the roots out as a frame would.
    return composeRoots().flatMap { it.measureAndLayoutForTest(); walk(it.semanticsOwner.rootSemanticsNode) }
}

fun SemanticsNode.text(): String =
    config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }.orEmpty()

fun View.composeTexts(): List<String> = composeNodes().map { it.text() }.filter { it.isNotEmpty() }

/**
 * Clicks the clickable Compose node whose text holds the given text.
 */
fun View.clickText(text: String) {
    val node = composeNodes().first { text in it.text() && it.config.getOrNull(SemanticsActions.OnClick) != null }
    node.config[SemanticsActions.OnClick].action!!.invoke()
    idle()
}
