/*
 * Base map fragment that stores the GoogleMap once onMapReady delivers it and offers camera,
 * marker and info-window helpers that do nothing while no map is stored. onInit must run first,
 * because it assigns the lateinit location manager and fused location client that later calls use.
 * Fused location results arrive through locationCallback: the newest fix goes to setLocation and
 * then onLocationReceived, while an empty result or timeoutRunnable leads to onLocationFailed.
 * Pausing cancels both the timeout and the updates. Subclasses supply the layout and the received
 * and failed hooks.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.fenbetec.mtrmobile.baseActivity
import java.lang.Math.toRadians
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.sin
import kotlin.math.sqrt
import utilV2.AppLogger

abstract class LocationMapFragment<T : ViewDataBinding> : GpsBaseFragment<T>(),
    GoogleMap.OnMyLocationButtonClickListener,
    GoogleMap.OnMyLocationClickListener, OnMapReadyCallback {
    /**
     * Null until onMapReady stores it, so the helpers below act only after the map is ready.
     */
    private var googleMap: GoogleMap? = null
    lateinit var locationManager: LocationManager
    private var mapReady = false
    /**
     * Assigned in onInit; stopLocationUpdates in onPause reads it and throws if onInit never ran.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private val TAG = "LocalMapFragment"
    private val updateIntervalMs = 1000L
    private val timeoutMs = 1 * 60 * 1000L
    /**
     * The no-argument Handler binds to the looper of the constructing thread and runs
     * timeoutRunnable there.
     */
    protected val handler = Handler()
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // Any result cancels the pending timeout, so timeoutRunnable cannot also report a
            // failure for this request.
            handler.removeCallbacks(timeoutRunnable)
            val locationList: List<Location> = locationResult.locations
            if (locationList.size > 0) {
                // The last entry of a batched result is the newest fix. setLocation must come
                // before onLocationReceived so that subclasses can read the fix through
                // getLocation.
                val location: Location = locationList[locationList.size - 1]
                AppLogger.logDebug(TAG, "Location: ${location.latitude} ${location.longitude}")
                setLocation(location)
                onLocationReceived()
            } else {
                onLocationFailed()
            }
        }
    }
    private val noFixCode = -3
    private val unknownCode = -2
    /**
     * When posted and not removed in time, it reports a failure. Both the callback and
     * stopLocationUpdates remove it.
     */
    private val timeoutRunnable = Runnable {
        onLocationFailed()
    }

    @Override
    override fun getContentLayoutId(): Int {
        TODO("Not yet implemented")
    }

    @Override
    override fun onInit(binding: T) {
        locationManager =
            requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
    }

    /**
     * A denial shows the location dialog, and a grant does nothing here.
     */
    private val permissionCallback = com.fenbetec.mtrmobile.PermissionCheckCallback { isGranted ->
        if (!isGranted) {
            showLocationDialog()
        }
    }

    @Override
    override fun initViewModel() {
        TODO("Not yet implemented")
    }

    val map: GoogleMap?
        get() = googleMap

    /**
     * Returning false lets the map run its default behaviour of moving the camera to the user's
     * position.
     */
    override fun onMyLocationButtonClick(): Boolean {
        return false
    }

    override fun onMyLocationClick(location: Location) {

    }

    /**
     * Haversine formula on a sphere of radius 3958.75 miles, with the result multiplied by 1609 to
     * get metres. For example, two points 0.01° of latitude apart give dLat ≈ 0.0001745 rad and c
     * ≈ 0.0001745, so the distance is about 3958.75 × 0.0001745 × 1609 ≈ 1112 m.
     */
    private fun haversineDistance(lng1: LatLng, lng2: LatLng): Float {

        val Radius = 3958.75      // earth's mean radius, miles
        val meterConversion = 1609

        val dLat = toRadians(lng2.latitude - lng1.latitude)
        val dLng = toRadians(lng2.longitude - lng1.longitude)


        val a = (sin(dLat / 2) * sin(dLat / 2) +
                cos(toRadians(lng1.latitude)) * cos(toRadians(lng2.latitude)) *
                sin(dLng / 2) * sin(dLng / 2))


        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        val dist = Radius * c * meterConversion.toFloat()
        return dist.toFloat()
    }

    /**
     * Centres the camera on the middle of the points' bounds and picks a zoom from the distance to
     * the farthest point. At least one point is needed, because LatLngBounds.Builder.build throws
     * on an empty list.
     */
    fun buildBoundsCameraUpdate(latLngs: List<LatLng>): CameraUpdate {
        val builder = LatLngBounds.Builder()
        for (latLng in latLngs) {
            builder.include(latLng)
        }
        val bounds = builder.build()
        val center: LatLng = bounds.center
        // find farthest point
        var maxDist = 0f
        for (point in latLngs) {
            if (point != null) {
                val distance = haversineDistance(center, point)
                if (distance > maxDist) {
                    maxDist = distance
                }
            }
        }
        return CameraUpdateFactory.newLatLngZoom(
            center,
            (16 - ln((maxDist / 1000).toDouble()) / ln(2.0)).toFloat() - 1.5f
        )
    }

    @Override
    override fun onMapReady(googleMap: GoogleMap) {
        // The map is stored first so that the helper calls below find it.
        this.googleMap = googleMap
        mapReady = true
        val uiSettings = googleMap.uiSettings
        uiSettings.isMapToolbarEnabled = false
        uiSettings.isIndoorLevelPickerEnabled = false
        googleMap.setOnMyLocationButtonClickListener(this)
        googleMap.setOnMyLocationClickListener(this)
        // The camera starts at a fixed point and zoom 16, and subclasses may move it after calling
        // super.
        moveCameraTo(LatLng(22.28552, 114.15769), 16f)
        // The built-in location button stays hidden and the location layer starts off. Subclasses
        // turn the layer on through enableMyLocation.
        setMyLocationButtonEnabled2(false)
        enableMyLocation(false)
    }

    override fun onPause() {
        super.onPause()
        // Stops updates and the timeout so that callbacks do not arrive while the fragment is
        // paused.
        stopLocationUpdates()
    }

    private fun stopLocationUpdates() {
        handler.removeCallbacks(timeoutRunnable)
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    private fun setMyLocationButtonEnabled2(enabled: Boolean) {
        googleMap?.uiSettings?.isMyLocationButtonEnabled = enabled
    }

    protected fun enableMyLocation(enabled: Boolean) {
        if (requireActivity().isFinishing) {
            return
        }
        // Either fine or coarse permission is enough. With neither, the method returns, because
        // enabling the location layer without permission throws SecurityException.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        if (googleMap != null) {
            googleMap?.isMyLocationEnabled = enabled
        }
    }

    private fun moveCameraTo(latLng: LatLng, zoom: Float) {
        if (googleMap != null) {
            googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
        }
    }

    fun addMarker(markerOptions: MarkerOptions): Marker? {
        return googleMap?.addMarker(markerOptions)
    }

    fun animateToZoom(latLng: LatLng, f: Float) {
        if (googleMap != null) {
            googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, f))
        }
    }

    fun moveCameraUpdate(markerOptions: CameraUpdate) {
        googleMap?.moveCamera(markerOptions)
    }

    fun animateToLatLng(latLng: LatLng) {
        googleMap?.animateCamera(CameraUpdateFactory.newLatLng(latLng))
    }


    @SuppressLint("PotentialBehaviorOverride")
    fun setupInfoWindowClickListener(listener: GoogleMap.OnInfoWindowClickListener?) {
        googleMap?.setOnInfoWindowClickListener(listener)
    }

    fun setInfoWindowAdapter(adapter: GoogleMap.InfoWindowAdapter?) {
        googleMap?.setInfoWindowAdapter(adapter)
    }
}
