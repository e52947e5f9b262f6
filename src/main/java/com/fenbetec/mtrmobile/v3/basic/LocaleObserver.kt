package com.fenbetec.mtrmobile.v3.basic

import androidx.lifecycle.Observer
import java.util.Locale

/**
 * Forwards each emitted Locale to the listener unchanged.
 */
internal class LocaleObserver(private val listener: LanguageChangeListener) : Observer<Locale> {
    override fun onChanged(value: Locale) {
        listener.onLanguageChange(value)
    }
}
