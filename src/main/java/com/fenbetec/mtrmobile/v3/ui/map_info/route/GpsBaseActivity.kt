/*
 * Serves as a base activity that tracks the GPS provider's on/off state and device location and
 * passes both to abstract hooks in subclasses. In onCreate, before subclass code that follows
 * super.onCreate, it reads the provider state once. It then registers this activity with
 * LocationModeWatcher and LocationTracker. Provider changes update gpsEnabled and call
 * onGpsStateChanged. Location results either store lastLocation and call onLocationReceived, or
 * call onLocationFailed.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.common.LocationModeWatcher
import com.fenbetec.mtrmobile.v3.common.LocationTracker
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.LocationPermissionHelper
import ui.dialog.CommonDialog

abstract class GpsBaseActivity<T : ViewDataBinding> : BasicActivity<T>() {

    private var locating: Boolean = false
    /**
     * Set from LocationManager at creation, then kept current by the mode watcher.
     */
    var gpsEnabled: Boolean = false
    protected var lastLocation: Location? = null

    abstract fun onGpsStateChanged(enabled: Boolean)
    protected abstract fun onLocationReceived()
    protected abstract fun onLocationFailed()

    /**
     * Checks only the GPS provider, so a network-only location mode counts as disabled.
     */
    private fun isGpsEnabled(): Boolean {
        val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /* ------------------------------------------------------------------ */
    /* Location hooks                                                      */
    /* ------------------------------------------------------------------ */

    private fun initLocation() {
        gpsEnabled = isGpsEnabled()

        // Observe GPS provider ON/OFF
        LocationModeWatcher.observe(
            this,
            object : LocationModeWatcher.LocationStateListener {
                override fun onLocationStateChanged(
                    locationOn: Boolean,
                    gpsOn: Boolean
                ) {
                    // The watcher reports overall location mode and GPS separately, and only the
                    // GPS flag is kept.
                    gpsEnabled = gpsOn
                    onGpsStateChanged(gpsEnabled)
                }
            }
        )

        LocationTracker.addListener(
            this,
            object : LocationTracker.LocationListener2 {
                override fun onLocation(
                    location: Location?,
                    error: Exception?
                ) {
                    // A result succeeds only when a location is present and no error was given. It
                    // is stored before the hook runs so the subclass can read lastLocation.
                    if (location != null && error == null) {
                        lastLocation = location
                        onLocationReceived()
                    } else {
                        onLocationFailed()
                        if (locating)
                            showLocationDialog()
                    }
                    // locating is cleared after every result, whether it succeeded or failed.
                    locating = false
                }
            }
        )
    }

    /* ------------------------------------------------------------------ */
    /* Lifecycle                                                           */
    /* ------------------------------------------------------------------ */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initLocation()
    }

    /**
     * Any button dismisses the dialog, and only Confirm goes on to open the system location
     * settings.
     */
    fun showLocationDialog() {
        LocationPermissionHelper(this) { dialog, action ->
            dialog.dismiss()
            if (action == CommonDialog.ButtonAction.Confirm) {
                CommonHelper.openLocationSettings(this)
            }
        }.showDialog()
    }

}
