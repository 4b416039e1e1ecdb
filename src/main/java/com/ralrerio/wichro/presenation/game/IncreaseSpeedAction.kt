/*
 * Raises the shared speed by one on every call, with no upper bound, then shows a toast with the
 * new value, so speed 2 becomes 3 and the toast reads "3x".
 */
package com.ralrerio.wichro.presenation.game

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

internal class IncreaseSpeedAction(private val context: Context, private val gameSpeed: MutableState<Int>) : () -> Unit {
    override fun invoke() {
        gameSpeed.value = gameSpeed.value + 1
        Toast.makeText(
            context,
            "Your speed now is " + gameSpeed.value + "x",
            Toast.LENGTH_SHORT
        ).show()
    }
}
