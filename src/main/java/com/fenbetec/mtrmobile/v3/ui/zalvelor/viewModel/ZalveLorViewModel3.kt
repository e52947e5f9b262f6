/*
 * Holds the state behind a screen that shows a chosen ticket's payment result and registers an
 * Octopus number, and exposes that state through LiveData getters. onTicketSelected and
 * updatePayResult each replace payResult, and fetchOctopusNo fills octopusNo from the member
 * profile. showOctopusConfirm opens a dialog that leads into registerPtfss. Every outcome of the
 * dialog or the registration is posted to messageLiveData as a pair of a tag ("success", "error"
 * or "re-enter") and a value, so one observer can route all three. onCleared releases the member
 * profile request helper.
 */
package com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.TPQRWrapper
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberProfileResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.DateFormats
import com.fenbetec.mtrmobile.v3.ui.zalvelor.entity.PayResult
import com.brabeto.tpqr.model.response.registerPTFSS.TPQRMobileSDKPTFSSRegistrationDetails
import app.events.MemberProfileRequest
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEncryptedResponse
import ui.dialog.CommonDialog
import utilV2.AnalyticsTracker
import java.util.Date

class ZalveLorViewModel3 : BaseViewModel() {

    /**
     * Private and exposed through getPayResult; updatePayResult and onTicketSelected replace it as
     * a whole value and never change it in place.
     */
    private val payResult = MutableLiveData<PayResult>()
    val registerResult = MutableLiveData<Any>()
    /**
     * The first element is the outcome tag; the second is the Octopus number or an error text, and
     * that text can be null.
     */
    private val messageLiveData = MutableLiveData<Pair<String, String?>>()
    private val ticket = MutableLiveData<LSTicket?>()
    private val octopusNo = MutableLiveData<String>()
    private val disposables = MemberProfileRequest()

    fun getTicket(): LSTicket? {
        return ticket.value
    }

    /**
     * Sets a PayResult whose flag is false and which carries only the payment method value, with
     * every other text field empty; because it uses setValue, it must run on the main thread.
     */
    fun updatePayResult(
        paymentMethodValue: String?
    ) {
        val payResult= PayResult(
            false,
            paymentMethodValue,
            "", "", "", "", "", "")
        this.payResult.value= payResult
    }

    fun fetchOctopusNo() {
        // Any status other than SUCCESS sets an empty string, so observers get a value on every
        // delivered status.
        disposables.observe(CrmApi.getInstance().getMemberProfile()) { it: Resource2<*> ->
            when (it.status) {
                Resource2.Status.SUCCESS -> {
                    // The payload is an encrypted response whose decrypted data is cast to the
                    // member profile; a null octopusNo becomes an empty string, and null data
                    // throws through checkNotNull.
                    octopusNo.value = ((checkNotNull(it.data) as LSCRMEncryptedResponse<*>).decryptedData as LSCRMMemberProfileResponse).octopusNo ?: ""
                }
                else -> octopusNo.value = ""
            }
        }
    }

    fun getOctopusNo(): MutableLiveData<String> {
        return octopusNo
    }

    fun getMessageLiveData(): MutableLiveData<Pair<String, String?>> {
        return messageLiveData
    }

    /**
     * Builds the PayResult from the ticket's sales id, ticket id, formatted validity end and fare;
     * for example, a fare of 12.5 becomes the text "HK$12.5".
     */
    fun onTicketSelected(ticket: LSTicket?) {
        val salesId = ticket?.tpqrTicket?.salesId
        val ticketId = ticket?.tpqrTicket?.ticketId
        val remark = formatValidityEndTime(ticket)
        val purchaseTime = ticket?.tpqrTicket?.fare
        val p1= "HK$" + purchaseTime
        val payResult= PayResult(true,salesId,"",ticketId,remark,p1, "", "")
        // The ticket is stored before payResult is set, so an observer of payResult that calls
        // getTicket sees the new ticket.
        this.ticket.value = ticket
        this.payResult.value= payResult
    }

    fun getPayResult(): MutableLiveData<PayResult> {
        return payResult
    }

    /**
     * Formats the ticket's validity end with DateFormats.dateFormat; if formatting throws, the
     * stack trace is printed and a single space is returned, not an empty string.
     */
    fun formatValidityEndTime(ticket: LSTicket?): String {
        var validityEndTime: Date?
        return try {
            validityEndTime = ticket?.tpqrTicket?.validityEndTime
            val formattedDate = DateFormats.dateFormat.format(validityEndTime)
            "" + formattedDate

        } catch (e: Exception) {
            e.printStackTrace()
            " "
        }

    }

    override fun onCleared() {
        super.onCleared()
        disposables.destroy()
    }

    /**
     * Loading is shown here and hidden in both callback paths; results use postValue, so they
     * reach observers on the main thread even when the callbacks run on another thread.
     */
    private fun registerPtfss(oct: String, phoneNumber: String?, context: Context?) {
        showLoading()
        val tpqrWrapper2 = TPQRWrapper.getInstance()
        tpqrWrapper2.registerPTF(
            phoneNumber, oct,
            object : TPQRWrapper.TPQRWrapperCallback<TPQRMobileSDKPTFSSRegistrationDetails> {
                fun onSuccess(details: TPQRMobileSDKPTFSSRegistrationDetails) {
                    hideLoading()
                    val tpqrWrapper = TPQRWrapper.getInstance()
                    // The registration details are handed to packRegistration before the success
                    // message is posted.
                    tpqrWrapper.packRegistration(details)
                    messageLiveData.postValue(Pair("success", oct))
                }

                override fun onFailed(error: TPQRWrapper.TPQRError) {
                    hideLoading()
                    // The failure text is read from resources through the context, so a null
                    // context posts a null text with the "error" tag.
                    messageLiveData.postValue(Pair("error", context?.getString(R.string.v3_city_saver_allowance_tip_fail_remark)))
                }

                // A result is handled exactly like success: the details are packed and the Octopus
                // number is posted.
                override fun onResult(details: TPQRMobileSDKPTFSSRegistrationDetails) {
                    this.onSuccess(details)
                }
            })
    }

    /**
     * The context must be non-null; otherwise the !! throws NullPointerException.
     */
    fun showOctopusConfirm(oct: String, checkDigit: String, phoneNumber: String?, context: Context?) {
        showConfirmDialog(context!!,oct, checkDigit, phoneNumber)
    }

    private fun showConfirmDialog(context: Context, oct: String, checkDigit: String, phoneNumber: String?) {
        // The check digit is shown in parentheses only when it is present; for example, oct
        // 12345678 with check digit 3 displays as "12345678 (3)".
        var octWithCheckDigit = oct
        if (checkDigit.isNotEmpty()) {
            octWithCheckDigit = "$oct ($checkDigit)"
        }

        val builder = CommonDialog.Builder(context)
        builder.setImageResId(R.drawable.v3_icon_ptfss_confirm)
        builder.setConfirmText(context.getString(R.string.v3_city_saver_allowance_confirm_confirm))
        builder.setCancelText(context.getString(R.string.v3_city_saver_allowance_confirm_re_enter))
        // The dialog cannot be dismissed by touching outside it, so it closes only through the
        // listener below.
        builder.setCanceledOnTouchOutside2(false)
        builder.setTitle(context.getString(R.string.v3_city_saver_allowance_confirm_title))
        builder.subtitle =
            String.format(
                context.getString(R.string.v3_city_saver_allowance_confirm_title2),
                octWithCheckDigit
            )
        builder.note = context.getString(R.string.v3_city_saver_allowance_confirm_remind)

        // The dialog is dismissed before acting. Confirm logs analytics, with the flag true when
        // no check digit was given, and starts registration; any other action posts "re-enter"
        // with the number.
        builder.setOnActionListener { dialog: CommonDialog, action: CommonDialog.ButtonAction ->
            dialog.dismiss()

            if (action === CommonDialog.ButtonAction.Confirm) {
                AnalyticsTracker.trackOctopusRegistrationSubmit(phoneNumber, checkDigit.isEmpty())
                registerPtfss(oct, phoneNumber,context)
            } else {
                messageLiveData.postValue(Pair("re-enter", oct))
            }
        }
        builder.build().show()
    }
}
