package com.fenbetec.mtrmobile.v3.basic

import java.util.Locale

/**
 * Listener interface for locale changes.
 */
interface LocaleListener {
    /**
     * Callback method triggered when the locale changes.
     *
     * @param locale The new locale.
     */
    fun onLocaleChanged(locale: Locale)
}
