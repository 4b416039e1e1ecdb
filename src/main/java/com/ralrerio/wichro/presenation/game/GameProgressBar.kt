/*
 * Shows a level timer as a rounded progress bar above the top game bar. While isFulled is false,
 * two coroutine effects advance the fill and a seconds counter. The fill calls onSucceed each time
 * it completes. Both values are kept with rememberSaveable, so they survive recomposition and
 * configuration changes.
 */
package com.ralrerio.wichro.presenation.game

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable
fun GameProgressBar(
    levelDuration: Long,
    onSucceed: () -> Unit,
    onClose: () -> Unit,
    currentLevel: Int,
    coins: Int,
    isFulled: Boolean
) {
    var currentProgress by rememberSaveable { mutableStateOf(0f) }
    var currentSeconds by rememberSaveable { mutableStateOf(0) }

    if (!isFulled) {
        // Fills the bar in 100 steps over the level duration, then reports success and resets.
        LaunchedEffect(currentProgress) {
            // Each write to currentProgress changes this effect's key, so the effect is cancelled
            // and relaunched after recomposition; in practice each launch advances one step.
            while (currentProgress < 1f) {
                // Integer division: a 5000 ms level waits 50 ms per step.
                delay(levelDuration / 100)
                currentProgress += 0.01f
            }
            onSucceed()
            // Setting the value back to zero changes the key again, which relaunches the fill for
            // the next run.
            currentProgress = 0f
        }

        // Counts elapsed seconds; the key change restarts the effect every tick.
        LaunchedEffect(currentSeconds) {
            delay(1000)
            currentSeconds += 1
        }
    }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LinearProgressIndicator(
            progress = currentProgress,
            modifier = Modifier
                .fillMaxWidth()
                .sizeIn(minHeight = 20.dp)
                .clip(RoundedCornerShape(10.dp))
        )
        TopGameBar(
            onClose,
            currentLevel,
            (levelDuration / 1000 - currentSeconds).toInt(),
            coins
        )
    }
}
