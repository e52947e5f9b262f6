/*
 * Wraps one named SharedPreferences file per instance and hands out a single shared instance per
 * name from the companion's map, so every caller asking for "carbon" reads and writes the same
 * store. Each write is a separate edit finished with apply.
 */
package app.carbon

import android.content.Context
import android.content.SharedPreferences

/**
 * shared preference utils
 */
class SpUtils private constructor(context: Context, spName: String) {
    /**
     * Opened with MODE_PRIVATE, using the context of the first getInstance call made for this
     * name.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE)

    fun getBoolean(key: String): Boolean {
        return getBooleanOrDefault(key)
    }

    fun getBooleanOrDefault(key: String, defaultValue: Boolean = false): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    fun getInt(key: String, defaultValue: Int = -1): Int {
        return preferences.getInt(key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return preferences.getLong(key, defaultValue)
    }

    fun getString(key: String, defaultValue: String): String? {
        return preferences.getString(key, defaultValue)
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a read
     * right after the call already sees the new value.
     */
    fun putInt2(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    fun putLong2(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    fun putString2(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun putBoolean2(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun remove2(key: String) {
        preferences.edit().remove(key).apply()
    }


    companion object factory {
        /**
         * Lives for the whole process and its entries are never removed, so later calls never
         * replace the context of a cached instance.
         */
        private val instances = HashMap<String, SpUtils>()

        // true when the name is null, empty or only whitespace
        private fun isSpace(s: String?): Boolean {
            if (s == null) {
                return true
            }
            for (i in 0 until s.length) {
                if (!Character.isWhitespace(s[i])) {
                    return false
                }
            }
            return true
        }

        fun getInstance(context: Context, spName: String): SpUtils {
            var mSpName: String = spName
            // A blank name such as "  " falls back to the "spUtils" file, the same as a null name
            // would.
            if (isSpace(mSpName)) {
                mSpName = "spUtils"
            }
            var spUtils: SpUtils? = instances[mSpName]
            if (spUtils == null) {
                spUtils = SpUtils(context, mSpName)
                instances[mSpName] = spUtils
            }
            return spUtils
        }
    }

}
