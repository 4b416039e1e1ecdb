/*
 * Follows every media player the app creates through ShadowMediaPlayer and counts those in the
 * started state across pause, resume and the music switch.
 */
package com.ralrerio.wichro

import androidx.compose.ui.state.ToggleableState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer

/** The music follows MainActivity and the music switch. From MainActivity through MyApp's navigation. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MusicTest {
    @After
    fun close() = closeOpened()

    @Test
    fun musicPlaysOnResumeStopsOnPauseAndWhenSwitchedOff() {
        store()
        val players = mutableListOf<ShadowMediaPlayer>()
        // Every data source gets media info 60 s long, which ShadowMediaPlayer needs before a
        // player can be prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60000, 0) }
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
        fun playing() = players.count { it.state == ShadowMediaPlayer.State.STARTED }
        val controller = openMenu()
        assertEquals(1, playing())
        controller.pause()
        assertEquals(0, playing())
        controller.resume()
        // idle lets the work that resume posts to the main looper run before the count.
        idle()
        assertEquals(1, playing())
        val activity = controller.get()
        buttons(activity)[1].click()
        // In Settings the third clickable node is the music switch. waitFor gives the stored
        // setting time to reach the screen before playing players are counted.
        buttons(activity)[2].click()
        waitFor { switches(activity)[1] == ToggleableState.Off }
        assertEquals(0, playing())
    }
}
