/*
 * Backs a registration screen that links a card number to a ticket through TPQRWrapper and reports
 * progress through LiveData. loadProfile fills octopusNo from the member profile, and selectTicket
 * and resetSummary publish PayResult summaries to ticketSummary. confirmRegistration opens a
 * dialog: Confirm runs registerPtfss, and any other action asks for re-entry. Every outcome
 * reaches registrationResult as a status tag and a value.
 */
package com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.TPQRWrapper
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEncryptedResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberProfileResponse
import com.fenbetec.mtrmobile.v3.basic.viewmodel.EventViewModel
import com.fenbetec.mtrmobile.v3.common.DateFormats
import com.fenbetec.mtrmobile.v3.common.dialog.CommonDialog
import com.brabeto.tpqr.model.response.registerPTFSS.TPQRMobileSDKPTFSSRegistrationDetails
import app.zalvelor.model.PayResult
import app.events.MemberProfileRequest

class PtfssRegistrationViewModel : EventViewModel() {

    val ticketSummary = MutableLiveData<PayResult>()
    val octopusNumberInput = MutableLiveData<String>()
    /**
     * First value is the status "success", "error" or "re-enter". Second is the card number, or
     * for "error" a localized message that is null when no context was given.
     */
    val registrationResult = MutableLiveData<Pair<String, String?>>()
    private val selectedTicket = MutableLiveData<LSTicket?>()

    val currentTicket: LSTicket?
        get() = selectedTicket.value

    //Retrieve and indicate Octopus No
    val octopusNo = MutableLiveData<String>()

    private val profileRequest = MemberProfileRequest()
    fun loadProfile() {
        val loginResult = CrmApi.getInstance().getMemberProfile()
        profileRequest.observe(loginResult) { it: Resource2<*> ->
            if (it.status != Resource2.Status.SUCCESS) {
                // Failure still posts an empty string, so observers always receive a value.
                octopusNo.value = ""
                return@observe
            }
            // A successful resource with null data makes checkNotNull throw, and an unexpected
            // payload type makes either cast throw.
            val profile = (checkNotNull(it.data) as LSCRMEncryptedResponse<*>).decryptedData as LSCRMMemberProfileResponse
            octopusNo.value = profile.octopusNo ?: ""
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the profile observation set up in loadProfile when the view model is discarded.
        profileRequest.destroy()
    }

    fun resetSummary(salesId: String?) {
        // The false flag and empty fields mark a cleared summary, and only salesId is kept.
        val payResult = PayResult(false, salesId, "", "", "", "", "", "")
        ticketSummary.value = payResult
    }

    fun selectTicket(ticket: LSTicket?) {
        // String concatenation turns a missing ticket or fare into "HK$null", not an empty price.
        val payResult: PayResult = PayResult(
            true,
            ticket?.tpqrTicket?.salesId,
            "",
            ticket?.tpqrTicket?.ticketId,
            formatValidity(ticket),
            "HK$" + ticket?.tpqrTicket?.fare,
            "",
            ""
        )
        // The ticket is stored before the summary is posted, so summary observers that read
        // currentTicket see the new ticket.
        selectedTicket.value = ticket
        ticketSummary.value = payResult
    }

    fun formatValidity(lsTicket: LSTicket?): String {
        return try {

            // If formatting throws for any reason, including a missing end time, the result is a
            // single space.
            DateFormats.monthDayTimeChineseFormat.format(lsTicket?.tpqrTicket?.validityEndTime)

        } catch (e: Exception) {
            e.printStackTrace()
            " "

        }
    }

    fun confirmRegistration(
        oct: String,
        checkDigit: String,
        registrationRef: String?,
        context: Context?
    ) {
        // A null context throws here. checkDigit is only displayed and is never sent with the
        // registration.
        showConfirmDialog(context!!, oct, checkDigit, registrationRef)

    }

    private fun registerPtfss(
        octopus: String,
        registrationRef: String?,
        context: Context?
    ) {
        // Loading is posted before the asynchronous call, and both callbacks hide it before
        // posting a result.
        postShowLoading()
        TPQRWrapper.getInstance()
            .registerPTF(
                registrationRef,
                octopus,
                object :
                    TPQRWrapper.TPQRWrapperCallback<TPQRMobileSDKPTFSSRegistrationDetails> {
                    override fun onResult(result: TPQRMobileSDKPTFSSRegistrationDetails?) {

                        postHideLoading()

                        // The result is passed on even when it is null.
                        TPQRWrapper.getInstance().packRegistration(result)

                        // postValue is used because the callback thread is not guaranteed to be
                        // the main thread.
                        registrationResult.postValue(Pair("success", octopus))
                    }

                    override fun onFailed(error: TPQRWrapper.TPQRError?) {
                        postHideLoading()
                        registrationResult.postValue(
                            Pair(
                                "error",
                                context?.getString(R.string.v3_city_saver_allowance_tip_fail_remark)
                            )
                        )
                    }
                })
    }


    private fun showConfirmDialog(
        context: Context,
        octopus: String,
        checkDigit: String,
        registrationRef: String?,
    ) {
        var displayNumber = octopus
        // For example, "12345678" with check digit "3" shows as "12345678 (3)", and an empty digit
        // shows the bare number.
        if (checkDigit.length > 0) {
            displayNumber = octopus + " (" + checkDigit + ")"
        }

        val builder = CommonDialog.Builder(context)
        builder.setIconRes(R.drawable.v3_icon_ptfss_confirm)
        builder.setConfirmText(context.getString(R.string.v3_city_saver_allowance_confirm_confirm))
        builder.setCancelText(context.getString(R.string.v3_city_saver_allowance_confirm_re_enter))
        builder.setCanceledOnTouchOutside(false)
        builder.setTitle(context.getString(R.string.v3_city_saver_allowance_confirm_title))
        builder.setContent(
            java.lang.String.format(
                context.getString(R.string.v3_city_saver_allowance_confirm_title2),
                displayNumber
            )
        )
        builder.setNote(context.getString(R.string.v3_city_saver_allowance_confirm_remind))

        // The dialog closes before branching, and outside touches cannot cancel it, so the only
        // way out is an action.
        builder.setOnActionListener { dialog, action ->
            dialog.dismiss()
            if (action == CommonDialog.Action.Confirm) {
                registerPtfss(octopus, registrationRef, context)
            } else {
                registrationResult.postValue(Pair("re-enter", octopus))
            }
        }

        builder.build().show()
    }
}
