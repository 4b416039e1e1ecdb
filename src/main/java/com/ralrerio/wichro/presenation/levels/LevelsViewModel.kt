/*
 * Builds a list of six levels from the saved level value. Construction starts a coroutine that
 * reads that value once, stores it and then publishes the list through levels.
 */
package com.ralrerio.wichro.presenation.levels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrerio.wichro.data.AppPreferencesRepository
import javax.inject.Inject
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class LevelsViewModel @Inject constructor(appPreferencesRepository: AppPreferencesRepository) :
    ViewModel() {
        /**
         * Reading this before the coroutine assigns it throws IllegalStateException.
         */
        var current_level by Delegates.notNull<Int>()

    /**
     * Empty until the coroutine below reads the saved level.
     */
    val levels = MutableStateFlow<List<Level>>(emptyList())
    init {
        viewModelScope.launch {
            // first() takes only one value, so later changes to the saved level are not reflected.
            current_level = appPreferencesRepository.current_level.first()
            // Level n is done when the saved value is at least n - 1, so a saved 2 marks levels 1
            // to 3 done.
            levels.value = (
                listOf(
                    Level(1, isDone = current_level >= 0),
                    Level(2, isDone = current_level >= 1),
                    Level(3, isDone = current_level >= 2),
                    Level(4, isDone = current_level >= 3),
                    Level(5, isDone = current_level >= 4),
                    Level(6, isDone = current_level >= 5)
                )
            )
        }
    }


}
