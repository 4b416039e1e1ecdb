/*
 * Creates a new fulled flag state, initially false, the value the level actions restore.
 */
package com.ralrerio.wichro.presenation.game

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object IsFulledInitializer : () -> MutableState<Boolean> {
    override fun invoke() : MutableState<Boolean> = mutableStateOf(false)
}
