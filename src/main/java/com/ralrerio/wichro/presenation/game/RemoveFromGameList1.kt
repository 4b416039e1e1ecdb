/*
 * Function object that, when invoked, removes the three given values from the captured list, one
 * occurrence each.
 */
package com.ralrerio.wichro.presenation.game

class RemoveFromGameList1(
    private val gameList1: MutableList<Int>,
    private val first: Int,
    private val second: Int,
    private val third: Int
) : () -> Unit {
    override fun invoke() {
        removeValues()
    }

    fun removeValues() {
        // remove(Int) deletes by value, taking the earliest occurrence; an absent value is
        // skipped.
        gameList1.remove(first)
        gameList1.remove(second)
        gameList1.remove(third)
    }
}
