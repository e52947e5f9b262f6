/*
 * Keeps one Wrapper per observer in insertion order and passes each dispatched value to every
 * wrapper in that order.
 */
package com.fenbetec.mtrmobile.v3.basic.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

class ObserverMap<T> {
    private val wrappers = LinkedHashMap<Observer<T>, Wrapper<T>>()

    fun addObserver(owner: LifecycleOwner, observer: Observer<T>) {
        // If the same observer is added twice, the first owner and wrapper are kept and the second
        // call is ignored.
        if (wrappers[observer] == null) {
            wrappers[observer] = Wrapper(owner, observer, this)
        }
    }

    fun removeObserver(observer: Observer<T>) {
        wrappers[observer]?.also { wrapper ->
            wrappers.remove(observer)
            wrapper.detach()
        }
    }

    fun dispatch(value: T) {
        wrappers.values.forEach { wrapper ->
            wrapper.setValue(value)
        }
    }
}
