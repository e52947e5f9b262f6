/*
 * Runs the home tab's membership top bar: a row of buttons routed through one click handler, a
 * points balance and a receipt-upload tip popup. While logged out, every click except the all
 * tools icon is stopped. The other buttons open points, search, promotions, the loyalty flow or
 * the popup, whose choices fetch CMS data before opening the earn-point onboarding. The balance
 * arrives over the event bus: refreshPoints posts a Placeholder on resume and on login changes,
 * and onEvent writes the TextHolder reply into binding.text and the label's accessibility text.
 * Visibility follows the login state, and a touch-exploration monitor decides whether the popup
 * shows its close button.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.component

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui.LSHomeMenuSearchActivity
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSProfilePointActivity
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.tools.UserTracker
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.basic.CoroutineHelper
import com.fenbetec.mtrmobile.v3.basic.LoginState
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.common.cache.AllToolsCache
import com.fenbetec.mtrmobile.v3.ui.alltools.AllToolsActivity
import com.fenbetec.mtrmobile.v3.ui.earn_point.V3EarnPointOnboardActivity
import com.fenbetec.mtrmobile.v3.ui.main.Placeholder
import com.fenbetec.mtrmobile.v3.ui.main.TextHolder
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.TouchExplorationManager
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.UploadReceiptPopup
import com.fenbetec.mtrmobile.v3.utils.EventBusManager
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.fenbetec.mtrmobile.v3.utils.WindowInsetsUtils
import com.fenbetec.mtrmobile.v3.utils.runOnUiThread
import com.fenbetec.mtrmobile.v3.utils.setHeight
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.home.binding.HomeToolsBaseBinding
import com.fenbetec.mtrmobile.v3.basic.LoginStateManager
import app.deeplink.DeepLinkHandler
import ui.dialog.AlertDialogs
import ui.dialog.NetworkDialogs
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import utilV2.AccessibilityUtils
import utilV2.AnalyticsTracker

class MemberShipTopBarFragment: BasicFragment<HomeToolsBaseBinding>(), TouchExplorationManager.TouchExplorationListener {

    /**
     * Created on first use and kept, so later taps toggle the same popup.
     */
    private var tipPopup: UploadReceiptPopup? = null
    /**
     * Assigned in onInit; showTipPopup and onDestroy both read it.
     */
    private lateinit var viMonitor: TouchExplorationManager

    override fun initViewModel() {

    }

    override fun onInit(binding: HomeToolsBaseBinding) {
        // Registering here lets onEvent below receive TextHolder posts; the registration is tied
        // to lifecycleOwner.
        EventBusManager.getInstance().register(lifecycleOwner, this)
        postStatusBarPadding()
        bindClickListeners()
        // The bar stays hidden in the initial login state until onLoginStateChange reports another
        // state.
        binding.setVisible(!LoginStateManager.isInitialState)
        viMonitor = TouchExplorationManager(requireContext())
        viMonitor.addListener(this)
        // The search label is announced as a button named by its own text.
        AccessibilityUtils.setAccessibilityRole(binding.searchLabel, binding.searchLabel.text.toString(), AccessibilityUtils.AccessibilityRole.BUTTON, context)
    }

    private fun bindClickListeners() {
        // One listener serves every button, so handleButtonClick tells them apart by view
        // identity.
        val c = View.OnClickListener { v: View -> handleButtonClick(v) }
        binding.allToolsIcon.setOnClickListener(c)
        binding.searchText.setOnClickListener(c)
        binding.searchIcon.setOnClickListener(c)
        binding.allToolsLabel.setOnClickListener(c)
        binding.promotionText.setOnClickListener(c)
        binding.promotionLabel.setOnClickListener(c)
        binding.searchLabel.setOnClickListener(c)
    }

    private fun handleButtonClick(v: View) {
        when {
            // While logged out, every member button only shows the error dialog. The click is
            // tracked here, and return skips the tracking call at the end. All tools serves a guest
            // too (its bottom button offers login and join), as the other tabs' top bars open it.
            !CommonHelper.isLoggedIn() && v != binding.allToolsIcon -> {
                NetworkDialogs.showNetworkErrorWithButtons(requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }

            // Some views share a destination: searchIcon and allToolsLabel both open the points
            // screen.
            v == binding.allToolsIcon -> openAllTools()

            v == binding.searchText -> openSearch()

            v == binding.searchIcon -> openProfilePoints()

            v == binding.allToolsLabel -> openProfilePoints()

            v == binding.promotionText -> openLatestPromotion()

            v == binding.promotionLabel -> showTipPopup()

            v == binding.searchLabel -> openLoyaltyDialog()
        }
        // Reached by every logged-in click and by the all tools icon, so each of those clicks is
        // tracked once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun postStatusBarPadding() {
        runOnUiThread {
            applyStatusBarHeight()
        }
    }

    private fun applyStatusBarHeight() {
        // Makes the spacer as tall as the status bar, so the bar's content starts below it.
        setHeight(binding.statusBarSpacer, WindowInsetsUtils.getStatusBarHeight2(this))
    }

    private fun showTipPopup() {
        if (tipPopup == null) {
            tipPopup = UploadReceiptPopup(requireActivity())
            tipPopup!!.setOnItemClickListener { action: Int ->
                handleTipAction(
                    action
                )
            }
        }
        val popup = tipPopup!!
        // A tap while the popup is showing closes it instead of showing it again.
        if (popup.isShowing()) {
            popup.dismiss()
        } else {
            // Anchored to promotionLabel with an x offset of 0 and a y offset of 6 dp converted to
            // pixels; the touch-exploration flag is read at the moment the popup opens.
            popup.showAt(
                binding.promotionLabel,
                viMonitor.isTouchExplorationEnabled(),
                0,
                ScreenUtils.dpToPx(this, 6)
            )
        }
    }

    private fun handleTipAction(action: Int) {
        // Item 0 opens the onboarding with type mtr_mall and item 1 with station_shop; any other
        // code is ignored.
        when (action) {
            0 -> openMtrMall()
            1 -> openWelraRia()
            else -> {
            }
        }
    }

    private fun openAllTools() {
        val list =
            AllToolsCache.of().getAllTools()
        // A null or empty cache counts as no data, so the network alert is shown instead of
        // opening the screen.
        if (list == null || list.isEmpty()) {
            AlertDialogs.showNetworkErrorAlert(requireActivity())
        } else {
            startActivity(AllToolsActivity::class.java)
        }
    }

    private fun openMtrMall() {
        AnalyticsTracker.trackEarnUploadReceiptMall("Homepage")
        openEarnPointOnboard("mtr_mall")
    }

    private fun openEarnPointOnboard(type: String) {
        // The loading indicator is shown before the coroutine starts. On success it is hidden
        // right after the fetch, before the shopping check.
        showLoading()

        // Launch a coroutine for this fragment; on failure only the loading indicator is hidden
        CoroutineHelper.launch(
            this,
            null,
            { this.hideLoading() }) {
            val earnPointsMain =
                CmsRepository.fetchEarnPointsMain() // Suspend call
            hideLoading()

            // Get the SHOPPING tool section
            val shoppingSection =
                earnPointsMain?.shopping
            // With a null or empty shopping section nothing opens, and the loading indicator is
            // already hidden.
            if (shoppingSection != null && shoppingSection.isNotEmpty()) {
                //前往上載收據
                val mate = CommonHelper.getCmsRepository()
                // The type from the popup choice is passed through together with the repository.
                V3EarnPointOnboardActivity.openMellaViaForm(requireActivity(), type, mate)
            }
        }
    }

    private fun openWelraRia() {
        AnalyticsTracker.trackEarnUploadReceiptWelraRia("Homepage")
        openEarnPointOnboard("station_shop")
    }

    private fun openLoyaltyDialog() {
        AnalyticsTracker.trackSignupLogin("Homepage")
        val deepLinkHandler = DeepLinkHandler.getInstance()
        deepLinkHandler.goToMenu(
            activity,
            ShortcutMenuManager.MenuItemType.OPENING_FLOW_LOYALTY_DIALOG
        )
    }

    private fun openProfilePoints() {
        try {
            binding.text?.toInt()
        } catch (e: Exception) {
        }
        startActivity(LSProfilePointActivity::class.java)
    }

    private fun openLatestPromotion() {
        val deepLinkHandler = DeepLinkHandler.getInstance()
        deepLinkHandler.goToMenu(
            context,
            ShortcutMenuManager.MenuItemType.LATEST_PROMOTION
        )
    }

    private fun openSearch() {
        run {
            val t = UserTracker.getInstance()
            t.logEvent("ClickSearchBar", null)
        }
        HockeyAppLogManager.getInstance().trackSearchFunction("ClickSearchResult", "SearchFunction", null)
        // The search screen opens for a result, which handleSearchResult handles; the fade
        // transition is applied right after the launch.
        startActivityForResult(
            LSHomeMenuSearchActivity::class.java,
            { requestCode: Int, data: Intent? ->
                handleSearchResult(
                    requestCode,
                    data
                )
            }
        )
        requireActivity().overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
    }

    private fun handleSearchResult(requestCode: Int, data: Intent?) {
        // The request code is not read; only the selectedMall extra matters.
        val mallCode: String?
        if (data != null) {
            mallCode = data.getStringExtra("selectedMall")
            // A missing or empty mall code does nothing. Otherwise the code is put into the
            // malls_main deep link and handed to DeepLinkHandler.
            if (!TextUtils.isEmpty(mallCode)) {
                val s = String.format("mtrmobile://malls_main/?mallCode=%s", mallCode)
                val deepLinkHandler = DeepLinkHandler.getInstance()
                deepLinkHandler.handleDeepLink(
                    requireActivity(),
                    Uri.parse(s)
                )
            }
        }
    }

    override fun onTouchExplorationChanged(enabled: Boolean) {
        // Only a showing popup is updated; a hidden one gets the current flag the next time showAt
        // is called.
        if (tipPopup != null && tipPopup!!.isShowing()) {
            tipPopup!!.setCloseButtonVisible(enabled)
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.v3_fragment_member_ship_top_bar
    }

    override fun onDestroy() {
        super.onDestroy()
        // Takes this fragment off the monitor's listeners, undoing the addListener call in onInit.
        viMonitor.removeListener(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TextHolder) {
        // Runs on the main thread, as the Subscribe annotation requests.
        val text = event.text
        // A null or blank balance is shown as it is, and any other balance goes through
        // MtrUtils.formatWithCommas first. In both branches the all tools label is announced as a
        // button, with the points suffix string appended.
        if (text.isNullOrBlank()) {
            binding.text = text
            AccessibilityUtils.setAccessibilityRole(binding.allToolsLabel,text+ getString(R.string.v3_homepage_points_vi), AccessibilityUtils.AccessibilityRole.BUTTON, context)
        }else {
            val spannable = MtrUtils.formatWithCommas(text)
            binding.text = spannable
            AccessibilityUtils.setAccessibilityRole(binding.allToolsLabel,spannable+ getString(R.string.v3_homepage_points_vi),
                AccessibilityUtils.AccessibilityRole.BUTTON, context)
        }
    }

    override fun onLoginStateChange(loginState: LoginState) {
        super.onLoginStateChange(loginState)

        // The initial state hides the bar; any other state shows it and asks for a fresh balance.
        if (loginState == LoginState.Initial) {
            binding.setVisible(false)
        } else {
            binding.setVisible(true)
            refreshPoints()
        }
    }

    override fun onResume() {
        super.onResume()
        // The balance is requested again each time the fragment resumes.
        refreshPoints()
    }

    private fun refreshPoints() {
        // The home screen takes the Placeholder event, fetches the member header and posts the balance back (TextHolder).
        EventBusManager.getInstance().post(Placeholder())
    }
}
