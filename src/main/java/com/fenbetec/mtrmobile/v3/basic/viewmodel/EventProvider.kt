/*
 * Keeps one lifecycle-bound wrapper per observer and passes each dispatched event to every wrapper
 * in registration order.
 */
package com.fenbetec.mtrmobile.v3.basic.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

internal class EventProvider {

    private val observers = linkedMapOf<Observer<Any>,ObserverWrapper>()

    fun addObserver(owner: LifecycleOwner, observer: Observer<Any>) {
        // A second add of the same observer is ignored and keeps its first owner.
        if (observers[observer] == null) {
            observers[observer] =
                ObserverWrapper(
                    owner,
                    observer,
                    this
                )
        }
    }

    fun removeObserver(observer: Observer<Any>) {
        observers[observer]?.let {
            observers.remove(observer)
            // detach also takes the wrapper off its owner's lifecycle.
            it.detach()
        }
    }

    fun dispatchEvent(event: Any?) {
        observers.values.forEach { it.dispatch(event) }
    }
}
