/*
 * Shows a mall's car park screen. It reads the mall code from the launching intent and asks
 * CarParkViewModel to load it. It then draws three observed streams: car park details, the list of
 * available car parks and a promotion banner. Pulling down calls viewModel.refresh, and the view
 * model's MtrMallViewModelUtil event ends the refresh animation. A scroll listener on the banner
 * sets the scrolling flag, which the pull handler reads. onInit uses the lateinit viewModel, so
 * initViewModel must run first.
 */
package com.fenbetec.mtrmobile.v3.ui.mtrmall

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.carpark.CarParkFareInfoBaseBinding
import app.binding.carpark.CarParkListBaseBinding
import app.binding.checkbox.AutoScrollHelper
import app.binding.checkbox.ViewVisibilityUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.CarparkItem
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.LSMallInAppWebBrowser
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.PullToRefreshHeader
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark
import com.fenbetec.mtrmobile.tools.AnalyticsTracker
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Promotion
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.basic.replaceAdapterData
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.ui.map_info.route.carpark.LSStationCarparkDetailActivity
import com.fenbetec.mtrmobile.v3.ui.mtrmall.adapter.AvailableCarParkAdapter
import com.fenbetec.mtrmobile.v3.ui.mtrmall.viewmodel.CarParkViewModel
import com.fenbetec.mtrmobile.v3.ui.mtrmall.viewmodel.MtrMallViewModelUtil
import com.fenbetec.mtrmobile.v3.ui.promotion.adapter.CommonHeroPromotionAdapter
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.fenbetec.mtrmobile.v3.utils.runOnUiThread
import com.fenbetec.mtrmobile.v3.utils.setVisible
import com.fenbetec.mtrmobile.v3.utils.showTextToast
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrHandler
import utilV2.TrackingUtils

class MallCarParkingInfoActivity : BasicActivity<CarParkListBaseBinding>() {

    /**
     * Assigned only in initViewModel; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: CarParkViewModel
    /**
     * Created lazily by showAvailableCarParks the first time a non-empty list arrives.
     */
    private var adapter: AvailableCarParkAdapter? = null
    /**
     * Set in onInit and reused when the smart car park button opens the in-app browser.
     */
    private lateinit var mallCode: String
    /**
     * Stays null until the first non-null car park is rendered, so stopRefreshing skips the
     * timestamp update before then.
     */
    private var refreshHeader: PullToRefreshHeader? = null
    /**
     * True while the banner's inner RecyclerView is dragging or settling, false once it is idle.
     */
    private var scrolling = false

    override fun getContentLayoutId(): Int {
        return R.layout.v3_activity_mtr_mall_car_park_info
    }

    override fun initViewModel() {
        // The host event listener is added only when the view model is a BaseViewModel.
        viewModel = ViewModelProvider(this)[CarParkViewModel::class.java].apply {
            if (this is BaseViewModel) {
                addEventListener(lifecycleOwner, hostBehaviorEventListener)
            }
        }
        viewModel.carpark.observe(lifecycleOwner) { renderCarpark(it) }
        viewModel.carparkItems.observe(lifecycleOwner) { renderAvailableCarParks(it) }
        viewModel.promotions.observe(lifecycleOwner) { renderPromotions(it) }
        // Every event goes to handleViewEvent, which acts only on MtrMallViewModelUtil instances.
        viewModel.addEventListener(lifecycleOwner) { handleViewEvent(it) }
    }

    override fun onInit(binding: CarParkListBaseBinding) {
        // A missing extra becomes an empty string, which closes the screen before any load or
        // tracking.
        val code = intent.getStringExtra("EXTRA_MALL_CODE").orEmpty()
        mallCode = code
        if (mallCode.isEmpty()) {
            finish()
            return
        }
        viewModel.loadCarPark(mallCode)
        // Logs the screen view with the mall code under the key "mallsID".
        AnalyticsTracker.getInstance().trackEvent("MallParking_3_0", hashMapOf(Pair("mallsID", mallCode)))
    }

    private fun initAdapter() {
        adapter = AvailableCarParkAdapter(this).also {
            // Only clicks on the R.id.go child are handled; other child ids are ignored.
            it.setOnItemChildClickListener { _, view, position ->
                val carParkItem = it.data[position]
                when(view.id) {
                    R.id.go -> {
                        if(carParkItem.carpark.coordinates != null) {
                            // The coordinates' string form is placed after "q=" in the navigation
                            // URI.
                            openMapsNavigation(carParkItem.carpark.coordinates.toString())
                        }
                        else showTextToast("Missing location data.")
                    }
                }
            }
            binding.availableCarParkRv.adapter = it
            binding.availableCarParkRv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        }
    }

    private fun openMapsNavigation(latlng: String) {
        val gmmIntentUri = Uri.parse("google.navigation:q=$latlng")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
            // Restricting the package sends the intent only to the Google Maps app, so
            // startActivity throws ActivityNotFoundException when that app is missing.
            setPackage("com.google.android.apps.maps")
        }

        try {
            startActivity(mapIntent)
        } catch (e: ActivityNotFoundException) {
            // Google Maps app is not installed, try generic map intent
            try {
                // With no package set, any installed app that handles the same URI can open it; if
                // there is none, a toast is shown instead.
                val webIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                startActivity(webIntent)
            } catch (ex: ActivityNotFoundException) {
                showTextToast("Please install a maps application")
            }
        }
    }

    private fun stopRefreshing() {
        // The header is refreshed before refreshComplete, so it shows the new update time when it
        // collapses.
        refreshHeader?.refreshLastUpdateTime()
        binding.refreshLayout.refreshComplete()
    }

    private fun renderCarpark(carpark: MTRMallCarpark?) {
        carpark?.let {
            showParkingFees(it)
            showSmartCarPark(it)
            showCarparkStation(it)
            // Runs on each non-null car park emission and replaces the header and the pull handler
            // every time.
            setupPullToRefresh()
        }
    }

    private fun renderAvailableCarParks(availableCarPark: List<CarparkItem>?) {
        // A null list and an empty list both hide the RecyclerView and leave the adapter
        // untouched.
        if (!availableCarPark.isNullOrEmpty()) {
            binding.availableCarParkRv.setVisible(true)
            showAvailableCarParks(availableCarPark)
        } else {
            binding.availableCarParkRv.setVisible(false)
        }
    }

    private fun renderPromotions(promotions: List<Promotion>?) {
        showPromotions(promotions)
    }

    private fun handleViewEvent(event: Any) {
        when (event) {
            is MtrMallViewModelUtil -> stopRefreshing()
        }
    }

    private fun showAvailableCarParks(availableCarParkList: List<CarparkItem>) {
        if(adapter == null) initAdapter()
        // Replaces the adapter's whole data set rather than appending to it.
        adapter?.replaceAdapterData(availableCarParkList)
    }

    private fun showParkingFees(carpark: MTRMallCarpark) {
        val fees = carpark.parkingFees
        binding.cardParkFareContainer.removeAllViews()
        // When there are no fees, the container stays empty after the clear.
        if (fees.isNotEmpty()) {
            for (fareInfo in fees) {
                binding.cardParkFareContainer.also {
                    // Each fee adds one row to cardParkFareContainer; older rows are cleared
                    // before the loop.
                    val tagExtensionBinding = CarParkFareInfoBaseBinding.inflate(layoutInflater, it, true)
                    // Each row shows parking_type in timeView and fee in fareView.
                    tagExtensionBinding.timeView.text = fareInfo.parking_type
                    tagExtensionBinding.fareView.text = fareInfo.fee
                }
            }
        }
    }

    private fun showPromotions(promotions: List<Promotion>?) {
        if (!promotions.isNullOrEmpty()) {
            val promotionAdapter = CommonHeroPromotionAdapter(this)
            binding.bannerViewPager.adapter = promotionAdapter
            // Setting the limit to the page count keeps every page alive; with 3 promotions the
            // limit is 3.
            binding.bannerViewPager.offscreenPageLimit = promotions.size
            with(binding) {
                // configureTab does nothing, so tabs are created without text and serve only as
                // page indicators.
                TabLayoutMediator(
                    tabLayout,
                    bannerViewPager,
                    true
                ) { tab, position -> configureTab(tab, position) }.attach()
                // A click first tracks the promotion uid with the source "mall_carpark", then
                // opens its detail page with that same source.
                promotionAdapter.setOnItemClickListener { _, _, position ->
                    TrackingUtils.trackPromotionDetail(
                        "mall_carpark",
                        promotionAdapter.data[position].uid
                    )
                    (promotionAdapter.data[position] as Promotion).tryToDetailPage(
                        this@MallCarParkingInfoActivity,
                        "mall_carpark"
                    )
                }

                val autoScrollHelper = AutoScrollHelper(bannerViewPager)
                // Advances the banner every 4000 ms.
                autoScrollHelper.setInterval(4000L)
                autoScrollHelper.start()
            }
            promotionAdapter.setNewData(promotions)
            // The binding receives the promotion count here, and 0 when the list is null or empty.
            binding.setCarParkCount(promotions.size)
        } else {
            binding.setCarParkCount(0)
        }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Noop
    }

    private fun setupPullToRefresh() {
        // Manually create PullToRefreshHeader instance
        refreshHeader = PullToRefreshHeader(this)
        refreshHeader!!.refreshLastUpdateTime()
        binding.refreshLayout.setHeaderView(refreshHeader)
        // Styling is queued to the UI thread after the header has been set on refreshLayout.
        runOnUiThread { styleLoadingMessage() }
        (binding.bannerViewPager.getChildAt(0) as? RecyclerView)?.apply {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    scrolling = (newState != RecyclerView.SCROLL_STATE_IDLE)
                }
            })
        }

        // Horizontal swipes on the banner do not start a pull-to-refresh.
        binding.refreshLayout.disableWhenHorizontalMove(true)
        binding.refreshLayout.setPtrHandler(object : PtrHandler {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                // The refresh animation keeps running until the view model sends an
                // MtrMallViewModelUtil event, which calls stopRefreshing.
                viewModel.refresh()
            }

            // Pulling is allowed only while the banner is idle and no refresh is running
            override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
                // checkContentCanBePulledDown is true only when the content is scrolled to its
                // top, so a pull halfway down the page does not start a refresh.
                if (!scrolling && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && !viewModel.isRefreshing)
                    return true
                return false
            }
        })
    }

    private fun styleLoadingMessage() {
        // Relies on refreshHeader having been assigned in setupPullToRefresh before this posted
        // call runs.
        val loadingMessage = refreshHeader!!.binding.message
        // Converts 12 dp to pixels for the current screen density before applying it to the
        // loading message.
        ViewVisibilityUtils.applySize(loadingMessage, ScreenUtils.dpToPx(this, 12))
    }

    private fun showSmartCarPark(carpark: MTRMallCarpark) {
        // When smartCarPark is null or not available, the bottom button is left as it is, with no
        // title and no click handler set here.
        carpark.smartCarPark?.also { function ->
            if (function.isAvailable) {
                binding.setUseNegativeMargin(true)
                binding.bottomButton.setTitle(function.function_name)
                binding.bottomButton.setOnClickListener {
                    // The browser receives the function object, the mall code, its URL, its title
                    // and the flag for the function bar.
                    startActivity(
                        LSMallInAppWebBrowser::class.java,
                        Pair("key_smart_mall_function", function),
                        Pair("key_mallCode", mallCode),
                        Pair("key_webURL", function.websiteUrl),
                        Pair("key_title", function.function_name),
                        Pair("key_disableWebviewFunctionBar", function.disable_website_function_bar)
                    )
                    // Reports the click to Sensors Data after the browser activity has been
                    // started.
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        }
    }

    private fun showCarparkStation(carpark: MTRMallCarpark) {
        // With no carparkStation, the container is not shown and the station link gets no click
        // handler.
        carpark.carparkStation?.apply {
            binding.setShowContainer(true)
            binding.stationCarParkView.text = String.format(
                getString(R.string.v3_carpark_detail_more_station),
                station_name
            )
            // The uid comes from stationCarpark, not carparkStation, and is read while rendering;
            // the !! throws here if stationCarpark is null.
            val uid = carpark.stationCarpark!!.uid
            binding.stationCarParkView.setOnClickListener {
                // uid!! is checked only when the link is tapped, so a null uid throws at click
                // time.
                openStationCarparkDetail(uid!!, station_name)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    private fun openStationCarparkDetail(uid: String, stationName: String) {
        // Passes the uid and the station name as the extras "carpark_uid" and "station_name".
        startActivity(
            LSStationCarparkDetailActivity::class.java,
            Pair("carpark_uid", uid),
            Pair("station_name", stationName)
        )
    }

    companion object
}
