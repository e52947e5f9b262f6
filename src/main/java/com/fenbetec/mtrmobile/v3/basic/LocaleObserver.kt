package com.fenbetec.mtrmobile.v3.basic

import androidx.lifecycle.Observer
import java.util.Locale

/**
 * Forwards each emitted Locale to the listener unchanged, but not the one already in force when the listener
 * registered (the live data hands its last value to each new observer: a screen opened after a language change
 * would otherwise recreate itself again and again).
 */
internal class LocaleObserver(private val listener: LanguageChangeListener) : Observer<Locale> {
    private var last: Locale? = LocaleManager.localeLiveData.value

    override fun onChanged(value: Locale) {
        if (value == last) return
        last = value
        listener.onLanguageChange(value)
    }
}
