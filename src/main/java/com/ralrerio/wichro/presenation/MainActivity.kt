package com.ralrerio.wichro.presenation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import com.ralrerio.wichro.presenation.app.MyApp
import com.ralrerio.wichro.presenation.settings.SettingsViewModel
import com.ralrerio.wichro.ui.theme.SugarRushTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var settingsViewModel: SettingsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SugarRushTheme {
                // Follow the music setting whenever it changes
                if (settingsViewModel.is_music.collectAsState().value == true)
                    // Runs on each recomposition of this block, not just when is_music changes.
                    settingsViewModel.resumeMusic(this)
                else
                    settingsViewModel.stopMusic()
                MyApp(this)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Music stops whenever the activity leaves the foreground, regardless of the is_music
        // setting.
        settingsViewModel.stopMusic()
    }

    override fun onResume() {
        super.onResume()
        // Resumes on every return to the foreground, as resumeMusic plays only while is_music is
        // true; the composable check only re-runs when the flow's value changes.
        settingsViewModel.resumeMusic(this)
    }
}
