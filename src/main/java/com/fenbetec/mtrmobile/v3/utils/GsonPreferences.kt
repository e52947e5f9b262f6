/*
 * Wraps one private SharedPreferences file, opened from the application context, with typed
 * getters and setters. Every write goes through edit().apply(), so changes are queued rather than
 * committed synchronously. Objects are stored as JSON strings through a single shared Gson
 * instance: putObject serializes them, getObject parses them back using the reified type, and
 * putObject with null removes the key rather than storing anything.
 */
package com.fenbetec.mtrmobile.v3.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

open class GsonPreferences(context: Context, name: String) {
    companion object {
        val gson = Gson()
    }

    /**
     * The application context is used so the preferences never keep a reference to an Activity
     * passed in as context.
     */
    val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * A missing key gives the empty string here, whereas getObject gives null for a missing key.
     */
    open fun getString(key: String): String? {
        return preferences.getString(key, "")
    }

    /**
     * Missing keys read as 0, 0L and false in these getters, so they cannot be told apart from
     * stored zeros or false.
     */
    open fun getInt(key: String): Int {
        return preferences.getInt(key, 0)
    }

    open fun getLong(key: String): Long {
        return preferences.getLong(key, 0)
    }

    open fun getBoolean(key: String): Boolean {
        return preferences.getBoolean(key, false)
    }

    open fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    open fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    open fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    open fun putLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    open fun <T> putObject(key: String, value: T?) {
        if (value != null) {
            try {
                // Serialization errors are only printed, and any earlier value under the key stays
                // in place.
                val json = gson.toJson(value)
                preferences.edit().putString(key, json).apply()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            remove2(key)
        }
    }

    /**
     * Reads back what putObject stored. A missing key, or JSON Gson cannot parse, gives null.
     */
    inline fun <reified T> getObject(key: String): T? {
        val json = preferences.getString(key, null) ?: return null
        return try {
            // The anonymous TypeToken subclass keeps the full reified T, generics included, so
            // lists and maps are parsed with their element types.
            gson.fromJson<T>(json, object : TypeToken<T>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    open fun remove2(key: String) {
        preferences.edit().remove(key).apply()
    }
}
