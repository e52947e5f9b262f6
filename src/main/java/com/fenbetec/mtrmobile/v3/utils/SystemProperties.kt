/*
 * Reads Android system properties by reflection on the android.os.SystemProperties class, which is
 * looked up once when the object is first used. get calls that class's static two-argument get
 * with a key and a default. It returns the default when the method was not found, when the call
 * throws one of the caught exceptions, or when the call returns null.
 */
package com.fenbetec.mtrmobile.v3.utils

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object SystemProperties {
    private var getMethod: Method? = null
    private var setMethod: Method? = null

    init {
        try {
            val c = Class.forName("android.os.SystemProperties")
            val gets = c.methods
            for (m in gets) {
                // invoke below passes (key, defaultValue), so only the two-parameter get is kept.
                if (m.name == "get" && m.parameterTypes.size == 2) {
                    getMethod = m
                } else if (m.name == "set") {
                    setMethod = m
                }
            }
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    operator fun get(key: String?, defaultValue: String): String {
        var value = defaultValue
        try {
            // The receiver is null because the reflected get is static. When the class lookup
            // failed, getMethod is null, nothing is invoked and value stays the default.
            val s = getMethod?.invoke(null, key, defaultValue) as String?
            if (s != null) {
                value = s
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }

        return value
    }
}
