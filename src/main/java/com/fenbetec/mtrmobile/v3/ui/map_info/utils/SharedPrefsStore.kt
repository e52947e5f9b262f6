/*
 * Reads and writes strings in a private preferences file named "default", opened once from the
 * first context passed and reused afterwards. A blank key reads as null.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.utils

import android.content.Context
import android.content.SharedPreferences

object SharedPrefsStore {
    private var prefs: SharedPreferences? = null

    private fun getPrefs(context: Context): SharedPreferences {
        if (prefs == null) {
            prefs = context.getSharedPreferences("default", Context.MODE_PRIVATE)
        }
        return prefs!!
    }

    fun getString2(key: String, context: Context): String? {
        return if (key.isBlank()) {
            null
        } else {
            getPrefs(context).getString(key, null)
        }
    }

    fun putString(key: String, value: String?, context: Context) {
        // Null or blank values are skipped, so a key cannot be cleared this way; commit writes
        // synchronously.
        if (value.isNullOrBlank()) return // 不存空或 blank

        val editor = getPrefs(context).edit()
        editor.putString(key, value)
        editor.commit()
    }
}
