/*
 * Function object that, when invoked, removes the three given values from the captured list, one
 * occurrence each.
 */
package com.ralrerio.wichro.presenation.game

class RemoveFromGameList4(
    private val gameList4: MutableList<Int>,
    private val first: Int,
    private val second: Int,
    private val third: Int
) : () -> Unit {
    override fun invoke() {
        removeValues()
    }

    fun removeValues() {
        // Removal matches by value from the start of the list, not by position.
        gameList4.remove(first)
        gameList4.remove(second)
        gameList4.remove(third)
    }
}
