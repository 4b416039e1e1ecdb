/*
 * Draws a falling-die game screen: a die image sits at one of four horizontal slots above a board
 * of four stacked columns, with buttons that shift the die between slots and raise the speed. The
 * column contents, the speed and every change to them arrive as lists and callbacks, so this
 * composable only reads them and reports actions upward. The timed dropping runs in gameLayoutLoop
 * inside a LaunchedEffect, which receives the same position and dropItem state holders the screen
 * draws from. cleanColumn maps a column number to one of four removal callbacks.
 */
package com.ralrerio.wichro.presenation.game

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ralrerio.wichro.R

@Composable
fun GameLayout(
    allDices: List<Int>,
    cleanColumn: (columnNumber: Int, value1: Int, value2: Int, value3: Int) -> Unit,
    gameList1: List<Int>, gameList2: List<Int>, gameList3: List<Int>, gameList4: List<Int>,
    addToGameList1: (item: Int) -> Unit, addToGameList2: (item: Int) -> Unit, addToGameList3: (item: Int) -> Unit, addToGameList4: (item: Int) -> Unit,
    allFulled: () -> Unit, isFulled: Boolean, isSucceed: Boolean, gameSpeed: Int, increaseGameSpeed: () -> Unit
) {
    // Horizontal start offsets (in dp) of the four columns
    val list = listOf(40, 140, 230, 310)
    // The slot and the falling die are picked at random only on first composition.
    // rememberSaveable keeps both across recomposition and saved-state restoration, so the die
    // moves only when something writes position.value.
    val position = rememberSaveable { mutableStateOf(list.random()) }
    // dropItem holds an entry of allDices and is passed straight to painterResource below, so
    // allDices must hold drawable resource ids and must not be empty, since random() throws on an
    // empty list.
    val dropItem = rememberSaveable { mutableStateOf(allDices.random()) }
    val context = LocalContext.current

    // A column counts as full at six items: more than five in any one list calls allFulled. The
    // check runs on every recomposition, so allFulled is called again each time the screen redraws
    // while a column stays over the limit.
    if (gameList1.size > 5 || gameList2.size > 5 || gameList3.size > 5 || gameList4.size > 5) {
        allFulled()
    }
    // The drop loop restarts whenever the speed or a column list is replaced, so it always drops
    // at the current speed into the lists on screen; isFulled and isSucceed are taken from its
    // start.
    LaunchedEffect(gameSpeed, gameList1, gameList2, gameList3, gameList4) {
        // The state holders position and dropItem are passed themselves rather than their values,
        // so the loop and the buttons below share the same slot and die.
        gameLayoutLoop(
            isFulled,
            isSucceed,
            list,
            allDices,
            gameSpeed,
            addToGameList1, addToGameList2, addToGameList3, addToGameList4,
            gameList1, cleanColumn, gameList2, gameList3, gameList4, position, dropItem
        )
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(dropItem.value),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = position.value.dp)
                    .size(50.dp)
            )
        }
        // The board is a background image stretched to fill the row, at least 337 dp tall, with
        // the columns laid out from the left.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .paint(
                    painter = painterResource(R.drawable.game_layout),
                    contentScale = ContentScale.FillBounds
                )
                .sizeIn(minHeight = 337.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Spacer(modifier = Modifier.width(40.dp))
            // Bottom alignment pins each column's last child to the row's bottom edge, so the dice
            // stack upward from the floor. Each die takes 8 dp of padding plus 50 dp, which is 58
            // dp per die. Six dice need 348 dp, more than the 300 dp minimum, and because sizeIn
            // sets only a minimum the row grows to fit.
            Row(
                modifier = Modifier.sizeIn(minHeight = 300.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    if (gameList1.isNotEmpty()) {
                        // Reversing puts the first-added item at the bottom and the newest at the
                        // top. For [a, b, c] the order drawn from top to bottom is c, b, a. The
                        // reversed copy is built again for each index.
                        repeat(gameList1.reversed().size) {
                            Image(
                                painter = painterResource((gameList1.reversed()[it])),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(top = 8.dp)
                                    .size(50.dp)
                            )
                        }
                    }
                }
                // Each 40 dp spacer plus a 50 dp column gives a 90 dp step, so the columns start
                // at 40, 130, 220 and 310 dp from the board's left edge.
                Spacer(modifier = Modifier.width(40.dp))
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    if (gameList2.isNotEmpty()) {
                        repeat(gameList2.reversed().size) {
                            Image(
                                painter = painterResource((gameList2.reversed()[it])),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(top = 8.dp)
                                    .size(50.dp)
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.width(40.dp))
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    if (gameList3.isNotEmpty()) {
                        repeat(gameList3.reversed().size) {
                            Image(
                                painter = painterResource((gameList3.reversed()[it])),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(top = 8.dp)
                                    .size(50.dp)
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.width(40.dp))
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    if (gameList4.isNotEmpty()) {
                        repeat(gameList4.reversed().size) {
                            Image(
                                painter = painterResource((gameList4.reversed()[it])),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(top = 8.dp)
                                    .size(50.dp)
                            )
                        }
                    }
                }
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Moves the die one slot left. indexOf returns -1 when position holds a value not in
            // list, and the >= 1 bound skips both that case and the leftmost slot. For example,
            // position 140 (index 1) becomes 40, while 40 stays put.
            IconButton(
                onClick = {
                    if (list.indexOf(position.value) >= 1 && list.indexOf(position.value) < 4) {
                        position.value =
                            list[list.indexOf(position.value) - 1]
                    }
                }, modifier = Modifier
                    .paint(
                        painter = painterResource(R.drawable.previous_button),
                        contentScale = ContentScale.FillBounds
                    )
                    .size(width = 160.dp, height = 50.dp)
            ) {}
            // Speed is raised only while it is below 3; at 3 or above, a press shows a toast
            // instead. The new value comes back as gameSpeed on recomposition, which restarts the
            // drop loop.
            IconButton(
                onClick = {
                    if (gameSpeed < 3) {
                        increaseGameSpeed()
                    } else {
                        Toast
                            .makeText(context, "Your speed is max!", Toast.LENGTH_SHORT)
                            .show()
                    }
                }, modifier = Modifier
                    .paint(
                        painter = painterResource(R.drawable.upper_button),
                        contentScale = ContentScale.FillBounds
                    )
                    .size(width = 75.dp, height = 65.dp)
            ) {}
            // Moves the die one slot right. Index 3 (310 dp) is the last slot and -1 is excluded,
            // so position 230 becomes 310 and 310 stays put.
            IconButton(
                onClick = {
                    if (list.indexOf(position.value) >= 0 && list.indexOf(position.value) < 3) {
                        position.value =
                            list[list.indexOf(position.value) + 1]
                    }
                }, modifier = Modifier
                    .paint(
                        painter = painterResource(R.drawable.next_buuon),
                        contentScale = ContentScale.FillBounds
                    )
                    .size(width = 160.dp, height = 50.dp)
            ) {}
        }
    }
}

/**
 * This selects which column to empty from a 1-based columnNumber. Any value outside 1 to 4 does
 * nothing, and value1 to value3 are not used here.
 */
fun cleanColumn(
    columnNumber: Int,
    value1: Int,
    value2: Int,
    value3: Int,
    removeGameList1: () -> Unit, removeGameList2: () -> Unit, removeGameList3: () -> Unit, removeGameList4: () -> Unit
) {
    when (columnNumber) {
        1 -> {
            removeGameList1()
        }

        2 -> {
            removeGameList2()
        }

        3 -> {
            removeGameList3()
        }

        4 -> {
            removeGameList4()
        }
    }
}
