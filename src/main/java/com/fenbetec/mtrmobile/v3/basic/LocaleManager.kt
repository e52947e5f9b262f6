/*
 * Keeps the app locale in a shared live data. setLocale emits only a locale that differs from the
 * current one, after setting DepartureTimeText.enabled, and observeLocale wraps each listener in a
 * LocaleObserver.
 */
package com.fenbetec.mtrmobile.v3.basic

import androidx.lifecycle.LifecycleOwner
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.DepartureTimeText
import androidx.lifecycle.MutableLiveData
import java.util.Locale

abstract class LocaleManager {

    companion object {
        val localeLiveData = MutableLiveData<Locale>()

        fun observeLocale(lifecycleOwner: LifecycleOwner, listener: LanguageChangeListener) {
            localeLiveData.observe(lifecycleOwner, LocaleObserver(listener))
        }

        @JvmStatic
        fun setLocale(locale: Locale) {
            // An equal locale is dropped, so repeating the current one neither notifies observers
            // nor touches the flag.
            if (localeLiveData.value != locale) {
                DepartureTimeText.enabled = true
                localeLiveData.value = locale
            }
        }
    }
}
