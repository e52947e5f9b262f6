/*
 * Reads and writes string values in one private preferences file named "default". The file is
 * opened on first use with the first caller's context and reused after that.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.utils

import android.content.Context
import android.content.SharedPreferences

object PreferenceStore {
    private var preferences: SharedPreferences? = null

    private fun getPreferences(context: Context): SharedPreferences {
        if (preferences == null)
            preferences = context.getSharedPreferences("default",Context.MODE_PRIVATE)
        return preferences!!
    }

    /**
     * Null or blank values are skipped, so they never overwrite or clear a stored key. commit
     * writes synchronously.
     */
    fun putString(key:String,value:String?,context: Context){
        if (!value.isNullOrBlank()){
            val editor = getPreferences(context).edit()
            editor.putString(key,value)
            editor.commit()
        }
    }
    /**
     * A blank key returns null without opening the file.
     */
    fun getString(key:String,context: Context):String?{
        return if (key.isNotBlank()){
            getPreferences(context).getString(key,null)
        } else null
    }
}
