/*
 * Checks the game rules on plain lists: gameLayoutLoop's drop timing and clearing, cleanColumn,
 * and the sums AppPreferencesRepository stores. dropOnce runs the loop under runTest's virtual
 * clock, with four lists as the columns and RemoveFromGameList1 to 4 over them, then cancels it.
 * The preferences test writes a DataStore file in a fresh temporary folder, so each run starts
 * from the defaults.
 */
package com.ralrerio.wichro

import androidx.compose.runtime.mutableStateOf
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.ralrerio.wichro.data.AppPreferencesRepository
import com.ralrerio.wichro.presenation.game.RemoveFromGameList1
import com.ralrerio.wichro.presenation.game.RemoveFromGameList2
import com.ralrerio.wichro.presenation.game.RemoveFromGameList3
import com.ralrerio.wichro.presenation.game.RemoveFromGameList4
import com.ralrerio.wichro.presenation.game.cleanColumn
import com.ralrerio.wichro.presenation.game.gameLayoutLoop
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the game rests on: the drop loop's clearing, cleanColumn and the stored sums. */
@RunWith(RobolectricTestRunner::class)
class GameRulesTest {
    @get:Rule
    val folder = TemporaryFolder()

    /** The four columns, and one pass of the drop loop at [speed] that drops piece 7 into the first. */
    private fun dropOnce(columns: List<MutableList<Int>>, speed: Int = 1, millis: Long = 5000) = runTest {
        val (one, two, three, four) = columns
        val loop = launch {
            gameLayoutLoop(
                false, false, listOf(40), listOf(7), speed,
                { one.add(it) }, { two.add(it) }, { three.add(it) }, { four.add(it) },
                one,
                { column, first, second, third ->
                    cleanColumn(
                        column, first, second, third,
                        RemoveFromGameList1(one, first, second, third), RemoveFromGameList2(two, first, second, third),
                        RemoveFromGameList3(three, first, second, third), RemoveFromGameList4(four, first, second, third)
                    )
                },
                two, three, four, mutableStateOf(0), mutableStateOf(0)
            )
        }
        // advanceTimeBy moves virtual time without real waiting, and runCurrent runs whatever is
        // due at that instant. cancel stops the loop so that runTest does not wait on it.
        advanceTimeBy(millis)
        runCurrent()
        loop.cancel()
    }

    @Test
    fun threeEqualPiecesInAColumnClearWhereTheLoopLooks() {
        // Before the drop the columns are [7,7], [5,7,7,7], [5,6,7,7,7] and [7,7,5]. The 7 lands
        // in the first column, giving three 7s, which clear; the second and third lose their
        // trailing three 7s; the fourth keeps its two 7s, which lie under a 5.
        val columns = listOf(mutableListOf(7, 7), mutableListOf(5, 7, 7, 7), mutableListOf(5, 6, 7, 7, 7), mutableListOf(7, 7, 5))
        dropOnce(columns)
        assertEquals(listOf(emptyList(), listOf(5), listOf(5, 6), listOf(7, 7, 5)), columns)
    }

    @Test
    fun aPieceLandsAfterFourSecondsOverTheSpeed() {
        val slow = listOf(mutableListOf<Int>(), mutableListOf(), mutableListOf(), mutableListOf())
        // At speed 1 a piece takes 4000 ms, so at 3999 ms nothing has landed. At speed 3 it takes
        // 4000 / 3 ≈ 1333 ms, so by 1334 ms the 7 is in.
        dropOnce(slow, speed = 1, millis = 3999)
        assertEquals(emptyList<Int>(), slow[0])
        val fast = listOf(mutableListOf<Int>(), mutableListOf(), mutableListOf(), mutableListOf())
        dropOnce(fast, speed = 3, millis = 1334)
        assertEquals(listOf(7), fast[0])
    }

    @Test
    fun preferencesStartAtDefaultsAndStoreTheSums() = runBlocking {
        val preferences = AppPreferencesRepository(PreferenceDataStoreFactory.create { File(folder.root, "app.preferences_pb") })
        // A fresh store reads 0 coins, level 0, and both sound and music on.
        assertEquals(listOf(0, 0), listOf(preferences.coins.first(), preferences.current_level.first()))
        assertEquals(listOf(true, true), listOf(preferences.is_sound.first(), preferences.is_music.first()))
        // addCoin(550, 250) stores 800, removeCoin(800, 800) stores 0 and nextLevel(2) stores 3:
        // each takes the current value and an amount.
        preferences.addCoin(550, 250)
        assertEquals(800, preferences.coins.first())
        preferences.removeCoin(preferences.coins.first(), 800)
        assertEquals(0, preferences.coins.first())
        preferences.nextLevel(2)
        assertEquals(3, preferences.current_level.first())
    }
}
