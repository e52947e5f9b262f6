/*
 * Holds the state of a points-conversion form that is confirmed with a six-digit SMS code, as
 * LiveData and ObservableBoolean fields a screen binds to. A card authorization request runs each
 * time a code is sent. Its result drives a resend countdown, the loading flag and the control flow
 * id, or an error dialog. A member profile load fills the mobile number fields, and a shared CMS
 * source is mapped into FAQ and terms spans. Call setActivity first: resendSms and the error path
 * dereference the activity with !!. A resend only proceeds once the countdown has put the state in
 * SMS_CAN_RESEND.
 */
package com.fenbetec.mtrmobile.lifestyle.telnera.viewModel

import android.content.Context
import android.content.DialogInterface
import android.os.CountDownTimer
import android.os.Handler
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import app.carbon.ErrorDialogs
import app.citibank.CitibankRequestManager
import app.events.MemberProfileRequest
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.telnera.view.ui.LSTelneRaFormActivity
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSSpannableStringGenerator
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.citibank.response.LSCardAuthorizationResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCitibankConversionResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMCitiBalanceAndCampaignDetailsResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEncryptedResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberProfileResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.MemberRepository
import com.fenbetec.mtrmobile.tools.AppUtils
import points.TelneRaGuard
import utilV2.LogUtil2
import java.util.ArrayList

class TelneRaViewModel : ViewModel() {

    /**
     * Phases of code delivery. beginSmsCountdown and startCountdown(true) set
     * COUNTDOWN_IN_PROGRESS. The timer finishing, or startCountdown(false), sets CAN_RESEND.
     * resendSms sets RESENDING while its request is in flight.
     */
    enum class SmsState {
        SMS_COUNTDOWN_IN_PROGRESS,
        SMS_CAN_RESEND,
        SMS_RESENDING,
        SMS_REACHED_MAX_RETRY
    }

    /**
     * Used as the lifecycle owner for the authorization LiveData, as the host of error dialogs and
     * as the context for the spans; it stays null until setActivity is called.
     */
    private var activity: LSTelneRaFormActivity? = null
    private var mode = 1

    private val reference = MutableLiveData<String>()
    private val countryCode = MutableLiveData<String>()
    private val mobileNo = MutableLiveData<String>()
    private val formattedMobileNo = MutableLiveData<String>()
    private val bankCode = MutableLiveData<String>()
    private val amountInput = MutableLiveData<String>()
    private val tokenValue = MutableLiveData<String>()
    private val cardNumber = MutableLiveData<String>()
    private val expiryDate = MutableLiveData<String>()
    private val pinCode = MutableLiveData<String>()

    private val pointsAvailable = MutableLiveData<Int>()
    private val cashAmount = MutableLiveData<Double>()
    private val pointsToConvert = MutableLiveData<String>()
    private val conversionRate = MutableLiveData<Double>()
    private val currencyCode = MutableLiveData<String>()
    private val minPoints = MutableLiveData<Double>()
    private val maxPoints = MutableLiveData<Double>()
    private val pointsValue = MutableLiveData<Double>()
    private val bonusCampaigns =
        MutableLiveData<ArrayList<LSCRMCitiBalanceAndCampaignDetailsResponse.LSBonusCampaigns>>()
    private val balance = MutableLiveData<Double>()
    private val selectedPoints = MutableLiveData<Int>()
    private val seekbarProgress = MutableLiveData<Int>()
    private val surCharge = MutableLiveData<Int>()

    private val hintText = MutableLiveData<String>()
    private val controlFlowId = MutableLiveData<String>()
    private val smsCode = MutableLiveData<String>()

    /**
     * Mirrors the card authorization resource: it is true only while that resource reports
     * LOADING.
     */
    private val loadingState = ObservableBoolean(false)

    /**
     * Shared CMS source; conversionInfo turns each emission into the entry on SUCCESS with data,
     * and null otherwise.
     */
    private val citiConversionResource = LifestyleCmsService.getInstance().citibankConversion

    private val conversionInfo: LiveData<LSCMSCitibankConversionResponse.LSCMSCitibankConversion?> =
        citiConversionResource.map {
            extractConversion(it)
        }

    /**
     * Rebuilt on every conversionInfo emission; it is null whenever conversionInfo is null.
     */
    private val faqSpan: LiveData<SpannableString?> =
        conversionInfo.map {
            buildFaqSpan(this, it)
        }

    private val termsSpan: LiveData<SpannableString?> =
        conversionInfo.map {
            buildTermsSpan(this, it)
        }

    /**
     * One cell per code digit; getCode joins the six cells in order to form the code that gates
     * submitEnabled.
     */
    private val digit1 = MutableLiveData<String>()
    private val digit2 = MutableLiveData<String>()
    private val digit3 = MutableLiveData<String>()
    private val digit4 = MutableLiveData<String>()
    private val digit5 = MutableLiveData<String>()
    private val digit6 = MutableLiveData<String>()

    private val formValid = ObservableBoolean(false)
    /**
     * Recomputed only in updateSubmitState: true when the joined code is 6 characters long and
     * resendAllowed is false.
     */
    private val submitEnabled = ObservableBoolean(false)
    private val resendAllowed = ObservableBoolean(false)

    private val loadMemberProfileSource = MemberProfileRequest()

    private val smsSending = ObservableBoolean(false)
    private val smsState = MutableLiveData<SmsState>()
    private val countdownSeconds = MutableLiveData<Int>()

    private var countDownTimer: CountDownTimer? = null

    private val countdownText = MutableLiveData<String>()

    /**
     * Seconds for both the resend timer and countdownText; 120 seconds gives a 120000 ms timer.
     */
    private val smsCountdownSeconds: Int = 120

    private fun onDialogDismissed(di: DialogInterface?) {}

    private fun onTermsClicked(view: View?) {}

    private fun onFaqClicked(view: View?) {}

    /**
     * Keeps the typed amount and the seek bar in step: the text is normalised into
     * pointsToConvert, then the bar is moved to match.
     */
    fun onPointsChanged(
        editText: EditText,
        seekBar: SeekBar,
        maxPoints: Int,
        minPoints: Int,
        step: Int
    ) {
        // Text that is not a plain integer, or lies outside the Int range, leaves the amount as it
        // was.
        if (editText.text.toString().isNotEmpty()) {
            val points = editText.text.toString().toIntOrNull() ?: return
            // Example: with minPoints 1000 and typed "500", the minimum "1000" is the value
            // rounded against max and step, not the typed text.
            if (points < minPoints) {
                pointsToConvert.value =
                    TelneRaGuard.roundUpPoints(minPoints.toString(), maxPoints, step)
            } else {
                pointsToConvert.value = TelneRaGuard.roundUpPoints(
                    editText.text.toString(),
                    maxPoints,
                    step
                )
            }
        } else {
            // Empty text takes exactly minPoints, with no rounding.
            pointsToConvert.value = minPoints.toString()
        }

        // Reads the value just assigned above; setValue is synchronous, so it is already current
        // here.
        val progress = TelneRaGuard.subtractFromPoints(
            pointsToConvert.value!!,
            minPoints,
            maxPoints
        )
        seekBar.progress = progress
    }

    /**
     * Publishes the starting label for the countdown. 120.toString() is "120", which parses back,
     * so the label becomes "120"; the 600 fallback applies only if parsing fails.
     */
    private fun publishCountdownDefault() {
        var seconds = 600
        try {
            val softValue = smsCountdownSeconds.toString()
            if (!TextUtils.isEmpty(softValue)) {
                seconds = softValue.toInt()
            }
        } catch (e: NumberFormatException) {
            // safe fallback
        }
        countdownText.value = seconds.toString()
    }

    /**
     * Routes one emission of the authorization request; a single request can call this several
     * times, once for LOADING and once for a final status.
     */
    private fun handleCardAuthResult(
        resource: Resource2<LSCardAuthorizationResponse>,
        context: Context,
        isCanRetry: Boolean?,
        setRequestFocus: () -> Unit
    ) {
        loadingState.set(resource.status == Resource2.Status.LOADING)

        if (resource.status == Resource2.Status.LOADING) {
            // Each LOADING emission cancels and restarts the resend timer, so the countdown runs
            // from the full length while a send is pending.
            startCountdown(true)
        }

        if (resource.status == Resource2.Status.SUCCESS) {
            publishCountdownDefault()
            controlFlowId.value = resource.data?.moreInfo?.controlFlowId
            // The focus callback runs 50 ms later through a Handler bound to the calling thread's
            // Looper, not in the same pass that shows the keyboard.
            AppUtils.showKeyboard(context)
            val handler = Handler()
            handler.postDelayed({
                setRequestFocus.invoke()
            }, 50)
        }

        if (resource.status == Resource2.Status.ERROR) {
            val exception = resource.exception
            if (exception is ErrorDialogs.CardRegistrationFailedException) {
                // A card registration failure blocks the conversion instead of showing the generic
                // dialog.
                TelneRaGuard.blockConversion(context)
            } else if (exception is ErrorDialogs.CardTooManyRequestsException && isCanRetry == true) {
                // Resend once more, without allowing a further retry
                startCountdown(false)
                // startCountdown(false) just above sets SMS_CAN_RESEND; without it resendSms would
                // return at once. Here isCanRetry is true, so !isCanRetry passes false, and a
                // second too-many-requests error falls through to the dialog branch.
                resendSms(context, !isCanRetry, setRequestFocus)
            } else {
                // Throws a NullPointerException if no activity has been set.
                ErrorDialogs.showErrorDialog(
                    activity!!,
                    resource,
                    DialogInterface.OnDismissListener { dialog -> onDialogDismissed(dialog) },
                    false
                )
            }
            // Every error path, the retry path included, resets the countdown label.
            publishCountdownDefault()
        }
    }

    /**
     * Loads the profile through the shared CRM source; each result, whatever its status, goes to
     * onProfileLoaded.
     */
    fun loadMemberProfile() {
        val crmApi = CrmApi.getInstance()
        val source = crmApi.memberProfile
        loadMemberProfileSource.load(source) { resource: Resource2<LSCRMEncryptedResponse<LSCRMMemberProfileResponse>> ->
            onProfileLoaded(this, resource)
        }
    }

    /**
     * Entry point for the first send: starts the timer and publishes the initial label.
     */
    fun beginSmsCountdown() {
        smsState.value = SmsState.SMS_COUNTDOWN_IN_PROGRESS
        startCountdown(true)
        publishCountdownDefault()
    }

    /**
     * Does nothing unless the state is SMS_CAN_RESEND, so a second tap during a countdown or a
     * pending resend is ignored.
     */
    fun resendSms(context: Context, isCanRetry: Boolean?, setRequestFocus: () -> Unit) {
        val state = smsState.value
        if (state != SmsState.SMS_CAN_RESEND) {
            return
        }
        // Passing false clears resendAllowed, so submitEnabled then depends only on the code being
        // 6 characters long.
        updateSubmitState(false)
        smsState.value = SmsState.SMS_RESENDING

        // The number sent is countryCode followed by mobileNo; a null part is rendered as the text
        // null by Kotlin's nullable String plus.
        val liveData = CitibankRequestManager.getInstance().authorizeCard(
            reference.value, countryCode.value + mobileNo.value
        )

        // Each call adds a new observer on the LiveData returned for that request. Every emission
        // empties the digit cells before the result is handled.
        liveData.observe(activity!!) { result ->
            clearCodeFields()
            handleCardAuthResult(result, context, isCanRetry, setRequestFocus)
        }
    }

    /**
     * postValue applies the values later on the main thread, so reads made right after this call
     * still see the old values.
     */
    fun clearAllFields() {
        reference.postValue("")
        countryCode.postValue("")
        mobileNo.postValue("")
        formattedMobileNo.postValue("")
        digit1.postValue("")
        digit2.postValue("")
        digit3.postValue("")
        digit4.postValue("")
        digit5.postValue("")
        digit6.postValue("")
    }

    /**
     * Empties the six digit cells and drops the sending flag; the digits are posted
     * asynchronously, like in clearAllFields.
     */
    fun clearCodeFields() {
        digit1.postValue("")
        digit2.postValue("")
        digit3.postValue("")
        digit4.postValue("")
        digit5.postValue("")
        digit6.postValue("")
        smsSending.set(false)
    }

    fun startCountdown(shouldAutoRun: Boolean) {
        // Any running timer is cancelled first, so at most one timer updates countdownSeconds.
        countDownTimer?.cancel()
        if (shouldAutoRun) {
            smsState.value = SmsState.SMS_COUNTDOWN_IN_PROGRESS
            var seconds = 600
            try {
                val softValue = smsCountdownSeconds.toString()
                if (!TextUtils.isEmpty(softValue)) {
                    seconds = softValue.toInt()
                }
            } catch (e: NumberFormatException) {
                // safe fallback
            }

            // 120 seconds times 1000 gives 120000 ms.
            val millis = (seconds * 1000).toLong()
            countDownTimer = object : CountDownTimer(millis, 500) {
                override fun onTick(millisUntilFinished: Long) {
                    // Rounds to the nearest whole second: 119500 ms gives 119.5 + 0.5 = 120, and
                    // 1400 ms gives 1.9, which truncates to 1.
                    val current = (millisUntilFinished / 1000.0 + 0.5).toInt()
                    countdownSeconds.postValue(current)
                    LogUtil2.logDebug("TIMER", "" + current)
                }

                override fun onFinish() {
                    // The countdown reaching zero is the only timed path into SMS_CAN_RESEND.
                    smsState.setValue(SmsState.SMS_CAN_RESEND)
                }
            }.start()
        } else {
            smsState.value = SmsState.SMS_CAN_RESEND
        }
    }

    /**
     * A null argument leaves resendAllowed as it was and only recomputes submitEnabled from the
     * current digits.
     */
    fun updateSubmitState(isNeedResend: Boolean?) {
        if (isNeedResend != null) {
            resendAllowed.set(isNeedResend)
        }
        val fullCode = getCode()
        val isResendNotNeeded = !resendAllowed.get()
        // The length counts characters of the joined string, not filled cells: five one-digit
        // cells and an empty sixth give length 5, which keeps submit off.
        submitEnabled.set(fullCode.length == 6 && isResendNotNeeded)
    }

    /**
     * Returns the live instance itself, so whatever a caller sets here is the same value
     * onPointsChanged writes and reads; the other getters below share this rule.
     */
    fun getPointsToConvert(): MutableLiveData<String> {
        return pointsToConvert
    }

    fun getTermsSpan(): LiveData<SpannableString?> {
        return termsSpan
    }

    fun getCardNumber(): MutableLiveData<String> {
        return cardNumber
    }

    fun getDigit1(): MutableLiveData<String> {
        return digit1
    }

    fun getDigit2(): MutableLiveData<String> {
        return digit2
    }

    fun getDigit3(): MutableLiveData<String> {
        return digit3
    }

    fun getDigit4(): MutableLiveData<String> {
        return digit4
    }

    fun getDigit5(): MutableLiveData<String> {
        return digit5
    }

    fun getDigit6(): MutableLiveData<String> {
        return digit6
    }

    fun getControlFlowId(): MutableLiveData<String> {
        return controlFlowId
    }

    fun getFormValid(): ObservableBoolean {
        return formValid
    }

    fun getPointsValue(): MutableLiveData<Double> {
        return pointsValue
    }

    fun getFaqSpan(): LiveData<SpannableString?> {
        return faqSpan
    }

    fun getSmsSending(): ObservableBoolean {
        return smsSending
    }

    fun getLoadingState(): ObservableBoolean {
        return loadingState
    }

    fun getFormattedMobileNo(): MutableLiveData<String> {
        return formattedMobileNo
    }

    fun getCashAmount(): MutableLiveData<Double> {
        return cashAmount
    }

    fun getMaxPoints(): MutableLiveData<Double> {
        return maxPoints
    }

    fun getPointsAvailable(): MutableLiveData<Int> {
        return pointsAvailable
    }

    fun getMobileNo(): MutableLiveData<String> {
        return mobileNo
    }

    fun getMinPoints(): MutableLiveData<Double> {
        return minPoints
    }

    fun getCurrencyCode(): MutableLiveData<String> {
        return currencyCode
    }

    fun getConversionInfo(): LiveData<LSCMSCitibankConversionResponse.LSCMSCitibankConversion?> {
        return conversionInfo
    }

    fun getHintText(): MutableLiveData<String> {
        return hintText
    }

    fun getConversionRate(): MutableLiveData<Double> {
        return conversionRate
    }

    fun getSmsState(): MutableLiveData<SmsState> {
        return smsState
    }

    fun getCountdownSeconds(): MutableLiveData<Int> {
        return countdownSeconds
    }

    fun getSmsCode(): MutableLiveData<String> {
        return smsCode
    }

    fun getExpiryDate(): MutableLiveData<String> {
        return expiryDate
    }

    fun getSubmitEnabled(): ObservableBoolean {
        return submitEnabled
    }

    fun getResendAllowed(): ObservableBoolean {
        return resendAllowed
    }

    /**
     * A null cell adds nothing, so an untouched form yields an empty string.
     */
    fun getCode(): String {
        return (if (digit1.value != null) digit1.value else "") +
            (if (digit2.value != null) digit2.value else "") +
            (if (digit3.value != null) digit3.value else "") +
            (if (digit4.value != null) digit4.value else "") +
            (if (digit5.value != null) digit5.value else "") +
            (if (digit6.value != null) digit6.value else "")
    }

    /**
     * Must run before resendSms or any error dialog; the same reference is read when the FAQ and
     * terms spans are built.
     */
    fun setActivity(activity: LSTelneRaFormActivity?) {
        this.activity = activity
    }

    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun getTokenValue(): MutableLiveData<String> {
        return tokenValue
    }

    fun getActivity(): LSTelneRaFormActivity? {
        return activity
    }

    fun getCountryCode(): MutableLiveData<String> {
        return countryCode
    }

    fun getPinCode(): MutableLiveData<String> {
        return pinCode
    }

    fun getSelectedPoints(): MutableLiveData<Int> {
        return selectedPoints
    }

    fun getBonusCampaigns(): MutableLiveData<ArrayList<LSCRMCitiBalanceAndCampaignDetailsResponse.LSBonusCampaigns>> {
        return bonusCampaigns
    }

    fun getSeekbarProgress(): MutableLiveData<Int> {
        return seekbarProgress
    }

    fun getAmountInput(): MutableLiveData<String> {
        return amountInput
    }

    fun getReference(): MutableLiveData<String> {
        return reference
    }

    fun getBalance(): MutableLiveData<Double> {
        return balance
    }

    companion object {

        /**
         * Fills the three mobile fields from a profile result, always through postValue.
         */
        @JvmStatic
        private fun onProfileLoaded(
            viewModel: TelneRaViewModel,
            profileResource: Resource2<LSCRMEncryptedResponse<LSCRMMemberProfileResponse>>
        ) {
            if (profileResource.status == Resource2.Status.SUCCESS) {
                // A revoked mobile clears the fields even on SUCCESS.
                if (MemberRepository.isMemberMobileRevoked()) {
                    viewModel.mobileNo.postValue("")
                    viewModel.formattedMobileNo.postValue("")
                    viewModel.countryCode.postValue("")
                } else {
                    // Throws if a SUCCESS result carries null data; a null mobileNo becomes an
                    // empty string, so maskMobile never receives null.
                    val mobile: String = if (profileResource.data!!.decryptedData.mobileNo != null) {
                        profileResource.data!!.decryptedData.mobileNo
                    } else {
                        ""
                    }
                    val countryCode: String? = if (profileResource.data!!.decryptedData.countryCode != null) {
                        profileResource.data!!.decryptedData.countryCode
                    } else {
                        ""
                    }
                    viewModel.mobileNo.postValue(mobile)
                    viewModel.countryCode.postValue(countryCode)
                    viewModel.formattedMobileNo.postValue(TelneRaGuard.maskMobile(mobile))
                }
            } else {
                // Every status other than SUCCESS, LOADING included, clears the three fields.
                viewModel.countryCode.postValue("")
                viewModel.mobileNo.postValue("")
                viewModel.formattedMobileNo.postValue("")
            }
        }

        /**
         * Reduces a CMS resource to its entry; LOADING, ERROR, or SUCCESS without data all give
         * null.
         */
        @JvmStatic
        private fun extractConversion(
            rsc: Resource2<LSCMSCitibankConversionResponse>
        ): LSCMSCitibankConversionResponse.LSCMSCitibankConversion? {
            if (rsc.status == Resource2.Status.SUCCESS && rsc.data != null) {
                return rsc.data!!.entry
            }
            return null
        }

        /**
         * Builds the clickable FAQ text from the entry's FAQ field and link configs; a click goes
         * to onFaqClicked.
         */
        @JvmStatic
        private fun buildFaqSpan(
            viewModel: TelneRaViewModel,
            info: LSCMSCitibankConversionResponse.LSCMSCitibankConversion?
        ): SpannableString? {
            if (info == null) {
                return null
            }
            return LSSpannableStringGenerator.getSpan(
                viewModel.activity,
                info.termsAndConditionsFaq,
                info.linkConfigs,
                "",
                { view -> viewModel.onFaqClicked(view) }
            )
        }

        /**
         * Same as buildFaqSpan, but uses the terms field and routes clicks to onTermsClicked.
         */
        @JvmStatic
        private fun buildTermsSpan(
            viewModel: TelneRaViewModel,
            info: LSCMSCitibankConversionResponse.LSCMSCitibankConversion?
        ): SpannableString? {
            if (info == null) {
                return null
            }
            return LSSpannableStringGenerator.getSpan(
                viewModel.activity,
                info.termsAndConditionsCitiPointsConversionToMtrPointsTc,
                info.linkConfigs,
                "",
                { view -> viewModel.onTermsClicked(view) }
            )
        }
    }

    /**
     * Cancels the timer so it cannot keep ticking or post to countdownSeconds and smsState after
     * the ViewModel is cleared.
     */
    override fun onCleared() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onCleared()
    }
}
