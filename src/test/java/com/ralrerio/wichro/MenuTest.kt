/*
 * Opens the menu with cleared preferences and walks to Levels and to Settings and back again.
 * Levels must list 1 to 6 and Settings must show two switches. Each back press must land on the
 * menu, which isMenu recognises by two buttons and no text.
 */
package com.ralrerio.wichro

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The Menu opens Levels and Settings, and back returns. From MainActivity through MyApp's navigation. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MenuTest {
    @After
    fun close() = closeOpened()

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
}
