/*
 * Runs a points-conversion form screen. When the view is created, it reads values from the
 * activity-scoped TelneRaViewModel and derives the minimum, maximum, rate and bonus figures
 * through TelneRaGuard helpers, then fills the labels and a seek bar from them. The seek bar, the
 * edit text and its focus and editor callbacks each write a new amount into pointsAmount. An
 * observer on pointsAmount recomputes note, pointsLabel, headerText and conversionRate and redraws
 * the text. Submitting sends those view-model fields through CrmApi, and the returned LiveData
 * drives a loading flag, an error dialog or navigation to completion.
 */
package com.fenbetec.mtrmobile.lifestyle.telnera.view.ui

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.SeekBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.common.widget.EditTextWithDelayedErrorState
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSLinkMovementMethod
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMCitiBalanceAndCampaignDetailsResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMSubmitCitiTelneRaResponse
import com.fenbetec.mtrmobile.tools.AppUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.telnera.databinding.TelneRaFormBinding2
import app.carbon4.PaymentErrorDialogs
import app.format.NewsFeedUtils
import app.telnera.TelneRaViewModel
import points.TelneRaGuard

/**
 * Expects to be hosted by LSTelneRaFormActivity, because onCreateView casts the activity to that
 * type; the view model is shared with anything else that asks the same activity for it.
 */
class LSTelneRaFormConvertInfoFragment : LSTelneRaBaseFragment() {

    // Values captured from the view model in refreshPoints()
    private var rate: Int? = null
    private var exchangeRate: Double? = null
    private var maxPoints: Int? = null
    private var bonusFactor: Double? = null
    lateinit var binding: TelneRaFormBinding2
    private lateinit var seekbar: SeekBar
    private lateinit var citiPointsEditText: EditTextWithDelayedErrorState
    private var baseRate: Double? = null
    private var viewModel: TelneRaViewModel? = null
    private var tiers: ArrayList<LSCRMCitiBalanceAndCampaignDetailsResponse.LSBonusCampaigns>? = null
    private var minPoints: Int? = null

    /**
     * Builds the basic amount from pointsLabel and the bonus amount from headerText, then joins
     * them as "basic + bonus" with only the bonus part coloured.
     */
    private fun buildPointsText(): SpannableStringBuilder {
        val basicPoints =
            "${NewsFeedUtils.formatNumber(viewModel?.pointsLabel?.value.toString())} ${formActivity?.getString(R.string.pc_points_basic)}"
        val bonusPoints =
            "${NewsFeedUtils.formatNumber(viewModel?.headerText?.value.toString())} ${formActivity?.getString(R.string.pc_points_bonus)}"
        val pointsText = " + $bonusPoints"

        val builder = SpannableStringBuilder().append(basicPoints)
        val bonusColor = formActivity?.getColor(R.color.bonus_purple)
        // formActivity must be attached here, since the colour lookup is force-unwrapped and a
        // null activity throws NullPointerException.
        val span = ForegroundColorSpan(bonusColor!!)
        val start = builder.length
        builder.append(pointsText)
        // The span runs from the end of the basic text to the end of the builder, so if the basic
        // part is 9 characters long the span covers index 9 to the end and includes the leading "
        // + ".
        builder.setSpan(span, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return builder
    }

    /**
     * Reads the minimum, base rate and campaign tiers into fields, then seeds the amount with the
     * minimum so the form opens at the lowest allowed value.
     */
    private fun refreshPoints() {
        minPoints = viewModel?.countdownLabel?.value
        baseRate = viewModel?.sendCodeLabel?.value
        tiers = viewModel?.conversionRateText?.value
        viewModel?.pointsAmount?.value = minPoints.toString()

        // rate is set only in this branch, yet maxPoints below force-unwraps it, so amountLabel
        // must hold a value on this call or an earlier one.
        if (viewModel?.amountLabel?.value != null) {
            exchangeRate = viewModel?.amountLabel?.value
            rate = TelneRaGuard.inverseRate(exchangeRate!!)
            viewModel?.note?.value =
                TelneRaGuard.ratio(viewModel?.pointsAmount?.value!!.toInt(), rate!!)
        }

        maxPoints = TelneRaGuard.maxRedeemablePoints(
            viewModel?.phoneError?.value!!,
            viewModel?.availablePoints?.value!!,
            rate!!
        )

        // When submitLabel is null, bonusFactor stays unset, the bonus labels are not computed
        // here, and applyInput later skips them as well.
        if (viewModel?.submitLabel?.value != null) {
            bonusFactor = viewModel?.submitLabel?.value

            viewModel?.pointsLabel?.value =
                TelneRaGuard.calcBonusPoints(viewModel?.note?.value!!, baseRate!!, bonusFactor!!)

            viewModel?.headerText?.value =
                TelneRaGuard.sumCampaignBonus(viewModel?.note?.value!!, tiers, bonusFactor!!)

            // conversionRate holds formatted text built from pointsLabel plus headerText;
            // submitConversion strips commas from it before parsing.
            viewModel?.conversionRate?.value = NewsFeedUtils.formatNumber(
                (viewModel?.pointsLabel?.value
                    ?.plus(viewModel?.headerText?.value!!))
                    .toString()
            )
        }
    }

    /**
     * refreshPoints must run first, because every label and the seek bar maximum below read the
     * fields it sets.
     */
    private fun setupView() {
        refreshPoints()

        binding.itemTelneRaConvert.tvMinPoints.text = String.format(
            getString(R.string.pc_points_min_points),
            NewsFeedUtils.formatNumber(minPoints.toString())
        )
        binding.itemTelneRaConvert.tvMaxPoints.text = String.format(
            getString(R.string.pc_points_max_points),
            NewsFeedUtils.formatNumber(maxPoints.toString())
        )

        binding.itemTelneRaConvert.tvPointsText.text = buildPointsText()
        binding.tvDeductPoints.text = NewsFeedUtils.formatNumber(minPoints.toString())
        binding.tvAvailableCitiPoints.text = NewsFeedUtils.formatNumber(
            viewModel?.phoneError?.value.toString()
        )

        // Progress counts up from zero while amounts start at minPoints; the seek bar listener
        // adds minPoints back, so progress 0 means the minimum.
        seekbar.max = TelneRaGuard.difference(maxPoints!!, minPoints!!, rate!!)

        binding.tvTitle.movementMethod = LSLinkMovementMethod.getInstance()
    }

    private fun observeSeekInput(){
        // Observed with the view's lifecycle as owner, so the callback ends with this view. The
        // value set in refreshPoints is delivered once it becomes active.
        viewModel?.pointsAmount?.observe(viewLifecycleOwner, ::onInputChanged)
    }

    /**
     * Null, empty and negative inputs are ignored. Any other value must be an integer string,
     * because toInt throws NumberFormatException otherwise.
     */
    private fun onInputChanged(stringInput : String?){
        if (stringInput.isNullOrEmpty() || stringInput.toInt() < 0) return

        applyInput(stringInput)
    }

    /**
     * Recomputes note from the new amount and the current rate, refreshes the bonus labels, then
     * redraws the points text and the deduction label from the raw input.
     */
    private fun applyInput(stringInput: String) {
        viewModel?.note?.value =
            TelneRaGuard.ratio(stringInput.toInt(), rate!!)

        // Without bonusFactor the labels keep their earlier values.
        if (bonusFactor != null) {
            viewModel?.pointsLabel?.value =
                TelneRaGuard.calcBonusPoints(viewModel?.note?.value!!, baseRate!!, bonusFactor!!)

            viewModel?.headerText?.value =
                TelneRaGuard.sumCampaignBonus(viewModel?.note?.value!!, tiers, bonusFactor!!)

            viewModel?.conversionRate?.value = NewsFeedUtils.formatNumber(
                viewModel?.pointsLabel?.value
                    ?.plus(viewModel?.headerText?.value!!)
                    ?.toString()
            )
        }

        binding.itemTelneRaConvert.tvPointsText.text = buildPointsText()

        binding.tvDeductPoints.text = NewsFeedUtils.formatNumber(
            stringInput
        )
    }

    private fun setupObservers() {
        observeSeekInput()
    }

    /**
     * points, deductPoints, redeemAmount and pointRemarks are force-unwrapped and must be set
     * before submitting, while bankResultCode and remarks may be null.
     */
    private fun submitConversion() {
        val points = viewModel?.note?.value
        val deductPoints = viewModel?.pointsAmount?.value?.toDouble()
        val redeemAmount = NewsFeedUtils.stripCommas(viewModel?.conversionRate?.value)?.toDouble()
        val pointRemarks = viewModel?.amountLabel?.value
        val bankResultCode = viewModel?.hintText?.value
        val authorization = "Bearer ${viewModel?.codeLabel?.value}"
        val remarks = viewModel?.footerText?.value

        // The result is observed with the activity as owner, so the callback stays tied to the
        // activity's lifecycle rather than to this fragment's view.
        CrmApi.getInstance().submitCitiTelneRa(
            points!!,
            deductPoints!!,
            redeemAmount!!,
            pointRemarks!!,
            bankResultCode,
            authorization,
            remarks
        ).observe(requireActivity(), Observer<Resource2<*>>(::onSubmitResult))
    }

    /**
     * The loading flag is true only during LOADING. ERROR shows a dialog whose dismissal restarts
     * the flow, and SUCCESS stores the returned ids when present.
     */
    private fun onSubmitResult(it: Resource2<*>) {
        viewModel?.loading?.set(it.status == Resource2.Status.LOADING)
        if (it.status == Resource2.Status.ERROR) {
            PaymentErrorDialogs.showError(requireActivity(), it, ::onErrorDismissed, false)
        }
        if (it.status == Resource2.Status.SUCCESS) {
            // Unchecked cast of the generic payload. A null response or null data skips storing
            // the ids but still navigates to completion.
            val response = it.data as LSCRMResponse<LSCRMSubmitCitiTelneRaResponse>?
            val data = response?.data
            if (response != null && data != null) {
                viewModel?.amountHint?.value = data.pointTrxID
                viewModel?.pointsText?.value = data.transactionReferenceId
            }

            formActivity?.goToComplete()
        }
    }

    private fun onErrorDismissed(dialog: DialogInterface){
        formActivity?.restartCreditCard()
    }

    /**
     * The keyboard is hidden before the request is sent, so it does not cover the loading state or
     * the next screen.
     */
    private fun onSubmitClick(view: View){
        AppUtils.hideKeyboardActivity(formActivity)
        submitConversion()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Returns false so the touch is not consumed and the content view keeps its normal touch
     * handling.
     */
    private fun onTouch(view: View, event: MotionEvent): Boolean {
        AppUtils.hideKeyboardActivity(formActivity)
        return false
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onFocusChanged(view: View?, hasFocus: Boolean) {
        // Losing focus is treated like finishing entry: the typed amount and the seek bar are
        // reconciled against rate, minPoints and maxPoints.
        if (!hasFocus) {
            viewModel?.syncAmountWithSeekBar(
                citiPointsEditText,
                seekbar,
                rate!!,
                minPoints!!,
                maxPoints!!
            )
            AppUtils.hideKeyboardActivity(formActivity)
        }
    }

    /**
     * Only the Done action is handled and consumed with true; any other action returns false so
     * the default editor behaviour still runs.
     */
    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean{
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            viewModel?.syncAmountWithSeekBar(
                citiPointsEditText,
                seekbar,
                rate!!,
                minPoints!!,
                maxPoints!!
            )

            AppUtils.hideKeyboardActivity(formActivity)

            return true
        }
        return false
    }

    private fun onCloseClick(view: View){
        formActivity?.openLandingTnc()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onBackClick(view: View){
        formActivity?.onBackPressedDispatcher?.onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun setListener() {
        activity
        binding.btnContinue.setFooterButtonOnClickListener(::onSubmitClick)

        binding.llContent.setOnTouchListener(::onTouch)

        // Caps typed length at the digit count of maxPoints, so a maximum of 50000 allows at most
        // 5 characters; this needs setupView to have set maxPoints already.
        citiPointsEditText.filters = arrayOf(InputFilter.LengthFilter(maxPoints.toString().length))
        citiPointsEditText.setOnFocusChangeListener(::onFocusChanged)
        citiPointsEditText.setOnEditorActionListener(::onEditorAction)

        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags write pointsAmount, so programmatic progress changes do not feed
                // back into the observer.
                if (fromUser) {
                    // The progress is shifted by minPoints and passed to roundUpPoints with the
                    // rate and maximum before it becomes the new amount that onInputChanged
                    // handles.
                    viewModel?.pointsAmount?.value = TelneRaGuard.roundUpPoints(
                        (progress + minPoints!!).toString(),
                        rate!!,
                        maxPoints!!
                    )
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                AppUtils.hideKeyboardActivity(formActivity)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
            }
        })

        binding.appBar.closeButton.setOnClickListener(::onCloseClick)
        binding.appBar.backButton.setOnClickListener(::onBackClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_ls_point_conversion_form_convert,
            container,
            false
        )

        // Without an attached activity nothing is bound or wired, and the lateinit seekbar and
        // citiPointsEditText stay uninitialised.
        if (activity != null) {
            viewModel = ViewModelProviders.of(requireActivity()).get(
                TelneRaViewModel::class.java
            )
            viewModel?.activity = activity as LSTelneRaFormActivity
            // ADJUST_NOTHING keeps the window from resizing or panning when the keyboard opens
            // over the form.
            viewModel?.activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

            // Clears any loading state left over from an earlier submission before the form is
            // shown.
            viewModel?.loading?.set(false)

            citiPointsEditText = binding.itemTelneRaConvert.etCitiPoints
            seekbar = binding.itemTelneRaConvert.seekBar

            binding.viewModel = viewModel
            // Setting a lifecycle owner lets the layout's bound LiveData expressions update while
            // the activity is active.
            binding.lifecycleOwner = activity

            // Order matters: setupView computes the values, setListener reads maxPoints for the
            // input filter, and setupObservers then receives the seeded amount.
            setupView()
            setListener()
            setupObservers()
        }
        return binding.root
    }
}
