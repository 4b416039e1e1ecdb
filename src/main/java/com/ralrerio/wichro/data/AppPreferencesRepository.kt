/*
 * Keeps a game's coin count, music and sound switches and level index in a Preferences DataStore.
 * Each value is exposed as a Flow that re-emits whenever the store changes, and is written through
 * suspend edits. The write methods take the caller's current value and store a computed result
 * without rereading it, so callers feed values read from these flows back in.
 */
package com.ralrerio.wichro.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AppPreferencesRepository (
    private val dataStore: DataStore<Preferences>
) {
    private companion object {
        val COINS = intPreferencesKey("Coins")
        val IS_MUSIC = booleanPreferencesKey("Music")
        val IS_SOUND = booleanPreferencesKey("Sound")
        val CURRENT_LEVEL = intPreferencesKey("Current_level")
    }
    /**
     * An absent key reads as 0, as it does for the level.
     */
    val coins: Flow<Int> = dataStore.data
        .map { value ->
            value[COINS] ?: 0
        }
    /**
     * Absent switches read as true, so music and sound start on.
     */
    val is_music: Flow<Boolean> = dataStore.data
        .map { value ->
            value[IS_MUSIC] ?: true
        }
    val is_sound: Flow<Boolean> = dataStore.data
        .map { value ->
            value[IS_SOUND] ?: true
        }
    val current_level: Flow<Int> = dataStore.data
        .map { value ->
            value[CURRENT_LEVEL] ?: 0
        }
    /**
     * Stores the argument plus one, e.g. 0 stores 1, whatever level is already saved.
     */
    suspend fun nextLevel(currentLevel: Int){
        dataStore.edit { preferences ->
            preferences[CURRENT_LEVEL] = currentLevel + 1
        }
    }
    suspend fun changeMusic(value: Boolean) {
        dataStore.edit { preferences ->
            preferences[IS_MUSIC] = value
        }
    }
    suspend fun changeSound(value: Boolean) {
        dataStore.edit { preferences ->
            preferences[IS_SOUND] = value
        }
    }
    /**
     * Stores coins plus amount, e.g. 10 and 5 store 15; the passed count replaces the saved one.
     */
    suspend fun addCoin(coins: Int, amount: Int) {
        dataStore.edit { preferences ->
            preferences[COINS] = coins + amount
        }
    }
    /**
     * Nothing clamps the result, so 3 minus 5 stores -2.
     */
    suspend fun removeCoin(coins: Int, amount: Int) {
        dataStore.edit { preferences ->
            preferences[COINS] = coins - amount
        }
    }
}
