/*
 * Draws a level-selection screen with a stretched background image, a close button at the top
 * left, a grid of numbered level circles and a centred start button. LevelsScreen reads the level
 * list from LevelsViewModel, which Hilt supplies by default, and passes it to AllLevels. AllLevels
 * lays out one LevelElipse per level. The screen does no navigation itself: close and start clicks
 * go straight to the caller's onClose and onStart callbacks.
 */
package com.ralrerio.wichro.presenation.levels

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ralrerio.wichro.R

@Composable
fun LevelsScreen(
    onClose: () -> Unit,
    onStart: () -> Unit,
    model: LevelsViewModel = hiltViewModel()
) {
    // collectAsState subscribes to the view model's levels state, so every new list recomposes the
    // screen and the grid shows it with no extra refresh call.
    val levels by model.levels.collectAsState()

    // ContentScale.FillBounds stretches the background drawable to the whole screen without
    // keeping its aspect ratio.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .paint(
                painter = painterResource(id = R.drawable.levels_screen),
                contentScale = ContentScale.FillBounds
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier
                .padding(14.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // The button has no icon of its own; its look comes wholly from the painted drawable
            // at 60 by 30 dp.
            IconButton(
                onClick = onClose,
                modifier = Modifier
                    .paint(
                        painter = painterResource(id = R.drawable.close_button),
                        contentScale = ContentScale.FillBounds
                    )
                    .size(60.dp, 30.dp)
            ) {
                Text("")
            }
        }

        Spacer(modifier = Modifier.height(60.dp))
        AllLevels(levels)
        Spacer(modifier = Modifier.height(40.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            IconButton(
                onClick = onStart,
                modifier = Modifier
                    .paint(
                        painter = painterResource(id = R.drawable.start_button),
                        contentScale = ContentScale.FillBounds
                    )
                    .size(260.dp, 80.dp)
            ) {
                Text("")
            }
        }

    }
}

/**
 * Shows one level as a numbered circle image, where isDone picks the completed or the plain
 * drawable.
 */
@Composable
fun LevelElipse(
    number: Int,
    isDone: Boolean
) {
    // Padding comes after size, so the 8 dp inset sits inside the 110 dp box and leaves 94 dp for
    // the centred number.
    Row(
        modifier = Modifier
            .paint(
                painter = painterResource(id = if (isDone) R.drawable.completed_level_elipse else R.drawable.level_elipse),
                contentScale = ContentScale.FillBounds
            )
            .size(110.dp)
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Text(
            text = number.toString(),
            color = Color.White,
            fontSize = 33.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
fun AllLevels(levels: List<Level>) {
    // Adaptive(110.dp) fits as many columns as the width allows, each at least 110 dp wide, and
    // shares out the leftover width; for example, 360 dp gives 3 columns of 120 dp.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(110.dp),
        verticalArrangement = Arrangement.Center,
        horizontalArrangement = Arrangement.Center
    ) {
        // Items have no key, so they are tracked by list position, and an empty list leaves the
        // grid blank.
        items(levels) { level ->
            LevelElipse(level.number, level.isDone)
        }
    }
}
