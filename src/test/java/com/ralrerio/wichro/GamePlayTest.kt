/*
 * Plays a level from the menu and checks where moves send a piece and how speed changes landing
 * time. store clears the saved preferences, so the game opens at level 1 with the default coins
 * and timer. Pieces are counted from the rendered screen by pixel colour.
 */
package com.ralrerio.wichro

import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Playing a level, from MainActivity through MyApp's navigation. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GamePlayTest {
    @After
    fun close() = closeOpened()

    @Test
    fun piecesDropIntoTheColumnUnderThemAndSpeedMakesThemFaster() {
        store()
        val activity = openGame()
        assertEquals(listOf("0", "Level 1", "250", "60 sec"), texts(activity))
        // By position the buttons are close, left, speed and right. Three lefts push the falling
        // piece to the leftmost column, and one right then moves it over the second.
        val (_, left, speed, right) = buttons(activity)
        val before = (0..3).map { columnPieces(activity, it) }
        repeat(3) { left.click() }
        right.click()
        idle(5000)
        // After 5 s only the second column has gained a piece, and the timer, which started at 60
        // s, reads between 53 and 55.
        assertEquals(listOf(before[0], before[1] + 1, before[2], before[3]), (0..3).map { columnPieces(activity, it) })
        assertTrue(texts(activity).last().removeSuffix(" sec").toInt() in 53..55)

        speed.click()
        assertEquals("Your speed now is 2x", ShadowToast.getTextOfLatestToast())
        speed.click()
        assertEquals("Your speed now is 3x", ShadowToast.getTextOfLatestToast())
        speed.click()
        assertEquals("Your speed is max!", ShadowToast.getTextOfLatestToast())
        val landed = boardPieces(activity)
        repeat(3) { left.click() }
        idle(1900)
        // At 3x a piece lands after about 4000 / 3 ≈ 1333 ms, so 1900 ms is long enough for one
        // more landing but too short for two.
        assertEquals("a piece lands after 4 s / 3, shown with the next one", landed + 1, boardPieces(activity))
    }
}
