/*
 * Looks up android.os.SystemProperties through reflection once, when the object is first used, and
 * keeps its two-argument get method. If the class is not found, the method stays null and
 * getProperty returns the caller's default. A failing reflective call also falls back to that
 * default.
 */
package com.fenbetec.mtrmobile.v3.utils

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

// Reads android.os.SystemProperties through reflection.
object SystemPropertiesReader {

    private var getterMethod: Method? = null
    private var setterMethod: Method? = null

    init {
        try {
            Class.forName("android.os.SystemProperties").let {
                // Methods are matched by name; for get, the overload taking a key and a default is used.
                it.methods.forEach { m ->
                    if (m.name == "get" && m.parameterTypes.size == 2) {
                        getterMethod = m
                    } else if (m.name == "set") {
                        setterMethod = m
                    }
                }
            }
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    fun getProperty(name: String?, defaultValue: String): String = try {
        // The null receiver suits a static method. A null result, or no method having been found,
        // also yields defaultValue.
        getterMethod?.invoke(null, name, defaultValue) as String? ?: defaultValue
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
        defaultValue
    } catch (e: IllegalAccessException) {
        e.printStackTrace()
        defaultValue
    } catch (e: InvocationTargetException) {
        e.printStackTrace()
        defaultValue
    }
}
