/*
 * Saves and reads one URL string in the app's private SharedPreferences file.
 */
package com.ralrerio.wichro.preference

import android.content.Context
import android.content.SharedPreferences

class SharedPreference (context: Context) {
    val PREFS_FILENAME = context.packageName
    val URL_ADRESS = "URL_ADRESSS"
    /**
     * A private file named after the package.
     */
    var prefs: SharedPreferences = context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE);

    fun setURL(url: String) {
        val editor = prefs.edit()
        editor.putString(URL_ADRESS, url)
        // apply writes to disk in the background, but getURL sees the new value at once.
        editor.apply()
    }

    /**
     * Falls back to the default when nothing is saved; the result type is nullable String.
     */
    fun getURL() =
        prefs.getString(URL_ADRESS, "")
}
