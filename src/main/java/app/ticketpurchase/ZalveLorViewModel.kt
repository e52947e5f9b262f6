/*
 * Backs a TPQR ticket screen. It loads a ticket by order number into ticket and reads the member
 * profile to fill octopusNo. It also runs a confirm-then-register flow for an Octopus number whose
 * outcome lands in result. requestConfirmation shows a dialog; Confirm leads to
 * TPQRWrapper.registerPTF, while the other action posts re-enter. Network callbacks wrap their
 * work in postShowLoading and postHideLoading and publish with postValue. profileSource is
 * destroyed in onCleared.
 */
package app.ticketpurchase

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.events.MemberProfileRequest
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.TPQRTicket
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.TPQRWrapper
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingContent
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEncryptedResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberProfileResponse
import com.fenbetec.mtrmobile.v3.basic.viewmodel.EventViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.common.dialog.CommonDialog
import com.brabeto.tpqr.model.response.registerPTFSS.TPQRMobileSDKPTFSSRegistrationDetails
import com.brabeto.tpqr.model.response.ticketenquiry.TPQRMobileSDKProductTicketDetailForEnquiryResp
import java.util.Calendar
import java.util.Date

class ZalveLorViewModel : EventViewModel() {
    val tabIndex = MutableLiveData<Int>()
    /**
     * A snapshot of CommonHelper.isLoading taken by refreshLoading; it does not follow later
     * changes.
     */
    private val loading = MutableLiveData<Boolean>()
    val busy = MutableLiveData<Boolean>()
    val dialogVisible = MutableLiveData<Boolean>()
    val ticket = MutableLiveData<TPQRTicket?>()


    // First: success, error or re-enter
    // second: msg or octopus no
    val result = MutableLiveData<Pair<String, String>?>()


    private val profileSource = MemberProfileRequest()
    val content: MutableLiveData<HRMobileTicketingContent?> = MutableLiveData<HRMobileTicketingContent?>()

    /**
     * Once a profile result arrives, this holds a string and never null.
     */
    val octopusNo = MutableLiveData<String?>()

    /**
     * Any status other than SUCCESS sets octopusNo to an empty string. Observers therefore see ""
     * both for a failure and for a profile with no number.
     */
    private fun onProfileResult(profile: Resource2<LSCRMEncryptedResponse<LSCRMMemberProfileResponse>>) {
        if (profile.status != Resource2.Status.SUCCESS) {
            octopusNo.value = ""
            return
        }
        // Throws IllegalStateException if a SUCCESS result carries no data.
        val encrypted = checkNotNull(profile.data)
        // Throws ClassCastException if the decrypted data is not a member profile response.
        val response = encrypted.decryptedData as LSCRMMemberProfileResponse
        octopusNo.value = response.octopusNo ?: ""
    }

    private fun registerPtfss(oct: String, suffix: String?, context: Context) {
        postShowLoading()
        TPQRWrapper.getInstance().registerPTF(
            suffix, oct,
            object : TPQRWrapper.TPQRWrapperCallback<TPQRMobileSDKPTFSSRegistrationDetails?> {
                override fun onResult(response: TPQRMobileSDKPTFSSRegistrationDetails?) {
                    postHideLoading()

                    TPQRWrapper.getInstance().packRegistration(response)
                    // Success posts the number that was entered. The registration response only
                    // goes to packRegistration.
                    result.postValue(Pair("success", oct))
                }

                override fun onFailed(error: TPQRWrapper.TPQRError?) {
                    postHideLoading()
                    // The error detail is ignored, and a fixed localized message is posted
                    // instead.
                    result.postValue(
                        Pair<String, String>(
                            "error", context.getString(R.string.v3_city_saver_allowance_tip_fail_remark)
                        )
                    )
                }
            })
    }

    /**
     * With oct "12345678" and checkDigit "3", the dialog shows "12345678 (3)". An empty check
     * digit shows the number alone. Only oct, without the check digit, goes on to registration or
     * re-enter.
     */
    private fun showConfirmDialog(context: Context, oct: String, checkDigit: String, suffix: String?) {
        var s = oct
        if (checkDigit.isNotEmpty())
            s = oct + " (" + checkDigit + ")"
        val b = CommonDialog.Builder(context)
        b.iconRes = R.drawable.v3_icon_ptfss_confirm
        b.confirmText = context.getString(R.string.v3_city_saver_allowance_confirm_confirm)
        b.cancelText = context.getString(R.string.v3_city_saver_allowance_confirm_re_enter)
        // Touching outside the dialog does not dismiss it.
        b.canceledOnTouchOutside = false
        b.title = context.getString(R.string.v3_city_saver_allowance_confirm_title)
        b.content = (
            String.format(
                context.getString(
                    R.string.v3_city_saver_allowance_confirm_title2
                ), s
            )
        )
        b.note = (
            context.getString(
                R.string.v3_city_saver_allowance_confirm_remind
            )
        )
        b.onActionListener = CommonDialog.ActionListener { dialog, action ->
            dialog.dismiss()
            // Any action other than Confirm posts re-enter with the number, so the screen can ask
            // for input again.
            if (action == CommonDialog.Action.Confirm)
                registerPtfss(oct, suffix, context)
            else {
                result.postValue(Pair("re-enter", oct))
            }
        }
        val d = b.build()
        d.show()
    }

    fun loadTicketDetail(order: String?) {
        // Loading is shown before the order check, so a null or empty order shows and then hides
        // it at once, with no request.
        postShowLoading()
        if (order == null || order.isEmpty()) {
            postHideLoading()
            return
        }
        TPQRWrapper.getInstance().getHistoryTicketsDetailWithOrder(
            order,
            object :
                TPQRWrapper.TPQRWrapperCallback<TPQRMobileSDKProductTicketDetailForEnquiryResp?> {
                override fun onResult(response: TPQRMobileSDKProductTicketDetailForEnquiryResp?) {
                    postHideLoading()
                    val t: TPQRTicket? =
                        TPQRWrapper.getInstance().packProductTicketDetailForEnquiryResp(response)
                    ticket.postValue(t)
                }

                override fun onFailed(error: TPQRWrapper.TPQRError?) {
                    postHideLoading()
                    // Observers get null both here and when packing a successful response yields
                    // null.
                    ticket.postValue(null)
                }
            })
    }

    override fun onCleared() {
        super.onCleared()
        profileSource.destroy()
    }

    /**
     * Both dates are cut to local midnight, so only calendar days count. If compareDate is 30 days
     * before today, it returns true; at 31 days, false. A future date gives a negative difference
     * and returns true. Integer division truncates, so a span shortened by a daylight-saving
     * change counts one day less. A null compareDate makes Calendar.setTime throw
     * NullPointerException.
     */
    fun isWithinThirtyDays(compareDate: Date?): Boolean {
        // Get today's date at 00:00:00
        val today = Calendar.getInstance()
        today[Calendar.HOUR_OF_DAY] = 0
        today[Calendar.MINUTE] = 0
        today[Calendar.SECOND] = 0
        today[Calendar.MILLISECOND] = 0

        // Convert compare date to Calendar
        val compareCalendar = Calendar.getInstance()
        compareCalendar.time = compareDate
        compareCalendar[Calendar.HOUR_OF_DAY] = 0
        compareCalendar[Calendar.MINUTE] = 0
        compareCalendar[Calendar.SECOND] = 0
        compareCalendar[Calendar.MILLISECOND] = 0

        // Whole days from the compare date to today
        val daysDiff = (today.timeInMillis - compareCalendar.timeInMillis) /
                (24 * 60 * 60 * 1000)

        // True unless the compare date is more than 30 days before today
        return daysDiff <= 30
    }

    init {
        // These use setValue, so construction must happen on the main thread.
        busy.value = false
        dialogVisible.value = false

        tabIndex.value = 0
    }

    fun requestConfirmation(oct: String, checkDigit: String, suffix: String?, context: Context?) {
        // A null context throws NullPointerException before any dialog is shown.
        showConfirmDialog(context!!, oct, checkDigit, suffix)
    }

    fun setDialogVisible(visible: Boolean?) {
        dialogVisible.value = visible
    }

    /**
     * The bundle is ignored; this only refreshes the loading snapshot.
     */
    fun init(data: Bundle?) {
        refreshLoading()
    }

    fun refreshLoading() {
        loading.value = CommonHelper.isLoading
    }

    fun setBusy(busy: Boolean?) {
        this.busy.value = busy
    }

    fun loadMemberProfile() {
        val source = CrmApi.getInstance().getMemberProfile()
        // Results of this new request reach onProfileResult through profileSource.
        profileSource.observe(source) { response: Resource2<LSCRMEncryptedResponse<LSCRMMemberProfileResponse>> -> onProfileResult(response) }
    }
}
