/*
 * Robolectric test that seeds the stored preferences, opens the menu, goes to the settings screen,
 * flips both switches and checks both the shown states and the stored values before going back.
 * The @After hook calls closeOpened after each test.
 */
package com.ralrerio.wichro

import androidx.compose.ui.state.ToggleableState
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The sound and music switches show and store the settings. From MainActivity through MyApp's navigation. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {
    @After
    fun close() = closeOpened()

    @Test
    fun settingsShowAndStoreTheSwitchesAndCloseReturns() {
        // Music is stored as off before the activity opens, so the first reading must be sound On
        // and music Off.
        val preferences = store { changeMusic(false) }
        val activity = openMenu().get()
        buttons(activity)[1].click()
        waitFor { switches(activity).size == 2 }
        assertEquals(listOf(ToggleableState.On, ToggleableState.Off), switches(activity))
        // Clicking buttons 1 and 2 must flip both switches, giving Off and On.
        buttons(activity)[1].click()
        buttons(activity)[2].click()
        waitFor { switches(activity) == listOf(ToggleableState.Off, ToggleableState.On) }
        assertEquals(listOf(ToggleableState.Off, ToggleableState.On), switches(activity))
        // The stored flows are read back, so the clicks must reach the preferences and not only
        // the screen.
        assertEquals(false, await { preferences.is_sound.first() })
        assertEquals(true, await { preferences.is_music.first() })
        buttons(activity)[0].click()
        assertTrue(isMenu(activity))
    }
}
