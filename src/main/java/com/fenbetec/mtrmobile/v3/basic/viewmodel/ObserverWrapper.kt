/*
 * Binds one observer to its owner's lifecycle. It tracks resume and pause in active. When the
 * owner is destroyed, it removes itself from the EventProvider, which in turn detaches its
 * lifecycle observer.
 */
package com.fenbetec.mtrmobile.v3.basic.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

internal class ObserverWrapper(private val owner: LifecycleOwner,
                              private val observer: Observer<Any>,
                              private val manager: EventProvider) {
    private val lifecycleObserver: LifecycleObserver = object: DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            this@ObserverWrapper.active = true
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            this@ObserverWrapper.active = false
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            this@ObserverWrapper.unregister()
        }

    }
    private var active = false
    private var pendingValue: Any? = null

    init {
        // Registering in init ties the wrapper to the owner from construction, so a later destroy
        // unregisters it.
        owner.lifecycle.addObserver(lifecycleObserver)
    }

    private fun unregister() {
        manager.removeObserver(observer)
    }

    private fun dispatchPending() {
        pendingValue?.also {
            observer.onChanged(it)
        }
    }

    fun detach() {
        // Clears the stored event before leaving the lifecycle.
        pendingValue = null
        owner.lifecycle.removeObserver(lifecycleObserver)
    }

    fun dispatch(event: Any?) {
        // The event is stored and then handed to the observer at once. Null events reach no one.
        pendingValue = event
        dispatchPending()
    }
}
