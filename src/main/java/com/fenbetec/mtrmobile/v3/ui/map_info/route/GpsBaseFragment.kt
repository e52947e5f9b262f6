/*
 * Tracks the GPS provider state and the device location for a fragment, and passes results to
 * three abstract hooks that subclasses implement. onActivityCreated registers a location-mode
 * watcher and a LocationTracker listener. The watcher keeps gpsEnabled current and calls
 * onGpsStatusChanged; the tracker listener stores a received location and calls
 * onLocationReceived, or reports failure through onLocationFailed. awaitingGps is set only by
 * requestLocationPermission and is cleared after the next tracker result or a refused permission,
 * so the settings dialog appears only when a failure follows an explicit permission request.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.common.LocationModeWatcher
import com.fenbetec.mtrmobile.v3.common.LocationPermissionChecker
import com.fenbetec.mtrmobile.v3.common.LocationTracker
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.LocationPermissionHelper
import ui.dialog.CommonDialog

abstract class GpsBaseFragment<T : ViewDataBinding> : BasicFragment<T>() {
    private var gpsEnabled = false
    private var awaitingGps = false
    private var location: Location? = null

    /**
     * 检查定位服务是否开启
     */
    private fun isGpsProviderEnabled(): Boolean {
        val locationManager =
            requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    private fun setUpLocationListeners() {
        // The first value is read from the GPS provider directly; after that, only the watcher
        // updates it, and the watcher is tied to viewLifecycleOwner.
        gpsEnabled = isGpsProviderEnabled()

        LocationModeWatcher.observe(
            viewLifecycleOwner,
            object : LocationModeWatcher.LocationStateListener {
                override fun onLocationStateChanged(locationOn: Boolean, gpsOn: Boolean) {
                    gpsEnabled = gpsOn
                    onGpsStatusChanged(gpsEnabled)
                }
            })

        LocationTracker.addListener(
            this,
            object : LocationTracker.LocationListener2 {
                override fun onLocation(location: Location?, e: Exception?) {
                    // A result counts as success only with a non-null location and no exception;
                    // awaitingGps is cleared on both branches.
                    if (location != null && e == null) {
                        this@GpsBaseFragment.location = location
                        onLocationReceived()
                    } else {
                        onLocationFailed()
                        if (awaitingGps) {
                            showLocationDialog()
                        }
                    }
                    awaitingGps = false
                }
            }
        )

    }

    /**
     * Starts updates only when the permissions are already held and never prompts; it leaves
     * awaitingGps unchanged, so a failure that follows reaches onLocationFailed without the dialog
     * unless a permission request is still pending.
     */
    fun requestLocationIfAllowed() {
        if (!isAdded || activity == null || requireActivity().isFinishing) {
            return
        }
        if (CommonHelper.hasAllPermissions(ctx)) {
            LocationTracker.startLocationUpdates()
        }
    }

    fun requestLocationPermission() {
        if (!isAdded || activity == null || requireActivity().isFinishing) {
            return
        }
        awaitingGps = true
        // The context must be a FragmentActivity, or the cast throws. Updates start only when the
        // callback reports both isGranted and canShowRequest.
        LocationPermissionChecker.requestLocationPermissionWithSettings(
            context as FragmentActivity,
            object : LocationPermissionChecker.PermissionResultCallback {
                override fun onResult(isGranted: Boolean, canShowRequest: Boolean) {
                    if (isGranted && canShowRequest) {
                        LocationTracker.startLocationUpdates()
                    } else {
                        onLocationFailed()
                        awaitingGps = false
                    }
                }
            })
    }

    /**
     * Any button dismisses the dialog; only Confirm opens the app's settings screen.
     */
    fun showLocationDialog() {
        val locationPermissionHelper = LocationPermissionHelper(requireContext()) { dialog, action ->
            dialog.dismiss()
            if (action == CommonDialog.ButtonAction.Confirm) {
                CommonHelper.openAppSettings(requireActivity())
            }
        }
        locationPermissionHelper.showDialog()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setUpLocationListeners()
    }

    protected fun getLocation(): Location? = location

    fun getGpsEnabled(): Boolean = gpsEnabled

    fun setGpsEnabled(gpsEnabled: Boolean) {
        this.gpsEnabled = gpsEnabled
    }

    protected fun setLocation(location: Location?) {
        this.location = location
    }

    abstract fun onGpsStatusChanged(enabled: Boolean)

    abstract fun onLocationReceived()

    abstract fun onLocationFailed()
}
