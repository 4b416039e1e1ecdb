/*
 * Marks the board as fulled and records that a notification is showing by setting both flags to
 * true.
 */
package com.ralrerio.wichro.presenation.game

import androidx.compose.runtime.MutableState

internal class ShowFulledAction(private val isFulled: MutableState<Boolean>, private val isNotificationShowed: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isFulled.value = true
        isNotificationShowed.value = true
    }
}
