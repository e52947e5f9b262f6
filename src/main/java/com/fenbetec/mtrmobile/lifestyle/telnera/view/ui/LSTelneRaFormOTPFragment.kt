/*
 * Runs the one-time-code step of a points conversion form. Six single-digit boxes collect the
 * code, a resend link follows a countdown, and the footer button submits. On submit, requestOtp
 * exchanges the account code and OTP for a token, then requestConversion fetches the point
 * balance, and handleRewardAccountDetail loads CRM balance and campaign details before moving to
 * the convert-info step. Each stage passes its results to the next through the activity-scoped
 * view model: hintText receives the card id, codeLabel the access token, and hint the citiuuid
 * header. Most errors show a dialog that closes the form, and TelneRaGuard gates submits and
 * resends by its block state.
 */
package com.fenbetec.mtrmobile.lifestyle.telnera.view.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.Resource
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.citibank.response.LSOTPResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.citibank.response.LSPointBalanceResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.citibank.response.LSRewardAccountResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMCitiBalanceAndCampaignDetailsResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse
import com.fenbetec.mtrmobile.tools.MtrUtils
import app.carbon4.PaymentErrorDialogs
import app.telnera.TelneRaViewModel
import app.telnera.databinding.TelneRaOtpBinding
import citibank.CitibankApi
import points.TelneRaGuard
import java.util.UUID

class LSTelneRaFormOTPFragment : LSTelneRaBaseFragment() {
    lateinit var binding: TelneRaOtpBinding
    private var viewModel: TelneRaViewModel? = null
    /**
     * Boxes in on-screen order. A box's list index is the position its watcher and key listener
     * use to find the next and previous box. The list is cleared and refilled on each view
     * creation, so the boxes never pile up.
     */
    private val codeFields = ArrayList<EditText>(6)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<TelneRaOtpBinding>(inflater, R.layout.fragment_ls_point_conversion_form_otp, container, false)

        // Without an attached activity nothing is bound or wired, and the bare inflated root is
        // returned.
        activity?.let {
            // The view model is scoped to the activity, so countryCode, mobileNo and code set by
            // earlier steps are visible here. The countdown restarts every time this view is
            // created.
            viewModel = ViewModelProviders.of(requireActivity()).get(TelneRaViewModel::class.java).apply {
                restartCountdown()
                loading.set(false)
            }
            binding.viewModel = viewModel
            binding.lifecycleOwner = activity

            // This order is needed: setupCodeFields reads mobileNo from the view model set just
            // above.
            setupCodeFields()
            setListener()
            observeResendTimer()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


    // Setup 6 single-digit OTP boxes with auto-advance, back delete navigation
    private fun setupCodeFields() {
        // mobileNo must already be set by an earlier step, because the !! throws if its value is
        // null.
        binding.thirdLabel.setText(
            String.format(
                getString(R.string.pc_otp_step_2_desc),
                viewModel?.countryCode?.value,
                TelneRaGuard.maskMobile(viewModel?.mobileNo?.value!!)
            )
        )

        codeFields.clear()
        codeFields += binding.firstEditText
        codeFields += binding.secondEditText
        codeFields += binding.thirdEditText
        codeFields += binding.fourthEditText
        codeFields += binding.fifthEditText
        codeFields += binding.sixthEditText

        // Focusing a box selects its content, so a typed digit replaces the old one. Focus also
        // highlights the box and its hint and turns clearEnabled off. Losing focus dims the box
        // again.
        codeFields.forEachIndexed { index, editText ->
            editText.addTextChangedListener(createDigitWatcher(index))
            editText.setOnKeyListener(createKeyListener(editText, index))
            editText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    editText.selectAll()
                    editText.setBackgroundTintList(ColorStateList.valueOf(requireContext().getColor(R.color.blue36)))
                    editText.setHintTextColor(requireContext().getColor(R.color.blue36))
                    viewModel?.clearEnabled?.set(false)
                } else {
                        editText.setBackgroundTintList(ColorStateList.valueOf(requireContext().getColor(R.color.mc_btn_dim)))
                }
            }
        }

        // Starts entry at the first box with the keyboard open.
        binding.firstEditText.requestFocus()
        MtrUtils.showSoftKeyboard(activity)
    }


    private fun setListener() {
        // Submits with activateClose true, which lets one too-many-requests error be retried
        // automatically.
        binding.footerButton.setFooterButtonOnClickListener {
            requestOtp(true)
        }
        // Returning false lets the scroll view still handle the touch after the keyboard is
        // hidden.
        binding.scrollView.setOnTouchListener { _, _ ->
            MtrUtils.hideKeyboardActivity(formActivity)
            false
        }
        binding.titleText.setOnClickListener {
            // A resend while the guard's block is active only shows the max-attempts error.
            // Otherwise resendSms runs and refocuses the first box through setCodeDigitFocus.
            if(TelneRaGuard.isBlockActive(requireActivity())) {
                TelneRaGuard.showMaxAttemptsError(requireActivity())
            }
            else {
                viewModel?.resendSms(requireActivity(), false, ::setCodeDigitFocus)
            }
        }
        binding.appBar.setOnInfoButtonClickListener {
            formActivity?.openLandingTnc()
        }
        binding.appBar.backButton.setOnClickListener { formActivity?.onBackPressedDispatcher?.onBackPressed() }
    }

    private fun observeResendTimer() {
        // Each countdown value refreshes the resend link. The observer is tied to the view's
        // lifecycle.
        viewModel?.countdownSeconds?.observe(viewLifecycleOwner, ::updateResendButton)
    }


    /**
     * With 42 seconds left, the link shows the seconds text formatted with "42", in grey and
     * disabled. At zero or below it shows the plain resend text in blue and becomes clickable.
     * requestOtp also calls this directly with 0.
     */
    private fun updateResendButton(remainingSeconds: Int) {
        // This checks only that the LiveData exists, not its current value.
        if (viewModel?.countdownSeconds == null) return
        if (remainingSeconds > 0) {
            binding.titleText.text = String.format(getString(R.string.pc_otp_resend_with_sec), remainingSeconds.toString())
            binding.titleText.setTextColor(resources.getColor(R.color.close_line_color))
            binding.titleText.setEnabled(false)
        } else {
            binding.titleText.text = String.format(getString(R.string.pc_otp_resend))
            binding.titleText.setTextColor(resources.getColor(R.color.blue006))
            binding.titleText.setEnabled(true)
        }
    }

    private fun setCodeDigitFocus() {
        binding.firstEditText.requestFocus()
    }

    /**
     * Creates a TextWatcher for a single OTP digit box.
     * Auto-advances focus to next field on single-digit entry.
     */
    private fun createDigitWatcher(index: Int): TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            val nextIndex = index + 1
            val text = s.toString()
            // The confirm state is refreshed on every edit, including deletions, using the current
            // verifying flag.
            viewModel?.updateConfirmState(viewModel?.verifying?.get())
            // Focus moves only when the box holds exactly one digit. For the last box (index 5,
            // nextIndex 6 equals size 6), the keyboard is hidden instead.
            if (text.matches(Regex("[0-9]"))) {
                if (nextIndex < codeFields.size) {
                    codeFields[nextIndex].requestFocus()
                } else {
                    MtrUtils.hideKeyboardActivity(formActivity)
                }
            }
        }
    }

    /**
     * Creates a KeyListener for backspace in a single-digit box.
     * On backspace with empty content, moves focus to previous field.
     */
    private fun createKeyListener(editText: EditText, index: Int): View.OnKeyListener = View.OnKeyListener { _, keyCode, event ->
        if (event.action == KeyEvent.ACTION_DOWN) {
            // Backspace in an empty box at index 2 clears box 1 and focuses it. At index 0 there
            // is no previous box, so nothing moves.
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                val prevIndex = index - 1
                if (editText.text.toString().isEmpty() && prevIndex >= 0) {
                    codeFields[prevIndex].setText(null)
                    codeFields[prevIndex].requestFocus()
                }
            }
        }
        // Returning false leaves normal key handling in place, so backspace in a non-empty box
        // still deletes its digit.
        false
    }

    private fun requestOtp(activateClose: Boolean? = true) {
        val accountNo = viewModel?.code
        val otpCode = viewModel?.otpCode?.value
        // Without an account code or an entered OTP, the submit is silently ignored.
        if (accountNo == null || otpCode == null) {
            return
        }
        if (TelneRaGuard.isBlockActive(requireActivity())) {
            TelneRaGuard.showMaxAttemptsError(requireActivity())
            return
        }
        // The result stream reports LOADING, then ERROR or SUCCESS. The loading flag follows it,
        // so it goes false on either outcome.
        CitibankApi.getInstance().requestToken(accountNo, otpCode).observe(viewLifecycleOwner) { callback ->
            viewModel?.loading?.set(callback?.status == Resource2.Status.LOADING)
            if (callback?.status == Resource2.Status.ERROR) {
                when {
                    callback.error is PaymentErrorDialogs.PlainMessageException -> {
                        viewModel?.clearEnabled?.set(true)
                    }
                    // The retry passes false, so a second too-many-requests error skips this
                    // branch and falls to the else branch, which closes the form.
                    callback.error is PaymentErrorDialogs.OtpTooManyRequestsException && activateClose == true -> {
                        requestOtp(false)
                    }
                    // On too many wrong codes, the countdown stops and resend is enabled at once.
                    // The invalid-code popup appears only while the recorded count is 0 or 1,
                    // because the check runs before recordAttempt adds this failure.
                    callback.error is PaymentErrorDialogs.OtpMaximumAttemptException -> {
                        viewModel?.updateConfirmState(true)
                        viewModel?.startCountdown(false)
                        updateResendButton(0)
                        viewModel?.clearEnabled?.set(false)
                        if (TelneRaGuard.attemptCount(requireActivity()) < 2) {
                            TelneRaGuard.showDialog(requireActivity(), getString(R.string.pc_ls_otp_error_invalid_popup))
                        }
                        TelneRaGuard.recordAttempt(requireActivity())
                    }
                    // An expired code shows its error without closing the form, so the user can
                    // resend.
                    callback.error is PaymentErrorDialogs.OtpCodeExpiredException -> {
                        viewModel?.updateConfirmState(true)
                        PaymentErrorDialogs.showError(requireActivity(), callback, { }, false)
                    }
                    else -> {
                        PaymentErrorDialogs.showError(
                            requireActivity(),
                            callback,
                            { formActivity?.closeForm() },
                            false
                        )
                    }
                }
            } else if (callback?.status == Resource2.Status.SUCCESS && callback.data != null) {
                (callback.data as LSOTPResponse?)?.let {
                    // On success the guard block is cleared, the header values are stored, and the
                    // card id and token are saved, all before the balance request reads them from
                    // the view model.
                    TelneRaGuard.clearBlock(requireActivity())
                    storeResponseHeaders(it)
                    viewModel?.hintText?.value = it.cardId
                    viewModel?.codeLabel?.value = it.access_token
                    requestConversion(true)
                }
            }
        }
    }

    private fun requestConversion(activateClose: Boolean? = true) {

        // This replaces any value that storeResponseHeaders set from the uuid header with a fresh
        // random UUID.
        viewModel?.footerText?.value = UUID.randomUUID().toString()

        // Sends the card id, the token and the citiuuid header value. The observer is tied to the
        // activity, not to the view.
        CitibankApi.getInstance().getPointBalance(
            viewModel?.hintText?.value as? String?,
            viewModel?.codeLabel?.value as? String?,
            viewModel?.hint?.value as? String?
        ).observe(requireActivity()) { value ->
            val it = value as Resource2<*>?

            viewModel?.loading?.set(it?.status == Resource2.Status.LOADING)
            if (it?.status == Resource2.Status.ERROR) {
                // Like requestOtp, this retries once, and a second too-many-requests error closes
                // the form.
                if (it.error is PaymentErrorDialogs.BalanceTooManyRequestsException && activateClose == true) {
                    requestConversion(!activateClose)
                } else {
                    PaymentErrorDialogs.showError(
                        requireActivity(), it,
                        { formActivity?.closeForm() }, false
                    )
                }
            } else if (it?.status == Resource2.Status.SUCCESS) {

                (it.data as LSPointBalanceResponse?)?.let { pointBalance ->
                    if (pointBalance.rewardAccounts != null && pointBalance.rewardAccounts.size > 0) {
                        // Only the first reward account is used. With a null or empty list nothing
                        // further happens after loading clears.
                        val rewardAccount = pointBalance.rewardAccounts[0]
                        // For example, 800 available points against a 1000 minimum shows the
                        // not-enough-points dialog, and dismissing it closes the form.
                        if (rewardAccount.availablePointBalance < rewardAccount.minimumPointsToRedeem) {
                            TelneRaGuard.showDialog(
                                requireActivity(),
                                getString(R.string.pc_ls_get_balance_error_no_enough_point),
                                { dialog -> formActivity?.closeForm() }
                            )
                        } else {
                            viewModel?.phoneError?.postValue(rewardAccount.availablePointBalance.toString())
                            viewModel?.countdownLabel?.postValue(rewardAccount.minimumPointsToRedeem)
                            viewModel?.amountLabel?.postValue(rewardAccount.programConversionRate)
                            // Every emission from the CRM request, loading included, goes to
                            // handleRewardAccountDetail.
                            CrmApi.getInstance().citiBalanceAndCampaign.observe(requireActivity()) {
                                handleRewardAccountDetail(rewardAccount, it as Resource2<*>)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun handleRewardAccountDetail(response: LSRewardAccountResponse, data: Resource2<*>) {
        viewModel?.loading?.set(data.status == Resource2.Status.LOADING)
        if (data.status == Resource2.Status.ERROR) {
            PaymentErrorDialogs.showError(
                requireActivity(),
                data,
                { formActivity?.closeForm() },
                false
            )
        } else if (data.status == Resource2.Status.SUCCESS) {
            val crmResponse = data.data
            if (crmResponse != null) {
                // The cast expects an LSCRMResponse that wraps campaign details, and it throws on
                // any other shape.
                val details = (crmResponse as LSCRMResponse<*>).data as LSCRMCitiBalanceAndCampaignDetailsResponse

                val conversionRate = TelneRaGuard.inverseRate(response.programConversionRate)
                // The CRM daily balance, rounded with the inverted conversion rate, must reach the
                // account's redemption minimum. If it doesn't, the dialog closes the form and
                // nothing is posted.
                if (TelneRaGuard.roundToCents(details.memberDailyBalance, conversionRate) < response.minimumPointsToRedeem) {
                    TelneRaGuard.showDialog(
                        requireActivity(), getString(R.string.pc_ls_get_campaign_not_enough_point),
                        { dialog -> formActivity?.closeForm() }
                    )
                    return
                }

                viewModel?.submitLabel?.postValue(details.conversionRatio)
                viewModel?.memberDailyBalance?.postValue(details.memberDailyBalance)
                viewModel?.sendCodeLabel?.postValue(details.extraPercentage)
                viewModel?.amountError?.postValue(details.memberDailyBalance)

                // Bonus campaigns are copied into a new list, and the list is posted only when it
                // is non-empty.
                val bonusCampaigns = ArrayList<LSCRMCitiBalanceAndCampaignDetailsResponse.LSBonusCampaigns>()
                if (details.bonusCampaigns != null && details.bonusCampaigns.size > 0) {
                    details.bonusCampaigns.forEach { campaigns -> bonusCampaigns.add(campaigns) }
                    viewModel?.conversionRateText?.postValue(bonusCampaigns)
                }
            }

            // Navigation to the convert-info step happens on any success, even when the CRM
            // payload was null.
            formActivity?.goToConvertInfo()
        }
    }


    // Stores the "uuid" and "citiuuid" response headers in the view model
    private fun storeResponseHeaders(value: LSOTPResponse) {
        // Scans all header pairs, so an empty list does nothing. Names must match exactly, and
        // with duplicate names the last one wins.
        for (i in 0..(value.responseHeaders.size - 1)) {

            if (value.responseHeaders[i].first.toString().contentEquals("uuid")) {
                viewModel?.footerText?.value = value.responseHeaders[i].second.toString()
            }

            if (value.responseHeaders[i].first.toString().contentEquals("citiuuid")) {
                viewModel?.hint?.value = value.responseHeaders[i].second.toString()
            }
        }
    }
}
