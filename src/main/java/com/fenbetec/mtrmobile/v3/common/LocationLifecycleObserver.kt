/*
 * Detaches a LocationTracker listener when its owning lifecycle is destroyed, so its registration
 * does not outlive that screen.
 */
package com.fenbetec.mtrmobile.v3.common

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LocationLifecycleObserver(private  val listener:LocationTracker.LocationListener2): DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        LocationTracker.Companion.removeListener(listener)
    }
}
