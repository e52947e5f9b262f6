package com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.mobilitycard

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.basic.LoginStateManager
import com.fenbetec.mtrmobile.v3.basic.ViewModelFactory
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.basic.replaceAdapterData
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.common.LocationPermissionChecker
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.RelayedChildEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.HomeUIStateChangeEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.PrepareRefreshEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.RefreshSkippedEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.HomeResetEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.AlightingReminderEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.ForwardedChildEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.RefreshEmptyEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.ExpandedEnabledFlags
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.TitleHolder
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.VisibilityHolder
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.adapter.UserExperienceAdapter
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.HomepageMobilityCardBinding
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel.MenuItemsViewModel
import com.fenbetec.mtrmobile.v3.ui.map_info.route.NextTrainActivity
import com.fenbetec.mtrmobile.v3.ui.profile.V3ProfileOctopusCardActivity
import com.fenbetec.mtrmobile.v3.ui.ttp.BackTTPActivity
import com.fenbetec.mtrmobile.v3.utils.MtrLog
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.fenbetec.mtrmobile.v3.utils.setHeight
import com.fenbetec.mtrmobile.v3.utils.setHeightChangeListener
import com.fenbetec.mtrmobile.v3.utils.setHorizontalMargins
import com.fenbetec.mtrmobile.v3.utils.setVisible
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.homecards.UserExperienceData
import app.deeplink.DeepLinkHandler
import alighting2.AlightingReminderManager
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager
import utilV2.AnalyticsTracker

/**
 * Drives the home mobility card from a status code held in currentStatus; several events are acted
 * on or dropped depending on that status.
 */
class MobilityCardFragment : BasicFragment<HomepageMobilityCardBinding>() {

    companion object {
        private const val STATE_EMPTY = 0
        private const val STATE_DATA = 1
        private const val STATE_NO_DATA = 2
        private const val STATE_NO_LINKED = 3
        private const val STATE_NO_SESSION_LOGGED = 4

        private const val PARENT_MESSAGE_TAG = "HomeMenu--"
    }

    private lateinit var viewModel: MenuItemsViewModel

    private var adapter: UserExperienceAdapter? = null
    /**
     * Starts at STATE_EMPTY, which is the only status in which onUIStateChange waits for the
     * location to be ready.
     */
    private var currentStatus: Int = STATE_EMPTY
    private var refreshEmpty: Boolean = false
    private var useBlurBackground: Boolean = false



    // region - Setup & Lifecycle -

    override fun getContentLayoutId(): Int = R.layout.v3_fragment_homepage_mobility_card

    /**
     * The event listener is registered only when the resolved view model is a BaseViewModel;
     * otherwise this fragment receives no view-model events.
     */
    override fun initViewModel() {
        val viewModel = ViewModelProvider(
            this,
            ViewModelFactory.getInstance(MTRMobileApplication.getInstance())
        ).get(MenuItemsViewModel::class.java)
        if (viewModel is BaseViewModel) {
            viewModel.addEventListener(lifecycleOwner, eventListener)
        }
        this.viewModel = viewModel
    }

    override fun onInit(binding: HomepageMobilityCardBinding) {
        hideContent()
        bindClickListeners()
        setupBlurLayout()
    }

    private fun setupBlurLayout() {
        // Example: top = 40px and 30dp = 90px give a blur height of 130px and a separator height
        // of 40px. A top of zero or less collapses both to 0.
        setHeightChangeListener(binding.cardContentContainer) { top, height ->
            val blurHeight = if (top > 0) top + designMarginPx() else 0
            val separatorHeight = if (top > 0) top else 0

            setHeight(binding.shapeBlurViewContainer, blurHeight)
            setHeight(binding.shapeBlurViewSeparateContainer, separatorHeight)
        }
    }

    private fun bindClickListeners() {
        binding.searchBarV.setOnClickListener { view ->
            startActivity(Intent(context, BackTTPActivity::class.java))
            AnalyticsTracker.trackTripPlanner("where_to_go")
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.userExperienceLayout.nextTrainContainer.setOnClickListener { view ->
            startActivity(Intent(requireActivity(), NextTrainActivity::class.java))
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    // endregion

    // region - UI State Management -

    private fun onUIStateChange() {
        val isLocationReady = CommonHelper.isLocationReady()

        // Stays in STATE_EMPTY until the location is ready. Since the location is not ready here,
        // setLoadingVisible(true) hides the spinner and sends VisibilityHolder(true).
        if (!isLocationReady && currentStatus == STATE_EMPTY) {
            setLoadingVisible(visible = true)
            return
        }

        // Order matters: being logged out wins over everything, then an enabled alighting
        // reminder, then the initial login state, and only then the default items.
        currentStatus = when {
            LoginStateManager.isLoggedOut -> {
                hideContent()
                STATE_EMPTY
            }
            hasUserSession() -> {
                // The guard keeps repeated state-change events from sending AlightingReminderEvent
                // to the child and the parent again.
                if (currentStatus != STATE_NO_SESSION_LOGGED) {
                    showNoDataState()
                }
                STATE_NO_SESSION_LOGGED
            }
            LoginStateManager.isInitialState -> {
                binding.cardContentContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = resources.getDimensionPixelSize(R.dimen._4dp)
                }
                // If the pinned list is empty, showRouteList hides the content, but the status is
                // still STATE_DATA.
                showRouteList(viewModel.getPinnedMenuItems())
                STATE_DATA
            }
            else -> {
                val items = viewModel.getDefaultMenuItems()
                if (items.isNotEmpty()) {
                    showRouteList(items)
                    STATE_NO_DATA
                } else {
                    // hideContent runs only on entry to STATE_NO_LINKED, so repeated events do not
                    // undo a state that a later TitleHolder has set.
                    if (currentStatus != STATE_NO_LINKED) {
                        hideContent()
                    }
                    STATE_NO_LINKED
                }
            }
        }
        MtrLog.log(PARENT_MESSAGE_TAG, "MobilityCardFragment onUIStateChange currentStatus:$currentStatus")
    }

    private fun showInitialState() {
        // Resetting to STATE_EMPTY makes the next onUIStateChange wait for location readiness
        // again.
        currentStatus = STATE_EMPTY
        hideContent()
        sendToChild(HomeResetEvent())
    }

    private fun hideContent() {
        setLoadingVisible(true)
        binding.userExperienceLayout.root.setVisible(false)
        getChildFragment(R.id.stationRouteContainer)?.let { setViewEnabled(it, false) }
        getChildFragment(R.id.alightingReminderContainer)?.let { setViewEnabled(it, false) }
    }

    private fun showNoDataState() {
        setLoadingVisible(false)
        getChildFragment(R.id.stationRouteContainer)?.let { setViewEnabled(it, false) }
        binding.userExperienceLayout.root.setVisible(false)
        AlightingReminderEvent().let {
            sendToChild(it)
            sendToParent(it)
        }
    }

    /**
     * An empty list hides the content instead of showing an empty card.
     */
    private fun showRouteList(items: List<UserExperienceData?>) {
        if (items.isEmpty()) {
            hideContent()
            return
        }

        setLoadingVisible(false)
        getChildFragment(R.id.stationRouteContainer)?.let { setViewEnabled(it, false) }
        getChildFragment(R.id.alightingReminderContainer)?.let { setViewEnabled(it, false) }
        binding.userExperienceLayout.root.setVisible(true)

        if (adapter == null) {
            setupAdapter()
        }
        // setupAdapter assigns adapter, so it is non-null at this point. The adapter is built once
        // and then only has its data replaced.
        adapter!!.replaceAdapterData(items)
    }

    private fun setLoadingVisible(visible: Boolean) {
        // Three cases: asked to show and location ready, the spinner shows with the card content.
        // Asked to hide, neither the spinner nor the blur changes. Asked to show without location,
        // the spinner is hidden and the content container is hidden.
        if (visible && CommonHelper.isLocationReady()) {
            binding.loadingView.setVisible(true)
            updateCardVisibility(false)
        } else if (!visible){
            binding.loadingView.setVisible(false)
            updateCardVisibility(false)
        } else {
            binding.loadingView.setVisible(false)
            updateCardVisibility(true)
        }
    }

    // endregion

    // region - Card Visibility & Interaction -

    private fun updateCardVisibility(visible: Boolean) {
        // Despite the parameter name, false shows cardContentContainer and true hides it.
        // useBlurBackground picks which background is shown in each case, and the parent gets the
        // same flag.
        if (!visible) {
            binding.cardContentContainer.setVisible(true)
            binding.shapeBlurViewContainer.setVisible(useBlurBackground)
            binding.shapeBlurViewSeparateContainer.setVisible(!useBlurBackground)
            binding.searchBarV.setHorizontalMargins(ScreenUtils.dpToPx(this, 18))
            sendToParent(VisibilityHolder(false))
        } else {
            binding.cardContentContainer.setVisible(false)
            binding.shapeBlurViewContainer.setVisible(!useBlurBackground)
            binding.shapeBlurViewSeparateContainer.setVisible(useBlurBackground)
            binding.searchBarV.setHorizontalMargins(0)
            sendToParent(VisibilityHolder(true))
        }
    }

    // endregion

    // region - Event Handling -

    /*
     * Handles incoming events.
     */
    override fun onEvent(event: Any) {
        super.onEvent(event)
        when {
            event is TitleHolder -> onReceiveRefresh(event.title)
            // The home tab tells its state before each refresh, and when a due refresh is skipped
            event is HomeUIStateChangeEvent || event is PrepareRefreshEvent || event is RefreshSkippedEvent -> onUIStateChange()
            event is HomeResetEvent -> showInitialState()
            // Both relayed event types reach the child only in STATE_NO_LINKED and are dropped in
            // every other status.
            event is ForwardedChildEvent && currentStatus == STATE_NO_LINKED -> sendToChild(event)
            event is RelayedChildEvent && currentStatus == STATE_NO_LINKED -> sendToChild(event)
            event is RefreshEmptyEvent -> setRefreshEmpty(true)
            event is ExpandedEnabledFlags -> {
                // An expanded card calls setLoadingVisible(false), which keeps the content
                // container shown.
                setLoadingVisible(!event.expanded)

                // Switch between the blur and the separate background and adjust the top margin.
                binding.cardContentContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    if (!event.enabled) {
                        useBlurBackground = false
                        binding.shapeBlurViewContainer.visibility = View.GONE
                        binding.shapeBlurViewSeparateContainer.visibility = View.VISIBLE
                        this.topMargin = resources.getDimensionPixelSize(R.dimen._12dp)
                    } else {
                        useBlurBackground = true
                        binding.shapeBlurViewContainer.visibility = View.VISIBLE
                        binding.shapeBlurViewSeparateContainer.visibility = View.GONE
                        this.topMargin = resources.getDimensionPixelSize(R.dimen._4dp)
                    }
                }
            }
        }
    }

    /*
     * Forwards a refreshed title to the child fragments.
     */
    private fun onReceiveRefresh(title: String?) {
        MtrLog.log(PARENT_MESSAGE_TAG, "MobilityCardFragment onReceiveRefresh currentStatus:$currentStatus")
        // Titles are ignored unless the status is STATE_NO_LINKED.
        if (currentStatus != STATE_NO_LINKED) return
        if (title != null) {
            // A non-null title arriving after an empty refresh first resets the content to its
            // hidden state.
            if (refreshEmpty) {
                hideContent()
            }
        }
        // A null or "" title marks the refresh as empty, which hides the content container through
        // updateCardVisibility(true).
        setRefreshEmpty(title.isNullOrEmpty())
        sendToChild(TitleHolder(title))
    }

    private fun setRefreshEmpty(empty: Boolean) {
        refreshEmpty = empty
        updateCardVisibility(refreshEmpty)
    }

    private fun hasUserSession(): Boolean {
        return AlightingReminderManager.getInstance().isAlightingEnabled()
    }

    private fun onItemChildClick(
        adapter: UserExperienceAdapter,
        fragment: MobilityCardFragment,
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        val viewId: Int = view.id
        // The item is read before the view id is checked. Only actionBtnV clicks act, and other
        // item types do nothing.
        val userExperienceData = adapter.data[position]
        if (viewId == R.id.actionBtnV) {
            when (userExperienceData.type) {
                UserExperienceData.UserExperienceType.OctopusLinkType -> {
                    fragment.openOctopusCard()
                }
                UserExperienceData.UserExperienceType.RegisterMemberType -> {
                    fragment.openLoyaltyDialog()
                }
                UserExperienceData.UserExperienceType.SmartTravelType -> {
                    AnalyticsTracker.trackMobilityCardLocation()
                    val activity = fragment.requireActivity()
                    // A null second argument is passed through unchanged; its handling lies inside
                    // LocationPermissionChecker.
                    LocationPermissionChecker.requestLocationPermissionWithSettings(activity, null)
                }
            }
        }
    }

    private fun designMarginPx(): Int {
        return ScreenUtils.dpToPx(this, 30)
    }

    // endregion

    // region - Routing & Deep Links -

    private fun openOctopusCard() {
        AnalyticsTracker.trackMobilityCardLinkup()
        startActivity(V3ProfileOctopusCardActivity::class.java)
    }

    private fun openLoyaltyDialog() {
        AnalyticsTracker.trackMobilityCardRegister()
        AnalyticsTracker.trackSignupLogin("Homepage")
        DeepLinkHandler.getInstance().goToMenu(activity, ShortcutMenuManager.MenuItemType.OPENING_FLOW_LOYALTY_DIALOG)
    }
    // endregion

    // region - Adapter Setup -

    private fun setupAdapter() {
        adapter = UserExperienceAdapter(requireActivity()).apply {
            // Inside apply, `this` is the UserExperienceAdapter being built and `adapter` is the
            // listener's BaseQuickAdapter argument.
            setOnItemChildClickListener { adapter, view, position ->
                onItemChildClick(this, this@MobilityCardFragment, adapter, view, position)
            }
        }
        binding.userExperienceLayout.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.userExperienceLayout.recyclerView.adapter = adapter
    }

    // endregion
}
