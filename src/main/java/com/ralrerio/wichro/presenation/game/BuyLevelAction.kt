/*
 * Handles a paid level skip: if the coin count captured when the action was built is high enough,
 * it asks the view model to advance, then reloads the four game lists from the state's start lists
 * and returns speed and the three flags to their defaults. Otherwise it changes no state and only
 * shows a toast.
 */
package com.ralrerio.wichro.presenation.game

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class BuyLevelAction(private val coins: Int, private val gameViewModel: GameViewModel, private val context: Context, private val gameState: State<GameState>, private val gameList1: MutableState<List<Int>>, private val gameList2: MutableState<List<Int>>, private val gameList3: MutableState<List<Int>>, private val gameList4: MutableState<List<Int>>, private val gameSpeed: MutableState<Int>, private val isSucceed: MutableState<Boolean>, private val isFulled: MutableState<Boolean>, private val isNotificationShowed: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Skipping to the next level needs at least 800 coins
        if (coins >= 800) {
            // This runs before the lists are read, so the start lists copied below are whatever
            // gameState holds once this call returns.
            gameViewModel.go_next_with_money()
            gameList1.value = gameState.value.startLists.list1.toMutableList()
            gameList2.value = gameState.value.startLists.list2.toMutableList()
            gameList3.value = gameState.value.startLists.list3.toMutableList()
            gameList4.value = gameState.value.startLists.list4.toMutableList()
            gameSpeed.value = 1
            isSucceed.value = false
            isFulled.value = false
            isNotificationShowed.value = false
        } else {
            Toast.makeText(context, "You don`t have enough money!", Toast.LENGTH_SHORT).show()
        }
    }
}
