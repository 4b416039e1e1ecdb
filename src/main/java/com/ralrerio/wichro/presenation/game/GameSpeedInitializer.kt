/*
 * Creates a new game-speed state starting at 1, the value the level actions reset to.
 */
package com.ralrerio.wichro.presenation.game

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object GameSpeedInitializer : () -> MutableState<Int> {
    override fun invoke() : MutableState<Int> = mutableStateOf(1)
}
