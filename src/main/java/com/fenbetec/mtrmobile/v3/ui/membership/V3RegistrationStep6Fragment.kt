/*
 * Runs step 6 of the registration form inside an LSRegistrationFormFragment parent whose
 * RegisterViewModel it shares. onInit binds the view model, sizes the progress bar for step 6 with
 * square corners, keeps the host activity and wires listeners. octopusConfirmState and
 * octopusError drive the error shown on genderFemaleRadio. Tapping progressText validates the
 * field and, if no dobErrorText is visible, logs the submit, reports completion and hands off to
 * the activity's registerLocationService.
 */
package com.fenbetec.mtrmobile.v3.ui.membership

import android.view.View
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationFormFragment
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationJoinNowActivity
import com.fenbetec.mtrmobile.tools.UserTracker
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.utils.setWidth
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView
import app.databinding.RegistrationFormBinding
import utilV2.AccessibilityUtils
import app.exitinfo.viewmodel.RegisterViewModel

class V3RegistrationStep6Fragment : BasicFragment<RegistrationFormBinding>() {
    override fun getContentLayoutId(): Int {
        return R.layout.v3_fragment_registration_step_6
    }

    private lateinit var formFragment: LSRegistrationFormFragment
    private lateinit var viewModel: RegisterViewModel

    /**
     * Requires an LSRegistrationFormFragment parent; viewModel and formFragment are read by onInit
     * and the listeners, so this must run first.
     */
    override fun initViewModel() {
        formFragment = parentFragment as LSRegistrationFormFragment
        viewModel = formFragment.viewModel
        viewModel.setStep(stepNumber)
    }

    private val stepNumber = 6

    private lateinit var currActivity: LSRegistrationJoinNowActivity

    override fun onInit(binding: RegistrationFormBinding){
        binding.setViewModel(viewModel)

        val progressW = viewModel.calculateProgressWidth(stepNumber)
        binding.progressV.setWidth(progressW)
        binding.progressV.setCornerType(RoundWrapperView.CornerStyle.NONE)

        // Throws a ClassCastException unless the host activity is an
        // LSRegistrationJoinNowActivity; submitRegistration relies on it.
        currActivity = activity as LSRegistrationJoinNowActivity

        // When this field loses focus, onNameFocusChanged clears octopusError.
        binding.genderFemaleRadio.setOnFocusChangeListener { v, hasFocus ->
            onNameFocusChanged(v, hasFocus)
        }

        setListener()
        setUpContentDescription()
        // Raises the shared counter to 6 unless it is already higher, so report normally sends 6.
        RegistrationProgress.advanceStep(6)
    }

    private fun setListener() {
        binding.backButton.setOnClickListener {
            formFragment.popChildFragment()
        }

        viewModel.octopusConfirmState.observe(viewLifecycleOwner) { theEnabled ->
            if(theEnabled == true) {
                // When confirmation is enabled and the field is valid, a non-empty octopusError is
                // shown as the field's error. A null or empty value shows nothing.
                if( binding.genderFemaleRadio.validationMessage.first as Boolean ) {
                    if(viewModel.octopusError.value != null &&
                       viewModel.octopusError.value!!.isNotEmpty()) {

                        binding.genderFemaleRadio.showError(viewModel.octopusError.value!!)
                    }
                }
            }
        }

        // Submit action: a false validation flag shows genderFemaleRadio's validation state, a
        // visible dobErrorText blocks silently, and otherwise submitRegistration runs.
        binding.progressText.setOnClickListener {
            if (!binding.genderFemaleRadio.validationMessage.first) {
                binding.genderFemaleRadio.applyValidationState()
            }
            else {
                if (binding.dobErrorText.visibility == View.VISIBLE) {
                    /// error
                } else {
                    submitRegistration()
                }
            }

        }
    }

    private fun onNameFocusChanged(view: View, isFocused: Boolean) {
        if (!isFocused) {
            // Sets an empty string rather than null; either way the octopusConfirmState observer
            // shows nothing, so a later enable won't show the stale message again.
            viewModel.octopusError.value = ""
        }
    }

    /// submit event
    private fun submitRegistration() {
        UserTracker.getInstance().logEvent("Click submit registration info", null)
        // Sends the recorded step with completion true but keeps it, since forceReset is false, so
        // a repeat tap reports again.
        RegistrationProgress.report(true, false)
        currActivity.registerLocationService()
    }

    private fun setUpContentDescription() {
        // This local value shadows the currActivity property and holds the application's current
        // activity; the role is set only while that activity exists and is not finishing.
        val currActivity = MTRMobileApplication.getCurrentActivity()
        if(currActivity != null && !currActivity.isFinishing) {
            AccessibilityUtils.setAccessibilityRole(
                binding.backButton,
                getString(R.string.back_button_vi),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                MTRMobileApplication.getInstance()
            )
        }
    }
}
