/*
 * ViewModel base that sends UI requests as events through an EventProvider it owns: show or hide
 * loading, toasts and errors. The events reach observers registered with addEventListener, such as
 * FragmentEventObserver.
 */
package com.fenbetec.mtrmobile.v3.basic.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

open class BaseViewModel: ViewModel() {

    val mainScope: CoroutineScope
        get() {
            // viewModelScope is cancelled when the ViewModel is cleared.
            return viewModelScope
        }

    private val eventProvider = EventProvider()

    fun addEventListener(lifecycleOwner: LifecycleOwner, observer: Observer<Any>) {
        eventProvider.addObserver(lifecycleOwner, observer)
    }

    fun sentEvent(event: Any) {
        eventProvider.dispatchEvent(event)
    }

    fun showLoading(key: String? = null) {
        // A null key gives plain loading in FragmentEventObserver; a non-null key is passed to
        // showLoading(msg).
        sentEvent(ViewModelKey(key))
    }

    fun hideLoading(){
        sentEvent(HideLoadingEvent.instance)
    }

    fun showToast(msg: CharSequence, duration: Int = 80){
        sentEvent(ToastEvent(msg, duration = duration))
    }

    fun showToast(resId: Int, duration: Int = 80){
        // The null message with a nonzero resId picks the layout toast path.
        sentEvent(ToastEvent(null, resId, duration))
    }

    fun handleError(throwable: Throwable) {
        sentEvent(ErrorEvent(throwable))
    }

}
