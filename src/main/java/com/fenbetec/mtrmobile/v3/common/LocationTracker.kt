/*
 * Runs single-shot location requests and shares the results with lifecycle-bound listeners.
 * startUpdates asks CommonHelper for one fix, and locationCallback routes the answer to
 * onLocationResult. That method filters the fix through isPlausibleMove, stores accepted fixes in
 * lastLocation, mirrors the stored value into AppUtils, then calls every registered listener. All
 * state lives in the companion object, so every screen sees the same last location and the same
 * isLocating flag.
 */
package com.fenbetec.mtrmobile.v3.common

import android.location.Location
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.tools.AppUtils
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import utilV2.AnalyticsTracker

class LocationTracker {
    interface LocationListener2 {
        fun onLocation(location: Location?, exception: Exception?)
    }

    companion object {
        /**
         * Holds the last accepted fix; later fixes are checked against it for plausibility.
         */
        var lastLocation: LocationData? = null
        /**
         * Set true when a request starts and cleared when its callback arrives, so only one
         * request is in flight at a time.
         */
        var isLocating = false

        /**
         * Maps each listener to the lifecycle and observer that registered it, so removeListener
         * can detach both.
         */
        private val listeners = LinkedHashMap<LocationListener2, ObserverRegistration>()

        private val locationCallback: (Location?, Exception?) -> Unit = {
            location, exception -> onLocationResult(location, exception)
        }

        private fun onLocationResult(location: Location?, exception: Exception?) {
            isLocating = false
            LocationDebugLog.recordLocation(location)
            if(location != null) {
                val l = LocationData(location)
                updateLocation(l)
            }
            // Listeners get the stored location, not the new fix, so a rejected fix still reports
            // the previous accepted position.
            val currentLocation = lastLocation?.location // 使用當前 LocationTracker 儲存的 location
            if(currentLocation != null) {
                LocationDebugLog.recordTimestamp(lastLocation?.timestamp ?: 0)
            }
            LocationDebugLog.flush()
            // Iterates over a copy because a listener may call removeListener during its callback,
            // which changes the map.
            for (listener in listeners.keys.toList()) {
                // The exception is only passed on when there is no stored location at all. If an
                // older fix exists, listeners get that fix and the error is dropped.
                if (currentLocation == null) {
                    listener.onLocation(null, exception)
                } else {
                    listener.onLocation(currentLocation, null)
                }
            }
        }

        @JvmStatic
        fun getCurrentLocation(): Location? {
            return getLocation()
        }

        @JvmStatic
        fun startLocationUpdates(): Boolean {
            return startUpdates()
        }

        @JvmStatic
        fun removeListener(listener: LocationListener2) {
            if (listeners.containsKey(listener)) {
                val entry = listeners[listener]
                if (entry != null) {
                    // Stops observing the lifecycle so the destroy callback does not run
                    // removeListener a second time.
                    entry.lifecycle?.removeObserver(entry.observer)
                }
                listeners.remove(listener)
            }
        }

        @JvmStatic
        fun addListener(activity: ComponentActivity, listener: LocationListener2) {
            val lifecycle = activity.lifecycle
            addLifecycleListener(lifecycle, listener)
        }

        @JvmStatic
        fun addListener(fragment: Fragment, listener: LocationListener2) {
            // Uses the view lifecycle, so this must be called while the fragment's view exists;
            // otherwise viewLifecycleOwner throws.
            val lifecycle = fragment.viewLifecycleOwner.lifecycle
            addLifecycleListener(lifecycle, listener)
        }

        fun addLifecycleListener(lifecycle: Lifecycle, listener: LocationListener2) {
            // A listener that is already registered is ignored, so its first lifecycle stays in
            // charge of removing it.
            if (listeners.containsKey(listener)) return
            val observer = LocationLifecycleObserver(listener)
            lifecycle.addObserver(observer)
            this.listeners.put(listener, ObserverRegistration(lifecycle, observer))
        }

        private fun getLocation(): Location? {
            return lastLocation?.location
        }

        private fun updateLocation(location: LocationData) {
            processLocation(location)
        }

        /**
         * Haversine great-circle distance on a spherical Earth.
         */
        private fun distanceMeters(from: LocationData, to: LocationData): Double {
            val R = 6_371_000.0 // 地球半徑（米）
            val dLat = Math.toRadians(to.location.latitude - from.location.latitude)
            val dLon = Math.toRadians(to.location.longitude - from.location.longitude)
            val lat1 = Math.toRadians(from.location.latitude)
            val lat2 = Math.toRadians(to.location.latitude)

            val a = sin(dLat / 2) * sin(dLat / 2) +
                    cos(lat1) * cos(lat2) * sin(dLon / 2) * sin(dLon / 2)
            val c = 2 * atan2(sqrt(a), sqrt(1 - a))
            return R * c
        }

        /**
         * AppUtils is updated even when the fix is rejected, so it keeps the previous accepted
         * location.
         */
        private fun processLocation(location: LocationData) {
            if (isPlausibleMove(location)) {
                lastLocation = location
                notifyLocationChanged()
            }
            AppUtils.lastLocation = lastLocation?.location
        }

        private fun notifyLocationChanged() {
            AnalyticsTracker.trackNearbyStationCapture()
        }

        private fun isPlausibleMove(next: LocationData): Boolean {
            // With no earlier fix, the first one is accepted whatever its accuracy.
            val prev = lastLocation ?: return true

            val deltaTime = (next.timestamp - prev.timestamp) / 1000.0 // 秒
            val distance = distanceMeters(prev, next)
            // Example: 560 m over 10 s gives 56 m/s, which is not above the limit, so the fix is
            // accepted.
            val speed = distance / deltaTime

            LocationDebugLog.recordTimeDelta(deltaTime)
            LocationDebugLog.recordDistance(distance)
            LocationDebugLog.recordSpeed(speed)

            // 1. 太差的定位直接拒絕
            if (next.location.accuracy > 100f) return false

            // 2. 時間間隔太大，直接允許
            if (deltaTime > 20) return true

            // 3. 設個全局速度上限（56 m/s）
            if (deltaTime <= 0 || speed > 56) return false

            // A fix passes when accuracy is within 100 m and either more than 20 s have passed or
            // the speed is plausible.
            return true
        }

        private fun startUpdates(): Boolean {
            if (isLocating) return false
            LocationDebugLog.reset()
            isLocating = true
           // The callback clears isLocating. If it never fires, later calls keep returning false.
           CommonHelper.requestSingleLocation(MTRMobileApplication.getInstance()!!, locationCallback)
            return true
        }
    }
}
