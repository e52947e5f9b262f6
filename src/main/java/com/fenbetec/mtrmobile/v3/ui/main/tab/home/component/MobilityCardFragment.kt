/*
 * Shows the home tab's top card and picks, from app and session state, whether it shows loading,
 * an empty mobility-card view, favourite routes, user-experience routes or nearby routes. Bus
 * events enter through onEvent, and a UiStateEvent re-runs that choice, which is kept in
 * currentStatus as one of the STATE_* constants. Nearby refresh, resume and pause events are
 * forwarded only while the card is in the nearby state. Card visibility and empty routes are
 * announced to other listeners as sticky events. The route list's adapter is built only when the
 * first non-empty list arrives.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.component

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.LifestyleManager
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.MenuAction
import com.fenbetec.mtrmobile.v3.basic.UserSession
import com.fenbetec.mtrmobile.v3.basic.ViewModelFactoryHolder
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.basic.setItems
import com.fenbetec.mtrmobile.v3.basic.viewmodel.ObservableViewModel
import com.fenbetec.mtrmobile.v3.common.AppState
import com.fenbetec.mtrmobile.v3.common.LocationPermissionChecker
import com.fenbetec.mtrmobile.v3.ui.main.MainTabEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.CardContentVisibilityEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.EmptyRoutesEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.NextTrainVisibilityEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.PauseEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.RefreshNearbyEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.ResumeEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.UiStateEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.ViewRefreshEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.adapter.UserExperienceAdapter
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel.MobilityCardViewModel
import com.fenbetec.mtrmobile.v3.ui.map_info.route.NextTrainActivity
import com.fenbetec.mtrmobile.v3.ui.profile.V3ProfileOctopusCardActivity
import com.fenbetec.mtrmobile.v3.utils.EventBusManager
import com.fenbetec.mtrmobile.v3.utils.Logger
import com.fenbetec.mtrmobile.v3.utils.dpToPx
import com.fenbetec.mtrmobile.v3.utils.observeRadius
import com.fenbetec.mtrmobile.v3.utils.setRadius
import com.fenbetec.mtrmobile.v3.utils.setShadowRadius
import com.fenbetec.mtrmobile.v3.utils.setVisible
import settings.AppSettings
import userexperience.UserExperienceItem
import utilV2.Analytics
import viewclick.setClickListener

class MobilityCardFragment : BasicFragment<MobilityCardBinding>() {
    /**
     * One of the STATE_* values; 0 equals STATE_INIT, and resetState sets it back to that value.
     */
    private var currentStatus = 0
    /**
     * Written only by setEmptyState and read by onReceiveRefresh, to decide whether a non-null
     * keyword must first bring back the loading state.
     */
    private var emptyState = false // empty after refresh
    /**
     * Stays null until showRoutes first gets a non-empty list.
     */
    private var adapter: UserExperienceAdapter? = null
    private lateinit var viewModel: MobilityCardViewModel

    private fun setupRecyclerView() {
        val context = requireActivity()
        adapter = UserExperienceAdapter(context).apply {
            // Only taps on the action button act; the item is read from the adapter's own data at
            // the tapped position, and actions not listed are ignored.
            setOnItemChildClickListener { _, view, position ->
                val item = data[position] as UserExperienceItem
                if (view.id == R.id.actionBtnV) {
                    when (item.action) {
                        UserExperienceItem.Action.OctopusCard -> openOctopusCard()
                        UserExperienceItem.Action.Loyalty -> openLoyaltyDialog()
                        UserExperienceItem.Action.Location -> {
                            Analytics.trackLocationPermission()
                            LocationPermissionChecker.requestPermission(requireActivity(), null)
                        }
                        else -> {}
                    }
                }
            }
        }
        binding.userExperienceContainer.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@MobilityCardFragment.adapter
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.v3_fragment_homepage_mobility_card
    }

    /**
     * The view model is bound to the fragment's lifecycle owner and scope only when it is an
     * ObservableViewModel; the cast that follows runs either way.
     */
    override fun initViewModel() {
        val app = MTRMobileApplication.getInstance()
        val factory = ViewModelFactoryHolder.factory(app)
        val provider = ViewModelProvider(this, factory)
        val vm = provider[MobilityCardViewModel::class.java]
        if (vm is ObservableViewModel<*>) {
            vm.bind(lifecycleOwner, this.scope)
        }
        viewModel = vm as MobilityCardViewModel
    }

    /**
     * Starts in the loading state until the first UiStateEvent picks the real content.
     */
    override fun onViewBound(binding: MobilityCardBinding) {
        showLoadingState()
        bindClickListeners()
        observeContainerRadius()
    }

    /**
     * Does nothing unless the card is in the nearby state. For example, if the last refresh was
     * empty and the keyword is "abc", loading is shown again and the empty flag is cleared; a null
     * or "" keyword sets the flag.
     */
    private fun onReceiveRefresh(s: String?) {
        Logger.d("HomeMenu--", "MobilityCardFragment onReceiveRefresh currentStatus:${currentStatus}")
        if (currentStatus == STATE_NEARBY_ROUTE) { // in nearby view
            if (s != null && emptyState) {
                showLoadingState()
            }
            setEmptyState(s.isNullOrEmpty())
            postEvent(RefreshNearbyEvent(s))
        }
    }

    /**
     * Checks the app and session state and shows the matching card content.
     */
    private fun onUiStateChange() {
        // Every branch below assigns this, so the starting value is never what gets stored.
        var newStatus = STATE_NEXT_TRAIN
        // While signed out and still at STATE_INIT, only the loading view is updated and
        // currentStatus stays unchanged.
        if (!AppState.isSignedIn() && currentStatus == STATE_INIT) {
            setLoadingVisible(true)
            return
        }

        // The checks run in priority order: session loading, then mobility card enabled, then
        // logged in, then whatever getRoutes returns.
        if (UserSession.isLoading()) {
            newStatus = STATE_INIT
            showLoadingState()
        } else if (isMobilityCardEnabled()) {
            newStatus = STATE_MOBILITY_CARD
            // The empty-routes event is posted only when entering this state, not on every UI
            // state change.
            if (currentStatus != newStatus) {
                showEmptyRoutes()
            }
        } else if (UserSession.isLoggedIn()) {
            newStatus = STATE_NEXT_TRAIN
            showRoutes(viewModel.getFavoriteRoutes())
        } else {
            viewModel.getRoutes().let { routes ->
                if (routes.isNotEmpty()) {
                    newStatus = STATE_USER_EXPERIENCE
                    showRoutes(routes)
                } else {
                    // For example, when logged out, with the mobility card off and no routes, the
                    // state becomes nearby; loading is shown only on first entry, and later
                    // content comes from RefreshNearbyEvent.
                    newStatus = STATE_NEARBY_ROUTE
                    if (currentStatus != STATE_NEARBY_ROUTE) {
                        showLoadingState()
                    }
                }
            }
        }

        Logger.d("HomeMenu--", "MobilityCardFragment onUIStateChange currentStatus:${newStatus}")
        currentStatus = newStatus
    }

    /**
     * After this, a UiStateEvent that arrives while signed out keeps the card in loading.
     */
    private fun resetState() {
        currentStatus = 0
        showLoadingState()
        postEvent(ViewRefreshEvent())
    }

    /**
     * When signed in, a true argument shows the loading view and the card containers. When signed
     * out, it hides both. A false argument hides the loading view but still shows the card
     * containers.
     */
    private fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            if (AppState.isSignedIn()) {
                binding.loadingView.setVisible(true)
                setCardContentVisible(false)
            } else {
                binding.loadingView.setVisible(false)
                setCardContentVisible(true)
            }
        } else {
            binding.loadingView.setVisible(false)
            setCardContentVisible(false)
        }
    }

    /**
     * The user-experience list and both child route fragments are hidden, so only the loading or
     * card views stay on screen.
     */
    private fun showLoadingState() {
        setLoadingVisible(true)
        binding.userExperienceContainer.root.setVisible(false)
        findChildFragment(R.id.stationRouteContainer)?.also {
            setFragmentVisibility(it, false)
        }
        findChildFragment(R.id.alightingReminderContainer)?.also {
            setFragmentVisibility(it, false)
        }
    }

    private fun setEmptyState(empty: Boolean) {
        emptyState = empty
        setCardContentVisible(empty)
    }

    /**
     * Passing false shows the card and blur containers and gives the search bar an 18dp shadow.
     * Passing true hides them and removes the shadow. Either way the same flag is posted as a
     * sticky CardContentVisibilityEvent so later subscribers see it.
     */
    private fun setCardContentVisible(visible: Boolean) {
        if (!visible) {
            binding.cardContentContainer.setVisible(true)
            binding.shapeBlurViewContainer.setVisible(true)

            // update shadow attr
            binding.searchBarV.setShadowRadius(dpToPx(18))
            postStickyEvent(CardContentVisibilityEvent(false))
        } else {
            binding.cardContentContainer.setVisible(false)
            binding.shapeBlurViewContainer.setVisible(false)

            // update shadow attr
            binding.searchBarV.setShadowRadius(0)
            postStickyEvent(CardContentVisibilityEvent(true))
        }
    }

    private fun bindClickListeners() {
        binding.searchBarV.setClickListener {
            onSearchBarClick(it)
        }
        binding.userExperienceContainer.clickArea.setClickListener {
            onUserExperienceClick(it)
        }
    }

    /**
     * An empty list goes back to the loading state instead of showing an empty list. Otherwise
     * both child fragments are hidden, and the adapter is created if needed before items are set.
     */
    private fun showRoutes(list: List<UserExperienceItem>) {
        if (list.isEmpty()) {
            showLoadingState()
            return
        } else {
            setLoadingVisible(false)
        }
        findChildFragment(R.id.stationRouteContainer)?.also {
            setFragmentVisibility(it, false)
        }
        findChildFragment(R.id.alightingReminderContainer)?.also {
            setFragmentVisibility(it, false)
        }
        binding.userExperienceContainer.root.setVisible(true)
        if (adapter == null) {
            setupRecyclerView()
        }
        adapter!!.setItems(list)
    }

    /**
     * The alighting reminder fragment is left as it is here. The event is posted both normally and
     * as sticky, so current and later listeners get it.
     */
    private fun showEmptyRoutes() {
        setLoadingVisible(false)
        findChildFragment(R.id.stationRouteContainer)?.also {
            setFragmentVisibility(it, false)
        }
        binding.userExperienceContainer.root.setVisible(false)

        EmptyRoutesEvent().also {
            postEvent(it)
            postStickyEvent(it)
        }
    }

    private fun isMobilityCardEnabled() = AppSettings.getInstance().isMobilityCardEnabled()

    private fun openOctopusCard() {
        Analytics.trackOctopusCard()
        openActivity(V3ProfileOctopusCardActivity::class.java)
    }

    private fun openLoyaltyDialog() {
        Analytics.trackLoyalty()
        Analytics.trackPage("Homepage")
        LifestyleManager.getInstance()
            .openFlow(
                activity,
                MenuAction.Flow.OPENING_FLOW_LOYALTY_DIALOG
            )
    }

    override fun onEvent(event: Any) {
        super.onEvent(event)
        when (event) {
            is RefreshNearbyEvent -> {
                // The event's keyword is passed on, and onReceiveRefresh ignores it outside the
                // nearby state.
                onReceiveRefresh(event.keyword)
            }

            is UiStateEvent -> onUiStateChange()
            is ViewRefreshEvent -> resetState()
            is NextTrainVisibilityEvent -> {
                // A hidden next-train section calls setLoadingVisible(false), which hides the
                // loading view and shows the card containers.
                setLoadingVisible(!event.hidden)
            }

            is ResumeEvent -> if (currentStatus == STATE_NEARBY_ROUTE) postEvent(event)
            is PauseEvent -> if (currentStatus == STATE_NEARBY_ROUTE) postEvent(event)
        }
    }

    /**
     * The order of these values matters only as distinct markers; they are compared with == and
     * never ordered.
     */
    companion object {
        private const val STATE_INIT = 0
        private const val STATE_NEXT_TRAIN = 1
        private const val STATE_USER_EXPERIENCE = 2
        private const val STATE_NEARBY_ROUTE = 3
        private const val STATE_MOBILITY_CARD = 4

        private fun onSearchBarClick(view: View) {
            // Switches the main screen's tab through the global event bus, not through this
            // fragment's own postEvent.
            EventBusManager.getInstance().post(MainTabEvent(1))
            Analytics.trackEvent("where_to_go")
        }
    }

    private fun onUserExperienceClick(view: View) {
        startActivity(Intent(requireActivity(), NextTrainActivity::class.java))
    }

    /**
     * Each time the card container's radius changes, the blur container copies it so their corners
     * stay the same.
     */
    private fun observeContainerRadius() {
        binding.cardContentContainer.observeRadius { radius, _ ->
            binding.shapeBlurViewContainer.setRadius(radius)
        }
    }
}
