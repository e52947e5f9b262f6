/*
 * Runs the second registration step, where the user may enter an Octopus number with a
 * confirmation value, or skip to step 3. The fragment borrows RegisterViewModel from its parent
 * LSRegistrationFormFragment, so initViewModel must run before onInit binds it to the layout.
 * Tapping the title view either opens a skip dialog or validates locally and calls
 * checkRegistration. The repository observer then handles the reply: the shared submitting flag
 * tells it whether this step started a request, and the reply leads to step 3 or an error dialog.
 * Each failed local check sets octopusLengthValid to true, and each passing path sets it to false.
 */
package com.fenbetec.mtrmobile.v3.ui.membership

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.Observer
import app.databinding.SimpleFormBindingBase
import app.exitinfo.viewmodel.RegisterViewModel
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui.LSRegistrationFormFragment
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMCheckTransition
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView
import ui.dialog.CommonDialog
import utilV2.AccessibilityUtils
import utilV2.AppLogger

class V3RegistrationStep2Fragment : BasicFragment<SimpleFormBindingBase>() {

    //region Member Variables
    private val stepIndex: Int = 2
    /**
     * Assigned in initViewModel; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: RegisterViewModel
    private lateinit var formFragment: LSRegistrationFormFragment
    //endregion


    //region override
    override fun initViewModel() {
        // The cast throws unless this fragment is hosted as a child of LSRegistrationFormFragment.
        formFragment = parentFragment as LSRegistrationFormFragment
        viewModel = formFragment.viewModel
        viewModel.setStep(stepIndex)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.v3_fragment_registration_step_2
    }

    override fun onInit(binding: SimpleFormBindingBase) {
        binding.setViewModel(viewModel)
        val wrapperView: RoundWrapperView = binding.wrapperView
        // The view model works out the progress bar width from the step index, here 2.
        ViewExtensions.setWidth(wrapperView, viewModel.calculateProgressWidth(stepIndex))

        // Resets the flag on every view creation, so a value left from an earlier visit to this
        // step does not carry over.
        viewModel.octopusLengthValid.setValue(false)

        setListener()
        setUpContentDescription()
        RegistrationProgress.advanceStep(2)
    }

    private fun setListener() {
        // If both number and confirmation are empty, the skip dialog opens. Any other mix, for
        // example an empty number with a filled confirmation, goes to submitIfValid.
        binding.titleView.setOnClickListener({ v: View? ->
            if ((viewModel.octopusNumber.value as String?)
                    .isNullOrEmpty()
            ) {
                if ((viewModel.octopusNumberConfirm.value as String?).isNullOrEmpty()) {
                    showSkipDialog()
                } else {
                    submitIfValid()
                }
            } else {
                submitIfValid()
            }
        })

        binding.iconView.setOnClickListener({ v: View? -> formFragment.popChildFragment() })

        binding.lastNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                // The jump fires only when the length is exactly nine, so a paste that makes the
                // text longer than nine leaves focus where it is.
                if (editable.toString().length == 9) {
                    binding.firstNameInput.requestFocus()
                }
            }
        })

        // Both inputs share inputContainer. Losing focus restores the plain background unless
        // focus is now in firstNameInput and at least one field has text; in that case the focused
        // background stays.
        binding.lastNameInput.setOnFocusChangeListener(View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) {
                binding.errorView.visibility = View.GONE
                binding.inputContainer.background = resources.getDrawable(R.drawable.v3_octopus_input_on_focus_background)
            } else if ((!binding.firstNameInput.hasFocus() || (TextUtils.isEmpty(binding.lastNameInput.getText().toString()) && TextUtils.isEmpty(binding.firstNameInput.getText().toString())))
            ) {
                binding.inputContainer.background = resources.getDrawable(R.drawable.v3_octopus_input_background)
            }
        })

        binding.firstNameInput.setOnFocusChangeListener(View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) {
                binding.errorView.visibility = View.GONE
                binding.inputContainer.background = resources.getDrawable(R.drawable.v3_octopus_input_on_focus_background)
            } else {
                binding.inputContainer.background = resources.getDrawable(R.drawable.v3_octopus_input_background)
            }
        })

        // Returning true consumes the Next action, so the default focus search does not also run.
        binding.lastNameInput.setOnEditorActionListener(TextView.OnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.firstNameInput.requestFocus()
                return@OnEditorActionListener true
            }
            false
        })

        // hideLoading runs on every emission. The rest runs only while submitting is true, so
        // replies to requests not started here are ignored.
        viewModel.repository.observe(viewLifecycleOwner, Observer({ rsc: Resource2<*> ->
            hideLoading()

            if (viewModel.submitting.getValue() == null) {
                return@Observer
            }

            if (viewModel.submitting.getValue() == true) {
                if (rsc.status === Resource2.Status.SUCCESS) {
                    // A success with a null payload does nothing visible, but still clears
                    // submitting below.
                    if (rsc.data != null && (rsc.data as LSCRMResponse<*>).data != null) {
                        viewModel.octopusCheck.value = (rsc.data as LSCRMResponse<*>).data
                        // This cast throws if the payload is any type other than
                        // LSCRMCheckTransition.
                        val checkTransition: LSCRMCheckTransition = (rsc.data as LSCRMResponse<*>).data as LSCRMCheckTransition

                        if (checkTransition.isAvailableOctopus) {
                            formFragment.showStep3()
                        } else {
                            val errMsg = getString(R.string.register_octopus_error_msg_linked)
                            showOctopusErrorDialog(errMsg)
                        }
                    }
                }

                if (rsc.status === Resource2.Status.ERROR) {
                    ApiErrorDialogs.showError(activity, rsc)
                }
                // Any emission handled while submitting is true clears the flag, whatever its
                // status, so the next tap can submit again.
                viewModel.submitting.setValue(false)
            }
        }))
    }

    /**
     * The checks run in a fixed order: both fields empty, then minimum length, then the Luhn check
     * of both values, then the duplicate-submit guard. Only after all of them pass is the request
     * sent.
     */
    private fun submitIfValid() {
        if (TextUtils.isEmpty((viewModel.octopusNumber.value as String?)) && TextUtils.isEmpty((viewModel.octopusNumberConfirm.value as String?))
        ) {
            viewModel.octopusLengthValid.setValue(false)
            return
        }

        // Clears any earlier check result before a new attempt.
        viewModel.octopusCheck.setValue(null)

        if ((viewModel.octopusNumber.value as String?) != null && !isOctopusValid((viewModel.octopusNumber.value as String?)!!)) {
            viewModel.octopusLengthValid.setValue(true)
            return
        }

        if (!AppUtils.isValidLuhn((viewModel.octopusNumber.value as String?), (viewModel.octopusNumberConfirm.value as String?))
        ) {
            viewModel.octopusLengthValid.setValue(true)
            return
        }

        // Ignores repeat taps while a request is in flight.
        if (viewModel.submitting.getValue() != null
            && viewModel.submitting.getValue() == true
        ) {
            return
        }
        showLoading()
        viewModel.octopusLengthValid.setValue(false)

        // The flag is set before the call, so the observer accepts the reply even if the
        // repository emits it at once.
        viewModel.submitting.setValue(true)
        // The normalized value is sent, so leading zeros and surrounding whitespace never reach
        // checkRegistration.
        val octopusNo = normalizeOctopusNumber((viewModel.octopusNumber.value as String?)!!)
        viewModel.checkRegistration("", "", "", octopusNo)
    }

    /**
     * Length is measured after normalization. For example, " 0012345 " becomes "12345", which is
     * five digits, so it fails. Text that is not numeric becomes "0" and also fails.
     */
    private fun isOctopusValid(octopusNo: String): Boolean {
        val octopusNo = normalizeOctopusNumber(octopusNo)
        return !(octopusNo == null || TextUtils.isEmpty(octopusNo) || octopusNo.length < 7)
    }

    //region Dialog
    private fun showOctopusErrorDialog(errorMsg: String) {
        // The only button dismisses the dialog, and the user stays on this step.
        val builder = CommonDialog.Builder(requireActivity())
        builder.setImageResId(R.drawable.v3_dialog_warn_icon)
        builder.setTitle(errorMsg)
        builder.setConfirmText(getString(R.string.v3_button_back))
        builder.setCanceledOnTouchOutside(false)
        builder.setOnActionListener({ dialog, action ->
            dialog.dismiss()
        })
        val dialog: CommonDialog = builder.build()
        dialog.show()
    }

    private fun showSkipDialog() {
        val builder = CommonDialog.Builder(requireActivity())
        builder.setTitle(getString(R.string.v3_registration_step2_octopus_skip_title))
        builder.setMessage(getString(R.string.v3_registration_step2_octopus_skip_content))
        builder.setConfirmText(getString(R.string.v3_fti_skip_button))
        builder.setCancelText(getString(R.string.v3_registration_step2_octopus_link_btn))
        builder.setCanceledOnTouchOutside(false)
        // Confirm skips straight to step 3. The other button just dismisses, leaving the user here
        // to enter a number.
        builder.setOnActionListener({ dialog, which ->
            dialog.dismiss()
            if (which == CommonDialog.ButtonAction.Confirm) {
                formFragment.showStep3()
            }
        })
        val dialog: CommonDialog = builder.build()
        dialog.show()
    }
    //endregion


    //region utils
    private fun normalizeOctopusNumber(octopusNumber: String?): String? {
        if (TextUtils.isEmpty(octopusNumber)) {
            return null
        }
        var octopusNumber = octopusNumber
        octopusNumber = octopusNumber!!.trim { it <= ' ' }
        if (TextUtils.isEmpty(octopusNumber)) {
            return null
        }
        var num: Long = 0
        try {
            num = octopusNumber.toLong()
        } catch (ex: Exception) {
            AppLogger.logException("Error", "check octopus num error", ex)
        }
        return num.toString()
    }
    //endregion


    //region Utils
    private fun setUpContentDescription() {
        // Skips setting the accessibility label when there is no current activity or it is
        // finishing.
        if (MTRMobileApplication.getCurrentActivity() == null || MTRMobileApplication.getCurrentActivity()!!.isFinishing) return
        AccessibilityUtils.setAccessibilityLabel(binding.iconView,
            getString(R.string.back_button_vi),
            AccessibilityUtils.AccessibilityRole.NORMAL,
            MTRMobileApplication.getInstance())
    }
    //endregion
}
