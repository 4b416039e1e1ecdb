package com.ralrerio.wichro.presenation.game

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ralrerio.wichro.R
import com.ralrerio.wichro.data.DataSource

// The game screen composable: a progress bar row above the game grid.
@Composable
fun GameScreen(onClose: () -> Unit,
               levelDuration: Long,
               isFulled: Boolean,
               onSucceed: () -> Unit,
               isSucceed: Boolean,
               currentLevel: Int,
               coins: Int,
               gameSpeed: Int,
               gameList1: MutableList<Int>,
               gameList2: MutableList<Int>,
               gameList3: MutableList<Int>,
               gameList4: MutableList<Int>,
               allFulled: () -> Unit,
               increaseGameSpeed: () -> Unit
) {
    // ContentScale.FillBounds stretches the background to the full screen size, so its aspect
    // ratio is not kept.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .paint(
                painterResource(R.drawable.game_screen),
                contentScale = ContentScale.FillBounds,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // The progress bar gets currentLevel + 1, so a zero-based level 0 is passed on as 1,
            // level 4 as 5.
            GameProgressBar(levelDuration = levelDuration, onSucceed = onSucceed, onClose = { onClose() }, currentLevel = currentLevel + 1, coins = coins, isFulled = isFulled)
        }
        // A fixed 20.dp gap separates the progress row from the grid.
        Spacer(modifier = Modifier.height(20.dp))
        // The removal lambdas and add lambdas change the caller's own lists in place, so
        // GameLayout and the caller always see the same contents. gameLayoutLoop hands over the
        // three equal values of the cleared cells, and each is removed by value. Only the lambda
        // for columnNumber's column is expected to run.
        GameLayout(
            allDices = DataSource.all_items,
            cleanColumn = {
                columnNumber: Int, value1: Int, value2: Int, value3: Int ->
                // Each removal drops the cleared cells from its column list
                cleanColumn(
                    columnNumber = columnNumber,
                    value1 = value1,
                    value2 = value2,
                    value3 = value3,
                    removeGameList1 = RemoveFromGameList1(gameList1, value1, value2, value3),
                    removeGameList2 = RemoveFromGameList2(gameList2, value1, value2, value3),
                    removeGameList3 = RemoveFromGameList3(gameList3, value1, value2, value3),
                    removeGameList4 = RemoveFromGameList4(gameList4, value1, value2, value3)
                )
            },
            gameList1 = gameList1,
            gameList2 = gameList2,
            gameList3 = gameList3,
            gameList4 = gameList4,
            addToGameList1 = { gameList1.add(it) },
            addToGameList2 = { gameList2.add(it) },
            addToGameList3 = { gameList3.add(it) },
            addToGameList4 = { gameList4.add(it) },
            allFulled = allFulled,
            isFulled = isFulled,
            isSucceed = isSucceed,
            gameSpeed = gameSpeed,
            increaseGameSpeed = increaseGameSpeed
        )
    }
}
