/*
 * Runs the purchase screen for a Zalvelor ticket. It binds a ZalveLorViewModel to the layout,
 * initialises TPQRWrapper on create and again after login, and reloads data in onResume. View
 * model LiveData drives the loading indicator, a one-time popup and an alert banner carousel. The
 * action button checks the ECS disable setting, service time, stock and the member session, in
 * that order, before it builds one pre-purchase item and starts V3ZalveLorPaymentActivity. Dialogs
 * sent through showConfirmDialog share the dialogShowing flag and a single pending slot, and a
 * FlagHolder event from the EventBus closes the screen with a payment result.
 */
package com.fenbetec.mtrmobile.v3.ui.zalvelor

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.binding.checkbox.AutoScrollHelper
import app.format.NewsFeedUtils
import app.binding.link.ZalveLorTabsBinding
import app.deeplink.DeepLinkHandler
import app.richtext.AutoLinkText
import app.util.flag.FlagHolder

import ads.BannerAdManager

import com.google.android.gms.ads.AdSize
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.ZalveLorPrePurchaseItem
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.TPQRTicket
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.TPQRWrapper
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.AlertBanner
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.LSTicketAlertTopBannerAdapter
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MobileFunction
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Conversion
import com.fenbetec.mtrmobile.v3.basic.LoginState
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.common.GuideOverlayController
import com.fenbetec.mtrmobile.v3.common.GuideSource
import com.fenbetec.mtrmobile.v3.ui.zalvelor.entity.SellableInfo
import com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel.ZalveLorViewModel
import com.fenbetec.mtrmobile.v3.ui.minoLix.V3NextBusBannerBottomSheetDialogFragment
import com.fenbetec.mtrmobile.v3.utils.EventBusManager
import com.fenbetec.mtrmobile.v3.utils.setVisible

import org.greenrobot.eventbus.Subscribe

import org.greenrobot.eventbus.ThreadMode

import push.FcmHelper

import ui.dialog.AlertDialogs
import ui.dialog.CommonDialog

import utilV2.AnalyticsTracker
import utilV2.AppLogger

/**
 * The binding type ZalveLorTabsBinding supplies every view used here, and the layout comes from
 * getContentLayoutId.
 */
class V3ZalveLorBuyActivity : BasicActivity<ZalveLorTabsBinding>() {
    /**
     * Assigned first in onInit; every observer, click listener and the TPQRWrapper callback read
     * it afterwards.
     */
    private lateinit var viewModel: ZalveLorViewModel
    /**
     * Stays null until setupAlertBanner runs, so later uses go through safe calls.
     */
    private var alertAdapter: LSTicketAlertTopBannerAdapter? = null
    /**
     * Only ever set to true (in observeViewModel), so within one activity instance the popup and
     * banners are built at most once.
     */
    private var bannersShown = false // Track if banners have been shown to avoid repeated display

    // Dialog state management to prevent stacking
    private var dialogShowing = false
    /**
     * Holds a single queued dialog; a second queued call overwrites the first, so only the latest
     * waiting dialog is shown after the current one closes.
     */
    private var pendingDialogAction: Runnable? = null
    /**
     * Kept so a repeated tap can detach the previous session observer before attaching a new one,
     * and so the observer can remove itself once it reaches a final status.
     */
    private var loginObserver: Observer<Any?>? = null

    /**
     * These two LiveData values are handed to BannerAdManager and are filled in onInit before the
     * banner is requested.
     */
    private val pageTarget = MutableLiveData<String>()
    private val categoryTarget = MutableLiveData<String>()

    override fun getContentLayoutId(): Int = R.layout.v3_activity_city_saver_buy

    /**
     * Left empty; the view model is obtained in onInit instead.
     */
    override fun initViewModel() {}

    /**
     * The steps run in a fixed order: the view model is assigned and bound first, because the
     * observers, the alert banner setup and the ad targeting all read it or the binding
     * afterwards.
     */
    override fun onInit(binding: ZalveLorTabsBinding) {
        viewModel = ViewModelProvider(this).get(ZalveLorViewModel::class.java)
        (viewModel as? BaseViewModel)?.addEventListener(lifecycleOwner, hostBehaviorEventListener)
        binding.setViewModel(viewModel)
        // Setting the lifecycle owner lets binding expressions in the layout follow LiveData
        // changes.
        binding.lifecycleOwner = this

        setupClickListeners()
        setupGuideOverlay()
        observeViewModel()
        setupAlertBanner()
        // Registering here lets onEvent receive FlagHolder events posted by the payment flow.
        EventBusManager.getInstance().register(lifecycleOwner, this)
        // The targeting values are set before showDefaultBanner is called, so the ad request sees
        // them at once.
        pageTarget.setValue("Ticket Purchase")
        categoryTarget.setValue("Zalvelor")
        // Places a LARGE_BANNER ad into llTabFour.
        BannerAdManager(this).showDefaultBanner(
            binding.llTabFour,
            AdSize.LARGE_BANNER,
            BannerAdManager.tpCsBanner,
            pageTarget,
            categoryTarget
        )
        AnalyticsTracker.trackBuyEZalveLorTicket()

        // Attached last, after the binding has its view model, so title changes from binding
        // updates reach the watcher.
        addTextWatcher()
    }

    /**
     * Runs on the main thread, so setResult and finish can be called here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FlagHolder) {
        // Only an explicit true closes the page; false or null leaves it open. The caller receives
        // RESULT_OK with ZalveLorPayResult set to true.
        if (event.flag == true) {
            val intent = Intent()
            intent.putExtra("ZalveLorPayResult", true)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Initialisation starts once per creation, after the base setup; onLoginStateChange and the
     * retry path start it again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTpqrWrapper()
    }

    /**
     * Initialize TPQRWrapper with member data
     */
    private fun initTpqrWrapper() {
        // These fixed defaults are used unless CommonHelper.isNonProductionBuild() returns true,
        // in which case the session values replace them.
        var memberThirdPartyNo = "A0000000000"
        var token = "1"
        var sessionId = "1"
        if (CommonHelper.isNonProductionBuild()) {
            memberThirdPartyNo = LsSessionManager.getThirdPartyNo()
            token = AuthSession.getInstance().accessToken
            sessionId = AuthSession.getInstance().deviceSessionId
        }
        // Show loading indicator
        showLoading()
        val deviceId: String = MtrUtils.resolveDeviceId(this)
        val fcmToken: String = FcmHelper.getPushToken()
        // The callback captures the three local values, so the retry check below sees the exact
        // values that were sent.
        TPQRWrapper.getInstance().initialize(
            this,
            memberThirdPartyNo,
            deviceId,
            fcmToken,
            token,
            sessionId,
            object : TPQRWrapper.TPQRWrapperInitializedCallback {
                // The boolean reports the init result; the work is posted with runOnUiThread
                // because LiveData.setValue must run on the main thread.
                override fun onInitialized(b: Boolean) {
                    AppLogger.logErrorMessage("TPQRWrapper initialize", "result = " + b)
                    runOnUiThread(Runnable {
                        // expanded receives the init result, and products are fetched whether init
                        // succeeded or not.
                        viewModel.expanded.setValue(b)
                        viewModel.fetchSellableProducts()
                        // The defaults are non-empty, so a retry can only be triggered when a
                        // session value is empty; for example, an empty access token makes the
                        // retry repeat every second until a token is present.
                        if (memberThirdPartyNo.isEmpty() || token.isEmpty() || sessionId.isEmpty()
                        ) {
                            // Schedule a retry after 1 second
                            scheduleInitTpqrRetry()
                        }

                        // Hide loading indicator
                        if (!CommonHelper.isNonProductionBuild()) {
                            hideLoading()
                        }
                    })
                }
            })
    }

    /**
     * The retry is posted on the root view with a 1000 ms delay. Each retry calls initTpqrWrapper
     * again, which shows the loading indicator and reads the session values afresh.
     */
    private fun scheduleInitTpqrRetry() {
        val v = this.binding.root

        v.postDelayed({ initTpqrWrapper() }, 1000)
    }

    /**
     * Configures the guide overlay for the ticket purchase source and attaches it to
     * guideContainer; build() must come after the owner, source and container are set.
     */
    private fun setupGuideOverlay() {
        val builder = GuideOverlayController.Builder(this)
        builder.setLifecycleOwner(lifecycleOwner)
        builder.setSource(object : GuideSource(this) {
            override fun getSourceId(): String = "ticket_purchase"

            override fun getSourceName(): String = "BuyTickets"

            override fun getSourceNameInClicking(): String = "ticket_purchase"

            override fun getBottomMargin(): Int = 12
        })
        builder.setContainer(binding.guideContainer)
        builder.build()
    }

    private fun addTextWatcher() {
        binding.tvHeaderTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // The points row is hidden whenever the header title contains a hyphen; for example,
            // "A-B" hides it and "AB" shows it. The title is read from the view, which holds the
            // same text as s.
            override fun afterTextChanged(s: Editable) {
                if (binding.tvHeaderTitle.text.toString().contains("-")) {
                    binding.points.setVisible(false)
                } else {
                    binding.points.setVisible(true)
                }
            }
        })
    }

    private fun observeViewModel() {
        // Only a non-empty list hides the indicator; a null or empty list leaves it showing.
        viewModel.sellableProducts.observe(this) { items ->
            if (!items.isNullOrEmpty()) {
                hideLoading()
            }
        }
        viewModel.citySaveInfo.observe(this) { cityInfo ->
            if (cityInfo != null) {
                // Check if ECS is disabled
                if (handleEcsDisabled()) {
                    return@observe
                }

                // Only show banners once to avoid repeated display
                if (!bannersShown) {
                    showCustomisedPopup()
                    updateAlertBannerAndTabs()
                    bannersShown = true
                }
            }
        }
    }

    private fun setupClickListeners() {
        binding.let { b ->
            b.clFirst.setOnClickListener {
                // Toggling with !! assumes primaryFlag already holds a value; a null value throws
                // here. The same holds for secondaryFlag below.
                viewModel.setPrimaryFlag(!viewModel.primaryFlag.value!!)
            }

            b.clSecond.setOnClickListener {
                viewModel.setSecondaryFlag(!viewModel.secondaryFlag.value!!)
            }

            // Opens the map image alone (index 0) in V3PicDetailActivity; a missing or empty URL
            // makes the tap do nothing.
            b.ivBanner.setOnClickListener {
                val url = viewModel.citySaveInfo.value?.mapImg?.url
                if (url != null && url.isNotEmpty()) {
                    startActivity(
                        V3PicDetailActivity.createIntent(
                            this,
                            arrayListOf(url),
                            0,
                            false,
                            getString(R.string.v3_city_saver_buy_with_station)
                        )
                    )
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent)
                }
            }

            // Checks run in this order: ECS disabled, service time, products present, stock, then
            // member session. Each failed check ends the click, and the first three end it
            // silently or with a dialog.
            b.btnAction.setOnClickListener {
                if (handleEcsDisabled()) {
                    return@setOnClickListener
                }
                if (viewModel.serviceTime.value == true) {
                    // Validate tickets and member status
                    if (viewModel.sellableProducts.value.isNullOrEmpty()) {
                        return@setOnClickListener
                    }

                    // Only the first sellable product is checked, which matches the single item
                    // built later.
                    val currentProduct = viewModel.sellableProducts.value!![0]
                    val availableQuantity = currentProduct.availableQuantity ?: 0
                    val maxQuantity = currentProduct.maxQuantity ?: 0

                    // A null quantity counts as 0. For example, availableQuantity null and
                    // maxQuantity 3 show the sold-out dialog with "3" put into the message.
                    if (availableQuantity <= 0) {
                        // Show sold out message with specific quantity
                        AlertDialogs.showContentDialog(
                            this,
                            getString(R.string.v3_city_saver_number_title),
                            String.format(
                                getString(R.string.v3_city_saver_number_content),
                                maxQuantity.toString()
                            )
                        )
                        return@setOnClickListener
                    }

                    showLoading(getString(R.string.loading))
                    // A member with a non-empty thirdPartyID goes straight to payment; otherwise
                    // the session is refreshed and its result is observed.
                    if (null != LsSessionManager.getMember() && !TextUtils.isEmpty(
                            LsSessionManager.getMember()!!.thirdPartyID
                        )
                    ) {
                        hideLoading()
                        openPaymentActivity()
                    } else {
                        // The current value is captured before the refresh because LiveData
                        // replays its value to a new observer, and that stale replay must be
                        // ignored.
                        val previousResult = LsSessionManager.getInstance().loginResult.value
                        // Removes the observer left by an earlier tap, so repeated taps cannot
                        // open payment more than once.
                        loginObserver?.let { LsSessionManager.getInstance().loginResult.removeObserver(it) }
                        LsSessionManager.getInstance().refreshIfLoggedIn(true)
                        loginObserver = Observer<Any?> { d ->
                                hideLoading()
                                // hideLoading has already run, even for the ignored replay. A
                                // delivery that is the identical object seen before the refresh is
                                // skipped.
                                if (d != null && d === previousResult) return@Observer
                                val it = (d as LsSessionManager.SessionState?)?.resource
                                // SUCCESS and ERROR are final: the observer detaches and then
                                // either opens payment or shows a warning. A null resource or any
                                // other status keeps it attached for the next update.
                                if (it != null && it.status == Resource2.Status.SUCCESS) {
                                    loginObserver?.let { o -> LsSessionManager.getInstance().loginResult.removeObserver(o) }
                                    openPaymentActivity()
                                } else if (it != null && it.status == Resource2.Status.ERROR) {
                                    loginObserver?.let { o -> LsSessionManager.getInstance().loginResult.removeObserver(o) }
                                    AlertDialogs.showWarnDialog(
                                        this@V3ZalveLorBuyActivity,
                                        "",
                                        getString(R.string.ls_error_msg_response_invalid)
                                    )
                                }
                            }.also { LsSessionManager.getInstance().loginResult.observe(lifecycleOwner, it) }
                    }
                } else {
                    // Outside service time: open registration
                    DeepLinkHandler.getInstance().openRegistration(this)
                }
            }
        }
    }

    /**
     * Item clicks on the alert carousel either follow the banner's link or, when the link is not a
     * valid mobile function, show the banner message in a bottom sheet.
     */
    private fun setupAlertBanner() {
        alertAdapter = LSTicketAlertTopBannerAdapter()
        binding.alertBanner.adapter = alertAdapter
        alertAdapter?.setOnItemChildClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as? AlertBanner
            if (item != null) {
                if (DeepLinkHandler.isValidMobileFunction(
                        item.mobileFunction,
                        item.url,
                        item.linkType
                    )
                ) {
                    openLink(item.mobileFunction, item.url, item.linkType)
                } else {
                    val bannerBottomSheetDialog: V3NextBusBannerBottomSheetDialogFragment =
                        V3NextBusBannerBottomSheetDialogFragment()
                    val bundle = Bundle()
                    bundle.putString("msg", item.msg)
                    bannerBottomSheetDialog.arguments = bundle
                    bannerBottomSheetDialog.show(
                        supportFragmentManager,
                        bannerBottomSheetDialog.tag
                    )
                }
            }
        }
    }

    /**
     * Called at most once, behind bannersShown. An empty list hides the whole card.
     */
    private fun updateAlertBannerAndTabs() {
        val banners = viewModel.getActiveBanners().orEmpty()
        if (banners.isNotEmpty()) {
            binding.cardView.visibility = View.VISIBLE
            alertAdapter?.setNewData(banners)
            AutoScrollHelper(binding.alertBanner).start()
            // With one banner the tab row is hidden. With three banners, for example, the mediator
            // attaches three tabs that follow the pager.
            if (banners.size > 1) {
                TabLayoutMediator(
                    binding.tabLayout,
                    binding.alertBanner
                ) { _: TabLayout.Tab, _: Int -> }.attach()
                binding.tabLayout.visibility = View.VISIBLE
            } else {
                binding.tabLayout.visibility = View.GONE
            }
        } else {
            binding.cardView.visibility = View.GONE
        }
    }

    /**
     * Builds the product list for payment from sellableProducts
     */
    private fun buildPrePurchaseItems(): List<ZalveLorPrePurchaseItem> {
        val items: MutableList<ZalveLorPrePurchaseItem> = mutableListOf()

        try {
            // Get first sellable product
            val currentProduct = viewModel.sellableProducts.value?.get(0)

            val item: ZalveLorPrePurchaseItem? =
                currentProduct?.productPrice?.let { price ->
                    ZalveLorPrePurchaseItem(
                        TPQRTicket.TPQRTicketType.ZalveLor,  // ticket type
                        TPQRTicket.TPQRTicketPassengerType.Adult,  // adult passenger
                        TPQRTicket.TPQRTicketClass.Standard,  // standard class
                        TPQRTicket.TPQRTicketCurrencyType.HKD,  // HKD currency
                        price.toFloat(),  // product price
                        1,  // quantity = 1
                        "HKD",  // currency code
                        binding.tvHeaderTitle.text.toString(),  // text
                    )
                }

            // Add to items list if not null
            item?.let { items.add(it) }
        } catch (e: Exception) {
            return emptyList()
        }

        return items
    }

    /**
     * Payment opens even when buildPrePurchaseItems returns an empty list.
     */
    private fun openPaymentActivity() {
        val intent =
            Intent(this, V3ZalveLorPaymentActivity::class.java)
        // KEY_SHOW_SCORE carries whether llTabSeven is visible at the moment of the tap.
        intent.putExtra(
            V3ZalveLorBuyActivity.Companion.KEY_SHOW_SCORE,
            binding.llTabSeven.visibility == View.VISIBLE
        )

        // Add products array
        val products = buildPrePurchaseItems()
        intent.putParcelableArrayListExtra("products", ArrayList(products))

        startActivity(intent)
        overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent)
    }

    /**
     * Opens a link according to its link type
     */
    private fun openLink(
        mobileFunction: MobileFunction?,
        url: String?,
        linkType: String?
    ) {
        // A null or empty URL stops here for every link type, including in_app_function.
        if (TextUtils.isEmpty(url)) return

        if ("external_browser" == linkType || "in_app_web_view" == linkType) {
            val linkConfig = LinkConfig()
            linkConfig.link_type = linkType
            linkConfig.url = url

            DeepLinkHandler.getInstance().openLink(this@V3ZalveLorBuyActivity, linkConfig)
        } else if ("in_app_function" == linkType) {
            DeepLinkHandler.openFunctionUrl(this@V3ZalveLorBuyActivity, mobileFunction, url)
        } else {
            val uri = Uri.parse(url)
            DeepLinkHandler.getInstance().handleDeepLink(this@V3ZalveLorBuyActivity, uri)
        }
    }

    /**
     * Show customised popup message if available
     */
    private fun showCustomisedPopup() {
        val popup = viewModel.getActivePopup() ?: return

        val title = popup.title ?: ""
        val message = popup.message ?: ""

        // Queued behind any dialog already showing (see showConfirmDialog)
        showConfirmDialog(title, message, null, true)
    }

    /**
     * Re-derives serviceTime on every login state change and
     * re-initialises TPQRWrapper after logging in.
     */
    override fun onLoginStateChange(state: LoginState) {
        // serviceTime is recomputed on every change. For LoggedIn it is then forced to true, which
        // replaces the recomputed value, and TPQRWrapper is initialised again with a fresh loading
        // indicator.
        super.onLoginStateChange(state)
        viewModel.updateServiceTime()
        if (state is LoginState.LoggedIn) {
            viewModel.serviceTime.setValue(true)
            initTpqrWrapper()
        }
    }

    /**
     * Handle ECS disable check
     * Returns true if ECS is disabled and user should not proceed
     */
    private fun handleEcsDisabled(): Boolean {
        // Used by both the citySaveInfo observer and the action button. Both stop their work when
        // this returns true.
        if (viewModel.isEcsDisabled()) {
            showDisableSettingDialog()
            return true
        }
        return false
    }

    /**
     * Show disable setting dialog with two buttons:
     * - Details: opens the configured link if it is valid
     * - Back: finishes the activity
     */
    private fun showDisableSettingDialog() {
        // When no disable setting exists, no dialog appears, yet handleEcsDisabled still returns
        // true and the action is blocked.
        val disableSetting = viewModel.getDisableEcsSetting() ?: return

        val title = disableSetting.title
        val message = disableSetting.message
        val confirmText = getString(R.string.v3_sjqr_ticket_detail_info)
        val cancelText = getString(R.string.v3_sjqr_button_back)

        // This dialog is shown directly, outside the dialogShowing flag and the pending slot used
        // by showConfirmDialog.
        showDialogWithCallbacks(
            title = title,
            message = message,
            confirmText = confirmText,
            cancelText = cancelText,
            onConfirm = {
                // Open the configured link
                if (DeepLinkHandler.isValidMobileFunction(disableSetting.firstMobileFunction, disableSetting.url, disableSetting.linkType)) {
                    openLink(disableSetting.firstMobileFunction, disableSetting.url, disableSetting.linkType)
                }
            },
            onCancel = {
                // Finish the activity
                finish()
            }
        )
    }

    /**
     * Prevent multiple dialogs from stacking: if a dialog is already showing,
     * this one is queued until the current one is dismissed.
     *
     * @param allowCancel If false, dialog cannot be cancelled
     */
    private fun showConfirmDialog(title: String, message: String, onConfirm: Runnable?, allowCancel: Boolean = true) {
        // Check if dialog is already showing
        if (dialogShowing) {
            // Queue this action to execute after current dialog closes
            pendingDialogAction = Runnable {
                showConfirmDialog(title, message, onConfirm, allowCancel)
            }
            return
        }

        // The flag is set before show(), so a call made during the same frame is queued.
        dialogShowing = true
        val builder: CommonDialog.Builder = CommonDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setConfirmText(getString(R.string.v3_confirm))

        // Set cancelable based on parameter
        builder.setCancelable(allowCancel)
        // The flag is cleared before the pending action runs, so the replayed call shows at once
        // instead of queuing itself again; the slot is then emptied.
        builder.setOnDismissListener(DialogInterface.OnDismissListener { dialog: DialogInterface? ->
            dialogShowing = false
            // Execute pending action if any
            if (pendingDialogAction != null) {
                pendingDialogAction!!.run()
                pendingDialogAction = null
            }
        })
        builder.setOnActionListener { dialog: CommonDialog, action: CommonDialog.ButtonAction? ->
            when (action) {
                // The confirm action runs before dismiss(), and dismiss() then fires the dismiss
                // listener that releases the queue.
                CommonDialog.ButtonAction.Confirm -> {
                    if (onConfirm != null) {
                        onConfirm.run()
                    }
                    dialog.dismiss()
                }
                CommonDialog.ButtonAction.Cancel -> dialog.dismiss()
                else -> dialog.dismiss()
            }
        }
        builder.build().show()
    }

    /**
     * Shows a dialog with confirm and cancel buttons that run the given callbacks.
     */
    private fun showDialogWithCallbacks(
        title: String?, message: String?,
        confirmText: String?, cancelText: String?,
        onConfirm: Runnable, onCancel: Runnable
    ) {
        val builder: CommonDialog.Builder = CommonDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setConfirmText(confirmText)
        builder.setCancelText(cancelText)
        builder.setOnActionListener { dialog: CommonDialog, action: CommonDialog.ButtonAction? ->
            when (action) {
                CommonDialog.ButtonAction.Confirm -> {
                    onConfirm.run()
                    dialog.dismiss()
                }
                CommonDialog.ButtonAction.Cancel -> {
                    onCancel.run()
                    dialog.dismiss()
                }
                else -> dialog.dismiss()
            }
        }
        builder.build().show()
    }

    /**
     * The data reloads each time the screen returns to the front. Later citySaveInfo emissions
     * rerun the ECS check but not the popup or banners.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadZalveLorData()
    }

    companion object {
        /**
         * Extra key for whether the points row (llTabSeven) was visible when payment was opened.
         */
        private const val KEY_SHOW_SCORE = "KEY_SHOW_SCORE"

        // Shows the points row only when the first conversion is enabled
        @JvmStatic
        fun setPointsVisibility(v: LinearLayout, enableConversion: MutableList<Conversion>?) {
            // Only the first conversion is checked; a null or empty list hides the row.
            if (enableConversion.isNullOrEmpty() || !enableConversion.get(0).enable) {
                v.setVisible(false)
                return
            }

            v.setVisible(true)
        }

        // Shows the points earned for the first sellable product
        @JvmStatic
        fun setPointsText(
            v: TextView,
            enableConversion: MutableList<Conversion>?,
            sellableProducts: MutableList<SellableInfo>?,
            highCoverageArea: String?
        ) {
            // The checks run in order: a missing or disabled conversion, a non-positive earnPoint
            // and a missing price each show "--". A non-positive amount shows "0.0" and so avoids
            // dividing by zero.
            val conversion = enableConversion?.firstOrNull()
            if (conversion == null || !conversion.enable) {
                v.text = "--"
                return
            }

            val conversionAmount = conversion.amount
            val clubPoint = conversion.earnPoint

            if (clubPoint <= 0f) {
                v.text = "--"
                return
            }

            val productPrice = sellableProducts?.firstOrNull()?.productPrice
            if (productPrice.isNullOrEmpty()) {
                v.text = "--"
                return
            }

            if (conversionAmount <= 0) {
                v.text = "0.0"
                return
            }

            try {
                val price = productPrice.toDouble()
                // Worked example: price "100", amount 10 and earnPoint 2 give 100 / 10 * 2 = 20.0,
                // which is formatted from the string "20.0". A price that cannot be parsed falls
                // into the catch and shows "--".
                val points = price / conversionAmount * clubPoint
                v.text = NewsFeedUtils.formatNumber(points.toString())

            } catch (e: Exception) {
                v.text = "--"
            }
        }

        // Applies rich text with auto links
        @JvmStatic
        fun setRichText(v: TextView, text: String?) {
            // The text is passed on as given, null included, and AutoLinkText handles links and
            // display.
            AutoLinkText.applyAutoLink(text, v)
        }


        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, V3ZalveLorBuyActivity::class.java)
        }
    }
}
