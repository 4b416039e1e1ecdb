/*
 * Shows a full-screen success screen: a centred 240×120 dp image above a single 270×50 dp button,
 * and tapping the button calls the caller-supplied toNextLevel callback. Nothing is remembered
 * here, so what happens next is left entirely to that callback.
 */
package com.ralrerio.wichro.presenation.game

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ralrerio.wichro.R

@Composable
fun NextLevel(toNextLevel: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With a null contentDescription, accessibility services treat this image as decorative
        // and announce nothing for it.
        Image(
            painter = painterResource(id = R.drawable.nice),
            contentDescription = null,
            Modifier
                .size(240.dp, 120.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The button has empty content, so the next_level drawable painted behind it is its only
        // visible face; FillBounds stretches that drawable over the whole button area without
        // keeping its aspect ratio.
        IconButton(
            onClick = { toNextLevel() },
            Modifier
                .paint(
                    painterResource(id = R.drawable.next_level),
                    contentScale = ContentScale.FillBounds
                )
                .size(270.dp, 50.dp),
            content = {},
        )
    }
}
