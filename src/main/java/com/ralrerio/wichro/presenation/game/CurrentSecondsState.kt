/*
 * Factory lambda that returns a new Compose MutableState of Int, starting at 0, on each call.
 */
package com.ralrerio.wichro.presenation.game

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

val CurrentSecondsState: () -> MutableState<Int> = { mutableStateOf(0) }
