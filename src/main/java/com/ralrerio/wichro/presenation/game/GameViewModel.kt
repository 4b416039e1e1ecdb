package com.ralrerio.wichro.presenation.game

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrerio.wichro.data.AppPreferencesRepository
import com.ralrerio.wichro.data.DataSource
import javax.inject.Inject
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class GameViewModel @Inject constructor(
    private val appPreferencesRepository: AppPreferencesRepository
)
    :ViewModel() {
    /**
     * Not set until the coroutine started in init reads the stored value; reading coins before
     * then throws IllegalStateException.
     */
    var coins by Delegates.notNull<MutableState<Int>>()
    var current_level by Delegates.notNull<MutableState<Int>>()

        init{

            viewModelScope.launch {
                coins = mutableStateOf(appPreferencesRepository.getCoins().first())
                current_level = mutableStateOf(appPreferencesRepository.getCurrent_level().first())
                // current_level indexes DataSource.all_levels directly, so a stored level outside
                // that list throws here.
                gameState = MutableStateFlow(GameState(DataSource.all_levels[    current_level.value].duration, DataSource.all_levels[current_level.value].startLists))
            }
        }

    /**
     * Assigned only inside launched coroutines, so touching gameState right after construction
     * throws UninitializedPropertyAccessException.
     */
    lateinit var gameState: MutableStateFlow<GameState>
    fun next_level(){
        viewModelScope.launch (Dispatchers.Main){
            // The stored values are read back after the write so the state matches storage; the
            // objects are replaced, not updated, so holders of old references keep stale values.
            appPreferencesRepository.addCoin(coins.value,250)
            appPreferencesRepository.nextLevel(current_level.value)
            coins=mutableStateOf(appPreferencesRepository.getCoins().first())
            current_level= mutableStateOf(appPreferencesRepository.getCurrent_level().first())
            gameState = MutableStateFlow(GameState(DataSource.all_levels[current_level.value].duration, DataSource.all_levels[current_level.value].startLists))

        }
    }
    fun go_next_with_money(){
        viewModelScope.launch (Dispatchers.Main){
            // Costs 800 coins, against 250 earned by finishing a level normally.
            appPreferencesRepository.removeCoin(coins.value,800)
            appPreferencesRepository.nextLevel(current_level.value)
            coins=mutableStateOf(appPreferencesRepository.getCoins().first())
            current_level= mutableStateOf(appPreferencesRepository.getCurrent_level().first())
            gameState = MutableStateFlow(GameState(DataSource.all_levels[current_level.value].duration, DataSource.all_levels[current_level.value].startLists))

        }
    }
}
