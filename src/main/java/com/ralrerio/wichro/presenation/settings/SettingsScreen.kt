/*
 * Builds a full-screen settings page in Compose with a close button that calls onClose, a title
 * image, and two image-backed rows holding sound and music switches. Each switch reads a StateFlow
 * from the view model through collectAsState and writes back through changeSound or changeMusic,
 * so what it shows always follows what the model emits. While either value is null, its switch is
 * left out.
 */
package com.ralrerio.wichro.presenation.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ralrerio.wichro.R
import com.ralrerio.wichro.ui.theme.SugarRushTheme

/**
 * Экран настроек с переключателями звука и музыки.
 * @param onClose callback для возврата назад
 */
@Composable
fun SettingsScreen(
    onClose: () -> Unit,
    model: SettingsViewModel = hiltViewModel()
){
    // FillBounds stretches the background to the whole screen whatever its aspect ratio, so the
    // picture may be distorted.
    Column(
        Modifier.fillMaxSize().paint(painterResource(R.drawable.levels_screen),
            contentScale = ContentScale.FillBounds)
    ) {
        Row(
            Modifier.padding(14.dp)
        ) {
            // The button has no content of its own; its look comes only from the close_button
            // image painted into a 60 by 30 dp box.
            IconButton(
                onClick = {onClose()},
                Modifier.paint(painterResource(R.drawable.close_button), contentScale = ContentScale.FillBounds)
                    .size(60.dp, 30.dp)
            ) {

            }
        }
        Spacer(Modifier.height(15.dp))
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // A null contentDescription makes accessibility services skip this title image.
            Image(
                painter = painterResource(R.drawable.to_settings_button),
                contentDescription = null,
                modifier = Modifier.size(260.dp, 80.dp)
            )
        }
        Spacer(Modifier.height(60.dp))
        Column(
            Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                Modifier.paint(painterResource(R.drawable.sounds_setting), contentScale = ContentScale.FillBounds)
                    .size(270.dp, 50.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                // The weighted spacer takes all free width, which pushes the switch to the right
                // end of the 270 dp row despite the centered arrangement.
                Spacer(Modifier.weight(1f))
                // Collecting here subscribes during composition, so each new value the model emits
                // recomposes this row.
                val isSound = model.isSound.collectAsState().value
                if (isSound != null){
                    // The switch is controlled: a tap only calls changeSound, and the thumb moves
                    // only once isSound emits the new value.
                    Switch(
                        checked = isSound,
                        onCheckedChange = {model.changeSound(it)},
                        Modifier.padding(6.dp))
                }
            }
            Spacer(Modifier.height(12.dp))
            Row(
                Modifier.paint(painterResource(R.drawable.music_setting), contentScale = ContentScale.FillBounds)
                    .size(270.dp, 50.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                Spacer(Modifier.weight(1f))
                // Uses the same null check and controlled-switch pattern as the sound row, reading
                // the model's is_music property.
                val isMusic = model.is_music.collectAsState().value
                if(isMusic != null){
                    Switch(
                        checked = isMusic,
                        onCheckedChange = {model.changeMusic(it)},
                        Modifier.padding(6.dp))
                }
            }
        }

    }
}

@Preview(showBackground = true)
@Composable
fun Settingspreview(){
    SugarRushTheme {

    }
}
