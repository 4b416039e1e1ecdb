/*
 * Draws the game screen's header as one row: a left column that takes whatever width remains and
 * stacks the close button over the coin total, and a 270 dp right column that stacks the level
 * banner over the timer banner. Every shown value comes in as a parameter, so the bar changes only
 * when the caller recomposes it with new values, and a tap on close is passed straight to onClose.
 */
package com.ralrerio.wichro.presenation.game

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralrerio.wichro.R

// The top bar of the game screen, which holds the close button, the coin count,
// the level label and the timer.
@Composable
fun TopGameBar(
    onClose: () -> Unit,
    currentLevel: Int,
    levelDuration: Int,
    coins: Int
) {
    Row(
        modifier = Modifier
            .padding(14.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {

        // weight(1f) gives this column only the width left after the unweighted right column takes
        // its 270 dp, so on a narrow screen this column is the one that shrinks.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The button has empty content, so its look comes only from the close_button drawable
            // painted behind it, which FillBounds stretches to the 60 by 30 dp box without keeping
            // the image's aspect ratio.
            IconButton(
                onClick = { onClose() },
                modifier = Modifier
                    .paint(
                        painter = painterResource(R.drawable.close_button),
                        contentScale = ContentScale.FillBounds
                    )
                    .size(60.dp, 30.dp),
                content = {}
            )

            Spacer(modifier = Modifier.height(8.dp))

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The count is printed as the raw integer with no grouping or cap, so a longer
                // number makes this row wider.
                Text(
                    text = coins.toString(),
                    color = Color.White,
                    fontSize = 25.sp
                )

                Spacer(modifier = Modifier.width(4.dp))

                Image(
                    painter = painterResource(R.drawable.coin),
                    contentDescription = null,
                    modifier = Modifier
                        .size(30.dp)
                )
            }
        }

        // This column has no weight, so its width comes from its children, which are both fixed at
        // 270 dp.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The drawable fills the whole 270 by 50 dp box, while the padding applied after size
            // leaves 254 by 34 dp (270 - 2 x 8, 50 - 2 x 8) for the contents.
            Row(
                modifier = Modifier
                    .paint(
                        painter = painterResource(R.drawable.level_background),
                        contentScale = ContentScale.FillBounds
                    )
                    .size(270.dp, 50.dp)
                    .padding(8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) lets the label take all the space not used by the number and coin
                // icon, pushing those two to the banner's right edge.
                Text(
                    text = "Level $currentLevel",
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    fontSize = 22.sp
                )
                Text(
                    text = "250",
                    color = Color.White,
                    fontSize = 22.sp
                )

                Spacer(modifier = Modifier.width(4.dp))

                Image(
                    painter = painterResource(R.drawable.coin),
                    contentDescription = null,
                    modifier = Modifier.size(25.dp)
                )
            }

            Spacer(modifier = Modifier.height(5.dp))

            // It uses the same size and padding as the level banner, so the two banners line up at
            // equal width.
            Row(
                modifier = Modifier
                    .paint(
                        painter = painterResource(R.drawable.hold_on_background),
                        contentScale = ContentScale.FillBounds
                    )
                    .size(270.dp, 50.dp)
                    .padding(8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The weighted spacer pushes the duration text to the right edge; the text shows
                // the value exactly as passed in, and this composable does no counting down
                // itself.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = "$levelDuration sec",
                    color = Color.White,
                    fontSize = 22.sp
                )
            }
        }

    }
}
