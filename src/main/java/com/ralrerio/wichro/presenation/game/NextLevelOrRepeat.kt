/*
 * Shows a full-screen failure screen with a centred 240×120 dp image and, below it, two stacked
 * 270×50 dp image-faced buttons. The upper button calls toNextLevel and the lower one calls
 * toRepeat, so the caller decides whether a failed level is skipped or retried. Nothing is
 * remembered here, and each tap only forwards to its callback.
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
fun NextLevelOrRepeat(
    toNextLevel: () -> Unit,
    toRepeat: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The null contentDescription marks this image as decorative for accessibility services.
        Image(
            painter = painterResource(id = R.drawable.fail),
            contentDescription = null,
            Modifier.size(240.dp,120.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The button has empty content, so the next_for_button drawable, stretched by FillBounds,
        // is all the user sees of it.
        IconButton(
            onClick = { toNextLevel() },
            modifier = Modifier
                .paint(
                    painterResource(id = R.drawable.next_for_button),
                    contentScale = ContentScale.FillBounds
                )
                .size(270.dp,50.dp),
            content = {}
        )
        // This 5 dp gap between the two choices is narrower than the 8 dp gap between the image
        // and the buttons.
        Spacer(modifier = Modifier.height(5.dp))
        // This button is styled like the one above, and only its drawable and callback differ; a
        // tap here calls toRepeat.
        IconButton(
            onClick = { toRepeat() },
            modifier = Modifier
                .paint(
                    painterResource(id = R.drawable.repeat_button),
                    contentScale = ContentScale.FillBounds
                )
                .size(270.dp,50.dp),
            content = {}
        )
    }
}
