/*
 * Shows a stretched splash image, then calls the navigation callback after a fixed wait; the timed
 * effect runs beside the empty Column.
 */
package com.ralrerio.wichro.presenation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.ralrerio.wichro.R
import kotlinx.coroutines.delay

@Composable
fun LoadingScreen(goToMenuScreen: () -> Unit) {
    // The content lambda is empty, so only the painted background shows.
    Column(
        modifier = Modifier.fillMaxSize().paint(
            painter = painterResource(id = R.drawable.loading_screen),
            contentScale = ContentScale.FillBounds
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {}
    // Keep the splash image up briefly, then move on to the menu
    LaunchedEffect(Unit) {
        // The Unit key stops recomposition from restarting the 2.5 s wait, and leaving composition
        // cancels it.
        delay(2500)
        goToMenuScreen()
    }

}
