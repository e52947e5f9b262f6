/*
 * Shows a searchable station list with a transport selector and routes the chosen station to its
 * host, ExitInfoActivity or FacilitiesMainActivity. A MapInfoController built in onInit owns the
 * list, the selector and the search panel, and it reports back through two callbacks. A station
 * tap is forwarded straight to the host. A search query is first stored in the view model, and the
 * Go button later forwards that stored name. The banner is reloaded every time the fragment
 * becomes visible again.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.cp.mtrapi.`object`.HRStation
import com.google.android.gms.ads.AdSize
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.MapInfoController
import com.fenbetec.mtrmobile.v3.ui.map_info.route.facilities.FacilitiesMainActivity
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import ads.BannerAdManager
import app.binding8.V3ActivityExitInfoStationBinding

class ExitInfoMtrStationFragment : BasicFragment<V3ActivityExitInfoStationBinding>() {

    /**
     * A controller, not a view, that binds the station list, the transport selector and the search
     * panel built below.
     */
    private lateinit var mapView: MapInfoController
    private lateinit var viewModel: SelectedStationViewModel
    private val screenName = MutableLiveData<String>()
    private val searchSource = MutableLiveData<String>()

    override fun getContentLayoutId() = R.layout.v3_activity_exit_info_station

    override fun initViewModel() {
    }

    override fun onInit(binding: V3ActivityExitInfoStationBinding) {
        viewModel =
            ViewModelProvider(this)[SelectedStationViewModel::class.java]
        (viewModel as? BaseViewModel)?.addEventListener(lifecycleOwner, eventObserverOf(this))
        mapView = MapInfoController.Builder(requireActivity()).apply {
            setHrRecyclerView(binding.stationList)
            setLifecycleOwner(lifecycleOwner)
            setTransportButton(binding.transportSelector)
            // The selected id depends on the host: 1 under ExitInfoActivity, 3 under any other
            // host.
            setSelectedId(if (requireActivity() is ExitInfoActivity) 1 else 3)
            setPoiLocationCallback(binding.searchPanel)
            // Each host call first checks that the fragment is attached and the activity is not
            // finishing, because requireActivity would throw otherwise.
            setHrStationSelected { hrStation: HRStation ->
                if (isAdded && !requireActivity().isFinishing) {
                    if (requireActivity() is ExitInfoActivity) {
                        (requireActivity() as ExitInfoActivity).openStationLandmarks(
                            hrStation.stationId
                        )
                    } else if (requireActivity() is FacilitiesMainActivity) {
                        (requireActivity() as FacilitiesMainActivity).openStationDetail(
                            hrStation.stationId
                        )
                    }
                }
            }
            // Only a non-empty query replaces stationName. For example, searching "Central" and
            // then clearing the box leaves "Central" stored for the Go button.
            setSearchCallback { query, isLocate ->
                if (!query.isNullOrEmpty()) {
                    viewModel.stationName = query
                    // Only set the hint if query is not null or empty
                    if (isAdded && !requireActivity().isFinishing) {
                        if (requireActivity() is FacilitiesMainActivity) {
                            (requireActivity() as FacilitiesMainActivity).setCurrentLocationHint(
                                viewModel.stationName
                            )
                        }
                    }
                }
            }
            // The controller receives 10 dp converted to pixels for the current screen density.
            setTransportModeIndex(
                ScreenUtils.dpToPx(
                    this@ExitInfoMtrStationFragment, 10
                )
            )
        }.build()

        binding.searchPanel.goButton.setOnClickListener {
            // Go does nothing until some non-empty search has stored a name. After that it
            // forwards the last stored name as the station to open.
            if (viewModel.stationName != null) {
                if (isAdded && !requireActivity().isFinishing) {
                    if (requireActivity() is ExitInfoActivity) {
                        (requireActivity() as ExitInfoActivity).openStationLandmarks(viewModel.stationName!!)
                    } else if (requireActivity() is FacilitiesMainActivity) {
                        (requireActivity() as FacilitiesMainActivity).openStationDetail(viewModel.stationName!!)
                    }
                }
            }
        }
    }

    /**
     * The banner is reloaded on each transition from hidden to shown. It is set up only from here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            setupAdBanner()
        }
    }

    private fun setupAdBanner() {
        // Same attachment guard as the callbacks. The banner goes into adContainer only under
        // ExitInfoActivity.
        if (isAdded && !requireActivity().isFinishing) {
            if (requireActivity() is ExitInfoActivity) {
                screenName.value = "ExitInfo"
                searchSource.value = "Search by Station List"
                BannerAdManager(activity).showDefaultBanner(
                    binding.adContainer,
                    AdSize.LARGE_BANNER,
                    BannerAdManager.eiStationListBanner,
                    screenName,
                    searchSource
                );
            } else if (requireActivity() is FacilitiesMainActivity) {

            }
        }
    }

    companion object
}
