/*
 * Shows a menu of ticket types and sends each choice to its purchase flow, while filling
 * promotion, alert-banner and ad areas on the same screen. onCreate binds the layout to the view
 * model and menu adapter, wires the alert banner and its observer, sets menu listeners, and
 * registers the activity-result launcher that ZalveLor purchases and HR ticketing use. Alert
 * banners go from LSMyTicketBannerHelper into the view model, and the observer shows them once.
 * Promotions load in a MainScope coroutine that onDestroy cancels. After a granted permission
 * request with code 22, xmlReceive updates OblaLio settings and then continues to callMapViewPage.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import app.binding.checkbox.AutoScrollHelper
import app.binding8.LSTicketPurchaseMenuBinding
import app.deeplink.DeepLinkHandler
import ads.BannerAdManager
import com.google.android.material.tabs.TabLayoutMediator
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioHelper
import com.fenbetec.mtrmobile.OblaLio.controls.OblaLioXmlHandler
import com.fenbetec.mtrmobile.OblaLio.controls.XmlLoadListener
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.HRMobileTicketingManager
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ServiceTimeHelper
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.helper.LSMyTicketBannerHelper
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.AlertBanner
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.LSTicketAlertTopBannerAdapter
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.LSTicketMenuAdapter
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.LSTicketPurchaseMenuPromotionAdapter
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Promotion
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseMenuViewModel
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MobileFunction
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TicketMenu.TicketMenuType
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.ui.zalvelor.V3ZalveLorBuyActivity
import com.fenbetec.mtrmobile.v3.ui.garreVio.view.LSTicketPurchaseActivity
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.V3PaymentResultActivity
import com.fenbetec.mtrmobile.v3.ui.minoLix.V3NextBusBannerBottomSheetDialogFragment
import com.fenbetec.mtrmobile.v3.utils.launchSafely
import com.fenbetec.mtrmobile.v3.utils.setVisible
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import utilV2.AnalyticsTracker
import utilV2.AppLogger

class LSTicketPurchaseMenuActivity : LifeStyleBaseActivity() {
    /**
     * Passed with SECONDARY_SOURCE to the inherited showGoogleCellAd overload as the source labels
     * for the ad request.
     */
    private val MAIN_SOURCE = "Ticket Purchase"
    private val SECONDARY_SOURCE = "Home"

    private lateinit var binding: LSTicketPurchaseMenuBinding
    /**
     * Created in onCreate before setListeners runs; setListeners dereferences it with !!, so it
     * must not be called earlier.
     */
    private var adapter2: LSTicketMenuAdapter? = null
    private var viewModel: LSTicketPurchaseMenuViewModel? = null

    private var alertBannerAdapter: LSTicketAlertTopBannerAdapter? = null
    /**
     * Once set, later emissions of the banner list are ignored, so the banner adapter, auto-scroll
     * helper and tab mediator are set up only for the first non-empty list.
     */
    private var isAlertBannerInitialized = false

    /**
     * Stays null until onCreate registers it; the ZalveLor entry launches through it with ?., so a
     * null launcher makes that tap do nothing.
     */
    private var launcher: ActivityResultLauncher<Intent>? = null
    /**
     * Coroutines in MainScope run on the main thread, which lets getPromotion touch binding views
     * directly.
     */
    private val promotionScope = MainScope()

    private fun callMapViewPage() {
        // With network, hands the result launcher to the HR ticketing manager's settings call;
        // without it, dismisses the loading indicator and shows a no-network dialog whose OK
        // button does nothing.
        if (MtrUtils.isNetworkAvailable(this)) {
            val manager = HRMobileTicketingManager.getManager()
            manager.callLRTicketingSettingAPI(this, launcher)
        } else {
            dismissLoading()
            DialogHelper.DialogBuilder(this)
                .setTitle(getString(R.string.ls_error_msg_no_network))
                .setPositiveButton(getString(R.string.dialog_login_ok)) { _, _ -> }
                .show2()
        }
    }

    // True only when the network is available and HR mobile ticketing is not disabled
    private fun canCallMapViewPage(): Boolean {
        var canCall = false
        if (MtrUtils.isNetworkAvailable(this)) {
            val response = HRMobileTicketingManager.getManager().hrSettingResponse
            if (response != null) {
                canCall = !response.hrmts_function_enabled_disabled
            }
        }
        return canCall
    }

    /**
     * Runs in promotionScope, so a fetch still pending when the activity is destroyed is cancelled
     * by onDestroy.
     */
    private fun getPromotion() {
        promotionScope.launchSafely {
            val tagName = "Ticket_Purchase"
            val promotionList =
                (CmsRepository.fetchPromotionContents(tagName) as List<Promotion>?) ?: emptyList()
            val hasPromotions = promotionList.isNotEmpty()
            // With at least one promotion, a fresh adapter is built and the section shown; with
            // none, the whole promotions block is hidden.
            if (hasPromotions) {
                val promotionAdapter = LSTicketPurchaseMenuPromotionAdapter(this@LSTicketPurchaseMenuActivity)
                promotionAdapter.setPromotions(promotionList)
                binding.llPromotions.setVisible(true)
                binding.rvPromotions.setAdapter(promotionAdapter)
            } else {
                binding.llPromotions.setVisible(false)
            }
        }
    }

    /**
     * Copies the tickets into an ArrayList so they can go into the intent, and finishes this menu
     * so Back from the result page does not return here.
     */
    private fun goToResultPage(result: List<LSTicket>, createTokenExtraMessage: String?) {
        val resultPageIntent = Intent(this, V3PaymentResultActivity::class.java)
        resultPageIntent.putExtra("intent.extra.ticketDetail", ArrayList(result))
        if (createTokenExtraMessage != null) {
            resultPageIntent.putExtra("intent.extra.createTokenExtraMessage", createTokenExtraMessage)
        }
        startActivity(resultPageIntent)
        finish()
    }

    /**
     * Returns to the main menu with FLAG_ACTIVITY_CLEAR_TOP, so if that menu is already in the
     * task the activities above it, this one included, are removed; this method does not call
     * finish itself.
     */
    override fun onLSAppBarCloseButtonPressed() {
        MtrUtils.hideKeyboardActivity(this)
        val homeIntent = Intent(MTRMobileApplication.getInstance().applicationContext, LSMainMenuActivity::class.java)
        homeIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(homeIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ServiceTimeHelper.syncServiceTime(null)
        // The view model must exist before binding, since it is assigned to the layout below along
        // with the menu adapter.
        viewModel = ViewModelProviders.of(this).get(LSTicketPurchaseMenuViewModel::class.java)
        adapter2 = LSTicketMenuAdapter(this)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_ls_ticket_purchase_menu
        )
        binding.viewModel = viewModel
        binding.adapter = adapter2
        // Setting the lifecycle owner lets LiveData in the bound layout update the views.
        binding.lifecycleOwner = this
        viewModel!!.getMenuData(this)

        // Setup alert banner
        setupAlertBanner()

        // Observe ViewModel for ticket purchase banners
        observeTicketPurchaseBanners()

        setListeners()

        // Must be registered during onCreate, before the activity starts; it receives results from
        // the ZalveLor purchase and from the HR ticketing flow that callMapViewPage starts with
        // this launcher.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result: ActivityResult ->
            if (result.data != null && result.data!!.getBooleanExtra("payment_success", false)) {
                val message = result.data!!.getStringExtra("intent.extra.createTokenExtraMessage")
                val goToWallet = result.data!!.getStringExtra("goToWallet")
                val ticketDetails = result.data!!.getParcelableArrayListExtra<LSTicket>("TICKET_DETAILS")
                val goBackHome = result.data!!.getBooleanExtra("GoBackHome", false)

                // A wallet target takes priority: the ticket list opens and this menu closes
                // without showing the result page.
                if (goToWallet != null) {
                    DeepLinkHandler.getInstance().openTicketList(this, goToWallet)
                    finish()
                    return@registerForActivityResult
                }

                // The result page opens only when GoBackHome is false and ticket details came
                // back; for example GoBackHome = true leaves this menu open with nothing further
                // done.
                if (!goBackHome && ticketDetails != null) {
                    goToResultPage(ticketDetails, message)
                }
            } else {
                // A ZalveLor result closes this menu even without payment_success.
                if (result.data != null && result.data!!.getBooleanExtra("ZalveLorPayResult", false)) {
                    finish()
                }
            }
        }

        // Promotions, banners and the ad are started after the launcher is registered; the ad call
        // receives rvPromotions, which getPromotion fills later.
        getPromotion()

        // Load ticket purchase banners
        loadTicketPurchaseBanners()

        showGoogleCellAd(findViewById<ViewGroup>(R.id.cellAdsContainer))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only requests made with code 22 are handled; other codes just go to the superclass.
        if (requestCode == 22) {
            // An empty grantResults array, as on a cancelled request, skips everything; otherwise
            // the first entry and every other entry must be granted.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                var isAllGranted = true
                for (i in grantResults) {
                    if (i != PackageManager.PERMISSION_GRANTED) {
                        isAllGranted = false
                    }
                }
                if (isAllGranted) {
                    // check internet connection
                    if (MtrUtils.isNetworkAvailable(this)) {
                        // The no-network branch of callMapViewPage dismisses this loading
                        // indicator.
                        showLoading(getString(R.string.loading))
                        // traffic status
                        requestTrafficXML()
                    } else {
                        DialogHelper.DialogBuilder(this)
                            .setTitle(getString(R.string.ls_error_msg_no_network))
                            .setPositiveButton(getString(R.string.dialog_login_ok)) { _, _ -> }
                            .show2()
                    }
                }
            }
        }
    }

    /**
     * Applies the received settings in order: display, now type, RYG status, then page config.
     * Success and failure of the page config both continue to callMapViewPage, and success fetches
     * the news list first.
     */
    override fun xmlReceive(configData: OblaLioXmlHandler.OblaLioItems) {
        AppLogger.logDebug("LRTicketMenuActivity", "LRTicketMenuActivity xmlReceive")
        configData.display()
        OblaLioHelper.getInstance().updateNowType(configData)
        OblaLioHelper.getInstance().setRygStatusEnabled(configData)
        OblaLioHelper.getInstance().loadPageConfig(object : XmlLoadListener {
            override fun xmlOnFail() {
                callMapViewPage()
            }

            override fun xmlOnSuccess() {
                OblaLioHelper.getInstance().getNewsList()
                callMapViewPage()
            }
        })
    }

    /**
     * Records the single journey ticket tap in HockeyApp and in two AnalyticsTracker events before
     * the HR flow starts.
     */
    private fun logMTRSJTEvent() {
        val m = HockeyAppLogManager.getInstance()
        m.trackMtrLrsjtClick()
        AnalyticsTracker.trackBuySjqrTicket()
        AnalyticsTracker.trackLocationCapture("sjqr")
    }

    /**
     * Becomes true only when an ad is actually requested, so a call skipped because isShowBigVideo
     * was true can request again on a later call.
     */
    private var isAdLoaded = false

    fun showGoogleCellAd(viewGroup: ViewGroup?) {
        if (isAdLoaded) return
        val emptyAdUnitId: String
        // An intent carrying a "from" extra uses emptyAdUnitA as the empty-slot unit; any other
        // intent uses tpListBanner.
        if (intent != null && intent.hasExtra("from")) {
            emptyAdUnitId = BannerAdManager.emptyAdUnitA!!
        } else {
            emptyAdUnitId = BannerAdManager.tpListBanner!!
        }
        if (!isShowBigVideo) {
            isAdLoaded = true
            // Hands the cell container, the promotions list, the ads container, both source labels
            // and the list cell, empty and video ad units to the inherited overload.
            showGoogleCellAd(viewGroup, binding.rvPromotions
                , findViewById<ViewGroup>(R.id.llAdsContainer),
                MAIN_SOURCE, SECONDARY_SOURCE,
                BannerAdManager.tpListCellAd,
                emptyAdUnitId ,BannerAdManager.tpListVideoCellAd)
        }
    }

    /**
     * Both outcomes write to the view model, with an empty list when there are no banners, so the
     * observer always gets a value.
     */
    private fun loadTicketPurchaseBanners() {
        LSMyTicketBannerHelper.loadTicketPurchaseBanners(object : LSMyTicketBannerHelper.BannerCallback {
            override fun onBannersAvailable(banners: List<AlertBanner>) {
                viewModel?.setTicketPurchaseBanners(banners)
            }

            override fun onNoBanners() {
                viewModel?.setTicketPurchaseBanners(emptyList())
            }
        })
    }

    private fun observeTicketPurchaseBanners() {
        viewModel?.ticketPurchaseBanners?.observe(this) { banners ->
            if (!isAlertBannerInitialized && !banners.isNullOrEmpty()) {
                showAlertBanners(banners)
                isAlertBannerInitialized = true
            }
        }
    }

    /**
     * Child clicks open a deep link when DeepLinkHandler accepts the banner's function, url and
     * link type; otherwise the banner message opens in a bottom sheet.
     */
    private fun setupAlertBanner() {
        alertBannerAdapter = LSTicketAlertTopBannerAdapter()
        binding.alertBanner.adapter = alertBannerAdapter

        alertBannerAdapter?.setOnItemChildClickListener { adapter, _, position ->
            val alertBanner = adapter.getItem(position) as? AlertBanner
            alertBanner?.let {
                val showDeepLink = DeepLinkHandler.isValidMobileFunction(
                    it.mobileFunction,
                    it.url,
                    it.linkType
                )
                if (showDeepLink) {
                    openLink(it.mobileFunction, it.url, it.linkType)
                } else {
                    // A banner without a message opens the sheet with an empty string.
                    showBannerBottomSheet(it.msg ?: "")
                }
            }
        }
    }

    private fun showBannerBottomSheet(message: String) {
        val bottomSheet = V3NextBusBannerBottomSheetDialogFragment()
        val args = Bundle()
        // The sheet reads its text from the "msg" argument.
        args.putString("msg", message)
        bottomSheet.arguments = args
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
    }

    private fun openLink(mobileFunction: MobileFunction?, url: String?, linkType: String?) {
        // A null or empty url opens nothing, whatever the link type.
        if (TextUtils.isEmpty(url)) return
        // Web link types go through a LinkConfig, in-app functions through openFunctionUrl, and
        // any other type, null included, is parsed as a URI deep link.
        if (linkType == "external_browser" || linkType == "in_app_web_view") {
            val config = LinkConfig()
            config.link_type = linkType
            config.url = url
            DeepLinkHandler.getInstance().openLink(this, config)
        } else if (linkType == "in_app_function") {
            DeepLinkHandler.openFunctionUrl(this, mobileFunction, url)
        } else {
            val uri = Uri.parse(url)
            DeepLinkHandler.getInstance().handleDeepLink(this, uri)
        }
    }

    private fun showAlertBanners(alertList: List<AlertBanner>) {
        alertBannerAdapter?.setNewData(alertList.toMutableList())
        binding.bannerContainer.visibility = View.VISIBLE
        // Auto-scroll starts even for a single banner.
        val helper = AutoScrollHelper(binding.alertBanner)
        helper.start()
        // The tab indicator appears only with more than one banner; for example 3 banners attach a
        // mediator with 3 tabs, while 1 banner hides it.
        if (alertList.size > 1) {
            binding.tabLayout.visibility = View.VISIBLE
            // The empty configuration lambda leaves every tab without text or icon, so the tabs
            // work only as page dots.
            val tabLayoutMediator = TabLayoutMediator(
                binding.tabLayout,
                binding.alertBanner,
                true
            ) { _, _ -> }
            tabLayoutMediator.attach()
        } else {
            binding.tabLayout.visibility = View.GONE
        }
    }

    private fun setListeners() {
        // The tapped item's type string is mapped to a TicketMenuType and each case starts its own
        // flow; every case except the HR single journey ticket checks the network first, and that
        // one relies on callMapViewPage.
        adapter2!!.itemBinder.setOnItemClickListener({ view, ticketMenu  ->
                when (TicketMenuType.valueToEnum(ticketMenu.getType())) {
                    TicketMenuType.ZalveLor -> {
                        if(MtrUtils.isNetworkAvailable(view.context)){
                            val zalveLorIntent = Intent(view.context, V3ZalveLorBuyActivity::class.java)
                            // ZalveLor starts through the launcher so its result reaches the
                            // handler above. The other ticket types use startActivity and return
                            // no result here.
                            launcher?.launch(zalveLorIntent)
                        }else{
                            DialogHelper.showNoNetworkDialog(view.context)
                        }
                    }
                    // Logs analytics first, then starts the HR flow, which checks the network
                    // itself.
                    TicketMenuType.HR_Single_Journey_Ticket -> {
                        logMTRSJTEvent()
                        callMapViewPage()
                    }
                    TicketMenuType.Airport_Express -> if (MtrUtils.isNetworkAvailable(view.context)) {
                        val m = HockeyAppLogManager.getInstance()
                        m.trackTicketClick("ClickAELTicket", "TicketPurchase")
                        AnalyticsTracker.trackPageEvent("AELTicketPurchase")
                        val intent = LSTicketPurchaseActivity.createModeIntent(view.context, 1, true)
                        startActivity(intent)
                    } else {
                        // show network error message
                        DialogHelper.showNoNetworkDialog(view.context)
                    }
                    // Monthly pass opens the same purchase activity as Airport_Express but with
                    // mode 0 and no analytics.
                    TicketMenuType.mp_monthly_pass -> {
                        if(MtrUtils.isNetworkAvailable(view.context)){
                            // Monthly Pass
                            val intent = LSTicketPurchaseActivity.createModeIntent(view.context, 0, true)
                            startActivity(intent)
                        }else{
                            DialogHelper.showNoNetworkDialog(view.context)
                        }

                    }
                    // Tourist tickets use createModeMenuIntent with an extra flag rather than
                    // createModeIntent.
                    TicketMenuType.Tourist_Ticket -> if (MtrUtils.isNetworkAvailable(view.context)) {
                        // Tourist Ticket
                        val intent = LSTicketPurchaseActivity.createModeMenuIntent(view.context,
                            2, true, true)
                        startActivity(intent)
                    } else {
                        DialogHelper.showNoNetworkDialog(view.context)
                    }

                    // Types that map to Unknown do nothing when tapped.
                    TicketMenuType.Unknown -> {}
                }
            })
    }

    override fun onDestroy() {
        // Cancels any promotion fetch still running so it cannot update views after the activity
        // is destroyed.
        promotionScope.cancel()
        super.onDestroy()
    }
}
