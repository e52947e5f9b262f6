/*
 * Runs a payment screen for the products passed in the intent. It lists payment methods and saved
 * card tokens, keeps one selection across both lists, and submits the purchase through
 * PaymentFlow. Startup shows a loading overlay until four tasks have reported done, or until a
 * 5-second timeout fires. Those tasks are SDK initialisation, payment-method content, the token
 * list and the last-purchase check. Pressing submit calls the view model's pay, whose ticketResult
 * triggers submitPurchase; a successful payment then queries the sales tickets and hands them to
 * V3ZalveLorPaymentResultActivity. Failures end in warning dialogs that finish the screen, and a
 * token-expired error reopens payment in a web view whose result comes back through
 * resultLauncher.
 */
package com.fenbetec.mtrmobile.v3.ui.zalvelor

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.google.gson.Gson
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.ZalveLorPrePurchaseItem
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.TPQRWrapper
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingContent
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentTokenResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentTokenListResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.tools.UserTracker
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.ui.zalvelor.entity.SavedPayment
import com.fenbetec.mtrmobile.v3.ui.zalvelor.entity.SavedTokenPayment
import com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel.PaymentViewModel
import com.fenbetec.mtrmobile.v3.ui.zalvelor.wight.PaymentCell
import com.fenbetec.mtrmobile.v3.ui.zalvelor.wight.SavePaymentCell
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.LSTicketPurchaseWebViewActivity
import com.fenbetec.mtrmobile.v3.utils.AppUtils
import com.fenbetec.mtrmobile.v3.utils.EventBusManager
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.link.PrePurchaseBaseBinding
import app.deeplink.DeepLinkHandler
import app.deeplink.PaymentFlow
import app.cache2.PayCacheManager
import app.viewmodel4.TicketPaymentViewModel
import app.util.flag.FlagHolder
import ui.dialog.AlertDialogs
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket
import com.fenbetec.mtrmobile.v3.common.dialog.WarnDialogFactory
import com.brabeto.tpqr.model.response.ticket.TPQRMobileSDKProductTicket
import utilV2.AppLogger
import push.FcmHelper

class V3ZalveLorPaymentActivity : BasicActivity<PrePurchaseBaseBinding>() {

    /**
     * Bottom banner modes set by the last-purchase check. Only LAST_PURCHASE_SUCCESS shows the
     * indicator icon and makes the banner clickable.
     */
    enum class BannerState {
        LAST_PURCHASE_SUCCESS,
        OPS_ERROR
    }

    /**
     * Startup steps that must all be marked done before the loading overlay hides. The number of
     * values (four) is the threshold used by completeLoadingTask.
     */
    private enum class LoadingTask {
        TPQR_SDK_INIT, TICKET_CONTENT, DATA_SET_READY, CHECK_LAST_PURCHASE
    }

    // ViewModels
    private lateinit var zalveLorViewModel: PaymentViewModel
    /**
     * Supplies payment-method content, the token list and the method map. It is nullable, yet
     * onTokenListLoaded force-unwraps it, so it must be set before that observer fires.
     */
    private var paymentViewModel: TicketPaymentViewModel? = null

    // State
    private var selectedPaymentCode: String? = null
    /**
     * Together with selectedPaymentCode, these hold the current choice. A plain payment method
     * sets both to an empty string, a saved token fills them from the token, and deselecting
     * clears all three to empty strings.
     */
    private var selectedTokenKey: String? = null
    private var selectedExpiry: String? = null
    private var isResumed = false
    /**
     * Read from the "products" extra. startPaymentFlow force-unwraps it, so submitting with no
     * products throws.
     */
    private var products: List<ZalveLorPrePurchaseItem>? = null
    /**
     * Shared by the web-view flow and by PaymentFlow (through setResultLauncher), so both kinds of
     * result land in the callback registered in onInit.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    // Error code shown when the ticket query returns no tickets or no error code.
    private var defaultErrorCode = "DEF001"

    // Handler for loading timeout management
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The pending 5-second timeout Runnable. It is kept so that it can be cancelled once all tasks
     * finish, before rescheduling in onInit, and in onDestroy.
     */
    private var loadingTimeoutTask: Runnable? = null
    /**
     * True only while the startup overlay is up. Once it is false, completeLoadingTask only logs,
     * so later onResume checks do not touch the overlay.
     */
    private var isLoading = false
    /**
     * A set, so a task reported twice counts once. For example, a second onResume that completes
     * CHECK_LAST_PURCHASE again does not raise the count.
     */
    private val completedTasks = mutableSetOf<LoadingTask>()
    /**
     * Ensures that only the first ticket-content emission schedules the delayed TICKET_CONTENT
     * completion.
     */
    private var ticketDelayPosted = false

    // --- Setup ---

    override fun getContentLayoutId(): Int = R.layout.v3_activity_city_saver_payment

    /**
     * Left empty because both view models are built in onInit, where the binding is available to
     * attach them.
     */
    override fun initViewModel() {
        // ViewModels are created in onInit
    }

    /**
     * Order matters here. The view models must exist before readIntentExtras and the observers use
     * them, and the loading state is reset and the timeout scheduled before any async task can
     * report completion.
     */
    override fun onInit(binding: PrePurchaseBaseBinding) {
        // Initialize ViewModels
        zalveLorViewModel = ViewModelProvider(this).get<PaymentViewModel>(PaymentViewModel::class.java).also {
            // Host behaviour events from PaymentViewModel are delivered while this lifecycle owner
            // is active.
            it.addEventListener(lifecycleOwner, hostBehaviorEventListener)
        }

        paymentViewModel = ViewModelProviders.of(this).get(TicketPaymentViewModel::class.java)

        // Bind ViewModel to XML layout
        binding.setViewModel(zalveLorViewModel)
        // Lets data-binding expressions observe LiveData in zalveLorViewModel and update the
        // layout automatically.
        binding.lifecycleOwner = this

        // Clear completed tasks and reset state when starting initialization
        completedTasks.clear()
        // Clears any state left from an earlier init, so a fresh run must see all four tasks
        // again.
        isLoading = false
        ticketDelayPosted = false

        // Removes an older timeout so that two timeouts cannot race against one loading run.
        loadingTimeoutTask?.let { mainHandler.removeCallbacks(it) }

        // Show loading at the start of initialization
        zalveLorViewModel.showLoading()
        isLoading = true
        // Posts onLoadingTimeout 5000 ms from now as a fallback in case some task never reports.
        scheduleLoadingTimeout()

        // readIntentExtras fills products and the purchase item, and initTpqrSdk then starts
        // asynchronously. Its callback completes TPQR_SDK_INIT on the UI thread.
        readIntentExtras()
        initTpqrSdk()
        bindClickListeners()
        observeViewModel()

        // Handles results of screens launched through this launcher. The loading overlay is hidden
        // first. Then 10001 gives a failure dialog, 10002 a timeout dialog, and otherwise a
        // "payment_success" extra triggers the ticket query. Any other result just leaves the
        // screen as it is.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            hideLoading()
            // Handle custom result codes
            if (result.resultCode == 10001) {
                // Custom error code for transaction failure - show dialog
                var errorMessage = getString(R.string.error_dialog_message_transaction_fail)
                val data = result.data
                if (data != null) {
                    val extractedMessage =
                        data.getStringExtra("RESULT_TRANSACTION_ERROR_MSG")
                    // An extra error message replaces the default failure text only when it is
                    // non-empty. A null or empty extra keeps the string resource.
                    if (extractedMessage != null && !extractedMessage.isEmpty()) {
                        errorMessage = extractedMessage
                    }
                }
                // Closing the dialog finishes the activity, so a failed transaction always leaves
                // this screen.
                AlertDialogs.showWarnDialog(
                    this@V3ZalveLorPaymentActivity,
                    getString(R.string.error_dialog_title_transaction_fail),
                    errorMessage
                ) { finish() }
            } else if (result.resultCode == 10002) {
                // Custom error code for transaction timeout - show dialog
                AlertDialogs.showWarnDialog(
                    this@V3ZalveLorPaymentActivity,
                    getString(R.string.error_dialog_title_transaction_timeout),
                    getString(R.string.error_dialog_message_transaction_timeout)
                ) { finish() }
            } else if (result.data != null && result.data!!.getBooleanExtra(
                    "payment_success", false
                )
            ) {
                // The order reference and token message are optional extras. Only the token
                // message is passed on, to the result screen.
                val orderRefId =
                    result.data!!.getStringExtra("intent.extra.orderRefId")
                val createTokenExtraMessage =
                    result.data!!.getStringExtra("intent.extra.createTokenExtraMessage")
                if (orderRefId != null) {
                    AppLogger.logErrorMessage(
                        "V3CitySaverPaymentActivity",
                        "orderRefId = " + orderRefId + " createTokenExtraMessage =   " + createTokenExtraMessage + " viewModel.salesId.value?.second = " + zalveLorViewModel.ticketResult.value?.second
                    )
                }
                // The ticket query needs the sales id held in ticketResult.second. If pay has not
                // produced one, a success result does nothing further.
                if (!TextUtils.isEmpty(zalveLorViewModel.ticketResult.value?.second)) {
                    queryProductSalesTickets2(
                        zalveLorViewModel.ticketResult.value?.second!!,
                        createTokenExtraMessage
                    )
                }
            }
        }
    }

    private fun observeViewModel() {
        // Each emission of payment-method content rebuilds the method list. The cast assumes the
        // LiveData holds HRMobileTicketingContent.
        paymentViewModel?.ticketContent?.observe(lifecycleOwner) { lrMobileTicketingContent ->
            populatePaymentMethods(lrMobileTicketingContent as HRMobileTicketingContent)
        }

        // The payment summary state reports whether the token list loaded. Both true and false
        // lead to renderSavedPayments, and false passes a null token list.
        paymentViewModel?.paymentSummaryState?.observe(lifecycleOwner) { success ->
            onTokenListLoaded(success as Boolean)
        }

        // ticketResult is filled by zalveLorViewModel.pay after submit. Its first element selects
        // the branch in onSessionResult.
        zalveLorViewModel.ticketResult.observe(lifecycleOwner) { result ->
            onSessionResult(result)
        }
    }

    // --- Payment Methods ---

    private fun populatePaymentMethods(lhContent: HRMobileTicketingContent) {
        // Keep City Saver methods (isSupportZalveLor), excluding APPLEPAY
        val paymentMethods = lhContent.payment_method
            .filter { it.isSupportZalveLor() && it.payment_method_code != "APPLEPAY" }
        // renderPaymentMethods checks support and a non-empty code again, so a method with an
        // empty code is dropped even after this filter.
        renderPaymentMethods(paymentMethods)
        // Mark ticket content as loaded after a short delay
        if (!ticketDelayPosted && isLoading) {
            // The flag is set before posting, so a second content emission cannot post a second
            // completion. The 500 ms delay counts toward the 5-second timeout.
            ticketDelayPosted = true
            mainHandler.postDelayed({ completeLoadingTask(LoadingTask.TICKET_CONTENT) }, 500)
        }
    }

    private fun renderPaymentMethods(methods: List<HRMobileTicketingContent.PaymentMethod>?) {
        // Logs the full method list as JSON under the "===" tag.
        AppLogger.logErrorMessage("===", Gson().toJson(methods))
        methods?.let { list ->
            binding.disclaimerLayout.removeAllViews()
            // Collects the same SavedPayment objects that back the cells, so that the view model
            // list and the cells refer to one selection flag per method.
            val paymentOptions = mutableListOf<SavedPayment>()

            for (method in list) {
                // Every added cell starts unselected (the first SavedPayment argument is false).
                // Its tag is the method code, which the click listener uses to tell cells apart.
                if (method.isSupportZalveLor() && !TextUtils.isEmpty(method.payment_method_code)) {
                    val savedPayment = SavedPayment(false, method)
                    paymentOptions.add(savedPayment)
                    val paymentCell = PaymentCell(this)
                    paymentCell.setUpPayment(savedPayment)
                    paymentCell.setOnClickListener(cellClickListener)
                    paymentCell.tag = method.payment_method_code
                    binding.disclaimerLayout.addView(paymentCell)
                }
            }
            // Passes a new ArrayList copy of the references, and a null methods list leaves both
            // the views and the view model untouched.
            zalveLorViewModel.saveCardPayments(ArrayList(paymentOptions))
        }
    }

    private fun renderSavedPayments(
        tokens: List<LSOPSPaymentTokenResponse>?,
        methodMap: HashMap<String, HRMobileTicketingContent.PaymentMethod>?
    ) {
        // A null token list leaves the existing views in place but still replaces the view model
        // list with an empty one at the end.
        val savedTokenPayments = mutableListOf<SavedTokenPayment>()
        if (tokens != null) {
            binding.normalPaymentSection.removeAllViews()
            savedTokenPayments.clear()
            var i = 0
            // index walks every token, while i counts only tokens whose card type matches a
            // supported method with a code. Unmatched tokens produce no cell.
            for (index in tokens.indices) {
                val tokenResponse = tokens[index]
                // Match the token's card type in the map
                val matchedMethod = methodMap?.get(mapCardType(tokenResponse.cardType))
                // The lookup key is the mapped card type, so a "MASTERCARD" token is looked up
                // under "Master".
                if (matchedMethod != null && matchedMethod.isSupportZalveLor() && !TextUtils.isEmpty(
                        matchedMethod.payment_method_code
                    )
                ) {
                    // i becomes 1 for the first matched token. That token is created preselected
                    // and drives the initial selection fields below.
                    i++
                    val savePaymentCell = SavePaymentCell(this)
                    // Format token as XXXX-xxxx-xxxx-YYYY (first 4 + last 4)
                    val prefix = tokenResponse.tokenKey.substring(0, 4)
                    val suffix =
                        tokenResponse.tokenKey.substring(tokenResponse.tokenKey.length - 4)
                    // This needs a tokenKey of at least four characters, or substring throws. For
                    // example, "1234567890123456" becomes "1234-xxxx-xxxx-3456".
                    val displayToken = String.format("%s-xxxx-xxxx-%s", prefix, suffix)
                    // The first argument, i == 1, marks only the first matched token as selected.
                    val tokenPayment = SavedTokenPayment(
                        i == 1,
                        matchedMethod.payment_method_icon.url,
                        matchedMethod.payment_method_code,
                        displayToken,
                        tokenResponse.tokenKey,
                        tokenResponse.cardType,
                        tokenResponse.expiry
                    )
                    savedTokenPayments.add(tokenPayment)
                    savePaymentCell.setUpPayment(tokenPayment)
                    savePaymentCell.tag = tokenPayment.tokenKey
                    savePaymentCell.setOnClickListener(cellClickListener)
                    // The flag is true only for the cell made from the last token in the raw list.
                    // If that token did not match a method, no cell gets it.
                    savePaymentCell.applyDisabledStyle(index == tokens.lastIndex)
                    binding.normalPaymentSection.addView(savePaymentCell)
                    // The first matched token is always visible and becomes the current selection.
                    // The submit button can then pay with it without the user clicking anything.
                    if (i == 1) {
                        ViewExtensions.setVisible(savePaymentCell, true)
                        selectedPaymentCode = tokenPayment.payment_method_code
                        selectedTokenKey = tokenPayment.tokenKey
                        selectedExpiry = tokenPayment.expiry
                    } else {
                        // Respect current banner visibility state
                        val isVisible = zalveLorViewModel.bannerVisible.value
                        if (isVisible != null) {
                            ViewExtensions.setVisible(savePaymentCell, isVisible)
                        }
                    }
                }
            }
        }
        // Stores the rendered tokens, which are later used by the token click handling and
        // clearSavedTokenSelection.
        zalveLorViewModel.saveTokenPayments(ArrayList(savedTokenPayments))
    }

    /**
     * Converts the token list's card type to the key used in the payment method map. Only
     * "MASTERCARD" is renamed; every other type is passed through unchanged.
     */
    private fun mapCardType(type: String): String {
        if (type == "MASTERCARD") {
            return "Master"
        }
        return type
    }

    private fun startPaymentFlow() {
        // The view model runs the session step and then publishes to ticketResult, which is
        // observed in observeViewModel and leads to onSessionResult.
        zalveLorViewModel.pay(this, products!!)
    }

    // --- Last Purchase Check ---

    private fun isWeChatInstalled(): Boolean {
        // A launch intent exists only if an app with that package is installed. Without one, an
        // info dialog with an empty title is shown and the submit click stops.
        val launchIntent = packageManager.getLaunchIntentForPackage("com.tencent.mm")
        if (launchIntent != null) {
            return true
        } else {
            WarnDialogFactory.showInfoDialog(
                this,
                "",
                getString(R.string.ls_ticket_purchase_wechat_not_installed_msg)
            )
            return false
        }
    }

    /**
     * Runs on every onResume. The first branch that applies decides the banner and completes
     * CHECK_LAST_PURCHASE, which only affects the overlay during startup.
     */
    private fun checkLastPurchase() {
        // With no stored session there is nothing to report, so the task completes at once.
        if (!PayCacheManager.getInstance().hasLastPurchaseSession()) {
            completeLoadingTask(LoadingTask.CHECK_LAST_PURCHASE)
            return
        }

        // An expired session is cleared from the cache before completing, so it is not checked
        // again.
        if (PayCacheManager.getInstance().isLastPurchaseExpired()) {
            PayCacheManager.getInstance().clearLastPurchase()
            completeLoadingTask(LoadingTask.CHECK_LAST_PURCHASE)
            return
        }

        // A stored session that is no longer pending is shown as the success banner without any
        // network call.
        if (!PayCacheManager.getInstance().isLastPurchasePending()) {
            showBannerState(BannerState.LAST_PURCHASE_SUCCESS)
            completeLoadingTask(LoadingTask.CHECK_LAST_PURCHASE)
            return
        }

        // A pending session is resolved asynchronously. Only the three callbacks below complete
        // the task or change the UI.
        PaymentFlow.getInstance()
            .checkPendingOrder(this, object : PaymentFlow.TicketCallback {
                override fun onTicketsReady(tickets: List<*>) {
                }

                override fun onTicketFailed(errorMessage: String) {
                }

                // The purchase is marked as called in the cache before the success banner is
                // shown.
                override fun onSalesTicketsReady(tickets: ArrayList<LSTicket>) {
                    completeLoadingTask(LoadingTask.CHECK_LAST_PURCHASE)
                    PayCacheManager.getInstance().markPurchaseCalled()
                    showBannerState(BannerState.LAST_PURCHASE_SUCCESS)
                }

                // The failure message is built by formatting the error code into the string
                // resource, and the dialog's close button finishes the screen.
                override fun onTicketQueryFailed(errorMessage: String, errorCode: String) {
                    completeLoadingTask(LoadingTask.CHECK_LAST_PURCHASE)
                    val errorMsg = String.format(
                        getString(R.string.error_dialog_message_transaction_fail_3),
                        errorCode
                    )
                    AlertDialogs.showWarnDialog(
                        this@V3ZalveLorPaymentActivity,
                        errorMsg,
                        "",
                    ) { finish() }
                }

                override fun onPaymentFailed(errorMessage: String, errorCode: String) {
                    completeLoadingTask(LoadingTask.CHECK_LAST_PURCHASE)
                    // An empty message shows the OPS error banner and keeps the user on the
                    // screen. A non-empty message instead shows a dialog that finishes it.
                    if (errorMessage.isEmpty()) {
                        showBannerState(BannerState.OPS_ERROR)
                    } else {
                        AlertDialogs.showWarnDialog(
                            this@V3ZalveLorPaymentActivity, errorMessage,
                            "",
                        ) { finish() }
                    }
                }
            })
    }

    // --- Payment Listener ---

    private fun submitPurchase(
        tokenId: String?,
        paymentCode: String,
        orderRefId: String,
        listener: PaymentFlow.PaymentListener
    ) {
        // Hands over this screen's launcher, so that pages opened by PaymentFlow return their
        // result to the onInit callback.
        PaymentFlow.getInstance().setResultLauncher(resultLauncher)
        // Submits the products with the chosen method code, an optional token, the order reference
        // and the fixed channel string "eZalveLor". The outcome arrives on the listener.
        PaymentFlow.getInstance().submitSoPrePurchase(
            this,
            products,
            paymentCode,
            tokenId,
            "eZalveLor",
            orderRefId,
            listener
        )
    }

    /**
     * Fetches the tickets for a sales id. The pay key is cleared from the cache on every outcome
     * before the UI reacts.
     */
    private fun queryProductSalesTickets2(salesId: String, createTokenExtraMessage: String?) {
        TPQRWrapper.getInstance().queryProductSalesTickets(
            salesId,
            object : TPQRWrapper.TPQRWrapperCallback<List<TPQRMobileSDKProductTicket>> {
                override fun onResult(result: List<TPQRMobileSDKProductTicket>?) {
                    handleTickets(result)
                }

                override fun onFailed(tpqrError: TPQRWrapper.TPQRError?) {
                    PayCacheManager.getInstance().clearPayKey()
                    // A failure without an error code falls back to defaultErrorCode in the
                    // failure dialog.
                    val errorCode = tpqrError?.errorCode ?: defaultErrorCode
                    showTransactionError(errorCode)
                }

                private fun handleTickets(ticketResultList: List<TPQRMobileSDKProductTicket>?) {
                    PayCacheManager.getInstance().clearPayKey()
                    // Only a null list counts as failure here. A non-null list, including an empty
                    // one, is packed and sent to the result screen.
                    if (ticketResultList != null) {
                        // The callback may run off the main thread, so intent building, the event
                        // post and the navigation are done on the UI thread.
                        runOnUiThread {
                            val intent = Intent(
                                this@V3ZalveLorPaymentActivity,
                                V3ZalveLorPaymentResultActivity::class.java
                            )
                            val packed = TPQRWrapper.getInstance()
                                .packSalesTicketData(ticketResultList)
                            AppLogger.logErrorMessage(
                                "V3CitySaverPaymentActivity",
                                "queryProductSalesTickets" + Gson().toJson(packed)
                            )
                            intent.putExtra("intent.extra.ticketDetail", packed)
                            if (createTokenExtraMessage != null) {
                                intent.putExtra(
                                    "intent.extra.createTokenExtraMessage",
                                    createTokenExtraMessage
                                )
                            }
                            // Posts a FlagHolder flagged true on the event bus before opening the
                            // result screen and finishing this one.
                            val event = FlagHolder()
                            event.setFlag(true)
                            EventBusManager.getInstance().post(event)
                            startActivity(intent)
                            finish()
                        }
                    } else {
                        // A null ticket list shows the failure dialog with defaultErrorCode.
                        showTransactionError(defaultErrorCode)
                    }
                }
            }
        )
    }

    // --- Read Intent Extras ---

    private fun readIntentExtras() {
        // A null result is allowed here, but submitting later requires products to be non-null.
        products = intent.getParcelableArrayListExtra("products")
        // The "KEY_SHOW_SCORE" extra defaults to true when absent and sets whether the view
        // model's button is enabled.
        zalveLorViewModel.setButtonEnabled(
            intent.getBooleanExtra("KEY_SHOW_SCORE", true)
        )

        AppLogger.logErrorMessage(
            "V3CitySaverPaymentActivity",
            "viewModel.salesId.value?.second = " + zalveLorViewModel.ticketResult.value?.second
        )

        // Only the first product becomes the purchase item. The cast relies on
        // getParcelableArrayListExtra returning an ArrayList.
        if (products != null && products!!.isNotEmpty()) {
            zalveLorViewModel.getPurchaseItem().setValue((products as ArrayList<ZalveLorPrePurchaseItem>)[0])
        }
    }

    // --- TPQR SDK ---

    private fun initTpqrSdk() {
        // Initialises the SDK with the session's third-party number, device id, push token and
        // access and refresh tokens. The outcome arrives on the callback.
        TPQRWrapper.getInstance().initialize(
            this,
            LsSessionManager.getThirdPartyNo(),
            MtrUtils.resolveDeviceId(this),
            FcmHelper.getPushToken(),
            AuthSession.getInstance().accessToken,
            AuthSession.getInstance().refreshToken,
            object : TPQRWrapper.TPQRWrapperInitializedCallback {
                // The task completes whether initialisation succeeded or failed. The boolean
                // result is only published to the view model's loading state.
                override fun onInitialized(result: Boolean) {
                    AppLogger.logErrorMessage("TPQRWrapper initialize", "result = " + result)
                    runOnUiThread {
                        zalveLorViewModel.getLoadingState().setValue(result)
                        completeLoadingTask(LoadingTask.TPQR_SDK_INIT)
                    }
                }
            }
        )
    }

    // --- Octopus ---

    private fun isOctopusInstalled(context: Context): Boolean {
        // If the app is missing, the store page is opened and the submit click stops without
        // paying.
        if (AppUtils.isAppInstalled(context, "com.brabeto.nfc_reader")) {
            return true
        }
        openOctopusStore(context)
        return false
    }

    private fun openOctopusStore(context: Context) {
        AppUtils.openUrl(
            context,
            "https://play.google.com/store/apps/details?id=com.brabeto.nfc_reader"
        )
    }

    // --- Tracking ---

    private fun trackCheckout() {
        // Nothing is tracked until a method is selected, and the tracked value is the provider
        // name for the selected code.
        if (TextUtils.isEmpty(this.selectedPaymentCode)) {
            return
        }
        val name = PaymentFlow.getProviderName(this.selectedPaymentCode)
        // A one-entry map, "paymentmethod" to the provider name, is sent with the checkout event.
        val params = HashMap<String, String>(1)
        params["paymentmethod"] = name
        UserTracker.getInstance().logEvent("MTRHRSJT_Checkout", params)
    }

    // --- Helper Methods ---

    private fun completeLoadingTask(task: LoadingTask) {
        // Synchronized with onLoadingTimeout, so that a completion and the timeout cannot both
        // change isLoading and completedTasks at the same moment.
        synchronized(this) {
            // Only track tasks if initial loading is still shown
            if (!isLoading) {
                AppLogger.logErrorMessage(
                    "V3CitySaverPaymentActivity",
                    "Task completed: $task. isInitialLoadingShown: $isLoading"
                )
                return
            }

            // For example, with TPQR_SDK_INIT, TICKET_CONTENT and DATA_SET_READY done the count is
            // 3/4. Adding CHECK_LAST_PURCHASE makes it 4/4, and the overlay hides.
            completedTasks.add(task)
            val tasksList = completedTasks.joinToString(", ") { it.name }
            AppLogger.logErrorMessage(
                "V3CitySaverPaymentActivity",
                "Task completed: $task. Completed: ${completedTasks.size}/${LoadingTask.values().size}. Completed tasks: [$tasksList]"
            )

            // Check if all tasks are completed
            if (completedTasks.size >= LoadingTask.values().size) {
                // Cancel timeout task
                loadingTimeoutTask?.let { mainHandler.removeCallbacks(it) }
                // Dropping the reference after removal lets onDestroy find nothing to cancel.
                loadingTimeoutTask = null

                // Hide loading once all tasks complete
                isLoading = false
                zalveLorViewModel.hideLoading()
                val allTasks = completedTasks.joinToString(", ") { it.name }
                AppLogger.logErrorMessage(
                    "V3CitySaverPaymentActivity",
                    "All initialization tasks completed. Hiding loading. Completed tasks: [$allTasks]"
                )
            }
        }
    }

    private fun onLoadingTimeout() {
        synchronized(this) {
            // If every task finished first, isLoading is already false and the timeout does
            // nothing. Otherwise the overlay is forced off, and later task completions only log.
            if (isLoading) {
                val completedTasksList = completedTasks.joinToString(", ") { it.name }
                val allTasksList = LoadingTask.values().joinToString(", ") { it.name }
                AppLogger.logErrorMessage(
                    "V3CitySaverPaymentActivity",
                    "Loading timeout (5s). Force hiding loading. Completed tasks: ${completedTasks.size}/${LoadingTask.values().size}. Completed: [$completedTasksList]. All tasks: [$allTasksList]"
                )
                isLoading = false
                zalveLorViewModel.hideLoading()
            }
        }
    }

    private fun onTokenListLoaded(success: Boolean) {
        // A failed load yields null tokens. renderSavedPayments then keeps the current cells but
        // empties the view model's token list.
        val response = if (success) {
            (paymentViewModel?.paymentTokens?.value as LSOPSPaymentTokenListResponse?)?.list
        } else null
        // The cast assumes the method map LiveData holds a HashMap keyed by the mapped card type.
        renderSavedPayments(response, paymentViewModel!!.paymentMethodMap.value as HashMap<String, HRMobileTicketingContent.PaymentMethod>?)
        // DATA_SET_READY is only reported during startup loading. Later token reloads just
        // re-render.
        if (isLoading) {
            completeLoadingTask(LoadingTask.DATA_SET_READY)
        }
    }

    private fun onSessionResult(result: Pair<String, String?>) {
        // The first element is matched by substring. A "success" result takes precedence over one
        // containing "error", and any other value only hides the loading.
        if (result.first.contains("success")) {
            // selectedPaymentCode must be non-null here (submit already checked it is not empty).
            // The second element is used as the order reference and must be non-null.
            submitPurchase(
                this.selectedTokenKey,
                this.selectedPaymentCode!!,
                result.second!!,
                object : PaymentFlow.PaymentListener {
                    override fun onSuccess(orderRefId: String) {
                        hideLoading()
                        AppLogger.logErrorMessage(
                            "V3CitySaverPaymentActivity",
                            "orderRefId = $orderRefId"
                        )
                        AppLogger.logErrorMessage(
                            "V3CitySaverPaymentActivity",
                            "viewModel.salesId.value?.second = " + result.second
                        )
                        // The same second element of the session result is used as the sales id
                        // for the ticket query, with an empty token message.
                        queryProductSalesTickets2(result.second!!, "")
                    }

                    override fun onFailed(errorCode: String, errorMessage: String) {
                        hideLoading()
                        // These three codes are treated as a timeout and shown with the timeout
                        // dialog, which finishes the screen.
                        if (errorCode == "ERR_OP_006"
                            || errorCode == "SUC_OP_002"
                            || errorCode == "ERR_OP_001"
                        ) {
                            val title = getString(R.string.error_dialog_title_transaction_timeout)
                            val msg = getString(R.string.error_dialog_message_transaction_timeout)
                            AlertDialogs.showWarnDialog(
                                this@V3ZalveLorPaymentActivity,
                                title,
                                msg
                            ) { finish() }
                        } else {
                            // A cancelled payment only hides the loading, so the user stays on the
                            // screen and can choose again. Every other code shows the failure
                            // dialog.
                            if (errorCode != "CANCEL_PAYMENT") {
                                val title =
                                    getString(R.string.error_dialog_title_transaction_fail)
                                val msg =
                                    getString(R.string.error_dialog_message_transaction_fail)
                                AlertDialogs.showWarnDialog(
                                    this@V3ZalveLorPaymentActivity,
                                    title,
                                    msg
                                ) { finish() }
                            }
                        }
                    }

                    // A token-expired error first shows a warning. Closing it opens the payment
                    // web view with the current token key and expiry, so the token can be renewed.
                    override fun onError(orderReferenceId: String, url: String) {
                        hideLoading()
                        val title =
                            getString(R.string.error_dialog_title_payment_token_expired)
                        val msg =
                            getString(R.string.error_dialog_message_payment_token_expired)
                        AlertDialogs.showWarnDialog(
                            this@V3ZalveLorPaymentActivity,
                            title,
                            msg
                        ) {
                            openPaymentWebView(orderReferenceId, url, selectedTokenKey, selectedExpiry)
                        }
                    }
                })
        } else if (result.first.contains("error")) {
            // An error result with a null message only hides the loading. A message is shown in a
            // failure dialog that finishes the screen.
            hideLoading()
            val errorMessage = result.second
            errorMessage?.let {
                val errorTitle =
                    getString(R.string.error_dialog_title_transaction_fail)
                AlertDialogs.showWarnDialog(
                    this@V3ZalveLorPaymentActivity,
                    errorTitle,
                    it
                ) { finish() }
            }
        } else {
            // Any result that is neither success nor error simply ends the loading state.
            hideLoading()
        }
    }

    private fun updateBanner(state: BannerState) {
        binding.bottomBannerSection.visibility = View.VISIBLE
        val message: String = when (state) {
            // The banner is made visible first. Each state then chooses its message, icon
            // visibility and click behaviour.
            BannerState.LAST_PURCHASE_SUCCESS -> {
                getString(R.string.city_saver_payment_banner_last_purchase_success)
            }

            BannerState.OPS_ERROR -> {
                getString(R.string.city_saver_payment_banner_ops_error)
            }
        }
        binding.tvBannerMessage.text = message

        // Hide the indicator icon for OPS errors
        binding.leftIconView.visibility = when (state) {
            // The indicator icon shows only for the success state.
            BannerState.LAST_PURCHASE_SUCCESS -> View.VISIBLE
            BannerState.OPS_ERROR -> View.GONE
        }

        // The click handler is replaced on each update. Only the success state opens the ticket
        // list, posts the FlagHolder event and finishes the screen; the OPS error banner ignores
        // clicks.
        binding.bottomBannerSection.setOnClickListener {
            if (state == BannerState.LAST_PURCHASE_SUCCESS) {
                DeepLinkHandler.getInstance().openTicketListForPurchase(this, null)
                val event = FlagHolder()
                event.setFlag(true)
                EventBusManager.getInstance().post(event)
                finish()
            }
        }
    }

    /**
     * Called from PaymentFlow callbacks that may not be on the main thread, so the view update is
     * posted to the UI thread.
     */
    private fun showBannerState(state: BannerState) {
        runOnUiThread {
            updateBanner(state)
        }
    }

    private fun showTransactionError(errorCode: String) {
        runOnUiThread {
            var message = getString(R.string.error_dialog_message_transaction_fail_2)
            // The error code is formatted into the failure message resource. For example, a
            // missing code gives a message built with defaultErrorCode.
            message = String.format(message, errorCode)
            val title = getString(R.string.error_dialog_title_transaction_fail)
            showErrorDialog(title, message, DialogInterface.OnClickListener { _, _ -> finish() })
        }
    }

    /**
     * Every call shows a warning dialog whose close button finishes the activity.
     */
    private fun showErrorDialog(title: String, message: String, onClick: DialogInterface.OnClickListener?) {
        AlertDialogs.showWarnDialog(this, title, message) { finish() }
    }

    // --- Cell Click Listener ---

    private val cellClickListener = View.OnClickListener { v ->
        if (v is PaymentCell) {
            // PaymentCell clicks toggle a plain method. Turning one on clears every saved-token
            // cell and flag, so only one choice is active across both lists.
            val paymentCell = v as PaymentCell
            if (paymentCell.savedPayment != null) {
                // The new state is the inverse of the clicked cell's current flag, so a second
                // click on a selected cell deselects it.
                val newState = !paymentCell.savedPayment!!.wasSelected

                // If we are turning THIS cell ON, clear ALL the other cells
                if (newState) {
                    deselectSavePaymentCells()
                    clearSavedTokenSelection()
                    // Now set THIS one as the only selected
                    paymentCell.savedPayment!!.payment.payment_method_code.also { selectedPaymentCode = it }
                    // A plain method carries no token, so the token key and expiry are emptied.
                    // submitPurchase then receives an empty token id.
                    selectedTokenKey = ""
                    selectedExpiry = ""
                } else {
                    // If we are turning THIS cell OFF, just clear all selection
                    selectedPaymentCode = ""
                    selectedTokenKey = ""
                    selectedExpiry = ""
                }

                // Now, update all other cells to match
                val savedPayments =
                    zalveLorViewModel.savedPayments.value
                for (i in 0 until binding.disclaimerLayout.childCount) {
                    val childView =
                        binding.disclaimerLayout.getChildAt(i)
                    if (childView is PaymentCell) {
                        val cell = childView
                        // Cells are compared by method code, so any cell sharing the clicked
                        // cell's code takes the new state as well.
                        if (cell.savedPayment?.payment?.payment_method_code != paymentCell.savedPayment!!.payment.payment_method_code) {
                            if (newState) {
                                // This is not the clicked cell, so turn it OFF
                                cell.setSelect(false)
                            }
                            // If (!newState) and this is not the clicked cell,
                            // do nothing, as we already cleared everything.
                        } else {
                            // This IS the clicked cell, so set it to the new
                            // state
                            cell.setSelect(newState)
                        }
                    }
                }

                // Update the ViewModel list
                if (savedPayments != null) {
                    // The same rule is applied to the view model list, which keeps its flags in
                    // step with the cells.
                    for (i in savedPayments.indices) {
                        if (savedPayments[i].payment.payment_method_code != paymentCell.savedPayment!!.payment.payment_method_code) {
                            if (newState) {
                                // Not the clicked one, so turn it OFF
                                savedPayments[i].wasSelected = false
                            }
                        } else {
                            // This IS the clicked one, set to new state
                            savedPayments[i].wasSelected = newState
                        }
                    }
                }
            }
        } else if (v is SavePaymentCell) {
            // SavePaymentCell clicks toggle a saved token. Turning one on clears every
            // plain-method cell and flag, and copies the token's code, key and expiry into the
            // selection.
            val savePaymentCell = v as SavePaymentCell
            if (savePaymentCell.savedPayment != null) {
                // The new state is the inverse of the token cell's current flag.
                val newState = !savePaymentCell.savedPayment!!.wasSelected

                // If we are turning THIS cell ON, clear ALL the other cells
                if (newState) {
                    // Clears the other list in both places: the cell views and the view model
                    // flags.
                    deselectPaymentCells()
                    clearSavedPaymentSelection()
                    // Now set THIS one as the only selected
                    selectedPaymentCode = savePaymentCell.savedPayment!!.payment_method_code
                    selectedTokenKey = savePaymentCell.savedPayment!!.tokenKey
                    selectedExpiry = savePaymentCell.savedPayment!!.expiry
                } else {
                    // If we are turning THIS cell OFF, just clear all selection
                    selectedPaymentCode = ""
                    selectedTokenKey = ""
                    selectedExpiry = ""
                }

                // Now, update all other cells to match
                val savedTokenPayments =
                    zalveLorViewModel.savedTokenPayments.value
                for (i in 0 until binding.normalPaymentSection.childCount) {
                    val childView =
                        binding.normalPaymentSection.getChildAt(i)
                    if (childView is SavePaymentCell) {
                        val cell = childView
                        // Token cells are compared by tokenKey, so a repeated key would toggle all
                        // matching cells together.
                        if (cell.savedPayment?.tokenKey != savePaymentCell.savedPayment!!.tokenKey) {
                            if (newState) {
                                // This is not the clicked cell, so turn it OFF
                                cell.setSelect(false)
                            }
                            // If (!newState) and this is not the clicked cell,
                            // do nothing, as we already cleared everything.
                        } else {
                            // This IS the clicked cell, so set it to the new
                            // state
                            cell.setSelect(newState)
                        }
                    }
                }

                // Update the ViewModel list
                if (savedTokenPayments != null) {
                    for (i in savedTokenPayments.indices) {
                        if (savedTokenPayments[i].tokenKey != savePaymentCell.savedPayment!!.tokenKey) {
                            if (newState) {
                                // Not the clicked one, so turn it OFF
                                savedTokenPayments[i].wasSelected = false
                            }
                        } else {
                            // This IS the clicked one, set to new state
                            savedTokenPayments[i].wasSelected = newState
                        }
                    }
                }
            }
        }
        // Reports the click to the analytics auto-tracker for both kinds of cell, and for clicks
        // that matched neither.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Clears only the visual state of plain-method cells. Their model flags are cleared by
     * clearSavedPaymentSelection.
     */
    private fun deselectPaymentCells() {
        for (i in 0 until binding.disclaimerLayout.childCount) {
            val childView = binding.disclaimerLayout.getChildAt(i)
            if (childView is PaymentCell) {
                val cell = childView
                cell.setSelect(false)
            }
        }
    }

    /**
     * Resets every SavedPayment flag in the view model list. It does nothing when the list has not
     * been set.
     */
    private fun clearSavedPaymentSelection() {
        val savedPayments = zalveLorViewModel.savedPayments.value
        if (savedPayments != null) {
            for (i in savedPayments.indices) {
                savedPayments[i].wasSelected = false
            }
        }
    }

    /**
     * Clears only the visual state of saved-token cells. Their model flags are cleared by
     * clearSavedTokenSelection.
     */
    private fun deselectSavePaymentCells() {
        for (i in 0 until binding.normalPaymentSection.childCount) {
            val childView =
                binding.normalPaymentSection.getChildAt(i)
            if (childView is SavePaymentCell) {
                val cell = childView
                cell.setSelect(false)
            }
        }
    }

    /**
     * Resets every SavedTokenPayment flag in the view model list. It does nothing when the list
     * has not been set.
     */
    private fun clearSavedTokenSelection() {
        val savedTokenPayments =
            zalveLorViewModel.savedTokenPayments.value
        if (savedTokenPayments != null) {
            for (i in savedTokenPayments.indices) {
                savedTokenPayments[i].wasSelected = false
            }
        }
    }

    // --- Click Listeners ---

    private fun bindClickListeners() {
        // Expands or collapses the saved-token list. This needs bannerVisible to have a value,
        // because it is force-unwrapped.
        binding.topSaveContainer.setOnClickListener { v ->
            val newState = !zalveLorViewModel.bannerVisible.value!!
            // The new state is stored first, so that token cells rendered later by
            // renderSavedPayments read it.
            zalveLorViewModel.setBannerVisible(newState)
            // Update existing SavePaymentCells in normal_payment_section
            for (i in 0 until binding.normalPaymentSection.childCount) {
                val child = binding.normalPaymentSection.getChildAt(i)
                // The first child is skipped, so the first token cell stays visible, matching the
                // rule in renderSavedPayments.
                if (child is SavePaymentCell && i != 0) {
                    ViewExtensions.setVisible(child, newState)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // Checks run in order: a selection is required, checkout is tracked, then the required app
        // is checked for the two codes that need one. Only then does loading start and pay run.
        binding.submitButton.setOnClickListener { v ->
            if (TextUtils.isEmpty(selectedPaymentCode)) {
                // With no selection, a warning is shown with an empty message and no close action,
                // and the click is tracked before returning.
                AlertDialogs.showWarnDialog(
                    this,
                    getString(R.string.ls_ticket_purchase_no_select_payment_msg),
                    "",
                    null
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@setOnClickListener
            }

            // Tracking happens before the app checks, so a checkout is logged even when a missing
            // app then stops the payment.
            trackCheckout()

            // These two codes need an installed app. If it is missing, each helper shows a prompt
            // or opens the store and returns false.
            if ("WECHATPAYWAP" == selectedPaymentCode) {
                if (!isWeChatInstalled()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return@setOnClickListener
                }
            } else if ("OCTOPUS" == selectedPaymentCode) {
                if (!isOctopusInstalled(this)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return@setOnClickListener
                }
            }

            // The loading shown here is hidden by onSessionResult, the payment listener or the
            // activity result callback, depending on which path the payment takes.
            showLoading()
            startPaymentFlow()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    // --- Lifecycle ---

    override fun onResume() {
        super.onResume()
        isResumed = true
        // The last-purchase check repeats on each resume, for example after returning from another
        // screen, so the banner can change later.
        checkLastPurchase()
    }

    override fun onStop() {
        super.onStop()
        // Cleared when the screen is no longer visible.
        isResumed = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    // --- WebView ---

    private fun openPaymentWebView(
        orderRefId: String,
        url: String,
        tokenId: String?,
        expiry: String?
    ) {
        // The extras tell the web view to renew the token and pass the order reference, current
        // token key and expiry.
        val intent = Intent(this, LSTicketPurchaseWebViewActivity::class.java)
        intent.putExtra("intent.extra.url", url)
        intent.putExtra("intent.extra.orderRefId", orderRefId)
        intent.putExtra("intent.extra.renewToken", true)
        intent.putExtra("intent.extra.tokenId", tokenId)
        intent.putExtra("intent.extra.expiry", expiry)
        // The launcher is registered in onInit, so it is non-null here. Its callback handles the
        // failure, timeout and success results from the web view.
        resultLauncher!!.launch(intent)
    }

    // --- Loading Timeout Method ---

    private fun scheduleLoadingTimeout() {
        // Keeps the Runnable so that the same instance can be passed to removeCallbacks later.
        loadingTimeoutTask = Runnable { onLoadingTimeout() }
        mainHandler.postDelayed(loadingTimeoutTask!!, 5000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending timeout, so onLoadingTimeout cannot run after the activity is
        // destroyed.
        loadingTimeoutTask?.let { mainHandler.removeCallbacks(it) }
        loadingTimeoutTask = null
    }

    companion object
}
