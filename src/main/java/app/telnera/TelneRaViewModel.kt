/*
 * Backs a form for converting bank points to member points. It loads the member's phone number
 * from the CRM profile and builds terms and FAQ text from CMS conversion content. It also keeps a
 * six-digit SMS code split across digit fields and keeps a typed points amount in step with a seek
 * bar. A resend goes from resendSms through a card authorisation request to handleCardAuthResult,
 * which starts the countdown, stores the control flow id or shows an error. smsState gates
 * resending: only SMS_CAN_RESEND lets a request through, and the timer restores it when it ends.
 * activity must be set before resendSms runs, and onCleared stops the timer.
 */
package app.telnera

import android.content.Context
import android.content.DialogInterface
import android.os.CountDownTimer
import android.os.Handler
import android.text.SpannableString
import android.text.TextUtils
import android.widget.EditText
import android.widget.SeekBar

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import app.carbon4.PaymentErrorDialogs
import app.events.LifestyleRequestGamma
import citibank.CitibankApi
import points.TelneRaGuard
import utilV2.AppLogger

import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.telnera.view.ui.LSTelneRaFormActivity
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSSpannableStringGenerator
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.citibank.response.LSCardAuthorizationResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCitibankConversionResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMCitiBalanceAndCampaignDetailsResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMEncryptedResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberProfileResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.ResourceResultLiveData
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager
import com.fenbetec.mtrmobile.tools.MtrUtils

class TelneRaViewModel : ViewModel() {
    val sessionToken = MutableLiveData<String>()
    val countryCode = MutableLiveData<String>()
    val mobileNo = MutableLiveData<String>()
    val formattedMobile = MutableLiveData<String>()
    val hintText = MutableLiveData<String>()
    val codeLabel = MutableLiveData<String>()
    val hint = MutableLiveData<String>()
    val footerText = MutableLiveData<String>()
    val phoneError = MutableLiveData<String>()
    /**
     * Every LiveData here is written or read only as its declared type; the mixed Int, Double and
     * String types carry no meaning the shown code relies on.
     */
    val countdownLabel = MutableLiveData<Int>()
    val amountError = MutableLiveData<Double>()
    val pointsAmount = MutableLiveData<String>()
    val amountLabel = MutableLiveData<Double>()
    val conversionRate = MutableLiveData<String>()
    val submitLabel = MutableLiveData<Double>()
    val codeError = MutableLiveData<String>()
    val sendCodeLabel = MutableLiveData<Double>()
    val conversionRateText = MutableLiveData<ArrayList<LSCRMCitiBalanceAndCampaignDetailsResponse.LSBonusCampaigns>>()
    val note = MutableLiveData<Double>()
    val amountPoints = MutableLiveData<String>()
    val controlFlowId = MutableLiveData<String>()
    val pointsLabel = MutableLiveData<Int>()
    val headerText = MutableLiveData<Int>()
    private val rateLabel = MutableLiveData<String>()
    val pointsHint = MutableLiveData<String>()
    val pointsText = MutableLiveData<String>()
    val amountHint = MutableLiveData<String>()
    val memberDailyBalance = MutableLiveData<Double>()
    /** The daily balance is the most the member may redeem. */
    val availablePoints: MutableLiveData<Double> get() = memberDailyBalance
    val loading = ObservableBoolean(false)

    /**
     * Every derived value below comes from this single CMS resource, so termsSpan and faqSpan
     * refresh whenever it emits.
     */
    private val conversionResource: ResultLiveData<*> = CmsApi.getInstance().citibankConversion
    val conversionData = conversionResource.map {
        it.extractConversion()
    }

    val termsSpan = conversionData.map {
        it.buildTermsSpan()
    }

    val faqSpan = conversionData.map {
        it.buildFaqSpan()
    }

    val digit1 = MutableLiveData<String>()
    val digit2 = MutableLiveData<String>()
    val digit3 = MutableLiveData<String>()
    val digit4 = MutableLiveData<String>()
    val digit5 = MutableLiveData<String>()
    val digit6 = MutableLiveData<String>()

    /**
     * resendSms and the error branch of handleCardAuthResult dereference this with !!, so it must
     * be set first; the span builders also pass it as the context.
     */
    var activity: LSTelneRaFormActivity? = null

    private val lifestyleRequest = LifestyleRequestGamma()

    val submitEnabled = ObservableBoolean(false)
    val confirmEnabled = ObservableBoolean(false)
    val clearEnabled = ObservableBoolean(false)
    private var countdownTimer: CountDownTimer? = null
    /**
     * Length of the SMS countdown in seconds; 120 gives a 120000 ms timer.
     */
    private val countdownTime = 120
    val verifying = ObservableBoolean(false)
    /**
     * SMS_CAN_RESEND is the only state in which resendSms proceeds; the timer and
     * startCountdown(false) set it, while a resend moves it to SMS_RESENDING.
     */
    val smsState = MutableLiveData<SmsState>()
    /**
     * Holds the rounded seconds left, posted by the timer on every tick; countdownSeconds reads
     * this same object.
     */
    val resendCount = MutableLiveData<Int>()
    private val countdownText = MutableLiveData<String>()
    val countdownSeconds: MutableLiveData<Int> get() = resendCount
    /** The control flow id of the card authorisation, sent with the code. */
    val otpCode: MutableLiveData<String> get() = controlFlowId

    var retryCount = 1

    enum class SmsState {
        SMS_COUNTDOWN_IN_PROGRESS,
        SMS_CAN_RESEND,
        SMS_RESENDING,
        SMS_REACHED_MAX_RETRY
    }

    fun loadProfile() {
        val keyCrmResponse: ResourceResultLiveData = CrmApi.getInstance().memberProfile
        // The callback gets each value of the member profile response; any status other than
        // SUCCESS blanks the phone fields.
        lifestyleRequest.switchSourceObserved(keyCrmResponse) { value ->
            val resource = value as Resource2<*>
            if (resource.status == Resource2.Status.SUCCESS) {
                // A revoked mobile blanks the fields even when the profile loaded, so no stale
                // number is shown or sent.
                if (LsSessionManager.isMobileRevoked()) {
                    mobileNo.postValue("")
                    formattedMobile.postValue("")
                    countryCode.postValue("")
                } else {
                    val crmResponse = resource.data as LSCRMEncryptedResponse<*>
                    val profile = crmResponse.decryptedData as LSCRMMemberProfileResponse
                    val mobile = profile.mobileNo ?: ""
                    val code = profile.countryCode ?: ""
                    mobileNo.postValue(mobile)
                    countryCode.postValue(code)
                    // Only the masked form goes to formattedMobile; mobileNo keeps the raw number
                    // that resendSms sends.
                    formattedMobile.postValue(TelneRaGuard.maskMobile(mobile))
                }
            } else {
                countryCode.postValue("")
                mobileNo.postValue("")
                formattedMobile.postValue("")
            }
        }
    }


    private fun LSCMSCitibankConversionResponse.LSCMSCitibankConversion?.buildTermsSpan(): SpannableString? {
        // A missing conversion entry gives a null span, so the terms text stays empty until the
        // CMS data has loaded.
        return if (this == null) null else LSSpannableStringGenerator.getSpan(
            activity,
            termsAndConditionsCitiPointsConversionToMtrPointsTc,
            linkConfigs, ""
        ) {
        }
    }

    private fun LSCMSCitibankConversionResponse.LSCMSCitibankConversion?.buildFaqSpan(): SpannableString? {
        return if (this == null) null else LSSpannableStringGenerator.getSpan(
            activity,
            termsAndConditionsFaq,
            linkConfigs, ""
        ) {
        }
    }

    // Only a successful response with data yields a conversion entry
    private fun Resource2<*>.extractConversion(): LSCMSCitibankConversionResponse.LSCMSCitibankConversion? {
        if (status == Resource2.Status.SUCCESS) {
            val response = data
            if (response != null) {
                // The cast throws ClassCastException if data holds any other response type.
                return (response as LSCMSCitibankConversionResponse).entry
            }
        }
        return null
    }


    private fun updateCountdownText() {
        val seconds = countdownTime.toString()
        // Fallback of 600 seconds, kept only if the string is empty or fails to parse; with
        // countdownTime at 120 the text becomes "120".
        var totalSeconds = 10 * 60
        try {
            if (!TextUtils.isEmpty(seconds)) {
                totalSeconds = seconds.toInt()
            }
        } catch (e: NumberFormatException) {
        }
        countdownText.setValue("$totalSeconds")
    }

    /**
     * Joins the six digit fields in order, treating a null digit as empty, so a half-filled code
     * is shorter than six characters.
     */
    val code: String get() =
        (digit1.value ?: "") + (digit2.value ?: "") + (digit3.value ?: "") +
            (digit4.value ?: "") + (digit5.value ?: "") + (digit6.value ?: "")

    /**
     * Clears the session token, phone fields and digits; the other fields, smsState and the timer
     * keep their values.
     */
    fun clearAllFields() {
        sessionToken.postValue("")
        countryCode.postValue("")
        mobileNo.postValue("")
        formattedMobile.postValue("")
        digit1.postValue("")
        digit2.postValue("")
        digit3.postValue("")
        digit4.postValue("")
        digit5.postValue("")
        digit6.postValue("")
    }

    fun clearCodes() {
        // postValue applies later on the main thread, so code right after this still returns
        // the old digits.
        digit1.postValue("")
        digit2.postValue("")
        digit3.postValue("")
        digit4.postValue("")
        digit5.postValue("")
        digit6.postValue("")
        clearEnabled.set(false)
    }

    fun startCountdown(start: Boolean) {
        // A running timer is always cancelled first, so repeated calls never leave two timers
        // posting into resendCount.
        countdownTimer?.cancel()
        if (start) {
            smsState.setValue(SmsState.SMS_COUNTDOWN_IN_PROGRESS)
            var totalSeconds = 10 * 60
            try {
                val seconds = countdownTime.toString()
                if (!TextUtils.isEmpty(seconds)) {
                    totalSeconds = seconds.toInt()
                }
            } catch (e: NumberFormatException) {
                // if invalid we will use default 10 min countdown
            }
            // Ticks every 500 ms for totalSeconds * 1000 ms, which is 120000 ms for the current
            // countdownTime.
            countdownTimer = object : CountDownTimer((totalSeconds * 1000).toLong(), 500) {
                override fun onTick(millisUntilFinished: Long) {
                    // Rounds to the nearest second, for example 119600 ms gives 119.6 + 0.5 =
                    // 120.1, which becomes 120.
                    val secondsUntilFinished = (millisUntilFinished / 1000.0 + 0.5).toInt()
                    resendCount.postValue(secondsUntilFinished)
                    AppLogger.logDebug("TIMER", "$secondsUntilFinished")
                }

                override fun onFinish() {
                    // Reopens resending once the time has run out.
                    smsState.setValue(SmsState.SMS_CAN_RESEND)
                }
            }
            countdownTimer?.start()
        } else {
            // Passing false skips the timer and allows a resend straight away.
            smsState.setValue(SmsState.SMS_CAN_RESEND)
        }
    }

    fun restartCountdown() {
        // restart the timer
        smsState.setValue(SmsState.SMS_COUNTDOWN_IN_PROGRESS)
        startCountdown(true)
        updateCountdownText()
    }

    /**
     * A null argument leaves verifying as it is and only re-evaluates the button.
     */
    fun updateConfirmState(verifying: Boolean?) {
        if (verifying != null) {
            this.verifying.set(verifying)
        }
        // Confirm is on only when the joined code has exactly six characters and no verification
        // is running.
        confirmEnabled.set(code.length == 6 && !this.verifying.get())
    }

    /**
     * Fills an empty field with factor, and raises any value below factor to factor before
     * rounding. The field must parse as an Int, otherwise toInt throws NumberFormatException.
     */
    fun syncAmountWithSeekBar(
        textView: EditText,
        seekbar: SeekBar,
        minAmount: Int,
        factor: Int,
        maxAmount: Int
    ) {
        if (textView.text.toString().isNotEmpty()) {
            if (textView.text.toString().toInt() < factor) {
                pointsAmount.setValue(TelneRaGuard.roundUpPoints(factor.toString(), minAmount, maxAmount))
            } else {
                pointsAmount.setValue(TelneRaGuard.roundUpPoints(textView.text.toString(), minAmount, maxAmount))
            }
        } else {
            pointsAmount.setValue("$factor")
        }
        // setValue updates value synchronously, so the !! read here sees the amount just set.
        seekbar.progress = TelneRaGuard.subtractFromPoints(pointsAmount.value!!, factor, minAmount)
    }

    fun resendSms(context: Context, clearFields: Boolean?, setReqestFocus: () -> Unit) {
        smsState.getValue()
        // Any state other than SMS_CAN_RESEND makes this a no-op, so a countdown or a request in
        // flight blocks duplicate sends.
        if (smsState.getValue() != SmsState.SMS_CAN_RESEND) {
            return
        }
        updateConfirmState(false)
        smsState.setValue(SmsState.SMS_RESENDING)
        // The number is sent as the country code followed directly by the mobile number, with no
        // separator.
        val keyCardAuthorization = CitibankApi.getInstance().authorizeCard(sessionToken.value, countryCode.value.toString() + mobileNo.value)
        // The observer stays tied to the activity's lifecycle; every emission, including LOADING,
        // clears the entered digits before the result is handled.
        keyCardAuthorization.observe(activity!!, Observer<Resource2<*>> { resource ->
            clearCodes()
            handleCardAuthResult(resource, context, clearFields, setReqestFocus)
        })
    }

    private fun handleCardAuthResult(resource: Resource2<*>, context: Context, clearFields: Boolean?, action: () -> Unit) {
        // loading is true only for LOADING and drops back on SUCCESS or ERROR.
        loading.set(resource.status == Resource2.Status.LOADING)
        if (resource.status == Resource2.Status.LOADING) {
            // The countdown starts once the request is under way, which moves smsState out of
            // SMS_RESENDING.
            startCountdown(true)
        }
        if (resource.status == Resource2.Status.SUCCESS) {
            updateCountdownText()
            val response = resource.data as LSCardAuthorizationResponse?
            controlFlowId.setValue(response?.moreInfo?.controlFlowId)
            MtrUtils.showSoftKeyboard(context)
            // The 50 ms delay lets the soft keyboard request go through before the caller's
            // action, such as moving focus, runs.
            Handler().postDelayed({
                action.invoke()
            }, 50)
        }
        if (resource.status == Resource2.Status.ERROR) {
            val t = resource.error
            if (t is PaymentErrorDialogs.CardRegistrationFailedException) {
                TelneRaGuard.blockConversion(context)
            } else if (t is PaymentErrorDialogs.CardTooManyRequestsException && clearFields == true) {
                resendSms(context, !clearFields, action)
            } else {
                PaymentErrorDialogs.showError(activity!!, resource, { dialog -> closeForm(dialog) }, false)
            }
            // Each error outcome also refreshes the countdown text.
            updateCountdownText()
        }
    }
    private fun closeForm(dialog: DialogInterface?) {
    }

    override fun onCleared() {
        // Stops the timer so it no longer posts to resendCount or smsState once the ViewModel is
        // gone.
        countdownTimer?.cancel()
        countdownTimer = null
        super.onCleared()
    }
}
