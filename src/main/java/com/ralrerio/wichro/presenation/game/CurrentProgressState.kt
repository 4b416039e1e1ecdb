/*
 * Factory lambda that returns a new Compose MutableState of Float, starting at 0f, on each call.
 */
package com.ralrerio.wichro.presenation.game

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

val CurrentProgressState: () -> MutableState<Float> = { mutableStateOf(0f) }
