/*
 * Runs one shared single-shot location request for the app and passes the result to listeners
 * bound to lifecycles. requestLocation starts a request only when none is in flight. The callback
 * clears that flag, publishes the location to AppUtils, records it as the last known location and
 * notifies analytics. It then calls each listener with the location or error. Listeners are
 * removed when their lifecycle is destroyed, or through removeListener.
 */
package com.fenbetec.mtrmobile.v3.common

import android.location.Location
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.v3.utils.AppLogger
import utilV2.AnalyticsUtil

class GlobalLocationManager {
    interface LocationListener2 {
        fun onLocation(location: Location?, error: Exception?)
    }

    companion object {
        private var requesting: Boolean = false

        /**
         * Fixed fallback returned by getLocation when a request fails before any location was ever
         * received.
         */
        private val defaultLocation = Location("gps").apply {
            latitude = 22.315879792902976
            longitude = 113.93654325068195
        }

        private val listeners = mutableMapOf<LocationListener2, ObserverRegistration>()

        private var lastLocation: Location? = null

        /**
         * Iterates over a copy of the listeners so a listener may remove itself during its
         * callback.
         */
        private var callback: (Location?, Exception?) -> Unit = { location, error ->
            requesting = false
            AppUtils.currentLocation = location
            updateLocation(location)
            for ((listener) in listeners.toList()) {
                listener.onLocation(location, error)
            }
        }

        private fun updateLocation(location: Location?) {
            if (location == null) {
                // A failed request keeps an earlier real location; the default fills in only when
                // nothing is stored yet.
                if (lastLocation == null) {
                    lastLocation = defaultLocation
                }
            } else {
                lastLocation = location
            }
            finishRequest()
        }

        private fun finishRequest() {
            AnalyticsUtil.onLocationUpdated()
        }


        @JvmStatic
        fun addListener(activity: ComponentActivity, listener: LocationListener2) {
            addListener(activity.lifecycle, listener)
        }

        @JvmStatic
        fun addListener(fragment: Fragment, listener: LocationListener2) {
            // Binds to the fragment's view lifecycle, so the listener is dropped when the view is
            // destroyed; calling this while the fragment has no view throws.
            addListener(fragment.viewLifecycleOwner.lifecycle, listener)
        }

        fun addListener(lifecycle: Lifecycle, listener: LocationListener2) {
            // A listener already registered keeps its first lifecycle; a second call does nothing.
            if (listeners.containsKey(listener)) return
            val lifecycleObserver = object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    removeListener(listener)
                }
            }
            lifecycle.addObserver(lifecycleObserver)
            listeners[listener] = ObserverRegistration(lifecycle, lifecycleObserver)
        }

        @JvmStatic
        fun requestLocation(): Boolean {
            // Returns false while a request is in flight; listeners already added still receive
            // that request's result.
            if (requesting) return false
            requesting = true
            val context = MTRMobileApplication.getInstance()
            AppLogger.log("RequestLocation", "GlobalLocationManager start requestLocation")
            CommonHelper.requestSingleLocation(context, callback)
            return true
        }

        @JvmStatic
        fun getLocation(): Location? {
            return lastLocation
        }

        @JvmStatic
        fun removeListener(listener: LocationListener2) {
            if (listeners.containsKey(listener)) {
                AppLogger.log("RequestLocation", "GlobalLocationManager removeListener")
                val registration = listeners[listener]
                // Detaches the destroy observer so the lifecycle no longer holds the listener.
                registration?.lifecycle?.removeObserver(registration.observer)
                listeners.remove(listener)
            }
        }
    }
}

/** A listener's lifecycle and the observer added to it, kept to detach the observer again. */
internal class ObserverRegistration(val lifecycle: Lifecycle?, val observer: androidx.lifecycle.LifecycleObserver)
