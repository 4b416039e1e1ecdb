/*
 * Holds a fixed pool of drawable resource ids and six hardcoded levels built from them. Each level
 * pairs a numeric value with a LevelStartLists of four item lists, and items are picked by their
 * position in all_items, so reordering or inserting into that list changes the content of every
 * level.
 */
package com.ralrerio.wichro.data

import com.ralrerio.wichro.R
import com.ralrerio.wichro.presenation.game.GameState
import com.ralrerio.wichro.presenation.game.LevelStartLists

object DataSource {

    /**
     * The pool has nine entries, and the file numbers do not match the indexes: index 7 holds
     * item9 and index 8 holds item10.
     */
    val all_items = listOf(R.drawable.item1, R.drawable.item2, R.drawable.item3, R.drawable.item4,
        R.drawable.item5, R.drawable.item6, R.drawable.item7, R.drawable.item9, R.drawable.item10)

    /**
     * The first value rises from 60000L to 225000L across the six levels. These mutable lists are
     * created once when the object initializes and are shared by every reader of all_levels. The
     * last level's first list starts empty.
     */
    val all_levels = listOf<GameState>(
        GameState(60000L, LevelStartLists(mutableListOf(all_items[5]), mutableListOf(all_items[0], all_items[3]), mutableListOf(all_items[1]), mutableListOf(all_items[6]))),
        GameState(90000L, LevelStartLists(mutableListOf(all_items[0]), mutableListOf(all_items[1], all_items[2]), mutableListOf(all_items[1], all_items[5]), mutableListOf(all_items[6]))),
        GameState(120000L, LevelStartLists(mutableListOf(all_items[1]), mutableListOf(all_items[1]), mutableListOf(all_items[1]), mutableListOf(all_items[1]))),
        GameState(150000L, LevelStartLists(mutableListOf(all_items[8], all_items[1]), mutableListOf(all_items[2], all_items[2]), mutableListOf(all_items[1]), mutableListOf(all_items[6], all_items[5]))),
        GameState(180000L, LevelStartLists(mutableListOf(all_items[2], all_items[4]), mutableListOf(all_items[0], all_items[3], all_items[8]), mutableListOf(all_items[1]), mutableListOf(all_items[6]))),
        GameState(225000L, LevelStartLists(mutableListOf(), mutableListOf(all_items[0], all_items[3]), mutableListOf(all_items[1]), mutableListOf(all_items[6]))),
    )


}
