package com.ralrerio.wichro.presenation.game

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrerio.wichro.data.AppPreferencesRepository
import com.ralrerio.wichro.data.DataSource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class GameViewModel @Inject constructor(
    private val appPreferencesRepository: AppPreferencesRepository
)
    :ViewModel() {
    /**
     * Start at the first level with no coins until the coroutine started in init reads the stored
     * values into them.
     */
    val coins: MutableState<Int> = mutableStateOf(0)
    val current_level: MutableState<Int> = mutableStateOf(0)

    /**
     * Updated in place by the launched coroutines, so the screen that collects it follows the level.
     */
    val gameState: MutableStateFlow<GameState> = MutableStateFlow(DataSource.all_levels[0])

        init{

            viewModelScope.launch {
                coins.value = appPreferencesRepository.coins.first()
                current_level.value = appPreferencesRepository.current_level.first()
                // current_level indexes DataSource.all_levels directly; next_level and
                // go_next_with_money store no level past the last one.
                gameState.value = GameState(DataSource.all_levels[    current_level.value].duration, DataSource.all_levels[current_level.value].startLists)
            }
        }

    fun next_level(){
        viewModelScope.launch (Dispatchers.Main){
            // The stored values are read back after the write so the state matches storage.
            appPreferencesRepository.addCoin(coins.value,250)
            // After the last level that level is played again.
            appPreferencesRepository.nextLevel(minOf(current_level.value, DataSource.all_levels.lastIndex - 1))
            coins.value = appPreferencesRepository.coins.first()
            current_level.value = appPreferencesRepository.current_level.first()
            gameState.value = GameState(DataSource.all_levels[current_level.value].duration, DataSource.all_levels[current_level.value].startLists)

        }
    }
    fun go_next_with_money(){
        viewModelScope.launch (Dispatchers.Main){
            // Costs 800 coins, against 250 earned by finishing a level normally.
            appPreferencesRepository.removeCoin(coins.value,800)
            appPreferencesRepository.nextLevel(minOf(current_level.value, DataSource.all_levels.lastIndex - 1))
            coins.value = appPreferencesRepository.coins.first()
            current_level.value = appPreferencesRepository.current_level.first()
            gameState.value = GameState(DataSource.all_levels[current_level.value].duration, DataSource.all_levels[current_level.value].startLists)

        }
    }
}
