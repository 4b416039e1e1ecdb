/*
 * Starts MainActivity under Robolectric and checks three things: the application class, that the
 * settings view model is injected, and the timed switch from the loading screen to the menu.
 */
package com.ralrerio.wichro

import com.ralrerio.wichro.di.MainApp
import com.ralrerio.wichro.presenation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun appStartsAndLoadingGivesWayToMenu() {
        assertTrue(RuntimeEnvironment.getApplication() is MainApp)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNotNull(activity.settingsViewModel)
        // One second in, the loading screen shows no clickable node. By about three seconds, the
        // menu's two buttons, Levels and Settings, are there.
        idle(1000)
        assertEquals("Loading shows no button", 0, buttons(activity).size)
        idle(2000)
        assertEquals("Menu shows Levels and Settings", 2, buttons(activity).size)
    }
}
