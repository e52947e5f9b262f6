/*
 * Shows a trip's origin and destination on the map, with a locate-me control and an icon that
 * reflects GPS state. onInit reads labels and coordinates from the arguments into one-item origin
 * and destination lists, then asks for the map asynchronously. onMapReady uses those lists to
 * frame both points, adds a green origin marker and a red destination marker tagged with their
 * label text, and pans to the midpoint. Tapping locate-me sets pendingCenter and requests
 * permission; the next fix then draws a 100 m circle and zooms there. The GPS icon is refreshed on
 * resume, on each fix and on each failure.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import app.binding8.ImagePairBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlin.jvm.internal.Ref
import exits.MapExitItem
import com.fenbetec.mtrmobile.tools.googleMap.listener.LandmarkInfoWindowClickListener
import app.ui2.MarkerInfoWindowAdapter
import app.request.ParamsRequest
import utilV2.AccessibilityUtils

class LrGoogleMap : LocationMapFragment<ImagePairBinding>() {


    @Override
    override fun getContentLayoutId(): Int {
        return R.layout.v3_lr_from_to_map
    }

    /**
     * Assigned only when isMapEnabled and getMapViewId allow it.
     */
    private lateinit var mapFragment: SupportMapFragment
    private var showRouteMapButton = false

    
    /**
     * Read in onMapReady, so setCustomInfoWindowEnabled takes effect only if it is called before
     * the map is ready.
     */
    private var useCustomInfoWindow = true
    private val railTypeKey: String = "KEY_RAIL_TYPE"
    /**
     * Each list gets exactly one item in onInit. mapX holds the latitude and mapY the longitude as
     * strings, which onMapReady parses back.
     */
    private var originPoints = ArrayList<MapExitItem>()
    private var destinationPoints = ArrayList<MapExitItem>()
    private var originLabel: String? = null
    private var destinationLabel: String? = null
    private var originLat: Double? = null
    private var originLng: Double? = null
    private var destinationLat: Double? = null
    private var destinationLng: Double? = null
    private val greenMarkerIcon = R.drawable.icon_map_mark_green
    private val redMarkerIcon = R.drawable.icon_map_mark_red


    @Override
    override fun onInit(binding: ImagePairBinding) {
        super.onInit(binding)
        if (isMapEnabled() && getMapViewId() != -1) {
            mapFragment =
                childFragmentManager.findFragmentById(getMapViewId()) as SupportMapFragment
            mapFragment.getMapAsync(this)
        }

        // The default is the field's current null, so a missing key leaves the label null.
        originLabel = requireArguments().getString("oLabel", originLabel)
        destinationLabel =
            requireArguments().getString("dLabel", destinationLabel)

        // A true "walk" flag hides the locate-me layout.
        if (requireArguments().containsKey("walk") &&
            requireArguments().getBoolean("walk", false)
        ) {
            binding.leftLayout.visibility = View.GONE
        }
        // getDouble returns 0.0 for a missing key, so an absent coordinate becomes 0.0 rather than
        // null.
        originLat = requireArguments().getDouble("oLat")
        originLng = requireArguments().getDouble("oLng")
        destinationLat = requireArguments().getDouble("dLat")
        destinationLng = requireArguments().getDouble("dLng")


        showRouteMapButton = requireArguments().getBoolean(
            "intent_key_show_route_map_btn",
            false
        )
        originPoints = ArrayList()

        val origin = MapExitItem()
        origin.mapX = originLat.toString()
        origin.mapY = originLng.toString()
        originPoints.add(origin)

        destinationPoints = ArrayList()

        val des = MapExitItem()
        des.mapX = destinationLat.toString()
        des.mapY = destinationLng.toString()

        destinationPoints.add(des)

        AccessibilityUtils.setAccessibilityTextWithJoin(
            binding.rightLayout,
            getString(R.string.talkback_google_map),
            AccessibilityUtils.AccessibilityRole.NORMAL,
            requireContext(),
            AccessibilityUtils.AccessibilityJoin.OR
        )

        // Repeated taps within one second are ignored.
        setDebouncedClickListener(binding.leftLayout) {
            onLocateMeClicked(this, it)
        }

        // Only fine permission counts here, whereas enableMyLocation also accepts coarse.
        if (hasFineLocationPermission(requireContext())) {
            enableMyLocation(true)
        }

        binding.leftImage.setOnClickListener {
            onBackClicked(this, it)
        }

        // The finishing back button is visible only when the caller asks for it.
        if (showRouteMapButton) {
            binding.leftImage.visibility = View.VISIBLE
        } else {
            binding.leftImage.visibility = View.GONE
        }
    }

    fun isMapEnabled(): Boolean {
        return true
    }

    fun setCustomInfoWindowEnabled(enabled: Boolean) {
        useCustomInfoWindow = enabled
    }

    private fun hasFineLocationPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The GPS icon appears only when the system reports GPS enabled and the passed flag is also
     * true; otherwise the no-GPS icon is shown.
     */
    override fun onGpsStatusChanged(enabled: Boolean) {
        if (CommonHelper.isGpsEnabled(ctx) && enabled) {
            binding.rightImage.setBackgroundResource(R.drawable.v3_location_gps)
        } else {
            binding.rightImage.setBackgroundResource(R.drawable.v3_location_none_gps)
        }
    }

    /**
     * The location layer is turned off and the icon refreshed when no fix arrives.
     */
    override fun onLocationFailed() {
        enableMyLocation(false)
        onGpsStatusChanged(getGpsEnabled())
    }

    /**
     * Removing the previous circle keeps at most one on the map. The radius is a fixed 100 m, not
     * the fix's accuracy.
     */
    private fun drawCircle(latlan: LatLng) {
        accuracyCircle?.remove()

        val originCircle: CircleOptions = CircleOptions()
            .center(latlan)
            .radius(100.0) // In meters
            .strokeWidth(0f)
            .strokeColor(0x220000FF.toInt())
            .fillColor(0x220000FF.toInt())

        accuracyCircle = map?.addCircle(originCircle)
    }


    override fun onLocationReceived() {
        enableMyLocation(true)
        onGpsStatusChanged(getGpsEnabled())
        // pendingCenter is consumed by one fix, so only the first fix after a tap draws the circle
        // and zooms. Later fixes only refresh the layer and icon.
        if (pendingCenter) {
            pendingCenter = false
            // getLocation is non-null here because the base callback calls setLocation before this
            // hook.
            drawCircle(LatLng(getLocation()!!.latitude, getLocation()!!.longitude))
            animateToZoom(LatLng(getLocation()!!.latitude, getLocation()!!.longitude), 16f)
        }
    }

    /**
     * Set only by the locate-me tap and cleared by the next received fix.
     */
    private var pendingCenter = false
    private var accuracyCircle: Circle? = null


    fun getMapViewId(): Int {
        return R.id.map;
    }


    @Override
    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        // The adapter is installed before the markers are added, so the info window opened below
        // uses it.
        if (useCustomInfoWindow == true) {
            setInfoWindowAdapter(MarkerInfoWindowAdapter(requireContext()))
        }
        setupInfoWindowClickListener(LandmarkInfoWindowClickListener(requireContext()))
        enableMyLocation(true)

        // Despite their names, northeastLat ends as the maximum latitude, northwestLat as the
        // minimum latitude, northwestLng as the maximum longitude and northeastLng as the minimum
        // longitude. Each starts at the opposite extreme, so the first point replaces it.
        var northeastLat: Double
        var northwestLat: Double
        var northeastLng: Double
        var northwestLng: Double
        val originMarkerPoint = arrayOfNulls<LatLng>(originPoints.size)
        val destinationMarkerPoint =
            arrayOfNulls<LatLng>(destinationPoints.size)
        northeastLat = -java.lang.Double.MAX_VALUE
        northwestLat = java.lang.Double.MAX_VALUE
        northeastLng = java.lang.Double.MAX_VALUE
        northwestLng = -java.lang.Double.MAX_VALUE

        // Origin
        var i = 0
        while (i < originPoints.size) {
            originMarkerPoint[i] =
                LatLng(
                    originPoints[i].mapX.toDouble(),
                    originPoints[i].mapY.toDouble()
                )
            northeastLat = java.lang.Double.max(originMarkerPoint[i]!!.latitude, northeastLat)
            northwestLat = java.lang.Double.min(originMarkerPoint[i]!!.latitude, northwestLat)
            northwestLng = java.lang.Double.max(originMarkerPoint[i]!!.longitude, northwestLng)
            northeastLng = java.lang.Double.min(originMarkerPoint[i]!!.longitude, northeastLng)
            i++
        }
        // Destination
        i = 0
        while (i < destinationPoints.size) {
            destinationMarkerPoint[i] =
                LatLng(
                    destinationPoints[i].mapX.toDouble(),
                    destinationPoints[i].mapY.toDouble()
                )
            northeastLat = java.lang.Double.max(destinationMarkerPoint[i]!!.latitude, northeastLat)
            northwestLat = java.lang.Double.min(destinationMarkerPoint[i]!!.latitude, northwestLat)
            northwestLng = java.lang.Double.max(destinationMarkerPoint[i]!!.longitude, northwestLng)
            northeastLng = java.lang.Double.min(destinationMarkerPoint[i]!!.longitude, northeastLng)

            i++
        }
        val mapPoints: MutableList<LatLng> = java.util.ArrayList<LatLng>()
        // These are the two opposite corners: maximum latitude with maximum longitude, and minimum
        // latitude with minimum longitude. For origin (22.30, 114.17) and destination (22.28,
        // 114.15), the corners are exactly those two points, and the camera centres on (22.29,
        // 114.16).
        mapPoints.add(LatLng(northeastLat, northwestLng))
        mapPoints.add(LatLng(northwestLat, northeastLng))

        moveCameraUpdate(buildBoundsCameraUpdate(mapPoints))
        // Add the markers

        i = 0
        while (i < originPoints.size) {
            // The %s in the start string is replaced by originLabel, which must be non-null here.
            // The item's own label is appended after a space when it is non-empty.
            var string = getString(R.string.Label_Start).replace("%s", originLabel!!)
            var description = ""
            if (!TextUtils.isEmpty(originPoints[i].label)) {
                description = " " + originPoints[i].label
            }
            string += description
            // The text travels as a ParamsRequest set as the marker's tag, not as its title.
            val request: ParamsRequest = ParamsRequest(
                false, "", "", 0,
                string
            )
            val marker = addMarker(
                MarkerOptions().position(
                    originMarkerPoint[i]!!
                ).icon(BitmapDescriptorFactory.fromResource(greenMarkerIcon))
            )
            marker?.tag = request
            // Only the first origin marker opens its info window.
            if (i == 0) {
                marker!!.showInfoWindow()
            }
            i++
        }
        i = 0
        while (i < destinationPoints.size) {
            // destinationLabel must be non-null, like originLabel above.
            var string = getString(R.string.Label_End).replace("%s", destinationLabel!!)
            var description = ""
            if (!TextUtils.isEmpty(destinationPoints[i].label)) {
                description = " " + destinationPoints[i].label
            }
            string += description
            val request: ParamsRequest = ParamsRequest(
                false, "", "", 0,
                string
            )
            val marker = addMarker(
                MarkerOptions().position(
                    destinationMarkerPoint[i]!!
                ).icon(BitmapDescriptorFactory.fromResource(redMarkerIcon))
            )
            marker?.tag = request
            i++
        }
        // Pans to the midpoint of the first origin and first destination while keeping the zoom
        // set by moveCameraUpdate. Both arrays hold one entry from onInit.
        animateToLatLng(
            LatLng(
                (originMarkerPoint[0]!!.latitude + destinationMarkerPoint[0]!!.latitude) / 2,
                (originMarkerPoint[0]!!.longitude + destinationMarkerPoint[0]!!.longitude) / 2
            )
        )
    }

    @Override
    override fun onResume() {
        super.onResume()
        // GPS may have been toggled while the screen was away, so the icon is refreshed.
        onGpsStatusChanged(getGpsEnabled())
    }

    @Override
    override fun initViewModel() {
    }

    companion object {
        // Runs the click only if more than DEBOUNCE_MS passed since the last handled click
        private fun onDebouncedClick(
            lastClick: Ref.LongRef,
            DEBOUNCE_MS: Long,
            onClick: (View) -> Unit,
            v: View,
            view: View
        ) {
            val now: Long = System.currentTimeMillis()
            // The first click always passes because a new LongRef starts at 0. Click tracking runs
            // on every click, including ignored ones.
            if (now - lastClick.element > DEBOUNCE_MS) {
                lastClick.element = now
                onClick(v)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        private fun onLocateMeClicked(
            this_: LrGoogleMap,
            it: View
        ) {
            // pendingCenter is set before the permission request, so the fix that follows centres
            // the map.
            this_.pendingCenter = true
            this_.requestLocationPermission()
        }

        private fun onBackClicked(
            this_: LrGoogleMap,
            it: View
        ) {
            this_.requireActivity().finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun setDebouncedClickListener(
        view: View,
        onClick: (View) -> Unit
    ) {
        // Each call gets its own LongRef, so every view is debounced independently.
        val lastClick = Ref.LongRef()
        view.setOnClickListener {
            onDebouncedClick(lastClick, 1000L, onClick, view, it)
        }
    }
}
