/*
 * Collects the card and mobile details for a card authorization request, then moves the form
 * activity on to the OTP step once it succeeds. The view model is taken from the activity scope,
 * so its session token, mobile number, country code and control flow id are shared with the
 * activity's other screens. Each change to the session token recomputes whether submit is enabled.
 * Submitting checks the TelneRaGuard block, calls CitibankApi.authorizeCard and observes the
 * resulting Resource2 through loading, error and success states.
 */
package com.fenbetec.mtrmobile.lifestyle.telnera.view.ui

import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import app.telnera.databinding.TelneRaInputBinding
import citibank.CitibankApi
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.citibank.response.LSCardAuthorizationResponse
import com.fenbetec.mtrmobile.tools.AppUtils
import app.carbon4.PaymentErrorDialogs
import points.TelneRaGuard
import app.telnera.TelneRaViewModel

class LSTelneRaFormCreditCardInfoFragment : LSTelneRaBaseFragment() {
    lateinit var binding: TelneRaInputBinding
    private var viewModel: TelneRaViewModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_ls_point_conversion_form_credit_card,
            container,
            false
        );
        if (activity != null) {
            // Scoped to the activity rather than the fragment, so the OTP step can read the
            // controlFlowId posted here.
            viewModel = ViewModelProviders.of(requireActivity()).get(
                TelneRaViewModel::class.java
            )
            binding.setViewModel(viewModel)
            viewModel?.activity = activity as LSTelneRaFormActivity?
            viewModel?.activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            // Everything from here on depends on viewModel, so it is all skipped when the fragment
            // has no activity.
            viewModel?.loadProfile()
            binding.setLifecycleOwner(activity)
            setCardNumberLinkMovement()
            setListener()
            observeCardNumber()
        }

        return binding.getRoot();
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    private fun setCardNumberLinkMovement() {
        binding.termsText.setMovementMethod(LinkMovementMethod.getInstance())
    }

    private fun setListener() {
        activity

        binding.footerView.setFooterButtonOnClickListener {
            AppUtils.hideKeyboardActivity(formActivity)
            submitCardAuthorization(true)
        }

        // Returning false lets the touch carry on to child views after the keyboard is hidden.
        binding.contentLayout.setOnTouchListener { _, _ ->
            AppUtils.hideKeyboardActivity(formActivity)
            false
        }

        binding.headerView.setOnInfoButtonClickListener {
            formActivity?.openLandingTnc()
        }

        binding.headerView.backButton.setOnClickListener {
            formActivity?.onBackPressedDispatcher?.onBackPressed()
        }

    }

    private fun observeCardNumber() {
        // Tied to viewLifecycleOwner so the observer is removed when the view is destroyed.
        viewModel?.sessionToken?.observe(viewLifecycleOwner, {
            updateSubmitEnabled(it)
        })
    }

    private fun updateSubmitEnabled(s: String?) {
        // True only for exactly four characters, so "1234" passes and both "" and "12345" fail.
        val isCardNumberValid = s != null && s.length > 0 && s.length == 4
        val isMobileValid =
            viewModel?.mobileNo?.value?.toString().orEmpty().length > 0
        val isCountryCodeValid =
            viewModel?.countryCode?.value?.toString().orEmpty().length > 0
        val isSubmitEnabled =
            isCardNumberValid && isMobileValid && isCountryCodeValid
        // submitEnabled is only updated here, on session token changes, so editing only the mobile
        // fields leaves it as it was.
        viewModel?.submitEnabled?.set(isSubmitEnabled)
    }

    private fun submitCardAuthorization(firstTime: Boolean?) {
        // The token and a non-null mobile number are required; without them the call returns
        // without a request or any feedback.
        val sessionToken: String = viewModel?.sessionToken?.value.toString()
        val mobileCountryCode = viewModel?.countryCode?.value?.toString().orEmpty()
        val mobileNo = viewModel?.mobileNo?.value
        if (mobileNo != null && sessionToken.length > 0) {
            val context = requireContext()
            if (TelneRaGuard.isBlockActive(context)) {
                TelneRaGuard.showMaxAttemptsError(context)
                return
            }
            // The dialled number is the country code joined to the mobile number, so "852" and
            // "91234567" give "85291234567"; a missing country code adds nothing.
            val resource =
                CitibankApi.getInstance().authorizeCard(sessionToken, mobileCountryCode + mobileNo)
            resource.observe(viewLifecycleOwner, {
                handleAuthResultCallback(firstTime, it as Resource2<*>?)
            })
        }
    }

    private fun handleAuthResultCallback(firstTime: Boolean?, it: Resource2<*>?) {
        handleAuthResource(it!!, firstTime)
    }

    private fun handleAuthResource(
        resource: Resource2<*>,
        firstTime: Boolean?
    ) {
        // Loading is shown only while the status is LOADING and is cleared on every other status.
        viewModel?.loading?.set(resource.status == Resource2.Status.LOADING);

        // handle error callback
        if (resource.status == Resource2.Status.ERROR) {
            val error = resource.error
            if (error is PaymentErrorDialogs.CardRegistrationFailedException) {
                PaymentErrorDialogs.showError(
                    requireActivity(),
                    resource,
                    { dialogInterface: DialogInterface -> onErrorDialogRetry(dialogInterface) },
                    false
                )

            } else if (error is PaymentErrorDialogs.CardTooManyRequestsException && firstTime == true) {
                // re-call api
                submitCardAuthorization(!firstTime)
            } else {
                PaymentErrorDialogs.showError(
                    requireActivity(),
                    resource,
                    { dialogInterface: DialogInterface -> onDialogIgnored(dialogInterface) },
                    false
                )
            }
        }


        // handle success callback
        if (resource.status == Resource2.Status.SUCCESS) {
            // Loading is turned back on so the spinner stays up while the activity moves to the
            // OTP step.
            viewModel?.loading?.set(true);
            val data = resource.data as LSCardAuthorizationResponse?
            val controlFlowId = data?.moreInfo?.controlFlowId

            // postValue sets the value asynchronously, so goToOtp can run before observers see the
            // new id.
            viewModel?.controlFlowId?.postValue(controlFlowId)

            formActivity?.goToOtp()
        }
    }

    private fun onErrorDialogRetry(dialogInterface: DialogInterface) {
        val context = requireContext()
        // Records a block through TelneRaGuard, which submitCardAuthorization checks before
        // calling the API again.
        TelneRaGuard.blockConversion(context)
    }

    private fun onDialogIgnored(dialogInterface: DialogInterface) {
        // do nothing
    }
}
