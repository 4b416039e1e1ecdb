package com.ralrerio.wichro

import android.app.Activity
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * True while some text starts with "Level "; the end-of-level screen shows none, which is how the
 * drop loops below stop.
 */
private fun playing(activity: Activity) = texts(activity).any { it.startsWith("Level ") }

/** Moves the falling piece over column [column] (0 to 3) and waits until it lands; false once the game gives way. */
private fun dropInto(activity: Activity, column: Int): Boolean {
    if (!playing(activity)) return false
    val (_, left, _, right) = buttons(activity)
    // Three clicks left reach column 0 from any of the four columns, so the clicks right count
    // from column 0.
    repeat(3) { left.click() }
    repeat(column) { right.click() }
    if (!playing(activity)) return false
    val before = boardPieces(activity)
    // Polls every 200 ms until the piece count changes (the piece has landed) or the level ends.
    while (playing(activity) && boardPieces(activity) == before) idle(200)
    idle(1200)
    return playing(activity)
}

/** Drops into the columns in turn, fewest first, so none overfills before the time is up. */
private fun playUntilTheEnd(activity: Activity) {
    var drops = 0
    // The level must end within 16 drops; one more fails the test instead of looping forever.
    while (dropInto(activity, listOf(0, 2, 3, 1)[drops % 4])) assertTrue(++drops < 16)
}

/** Drops everything into the first column until the game gives way. */
private fun fillAColumn(activity: Activity) {
    var drops = 0
    // Twelve drops at most into one column before the test fails.
    while (dropInto(activity, 0)) assertTrue(++drops < 12)
}

/** The end of a level, by the timer or by a full column, played from MainActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LevelEndTest {
    @After
    fun close() = closeOpened()

    @Test
    fun timerEndGivesNextLevelAndAFullColumnOffersNextFor800CoinsOrARepeat() {
        // 799 coins is one short of the 800 that Next costs, so Next only shows the toast.
        val preferences = store { addCoin(0, 799) }
        val activity = openGame()
        fillAColumn(activity)
        val (next, repeat) = buttons(activity)
        next.click()
        assertEquals("You don`t have enough money!", ShadowToast.getTextOfLatestToast())
        repeat.click()
        idle(300)
        // Repeat keeps level 1 and the 799 coins.
        assertEquals(listOf("799", "Level 1", "250", "60 sec"), texts(activity))
        assertEquals(5, boardPieces(activity))

        playUntilTheEnd(activity)
        assertEquals(1, buttons(activity).size)
        buttons(activity)[0].click()
        idle(500)
        // The timer's end pays 250 coins: 799 + 250 = 1049.
        assertEquals(listOf("1049", "Level 2", "250", "90 sec"), texts(activity))
        assertEquals(6, boardPieces(activity))
        // The stored level is one below the one shown: 1 for Level 2.
        assertEquals(listOf(1049, 1), await { listOf(preferences.coins.first(), preferences.current_level.first()) })

        fillAColumn(activity)
        buttons(activity)[0].click()
        idle(500)
        // Buying the next level costs 800: 1049 - 800 = 249.
        assertEquals(listOf("249", "Level 3", "250", "120 sec"), texts(activity))
        assertEquals(4, boardPieces(activity))
    }
}

/** The end of the last level, bought with a full column; a class of its own, as LevelEndTest's JVM has opened MainActivity already. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LastLevelTest {
    @After
    fun close() = closeOpened()

    @Test
    fun buyingPastTheLastLevelPlaysItAgain() {
        // 800 coins pay for exactly one buy, leaving 0.
        val preferences = store { addCoin(0, 800); nextLevel(4) }
        val activity = openGame()
        fillAColumn(activity)
        buttons(activity)[0].click()
        idle(500)
        assertEquals(listOf("0", "Level 6", "250", "225 sec"), texts(activity))
        // Stored level 5 for Level 6, one below as in LevelEndTest.
        assertEquals(listOf(0, 5), await { listOf(preferences.coins.first(), preferences.current_level.first()) })
    }
}
