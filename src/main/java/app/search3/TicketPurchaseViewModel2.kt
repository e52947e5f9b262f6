/*
 * Holds the LiveData state for a ticket detail and Octopus registration screen. fetchTicketDetail
 * loads a ticket by order number through TPQRWrapper, and fetchProfile fills octopusNo from the
 * CRM member profile. showConfirmDialog asks the user to confirm a number before registerPtfss
 * submits it. The dialog and registration outcomes all arrive in registerResult as a status/value
 * pair. Asynchronous callbacks use postValue while the setters use setValue, so the setters must
 * be called on the main thread.
 */
package app.search3

import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.TPQRTicket
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.TPQRWrapper
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEncryptedResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberProfileResponse
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.brabeto.tpqr.model.response.registerPTFSS.TPQRMobileSDKPTFSSRegistrationDetails
import com.brabeto.tpqr.model.response.ticketenquiry.TPQRMobileSDKProductTicketDetailForEnquiryResp
import app.events.LifestyleRequestGamma
import ui.dialog.CommonDialog
import utilV2.AnalyticsTracker
import java.util.Calendar
import java.util.Date

class TicketPurchaseViewModel2 : BaseViewModel() {

    companion object {
        /**
         * Only a SUCCESS resource carries a profile; every other status sets octopusNo to an empty
         * string, and a profile without an Octopus number also yields empty.
         */
        private fun handleProfileResponse(
            viewModel: TicketPurchaseViewModel2,
            profile: Resource2<*>
        ) {
            if (profile.status == Resource2.Status.SUCCESS) {
                // checkNotNull throws IllegalStateException if a successful resource has no data,
                // and the casts throw ClassCastException if the payload has another type.
                val data = checkNotNull(profile.data) as LSCRMEncryptedResponse<*>

                val memberProfile =
                    data.decryptedData as LSCRMMemberProfileResponse
                viewModel.octopusNo.value = memberProfile.octopusNo ?: ""
                return
            }
            viewModel.octopusNo.value = ""
        }

        /**
         * The dialog is dismissed before either branch runs. Confirm logs the submission and
         * starts registration; any other button posts re-enter with the typed number to
         * registerResult.
         */
        private fun handleConfirmAction(
            alias: String?,
            checkDigit: String,
            viewModel: TicketPurchaseViewModel2,
            octopusNumber: String,
            context: Context,
            dialog: CommonDialog,
            action: CommonDialog.ButtonAction
        ) {
            dialog.dismiss()
            if (action == CommonDialog.ButtonAction.Confirm) {
                // The second argument records whether the user left the check digit blank.
                AnalyticsTracker.trackOctopusRegistrationSubmit(alias, checkDigit.isEmpty())
                viewModel.registerPtfss(
                    octopusNumber,
                    alias,
                    context
                )
            } else {
                viewModel.registerResult.postValue(Pair("re-enter", octopusNumber))
            }
        }
    }

    /**
     * Starts at 0 in init, and nothing in this class changes it afterward.
     */
    val pageState: MutableLiveData<Int> = MutableLiveData<Int>()
    private val currentDate: MutableLiveData<Date?> = MutableLiveData<Date?>()
    val canSubmit: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    val canRemind: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    val ticketDetail: MutableLiveData<TPQRTicket?> = MutableLiveData<TPQRTicket?>()
    /**
     * The first value is re-enter, success or error; the second is the Octopus number for the
     * first two and a user-facing failure message for error.
     */
    val registerResult: MutableLiveData<Pair<String, String>> =
        MutableLiveData<Pair<String, String>>()
    val profileResult: MutableLiveData<Any> =
        MutableLiveData<Any>()
    val octopusNo: MutableLiveData<String> = MutableLiveData<String>()
    private val requestHelper: LifestyleRequestGamma

    /**
     * Both flags start false and change only through setCanSubmit and setCanRemind.
     */
    init {
        this.canSubmit.value = false
        this.canRemind.value = false
        this.requestHelper = LifestyleRequestGamma()
        this.pageState.value = 0
    }

    /**
     * Loading is shown before the asynchronous call and hidden in both callbacks, so the indicator
     * is cleared however the call ends. The error object is not inspected, and every failure posts
     * the same string resource.
     */
    private fun registerPtfss(
        octopusNumber: String,
        alias: String?,
        context: Context
    ) {
        showLoading()
        TPQRWrapper.getInstance()
            .registerPTF(
                alias,
                octopusNumber,
                object : TPQRWrapper.TPQRWrapperCallback<TPQRMobileSDKPTFSSRegistrationDetails> {
                    override fun onResult(tpqrMobileSDKPTFSSRegistrationDetails: TPQRMobileSDKPTFSSRegistrationDetails?) {
                        hideLoading()
                        TPQRWrapper.getInstance()
                            .packRegistration(tpqrMobileSDKPTFSSRegistrationDetails)
                        registerResult.postValue(Pair("success", octopusNumber))
                    }

                    override fun onFailed(error: TPQRWrapper.TPQRError?) {
                        hideLoading()
                        registerResult.postValue(
                            Pair(
                                "error",
                                context.getString(R.string.v3_city_saver_allowance_tip_fail_remark)
                            )
                        )
                    }
                })
    }

    /**
     * Tapping outside does not close the dialog. Button presses go to handleConfirmAction along
     * with the entered number, check digit and alias.
     */
    private fun buildConfirmDialog(
        context: Context,
        octopusNumber: String,
        checkDigit: String,
        alias: String?
    ) {
        val builder = CommonDialog.Builder(context)
        builder.imageResId = R.drawable.v3_icon_ptfss_confirm
        builder.confirmText = context.getString(R.string.v3_city_saver_allowance_confirm_confirm)
        builder.cancelText = context.getString(R.string.v3_city_saver_allowance_confirm_re_enter)
        builder.canceledOnTouchOutside = false
        builder.title = context.getString(R.string.v3_city_saver_allowance_confirm_title)
        // With number 12345678 and check digit 3 the placeholder becomes 12345678 (3); an empty
        // check digit shows the number alone.
        builder.subtitle = (
            String.format(
                context.getString(R.string.v3_city_saver_allowance_confirm_title2),
                if ((checkDigit.length > 0)) (octopusNumber + " (" + checkDigit + ")") else octopusNumber
            )
        )
        builder.note = context.getString(R.string.v3_city_saver_allowance_confirm_remind)
        builder.onActionListener = CommonDialog.ActionListener { dialog: CommonDialog, action: CommonDialog.ButtonAction ->
            handleConfirmAction(
                alias, checkDigit, this,
                octopusNumber, context, dialog!!, action!!
            )
        }
        builder.build()
            .show()
    }

    fun loadCurrentDate() {
        this.currentDate.value = CommonHelper.getCurrentDate()
    }

    /**
     * Loading is shown first and then hidden at once when the order number is null or empty, and
     * ticketDetail is left untouched in that case.
     */
    fun fetchTicketDetail(orderNo: String?) {
        showLoading()
        if (orderNo == null || orderNo.length == 0) {
            hideLoading()
            return
        }
        TPQRWrapper.getInstance()
            .getHistoryTicketsDetailWithOrder(
                orderNo,
                object : TPQRWrapper.TPQRWrapperCallback<TPQRMobileSDKProductTicketDetailForEnquiryResp> {
                    override fun onResult(obj: TPQRMobileSDKProductTicketDetailForEnquiryResp?) {
                        hideLoading()
                        ticketDetail.postValue(
                            TPQRWrapper.getInstance().packProductTicketDetailForEnquiryResp(obj)
                        )
                    }

                    override fun onFailed(error: TPQRWrapper.TPQRError?) {
                        hideLoading()
                        // Posting null on failure replaces any ticket observed earlier.
                        ticketDetail.postValue(null)
                    }
                })
    }

    /**
     * Each emission of the profile source is passed to handleProfileResponse, which writes
     * octopusNo.
     */
    fun fetchProfile() {
        val source =
            CrmApi.getInstance().getMemberProfile()
        requestHelper.switchSourceObserved(
            source
        ) { profile ->
            handleProfileResponse(
                this,
                profile as Resource2<*>
            )
        }
    }


    /**
     * The bundle is ignored; only the current date is loaded.
     */
    fun init(bundle: Bundle?) {
        this.loadCurrentDate()
    }

    /**
     * Releases the request helper that fetchProfile observes through.
     */
    override fun onCleared() {
        super.onCleared()
        this.requestHelper.destroy()
    }

    /**
     * Both today and the given date are cut to local midnight, then the date is moved 30 days
     * forward and compared. A date exactly 30 days ago lands on today and passes, a date 31 days
     * ago fails, and any future date passes. The time of day never matters.
     */
    fun isWithinThirtyDays(date: Date): Boolean {
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        val target = Calendar.getInstance()
        target.setTime(date)
        target[Calendar.HOUR_OF_DAY] = 0
        target[Calendar.MINUTE] = 0
        target[Calendar.SECOND] = 0
        target[Calendar.MILLISECOND] = 0

        target.add(Calendar.DAY_OF_MONTH, 30)


        return target.getTimeInMillis() >= calendar.getTimeInMillis()
    }

    fun showConfirmDialog(
        oct: String,
        checkDigit: String,
        alias: String?,
        context: Context?
    ) {
        // context must be non-null; a null context throws NullPointerException here.
        buildConfirmDialog(context!!, oct, checkDigit, alias)
    }

    fun setCanSubmit(canSubmit: Boolean?) {
        this.canSubmit.value = canSubmit
    }

    fun setCanRemind(canRemind: Boolean?) {
        this.canRemind.value = canRemind
    }
}
