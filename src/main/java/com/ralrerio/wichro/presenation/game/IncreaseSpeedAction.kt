package com.ralrerio.wichro.presenation.game

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class IncreaseSpeedAction(private val context: Ref.ObjectRef<Context>, private val gameSpeed: MutableState<Int>) : () -> Unit {
    override fun invoke() {
        gameSpeed.value = gameSpeed.value + 1
        Toast.makeText(
            this.context.element,
            "Your speed now is " + this.gameSpeed.value + "x",
            Toast.LENGTH_SHORT
        ).show()
    }
}
