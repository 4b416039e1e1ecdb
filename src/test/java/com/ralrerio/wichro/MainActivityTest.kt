package com.ralrerio.wichro

import android.app.Activity
import android.graphics.BitmapFactory
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer

/** Jobs 6, 8, 9 and 10, each from MainActivity through MyApp's navigation. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    private fun isMenu(activity: Activity) = buttons(activity).size == 2 && texts(activity).isEmpty()
    private fun levels(activity: Activity) = texts(activity).filter { it.isNotEmpty() }
    private fun switches(activity: Activity) = buttons(activity)
        .filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Switch }
        .map { it.config[SemanticsProperties.ToggleableState] }

    @Test
    fun musicPlaysOnResumeStopsOnPauseAndWhenSwitchedOff() {
        store()
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60000, 0) }
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
        val controller = openMenu()
        assertEquals(ShadowMediaPlayer.State.STARTED, players.single().state)
        controller.pause()
        assertEquals(ShadowMediaPlayer.State.END, players.single().state)
        controller.resume()
        idle()
        assertEquals(ShadowMediaPlayer.State.STARTED, players.last().state)
        val activity = controller.get()
        buttons(activity)[1].click()
        buttons(activity)[2].click()
        assertTrue(players.none { it.state != ShadowMediaPlayer.State.END })
    }

    @Test
    fun menuOpensLevelsAndSettingsAndBackReturns() {
        store()
        val activity = openMenu().get()
        assertTrue(isMenu(activity))
        buttons(activity)[0].click()
        assertEquals(listOf("1", "2", "3", "4", "5", "6"), levels(activity))
        pressBack(activity)
        assertTrue(isMenu(activity))
        buttons(activity)[1].click()
        assertEquals(2, switches(activity).size)
        pressBack(activity)
        assertTrue(isMenu(activity))
    }

    @Test
    fun settingsShowAndStoreTheSwitchesAndCloseReturns() {
        val preferences = store { changeMusic(false) }
        val activity = openMenu().get()
        buttons(activity)[1].click()
        assertEquals(listOf(ToggleableState.On, ToggleableState.Off), switches(activity))
        buttons(activity)[1].click()
        buttons(activity)[2].click()
        assertEquals(listOf(ToggleableState.Off, ToggleableState.On), switches(activity))
        assertEquals(false, await { preferences.is_sound.first() })
        assertEquals(true, await { preferences.is_music.first() })
        buttons(activity)[0].click()
        assertTrue(isMenu(activity))
    }

    @Test
    fun levelsAreMarkedDoneFromTheSavedLevelAndStartOpensTheGame() {
        store { nextLevel(1) }
        val activity = openMenu().get()
        buttons(activity)[0].click()
        val screen = render(activity)
        val marks = nodes(activity).filter { it.config.getOrNull(SemanticsProperties.Text) != null && levels(activity).isNotEmpty() }
            .filter { it.config[SemanticsProperties.Text].single().text.isNotEmpty() }
            .map { val box = it.boundsInWindow; screen.getPixel(box.center.x.toInt() + 30, box.center.y.toInt()) }
        fun colour(id: Int) = BitmapFactory.decodeResource(activity.resources, id).let { it.getPixel(it.width / 2, it.height / 2) }
        val done = colour(R.drawable.completed_level_elipse)
        val open = colour(R.drawable.level_elipse)
        assertEquals(listOf(done, done, done, open, open, open), marks)
        buttons(activity)[0].click()
        assertTrue(isMenu(activity))
        buttons(activity)[0].click()
        buttons(activity)[1].click()
        assertTrue(texts(activity).contains("Level 3"))
    }
}
