/*
 * Holds one level's number and whether it counts as completed.
 */
package com.ralrerio.wichro.presenation.levels

data class Level(
    val number: Int,
    var isDone: Boolean
)
