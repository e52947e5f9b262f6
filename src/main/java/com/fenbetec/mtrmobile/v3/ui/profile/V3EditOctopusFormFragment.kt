/*
 * Shows a form where the user types a card number into two fields, a main number and a check
 * digit, and asks OctopusViewModel to link it. Text and focus listeners keep the link button's
 * enabled state and the input box styling in step with what the fields hold. A link tap checks
 * length and the Luhn check digit, then calls queryOctopusCard while a loading overlay shows, and
 * the result comes back through cardUpdater into handleLinkResult. Success opens a dialog whose
 * listener refreshes the session and pushes the typed number into octopusNoLiveData. Once that
 * value is set, a link tap opens the bottom sheet built from the loaded ride description instead.
 * initViewModel has to run before onInit, because onInit reads the lateinit viewModel.
 */
package com.fenbetec.mtrmobile.v3.ui.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.analytics2.AnalyticsEvent
import app.binding3.ActionFooterBinding
import app.config.DataUpdateManager
import app.image.ImageLoaderFacade
import app.octopus.OctopusViewModel
import com.fenbetec.mtrmobile.Banner.InAppWebBrowser
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointMTRRideDescriptionResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager
import com.fenbetec.mtrmobile.tools.AnalyticsTracker2
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.basic.activity.HostActivity
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import ui.dialog.CommonDialog
import utilV2.AccessibilityUtils
import utilV2.AppLogger

/**
 * Screen logic depends on two pieces of view model state: rideDescription, which gates every tap
 * handler and feeds the banner and bottom sheet, and octopusNoLiveData, which decides between
 * querying a new number and opening the edit sheet.
 */
class V3EditOctopusFormFragment : BasicFragment<ActionFooterBinding>() {
    private val tag: String = V3EditOctopusFormFragment::class.java.simpleName

    /**
     * Set on a link tap and cleared by resetClickLock one second later, so repeat taps inside that
     * window only record the click.
     */
    private var clickLocked = false

    /**
     * Scoped to this fragment by initViewModel; being lateinit, any access before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: OctopusViewModel

    /**
     * Handles the single button of the success dialog. isLinkExceptionCase5 chooses between
     * publishing the typed number and rerunning onResume; showSuccessDialog is called with false
     * from handleLinkResult, so the publishing path is the one taken from this file.
     */
    class DialogActionListener internal constructor(
        private val isLinkExceptionCase5: Boolean,
        private val fragment: V3EditOctopusFormFragment
    ) : CommonDialog.ActionListener {
        override fun onAction(dialog: CommonDialog, action: CommonDialog.ButtonAction) {
            // The session refresh runs on both paths, before the dialog is dismissed.
            LsSessionManager.getInstance().refreshIfLoggedIn(true)
            if (!isLinkExceptionCase5) {
                // Publishing the number makes the onResume observer enable the link button, and
                // makes the next link tap open the bottom sheet instead of querying again.
                fragment.viewModel.octopusNoLiveData
                    .setValue(fragment.binding.contentSection.octopusNumberInput.text.toString())
            } else {
                // Reloads the profile, re-attaches the number observer, updates the footer and
                // reloads the banner, the same work as a normal resume.
                fragment.onResume()
            }
            dialog.dismiss()
        }
    }

    // Trims whitespace and normalises the number by parsing it as a long
    private fun parseOctopusNumber(octopusNumber: String?): String? {
        // Example: " 12345678 " gives "12345678", "00123456" gives "123456" because the Long drops
        // leading zeros, blank or whitespace-only input gives null, and text that is not a Long
        // gives "0".
        if (TextUtils.isEmpty(octopusNumber)) {
            return null
        }
        // The predicate it <= ' ' strips control characters as well as spaces from both ends.
        val tmpOctopusNumber = octopusNumber!!.trim { it <= ' ' }
        if (TextUtils.isEmpty(tmpOctopusNumber)) {
            return null
        }
        val result: Long
        try {
            result =  octopusNumber!!.trim { it <= ' ' }.toLong()
        } catch (e: Exception) {
            AppLogger.logException("Error", "check octopus num error", e)
            // A parse failure, such as letters or more digits than a Long holds, yields "0" rather
            // than null, which isValidOctopusNumber then rejects as shorter than seven characters.
            return 0.toString()
        }
        return result.toString()
    }

    /**
     * Fills the trigger, source and confirm-status properties, "1" for a manual click and "0"
     * otherwise, and sends the link-up event; the only caller passes true.
     */
    private fun trackErrorConfirm(isManualClick: Boolean) {
        val properties = HockeyAppLogManager.getInstance().buildProperties()
        properties["trigger"] = "ClickErrorMsgButton"
        properties["source"] = "OctopusBeingLinkedByOthersErrorMsg"
        properties["confirmStatus"] = if (isManualClick) "1" else "0"
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.OCTOPUS_LINK_UP)
    }

    /**
     * Enables the link button as soon as both fields hold at least one character; format, length
     * and check-digit rules are left to onLinkButtonClick. Called from both text watchers and from
     * onResume.
     */
    private fun updateFooterButtonState() {
        val firstPart = binding.contentSection.octopusNumberInput.text.toString()
        val secondPart = binding.contentSection.checkDigitInput.text.toString()

        val isAllFilled = firstPart.length >= 1 && secondPart.length >= 1

        binding.contentSection.linkFooter.setFooterButtonEnabled(isAllFilled)
    }

    /**
     * Example: "1234567" passes and "123456" fails; "0001234567" passes because parsing keeps
     * "1234567", while "0000012" parses to "12" and fails.
     */
    private fun isValidOctopusNumber(number: String?): Boolean {
        val parsed = parseOctopusNumber(number)
        return parsed != null && !TextUtils.isEmpty(parsed) && parsed.length >= 7
    }

    /**
     * Does nothing until rideDescription has loaded, because the sheet's terms text is read from
     * it. isEdit goes into the arguments bundle; the link tap passes true and the error-message
     * button passes false.
     */
    private fun showLinkedByOthersDialog(isEdit: Boolean) {
        if (viewModel.rideDescription.value != null) {
            if (activity != null) {
                val properties = HockeyAppLogManager.getInstance().buildProperties()
                properties["trigger"] = "ClickErrorMsgButton"
                properties["source"] = "OctopusBeingLinkedByOthersErrorMsg"
                properties["confirmStatus"] = "1"
                HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.OCTOPUS_LINK_UP)
                val bottomSheetDialogFragment =
                    V3OctopusEditBottomSheetDialogFragment()
                val bundle = Bundle()
                bundle.putString(
                    V3OctopusEditBottomSheetDialogFragment.getTncKey(),
                    viewModel.rideDescription.value!!.octopusRewards.octopusCard.getOctopusAppTnC()
                )
                bundle.putBoolean(V3OctopusEditBottomSheetDialogFragment.getIsEditKey(), isEdit)
                bottomSheetDialogFragment.arguments = bundle
                // Lets the user dismiss the sheet by tapping outside it or pressing back.
                bottomSheetDialogFragment.isCancelable = true
                bottomSheetDialogFragment.setStyle(
                    DialogFragment.STYLE_NORMAL,
                    R.style.v3MTRBottomSheetDialogTheme
                )
                bottomSheetDialogFragment.show(
                    requireActivity().supportFragmentManager,
                    bottomSheetDialogFragment.tag
                )
            }
        }
    }

    /**
     * The flag is inverted: focus in either field hides the secondary footer, and losing focus
     * shows it again.
     */
    private fun setHintVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.contentSection.secondaryFooter.setVisibility(View.GONE)
        } else {
            binding.contentSection.secondaryFooter.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Only ever enables; an empty value leaves the button as updateFooterButtonState last set it.
     */
    private fun enableFooterIfNotEmpty(octopusNo: String?) {
        if (!TextUtils.isEmpty(octopusNo)) {
            binding.contentSection.linkFooter.setFooterButtonEnabled(true)
        }
    }

    /**
     * Returns early when the ride description or its image URL is absent or empty. Posting defers
     * the load until after the next layout pass, so the view can report a real width.
     */
    private fun loadBanner() {
        val bannerImageView = binding.contentSection.ivOctopusBanner

        val imageUrl = viewModel.rideDescription.value
            ?.octopusRewards
            ?.imageURL

        if (imageUrl.isNullOrEmpty()) return

        bannerImageView.post {
            loadImageWhenSized(bannerImageView, imageUrl)
        }
    }

    /**
     * Loads at the measured width; if the width is still zero it retries once after 50 ms through
     * loadImageIfSized, which skips the load if the width is still zero.
     */
    private fun loadImageWhenSized(imageView: ImageView, url: String) {
        val width = imageView.width
        if (width > 0) {
            ImageLoaderFacade.helper.loadWithPlaceholder(imageView, url, width)
        } else {
            imageView.postDelayed({
                loadImageIfSized(imageView, url)
            }, 50)
        }
    }

    private fun loadImageIfSized(imageView: ImageView, url: String) {
        val width = imageView.width
        if (width > 0) {
            ImageLoaderFacade.helper.loadWithPlaceholder(imageView, url, imageView.width)
        }
    }

    /**
     * Picks the En or Zh info URL from the language setting and opens it in the in-app browser
     * under the key_webURL extra. Analytics fire only when a URL exists, but the click is tracked
     * in every case.
     */
    private fun onTutorialClick(view: View) {
        val result = if (MtrUtils.isEnglish()) {
            DataUpdateManager.getInstance().getMcOctopusInfoEn()
        } else {
            DataUpdateManager.getInstance().getMcOctopusInfoZh()
        }

        if (!result.isNullOrEmpty()) {
            val intent = Intent(activity, InAppWebBrowser::class.java)
            val bundle = Bundle()
            bundle.putString("key_webURL", result)
            intent.putExtras(bundle)
            requireActivity().startActivity(intent)

            val properties = HockeyAppLogManager.getInstance().buildProperties()
            properties["trigger"] = "TutorialButton"
            properties["source"] = "OctopusLinkUpPage"
            properties["linkOption"] = null
            properties["linkProceed"] = null
            // Reports "1" or "0" from isNfcReaderInstalled; the other link properties are sent as
            // null from this page.
            properties["octopusAppInstalled"] =
                if (MTRMobileApplication.getInstance().isNfcReaderInstalled()) "1" else "0"
            properties["linkStatus"] = null
            HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.OCTOPUS_LINK_UP)
            AnalyticsTracker2.getInstance().logEvent(
                "Personal Settings > Octopus Page > Tutorial",
                null
            )
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    /**
     * Opens the bottom sheet in non-edit mode, and only once the ride description has loaded.
     */
    private fun onErrorMsgButtonClick(view: View) {
        if (viewModel.rideDescription != null) {
            if (viewModel.rideDescription.value != null) {
                showLinkedByOthersDialog(false)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * When octopusNoLiveData already holds a number, opens the bottom sheet in edit mode and skips
     * validation; otherwise validates both fields and starts the card query. Nothing but click
     * tracking happens before the ride description loads.
     */
    private fun onLinkButtonClick(view: View) {
        if (clickLocked) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        clickLocked = true
        // Ignore further taps for one second
        Handler().postDelayed({ this.resetClickLock() }, 1000)

        if (viewModel.rideDescription != null) {
            if (viewModel.rideDescription.value != null) {
                if (!TextUtils.isEmpty(viewModel.octopusNoLiveData.value)) {
                    showLinkedByOthersDialog(true)
                } else {
                    val part1 = binding.contentSection.octopusNumberInput.text.toString()
                    val part2 = binding.contentSection.checkDigitInput.text.toString()

                    var isValid = true

                    // Example: part1 "123456" fails the seven-character minimum and shows the
                    // format message without reaching the Luhn check.
                    if (TextUtils.isEmpty(part1) || !isValidOctopusNumber(part1)) {
                        isValid = false
                    }

                    if (TextUtils.isEmpty(part2)) {
                        isValid = false
                    }

                    if (isValid) {
                        // The check digit is verified against the number only after both fields
                        // are filled and the number is long enough; a mismatch shows the same
                        // format message as an empty field.
                        if (MtrUtils.isValidLuhn(part1, part2)) {
                            if (!MtrUtils.isNetworkAvailable(MTRMobileApplication.getInstance())) {
                                ApiErrorDialogs.showNoNetworkError(this@V3EditOctopusFormFragment.activity)
                            } else {
                                // The query uses the parsed form, so leading zeros and surrounding
                                // spaces are dropped before the number reaches the view model.
                                val octopusNumber =
                                    parseOctopusNumber(binding.contentSection.octopusNumberInput.text.toString())
                                (this@V3EditOctopusFormFragment.activity as HostActivity).showLoading(
                                    this@V3EditOctopusFormFragment.getString(R.string.Loading)
                                )
                                // The loading overlay shown just above is hidden in
                                // handleLinkResult once cardUpdater reports any status other than
                                // LOADING.
                                viewModel.queryOctopusCard(octopusNumber)
                            }
                        } else {
                            showErrorMessage(getString(R.string.v3_pro_octopus_format_msg))
                        }
                    } else {
                        showErrorMessage(getString(R.string.v3_pro_octopus_format_msg))
                    }
                }
            }
        }
        // Click tracking runs on every path, including failed validation and an unloaded ride
        // description.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun resetClickLock() {
        clickLocked = false
    }

    /**
     * The btnSubmit footer acts as a back button by sending a back press through the activity's
     * dispatcher.
     */
    private fun onBackClick(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Wires the four tap handlers and the text, focus and editor-action listeners of both input
     * fields; onInit calls it once.
     */
    private fun setListener() {
        binding.appBar.helpButton.setOnClickListener { this.onTutorialClick(it) }

        binding.contentSection.secondaryFooter.setFooterButtonOnClickListener { this.onErrorMsgButtonClick(it) }

        binding.contentSection.linkFooter.setFooterButtonOnClickListener { this.onLinkButtonClick(it) }

        binding.btnSubmit.setFooterButtonOnClickListener { this.onBackClick(it) }

        binding.contentSection.octopusNumberInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable) {
                val value = editable.toString()
                val secondValue = binding.contentSection.checkDigitInput.text.toString()

                // Move to the second field once the first one is complete
                if (value.length == 9) {
                    // Typing the ninth character of the main number moves focus to the check-digit
                    // field; an edit that jumps straight past nine characters, such as a paste,
                    // skips this.
                    binding.contentSection.checkDigitInput.requestFocus()
                }

                // The footer state is refreshed on every edit, whatever the length.
                updateFooterButtonState()
            }
        })

        binding.contentSection.checkDigitInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable) {
                updateFooterButtonState()
            }
        })
        // Gaining focus hides the error text and applies the focused background. Losing focus to
        // the check-digit field resets the background only when both fields are empty, since that
        // field's own listener applies the focused look; losing it anywhere else always restores
        // the plain background. Text size is 16 dip in every branch.
        binding.contentSection.octopusNumberInput.setOnFocusChangeListener { view, hasFocus ->
            setHintVisible(hasFocus)
            if (hasFocus) {
                binding.contentSection.errorText.visibility = View.GONE
                binding.contentSection.inputContainer.background =
                    resources.getDrawable(R.drawable.v3_octopus_input_on_focus_background)
                binding.contentSection.octopusNumberInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            } else {
                if (binding.contentSection.checkDigitInput.hasFocus()) {
                    if (TextUtils.isEmpty(binding.contentSection.octopusNumberInput.text.toString()) &&
                        TextUtils.isEmpty(binding.contentSection.checkDigitInput.text.toString())
                    ) {
                        binding.contentSection.inputContainer.background =
                            resources.getDrawable(R.drawable.v3_octopus_input_background)
                        binding.contentSection.octopusNumberInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    }
                } else {
                    binding.contentSection.inputContainer.background =
                        resources.getDrawable(R.drawable.v3_octopus_input_background)
                    binding.contentSection.octopusNumberInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                }
            }
        }
        // Unlike the main field's listener, this one never changes text size and always restores
        // the plain background when focus is lost.
        binding.contentSection.checkDigitInput.setOnFocusChangeListener { view, hasFocus ->
            setHintVisible(hasFocus)
            if (hasFocus) {
                binding.contentSection.errorText.visibility = View.GONE
                binding.contentSection.inputContainer.background =
                    resources.getDrawable(R.drawable.v3_octopus_input_on_focus_background)
            } else {
                binding.contentSection.inputContainer.background =
                    resources.getDrawable(R.drawable.v3_octopus_input_background)
            }
        }
        binding.contentSection.octopusNumberInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                textView: TextView,
                i: Int,
                keyEvent: KeyEvent?
            ): Boolean {
                // Returning true marks the Next action as consumed, so the keyboard's own focus
                // search does not run as well.
                if (i == EditorInfo.IME_ACTION_NEXT) {
                    binding.contentSection.checkDigitInput.requestFocus()
                    return true
                }
                return false
            }
        })
        binding.contentSection.checkDigitInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                textView: TextView,
                i: Int,
                keyEvent: KeyEvent?
            ): Boolean {
                // Done clears focus, hides the keyboard and restores the plain background; it does
                // not submit, so linking still needs a tap on the link button.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    binding.contentSection.checkDigitInput.clearFocus()
                    val `in` =
                        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    `in`.hideSoftInputFromWindow(binding.contentSection.checkDigitInput.windowToken, 0)
                    binding.contentSection.inputContainer.background =
                        resources.getDrawable(R.drawable.v3_octopus_input_background)
                    return true
                }
                return false
            }
        })
    }

    private fun setUpContentDescription() {
        // Skips labelling when there is no current activity or it is finishing; otherwise sets
        // spoken descriptions for the title, back button, help button and info title.
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing) {
            AccessibilityUtils.setContentDescription(
                binding.appBar.titleTextView,
                getString(R.string.pro_octopus_header_vi),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                MTRMobileApplication.getInstance()
            )
            AccessibilityUtils.setContentDescription(
                binding.appBar.backButton,
                getString(R.string.back_button_vi),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                MTRMobileApplication.getInstance()
            )
            AccessibilityUtils.setContentDescription(
                binding.appBar.helpButton,
                getString(R.string.ls_button_help_vi),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                MTRMobileApplication.getInstance()
            )
            AccessibilityUtils.setContentDescription(
                binding.contentSection.infoTitle,
                getString(R.string.pro_octopus_info_title),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                MTRMobileApplication.getInstance()
            )
        }
    }


    private fun observeLinkResult() {
        // The fragment, not its view, is the lifecycle owner, so results are delivered only while
        // the fragment is at least started and the observer stays until the fragment is destroyed.
        viewModel.cardUpdater.observe(this) { linkResult ->
            handleLinkResult(linkResult as Resource2<*>)
        }
    }

    private fun handleLinkResult(resource: Resource2<*>) {
        // LOADING is ignored so the overlay from onLinkButtonClick stays up; any other status
        // hides it first.
        if (resource.status == Resource2.Status.LOADING) return

        if (activity is HostActivity) {
            (activity as HostActivity).hideLoading()
        }

        when (resource.status) {
            Resource2.Status.SUCCESS -> {
                showSuccessDialog(false)
            }

            // Both fields are cleared and the linked-by-others analytics event is logged for every
            // error, before the dialog is chosen.
            Resource2.Status.ERROR -> {
                binding.contentSection.octopusNumberInput.setText("")
                binding.contentSection.checkDigitInput.setText("")
                AnalyticsTracker2.getInstance().logEvent(
                    "Personal Settings > Octopus Page > Link Now > Linked by Others Error",
                    null
                )
                if (resource.data != null) {
                    // Two particular return codes get an error dialog with a Confirm button plus
                    // the confirm-status event; other codes and a null payload get the standard
                    // error dialog. The cast expects the payload to be an LSCRMResponse.
                    if (("103227201" == (resource.data as LSCRMResponse<*>).returnCode) ||
                        ("103227202" == (resource.data as LSCRMResponse<*>).returnCode)
                    ) {
                        ApiErrorDialogs.showErrorWithButtonText(
                            this@V3EditOctopusFormFragment.activity,
                            resource,
                            this@V3EditOctopusFormFragment.getString(R.string.Button_Confirm),
                            null,
                            false
                        )
                        trackErrorConfirm(true)
                    } else {
                        ApiErrorDialogs.showError(this@V3EditOctopusFormFragment.activity, resource)
                    }
                } else {
                    ApiErrorDialogs.showError(this@V3EditOctopusFormFragment.activity, resource)
                }
            }

            else -> {}
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.v3_fragment_edit_octopus_form
    }

    /**
     * Hands viewModel to the binding with the activity as lifecycle owner, wires listeners and the
     * result observer, and starts with the link button disabled until the text watchers or the
     * number observer enable it.
     */
    override fun onInit(binding: ActionFooterBinding) {
        AnalyticsTracker2.getInstance().logEvent("Personal Settings > Octopus page", null)
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(activity)
        setListener()
        observeLinkResult()
        setUpContentDescription()
        binding.contentSection.linkFooter.setFooterButtonEnabled(false)
        binding.contentSection.secondaryFooter.applyInvertedStyle()
        binding.contentSection.secondaryFooter.setMarginTop(0)
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(OctopusViewModel::class.java)
    }

    /**
     * The parameter becomes DialogActionListener's isLinkExceptionCase5: false publishes the typed
     * number when the button is pressed, true reruns onResume.
     */
    fun showSuccessDialog(profileViewModel: Boolean) {
        val builder = CommonDialog.Builder(
            requireActivity()
        )

        builder.setImageResId(R.drawable.v3_icon_tick)
        builder.setTitle(getString(R.string.v3_pro_linkup_octopus_success))
        builder.setConfirmText(getString(R.string.Button_Done))

        builder.setOnActionListener(DialogActionListener(profileViewModel, this))

        val dialog = builder.build()
        dialog.show()
    }

    /**
     * Hides the keyboard before the fragment leaves the foreground, using the main field's window
     * token, which both fields share.
     */
    override fun onPause() {
        val inputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            binding.contentSection.octopusNumberInput.windowToken,
            0
        )
        super.onPause()
    }

    /**
     * Reloads the profile on each resume. Observers are removed before observing again because the
     * fragment itself is the owner, so each resume would otherwise add another observer.
     */
    override fun onResume() {
        super.onResume()

        viewModel.loadProfile()
        viewModel.octopusNoLiveData.removeObservers(this)
        viewModel.octopusNoLiveData.observe(this) { octopusNo ->
            enableFooterIfNotEmpty(octopusNo)
        }
        // Recomputes the button state from the field contents; a non-empty number from the
        // observer can then switch it back on.
        updateFooterButtonState()
        loadBanner()
    }

    /**
     * Called on a failed format or check-digit check. Focus in either field hides the text again,
     * while the error background stays until a focus change or the Done action replaces it.
     */
    fun showErrorMessage(errorString: String) {
        binding.contentSection.errorText.text = errorString
        binding.contentSection.errorText.visibility = View.VISIBLE
        binding.contentSection.inputContainer.background =
            resources.getDrawable(R.drawable.v3_octopus_input_error_background)
    }

    companion object {
        private const val REQUEST_CODE = 100
        private var verifyCodeKey: String? = "OCTOPUS_UPDATE_CODE_VERIFY"
        /**
         * Gives other classes the fixed key string held in verifyCodeKey.
         */
        fun getVerifyCodeKey(): String? {
            return verifyCodeKey
        }
    }
}
