package com.fenbetec.mtrmobile.v3.ui.map_info

import app.map.RouteManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.binding8.RideMapFragmentBinding
import app.transit.ui.BookmarkPopup
import com.cp.mtrapi.`object`.AbstractStation
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.tripPlanner.controls.TripPlanManager
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.ui.main.tab.ride.RideMenuFragment
import com.fenbetec.mtrmobile.v3.ui.main.tab.ride.RideStateListener
import com.fenbetec.mtrmobile.v3.ui.main.tab.ride.model.RideViewModel
import com.fenbetec.mtrmobile.v3.ui.map_info.viewmodel.MapInfoViewModel
import utilV2.CustomerHorizontalScrollView

/**
 * Station-info panel of the Ride tab (and of MapInfoActivity). Its arguments name the station:
 * "mapType" (TripPlanManager.MapType name), "stationId" and "isShowPop". The rows are built by
 * MapInfoViewModel's view builders.
 */
class MapInfoFragment : BasicFragment<RideMapFragmentBinding>() {

    lateinit var rideViewModel: MapInfoViewModel

    private var callBack: RideStateListener? = null

    private lateinit var stationName: TextView
    private lateinit var bookmarkButton: TextView
    private lateinit var routesContainer: LinearLayout

    override fun getContentLayoutId(): Int = R.layout.v3_fragment_map_info

    override fun initViewModel() {
        rideViewModel = ViewModelProvider(this)[MapInfoViewModel::class.java]
    }

    override fun onInit(binding: RideMapFragmentBinding) {
        val root = binding.root
        stationName = root.findViewById(R.id.v3_map_info_station_name)
        bookmarkButton = root.findViewById(R.id.v3_map_info_bookmark)
        routesContainer = root.findViewById(R.id.v3_map_info_routes)
        val shopTitle = root.findViewById<TextView>(R.id.v3_map_info_shop_title)
        val shopScroll = root.findViewById<CustomerHorizontalScrollView>(R.id.v3_map_info_shop_scroll)

        root.findViewById<ImageView>(R.id.v3_map_info_back).setOnClickListener { closePanel() }
        bookmarkButton.setOnClickListener { rideViewModel.handleBookmarkAction(requireContext()) }
        root.findViewById<View>(R.id.v3_map_info_from).setOnClickListener { selectFromTo(true) }
        root.findViewById<View>(R.id.v3_map_info_to).setOnClickListener { selectFromTo(false) }
        root.findViewById<View>(R.id.v3_map_info_landmarks).setOnClickListener {
            rideViewModel.openStationLandmarks(requireContext())
        }
        root.findViewById<View>(R.id.v3_map_info_facilities).setOnClickListener {
            rideViewModel.openFacilities(requireContext())
        }
        root.findViewById<View>(R.id.v3_map_info_service_hours).setOnClickListener {
            rideViewModel.openServiceHours(requireContext())
        }

        rideViewModel.station.observe(viewLifecycleOwner) { station: AbstractStation? ->
            stationName.text = station?.getName() ?: ""
        }
        rideViewModel.bookmarkLabel.observe(viewLifecycleOwner) { key: String? ->
            // A station that is no bookmark offers "add"; any bookmark state offers "remove".
            bookmarkButton.setText(
                if (key == null || key == rideViewModel.noBookmarkKey) R.string.v3_mobility_bookmarks_add
                else R.string.v3_mobility_bookmarks_remove
            )
        }
        rideViewModel.bookmarkLoading.observe(viewLifecycleOwner) { start: Boolean? ->
            // The add flow: the popup offers add / home / office under the bookmark button.
            if (start == true) {
                rideViewModel.bookmarkLoading.value = false
                BookmarkPopup(requireContext(), bookmarkButton, ShortcutTypeListener(this)).showAt()
            }
        }
        rideViewModel.nextTrains.observe(viewLifecycleOwner) { trains ->
            if (rideViewModel.mapType != TripPlanManager.MapType.MTR) return@observe
            routesContainer.removeAllViews()
            trains?.forEach { rideViewModel.addCyraNiaView(routesContainer, it) }
        }
        rideViewModel.lrNextTrains.observe(viewLifecycleOwner) { response ->
            if (rideViewModel.mapType == TripPlanManager.MapType.MTR) return@observe
            routesContainer.removeAllViews()
            val routes = response?.platform_list
                ?.flatMap { it.route_list ?: emptyList() }
                ?.sortedWith(TimeComparator(this))
                ?: emptyList()
            routes.forEach { rideViewModel.addObmeRoView(routesContainer, it) }
        }
        rideViewModel.noTrainFlag.observe(viewLifecycleOwner) { noTrain: Boolean? ->
            if (noTrain == true) rideViewModel.showRouteError(routesContainer, "")
        }
        rideViewModel.errorFlag.observe(viewLifecycleOwner) { error: Boolean? ->
            if (error == true) rideViewModel.showRouteError(routesContainer, "")
        }
        rideViewModel.shopCategories.observe(viewLifecycleOwner) { categories ->
            ShopCategoryListHandler(shopTitle, shopScroll, this).invoke(ArrayList(categories ?: emptyList()))
        }
        rideViewModel.navigationArgs.observe(viewLifecycleOwner) { args ->
            val stationId = args?.get("stationId") as? String ?: return@observe
            val rideModel = rideMenuModel() ?: return@observe
            if (args["isFrom"] == true) {
                rideModel.stationListener.onFromStationSelected(RouteManager.MapProvider.valueOf(rideViewModel.mapType.name), stationId)
            } else {
                rideModel.stationListener.onToStationSelected(RouteManager.MapProvider.valueOf(rideViewModel.mapType.name), stationId)
            }
        }

        loadStationFromArguments()
    }

    override fun onResume() {
        super.onResume()
        rideViewModel.resumeRefresh()
    }

    override fun onPause() {
        super.onPause()
        rideViewModel.pauseRefresh()
    }

    /** The Ride tab passes itself here before it shows the panel. */
    fun setCallBack(callBack: RideStateListener) {
        this.callBack = callBack
    }

    /**
     * The leading number of a time text ("5 min" gives 5); a text without one (departing,
     * arriving, "-") gives 0, so it sorts first.
     */
    fun parseLeadingIntFor(time: String): Int {
        val digits = time.trim().takeWhile { it.isDigit() }
        return if (digits.isEmpty()) 0 else digits.toInt()
    }

    /**
     * Adds one shop-category chip to the row; the final one (empty code) is the "more" chip.
     */
    fun addShopItemToLayout(category: WelraRiaCategory, layout: LinearLayout, first: Boolean, last: Boolean) {
        val item = TextView(requireContext())
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp.marginStart = if (first) 0 else AppUtils.scaleIntToPixels(8)
        item.layoutParams = lp
        val padding = AppUtils.scaleIntToPixels(8)
        item.setPadding(padding, padding, padding, padding)
        if (last) {
            item.setText(R.string.v3_station_info_shop_more)
        } else {
            item.text = category.title
            item.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, category.getDrawableRes(), 0, 0
            )
        }
        item.setTextColor(ContextCompat.getColor(requireContext(), R.color.v3_color_2C363D))
        layout.addView(item)
    }

    /** Reads the station from the arguments (set again by the Ride tab on each selection). */
    private fun loadStationFromArguments() {
        val args = arguments ?: return
        val mapType = args.getString("mapType")
        rideViewModel.mapType =
            if (mapType != null) TripPlanManager.MapType.valueOf(mapType) else TripPlanManager.MapType.MTR
        val stationId = args.getString("stationId") ?: return
        rideViewModel.selectStation(stationId)
        callBack?.onStateChanged(args.getBoolean("isShowPop", false))
    }

    private fun selectFromTo(isFrom: Boolean) {
        val station = rideViewModel.station.value ?: return
        rideViewModel.mapEventListener.let {
            if (isFrom) it.fromStationOnClick(rideViewModel.mapType, station.getID())
            else it.toStationOnClick(rideViewModel.mapType, station.getID())
        }
    }

    /** The Ride tab's own view model (the panel is its child fragment there); null elsewhere. */
    private fun rideMenuModel(): RideViewModel? {
        val parent = parentFragment as? RideMenuFragment ?: return null
        return ViewModelProvider(parent)[RideViewModel::class.java]
    }

    private fun closePanel() {
        callBack?.onStateChanged(false)
        if (parentFragment != null) {
            parentFragmentManager.popBackStack()
        } else {
            requireActivity().finish()
        }
    }
}
