/*
 * Runs step 5 of the registration form inside an LSRegistrationFormFragment parent, sharing that
 * parent's RegisterViewModel rather than owning one. initViewModel fetches the view model and sets
 * the step. onInit then binds it, sizes the progress bar for step 5, styles the chinese and
 * english radio buttons, wires listeners and records the step in RegistrationProgress. Tapping
 * stepTitle checks selectField and errorText before asking the parent for step 6, while back pops
 * this child.
 */
package com.fenbetec.mtrmobile.v3.ui.membership

import android.view.View
import android.widget.RadioButton
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationFormFragment
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.utils.MtrLog
import com.fenbetec.mtrmobile.v3.utils.applyBoldPx16
import com.fenbetec.mtrmobile.v3.utils.applyRegularPx16
import com.fenbetec.mtrmobile.v3.utils.setWidth
import app.databinding.SelectFormBinding
import utilV2.AccessibilityUtils
import app.exitinfo.viewmodel.RegisterViewModel

class V3RegistrationStep5Fragment : BasicFragment<SelectFormBinding>() {
    override fun getContentLayoutId(): Int {
        return R.layout.v3_fragment_registration_step_5
    }

    private lateinit var formFragment: LSRegistrationFormFragment
    private lateinit var viewModel: RegisterViewModel

    /**
     * Casts parentFragment, so this fragment must be hosted by an LSRegistrationFormFragment;
     * onInit and the listeners read viewModel and formFragment, so this must run before them.
     */
    override fun initViewModel() {
        formFragment = parentFragment as LSRegistrationFormFragment
        viewModel = formFragment.viewModel
        viewModel.setStep(stepNumber)
    }

    private val stepNumber = 5

    override fun onInit(binding: SelectFormBinding){
        binding.setViewModel(viewModel)

        val progressW = viewModel.calculateProgressWidth(stepNumber)
        binding.wrapperView.setWidth(progressW)

        initLanguageButtons()
        setListener()
        setUpContentDescription()
        // Only raises the shared counter, so revisiting this step after step 6 leaves 6 recorded.
        RegistrationProgress.advanceStep(5)
    }

    private fun setListener() {
        binding.genderGroup.setOnCheckedChangeListener { group, checkId ->
            MtrLog.log("V3RegistrationStep5Fragment setOnCheckedChangeListener")
            updateLanguageButtons()
        }

        binding.backButton.setOnClickListener {
            formFragment.popChildFragment()
        }

        // Reacts only to true; when the inputField's validation flag is false, it shows that
        // field's validation state.
        viewModel.areaCodeInput.observe(viewLifecycleOwner) { canProceed ->
            if (canProceed == true && (!binding.inputField.validationMessage.first)) {
                binding.inputField.applyValidationState()
            }

        }

        // Acts as the forward action: a false selectField flag shows its validation, a visible
        // errorText blocks silently, and otherwise the step moves on.
        binding.stepTitle.setOnClickListener {
            if (!binding.selectField.validationMessage.first) {
                binding.selectField.applyValidationState()
            } else {
                if (binding.errorText.visibility == View.VISIBLE) {
                    /// error
                } else {
                    // Reset before leaving so the shared value is false when step 6 opens, and the
                    // observer above does nothing for it.
                    viewModel.areaCodeInput.value = false

                    formFragment.showStep6()
                }
            }
        }
    }

    /**
     * Sets the starting weights from the app language: non-English bolds english, and English
     * bolds chinese.
     */
    private fun initLanguageButtons() {
        if (!MtrUtils.isEnglish()) {
            binding.chinese.applyRegularPx16()
            binding.english.applyBoldPx16()
        } else {
            binding.chinese.applyBoldPx16()
            binding.english.applyRegularPx16()
        }
    }

    /**
     * After a change in genderGroup, bolds whichever of chinese or english is checked and sets the
     * other to regular.
     */
    private fun updateLanguageButtons() {
        val checkedId = binding.genderGroup.checkedRadioButtonId
        val selectedRadio = binding.genderGroup.findViewById<RadioButton>(checkedId)
        val chineseBtn = binding.genderGroup.findViewById<RadioButton>(R.id.chinese)
        val englishBtn = binding.genderGroup.findViewById<RadioButton>(R.id.english)

        if (selectedRadio.id == chineseBtn.id) {
            chineseBtn.applyBoldPx16()
            englishBtn.applyRegularPx16()
        } else {
            chineseBtn.applyRegularPx16()
            englishBtn.applyBoldPx16()
        }
    }

    private fun setUpContentDescription() {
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
