package com.ralrerio.wichro

import android.app.Activity
import com.ralrerio.wichro.presenation.MainActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (not one of the tests): runs the app in Robolectric from its launcher
 * as Android would, follows it to the next activity, and saves a PNG of each screen it reaches
 * under target/screens. -Dstart.answer=TEXT is what the start server (a MockWebServer) answers;
 * without it nothing listens there.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val server = MockWebServer()
        val answer = System.getProperty("start.answer")
        // Same order as startSplash: enqueue, read the URL, then shut down when no answer is
        // given.
        answer?.let { server.enqueue(MockResponse().setBody(it)) }
        System.setProperty("start.host", server.url("/").toString())
        if (answer == null) server.shutdown()

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        report(splash, "1-splash", "SplashActivity")
        // Waits up to 20 s for SplashActivity to start its next activity, and throws otherwise.
        val intent = nextStarted()
        @Suppress("UNCHECKED_CAST")
        val next = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        idle(500)
        if (next is MainActivity) {
            // Loading shows no buttons.
            report(next, "2-loading", "MainActivity, " + if (buttons(next).isEmpty()) "Loading" else "not Loading")
            // 500 ms + 2500 ms = 3 s, past the 2.6 s that openMenu waits out Loading.
            idle(2500)
            report(next, "3-menu", "MainActivity after 2.5 s, " + if (isMenu(next)) "the Menu" else "not the Menu")
        } else {
            report(next, "2-web", "${next.javaClass.simpleName} with ${intent.getStringExtra(SplashActivity.EXTRA_TASK_URL)}")
        }
        server.shutdown()
    }

    private fun report(activity: Activity, name: String, what: String) {
        println("reached: $what -> ${savePng(activity, name).absolutePath}")
    }
}
