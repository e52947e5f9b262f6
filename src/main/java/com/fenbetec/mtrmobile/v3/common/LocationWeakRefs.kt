/*
 * Holds a LocationManager strongly, but keeps the listener and the optional timeout and fallback
 * runnables only through WeakReferences, so this object does not keep those three reachable; a
 * null runnable yields a reference whose get() returns null.
 */
package com.fenbetec.mtrmobile.v3.common

import android.location.LocationListener
import android.location.LocationManager
import java.lang.ref.WeakReference

class LocationWeakRefs(
    private val locationManager: LocationManager,
    listener: LocationListener,
    timeoutRunnable: Runnable?,
    fallbackRunnable: Runnable?,
) {
    private val locationListenerWeakRef = WeakReference(listener)
    private val timeoutRunnableWeakRef = WeakReference(timeoutRunnable)
    private val fallbackRunnableWeakRef = WeakReference(fallbackRunnable)
}
