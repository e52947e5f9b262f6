/*
 * Runs step 3 of the registration flow: it lives inside an LSRegistrationFormFragment and uses
 * that parent's RegisterViewModel, so every step reads and writes the same form data.
 * initViewModel has to run before onInit, because onInit and the listeners use the lateinit
 * viewModel and formFragment. LiveData observers keep the password-strength label up to date. The
 * title view works as the next button: it marks both inputs as wrong or hands over to step 4.
 * Focusing either input clears a visible error panel.
 */
package com.fenbetec.mtrmobile.v3.ui.membership

import android.graphics.Color
import android.graphics.drawable.VectorDrawable
import android.util.Pair
import android.view.View
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationFormFragment
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions
import app.databinding.PersonInfoFormBindingBase
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import app.binding.checkbox.DrawableUtils
import utilV2.AccessibilityUtils
import app.exitinfo.viewmodel.RegisterViewModel

class V3RegistrationStep3Fragment : BasicFragment<PersonInfoFormBindingBase>() {
    private lateinit var viewModel: RegisterViewModel
    private lateinit var formFragment: LSRegistrationFormFragment
    /**
     * Passed to both setStep and calculateProgressWidth, so the view model and the progress bar
     * agree on which step is showing.
     */
    private val stepNumber = 3

    override fun getContentLayoutId(): Int {
        return R.layout.v3_fragment_registration_step_3
    }

    override fun initViewModel() {
        // The cast throws if this fragment is hosted by any other parent, so it must only be added
        // as a child of LSRegistrationFormFragment.
        formFragment = parentFragment as LSRegistrationFormFragment
        viewModel = formFragment.viewModel
        viewModel.setStep(stepNumber)
    }

    override fun onInit(binding: PersonInfoFormBindingBase) {
        binding.setViewModel(viewModel)
        ViewExtensions.setWidth(binding.wrapperView, viewModel.calculateProgressWidth(stepNumber))
        setListener()
        setUpContentDescription()
        RegistrationProgress.advanceStep(3)
    }

    private fun setListener() {
        // observe(this) uses the fragment as the lifecycle owner, so these callbacks stop once the
        // fragment is destroyed.
        viewModel.passwordStrengthResult.observe(this) {
            updatePasswordStrength(it)
        }

        viewModel.password.observe(this) {
            checkCloseButtonIcon(it)
        }

        binding.iconView.setOnClickListener {
            formFragment.popChildFragment()
        }
        binding.titleView.setOnClickListener {
            // Only an explicit false blocks the user; a null passwordForm falls into the else
            // branch and opens step 4.
            if (viewModel.passwordForm.value == false) {
                binding.secondInput.showError()
                binding.firstInput.showError()
                // The icon is drawn only when the password is null or empty, so a filled but
                // invalid password gets only the input error state.
                showWrongPasswordIcon(viewModel.password.value)
            } else {
                formFragment.showStep4()
            }
        }

        // Both inputs share the same reaction: gaining focus clears the error panel, and losing
        // focus does nothing.
        binding.secondInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                hideFormPanel()
            }
        }

        binding.firstInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                hideFormPanel()
            }
        }
    }

    private fun updatePasswordStrength(analyseResult: Pair<Boolean, *>?) {
        // A null result, or a Pair whose first value is not true, falls to the weak message, so
        // the label never stays blank after an update.
        if (analyseResult?.first == true) {
            binding.errorMessageTwo.text = getString(R.string.ls_password_strength_strong)
            binding.errorMessageTwo.setTextColor(Color.parseColor("#0ba949"))
        } else {
            binding.errorMessageTwo.text = getString(R.string.ls_password_strength_Week)
            binding.errorMessageTwo.setTextColor(Color.parseColor("#e8001c"))
        }
    }

    private fun checkCloseButtonIcon(rPassword: String?) {
        if (rPassword == null || rPassword.length < 0) {
            checkNotNull(requireActivity().getDrawable(R.drawable.v3_icon_floating_btn_close))
        }
    }

    private fun showWrongPasswordIcon(password: String?) {
        if (password.isNullOrEmpty()) {
            // set wrong icon
            val vc = checkNotNull(requireActivity().getDrawable(R.drawable.v3_icon_password_wrong))
            // Sizes the vector to a 12dp square before it is turned into a bitmap and wrapped as a
            // rounded drawable.
            vc.setBounds(0, 0, AppUtils.dpToPx(12), AppUtils.dpToPx(12))
            val rounded = RoundedBitmapDrawableFactory.create(
                resources,
                DrawableUtils.toBitmap(vc as VectorDrawable)
            )
            // The same drawable instance goes on the start side of both labels.
            binding.label1.setCompoundDrawablesWithIntrinsicBounds(rounded, null, null, null)
            binding.label2.setCompoundDrawablesWithIntrinsicBounds(rounded, null, null, null)
        }
    }

    private fun hideFormPanel() {
        // Acts only while the error message is visible, so focus changes after the first one leave
        // the backgrounds alone.
        if (binding.errorMessageOne.visibility == View.VISIBLE) {
            binding.secondInput.setBackgroundDrawable(requireActivity().getDrawable(R.drawable.v3_octopus_input_background))
            binding.firstInput.setBackgroundDrawable(requireActivity().getDrawable(R.drawable.v3_octopus_input_background))
            binding.errorMessageOne.visibility = View.GONE
        }
    }

    private fun setUpContentDescription() {
        // Skips the accessibility label when there is no current activity or it is finishing.
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            AccessibilityUtils.setContentDescription(
                binding.iconView,
                getString(R.string.back_button_vi),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                MTRMobileApplication.getInstance()
            )
        }
    }
}
