/*
 * Exposes a LifecycleRegistry that changes state only when its handle methods are called, so a
 * dialog can act as a LifecycleOwner for lifecycle-aware observers. Each method feeds one event to
 * the registry, which moves to that event's target state. The caller sets the order of the calls.
 */
package com.fenbetec.mtrmobile.v3.common.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class DialogLifecycleOwner(): LifecycleOwner {
    private val lifecycleRegistry by lazy { LifecycleRegistry(this) }

    init {
        // The owner is in INITIALIZED when it is constructed; handleCreate is the first move.
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    fun handleCreate(){
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    fun handleDestroy(){
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    fun handleResume(){
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    fun handleStart(){
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    fun handleStop(){
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

}
