/*
 * Runs the first registration step, where the user enters a name and an email and picks a gender.
 * It is hosted inside LSRegistrationFormFragment and shares that fragment's RegisterViewModel.
 * Tapping the header either refreshes the error display, when a field is empty, or starts a
 * submission by sending the email text to emailChecker. The emailCheckState observer acts only
 * while that submission is pending. It shows loading during CHECKING and an error for a duplicate
 * email, and it opens a confirmation dialog once the email, first name and last name validations
 * all pass. Confirming the dialog asks the parent to show step 2.
 */
package com.fenbetec.mtrmobile.v3.ui.membership

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import app.databinding.RegisterFormBinding
import app.exitinfo.viewmodel.RegisterViewModel
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.UserInfoResponse
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationFormFragment
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.utils.applyBoldPx16
import com.fenbetec.mtrmobile.v3.utils.applyRegularPx16
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import ui.dialog.CommonDialog
import utilV2.AccessibilityUtils

// 注册流程#1 Profile Name (邮箱+姓名+性别)
class V3RegistrationStep1Fragment : BasicFragment<RegisterFormBinding>() {
    /**
     * Assigned by casting parentFragment in initViewModel; the cast throws if the parent is
     * missing or of another type.
     */
    private lateinit var formFragment: LSRegistrationFormFragment
    private lateinit var viewModel: RegisterViewModel
    /**
     * The same index goes to setStep and calculateProgressWidth, so the step number and the
     * progress width stay in sync.
     */
    private val stepIndex = 1
    /**
     * Set while the watcher rewrites the email text, so the onTextChanged call caused by setText
     * returns early instead of recursing.
     */
    var suppressTextChange = false
    private var userInfo: UserInfoResponse? = null
    /**
     * True only from checkEmail until a final email state arrives; checker results triggered by
     * focus changes or setup are ignored while it is false.
     */
    private var submitting = false

    override fun getContentLayoutId(): Int = R.layout.v3_fragment_registration_step_1

    override fun initViewModel() {
        // onInit reads viewModel and formFragment, so this has to run before it.
        formFragment = parentFragment as LSRegistrationFormFragment
        viewModel = formFragment.viewModel
        viewModel.setStep(stepIndex)
    }

    override fun onInit(binding: RegisterFormBinding) {
        binding.setViewModel(viewModel)

        // Copies the parent's user info and hands its email to the binding's error-message
        // variable.
        formFragment.userInfo?.let { userInfo = it; binding.setErrorMessage(it.email) }

        // 初始宽度
        ViewExtensions.setWidth(binding.formWrapper, viewModel.calculateProgressWidth(stepIndex))

        setListener()
        updateGender()
        setUpContentDescription()

        RegistrationProgress.advanceStep(1)
    }

    private fun setListener() {
        // 邮箱查询结果
        viewModel.emailCheckState.observe(viewLifecycleOwner) { state ->
            handleEmailState(state as RegisterViewModel.EmailStatus?)
        }

        // 下一步
        binding.headerText.setOnClickListener { view ->
            if (viewModel.firstName.value.isNullOrEmpty() ||
                viewModel.lastName.value.isNullOrEmpty() ||
                viewModel.email.value.isNullOrEmpty()) {
                // If any of the three fields is empty, no email check runs; only the validation
                // display is refreshed. Click tracking happens on both paths.
                clearErrors()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }
            checkEmail()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // A focus change on either input only syncs the hint with the current action-text
        // visibility and does not re-read validation.
        binding.phoneInput.setOnFocusChangeListener { _, _ ->
            updateErrorVisibility(false)
        }

        binding.nameInput.setOnFocusChangeListener { _, _ ->
            updateErrorVisibility(false)
        }

        // Prefilled email text is checked at once, but because submitting is still false,
        // handleEmailState drops the result.
        if (!TextUtils.isEmpty(binding.emailInput.text.toString())) {
            viewModel.emailChecker.onChanged(binding.emailInput.text.toString())
        }

        // 返回
        binding.logoView.setOnClickListener { view ->
            MtrUtils.hideKeyboardActivity(activity)
            activity?.onBackPressedDispatcher?.onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // 邮箱
        binding.emailInput.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                if (viewModel.email != null) {
                    // 去掉空格
                    if (!TextUtils.isEmpty(viewModel.email.value)) {
                        viewModel.email.value = viewModel.email.value?.replace(" ", "")
                    }
                }
                // The text is checked on losing focus; with submitting false, this updates the
                // view model state without showing a dialog.
                viewModel.emailChecker.onChanged((view as EditText).text.toString())
            }
        }

        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (suppressTextChange) return
                val input = s.toString()

                // 去空格
                if (input.contains(" ")) {
                    val sanitized = input.replace(" ", "")
                    // The flag must be set before setText, because setText fires onTextChanged
                    // again.
                    suppressTextChange = true
                    binding.emailInput.setText(sanitized)
                    // setText puts the cursor at the start, so it is moved to the end of the
                    // cleaned text.
                    binding.emailInput.setSelection(binding.emailInput.text?.length!!)
                }
                // Cleared on both branches so the next user edit is processed.
                suppressTextChange = false
            }
            override fun afterTextChanged(s: Editable) {}
        })

        // 性别
        binding.genderGroup.setOnCheckedChangeListener { group, checkedId ->
            updateGender()
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
        }
    }

    // 更新性别
    private fun updateGender() {
        val checkedId = binding.genderGroup.checkedRadioButtonId
        val selected = binding.genderGroup.findViewById<android.widget.RadioButton>(checkedId)
        val male = binding.genderGroup.findViewById<android.widget.RadioButton>(R.id.male)
        val female = binding.genderGroup.findViewById<android.widget.RadioButton>(R.id.female)
        // Male gives salutation "1" and bold male text; any other checked button gives "2" and
        // bold female text.
        if (selected.id == male.id) {
            male.applyBoldPx16(); female.applyRegularPx16(); viewModel.salutation.value = "1"
        } else {
            male.applyRegularPx16(); female.applyBoldPx16(); viewModel.salutation.value = "2"
        }
    }

    private fun handleEmailState(state: RegisterViewModel.EmailStatus?) {
        // States only matter during a submission that checkEmail started.
        if (!submitting) return
        updateGender()

        // With an empty email field, none of the branches run.
        if (binding.emailInput.text!!.isNotEmpty()) {
            if (state == RegisterViewModel.EmailStatus.CHECKING) {
                showLoading()
            } else if (state == RegisterViewModel.EmailStatus.EMAIL_DUPLICATE) {
                hideLoading()
                submitting = false
                // Fills the message with the current email, falling back to originalEmail and then
                // to an empty string.
                getString(R.string.fti_email_duplicated_description).format(
                    if (!TextUtils.isEmpty(viewModel.email.value)) viewModel.email.value
                    else if (!TextUtils.isEmpty(viewModel.originalEmail.value)) viewModel.originalEmail.value
                    else ""
                ).let { binding.emailInput.showError(it) }
            } else {
                // Any state other than CHECKING or EMAIL_DUPLICATE, null included, ends the
                // submission. A null validation counts as failed, so the dialog needs all three
                // pairs to have first == true.
                if (viewModel.emailValidation.value?.first == true) {
                    if (viewModel.firstNameValidation.value?.first == true) {
                        if (viewModel.lastNameValidation.value?.first == true) {
                            // Every finishing branch hides loading and resets submitting, so later
                            // checker updates are ignored.
                            hideLoading(); submitting = false; showEmailConfirmDialog()
                        } else {
                            hideLoading(); submitting = false; clearErrors()
                        }
                    } else {
                        hideLoading(); submitting = false; clearErrors()
                    }
                } else {
                    hideLoading(); submitting = false; clearErrors()
                }
            }
        }
    }

    /**
     * submitting is set before onChanged so that a state emitted right away is still handled as
     * part of this submission.
     */
    private fun checkEmail() { showLoading(); submitting = true; viewModel.emailChecker.onChanged(binding.emailInput.text.toString()) }


    private fun clearErrors() {
        binding.phoneInput.applyValidationState()
        binding.nameInput.applyValidationState()
        binding.emailInput.applyValidationState()
        updateErrorVisibility(true)
    }

    private fun updateErrorVisibility(isClick: Boolean) {
        if (isClick) {
            // On a click, the action text appears only when the first or last name validation is
            // explicitly false. A null value counts as not failed.
            if (viewModel.firstNameValidation.value?.first == false || viewModel.lastNameValidation.value?.first == false) {
                binding.actionText.visibility = View.VISIBLE
                binding.hintText.visibility = View.GONE
            } else {
                binding.actionText.visibility = View.GONE
                binding.hintText.visibility = View.VISIBLE
            }
        } else {
            // Without a click, the hint is simply shown or hidden as the opposite of the action
            // text's current visibility.
            if (binding.actionText.visibility == View.VISIBLE) {
                binding.hintText.visibility = View.GONE
            } else {
                binding.hintText.visibility = View.VISIBLE
            }
        }
    }

    private fun showEmailConfirmDialog() {
        val dialog = CommonDialog.Builder(requireActivity())
            .setTitle(getString(R.string.v3_registration_step1_email_confirm_title))
            .setMessage(getString(R.string.v3_registration_step1_email_confirm_content).format(viewModel.email.value))
            .setConfirmText(getString(R.string.v3_registration_step1_email_confirm_btn))
            .setCancelText(getString(R.string.v3_registration_step1_email_confirm_edit))
            .setCanceledOnTouchOutside2(false)
            .setOnActionListener { dialog2, action ->
                dialog2.dismiss()
                // Only Confirm moves on to step 2. The other button just closes the dialog,
                // leaving the user on this step to fix the email.
                if (action == CommonDialog.ButtonAction.Confirm) formFragment.showStep2()
            }
            .build()
        dialog.show()
    }

    private fun setUpContentDescription() {
        // Accessibility text is set only when a current activity exists and is not finishing; a
        // null activity skips it.
        if (MTRMobileApplication.getCurrentActivity()?.isFinishing == false) {
            val closeMenuBtn = binding.logoView
            AccessibilityUtils.setAccessibility(
                closeMenuBtn,
                getString(R.string.ls_button_close_vi),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                MTRMobileApplication.getInstance(),
            )
        }
    }
}
