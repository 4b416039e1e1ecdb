package com.ralrerio.wichro

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.time.Duration
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper frame by frame for [millis], on the app's clock and the real one together
 * (coroutine delays outside the looper count real time).
 */
fun idle(millis: Long = 100) {
    val end = System.currentTimeMillis() + millis
    do {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        Thread.sleep(16)
    } while (System.currentTimeMillis() < end)
}

/** The activity that the app asked to start next, waited for while the looper runs. */
fun nextStarted(timeoutMillis: Long = 20000): android.content.Intent {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    val end = System.currentTimeMillis() + timeoutMillis
    while (System.currentTimeMillis() < end) {
        app.nextStartedActivity?.let { return it }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    error("no activity was started")
}

private fun composeRoot(view: View): RootForTest? = when (view) {
    is RootForTest -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
    else -> null
}

/** Every semantics node that Compose shows in the activity, merged as a user sees them. */
fun nodes(activity: Activity): List<SemanticsNode> {
    val root = composeRoot(activity.window.decorView) ?: return emptyList()
    fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
    return all(root.semanticsOwner.rootSemanticsNode)
}

fun buttons(activity: Activity) = nodes(activity).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }

fun texts(activity: Activity) =
    nodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

fun SemanticsNode.click() {
    config[SemanticsActions.OnClick].action!!.invoke()
    idle()
}

/** Draws the activity's whole window to target/screens/[name].png. */
fun savePng(activity: Activity, name: String): File {
    val view = activity.window.decorView
    val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    val file = File("target/screens/$name.png")
    file.parentFile.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}

/**
 * Starts SplashActivity with the start server answering [answer] (null: nothing listens there)
 * and returns the intent of the activity it opens.
 */
fun startSplash(server: MockWebServer, answer: MockResponse?): android.content.Intent {
    answer?.let { server.enqueue(it) }
    System.setProperty("start.host", server.url("/").toString())
    if (answer == null) server.shutdown()
    Robolectric.buildActivity(SplashActivity::class.java).setup()
    return nextStarted()
}
