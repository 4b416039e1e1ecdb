/*
 * Advances to the next level without a coin check: it asks the view model for the next level, then
 * rebuilds the four game lists from gameState's start lists and sets speed to 1 and every flag to
 * false. This is the same reset BuyLevelAction performs after its coin check passes.
 */
package com.ralrerio.wichro.presenation.game

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class NextLevelAction(private val gameViewModel: GameViewModel, private val gameState: State<GameState>, private val gameList1: MutableState<List<Int>>, private val gameList2: MutableState<List<Int>>, private val gameList3: MutableState<List<Int>>, private val gameList4: MutableState<List<Int>>, private val gameSpeed: MutableState<Int>, private val isSucceed: MutableState<Boolean>, private val isFulled: MutableState<Boolean>, private val isNotificationShowed: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // This must come first so the lists copied below come from the state as it stands after
        // this call.
        gameViewModel.next_level()
        gameList1.value = gameState.value.startLists.list1.toMutableList()
        gameList2.value = gameState.value.startLists.list2.toMutableList()
        gameList3.value = gameState.value.startLists.list3.toMutableList()
        gameList4.value = gameState.value.startLists.list4.toMutableList()
        gameSpeed.value = 1
        isSucceed.value = false
        isFulled.value = false
        isNotificationShowed.value = false
    }
}
