package com.ralrerio.wichro

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.edit
import com.ralrerio.wichro.data.AppPreferencesRepository
import com.ralrerio.wichro.data.DataSource
import com.ralrerio.wichro.di.dataStore
import com.ralrerio.wichro.presenation.MainActivity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Runs the main looper frame by frame for [millis], on the app's clock and the real one together
 * (coroutine delays outside the looper count real time).
 */
fun idle(millis: Long = 100) {
    val end = System.currentTimeMillis() + millis
    do {
        // Advances the looper's clock one 16 ms frame and sleeps as long, so work on other threads
        // keeps pace; the loop runs at least once, even for 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        Thread.sleep(16)
    } while (System.currentTimeMillis() < end)
}

/** Runs the main looper until [condition] holds, for 10 s at most (stored settings take a while). */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10000
    // Gives up silently after 10 s, and the caller's next assertion then fails; one more idle runs
    // after the condition holds.
    while (!condition() && System.currentTimeMillis() < end) idle()
    idle()
}

/** The activity that the app asked to start next, waited for while the looper runs. */
fun nextStarted(timeoutMillis: Long = 20000): android.content.Intent {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    val end = System.currentTimeMillis() + timeoutMillis
    while (System.currentTimeMillis() < end) {
        // nextStartedActivity takes the intent off the queue, so each started activity is returned
        // once.
        app.nextStartedActivity?.let { return it }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    // Throws IllegalStateException once the timeout passes.
    error("no activity was started")
}

/**
 * Searches the view tree depth first for the first Compose root; null when there is none.
 */
private fun composeRoot(view: View): RootForTest? = when (view) {
    is RootForTest -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
    else -> null
}

/** Every semantics node that Compose shows in the activity, merged as a user sees them. */
fun nodes(activity: Activity): List<SemanticsNode> {
    val root = composeRoot(activity.window.decorView) ?: return emptyList()
    // Parents before children, depth first, in tree order.
    fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
    return all(root.semanticsOwner.rootSemanticsNode)
}

/**
 * Clickable nodes in tree order; tests pick them by index, so reordering a screen shifts which
 * node each index means.
 */
fun buttons(activity: Activity) = nodes(activity).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }

fun texts(activity: Activity) =
    nodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

fun SemanticsNode.click() {
    // Throws on a node without OnClick or with a null action.
    config[SemanticsActions.OnClick].action!!.invoke()
    idle()
}

/** The activity's whole window as the screen shows it (with @GraphicsMode(NATIVE)). */
fun render(activity: Activity): Bitmap {
    val view = activity.window.decorView
    // createBitmap rejects a width or height of zero, as a view has before its first layout.
    val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    return bitmap
}

/**
 * How many game pieces lie on the board (below its top edge, within [x]): the pixels of the
 * pieces' colours, over one piece's count.
 */
fun boardPieces(activity: Activity, x: IntRange? = null): Int {
    fun centre(id: Int) = BitmapFactory.decodeResource(activity.resources, id).let { it.getPixel(it.width / 2, it.height / 2) }
    val screen = render(activity)
    val board = centre(R.drawable.game_layout)
    // The first row at x = 2 with the board's colour is the top edge; first() throws
    // NoSuchElementException if no row has it.
    val top = (0 until screen.height).first { screen.getPixel(2, it) == board }
    val pixels = IntArray(screen.width * screen.height).also { screen.getPixels(it, 0, screen.width, 0, 0, screen.width, screen.height) }
    val counts = HashMap<Int, Int>()
    // Without [x], every column counts; all pixel colours are tallied from the top edge down.
    for (xx in x ?: 0 until screen.width) for (y in top until screen.height) pixels[y * screen.width + xx].let { counts[it] = (counts[it] ?: 0) + 1 }
    return DataSource.all_items.sumOf { id ->
        val piece = BitmapFactory.decodeResource(activity.resources, id)
        val colour = centre(id)
        // The area is at least 1, since the centre pixel matches its own colour.
        val area = (0 until piece.width).sumOf { px -> (0 until piece.height).count { py -> piece.getPixel(px, py) == colour } }
        ((counts[colour] ?: 0) + area / 2) / area
    }
}

/** The pieces in board column [index] (0 to 3) while no column is empty: 50 dp wide, 40 dp apart. */
fun columnPieces(activity: Activity, index: Int) = boardPieces(activity, 40 + 90 * index until 90 + 90 * index)

/** Opens MainActivity as the launcher's route does and waits out Loading: the Menu shows. */
fun openMenu() = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it; idle(2600) }

/**
 * Shared by every test in the JVM, until closeOpened empties it.
 */
private val opened = mutableListOf<ActivityController<MainActivity>>()

/** Closes what openMenu opened, so that no game of one test plays on into the next. */
fun closeOpened() {
    // Pause, stop, destroy: the controller takes the lifecycle steps in this order.
    opened.forEach { it.pause().stop().destroy() }
    opened.clear()
}

/** Menu, Levels, Start: the game at the saved level. */
fun openGame(): Activity = openMenu().get().also { buttons(it)[0].click(); buttons(it)[1].click() }

/**
 * Runs [block] off the main thread while the main looper runs (coroutine delays wait on it), and
 * returns what it gives.
 */
fun <T> await(block: suspend () -> T): T {
    // Runs on Dispatchers.IO, since a block run on this thread would wait on a looper that nothing
    // turns.
    val result = CoroutineScope(Dispatchers.IO).async { block() }
    while (!result.isCompleted) idle(16)
    // Already complete here: runBlocking only unwraps the result or rethrows its exception.
    return runBlocking { result.await() }
}

/** The app's stored preferences, cleared and then set by [preset] before a test opens the app. */
fun store(preset: suspend AppPreferencesRepository.() -> Unit = {}) = AppPreferencesRepository(RuntimeEnvironment.getApplication().dataStore).also {
    await {
        // Cleared before [preset], so nothing from an earlier test stays.
        RuntimeEnvironment.getApplication().dataStore.edit { it.clear() }
        it.preset()
    }
}

fun pressBack(activity: Activity) {
    // Down, then up: the activity needs both events for a back press.
    activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
    activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    idle()
}

/** Draws the activity's whole window to target/screens/[name].png. */
fun savePng(activity: Activity, name: String): File {
    val bitmap = render(activity)
    val file = File("target/screens/$name.png")
    // The result of mkdirs is ignored; it is false when the folder exists already.
    file.parentFile.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}

/**
 * Starts SplashActivity with the start server answering [answer] (null: nothing listens there)
 * and returns the intent of the activity it opens.
 */
fun startSplash(server: MockWebServer, answer: MockResponse?): android.content.Intent {
    // Enqueued before the URL is read, so the answer is ready for the first request.
    answer?.let { server.enqueue(it) }
    // A JVM-wide property, so it stays set for any later test.
    System.setProperty("start.host", server.url("/").toString())
    // Shut down after its URL was taken, so that address refuses, as if no server were there.
    if (answer == null) server.shutdown()
    Robolectric.buildActivity(SplashActivity::class.java).setup()
    return nextStarted()
}

/** What the Menu shows: its two buttons, and no text. */
fun isMenu(activity: Activity) = buttons(activity).size == 2 && texts(activity).isEmpty()

/** The level numbers that the Levels screen shows. */
fun levels(activity: Activity) = texts(activity).filter { it.isNotEmpty() }

/** The states of the switches that the Settings screen shows. */
fun switches(activity: Activity) = buttons(activity)
    .filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Switch }
    .map { it.config[SemanticsProperties.ToggleableState] }
