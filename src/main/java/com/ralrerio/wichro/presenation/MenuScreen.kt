/*
 * Draws the main menu as a full-screen column with a stretched background image and two image
 * buttons stacked in the center. The screen keeps no state and passes each tap back to the caller
 * through one of its two lambdas.
 */
package com.ralrerio.wichro.presenation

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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralrerio.wichro.R
import com.ralrerio.wichro.ui.theme.SugarRushTheme

@Composable
fun MenuScreen(
    goToLevels : () -> Unit,
    goToSettings : () -> Unit,
) {

// ContentScale.FillBounds stretches the background to the screen's exact size, so its aspect ratio
// can change.
Column (
     modifier = Modifier
         .fillMaxSize().paint(
             painter = painterResource(id = R.drawable.menu_screen),
             contentScale = ContentScale.FillBounds
         ),
         verticalArrangement = Arrangement.Center,
         horizontalAlignment = Alignment.CenterHorizontally


) {


    // Arrangement.Center centers the spacer and buttons as one group, so this 100dp gap moves the
    // buttons below the middle.
    Spacer(modifier = Modifier.height(100.dp) )
    // The button's content is empty, so its painted drawable at a fixed 260×80dp is its only
    // visible face.
    IconButton(onClick = { goToLevels() },
        modifier = Modifier .size(width=  260.dp, height = 80.dp).paint(
            painter = painterResource(id = R.drawable.to_levels_button),
            contentScale = ContentScale.FillBounds,
        ),

        ) {}
     Spacer(modifier = Modifier.height(12.dp))
    IconButton(onClick = { goToSettings() },
        modifier = Modifier .size(width = 260.dp, height= 80.dp  ).paint(
            painter = painterResource(id = R.drawable.to_settings_button),
            contentScale = ContentScale.FillBounds
        ),


    ) {}

}
}


@Preview
@Composable
fun MenuPreview(){
// The lambdas do nothing, so taps in the preview have no effect.
SugarRushTheme {
    MenuScreen(
        goToLevels = {},
        goToSettings = {},
    )
}
}
