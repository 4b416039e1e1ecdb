/*
 * Marks the level as succeeded and records that a notification is showing by setting both flags to
 * true.
 */
package com.ralrerio.wichro.presenation.game

import androidx.compose.runtime.MutableState

internal class ShowSucceedAction(private val isNotificationShowed: MutableState<Boolean>, private val isSucceed: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isNotificationShowed.value = true
        isSucceed.value = true
    }
}
