/*
 * Groups four integer lists into one value, with data-class equality and copy.
 */
package com.ralrerio.wichro.presenation.game

data class LevelStartLists(
    var list1: List<Int>,
    var list2: List<Int>,
    var list3: List<Int>,
    var list4: List<Int>
)
