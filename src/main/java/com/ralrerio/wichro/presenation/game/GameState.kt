/*
 * Mutable data holder that pairs a Long duration with a LevelStartLists value.
 */
package com.ralrerio.wichro.presenation.game

data class GameState (
    var duration : Long,
    var startLists : LevelStartLists
)
