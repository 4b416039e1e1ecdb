/*
 * Runs the falling-dice loop. Each pass writes a random position and dice value into the two
 * MutableState holders and waits. It then hands the dice to the add callback for the matching
 * column and waits again. Last, it checks the four column lists for three equal dice in fixed
 * slots and reports each run to cleanColumn with the column number 1 to 4.
 */
package com.ralrerio.wichro.presenation.game

import androidx.compose.runtime.MutableState
import kotlin.random.Random
import kotlinx.coroutines.delay

/**
 * gameSpeed divides both delays, so a value of 0 throws ArithmeticException; the loop only reads
 * the four lists.
 */
suspend fun gameLayoutLoop(
    isFulled: Boolean,
    isSucceed: Boolean,
    positionList: List<Int>,
    allDices: List<Int>,
    gameSpeed: Int,
    addToGameList1: (value: Int) -> Unit,
    addToGameList2: (value: Int) -> Unit,
    addToGameList3: (value: Int) -> Unit,
    addToGameList4: (value: Int) -> Unit,
    gameList1: List<Int>,
    cleanColumn: (Int, Int, Int, Int) -> Unit,
    gameList2: List<Int>,
    gameList3: List<Int>,
    gameList4: List<Int>,
    position: MutableState<Int>,
    dropItem: MutableState<Int>
) {
    while (!isFulled) {
        if (isSucceed) break


        // random throws on an empty list. Because indexOf returns the first match, duplicate
        // positions all feed the earlier column, and an entry at index 4 or later feeds no column.
        position.value = positionList.random(Random.Default)
        dropItem.value = allDices.random(Random.Default)
        // A gameSpeed of 2 gives 4000 / 2 = 2000 ms here and 500 ms below; any speed above 4000
        // makes this wait 0 ms.
        delay(4000 / gameSpeed.toLong())

        // put the dropped dice into the column matching the chosen position
        if (positionList.indexOf(position.value) == 0) addToGameList1(dropItem.value)
        else if (positionList.indexOf(position.value) == 1) addToGameList2(dropItem.value)
        else if (positionList.indexOf(position.value) == 2) addToGameList3(dropItem.value)
        else if (positionList.indexOf(position.value) == 3) addToGameList4(dropItem.value)

        delay(1000 / gameSpeed.toLong())

        // The windows are fixed slots, not the top of the column: size 3 tests slots 0-2, size 4
        // tests 1-3, and size 5 or more tests 1-3 and 2-4.
        if (gameList1.size == 3) {
            if ((gameList1[0] == gameList1[1]) && gameList1[1] == gameList1[2]) {
                cleanColumn(1, gameList1[0], gameList1[1], gameList1[2])
            }
        }
        if (gameList1.size > 3) {
            if ((gameList1[1] == gameList1[2]) && gameList1[2] == gameList1[3]) {
                cleanColumn(1, gameList1[1], gameList1[2], gameList1[3])
            }
        }
        // Each size check reads the list again, so [1,4,4,4,4] calls cleanColumn twice in one pass
        // if the first call leaves the list unchanged.
        if (gameList1.size > 4) {
            if ((gameList1[2] == gameList1[3]) && gameList1[2] == gameList1[4]) {
                cleanColumn(1, gameList1[2], gameList1[3], gameList1[4])
            }
        }

        // Column 2 gets the same checks.
        if (gameList2.size == 3) {
            if ((gameList2[0] == gameList2[1]) && gameList2[1] == gameList2[2]) {
                cleanColumn(2, gameList2[0], gameList2[1], gameList2[2])
            }
        }
        if (gameList2.size > 3) {
            if ((gameList2[1] == gameList2[2]) && gameList2[2] == gameList2[3]) {
                cleanColumn(2, gameList2[1], gameList2[2], gameList2[3])
            }
        }
        if (gameList2.size > 4) {
            if ((gameList2[2] == gameList2[3]) && gameList2[2] == gameList2[4]) {
                cleanColumn(2, gameList2[2], gameList2[3], gameList2[4])
            }
        }

        // Column 3 gets the same checks.
        if (gameList3.size == 3) {
            if ((gameList3[0] == gameList3[1]) && gameList3[1] == gameList3[2]) {
                cleanColumn(3, gameList3[0], gameList3[1], gameList3[2])
            }
        }
        if (gameList3.size > 3) {
            if ((gameList3[1] == gameList3[2]) && gameList3[2] == gameList3[3]) {
                cleanColumn(3, gameList3[1], gameList3[2], gameList3[3])
            }
        }
        if (gameList3.size > 4) {
            if ((gameList3[2] == gameList3[3]) && gameList3[2] == gameList3[4]) {
                cleanColumn(3, gameList3[2], gameList3[3], gameList3[4])
            }
        }

        // Column 4 gets the same checks.
        if (gameList4.size == 3) {
            if ((gameList4[0] == gameList4[1]) && gameList4[1] == gameList4[2]) {
                cleanColumn(4, gameList4[0], gameList4[1], gameList4[2])
            }
        }
        if (gameList4.size > 3) {
            if ((gameList4[1] == gameList4[2]) && gameList4[2] == gameList4[3]) {
                cleanColumn(4, gameList4[1], gameList4[2], gameList4[3])
            }
        }
        if (gameList4.size > 4) {
            if ((gameList4[2] == gameList4[3]) && gameList4[2] == gameList4[4]) {
                cleanColumn(4, gameList4[2], gameList4[3], gameList4[4])
            }
        }

    }
}
