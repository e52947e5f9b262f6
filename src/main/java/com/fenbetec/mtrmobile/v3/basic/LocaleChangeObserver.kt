package com.fenbetec.mtrmobile.v3.basic

import androidx.lifecycle.Observer
import java.util.Locale

/**
 * [Observer] listening to locale changes and passing the new [Locale] to [LocaleListener]
 */
internal class LocaleChangeObserver(
    private val listener: LocaleListener
): Observer<Locale?> {
    override fun onChanged(locale: Locale?) {
        // A null locale is dropped, so listeners only receive non-null values.
        locale?.let { listener.onLocaleChanged(it) }
    }
}
