/*
 * Lays out one game level and switches between the board and the level-end notices. It reads the
 * level from gameState, and the level number and coins from the view model. It keeps the four
 * column lists, the speed and the end flags in saved state, and passes them, wrapped in action
 * objects, to GameScreen, NextLevel or NextLevelOrRepeat. The actions write these shared states,
 * which recomposes this function and picks the branch again.
 */
package com.ralrerio.wichro.presenation.game

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel


@Composable
fun GameApp(gameViewModel: GameViewModel = hiltViewModel(), onClose:()->Unit){
    val context = LocalContext.current
    // collectAsState turns the flow into a State, so a new level recomposes here and, as the key
    // of the four list remembers below, reseeds the columns.
    val gameState = gameViewModel.gameState.collectAsState()

    val current_level = gameViewModel.current_level.value
    val coins = gameViewModel.coins.value

    val isFulled = rememberSaveable(init = IsFulledInitializer)
    val isSucceed = rememberSaveable(init = IsSucceedInitializer)
    val isNotificationShowed = rememberSaveable(init = IsNotificationShowedInitializer)
    val gameSpeed = rememberSaveable(init = GameSpeedInitializer)

            // Each list is seeded from the start lists in gameState and saved across recreation.
            // A new gameState (the saved level read in, or the next level) seeds it again; the
            // actions below reassign it too.
            val list1 = rememberSaveable(gameState.value) {
                    mutableStateOf<List<Int>>(gameState.value.startLists.list1.toMutableList())
            }
            val list2 = rememberSaveable(gameState.value) {
                    mutableStateOf<List<Int>>(gameState.value.startLists.list2.toMutableList())
            }
            val list3 = rememberSaveable(gameState.value) {
                    mutableStateOf<List<Int>>(gameState.value.startLists.list3.toMutableList())
            }
            val list4 = rememberSaveable(gameState.value) {
                    mutableStateOf<List<Int>>(gameState.value.startLists.list4.toMutableList())
            }
            Scaffold(modifier = Modifier
                .fillMaxSize()
            ) { innerPadding ->
                Column(modifier = Modifier.padding(innerPadding)) {
                    // While a notification is showing, the game board is replaced entirely.
                    // GameScreen and its drop loop leave composition until an action sets
                    // isNotificationShowed back to false.
                    if(isNotificationShowed.value){
                        // isFulled is tested first, so when both flags hold, the buy-or-repeat
                        // choice wins over the next-level notice.
                        if(isFulled.value){
                            NextLevelOrRepeat(
                                BuyLevelAction(coins, gameViewModel, context, gameState, list1, list2, list3, list4, gameSpeed, isSucceed, isFulled, isNotificationShowed),
                                ResetLevelAction(gameState, list1, list2, list3, list4, gameSpeed, isSucceed, isFulled, isNotificationShowed)
                            )
                        }else{
                            // If a notification is flagged but neither isFulled nor isSucceed
                            // holds, the column stays empty.
                            if(isSucceed.value) {
                                NextLevel(NextLevelAction(gameViewModel, gameState, list1, list2, list3, list4, gameSpeed, isSucceed, isFulled, isNotificationShowed))
                            }
                        }
                    }else{
                        Column(modifier = Modifier.fillMaxSize()){
                            // The casts rely on each list state holding a MutableList, as the
                            // toMutableList seeds do. A cast makes no copy, so when GameScreen
                            // changes a list it changes the very object inside the state without
                            // writing the state.
                            GameScreen(
                                onClose = onClose,
                                levelDuration = gameState.value.duration,
                                isFulled = isFulled.value,
                                onSucceed = ShowSucceedAction(isNotificationShowed, isSucceed),
                                isSucceed = isSucceed.value,
                                currentLevel = current_level,
                                coins = coins,
                                gameSpeed = gameSpeed.value,
                                gameList1 = list1.value as MutableList<Int>,
                                gameList2 = list2.value as MutableList<Int>,
                                gameList3 = list3.value as MutableList<Int>,
                                gameList4 = list4.value as MutableList<Int>,
                                allFulled = ShowFulledAction(isFulled, isNotificationShowed),
                                increaseGameSpeed = IncreaseSpeedAction(context, gameSpeed)
                            )
                        }
                    }
                }
            }
}
