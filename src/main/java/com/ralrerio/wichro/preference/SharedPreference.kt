package com.ralrerio.wichro.preference

import android.content.Context
import android.content.SharedPreferences

class SharedPreference (context: Context) {
    val PREFS_FILENAME = context.packageName
    val URL_ADRESS = "URL_ADRESSS"
    /**
     * Mode 0 is a private file named after the package.
     */
    var prefs: SharedPreferences = context.getSharedPreferences(PREFS_FILENAME, 0);

    fun setURL(time: String) {
        val editor = prefs.edit()
        editor.putString(URL_ADRESS, time)
        editor.apply()
    }

    fun getURL() =
        prefs.getString(URL_ADRESS, "")
}
