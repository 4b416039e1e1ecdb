package com.ralrerio.wichro.presenation.game

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun GameApp(gameViewModel: GameViewModel = hiltViewModel(), onClose:()->Unit){
    val context = LocalContext.current
    val gameState = gameViewModel.gameState.collectAsState()

    // These are read as plain values during composition, so this screen shows whatever level and
    // coin count the view model holds at that moment.
    val current_level = gameViewModel.current_level.value
    val coins = gameViewModel.coins.value

    var isFulled by rememberSaveable { mutableStateOf(false) }
    var isSucceed by rememberSaveable { mutableStateOf(false) }
    var isNotificationShowed by rememberSaveable { mutableStateOf(false) }
    var gameSpeed by rememberSaveable { mutableStateOf(0) }

            // Each list is seeded once from the start lists in gameState and saved across
            // recreation. A later change to gameState does not reseed it. Only the callbacks below
            // reassign it.
            var list1 by rememberSaveable {
                    mutableStateOf(gameState.value.startLists.list1.toMutableList())
            }
            var list2 by rememberSaveable {
                    mutableStateOf(gameState.value.startLists.list2.toMutableList())
            }
            var list3 by rememberSaveable {
                    mutableStateOf(gameState.value.startLists.list3.toMutableList())
            }
            var list4 by rememberSaveable {
                    mutableStateOf(gameState.value.startLists.list4.toMutableList())
            }
            Scaffold(modifier = Modifier
                .fillMaxSize()
            ) { innerPadding ->
                Column(modifier = Modifier.padding(innerPadding)) {
                    // While a notification is showing, the game board is replaced entirely.
                    // GameScreen and its GameStarter leave composition until a callback sets
                    // isNotificationShowed back to false.
                    if(isNotificationShowed){
                        if(isFulled){
                            // Every exit from the notification reloads all four lists from the
                            // start lists and clears the three flags together. This way the next
                            // composition of GameScreen begins from a clean round.
                            val onNext = {
                                list1 = gameState.value.startLists.list1.toMutableList()
                                list2 = gameState.value.startLists.list2.toMutableList()
                                list3 = gameState.value.startLists.list3.toMutableList()
                                list4 = gameState.value.startLists.list4.toMutableList()
                                isSucceed = false
                                isFulled = false
                                isNotificationShowed = false
                            }
                            val onRepeat = {
                                list1 = gameState.value.startLists.list1.toMutableList()
                                list2 = gameState.value.startLists.list2.toMutableList()
                                list3 = gameState.value.startLists.list3.toMutableList()
                                list4 = gameState.value.startLists.list4.toMutableList()
                                isSucceed = false
                                isFulled = false
                                isNotificationShowed = false
                            }
                            NextLevelOrRepeat(onNext,onRepeat)
                        }else{
                            // If neither isFulled nor isSucceed is set, nothing is drawn under the
                            // notification branch. The screen stays empty until a flag changes.
                            if(isSucceed) {
                                NextLevel {
                                    list1 = gameState.value.startLists.list1.toMutableList()
                                    list2 = gameState.value.startLists.list2.toMutableList()
                                    list3 = gameState.value.startLists.list3.toMutableList()
                                    list4 = gameState.value.startLists.list4.toMutableList()
                                    isSucceed = false
                                    isFulled = false
                                    isNotificationShowed = false
                                }
                            }
                        }
                    }else{
                        Column(modifier = Modifier.fillMaxSize()){
                            GameScreen(
                                close = onClose,
                                duration = gameState.value.duration,
                                isFulled = isFulled,
                                notificationCB = { isNotificationShowed = true },
                                isSucceed = isSucceed,
                                current_level = current_level,
                                coins = coins,
                                gameSpeed = gameSpeed,
                                list1 = list1,
                                list2 = list2,
                                list3 = list3,
                                list4 = list4,
                                speedUp = { isFulled = true },
                                speedChange = { gameSpeed = MathOperations.selectGameSpeed(context, false) }
                            )
                        }
                    }
                }
            }
}

/**
 * This is a stateless view. All game state and every change to it come from GameApp through
 * parameters and callbacks.
 */
@Composable
fun GameScreen(close:()->Unit,
               duration:Long,
               isFulled:Boolean,
               notificationCB:()->Unit,
               isSucceed:Boolean,
               current_level: Int,
               coins: Int,
               gameSpeed:Int,
               list1:List<Int>,
               list2:List<Int>,
               list3:List<Int>,
               list4:List<Int>,
               speedUp: ()->Unit,
               speedChange:()->Unit
               ){

        Column(
            modifier = Modifier
                .padding(start = 5.dp, end = 5.dp, top = 10.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween) {
            LevelNavBar(current_level, coins)
            // The board takes up to 60% of the column height. The level bar and the speed row
            // share the rest, because SpaceBetween pushes them to the edges.
            Column(verticalArrangement = Arrangement.SpaceAround, modifier = Modifier.padding(start = 5.dp, end = 5.dp).fillMaxHeight(0.6f)) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceAround) {
                    // There are four element groups in two rows of two. Each is drawn with the
                    // same size argument of 35, so the grid stays symmetric.
                    ShowElements(list1, 35)
                    ShowElements(list2, 35)
                }
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceAround) {
                    ShowElements(list3, 35)
                    ShowElements(list4, 35)
                }

                EndLevelNotification(isFulled = isFulled, isSucceed = isSucceed, callback = {notificationCB})
            }

            GameStarter(number = duration, reloadCallback = speedUp)
            Row (verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()){
                Text(text = "Скорость игры", fontSize = 18.sp)
                Spacer(modifier = Modifier.width(5.dp))
                // The slider shows gameSpeed within a range bounded by selectGameSpeed for true
                // and for false. With 8 steps, the track has 10 stops: both ends plus 8 between
                // them.
                Slider(value = gameSpeed.toFloat(),
                    onValueChange = {
                        run {
                            speedChange()
                        }
                    },
                    colors = SliderDefaults.colors(
                        thumbColor = MaterialTheme.colorScheme.secondary,
                        activeTrackColor = MaterialTheme.colorScheme.secondary,
                        inactiveTickColor = MaterialTheme.colorScheme.tertiary
                    ),
                    steps = 8,
                    valueRange = MathOperations.selectGameSpeed(LocalContext.current,true).toFloat()..MathOperations.selectGameSpeed(LocalContext.current,false).toFloat())
                Spacer(modifier = Modifier.width(10.dp))
            }
        }

}
