package com.fenbetec.mtrmobile.v3.ui.map_info.route

import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cp.mtrapi.response.HRStationsResponse
import com.cp.mtrapi.response.LRStationsResponse
import com.google.android.gms.ads.AdSize
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.ui.main.tab.ride.model.RideRouteViewModel
import com.fenbetec.mtrmobile.v3.ui.map_info.route.next_train_detail.LSNextTrainHRStationDetailPage
import com.fenbetec.mtrmobile.v3.ui.map_info.route.next_train_detail.LSNextTrainLRStationDetailPage
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.map.RouteManager
import app.binding8.MapWebViewBinding
import ads.BannerAdManager
import event.PageSelectEvent
import utilV2.AccessibilityUtils

/**
 * Hosts two map web views: mode 0 shows the HR map in webViewSecondary and mode 1 shows the LR map
 * in webViewPrimary.
 */
class NextTrainMapFragment : GpsBaseFragment<MapWebViewBinding>() {

    private lateinit var viewModel: NextTrainViewModel
    private lateinit var mapViewModel: RideRouteViewModel

    /**
     * 0 is HR and 1 is LR. switchMode keeps typefaces, selection and web view visibility in step
     * with this value.
     */
    private var mode = 0
    override fun getContentLayoutId() = R.layout.v3_fragment_next_train_map

    private val title = MutableLiveData<String>()
    private val subtitle = MutableLiveData<String>()

    /**
     * Holds the last ad container height reported by the height listener, so it can be re-sent to
     * the parent when this page is shown again.
     */
    private var stationIndex  = 0


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // While hidden, this page sent nothing to the parent. On showing again, it re-sends
            // the stored height and the current LR flag.
            sendToParent(PageSelectEvent(stationIndex))
            updateActivityMode(mode == 1)

        }
    }

    private fun updateActivityMode(enabled: Boolean) {
        if (activity is NextTrainActivity) {
            (activity as NextTrainActivity).secondTabEnabled = enabled

        }
    }

    /**
     * 加载广告和顶部Header
     */

    private fun loadAdBanner(mode: Int) {
        title.value = "Next Train"

        if (mode == 0) { //HR
            subtitle.value = "HR-Search by System Map"
            BannerAdManager(activity).showDefaultBanner(binding.llAdsContainer, AdSize.LARGE_BANNER, BannerAdManager.ntMtrMapBanner, title, subtitle)
        } else { //LR
            subtitle.value = "LR-Search by System Map"
            BannerAdManager(activity).showDefaultBanner(binding.llAdsContainer, AdSize.LARGE_BANNER, BannerAdManager.ntLrMapBanner, title, subtitle)
        }
    }

    /**
     * 设置view, 处理需要广告Selection变换
     */
    private fun setupViews() {
        // Starts selected to match the initial mode 0 (HR).
        binding.mapSubtitle.isSelected = true
        binding.mapSubtitle.setOnClickListener { view ->
            switchMode(0)
            // The banner reloads on every tap, even when switchMode returns early because the mode
            // is unchanged.
            loadAdBanner(0)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.mapFooter.setOnClickListener { view ->
            switchMode(1)  //LR
            loadAdBanner(1)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.mapOverlay.setOnClickListener { view ->
            recenterIfSet()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // The first banner is the HR one, matching the initial mode.
        loadAdBanner(0)
    }

    /**
     * 广告容器变化时通知父页面
     */
    private fun setupAdBannerListener() {
        val bottomBar: LinearLayout = binding.llAdsContainer
        // Only the new height is used; the second argument is ignored.
        ViewExtensions.setHeightChangeListener(bottomBar, fun(height: Int, _: Int) {
            stationIndex = height
            sendToParent(PageSelectEvent(height))
        })

    }

    private fun observeViewModels() {
        // The value is cast to String, so any other type throws. Only the HR detail page receives
        // the key_from_all_tools extra.
        viewModel.infoData.observe(this) { pair ->
            val stationCode = pair as String
            val intent = Intent().apply {
                putExtra("station_id", stationCode)
                putExtra("by_entry_point", "All Tool")
            }
            if (mode == 0) {
                intent.putExtra("key_from_all_tools", true);
                intent.setClass(requireContext(), LSNextTrainHRStationDetailPage::class.java)
            }else{
                intent.setClass(requireContext(), LSNextTrainLRStationDetailPage::class.java)
            }
            startActivity(intent)
        }

        // Location is requested only once the HR map reports ready.
        binding.webViewSecondary.pageReadyState.observe(this) { isReady ->
            if (isReady) {
                // 地图就绪后再请求定位
                requestLocationIfAllowed()
            }
        }

    }

    private fun switchMode(newMode: Int) {
        // This runs before the early return, so the activity's LR flag is refreshed even when the
        // mode does not change.
        updateActivityMode(newMode == 1)
        if (mode == newMode) return
        binding.mapSubtitle.setTypeface(null, if (newMode == 0) Typeface.BOLD else Typeface.NORMAL)
        binding.mapFooter.setTypeface(null, if (newMode == 1) Typeface.BOLD else Typeface.NORMAL)
        mode = newMode
        binding.mapSubtitle.isSelected = mode == 0
        binding.mapFooter.isSelected = mode == 1
        // INVISIBLE keeps the hidden map laid out in place, unlike GONE.
        binding.webViewSecondary.visibility = if (mode == 0) View.VISIBLE else View.INVISIBLE
        binding.webViewPrimary.visibility = if (mode == 1) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The first scroll after a location fix waits longer: 1000 ms for HR and 1500 ms for LR,
     * against 100 ms afterwards.
     */
    private var firstLoad  = true
    private fun scheduleHrMapScroll() {
        // Without a nearest station nothing is posted.
        if (mapViewModel.nearestHrStation.value == null) return

        viewModel.handler.postDelayed({ scrollHrMap() }, if(firstLoad) 1_000L else 100L)
    }

    private fun scrollHrMap() {
        // The posted runnable can run after the fragment is detached or the activity is finishing,
        // so this is checked before touching the binding.
        if (isAdded && !requireActivity().isFinishing) {
            binding.webViewSecondary.updateNearbyStation(
                true,
                viewModel.handler,
                mapViewModel.nearestHrStation.value
            )
        }
    }



    private fun scheduleLrMapScroll() {
        if (mapViewModel.nearestLrStation.value == null) return

        viewModel.handler.postDelayed({ scrollLrMap() }, if(firstLoad) 1500L else 100L)
    }

    private fun scrollLrMap() {
        if (isAdded && !requireActivity().isFinishing) {
            binding.webViewPrimary.showNearbyStation(
                true,
                viewModel.handler,
                mapViewModel.nearestLrStation.value
            )
        }
    }


    override fun onGpsStatusChanged(enabled: Boolean)  {
        (if (CommonHelper.isLocationEnabled2(ctx) && enabled) {
            R.drawable.v3_location_gps
        } else {
            R.drawable.v3_location_none_gps
        }).let { binding.mapIcon.setBackgroundResource(it) }
    }


    override fun onLocationReceived() {

        // gps接收到
        mapViewModel.refreshNearestStations(true)
        scheduleHrMapScroll()
        scheduleLrMapScroll()
        // Cleared only after both scrolls are scheduled, so both use the first-load delay.
        firstLoad = false
        onGpsStatusChanged(getGpsEnabled())
    }

    override fun onLocationFailed() = Unit


    override fun onResume() {
        super.onResume()
        // The location setting can change while paused, so the icon is refreshed on every resume.
        onGpsStatusChanged(getGpsEnabled())
    }

    override fun initViewModel() {

    }

    companion object {}

    override fun onInit(binding: MapWebViewBinding) {
        // Both view models are scoped to this fragment. The event listener is attached only when
        // the model is a BaseViewModel, and the casts below throw if the type differs.
        val nextTrainViewModel: ViewModel = ViewModelProvider(this).get(NextTrainViewModel::class.java)
        if (nextTrainViewModel is BaseViewModel) {
            nextTrainViewModel.addEventListener(lifecycleOwner, eventObserver)
        }
        this.viewModel = nextTrainViewModel as NextTrainViewModel
        val rideRouteViewModel: ViewModel = ViewModelProvider(this).get(RideRouteViewModel::class.java)
        if (rideRouteViewModel is BaseViewModel) {
            rideRouteViewModel.addEventListener(lifecycleOwner, eventObserver)
        }
        this.mapViewModel = rideRouteViewModel as RideRouteViewModel
        val stationBase = viewModel.stationBaseInfo
        val hrStation: HRStationsResponse? = stationBase.hrStationsResponse
        val lrStation: LRStationsResponse? = stationBase.lrStationsResponse

        mapViewModel.apply {
            // A station list is passed only when the response is present.
            if (hrStation != null) setHrStations(hrStation)
            if (lrStation != null) setLrStations(lrStation)
        }
        viewModel.loadNextTrainInfo()
        // The MTR map goes into webViewSecondary and the LR map into webViewPrimary, matching the
        // mode mapping in switchMode.
        binding.webViewSecondary.loadNextTrainMap(RouteManager.MapProvider.MTR, this, false, viewModel.handler, viewModel.mapListener)
        binding.webViewPrimary.loadNextTrainMap(RouteManager.MapProvider.LR, this, false, viewModel.handler, viewModel.mapListener)
        setupViews()
        observeViewModels()
        setupAdBannerListener()

        AccessibilityUtils.setAccessibilityFocusable(binding.webViewSecondary, true)
        AccessibilityUtils.setAccessibilityFocusable(binding.webViewPrimary, true)
    }


}
