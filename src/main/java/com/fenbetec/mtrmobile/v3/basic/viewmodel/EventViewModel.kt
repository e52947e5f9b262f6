/*
 * Posts one-off UI events (loading, hide-loading and errors) to observers registered per lifecycle
 * owner. Each post goes straight to ObserverMap.dispatch instead of being kept as a stored value.
 */
package com.fenbetec.mtrmobile.v3.basic.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/**
 * 主要使用多點啟用模式，唔修改mutableLiveData，發送事件
 */
open class EventViewModel : ViewModel() {
    private val observers = ObserverMap<Any>()

    fun observe(owner: LifecycleOwner, observer: Observer<Any>) {
        observers.addObserver(owner, observer)
    }

    fun postShowLoading(message: String? = null) {
        postEvent(ShowLoadingEvent(message))
    }

    fun postHideLoading() {
        postEvent(HideLoadingEvent.instance)
    }

    fun postError(ex: Throwable) {
        postEvent(ErrorEvent(ex))
    }

    fun postEvent(value: Any) {
        observers.dispatch(value)
    }

    /**
     * Coroutines launched in this scope are cancelled when the view model is cleared.
     */
    fun getViewModelScope(): CoroutineScope {
        return viewModelScope
    }
}
