/*
 * Shows one ticket's details and starts its purchase. onCreate binds the layout to
 * TicketDetailViewModel and wires its observers. When the server-time resource succeeds, its
 * datetime is parsed and pushed into serverDate. The serverDate observer then hands the ticket
 * detail and display options from the launching intent to the view model, so the ticket is set
 * only after server time arrives. Purchase opens the view model's URL for a result, and
 * onActivityResult turns result code 4460 or 4461 into the payment-completed screen; callers build
 * the launching intent with FACTORY.createIntent.
 */
package com.fenbetec.mtrmobile.lifestyle.garreVio.view

import app.analytics2.AnalyticsEvent
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.Resource3
import com.fenbetec.mtrmobile.common.network.resource.Resource3.ResourceStatus
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity
import com.fenbetec.mtrmobile.lifestyle.membership.loyaltyDialog.LSLoyaltyDialog
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSEditProfileActivity
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper.AlertDialogBuilder
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRTicketDetail
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMServerTimeResponse
import com.fenbetec.mtrmobile.tools.AnalyticsTracker
import databinding.TicketDetailBinding
import app.binding.checkbox.DateFormatUtils
import ui.dialog.CommonDialog
import utilV2.AccessibilityUtils
import utilV2.AccessibilityUtils.AccessibilityRole
import viewmodel.TicketDetailViewModel
import java.util.Date

class LSTicketDetailActivity : LifeStyleBaseActivity() {
    /**
     * Nullable because it is assigned only in onCreate; every later use goes through safe calls or
     * !!.
     */
    private var binding: TicketDetailBinding? = null
    private var viewModel: TicketDetailViewModel? = null
    /**
     * Fetches the activity-scoped view model if viewModel is still null; ViewModelProviders
     * returns the same instance for this activity, so this property and viewModel refer to one
     * object.
     */
    private val getViewModel: TicketDetailViewModel?
        get() {
            if (viewModel == null) {
                viewModel = ViewModelProviders.of(this).get(TicketDetailViewModel::class.java)
            }
            return viewModel
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = resources.getColor(R.color.ui_2_title_color)
        // data binding
        binding = DataBindingUtil.setContentView<TicketDetailBinding>(this, R.layout.activity_ticket_detail)
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(TicketDetailViewModel::class.java)
        }
        // Binding the view model and the lifecycle owner lets layout expressions read its LiveData
        // and refresh while the activity is active.
        binding?.setViewModel(viewModel)
        binding?.setLifecycleOwner(this)
        setContentView(binding?.getRoot())
        viewModel?.initialize()
        AccessibilityUtils.setContentDescription(
            binding?.appBar?.backButton, getString(R.string.back_button_vi),
            AccessibilityRole.NORMAL, this
        )

        // event binding
        viewModel?.serverDate()?.observe(this) { it ->
            val ticketDetail = intent.getParcelableExtra<MTRTicketDetail>("ARGUMENT_TICKET_DETAIL")
            // Runs each time serverDate receives a value, which onResourceResult sets after a
            // successful server-time response; if the intent carries no ticket detail, nothing is
            // set.
            if (ticketDetail != null) {
                // A missing sales period reads as 1, and the two status flags read as 0.
                getViewModel?.setTicketDetail(
                    ticketDetail, intent.getStringExtra("ARGUMENT_TICKET_DETAIL_BUTTON_TEXT"), intent.getStringExtra(
                        "ARGUMENT_PURCHASE_WITH_DATE_BUTTON_TEXT"
                    ), intent.getStringExtra("ARGUMENT_DISABLE_PURCHASE_BUTTON_TEXT"), intent.getIntExtra(
                        "ARGUMENT_SALES_PERIOD", 1
                    ), intent.getIntExtra("SHOW_MOBILE_REVOKE_STATUS", 0), intent.getIntExtra("SHOW_OCTOPUS_STATUS", 0),
                    intent.getStringExtra("BANNER_DESCRIPTION")
                )
            }
        }
        // Routes every state of the server-time request to onResourceResult; the !! throws if a
        // null resource is delivered.
        viewModel?.serverTimeResource()?.observeResource(this, { resource -> onResourceResult(resource!!) })
        // Each new HTML value re-decides whether the web view or the text view is visible, see
        // showDetailHtml.
        viewModel?.detailHtml()?.observe(this, { html -> showDetailHtml(html!!) })
        // LinkMovementMethod makes links in the text view's spanned text respond to taps.
        binding?.detailTextView?.setMovementMethod(LinkMovementMethod.getInstance())
        // Each of the three expand buttons flips its own section's expanded flag; the !! requires
        // that LiveData to already hold a value, otherwise the tap throws.
        binding?.firstExpandButton?.setOnClickListener(View.OnClickListener {
            viewModel?.let { vm ->
                val on = vm.firstSectionExpanded()?.value
                vm.setFirstSectionExpanded(!on!!)
            }
        })
        binding?.secondExpandButton?.setOnClickListener(View.OnClickListener {
            viewModel?.let { vm ->
                val on = vm.secondSectionExpanded()?.value
                vm.setSecondSectionExpanded(!on!!)
            }
        })
        binding?.thirdExpandButton?.setOnClickListener(View.OnClickListener {
            viewModel?.let { vm ->
                val on = vm.thirdSectionExpanded()?.value
                vm.setThirdSectionExpanded(!on!!)
            }
        })
        // Records the purchase in both analytics trackers before leaving the app, keyed by the
        // view model's CMS id.
        binding?.purchaseButton?.setOnClickListener(View.OnClickListener {
            val map: MutableMap<String, String> = HashMap()
            map["CMS ID"] = "" + viewModel?.cmsId()
            AnalyticsTracker.getInstance().trackEvent("TicketPurchase", map)
            // The !! requires the logger to already have log data; the fields are written into
            // that map before the event is logged.
            val log = HockeyAppLogger.getInstance().getLogData()!!
            log["logPoint"] = "11"
            log["ticket"] = viewModel?.cmsId()
            // Records as "1" or "0" whether the package that the fallback dialog below offers to
            // install is present.
            log["octopusAppInstalled"] = if (isPackageExisted("com.brabeto.nfc_reader")) "1" else "0"
            HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.TICKET_PURCHASE)

            // The URL is opened for a result so that onActivityResult can match REQUEST_CODE; if
            // no app can handle it, the catch shows a dialog whose confirm action opens that
            // package's store page and whose other actions only dismiss.
            try {
                startActivityForResult(
                    Intent("android.intent.action.VIEW", Uri.parse(viewModel?.purchaseUrl())),
                    REQUEST_CODE
                )
            } catch (anfe: ActivityNotFoundException) {
                val dialogBuilder = CommonDialog.Builder(this)
                dialogBuilder.setTitle(getString(R.string.mp_prompt_message_title))
                dialogBuilder.setMessage(getString(R.string.mp_prompt_message_desc))
                dialogBuilder.setCancelText(getString(R.string.mp_prompt_message_cancel))
                dialogBuilder.setConfirmText(getString(R.string.mp_prompt_message_ok))
                dialogBuilder.setOnActionListener { dialog: CommonDialog, action: CommonDialog.ButtonAction ->
                    if (action == CommonDialog.ButtonAction.Confirm) {
                        dialog.dismiss()
                        startActivity(
                            Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/apps/details?id=com.brabeto.nfc_reader")
                            )
                        )
                    } else {
                        dialog.dismiss()
                    }
                }
                val dialog: Dialog = dialogBuilder.build()
                // Cancelable, so the back button also closes it.
                dialog.setCancelable(true)
                dialog.show()
            }
        })
        // Not logged in opens the loyalty dialog; logged in with setup pending opens profile
        // editing with both octopus flags set; otherwise the tap does nothing. Both !! throw if
        // the binding holds no view model.
        binding?.octopusButton?.setOnClickListener(View.OnClickListener {
            val isLogin = binding?.getViewModel()?.isLoggedIn()
            if (!isLogin!!) {
                startActivity(Intent(this, LSLoyaltyDialog::class.java))
            } else if (binding?.getViewModel()?.shouldShowOctopusSetup()!!) {
                val intent = Intent(this, LSEditProfileActivity::class.java)
                intent.putExtra("showOctopus", true)
                intent.putExtra(LSEditProfileActivity.CHECK_OCTOPUS, true)
                startActivity(intent)
            }
        })
        // A non-empty price is shown as "$ " plus the value, e.g. "120" becomes "$ 120", with
        // strike-through OR-ed into the existing paint flags; an empty or null price clears the
        // text.
        viewModel?.originalPrice()?.observe(this) { price ->
            if (TextUtils.isEmpty(price)) binding?.originalPriceText?.setText("") else {
                binding?.originalPriceText?.setText("$ $price")
                binding!!.originalPriceText!!.setPaintFlags(
                    binding!!.originalPriceText!!.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG
                )
            }
        }

        // Hides the redeem description view when the text is empty or null; a non-empty value
        // leaves its visibility unchanged here.
        viewModel?.redeemDescription()?.observe(this) { redeemeDesc ->
            if (TextUtils.isEmpty(redeemeDesc)) {
                binding?.redeemDescView?.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Scans every installed application (flags 0) and compares package names one by one; returns
     * false when none match.
     */
    private fun isPackageExisted(targetPackage: String): Boolean {
        val pm = getPackageManager()
        val apps =
            pm.getInstalledApplications(0)
        for (info in apps) {
            if (info.packageName == targetPackage) return true
        }
        return false
    }

    /**
     * ERROR shows the helper's error dialog, whose callback finishes the activity; SUCCESS parses
     * the server time; any other status is ignored.
     */
    private fun onResourceResult(resource: Resource3<*>) {
        if (resource.status === ResourceStatus.ERROR) {
            DialogHelper.showErrorDialog(this, resource) { dialog -> finish() }
        } else if (resource.status === ResourceStatus.SUCCESS) {
            // Any exception from the casts or from parseDate shows a non-cancelable alert whose OK
            // button finishes the activity.
            try {
                val crmResponse: LSCRMResponse? = resource.data as LSCRMResponse?
                val crmServer: LSCRMServerTimeResponse? = crmResponse?.data as LSCRMServerTimeResponse?
                val dateFormat = crmServer?.datetime
                val todayDate: Date = DateFormatUtils.parseDate(dateFormat)
                // Setting serverDate triggers the observer registered in onCreate, which loads the
                // ticket detail.
                viewModel?.serverDate()?.setValue(todayDate)
            } catch (e: Exception) {
                AlertDialogBuilder(this)
                    .setMessage(getString(R.string.ls_error_msg_response_invalid))
                    .setPositiveButton(R.string.Button_OK)
                    { dialogInterface: DialogInterface, i: Int -> finish() }
                    .setCancelable(false)
                    .show()
            }
        }
    }

    /**
     * Only results for REQUEST_CODE are handled. For example, code 4460 opens the completed screen
     * with success true and the ticket title. Any code other than 4460 or 4461 opens nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            // 4460: payment succeeded, 4461: payment failed
            if (resultCode == 4460) {
                startActivity(
                    LSTicketPaymentCompletedActivity.FACTORY.createIntent(
                        this, true,
                        viewModel?.ticketTitle()
                    )
                )
            } else if (resultCode == 4461) {
                startActivity(
                    LSTicketPaymentCompletedActivity.FACTORY.createIntent(
                        this, false,
                        viewModel?.ticketTitle()
                    )
                )
            }
        }
    }

    /**
     * With accessibility enabled, the HTML is loaded into the web view and the text view is
     * hidden. Otherwise the web view is hidden and the text view is shown, and this method does
     * not set its text.
     */
    private fun showDetailHtml(html: String) {
        val mWebView = binding?.detailWebView
        val mTextView = binding?.detailTextView
        if (AccessibilityUtils.isAccessibilityEnabled(this)) {
            mWebView?.setVisibility(View.VISIBLE)
            mTextView?.setVisibility(View.GONE)
            mWebView?.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        } else {
            mWebView?.setVisibility(View.GONE)
            mTextView?.setVisibility(View.VISIBLE)
        }
    }

    /**
     * These keys must match the literal strings that onCreate reads from the intent.
     */
    companion object FACTORY {
        /**
         * Matched in onActivityResult to recognise the result of the purchase URL.
         */
        private const val REQUEST_CODE = 100
        private const val ARGUMENT_TICKET_DETAIL = "ARGUMENT_TICKET_DETAIL"
        private const val ARGUMENT_TICKET_DETAIL_BUTTON_TEXT = "ARGUMENT_TICKET_DETAIL_BUTTON_TEXT"
        private const val ARGUMENT_PURCHASE_WITH_DATE_BUTTON_TEXT = "ARGUMENT_PURCHASE_WITH_DATE_BUTTON_TEXT"
        private const val ARGUMENT_DISABLE_PURCHASE_BUTTON_TEXT = "ARGUMENT_DISABLE_PURCHASE_BUTTON_TEXT"
        private const val ARGUMENT_SALES_PERIOD = "ARGUMENT_SALES_PERIOD"
        private const val SHOW_MOBILE_REVOKE_STATUS = "SHOW_MOBILE_REVOKE_STATUS"
        private const val SHOW_OCTOPUS_STATUS = "SHOW_OCTOPUS_STATUS"
        private const val BANNER_DESCRIPTION = "BANNER_DESCRIPTION"

        /**
         * Builds the explicit intent that starts this activity, storing one extra per argument
         * under the keys above.
         */
        fun createIntent(
            context: Context, detail: MTRTicketDetail?,
            ticketDetailButtonText: String?,
            purchaseWithDateButtonText: String?, disablePurchaseButtonText: String?,
            salesPeriod: Int?, showMobileRevokeStatus: Int?,
            showOctopusStatus: Int?, bannerDescription: String?
        ): Intent {
            val intent = Intent(context, LSTicketDetailActivity::class.java)
            intent.putExtra(ARGUMENT_TICKET_DETAIL, detail)
            intent.putExtra(ARGUMENT_TICKET_DETAIL_BUTTON_TEXT, ticketDetailButtonText)
            intent.putExtra(ARGUMENT_PURCHASE_WITH_DATE_BUTTON_TEXT, purchaseWithDateButtonText)
            intent.putExtra(ARGUMENT_DISABLE_PURCHASE_BUTTON_TEXT, disablePurchaseButtonText)
            intent.putExtra(ARGUMENT_SALES_PERIOD, salesPeriod)
            intent.putExtra(SHOW_MOBILE_REVOKE_STATUS, showMobileRevokeStatus)
            intent.putExtra(SHOW_OCTOPUS_STATUS, showOctopusStatus)
            intent.putExtra(BANNER_DESCRIPTION, bannerDescription)

            return intent
        }
    }
}
