/*
 * Keeps the location manager strongly, but holds the listener and both optional timeout runnables
 * through weak references, so this holder does not keep them from being garbage-collected.
 */
package com.fenbetec.mtrmobile.v3.common

import android.location.LocationListener
import android.location.LocationManager
import java.lang.ref.WeakReference

class LocationRequestHolder(
    private val locationManager: LocationManager,
    listener: LocationListener,
    gpsTimeoutRunnable: Runnable?,
    timeoutRunnable: Runnable?
) {
    private val listenerRef: WeakReference<LocationListener?> = WeakReference<LocationListener?>(listener)
    private val gpsTimeoutRef: WeakReference<Runnable?> = WeakReference<Runnable?>(gpsTimeoutRunnable)
    private val timeoutRef: WeakReference<Runnable?> = WeakReference<Runnable?>(timeoutRunnable)

}
