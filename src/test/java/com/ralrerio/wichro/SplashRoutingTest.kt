/*
 * Robolectric tests of where the splash screen routes, each calling startSplash with the
 * MockWebServer and one answer and checking the intent it returns. A URL body leads to
 * ExclusiveContentActivity with the AppsFlyer id added as afid. A saved URL is used instead of the
 * answer. A "0" body, an error status or a null answer leads to MainActivity. The server is shut
 * down after each test.
 */
package com.ralrerio.wichro

import com.appsflyer.AppsFlyerLib
import com.ralrerio.wichro.content.ExclusiveContentActivity
import com.ralrerio.wichro.preference.SharedPreference
import com.ralrerio.wichro.presenation.MainActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {
    private val server = MockWebServer()
    /**
     * Read from the AppsFlyer SDK on each access, so the expected URLs use the id the SDK holds
     * for this application.
     */
    private val afid get() = AppsFlyerLib.getInstance().getAppsFlyerUID(RuntimeEnvironment.getApplication())

    @After
    fun stop() = server.shutdown()

    @Test
    fun urlAnswerOpensTheWebViewWithTheAppsFlyerId() {
        val intent = startSplash(server, MockResponse().setBody("https://play.example/page"))
        assertEquals("/ojer.php", server.takeRequest().path)
        assertEquals(ExclusiveContentActivity::class.java.name, intent.component!!.className)
        assertEquals("https://play.example/page?afid=$afid", intent.getStringExtra(SplashActivity.EXTRA_TASK_URL))
    }

    @Test
    fun urlWithAQueryIsJoinedWithAmpersand() {
        val intent = startSplash(server, MockResponse().setBody("https://play.example/page?a=1"))
        // A URL that already has a query gets &afid, so page?a=1 becomes page?a=1&afid=<id>.
        assertEquals("https://play.example/page?a=1&afid=$afid", intent.getStringExtra(SplashActivity.EXTRA_TASK_URL))
    }

    @Test
    fun savedUrlIsOpenedInsteadOfTheAnswer() {
        SharedPreference(RuntimeEnvironment.getApplication()).setURL("https://play.example/last")
        val intent = startSplash(server, MockResponse().setBody("https://play.example/page"))
        assertEquals("https://play.example/last", intent.getStringExtra(SplashActivity.EXTRA_TASK_URL))
    }

    @Test
    fun zeroAnErrorStatusOrNoServerOpenTheGame() {
        // The null entry is the case where no answer is given.
        for (answer in listOf(MockResponse().setBody("0"), MockResponse().setResponseCode(500).setBody("https://play.example"), null)) {
            assertEquals(MainActivity::class.java.name, startSplash(server, answer).component!!.className)
        }
    }
}
