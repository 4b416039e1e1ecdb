/*
 * Drives ExclusiveContentActivity's WebView through Robolectric shadows. It covers loading the
 * launch URL, the progress bar, link handling, back navigation, the file chooser, page permission
 * requests, fullscreen video and history kept across recreation. open builds the activity with the
 * URL in SplashActivity.EXTRA_TASK_URL and runs it to resumed. The first test also starts
 * SplashActivity against a MockWebServer to see which URL the next start passes on.
 */
package com.ralrerio.wichro

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import com.ralrerio.wichro.content.ExclusiveContentActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class ExclusiveContentTest {
    /**
     * A getter, so each use reads the application that Robolectric set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun open(url: String) = Robolectric.buildActivity(
        ExclusiveContentActivity::class.java,
        Intent(app, ExclusiveContentActivity::class.java).putExtra(SplashActivity.EXTRA_TASK_URL, url)
    ).setup()

    @Test
    fun loadsTheUrlAndTheNextStartOpensTheLastFollowedLink() {
        val controller = open("https://play.example/a")
        val activity = controller.get()
        val web = shadowOf(activity.webView)
        assertEquals("https://play.example/a", web.lastLoadedUrl)
        assertEquals(View.VISIBLE, activity.progressBar.visibility)
        web.webViewClient.onPageFinished(activity.webView, "https://play.example/a")
        assertEquals(View.GONE, activity.progressBar.visibility)
        // Returning false lets the WebView load b itself, making b the link followed last.
        assertFalse(web.webViewClient.shouldOverrideUrlLoading(activity.webView, "https://play.example/b"))
        controller.pause().stop()

        val server = MockWebServer()
        // The server answers a, yet the expected extra is b, so the link followed last takes
        // precedence over the server's answer.
        val next = startSplash(server, MockResponse().setBody("https://play.example/a"))
        server.shutdown()
        assertEquals("https://play.example/b", next.getStringExtra(SplashActivity.EXTRA_TASK_URL))
    }

    @Test
    fun appLinksGoToAViewActivityAndAreNotLoaded() {
        val activity = open("https://play.example/a").get()
        val client = shadowOf(activity.webView).webViewClient
        // Each of these schemes must be claimed (true) and handed to an ACTION_VIEW activity with
        // the URL as its data.
        for (url in listOf("tel:+100", "mailto:a@play.example", "whatsapp://send", "telegram:me", "tg:me", "line:me", "viber:me")) {
            assertTrue(client.shouldOverrideUrlLoading(activity.webView, url))
            val started = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, started.action)
            assertEquals(url, started.dataString)
        }
        // None of these links may enter the activity's urls list.
        assertTrue(activity.urls.isEmpty())
    }

    @Test
    fun backGoesBackInThePageHistoryElseCloses() {
        val activity = open("https://play.example/a").get()
        val web = shadowOf(activity.webView)
        // canGoBack decides the outcome. With history, back calls goBack once and the activity
        // stays open; without it, back finishes the activity.
        web.setCanGoBack(true)
        pressBack(activity)
        assertEquals(1, web.goBackInvocations)
        assertFalse(activity.isFinishing)
        web.setCanGoBack(false)
        pressBack(activity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun fileChooserResultReachesThePageAndNullWhenCancelled() {
        val activity = open("https://play.example/a").get()
        val chrome = shadowOf(activity.webView).webChromeClient
        // Two rounds. RESULT_OK with a content URI must deliver that URI as a one-item array;
        // RESULT_CANCELED with no data must deliver null.
        for ((result, data) in listOf(Activity.RESULT_OK to Intent().setData(Uri.parse("content://files/1")), Activity.RESULT_CANCELED to null)) {
            // received starts as an empty array rather than null, so assertNull passes only if the
            // callback really received null.
            var received: Array<Uri>? = arrayOf()
            assertTrue(chrome.onShowFileChooser(activity.webView, ValueCallback { received = it }, null))
            // The chooser is started for a result; receiveResult then feeds the answer back to the
            // activity as the system would.
            val chooser = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            shadowOf(activity).receiveResult(chooser, result, data)
            if (data == null) assertNull(received) else assertArrayEquals(arrayOf(data.data), received)
        }
    }

    @Test
    fun pagePermissionRequestAsksOkGrantsCancelDenies() {
        val activity = open("https://play.example/a").get()
        val chrome = shadowOf(activity.webView).webChromeClient
        // The positive button must grant exactly what the page requested, and the negative button
        // must deny.
        for ((button, granted) in listOf(AlertDialog.BUTTON_POSITIVE to true, AlertDialog.BUTTON_NEGATIVE to false)) {
            var answer: Boolean? = null
            chrome.onPermissionRequest(object : PermissionRequest() {
                override fun getOrigin() = Uri.parse("https://play.example")
                override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE)
                // answer becomes true only if grant receives the same resources that getResources
                // offered.
                override fun grant(resources: Array<String>) { answer = resources.contentEquals(getResources()) }
                override fun deny() { answer = false }
            })
            (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
            // idle runs whatever the click posted to the main looper before answer is checked.
            idle()
            assertEquals(granted, answer)
        }
    }

    @Test
    fun fullscreenVideoShowsWithAPosterAndHides() {
        val activity = open("https://play.example/a").get()
        val chrome = shadowOf(activity.webView).webChromeClient
        val video = View(activity)
        var hidden = false
        // onShowCustomView must add the view straight to the window's decor view. onHideCustomView
        // must detach it and call the callback passed here.
        chrome.onShowCustomView(video) { hidden = true }
        assertEquals(activity.window.decorView, video.parent)
        val poster = chrome.defaultVideoPoster!!
        // The default poster must be a 64 by 36 bitmap.
        assertEquals(64 to 36, poster.width to poster.height)
        chrome.onHideCustomView()
        assertNull(video.parent)
        assertTrue(hidden)
    }

    @Test
    fun recreatedActivityKeepsThePageHistory() {
        val controller = open("https://play.example/a")
        // Fills the shadow WebView's history with a and then b, leaving b as the current entry.
        listOf("https://play.example/a", "https://play.example/b").forEach(shadowOf(controller.get().webView)::pushEntryToHistory)
        // recreate destroys and rebuilds the activity, so the new WebView holds this history only
        // if the activity saves and restores it.
        controller.recreate()
        val history = controller.get().webView.copyBackForwardList()
        assertEquals(listOf("https://play.example/a", "https://play.example/b"), (0 until history.size).map { history.getItemAtIndex(it).url })
        assertEquals("https://play.example/b", history.currentItem!!.url)
    }
}
