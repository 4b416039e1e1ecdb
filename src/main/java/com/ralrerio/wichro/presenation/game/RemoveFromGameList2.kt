/*
 * Function object that, when invoked, removes the three given values from the captured list, one
 * occurrence each.
 */
package com.ralrerio.wichro.presenation.game

class RemoveFromGameList2(
    private val gameList2: MutableList<Int>,
    private val first: Int,
    private val second: Int,
    private val third: Int
) : () -> Unit {
    override fun invoke() {
        removeValues()
    }

    fun removeValues() {
        // Removal is by value, not index, so equal values take the first three matches.
        gameList2.remove(first)
        gameList2.remove(second)
        gameList2.remove(third)
    }
}
