/*
 * Shows a ticket payment result, then lets the user link an Octopus card to the paid ticket.
 * onInit wires the view model into the binding and reads the intent extras. When a ticket list is
 * passed, its first ticket is selected; without one, the result is looked up by reference id. Four
 * LiveData streams drive the rest of the screen: the pay result is logged, and the register result
 * opens a success or failure dialog. A "re-enter" message reopens the Octopus bottom sheet, and
 * any other message hands off to V3ZalveLorLinkOctResultActivity. The bottom sheet returns a card
 * number and check digit, which go with the selected ticket's id to showOctopusConfirm.
 */
package com.fenbetec.mtrmobile.v3.ui.zalvelor

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.binding.link.PaymentResultBaseBinding
import app.cache2.PayCacheManager
import app.deeplink.DeepLinkHandler
import com.google.gson.Gson
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.ui.zalvelor.entity.PayResult
import com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel.ZalveLorViewModel3
import com.fenbetec.mtrmobile.v3.utils.setVisible
import ui.dialog.CommonDialog
import utilV2.AnalyticsTracker
import utilV2.AppLogger

class V3ZalveLorPaymentResultActivity : BasicActivity<PaymentResultBaseBinding>() {

    private lateinit var viewModel: ZalveLorViewModel3
    private val defaultErrorCode = "DEF001"

    override fun getContentLayoutId(): Int {
        return R.layout.v3_activity_city_saver_pay_result
    }

    override fun initViewModel() {
    }

    override fun onInit(binding: PaymentResultBaseBinding) {
        val model: ViewModel = ViewModelProvider(this)[ZalveLorViewModel3::class.java]
        // Only base view models forward host behavior events
        if (model is BaseViewModel) {
            // Registers the host behaviour listener while the view model is still typed as
            // ViewModel; the cast to ZalveLorViewModel3 follows.
            model.addEventListener(lifecycleOwner, hostBehaviorEventListener)
        }
        viewModel = model as ZalveLorViewModel3
        binding.setViewModel(viewModel)
        // Needed so LiveData expressions in the layout refresh while this activity is active.
        binding.lifecycleOwner = this

        // Fills getOctopusNo, which showOctBottomSheet later reads to prefill the card number.
        viewModel.fetchOctopusNo()
        setupClickListeners()

        PayCacheManager.getInstance().clearPayKey()
        val ticketDetail: List<LSTicket>? = intent.getParcelableArrayListExtra("intent.extra.ticketDetail")
        // The saved-payment card is shown only for a present, non-empty message. Text equal to the
        // "success saved" string gets the green icon and dark text; any other text is shown
        // verbatim in red.
        if (intent.hasExtra("intent.extra.createTokenExtraMessage")) {
            intent.getStringExtra("intent.extra.createTokenExtraMessage").let {
                if (it.isNullOrEmpty()) {
                    binding.cardViewSavePay.setVisible(false)
                } else {
                    binding.cardViewSavePay.setVisible(true)
                    if (getString(R.string.ls_sjqr_ticket_success_saved) == it) {
                        binding.iconView.setBackgroundResource(R.drawable.v3_icon_pay_green)
                        binding.endStationView.setTextColor(getColor(R.color.v3_color_2C363D))
                        binding.endStationView.text = getString(R.string.ls_sjqr_ticket_success_saved)
                    } else {
                        binding.iconView.setBackgroundResource(R.drawable.v3_icon_pay_red)
                        binding.endStationView.setTextColor(getColor(R.color.v3_color_D5004E))
                        binding.endStationView.text = it
                    }
                }
            }
        } else {
            binding.cardViewSavePay.setVisible(false)
        }
        // A null or empty ticket list takes the lookup path and shows the fail remark. For
        // example, with no error code extra the remark ends in " (DEF001)".
        if (ticketDetail.isNullOrEmpty()) {
            val queryRefId = intent.getStringExtra("intent.extra.ticketRefId")
            viewModel.updatePayResult(queryRefId)

            val errorCode = intent.getStringExtra("intent.extra.errorCode") ?: defaultErrorCode
            val remark = getString(R.string.v3_city_saver_pay_fail_remark) + " ($errorCode)"
            binding.dividerView.text = remark
        } else {
            // Only the first ticket is used; any others in the list are ignored.
            viewModel.onTicketSelected(ticketDetail.first())
        }
        viewModel.getPayResult().observe(lifecycleOwner) {
            logPayResult(it)
        }
        // Register results other than "ok" and "fail" show no dialog.
        viewModel.registerResult.observe(lifecycleOwner) { result ->
            when (result) {
                "ok" -> {
                    showSuccessDialog()
                }
                "fail" -> {
                    showFailDialog()
                }
            }
        }
        viewModel.getMessageLiveData().observe(lifecycleOwner) {
            // Any message other than "re-enter" becomes the status extra, so the next screen shows
            // success only when it is exactly "success".
            when (it.first) {
                "re-enter" -> { showOctBottomSheet(this) }
                else -> {
                    val intent = Intent(this@V3ZalveLorPaymentResultActivity, V3ZalveLorLinkOctResultActivity::class.java)
                    intent.putExtra(V3ZalveLorLinkOctResultActivity.statusKey, it.first)
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    private fun setupClickListeners() {
        binding.confirmButton.setOnClickListener {
            // A null pay result counts as not successful, so the user is sent to the ticket
            // purchase menu instead of the link sheet.
            if(viewModel.getPayResult().value?.wasSuccess == true){
                showOctBottomSheet(this)
            } else {
                AnalyticsTracker.trackBuyTickets("payment result")
                DeepLinkHandler.getInstance().goToMenu(
                    this@V3ZalveLorPaymentResultActivity,
                    ShortcutMenuManager.MenuItemType.TICKET_PURCHASE
                )
                finish()
            }
        }

        binding.retryButton.setOnClickListener {
            // Both branches do the same thing, so the pay result has no effect on this button.
            if(viewModel.getPayResult().value?.wasSuccess == true){
                DeepLinkHandler.getInstance().openTicketListForPurchase(this, null)
                finish()
            } else {
                DeepLinkHandler.getInstance().openTicketListForPurchase(this, null)
                finish()
            }
        }
    }

    private fun logPayResult(payResult: PayResult?) {
        // The whole result is serialised to JSON under the tag "===", including a null result.
        AppLogger.logErrorMessage("===", Gson().toJson(payResult))
    }

    private fun showOctBottomSheet(activity: V3ZalveLorPaymentResultActivity) {
        V3CitySaveLinkOctBottomSheetDialogFragment()
            .setCallback(mCallMethod = { oct, checkDigit ->
                submitOctLink(this, activity, oct, checkDigit)
            })
            .also {
                it.arguments = Bundle().apply {
                    // A null or empty card number is passed as an empty string, so the sheet
                    // always receives a non-null "oct" argument.
                    putString("oct", if (TextUtils.isEmpty(viewModel.getOctopusNo().value)) {
                        ""
                    } else {
                        viewModel.getOctopusNo().value
                    })
                }
                it.isCancelable = true
                it.show(activity.supportFragmentManager, it.tag)
            }
    }

    /**
     * showOctBottomSheet passes this same activity in both parameters. The ticket id is null when
     * no ticket has been selected.
     */
    private fun submitOctLink(
        activity: V3ZalveLorPaymentResultActivity,
        context: V3ZalveLorPaymentResultActivity,
        oct: String,
        checkDigit: String
    ) {
        activity.viewModel.showOctopusConfirm(oct, checkDigit, activity.viewModel.getTicket()?.tpqrTicket?.ticketId, context)
    }

    /**
     * The dialog cannot be cancelled. Only Confirm opens the ticket list and finishes; any other
     * action just dismisses it.
     */
    private fun showFailDialog() {
        CommonDialog.Builder(this).apply {
            setImageResId(R.drawable.v3_dialog_warn_icon)
            setTitle(getString(R.string.v3_city_saver_allowance_tip_fail))
            setMessage(getString(R.string.v3_city_saver_allowance_tip_fail_remark))
            setConfirmText(getString(R.string.Button_Confirm))
            setCancelable(false)
            setOnActionListener { commonDialog, buttonAction ->
                commonDialog.dismiss()
                if (buttonAction == CommonDialog.ButtonAction.Confirm) {
                    DeepLinkHandler.getInstance().openTicketList(this@V3ZalveLorPaymentResultActivity, null)
                    finish()
                }
            }
        }.build().show()
    }

    /**
     * Same flow as showFailDialog but with the success icon and texts; Confirm also leads to
     * openTicketList.
     */
    private fun showSuccessDialog() {
        CommonDialog.Builder(this).apply {
            setImageResId(R.drawable.v3_icon_allowance_success)
            setTitle(getString(R.string.v3_city_saver_allowance_tip_success))
            setMessage(getString(R.string.v3_city_saver_allowance_tip_success_remark))
            setConfirmText(getString(R.string.Button_Confirm))
            setCancelable(false)
            setOnActionListener { commonDialog, buttonAction ->
                commonDialog.dismiss()
                if (buttonAction == CommonDialog.ButtonAction.Confirm) {
                    DeepLinkHandler.getInstance().openTicketList(this@V3ZalveLorPaymentResultActivity, null)
                    finish()
                }
            }
        }.build().show()
    }
}
