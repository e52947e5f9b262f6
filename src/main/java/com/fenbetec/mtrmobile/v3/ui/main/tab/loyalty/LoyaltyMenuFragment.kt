/*
 * Drives the loyalty tab: a bottom sheet over a main container, a horizontal strip of dismissible
 * banner messages fed by HomeViewModel, and a login-dependent value written to
 * LoyaltyHomeViewModel.loading. initViewModel wires both view models and binds the banner LiveData
 * to updateBanners. onInit then registers the event bus, the layout listeners, the banner adapter
 * and the guide overlay. Login changes, onResume and member header events all lead into the banner
 * view model. refreshLoyaltyState fetches the member header from the wallet service when none is
 * cached, and only then starts the banners. The isResumed flag is set in onResume and cleared in
 * onInvisible, and it gates event-driven refreshes.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.loyalty

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager
import com.fenbetec.mtrmobile.tools.UserTracker
import com.fenbetec.mtrmobile.v3.backendservice.crm.CrmWalletService
import com.fenbetec.mtrmobile.v3.basic.LoginState
import com.fenbetec.mtrmobile.v3.basic.ViewModelFactory
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.GuideOverlayController
import com.fenbetec.mtrmobile.v3.common.GuideSource
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.ui.main.MemberHeaderHolder
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.HomeMarker
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.ItemPosition
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.adapter.BannerMessageAdapter
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel.HomeViewModel
import com.fenbetec.mtrmobile.v3.ui.main.tab.loyalty.viewModel.LoyaltyHomeViewModel
import com.fenbetec.mtrmobile.v3.ui.profile.V3ProfileOctopusCardActivity
import com.fenbetec.mtrmobile.v3.utils.BarHeightInitializer
import com.fenbetec.mtrmobile.v3.utils.EventBusManager
import com.fenbetec.mtrmobile.v3.utils.MtrLog
import com.fenbetec.mtrmobile.v3.utils.launchSafely
import com.fenbetec.mtrmobile.v3.utils.setHeightChangeListener
import com.fenbetec.mtrmobile.v3.utils.setVisible
import app.deeplink.DeepLinkHandler
import app.homecards.BannerMessage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import utilV2.AnalyticsTracker
import databinding.LoyaltyMenuBinding

class LoyaltyMenuFragment : BasicFragment<LoyaltyMenuBinding>() {
    private lateinit var viewModel: LoyaltyHomeViewModel
    private lateinit var bannerMsgViewModel: HomeViewModel
    private var bannerAdapter: BannerMessageAdapter? = null
    /**
     * Set true in onResume and false in onInvisible; onEvent refreshes only while it is true.
     */
    private var isResumed: Boolean = false;

    companion object {
        /**
         * These two values are written to viewModel.loading to tell the bound layout which login
         * state to show.
         */
        private const val LOGGED_OUT_STATE = 0
        private const val LOGGED_IN_STATE = 1
        fun getLoggedIn(): Int {
            return LOGGED_IN_STATE
        }
    }
    /**
     * Supplies the source ids, names and bottom margin that showBannerGuide hands to the guide
     * overlay builder.
     */
    class LoyaltyTrackingConfig(activity: FragmentActivity) : GuideSource(activity) {
        override fun getSourceId(): String = "loyalty_main"
        override fun getSourceName(): String = "MTRMobileLoyaltyScreen"
        override fun getSourceNameInClicking(): String = "loyalty_homepage"
        override fun getBottomMargin(): Int = 105
    }

    /**
     * A null or empty list hides the strip. Otherwise the adapter's items are replaced in place,
     * by clearing its data and then adding the new list. If the adapter is not yet created, the
     * strip is still made visible but keeps no items.
     */
    private fun updateBanners(banners: List<BannerMessage>?) {
        if (banners.isNullOrEmpty()) {
            binding.bannerMsgContainer.setVisible(false)
        } else {
            binding.bannerMsgContainer.setVisible(true)
            bannerAdapter?.data?.let {
                it.clear()
                bannerAdapter?.addData(banners)
            }
        }
    }

    override fun initViewModel() {
        // The banner view model is built through the shared factory with the application instance,
        // while the loyalty view model below uses the default provider. Both register this
        // fragment as an event observer when they are BaseViewModel instances. binding must
        // already exist here, since setViewModel is called on it.
        bannerMsgViewModel = ViewModelProvider(this, ViewModelFactory.getInstance(MTRMobileApplication.getInstance())).get(HomeViewModel::class.java).apply {
            if (this is BaseViewModel) {
                this.addEventListener(lifecycleOwner, eventObserverOf(this@LoyaltyMenuFragment))
            }
        }
        // Every banner emission goes through updateBanners, so the adapter content always follows
        // the LiveData.
        bannerMsgViewModel.getBannerLiveData().observe(lifecycleOwner) { banners ->
            updateBanners(banners)
        }
        viewModel = ViewModelProvider(this).get(LoyaltyHomeViewModel::class.java).apply {
            if (this is BaseViewModel) {
                this.addEventListener(lifecycleOwner, eventObserverOf(this@LoyaltyMenuFragment))
            }
        }
        // Loaded once here and again on every onResume.
        viewModel.load()
        binding.setViewModel(viewModel)
    }
    private fun getTopPadding(): Int {
        return binding.bottomSheet.paddingTop
    }

    private fun setupDefaults() {
    }
    /**
     * Any height change in the root, the main container or the child fragment at homeItem
     * recomputes the sheet geometry. The child listener is attached only if that fragment and its
     * view exist when this runs.
     */
    private fun setupLayoutListeners() {
        // 監聽 root 嘅高度改變
        binding.root.setHeightChangeListener { _, _ ->
            updateBottomSheetPeek()
        }

        // 監聽 mainContainer 嘅高度改變
        binding.mainContainer.setHeightChangeListener { _, _ ->
            updateBottomSheetPeek()
        }

        // 監聽 homeItem 高度改變
        getChildFragment(R.id.homeItem)?.view?.setHeightChangeListener { _, _ ->
            updateBottomSheetPeek()
        }
    }
    /**
     * The peek shows what the main container leaves of the root, plus the sheet's top padding. For
     * example, root 2000, container 1400 and padding 40 give a peek of 640 and a half-expanded
     * ratio of 640/2000 = 0.32. With status bar 60 and top bar 150, the expanded offset is 60 +
     * 150 - 20 = 190, and this offset is also sent to child fragments as ItemPosition.
     */
    private fun updateBottomSheetPeek() {
        val height1 = binding.root.height
        val height2 = binding.mainContainer.height
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)

        val statusbarHeight = BarHeightInitializer.getStatusBarHeight()
        val topbarHeight = resources.getDimensionPixelSize(R.dimen.v3_top_bar_height)

        val bottomSheetPeekHeight = height1 - height2 + getTopPadding()
        val minOverlapHeight = statusbarHeight + topbarHeight - 20

        bottomSheetBehavior.setPeekHeight(bottomSheetPeekHeight)
        bottomSheetBehavior.setExpandedOffset(minOverlapHeight)
        // A root height of 0 would make this ratio infinite or NaN.
        bottomSheetBehavior.setHalfExpandedRatio(bottomSheetPeekHeight.toFloat() / height1)
        sendToChild(ItemPosition(minOverlapHeight))
    }
    private fun setupBannerAdapter() {
        bannerAdapter = BannerMessageAdapter(requireActivity()).apply {
            // Only taps on the close view act. Each banner type tells the view model to remember
            // the dismissal in its own way, and link banners do so by their url. The item is
            // removed afterwards, and the strip is hidden once no items remain.
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.closeV) {
                    data[position].let {
                        if (it.type == BannerMessage.BannerType.BadgeBannerType) {
                            bannerMsgViewModel.saveCheckTime()
                        } else if (it.type == BannerMessage.BannerType.MtrPointBannerType) {
                            bannerMsgViewModel.dismissPointBanner()
                        } else if (it.type == BannerMessage.BannerType.OctopusBannerType) {
                            bannerMsgViewModel.dismissOctopusBanner()
                        } else if (it.type == BannerMessage.BannerType.LinkBannerType) {
                            bannerMsgViewModel.saveRuleBannerCheckDate(it.url)
                        }
                        remove(position)
                    }
                    if (data.size == 0) {
                        binding.bannerMsgContainer.setVisible(false)
                    }
                }
            }
            // Tapping a banner runs its action, records it as seen or dismissed, and removes it. A
            // link banner with no jump target returns from the let block, so it stays in the list.
            // A banner of any other type is removed without an action.
            setOnItemClickListener { _, _, position ->
                data[position].let {
                    if (it.type == BannerMessage.BannerType.BadgeBannerType) {
                        showBadgePopup()
                        bannerMsgViewModel.saveCheckTime()
                        AnalyticsTracker.trackBadge("Loyalty main page")
                    } else if (it.type == BannerMessage.BannerType.MtrPointBannerType) {
                        DeepLinkHandler.getInstance().goToFunction(activity, ShortcutMenuManager.MenuItemType.REDEMPTION, null)
                        bannerMsgViewModel.dismissPointBanner()
                    } else if (it.type == BannerMessage.BannerType.OctopusBannerType) {
                        UserTracker.getInstance().logEvent("Earn > Click Register Octopus", null)
                        startActivity(Intent(activity, V3ProfileOctopusCardActivity::class.java))
                        bannerMsgViewModel.dismissOctopusBanner()
                    } else if (it.type == BannerMessage.BannerType.LinkBannerType) {
                        val linkConfig = it.linkConfig
                        if (linkConfig?.hasJumpTarget() == true) {
                            bannerMsgViewModel.saveRuleBannerCheckDate(it.url)
                            DeepLinkHandler.getInstance().openLink(requireActivity(), linkConfig)
                        } else {
                            return@let
                        }
                    }
                    remove(position)
                }
            }
        }
        binding.bannerMsgContainer.apply {
            layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
            adapter = bannerAdapter
        }
    }

    /**
     * Builds a guide overlay on the root view, with the banner strip as its only highlighted view,
     * bound to this fragment's lifecycle.
     */
    private fun showBannerGuide() {
        val builder = GuideOverlayController.Builder(requireActivity())
        builder.lifecycleOwner = lifecycleOwner
        builder.source = LoyaltyTrackingConfig(requireActivity())
        builder.container = binding.root as ViewGroup
        val list = mutableListOf<View>()
        list.add(binding.root.findViewById(R.id.bannerMsgContainer))
        builder.tickets = list
        builder.build()
    }

    override fun onInit(binding: LoyaltyMenuBinding) {
        // Registered against the lifecycle owner, so onEvent receives MemberHeaderHolder events on
        // the main thread.
        EventBusManager.getInstance().register(lifecycleOwner, this)
        setupDefaults()
        setupLayoutListeners()
        // The adapter is created after the layout listeners and before the guide is built.
        // updateBanners needs the adapter to exist before items can appear.
        setupBannerAdapter()
        showBannerGuide()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.v3_fragment_loyalty_meun
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MemberHeaderHolder) {
        // Events without a header, or events that arrive while the tab is not resumed, are
        // ignored.
        if (event.header != null) {
            if (isResumed) refreshLoyaltyState()
        }
    }

    /**
     * Every change forwards the state to the banner view model. A logged-out state re-enables the
     * Octopus and rule banners. Initial writes the logged-out value to loading, and any other
     * state writes the logged-in value. LoggedOut leaves loading as it was.
     */
    override fun onLoginStateChange(loginState: LoginState) {
        super.onLoginStateChange(loginState)
        MtrLog.logWithTag("HomeMenu--", "HomeMenuFragment onLoginStateChange: $loginState")
        sendToChild(HomeMarker())
        bannerMsgViewModel.onLoginStateChanged(loginState)
        if (loginState == LoginState.LoggedOut) {
            sendToChild(HomeMarker())
            bannerMsgViewModel.enableOctopusBanner()
            bannerMsgViewModel.enableRuleBanners()
        } else if (loginState == LoginState.Initial) {
            sendToChild(HomeMarker())
            viewModel.loading.value = LOGGED_OUT_STATE
        } else {
            viewModel.loading.value = LOGGED_IN_STATE
        }
    }

    /**
     * Guards fetchMemberHeader so that repeated refreshes start only one wallet request at a time.
     */
    private var isFetchingMember = false

    private fun refreshLoyaltyState() {
        binding.bannerMsgContainer.scrollToPosition(0)
        // When logged in, banners start at once only if a member is cached. Otherwise they start
        // after fetchMemberHeader has saved one. When logged out, banners start directly, and the
        // Octopus and rule banners are not re-enabled here.
        if (CommonHelper.isLoggedIn()) {
            viewModel.loading.value = LOGGED_IN_STATE
            bannerMsgViewModel.enableOctopusBanner()
            bannerMsgViewModel.enableRuleBanners()
            if (LsSessionManager.getMember() == null) {
                fetchMemberHeader()
            } else {
                bannerMsgViewModel.start()
            }
        } else {
            viewModel.loading.value = LOGGED_OUT_STATE
            bannerMsgViewModel.start()
        }
    }

    /**
     * The flag is cleared through the callback passed to launchSafely. If the summary or its
     * decrypted data is null, nothing is saved and banners are not started by this call.
     */
    private fun fetchMemberHeader() {
        if (isFetchingMember) return
        isFetchingMember = true

        mainScope.launchSafely({ resetFetchingFlag() }) {
            CrmWalletService.getWalletSummary()?.decryptedData?.let { memberHeader ->
                MTRMobileApplication.needRefreshMemberHeader = false
                LsSessionManager.getInstance().saveMember(memberHeader)
                bannerMsgViewModel.start()
            }
        }
    }

    private fun resetFetchingFlag() {
        isFetchingMember = false
    }

    override fun onResume() {
        super.onResume()
        // The flag is set before refreshLoyaltyState, so member header events arriving from now on
        // also trigger refreshes.
        isResumed = true
        AnalyticsTracker.trackLoyalty()
        viewModel.load()
        // The tab shown: its member state and banners, as a member header event brings them while it shows.
        refreshLoyaltyState()
    }

    /**
     * The popup is opened through the deep link handler with a flag parameter. tierIds is added
     * only when the view model returns a non-null value.
     */
    private fun showBadgePopup() {
        HockeyAppLogManager.getInstance().trackNewBadgeMessage()
        UserTracker.getInstance().logEvent("ClickNewBadgeMessage" , null)
        val majorParams = HashMap<String?, Any?>()
        majorParams["open-with-badge-popup"] = true
        bannerMsgViewModel.getBadgeTierIds()?.let {
            majorParams["tierIds"] = it
        }
        DeepLinkHandler.getInstance().openBadgeWeb(activity, majorParams)
    }

    /**
     * Hidden tabs stop offering Octopus and rule banners and ignore member header events until the
     * next onResume.
     */
    override fun onInvisible() {
        super.onInvisible()
        bannerMsgViewModel.disableOctopusBanner()
        bannerMsgViewModel.disableRuleBanners()
        isResumed = false
    }
}
