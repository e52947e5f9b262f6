/*
 * Drives a home-screen card that shows either a suggested route or a nearby station's next trains,
 * above a horizontal row of route alert banners, all fed by HomeViewModel2 LiveData. Each route or
 * station update is drawn only when viewModel.state and canShowMobilityCard allow it; otherwise
 * hideRouteInfo disables the card. Refresh runs as a cycle: a TitleHolder event stores the nearby
 * station id, sets isRefreshing and spins the refresh icon. Reload and retry events from the view
 * model reuse that id or ask the parent for one, and LoadCompletedEvent clears the flag, stops the
 * spinner and stamps the refresh time. Taps on the card, list items and banners open map, route,
 * next-train or notice screens, and most also report analytics.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.mobilitycard

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cp.mtrapi.`object`.CyraNia
import com.fenbetec.mtrmobile.LanguageManager
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.basic.LoginStateManager
import com.fenbetec.mtrmobile.v3.basic.ViewModelFactory
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.basic.replaceAdapterData
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.common.DateFormats
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.ExpandedEnabledFlags
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.HomeMenuFragment
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.NearbyStationRequestEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.RefreshClickEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.StartRefreshAnimatorEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.RefreshSkippedEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.HomeResetEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.TitleHolder
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.adapter.NearbyNextTrainAdapter
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.adapter.RouteAlertMessageAdapter
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.MobilityCardBaseBinding
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel.HomeFilterState
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel.HomeViewModel2
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel.LoadCompletedEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel.RouteCardViewModel
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel.StationReloadEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel.StationRetryEvent
import com.fenbetec.mtrmobile.v3.ui.map_info.MapInfoActivity
import com.fenbetec.mtrmobile.tripPlanner.activity.route.P2PJP_Route_HRActivity
import com.fenbetec.mtrmobile.v3.ui.map_info.route.facilities.LorveLiaRealTimeNewsPage
import com.fenbetec.mtrmobile.v3.ui.map_info.route.next_train_detail.LSNextTrainHRStationDetailPage
import com.fenbetec.mtrmobile.v3.utils.EventBusManager
import com.fenbetec.mtrmobile.v3.utils.MtrLog
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.fenbetec.mtrmobile.v3.utils.setPaddingTop
import com.fenbetec.mtrmobile.v3.utils.setVisible
import com.fenbetec.mtrmobile.v3.widget.DividerItemDecoration
import com.fenbetec.mtrmobile.v3.widget.SpinnerAnimator
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import ui.dialog.NetworkDialogs
import app.homecards.FilterState
import app.station3.StationLineData
import app.homecards.RouteAlertMessage
import app.homecards.RouteAlertMessage.AlertType
import app.transit.ui.FirstLastTrainHrDialog
import utilV2.AnalyticsTracker
import java.util.Date

/**
 * The binding, lifecycleOwner, sendToParent, setViewEnabled and startActivity with key-value pairs
 * all come from BasicFragment; both adapters and the refresh animator are created on first need
 * and then kept in fields.
 */
class StationRouteInfoFragment : BasicFragment<MobilityCardBaseBinding>() {

    private lateinit var viewModel: HomeViewModel2
    /**
     * Stays null until the first state-2 render builds the list; that null check stops the
     * RecyclerView getting a second adapter and a second item decoration.
     */
    private var nextTrainAdapter: NearbyNextTrainAdapter? = null
    /**
     * Stays null until the first non-null alert list arrives, when showRouteAlerts builds it.
     */
    private var routeAlertAdapter: RouteAlertMessageAdapter? = null

    /**
     * Last nearby-station id received in a TitleHolder; reload and retry events load this id
     * again, or ask the parent for one while it is still null.
     */
    private var lastNearbyStationId: String? = null

    /**
     * True from the start of a TitleHolder-triggered load until LoadCompletedEvent; it blocks a
     * second load, and while it is set a refresh tap only records analytics.
     */
    private var isRefreshing = false

    override fun getContentLayoutId(): Int {
        return R.layout.v3_fragment_home_station_route_info
    }

    /**
     * The model comes from a ViewModelProvider scoped to this fragment with the shared factory.
     * Every observer is bound to lifecycleOwner, so callbacks stop with it. The BaseViewModel
     * branch registers BasicFragment's generic listener, and the second addEventListener below
     * sends events to onViewModelEvent for reload and completion handling.
     */
    override fun initViewModel() {
        val app = MTRMobileApplication.getInstance()
        viewModel =
            ViewModelProvider(this, ViewModelFactory.getInstance(app)).get(HomeViewModel2::class.java)
        if (viewModel is BaseViewModel) {
            val baseViewModel: BaseViewModel = viewModel as BaseViewModel
            baseViewModel.addEventListener(
                lifecycleOwner,
                BasicFragment.getEventListener(this)
            )
        }

        viewModel.routeData.observe(lifecycleOwner) { onSuggestRouteChanged(it) }

        viewModel.stationInfo.observe(lifecycleOwner) { onNextTrainInfoChanged(it) }

        viewModel.addEventListener(lifecycleOwner) { onViewModelEvent(it) }

        viewModel.getAlertsLiveData().observe(lifecycleOwner) { onRouteAlertsChanged(it) }
    }

    /**
     * Order matters: styles first, then hideRouteInfo so the card starts disabled until a LiveData
     * value with a matching state arrives, then the click listeners.
     */
    override fun onInit(binding: MobilityCardBaseBinding) {
        applyTextStyles()
        hideRouteInfo()
        bindClickListeners()
    }

    /**
     * Only English switches the label and subtitle to the smaller styles; other languages keep the
     * styles from the layout.
     */
    private fun applyTextStyles() {
        if (LanguageManager.isEnglish()) binding.suggestRoute.apply {
            labelView.setTextAppearance(R.style.text_sm_medium)
            subtitleView.setTextAppearance(R.style.text_sm_normal)
        }
    }

    /**
     * Each handler reports the tap to SensorsDataAutoTrackHelper after its own action, so the tap
     * is tracked even when the action itself returns early.
     */
    private fun bindClickListeners() = binding.apply {
        suggestRoute.startIconView.setOnClickListener { view ->
            onMapInfoClick(view)
        }
        suggestRoute.routeInfoContainer.setOnClickListener { view ->
            onP2PRouteClick(view)
        }
        suggestRoute.nextTrainArrowV.setOnClickListener { view ->
            onRouteDetailClick(view)
        }
        nearbyStationInfo.stationNameText.setOnClickListener { view ->
            onNearbyStationClick(view)
        }
        refreshIconV.setOnClickListener { view ->
            onRefreshClick(view)
        }
    }

    /**
     * There are three outcomes. While a load runs, the tap is only tracked. When
     * CommonHelper.isZalveLorEnabled is false, a network error dialog opens. Otherwise a
     * RefreshClickEvent is posted on the event bus and the spinner starts. isRefreshing is not set
     * here; only onNearbyStationRefresh sets it.
     */
    private fun onRefreshClick(view: View) {
        if (isRefreshing) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        } else {
            val isZalveLorEnabled = CommonHelper.isZalveLorEnabled()
            if (!isZalveLorEnabled) {
                NetworkDialogs.showNetworkErrorWithButtons(requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            } else {
                EventBusManager.getInstance().post(RefreshClickEvent())
                startRefreshAnimation()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    private fun onMapInfoClick(view: View) {
        openMapInfo(viewModel.originStationId)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onP2PRouteClick(view: View) {
        openP2PRoute()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * The detail page takes a line alias, so the view model's line id is mapped through
     * CommonHelper.getLineAlias; openNextTrainDetail drops the tap if the station id or alias is
     * null or empty.
     */
    private fun onRouteDetailClick(view: View) {
        val originStationId = viewModel.originStationId
        val lineId = viewModel.lineId
        val lineAlias = CommonHelper.getLineAlias(lineId)
        openNextTrainDetail(originStationId, lineAlias)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Opens the map for selectedStationId, while the start icon on the route card uses
     * originStationId.
     */
    private fun onNearbyStationClick(view: View) {
        openMapInfo(viewModel.selectedStationId)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Runs after BasicFragment's own handling. StartRefreshAnimatorEvent is ignored while a load
     * is in progress. RefreshSkippedEvent stops the spinner but leaves isRefreshing as it is.
     */
    override fun onEvent(msg: Any) {
        super.onEvent(msg)
        if (msg is TitleHolder) {
            onNearbyStationRefresh(msg.title)
        } else if (msg is HomeResetEvent) {
            onRefreshRequested()
        } else if (msg is StartRefreshAnimatorEvent) {
            if (isRefreshing.not()) startRefreshAnimation()
        } else if (msg is RefreshSkippedEvent) {
            stopRefreshAnimation()
        }
    }

    /**
     * The id is stored before the busy check, so a title that arrives mid-refresh is still the one
     * used by a later reload or retry. While isRefreshing is true, enableEldaVio is not called
     * again; the flag is cleared only in updateLastRefreshTime, after a LoadCompletedEvent.
     */
    private fun onNearbyStationRefresh(title: String?) {
        lastNearbyStationId = title
        if (isRefreshing) {
            return
        }
        isRefreshing = true

        MtrLog.debug("HomeMenu--", "StationRouteInfoFragment onReceiveRefresh lastNearbyStationId: $title")
        startRefreshAnimation()

        viewModel.enableEldaVio(title)
    }

    /**
     * The card is disabled before the view model resets, so stale content is not left enabled
     * while the data clears.
     */
    private fun onRefreshRequested() {
        hideRouteInfo()
        viewModel.reset()
    }

    /**
     * The running check means start is called only when the animator is not already spinning.
     */
    private fun startRefreshAnimation() {
        if (getRefreshController().isRunning().not()) getRefreshController().start()
    }

    private fun stopRefreshAnimation() {
        getRefreshController().stop()
    }

    /**
     * Reload and retry are handled the same way. With an id stored, the same station loads again;
     * with none yet, a NearbyStationRequestEvent goes to the parent instead. LoadCompletedEvent
     * ends the refresh cycle.
     */
    private fun onViewModelEvent(event: Any) {
        if (event is StationReloadEvent || event is StationRetryEvent) {
            if (lastNearbyStationId != null) {
                viewModel.loadNearbyStation(lastNearbyStationId!!)
            } else {
                sendToParent(NearbyStationRequestEvent())
            }
        } else if (event is LoadCompletedEvent) {
            updateLastRefreshTime()
        }
    }

    /**
     * A null value is ignored, so the card keeps whatever it last showed.
     */
    private fun onSuggestRouteChanged(routeCard: RouteCardViewModel?) {
        if (routeCard != null) {
            showSuggestedRoute(routeCard)
        }
    }

    /**
     * As with routes, a null value leaves the current display unchanged.
     */
    private fun onNextTrainInfoChanged(filterInfo: HomeFilterState?) {
        if (filterInfo != null) {
            showNextTrainInfo(filterInfo)
        }
    }

    /**
     * Null and empty lists are both passed on, because showRouteAlerts hides the list in both
     * cases.
     */
    private fun onRouteAlertsChanged(alerts: List<RouteAlertMessage>?) {
        showRouteAlerts(alerts)
    }

    /**
     * True only when the HR station feature is enabled and HomeMenuFragment reports a small
     * screen; the route card then hides its station info and arrow.
     */
    private fun shouldShowHomeMenu(): Boolean {
        if (CommonHelper.isHrStationEnabled()) {
            val activity = requireActivity()
            if (HomeMenuFragment.isSmallScreen(activity)) return true
        }
        return false
    }

    private fun showSuggestedRoute(routeCard: RouteCardViewModel) {
        // state 1 shows the suggested route card
        if (!(viewModel.state == 1 && canShowMobilityCard())) {
            hideRouteInfo()
        } else {
            MtrLog.debug("HomeMenu--", "SuggestRoute Visible")
            setViewEnabled(this@StationRouteInfoFragment, true)
            // The route state sends true for both flags, while the nearby state sends true and
            // false.
            sendToParent(ExpandedEnabledFlags(true, true))
            binding.setNearbyVisible(false)
            binding.setSuggestRouteVisible(true)

            // The route legs show only when the card is not highlighted and has at least one
            // route; a highlighted card with three legs still hides them.
            val showRoutes = routeCard.isHighlighted.not() && routeCard.routes.isNullOrEmpty().not()
            // The top padding is 8 dp when legs are shown and 10 dp when they are hidden.
            setRouteInfoMargin(showRoutes)
            binding.suggestRoute.setRouteInfoVisible(showRoutes)
            binding.suggestRoute.setViewModel(routeCard)

            binding.suggestRoute.setStationInfoVisible(shouldShowHomeMenu().not())

            val layout: LinearLayout = binding.suggestRoute.railwayPlatformContainer
            // Every render adds the labels again, so the old ones must be cleared first or they
            // would pile up.
            layout.removeAllViews()

            // A badge such as "A / B" splits on "/" and each part is trimmed, giving two labels,
            // "A" and "B"; the second gets a 4 dp start margin.
            val badgeList = routeCard.badge?.split("/") ?: emptyList()
            if (badgeList.isNotEmpty()) {
                badgeList.forEachIndexed { i, line ->
                    val platformLabel = createPlatformLabel(line.trim(), routeCard.lineCount)
                    if (i > 0) {
                        val params = platformLabel.layoutParams as LinearLayout.LayoutParams
                        params.marginStart = ScreenUtils.dpToPx(requireContext(), 4)
                        platformLabel.layoutParams = params
                    }
                    layout.addView(platformLabel)
                }
                layout.visibility = View.VISIBLE
            } else {
                layout.visibility = View.GONE
            }
            setSuggestedRoutes(routeCard.routes)
        }
    }

    /**
     * A null or empty list leaves the route line's previous legs in place. That only happens when
     * showRoutes is false, so that line is hidden.
     */
    private fun setSuggestedRoutes(routes: MutableList<StationLineData>?) {
        // Only a non-empty list replaces the legs shown in routeInfoView.
        if (!routes.isNullOrEmpty()) binding.suggestRoute.routeInfoView.setData(routes)
    }

    /**
     * Builds a pill-shaped label: white bold text, 5 dp side padding, 1 dp top and bottom padding,
     * and a 15 dp corner radius on a solid-colour background. Its layout params are LinearLayout
     * ones because the caller casts them to add a start margin.
     */
    private fun createPlatformLabel(text: String, color: Int): TextView {
        val label = TextView(requireContext())
        label.text = text
        label.gravity = Gravity.CENTER
        label.setTextAppearance(R.style.text_xxs_bold)
        label.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        label.includeFontPadding = false
        val horizontalPadding = ScreenUtils.dpToPx(requireContext(), 5)
        val verticalPadding = ScreenUtils.dpToPx(requireContext(), 1)
        label.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        val background = GradientDrawable()
        background.setColor(color)
        background.cornerRadius = ScreenUtils.dpToPx(requireContext(), 15).toFloat()
        label.background = background
        label.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        return label
    }

    private fun showNextTrainInfo(filterInfo: HomeFilterState) {
        // state 2 shows the nearby station's next trains
        if (viewModel.state == 2 && canShowMobilityCard()) {
            MtrLog.debug("HomeMenu--", "NextTrainInfo Visible")
            setViewEnabled(this@StationRouteInfoFragment, true)
            sendToParent(ExpandedEnabledFlags(true, false))

            binding.setSuggestRouteVisible(false)
            binding.setNearbyVisible(true)

            // The location line takes the filter state's label on every render, even when there
            // are no trains.
            binding.nearbyStationInfo.locationText.text = filterInfo.label

            if (nextTrainAdapter == null) {
                setupNextTrainList()
            }

            // Any non-empty item list shows both the next-train label and its list; a null or
            // empty list hides both.
            val showNextTrain = filterInfo.items.isNullOrEmpty().not()
            binding.nearbyStationInfo.nextTrainLabelV.setVisible(showNextTrain)
            binding.nearbyStationInfo.nextTrainContainer.setVisible(showNextTrain)

            val stationInfoV = binding.nearbyStationInfo.stationNameText
            val constraintLayout = stationInfoV.parent as ConstraintLayout
            // The station-name constraints are cloned from the current layout, changed and applied
            // again each render, so they follow whether trains are shown. With trains, the name's
            // top aligns to the next-train label. Without them, it aligns to the flex container,
            // and the container's end attaches to R.id.stationInfoV.
            val constraintSet = ConstraintSet()
            constraintSet.clone(constraintLayout)
            if (showNextTrain) {
                constraintSet.connect(stationInfoV.id, ConstraintSet.TOP, R.id.nextTrainLabelV, ConstraintSet.TOP)
            } else {
                constraintSet.connect(stationInfoV.id, ConstraintSet.TOP, R.id.nearbyStationFlexContainer, ConstraintSet.TOP)
                constraintSet.connect(R.id.nearbyStationFlexContainer, ConstraintSet.END, R.id.stationInfoV, ConstraintSet.START)
            }
            constraintSet.applyTo(constraintLayout)

            // The adapter was created just above if it was missing, so the items are always handed
            // to it here.
            val adapter = nextTrainAdapter
            if (adapter != null) {
                adapter.replaceAdapterData(filterInfo.items)
            }
        } else {
            hideRouteInfo()
        }
    }

    /**
     * The horizontal list gets a 12 dp divider decoration. It is built only once, because
     * addItemDecoration adds a further decoration each time it is called.
     */
    private fun setupNextTrainList() {
        val activity = requireActivity()
        val adapter: NearbyNextTrainAdapter = NearbyNextTrainAdapter(activity)
        adapter.setOnItemClickListener { _, _, position ->
            onNextTrainItemClick(adapter, position)
        }

        val nextTrainList: RecyclerView = binding.nearbyStationInfo.nextTrainContainer
        nextTrainList.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        nextTrainList.adapter = adapter
        nextTrainList.addItemDecoration(DividerItemDecoration(ScreenUtils.dpToPx(nextTrainList, 12)))

        nextTrainAdapter = adapter
    }

    private fun onNextTrainItemClick(adapter: NearbyNextTrainAdapter, position: Int) {
        // The tapped item is read as a FilterState, and its title becomes the line argument for
        // the next-train page at selectedStationId.
        val info = adapter.data[position] as FilterState
        openNextTrainDetail(viewModel.selectedStationId, info.title)
    }

    /**
     * Sets up the alert list the same way as the next-train list, but without a divider
     * decoration.
     */
    private fun setupRouteAlertList() {
        val activity = requireActivity()
        val adapter: RouteAlertMessageAdapter = RouteAlertMessageAdapter(activity)
        adapter.setOnItemClickListener { _, _, position ->
            onRouteAlertClick(adapter, position)
        }

        binding.routeAlertMsgRV.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        binding.routeAlertMsgRV.adapter = adapter
        this@StationRouteInfoFragment.routeAlertAdapter = adapter
    }

    /**
     * Each alert type maps to an analytics key and a target screen. General and Maintenance alerts
     * open a page only when stationId is present. Facility alerts open the ESCALATOR tab and
     * Affected alerts the LIFT tab, each with the affected station ids. For Status and EndService,
     * ttpBannerType "3" tracks end_service and any other value tracks first_last_train. For
     * LastTrain, "6" tracks overnight and an unknown value tracks an empty key.
     */
    private fun onRouteAlertClick(adapter: RouteAlertMessageAdapter, pos: Int) {
        val item = adapter.data[pos] as RouteAlertMessage
        val type = item.type
        when (type) {
            AlertType.GeneralType -> {
                AnalyticsTracker.trackMobilityCardBanner("FIDS")
                val stationId = item.stationId
                if (!stationId.isNullOrEmpty()) {
                    openLorveLiaNews(stationId)
                }
            }
            AlertType.MaintenanceType -> {
                AnalyticsTracker.trackMobilityCardBanner("outage")
                val stationId = item.stationId
                if (!stationId.isNullOrEmpty()) {
                    openNoticePage("OTHERS", arrayListOf(stationId))
                }
            }
            AlertType.FacilityType -> {
                AnalyticsTracker.trackMobilityCardBanner("FIDS")
                openNoticePage("ESCALATOR", item.affectedStationIds)
            }
            AlertType.AffectedType -> {
                AnalyticsTracker.trackMobilityCardBanner("FIDS")
                openNoticePage("LIFT", item.affectedStationIds)
            }
            AlertType.StatusType, AlertType.EndServiceType -> {
                val trackKey = if ("3" == item.ttpBannerType) "end_service" else "first_last_train"
                AnalyticsTracker.trackMobilityCardBanner(trackKey)
                showRouteDialog()
            }
            AlertType.LastTrainType -> {
                val trackKey = when (item.ttpBannerType) {
                    "5" -> "config_message"
                    "6" -> "overnight"
                    "7" -> "FAM"
                    else -> ""
                }
                AnalyticsTracker.trackMobilityCardBanner(trackKey)
                val url = item.url
                if (!url.isNullOrEmpty()) {
                    // The route bundle may be null here, when origin or destination data is
                    // missing, and it is passed on as null.
                    CyraNia.onClickOblaLioBanner(requireActivity(), url, buildRouteBundle())
                }
            }
        }
    }

    /**
     * Both card states need all permissions and a login state other than Initial.
     */
    private fun canShowMobilityCard(): Boolean {
        val activity = requireActivity()
        return CommonHelper.hasAllPermissions(activity) && !LoginStateManager.isInitialState
    }

    private fun setRouteInfoMargin(hasRoutes: Boolean) {
        val topMarginInDp = if (hasRoutes) 8 else 10
        val container = binding.suggestRoute.routeInfoContainer
        // The value is applied as the container's top padding, despite the margin name.
        setPaddingTop(container, ScreenUtils.dpToPx(this, topMarginInDp))
    }

    /**
     * Disables the fragment's views through setViewEnabled but leaves the visibility of both
     * sections unchanged; the route card arrow follows shouldShowHomeMenu, as the station info
     * does in the route state.
     */
    private fun hideRouteInfo() {
        setViewEnabled(this@StationRouteInfoFragment, false)
        binding.suggestRoute.setArrowVisible(shouldShowHomeMenu().not())
    }

    private fun showRouteAlerts(alerts: List<RouteAlertMessage>?) {
        // Visibility is set before the null return, so a null list still hides the RecyclerView;
        // an empty list reaches the adapter and clears the old items.
        val visible = alerts.isNullOrEmpty().not()
        binding.routeAlertMsgRV.setVisible(visible)
        if (alerts == null) return
        if (routeAlertAdapter == null) {
            setupRouteAlertList()
        }

        routeAlertAdapter!!.replaceAdapterData(alerts)
    }

    /**
     * Returns null unless both the origin and destination ids are non-empty and both are found in
     * the HR station data. The "o" keys describe the origin and the "d" keys the destination, both
     * of type HRStation, and FROM_PAGE marks the homepage. showRouteDialog and openRouteActivity
     * give up on null.
     */
    private fun buildRouteBundle(): Bundle? {
        val startId = viewModel.originStationId
        if (startId.isNullOrEmpty()) return null
        val endId = viewModel.destStationId
        if (endId.isNullOrEmpty()) return null
        val stationDataSource = CommonHelper.getHrStationsResponse() ?: return null
        val fromStation = stationDataSource.getStation(startId)
        val toStation = stationDataSource.getStation(endId)
        if (fromStation == null || toStation == null) return null

        val extras = bundleOf(
            "oType" to "HRStation",
            "oValue" to startId,
            "oLabel" to fromStation.stationName,
            "oLabelFull" to fromStation.nameFull,
            "dType" to "HRStation",
            "dValue" to endId,
            "dLabel" to toStation.stationName,
            "dLabelFull" to toStation.nameFull,
            "FROM_PAGE" to "homepage"
        )
        return extras
    }

    private fun openLorveLiaNews(stationId: String?) {
        startActivity(LorveLiaRealTimeNewsPage::class.java, "key_LorveLia_stationId" to stationId, "key_LorveLia_top_bar_margin" to "99")
    }

    /**
     * When station data exists and marks every next train at the station as disabled, nothing
     * opens and no analytics is sent; when station data is missing, the page still opens.
     */
    private fun openNextTrainDetail(stationId: String?, lineAlias: String?) {
        if (stationId.isNullOrEmpty() || lineAlias.isNullOrEmpty()) return
        val stationsResponse = CommonHelper.getHrStationsResponse()
        if (stationsResponse != null) {
            val disableAllNextTrain = stationsResponse.isDisableAllNextTrain(stationId)
            if (disableAllNextTrain) return
        }
        AnalyticsTracker.trackMobilityCardNextTrain()
        startActivity(LSNextTrainHRStationDetailPage::class.java,
            "station_id" to stationId,
            "by_entry_point" to "Mobility Card",
            "line" to lineAlias)
    }

    /**
     * Both the routes response and the bundle are required; the dialog is shown first and then
     * given its arguments.
     */
    private fun showRouteDialog() {
        val data = viewModel.routesResponse ?: return
        val extras = buildRouteBundle() ?: return
        val dialog = FirstLastTrainHrDialog(requireContext())
        dialog.show()
        dialog.setupArguments(extras, CommonHelper.getHrStationsResponse(), data)
    }

    /**
     * The id checks here are the same ones buildRouteBundle makes; if either id is missing, or the
     * bundle is null, no activity starts.
     */
    private fun openRouteActivity(cls: Class<*>) {
        val startId = viewModel.originStationId
        if (startId.isNullOrEmpty()) return
        val endId = viewModel.destStationId
        if (endId.isNullOrEmpty()) return
        val extras = buildRouteBundle()
        if (extras != null) {
            val intent = Intent(requireActivity(), cls)
            intent.putExtras(extras)
            startActivity(intent)
        }
    }

    /**
     * The tab key and top bar margin are always set; the station list extra is added only when the
     * list is non-empty.
     */
    private fun openNoticePage(pageStr: String?, stationList: java.util.ArrayList<String>?) {
        val intent = Intent(requireActivity(), LorveLiaRealTimeNewsPage::class.java)
        intent.putExtra("key_special_notice_tab", pageStr)
        if (stationList.isNullOrEmpty().not()) intent.putStringArrayListExtra("key_special_notice_stations_expand", stationList)
        intent.putExtra("key_LorveLia_top_bar_margin", "99")
        startActivity(intent)
    }

    /**
     * A null id is ignored, but an empty id is still passed through.
     */
    private fun openMapInfo(stationId: String?) {
        if (stationId != null) {
            startActivity(MapInfoActivity::class.java, "mapType" to "MTR", "stationId" to stationId)
        }
    }

    private fun openP2PRoute() {
        AnalyticsTracker.trackMobilityCardRoute()
        openRouteActivity(P2PJP_Route_HRActivity::class.java)
    }

    /**
     * Reached only from LoadCompletedEvent. Clearing isRefreshing lets the next TitleHolder start
     * a load. The title shows the current time, formatted with DateFormats.dateFormat and inserted
     * into the string resource.
     */
    private fun updateLastRefreshTime() {
        isRefreshing = false
        stopRefreshAnimation()
        val dateFormat = DateFormats.dateFormat
        binding.titleView.text = String.format(getString(R.string.v3_homepage_last_refresh_prefix_version2), dateFormat.format(Date()))
    }

    private fun createRefreshController(): SpinnerAnimator {
        return SpinnerAnimator(lifecycleOwner, binding.refreshIconV)
    }

    private fun getRefreshController() = refreshControllerLazy.value

    /**
     * The lazy creates a single SpinnerAnimator on first use, after the binding exists; declaring
     * it below getRefreshController is fine, because only the Lazy holder is built when the
     * fragment is constructed.
     */
    private val refreshControllerLazy = lazy { createRefreshController() }

}
