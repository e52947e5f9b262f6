/*
 * Binds one Observer to a LifecycleOwner. setValue hands each value straight to the observer, and
 * resume and pause toggle the active flag. The owner's destroy event asks the ObserverMap to drop
 * the observer, unless detach has already stopped the lifecycle callbacks.
 */
package com.fenbetec.mtrmobile.v3.basic.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

class Wrapper<T> (private val owner : LifecycleOwner, private val observer : Observer<T>, private val manager : ObserverMap<T>){

    private var active = false
    private var value : T? = null

    private val lifecycleObserver : LifecycleObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            active = true
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            active = false
        }

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            unregisterFromManager()
        }
    }

    /**
     * Registering in init makes the wrapper follow the owner's lifecycle from construction onward.
     */
    init {
        owner.lifecycle.addObserver(lifecycleObserver)
    }

    fun detach(){
        value = null
        owner.lifecycle.removeObserver(lifecycleObserver)
    }

    /**
     * Delivery happens at once and does not check active, so a paused owner still receives the
     * value.
     */
    fun setValue(value : T){
        this.value = value
        dispatchValue()
    }

    private fun unregisterFromManager(){
        manager.removeObserver(observer);
    }

    private fun dispatchValue(){
        observer.onChanged(value as T)
    }
}
