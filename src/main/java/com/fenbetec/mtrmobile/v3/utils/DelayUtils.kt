package com.fenbetec.mtrmobile.v3.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

object DelayUtils {
    /**
     * Runs action on the main thread after delayMillis, unless the owner has been destroyed by then.
     */
    @JvmStatic
    fun runDelayed(owner: LifecycleOwner, action: () -> Unit, delayMillis: Long) {
        MainHandler.postDelayed({
            if (owner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                action()
            }
        }, delayMillis)
    }
}
