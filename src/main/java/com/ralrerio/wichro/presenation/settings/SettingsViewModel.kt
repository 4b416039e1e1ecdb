/*
 * Exposes the sound and music preferences as state flows, saves changes through the repository in
 * coroutines, and owns one music player that plays only while the music flag is true. resumeMusic
 * creates the player, and stopMusic or onCleared releases it.
 */
package com.ralrerio.wichro.presenation.settings

import android.content.Context
import android.media.MediaPlayer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrerio.wichro.R
import com.ralrerio.wichro.data.AppPreferencesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SettingsViewModel @Inject constructor(
   private val appPreferencesRepository: AppPreferencesRepository
) : ViewModel() {

    /**
     * Both flows hold null until the repository emits, and they collect only while observed.
     */
    val isSound = appPreferencesRepository.is_sound.map { it }.stateIn(viewModelScope, started = SharingStarted.WhileSubscribed(), null)
    val is_music = appPreferencesRepository.is_music.map { it }.stateIn(viewModelScope, started = SharingStarted.WhileSubscribed(), null)
    private var mediaPlayer: MediaPlayer? = null

    fun changeSound(value : Boolean){
        viewModelScope.launch {
            appPreferencesRepository.changeSound(value)
        }
    }
    fun stopMusic() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
        // Clearing the reference makes later stops, such as from onCleared, do nothing.
        mediaPlayer = null
    }
    fun resumeMusic(context: Context) {
        // A null value counts as off, so nothing plays.
        if(is_music.value == true) {
            // Each call creates a new player, so the previous one is stopped and released first.
            stopMusic()
            // The new player starts from the beginning, so resuming after a pause restarts the
            // track.
            mediaPlayer = MediaPlayer.create(context, R.raw.app_music)
            mediaPlayer?.start()
        }
    }
    fun pauseMusic(){
        mediaPlayer?.pause()
    }
    fun changeMusic(value : Boolean){
        viewModelScope.launch {
            appPreferencesRepository.changeMusic(value)
        }
    }

    override fun onCleared() {
        stopMusic()
    }
}
