/*
 * Shows the system map as a location-aware station picker inside either ExitInfoActivity or
 * FacilitiesMainActivity, and hands a tapped station's id to whichever of the two hosts it. The
 * view model gets the map's handler and listener and publishes taps through stationIdData.
 * Location runs in a fixed order: the toolbar asks for permission, a request is made once the map
 * page reports ready, and onLocationReceived highlights the nearest station from the view model's
 * station data. GPS state changes swap the toolbar icon and clear that highlight. Under
 * ExitInfoActivity a banner is also shown, and its measured height is reported back to the
 * activity.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route

import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.AdSize
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.ui.map_info.route.facilities.FacilitiesMainActivity
import ads.BannerAdManager
import app.binding8.MapLayoutBinding
import app.map.RouteManager
import utilV2.AccessibilityUtils

class ExitInfoMapFragment : LocationMapFragment<MapLayoutBinding>() {

    private lateinit var viewModel: StationMapViewModel
    private val screenName = MutableLiveData<String>()
    private val searchSource = MutableLiveData<String>()


    /**
     * The banner appears only under ExitInfoActivity. The two LiveData labels are filled in first
     * and passed with it to the banner manager.
     */
    private fun setupAdBanner() {
        if (requireActivity() is ExitInfoActivity) {
            screenName.value = "ExitInfo"
            searchSource.value = "Search by System Map"
            BannerAdManager(activity).showDefaultBanner(
                binding.panel,
                AdSize.LARGE_BANNER,
                BannerAdManager.eiMapBannerAlt,
                screenName,
                searchSource
            );
            // The panel's height is 0 until it has been laid out. The listener therefore waits for
            // the first layout with a positive height and then sends it to the activity as the top
            // offset.
            binding.panel.getViewTreeObserver()
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val adHeight = binding.panel.getHeight()
                        if (adHeight > 0) {
                            // The listener removes itself before reporting, so later relayouts do
                            // not send the offset again.
                            binding.panel.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                            (requireActivity() as ExitInfoActivity).setAdTopOffset(adHeight)
                        }
                    }
                })
        } else if (requireActivity() is FacilitiesMainActivity) {
        }

    }

    override fun getContentLayoutId() = R.layout.v3_activity_exit_info_map

    override fun initViewModel() {}
    override fun onInit(binding: MapLayoutBinding) {
        super.onInit(binding)

        // The view model is scoped to this fragment, not to the host activity.
        viewModel = ViewModelProvider(this)[StationMapViewModel::class.java]
        (viewModel as? BaseViewModel)?.addEventListener(lifecycleOwner, eventObserverOf(this))
        // Each emitted id goes to the host: ExitInfoActivity opens the station's landmarks,
        // FacilitiesMainActivity opens the station's detail.
        viewModel.stationIdData.observe(this) { stationId ->
            if (requireActivity() is ExitInfoActivity) {
                (requireActivity() as ExitInfoActivity).openStationLandmarks(stationId!!)
            } else if (requireActivity() is FacilitiesMainActivity) {
                (requireActivity() as FacilitiesMainActivity).openStationDetail(stationId!!)
            }
        }
        binding.mapView.loadSystemMapWithIndex(
            RouteManager.MapProvider.MTR, this, false,
            viewModel.handler, viewModel.mapListener, 0
        )

        // The map surface is hidden from accessibility services. The toolbar is exposed as a
        // button further down instead.
        binding.mapView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
        binding.toolbar.setOnClickListener {
            requestLocationPermission()
        }

        // The location request waits for the page to be ready, because a result draws the nearest
        // station on the map.
        binding.mapView.pageReadyState.observe(this) { ready ->
             if(ready)
                 (this as LocationMapFragment<MapLayoutBinding>).requestLocationIfAllowed()
        }
        AccessibilityUtils.setButtonRole(
            binding.toolbar, true
        )
        setupAdBanner()
    }

    override fun onResume() {
        super.onResume()
        // Re-syncs the icon on every resume, because permission or the GPS provider may have
        // changed while the fragment was paused.
        onGpsStatusChanged(getGpsEnabled())
    }
    override fun onGpsStatusChanged(enabled: Boolean) {
        // The GPS icon needs both a location permission and an enabled provider. If either is
        // missing, the nearest-station highlight is removed.
        if (CommonHelper.hasLocationPermissions(ctx) && enabled ) {
            binding.icon.setBackgroundResource(R.drawable.v3_location_gps)
        } else {
            binding.icon.setBackgroundResource(R.drawable.v3_location_none_gps)
            binding.mapView.hideLocationStation()
            // requireActivity throws when the fragment is detached, so attachment is checked
            // before the host type is inspected.
            if (isAdded  && !requireActivity().isFinishing) {
                if (requireActivity() is FacilitiesMainActivity) {
                    (requireActivity() as FacilitiesMainActivity).setSearchHint()
                }
            }
        }

    }

    override fun onLocationReceived() {
        // Returns silently if the fragment is detached, if no station data has loaded yet, or if
        // no location is available.
        if (!isAdded) return

        val response = viewModel.stationResponse ?: return

        val loc = getLocation() ?: return

        val nearest = response.getNearestStation(loc)

        binding.mapView.showNearbyStation(true, viewModel.handler, nearest)
    }

    override fun onLocationFailed() {

    }

    companion object

}
