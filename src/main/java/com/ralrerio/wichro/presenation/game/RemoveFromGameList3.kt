/*
 * Function object that, when invoked, removes the three given values from the captured list, one
 * occurrence each.
 */
package com.ralrerio.wichro.presenation.game

class RemoveFromGameList3(
    private val gameList3: MutableList<Int>,
    private val first: Int,
    private val second: Int,
    private val third: Int
) : () -> Unit {
    override fun invoke() {
        removeValues()
    }

    fun removeValues() {
        // Each call removes the earliest matching value and does nothing when the value is absent.
        gameList3.remove(first)
        gameList3.remove(second)
        gameList3.remove(third)

    }
}
