/*
 * Runs the summary step of a receipt-upload form. It prefills the form from an OCR result held as
 * JSON, checks the form, and then either submits the receipt for OCR handling or saves it.
 * onCreateView takes two ViewModels scoped to formActivity, so every value read and written here
 * is shared with the other steps of the same activity. It binds the layout, attaches LiveData
 * observers and accessibility text, and only then fills fields from the OCR JSON. On submit,
 * isFormValid gates the request, one of two result events is observed, and the loading overlay is
 * hidden once the result is no longer LOADING.
 */
package com.fenbetec.mtrmobile.v3.ui.upload_receipt

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders

import app.receipt.binding.DataBindingBase
import app.config2.AppConfig
import app.image.ImageLoaderFacade
import app.receipt.MediaPickerViewModel
import app.receipt.ReceiptUploadViewModel
import app.binding.checkbox.DateFormatUtils

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.ErrorResource
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MellaViaTransactionValidation
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMellaViaTransactionValidations
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.common.DateFormats

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONObject

import utilV2.AccessibilityUtils
import utilV2.AnalyticsTracker
import utilV2.AppLogger

/**
 * formActivity supplies the ViewModel scope, the loading overlay and step navigation for every
 * handler below.
 */
class V3MellaViaFormSummaryFragment : V3MellaViaBaseFragment() {
    companion object {
        /**
         * Log tag used when populateFromJson logs a caught exception.
         */
        private val TAG = V3MellaViaFormSummaryFragment::class.java.simpleName
    }

    /**
     * Holds every form value as LiveData; assigned in onCreateView, and being lateinit, any access
     * before that throws.
     */
    private lateinit var viewModel: ReceiptUploadViewModel
    private lateinit var sharedViewModel: MediaPickerViewModel
    /**
     * Binding for the summary layout; its inputs and hint text are written by the observers and
     * handlers below.
     */
    private lateinit var formBinding: DataBindingBase

    /**
     * Read once in onCreateView; the edit click handlers ask the ViewModel again instead of using
     * these fields.
     */
    private var receiptEditUri: Uri? = null
    private var paymentEditUri: Uri? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View{
        // Both ViewModels come from formActivity rather than the fragment, so other fragments of
        // the same activity share these instances and their LiveData.
        viewModel = ViewModelProviders.of(formActivity).get(ReceiptUploadViewModel::class.java)
        sharedViewModel = ViewModelProviders.of(formActivity).get(MediaPickerViewModel::class.java)

        formBinding = DataBindingUtil.inflate(
            inflater, R.layout.v3_fragment_self_earn_form_summary, container, false)
        formBinding.setViewModel(viewModel)
        // Without a lifecycle owner, LiveData expressions in the layout would not update the
        // views.
        formBinding.lifecycleOwner = this
        // Keys 3003 and 3006 are the same ones onReceiptEditClick and onPaymentEditClick pass to
        // getSavedPhotoUri.
        receiptEditUri = viewModel.getSavedPhotoUri(3003)
        paymentEditUri = viewModel.getSavedPhotoUri(3006)
        viewModel.unusedFlag = true
        // The preview image and its edit click listener are only set when a photo was saved; with
        // a null URI the edit frame gets no listener.
        receiptEditUri?.let{
            ImageLoaderFacade.helper.requestFor(it).into(formBinding.ivEditReceipt)
            formBinding.flEditReceipt.setOnClickListener(this::onReceiptEditClick)
        }
        paymentEditUri?.let{
            ImageLoaderFacade.helper.requestFor(it).into(formBinding.ivEditPayment)
            formBinding.flEditPayment.setOnClickListener(this::onPaymentEditClick)
        }
        // Observers are attached before populateFromJson, so the values it sets reach them at
        // once; for example, setting selectedMtrMall runs onTransactionsChanged and refreshes the
        // amount hint.
        setListener()
        // Runs before populateFromJson, so the summary-row descriptions use the field text present
        // at this moment.
        setUpContentDescription()
        // isReceiptInvalid must hold a value, because casting null to Boolean throws. When it is
        // true, populateFromJson is skipped entirely, including its hasOcrResult reset.
        if (!(viewModel.isReceiptInvalid.value as Boolean)) {
            populateFromJson()
        }
        return formBinding.root
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.allowResetData.setValue(true)
    }

    /**
     * Copies OCR fields into the ViewModel, keeping only values whose confidence reaches the
     * threshold for the receipt type. Any exception inside the try, such as a missing key, a
     * non-numeric confidence or an unparseable date, is logged and stops the remaining
     * assignments, so fields after the failing step keep their earlier values. The hasOcrResult
     * reset at the end runs in every case.
     */
    private fun populateFromJson() {
        if (viewModel.receiptJson.value != null) {
            try {
                val ocrResultJson = viewModel.receiptJson.value as JSONObject
                // getString throws if the key is missing. Only the four listed types are copied
                // into receiptType; any other text leaves it unchanged, and processing continues
                // with the default confidence threshold.
                val receiptType = ocrResultJson.getString("receiptType")
                when (receiptType) {
                    "3rd_party_shop" -> viewModel.receiptType.setValue(
                        "3rd_party_shop"
                    )
                    "station_shop" -> viewModel.receiptType.setValue(
                        "station_shop"
                    )
                    "mtr_mall" -> viewModel.receiptType.setValue(
                        "mtr_mall"
                    )
                    "mtr_souvenir_shop" -> viewModel.receiptType.setValue(
                        "mtr_souvenir_shop"
                    )
                }
                // Starts true and is recomputed only when the shop value passes the threshold.
                // With an empty shop it stays true, so the block guarded by it clears all shop
                // selections.
                var isReceiptInformationValid = true
                var isStationValid: Boolean
                val data = ocrResultJson.getJSONArray("data")
                val minConfidence = getMinConfidence(receiptType!!)

                // An empty data array skips every field, leaving earlier values in place.
                if (data.length() > 0) {

                    var receipt: JSONObject? = null
                    var payment: JSONObject? = null
                    val dataCount = data.length()
                    // extract JSON Receipt and Payment
                    for (i in 0 until dataCount) {
                        // Any entry whose type is not receipt counts as the payment slip; when
                        // several entries share a kind, the last one wins. With no receipt entry,
                        // receipt!! below throws into the catch.
                        val dataObj = data.getJSONObject(i)
                        val type = dataObj.getString("type")
                        if ("receipt" == type) {
                            receipt = dataObj
                        } else {
                            payment = dataObj
                        }
                    }

                    // check Shop
                    if (!TextUtils.isEmpty(getFieldValue(receipt!!.getJSONObject("shop"), minConfidence))) {
                        // check Station/Mall
                        isReceiptInformationValid = if(receiptType == "station_shop") {
                            // A station_shop receipt also needs a station value above the
                            // threshold, and an mtr_mall receipt needs a mall value (else branch);
                            // all other types pass.
                            !TextUtils.isEmpty(getFieldValue(receipt.getJSONObject("station"), minConfidence))
                        }else if(receiptType != "mtr_mall"){
                            //receipt type = souvenir shop or 3rd party shop
                            viewModel.refreshThirdPartyShopMap()
                            true
                        }
                        else {
                            !TextUtils.isEmpty(getFieldValue(receipt.getJSONObject("mall"), minConfidence))
                        }
                        // Set only when the shop passes the threshold, so a low-confidence shop
                        // leaves preselectedShopUid unchanged.
                        viewModel.preselectedShopUid.value = getFieldValue(receipt.getJSONObject("shop"), minConfidence)

                    }

                    // set mall
                    if (!TextUtils.isEmpty(getFieldValue(receipt.getJSONObject("mall"), minConfidence))) {
                        // Mall and station are set for every receipt type, not only for mall or
                        // station receipts; a value below the threshold clears the selection to
                        // null.
                        viewModel.selectedMtrMall
                            .setValue(getFieldValue(receipt.getJSONObject("mall"), minConfidence))
                    } else{
                        // mall not in confidence range
                        viewModel.selectedMtrMall.setValue(null)
                    }
                    // check and set station
                    if (!TextUtils.isEmpty(getFieldValue(receipt.getJSONObject("station"), minConfidence))) {
                        viewModel.selectedStation
                            .setValue(getFieldValue(receipt.getJSONObject("station"), minConfidence))
                        isStationValid = true
                    } else{
                        // station not in confidence range, only a station shop receipt needs it
                        viewModel.selectedStation.setValue(null)
                        // For example, a 3rd_party_shop receipt with no station still has
                        // isStationValid true, so its date is still read below.
                        isStationValid = receiptType != "station_shop"
                    }
                    if (isReceiptInformationValid) {
                        // getFieldValue returns "" rather than null on these paths, so !! holds.
                        // An empty result here means the shop fell below the threshold.
                        val shopUid = getFieldValue(receipt.getJSONObject("shop"), minConfidence)!!
                        if (!TextUtils.isEmpty(shopUid)) {
                            // Only types other than station_shop and mtr_mall are checked against
                            // the shop map; for those two, the shop value only reaches
                            // preselectedShopUid.
                            if (receiptType != "station_shop" && receiptType != "mtr_mall") {
                                // 比對是否存在 shopMap
                                if (viewModel.containsShopForReceiptType(shopUid)){
                                    viewModel.selectedThirdPartyShop.setValue(shopUid)
                                }else{
                                    // no matches in Souvenir Shop Map
                                    viewModel.selectedThirdPartyShop.setValue(null)
                                }
                            }
                        }
                        else{
                            // shop not in confidence range, clear all shop selections
                            viewModel.selectedWelraRia.setValue(null)
                            viewModel.selectedMtrMallShop.setValue(null)
                            viewModel.selectedThirdPartyShop.setValue(null)
                        }
                    }

                    // Z accepts a numeric offset such as +0800. parse below falls back to the
                    // display format, as the range check does.
                    var format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                    var outputFormat = DateFormats.dateFormat
                    var receiptDate : String?
                    var formatedDate : Date
                    // A station_shop receipt without a usable station gets no date, even when its
                    // own date field passes the threshold.
                    if (isStationValid) {
                        // The receipt's dateTime is preferred; the payment slip's dateTime is used
                        // only when the receipt's value is empty or below the threshold.
                        if (!TextUtils.isEmpty(getFieldValue(receipt.getJSONObject("dateTime"), minConfidence))) {
                            // get value in range
                            receiptDate = getFieldValue(receipt.getJSONObject("dateTime"), minConfidence)
                        } else if (payment != null && (!TextUtils.isEmpty(getFieldValue(payment.getJSONObject("dateTime"), minConfidence)))) {
                            // payment Slip value in range
                            receiptDate = getFieldValue(payment.getJSONObject("dateTime"), minConfidence)
                        }else{
                            // no values in range
                            receiptDate = null
                        }
                        // The date is kept only when isDateInRange finds a matching validation
                        // window that strictly contains it; that call needs
                        // mellaViaValidationsResult to be loaded.
                        if(receiptDate != null && isDateInRange(receiptDate, receiptType)){
                            // If both formats fail, the ParseException reaches the outer catch,
                            // and receiptNumber and paymentAmount are then not set in this run.
                            formatedDate = try { format.parse(receiptDate) } catch (e: ParseException) { outputFormat.parse(receiptDate) }
                            viewModel.receiptDate.setValue(outputFormat.format(formatedDate))
                        }
                        else{
                            // no value in range or validation not matches
                            viewModel.receiptDate.setValue(null)
                        }
                    }else{
                        // station not in confidence range
                        viewModel.receiptDate.setValue(null)
                    }


                    // The invoice number comes only from the receipt entry; the payment slip is
                    // not consulted.
                    if (!TextUtils.isEmpty(getFieldValue(receipt.getJSONObject("invoiceNumber"), minConfidence))) {
                        viewModel.receiptNumber
                            .setValue(getFieldValue(receipt.getJSONObject("invoiceNumber"), minConfidence))
                    }
                    else{
                        viewModel.receiptNumber.setValue(null)
                    }

                    // Unlike the date, the amount prefers the payment slip's total and falls back
                    // to the receipt's total.
                    if ( payment != null && (!TextUtils.isEmpty(getFieldValue(payment.getJSONObject("total"), minConfidence)))) {
                        viewModel.paymentAmount
                            .setValue(getFieldValue(payment.getJSONObject("total"), minConfidence))
                    }
                    else if (!TextUtils.isEmpty(getFieldValue(receipt.getJSONObject("total"), minConfidence))) {
                        // receipt value in range
                        viewModel.paymentAmount
                            .setValue(getFieldValue(receipt.getJSONObject("total"), minConfidence))
                    }
                    else{
                        // Null when neither total passes the threshold.
                        viewModel.paymentAmount.setValue(null)
                    }

                }
            } catch (e: Exception) {
                // Logs and swallows the error, so the fragment still shows; the hasOcrResult check
                // below still runs.
                AppLogger.logException(
                    TAG,
                    "Error: ",
                    e
                )
            }
        }

        // Without an OCR result, every prefilled value and the JSON itself are cleared, even if
        // the JSON step just filled them. hasOcrResult must hold a value or the cast throws.
        if (!(viewModel.hasOcrResult.value as Boolean)) {
            viewModel.selectedMtrMall.setValue(null)
            viewModel.selectedStation.setValue(null)
            viewModel.selectedThirdPartyShop.setValue(null)
            viewModel.receiptJson.setValue(null)
            viewModel.receiptDate.setValue(null)
            viewModel.receiptNumber.setValue(null)
            viewModel.paymentAmount.setValue(null)
        }
    }

    /**
     * Returns false at the first failing check. Date, number, amount and the amount state must be
     * present first, then the type-specific required states and selections, then the three
     * validity pairs. The last three checks use !!, so receiptDateValid, receiptNumberValid and
     * paymentAmountValid must hold pairs with a non-null first by the time they are reached.
     */
    private fun isFormValid(): Boolean{
        // Set before any check, so a null receiptDateValid from now on makes onReceiptDateChanged
        // show the select-date error; onRestartClick sets it back to false.
        viewModel.placeholderState.setValue(true)
        val receiptType = viewModel.receiptType.value ?: return false
        if (viewModel.receiptDate.value == null) return false
        val initialReceiptNumber = viewModel.receiptNumber.value as String? ?: return false
        // An empty string counts as missing, the same as null; for example, a receiptNumber of ""
        // returns false here.
        if(initialReceiptNumber.length == 0) return false
        val initialPaymentAmount = viewModel.paymentAmount.value as String? ?: return false
        if(initialPaymentAmount.length == 0) return false
        val initialPaymentAmountState = viewModel.paymentAmountValid.value ?: return false

        // only an explicit invalid state stops here
        if (false == initialPaymentAmountState.first) return false
        // For mtr_mall, both the mall and mall-shop states must be present with first true, and a
        // mall shop must be selected; station_shop and 3rd_party_shop follow the same pattern
        // below. mtr_souvenir_shop has no type-specific check.
        if (receiptType == "mtr_mall") {
            if (viewModel.mallRequired.value == null || !viewModel.mallRequired.value!!.first) return false
            if (viewModel.mallShopRequired.value == null || !viewModel.mallShopRequired.value!!.first) return false
            viewModel.selectedMtrMallShop.value ?: return false
        }

        if (receiptType == "station_shop") {
            if (viewModel.stationRequired.value == null || !viewModel.stationRequired.value!!.first) return false
            if (viewModel.welraRiaRequired.value == null || !viewModel.welraRiaRequired.value!!.first) return false
            viewModel.selectedWelraRia.value ?: return false
        }

        if (receiptType == "3rd_party_shop") {
            if (viewModel.thirdPartyShopRequired.value == null || !viewModel.thirdPartyShopRequired.value!!.first) return false
            viewModel.selectedThirdPartyShop.value ?: return false
        }
        if ( !viewModel.receiptDateValid.value!!.first!!) return false
        return if (! viewModel.receiptNumberValid.value!!.first!!){
            false
        } else viewModel.paymentAmountValid.value!!.first!!
    }

    /**
     * Only runs on API 24 and above. Every loaded validation that matches the current type
     * rewrites the hint with its own minimum amount, so when several match, the last in the list
     * wins; for example, matches with minimums 100 then 200 leave 200 shown.
     */
    private fun updateMinAmountHint(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            (viewModel.effectiveValidations.value as List<MellaViaTransactionValidation>?)?.forEach {
                if(viewModel.receiptType.value == "mtr_mall" && it.getApplicableReceiptType()?.code == "mtr_mall") {
                    if(it.receipt_information.mtr_mall != null && it.receipt_information.mtr_mall.size>0){
                        // The selected mall is compared with the first listed mall's uid when an
                        // OCR result exists and with its code otherwise; isDateInRange uses the
                        // same rule.
                        if(viewModel.hasOcrResult.value == true){
                            if(it.receipt_information.mtr_mall[0].uid ==  viewModel.selectedMtrMall.value){
                                formBinding.tvPaymentAmountHint.setText(String.format(formActivity.getString(R.string.v3_earn_point_electronic_payment_amount_1),it.min_txn_amount.toString()))
                            }
                        }
                        else{
                            if(it.receipt_information.mtr_mall[0].code ==  viewModel.selectedMtrMall.value){
                                formBinding.tvPaymentAmountHint.setText(String.format(formActivity.getString(R.string.v3_earn_point_electronic_payment_amount_1),it.min_txn_amount.toString()))
                            }
                        }

                    }
                }
                else if(viewModel.receiptType.value == "station_shop" && it.getApplicableReceiptType()?.code == "station_shop") {
                    // Station validations only set the hint when they list no mall.
                    if(it.receipt_information.mtr_mall == null || it.receipt_information.mtr_mall.size == 0){
                        formBinding.tvPaymentAmountHint.setText(String.format(formActivity.getString(R.string.v3_earn_point_electronic_payment_amount_1),it.min_txn_amount.toString()))
                    }
                }
            }
        }
    }

    // minimum OCR confidence for the receipt type, taken from the mobile config
    private fun getMinConfidence(receiptType: String): Float{
        // Default threshold, returned when the type is not one of the four, the config entry is
        // missing, or it is not a number.
        var minConfidence = AppConfig.ocrConfidenceThreshold
        val mobileConfig = when(receiptType){
            "mtr_mall" -> LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.MTR_MALLS_OCR_MIN_CONFIDENCE)
            "station_shop" -> LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.STATION_SHOPS_OCR_MIN_CONFIDENCE)
            "3rd_party_shop", "mtr_souvenir_shop" -> LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.OTHERS_OCR_MIN_CONFIDENCE)
            else -> null
        } ?: return minConfidence

        // For example, a config of "0.75" gives 0.75f, while "high" makes toFloat throw and the
        // default stays.
        try{ minConfidence = mobileConfig.toFloat()
        }catch(e: Exception){
            // keep the default threshold when the config is not a number
        }
        return minConfidence
    }

    /**
     * Returns the value only when its confidence, read as a float, is at least confidenceLevel and
     * the value is neither empty nor the text null; otherwise it returns "". For example,
     * confidence 0.82 at level 0.8 returns the value, and 0.79 returns "". A missing confidence or
     * value key makes getString throw, and a non-numeric confidence makes toFloat throw; both
     * reach the caller's catch. Callers test for emptiness, not null.
     */
    private fun getFieldValue(target: JSONObject?, confidenceLevel: Float): String? {

        if(target==null){
            return ""
        }else if(!TextUtils.isEmpty(target.getString("confidence"))){
            // return "" if OCR failed due to low confidence
            val ocrConfidence = target.getString("confidence")
            if (ocrConfidence.toFloat() >= confidenceLevel && !TextUtils.isEmpty(target.getString("value"))&& "null" != target.getString("value")) {
                return target.getString("value")
            }
        }
        return ""
    }

    /**
     * Both bounds are exclusive: a date equal to start or end is out of range. Requires
     * mellaViaValidationsResult to hold data; otherwise the !! throws.
     */
    private fun isDateInRange(receiptDateStr: String?, receiptType: String?): Boolean {
        // The same offset pattern as populateFromJson, with the display format as fallback; if the
        // fallback also fails, the ParseException goes to the caller.
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        val data: List<MellaViaTransactionValidation> = (viewModel.mellaViaValidationsResult.value!!.data!! as LSCMSMellaViaTransactionValidations).entries
        val ocrDate: Date? = try {
            format.parse(receiptDateStr)
        } catch (e: ParseException) {
            DateFormats.dateFormat.parse(receiptDateStr)
        }

        // Returns true at the first validation whose type matches and whose window strictly
        // contains the date; returns false when none does, including when the list is empty.
        for (validation in data){
            // Validation dates containing a dash use dashDateFormat, and any other text uses
            // slashDateFormat. Both are parsed before the type check, so a malformed date in any
            // entry throws even if that entry would not match.
            val startDate = if(validation.start_date.contains("-")) DateFormatUtils.dashDateFormat.parse(validation.start_date) else DateFormatUtils.slashDateFormat.parse(validation.start_date)
            val endDate = if(validation.end_date.contains("-")) DateFormatUtils.dashDateFormat.parse(validation.end_date) else DateFormatUtils.slashDateFormat.parse(validation.end_date)
            // getApplicableReceiptType() must be non-null for every entry reached. A mall
            // validation counts only for the selected mall; one with an empty mall list falls
            // through to the checks below.
            if(receiptType == "mtr_mall" && receiptType == validation.getApplicableReceiptType()!!.code ) {
                if(validation.receipt_information.mtr_mall != null && validation.receipt_information.mtr_mall.size > 0){
                    if(viewModel.hasOcrResult.value!!){
                        if(validation.receipt_information.mtr_mall[0].uid !=  viewModel.selectedMtrMall.value){
                            continue
                        }
                    }
                    else{
                        if(validation.receipt_information.mtr_mall[0].code !=  viewModel.selectedMtrMall.value){
                            continue
                        }
                    }
                    if(ocrDate!!.after(startDate) && ocrDate.before(endDate)){
                        return true
                    }
                    else{
                        continue
                    }
                }
            }
            // Together with the next check, a validation of the receipt's own type is accepted
            // when the date lies in its window. station_shop and mtr_souvenir_shop pass either
            // check, 3rd_party_shop passes only this one, and mtr_mall only the next one.
            if(receiptType != "mtr_mall" &&
                receiptType == validation.getApplicableReceiptType()!!.code ) {
                if(ocrDate!!.after(startDate) && ocrDate.before(endDate)){
                    return true
                }
            }
            if(receiptType != "3rd_party_shop" &&
                receiptType == validation.getApplicableReceiptType()!!.code ) {
                if(ocrDate!!.after(startDate) && ocrDate.before(endDate)){
                    return true
                }
            }
        }

        return false
    }


    // ====================================================================
    // UI Behaviour
    // ====================================================================

    private fun onReceiptEditClick(view: View?) {
        // Reads the saved receipt photo URI again rather than receiptEditUri; onPaymentEditClick
        // passes the same 4002.
        formActivity.showUseReceiptFragment(viewModel.getSavedPhotoUri(3003), 4002)
    }

    private fun onPaymentEditClick(view: View?) {
        formActivity.showUseSlipFragment(viewModel.getSavedPhotoUri(3006), 4002)
    }

    private fun onSubmitClick(view: View?) {
        // Loading is shown first, and each exit must end in hideLoading: directly on invalid
        // input, or through onOcrResult or onSaveResult.
        formActivity.showLoading()
        HockeyAppLogManager.getInstance().trackMellaViaOcr("ClickSubmit", "Summary")
        AnalyticsTracker.trackScreen("ClickMellaVia -> ClickSubmit")
        MtrUtils.hideKeyboardActivity(formActivity)
        formActivity.currentFocus?.clearFocus()

        // An invalid form stops here; clearFormFields asks each input to apply its validation
        // state so the failing fields show it.
        if (! isFormValid()) {
            formActivity.hideLoading()
            clearFormFields()
            return
        }
        // submit for OCR only when the OCR flow is enabled, otherwise save
        if (viewModel.hasOcrResult.value!! && viewModel.runOcrSubmission.value as Boolean
            && "1" == LSMobileConfigManager.getInstance().getMobileConfig(
                LSMobileConfigManager.ConfigType.ENABLE_SELF_EARN_OCR
            )
        ) {
            // Observed before submitReceipt starts and bound to viewLifecycleOwner, so the result
            // reaches onOcrResult while the view exists.
            viewModel.submitEvent.observeEvent(viewLifecycleOwner) { errorResource -> onOcrResult(errorResource) }
            viewModel.submitReceipt()
        } else {
            // Same order for saving: the draft-save event is observed before save() is called.
            viewModel.draftSaveEvent.observeEvent(viewLifecycleOwner) { errorResource ->
                onSaveResult(errorResource)
            }
            viewModel.save()
        }

    }

    /**
     * Undoes submit state: placeholderState false stops the select-date error, selections and
     * photos are reset, then the activity returns to its first step.
     */
    private fun onRestartClick(view: View?) {
        HockeyAppLogManager.getInstance().trackMellaViaOcr("ClickRestart", "Summary")
        MtrUtils.hideKeyboardActivity(formActivity)
        viewModel.placeholderState.setValue(false)
        viewModel.resetSelections()
        viewModel.clearPhotoState()
        formActivity.backToFirstStep()
    }

    private fun onFocusChanged(view: View, hasFocus: Boolean) {}

    private fun refreshUi() {
    }

    /**
     * Runs on each change of effectiveValidations; the argument is unused because
     * updateMinAmountHint reads the LiveData itself.
     */
    private fun onValidationsLoaded(transactionValidations: List<MellaViaTransactionValidation>?) {
        updateMinAmountHint()
    }

    // ====================================================================
    // Event Callback
    // ====================================================================
    private fun onMerchantNameChanged(name: String?) {
        // Observes selectedThirdPartyShop; an empty or null selection clears the shop input.
        if (TextUtils.isEmpty(name)) {
            formBinding.etThirdPartyShopName.clearInput()
        }
        refreshUi()
    }

    /**
     * Observes receiptDateValid. An invalid state clears receiptDate, and a null state shows the
     * select-date error only after a submit attempt has set placeholderState and while the
     * fragment has an activity.
     */
    private fun onReceiptDateChanged(state: Pair<Boolean, String>?) {
        formBinding.etReceiptDate.setValidationMessage(state)
        if (state != null && !state.first!!) {
            viewModel.receiptDate.setValue(null)
        }
        if(activity != null && state == null) {
            if (viewModel.placeholderState.value == true) {
                formBinding.etReceiptDate.showError(formActivity.getString(R.string.v3_self_earn_select_date))
            }
        }
        refreshUi()
    }

    private fun onStationNameChanged(name: String?) {
        if (TextUtils.isEmpty(name)) {
            activity
        }
        refreshUi()
    }

    /**
     * Observes selectedMtrMall, so a mall change refreshes the minimum-amount hint.
     */
    private fun onTransactionsChanged(transactionType: String?) {
        updateMinAmountHint()
    }

    private fun onMallPairChanged(state: Pair<Boolean, String>?) {
        refreshUi()
    }

    private fun onStationPairChanged(state: Pair<Boolean, String>?) {
        refreshUi()
    }

    /**
     * Observes selectedStation (see setListener). A non-empty station resets the station input's
     * state, and every change, including to null, clears the welraRia selection.
     */
    private fun onReceiptNoChanged(number: String?) {
        val isEmpty = TextUtils.isEmpty(number)
        if (!isEmpty) {
            formBinding.etStationName.resetState()
        }
        viewModel.clearWelraRiaSelection()
    }

    private fun onMerchantPairChanged(state: Pair<Boolean, String>?) {
        refreshUi()
    }

    private fun refreshSummaryText(result2: String?) {
        refreshUi()
    }

    private fun refreshSummaryPair(result2: Pair<Boolean, String>?) {
        refreshUi()
    }

    /**
     * Both submit and save results only hide loading once their status is no longer LOADING; they
     * handle no other outcome.
     */
    private fun onOcrResult(errorResource: ErrorResource<*>) {
        if (errorResource.status != Resource2.Status.LOADING) {
            formActivity.hideLoading()
        }
    }

    private fun onSaveResult(errorResource: ErrorResource<*>) {
        if (errorResource.status != Resource2.Status.LOADING) {
            formActivity.hideLoading()
        }
    }

    private fun ignoreString(`object`: String?) {}

    private fun ignoreStringChange(objects: String?) {}

    // ====================================================================
    // Misc. Handler
    // ====================================================================
    private fun clearFormFields() {
        // Called after a failed submit; each input applies its own validation state, then
        // refreshUi runs.
        formBinding.etMallName.applyValidationState()
        formBinding.etMallShopName.applyValidationState()
        formBinding.etStationName.applyValidationState()
        formBinding.etWelraRiaName.applyValidationState()
        formBinding.etThirdPartyShopName.applyValidationState()
        formBinding.etReceiptNumber.applyValidationState()
        formBinding.etReceiptDate.applyValidationState()
        formBinding.etPaymentAmount.applyValidationState()
        refreshUi()
    }

    private fun setUpSummaryRows() {
        // Skipped when the application instance is missing, the current activity is finishing, or
        // the fragment has no context.
        if (  MTRMobileApplication.getInstance() == null || MTRMobileApplication.getCurrentActivity().isFinishing()
            || context == null ) {
            return
        }
        // Each row's description is built from the field's current text, with "" used for null
        // text.
        bindSummaryRow(
            formBinding.rlMallName,
            if (formBinding.etMallName.getText() != null) formBinding.etMallName.getText().toString() else "",
            getString(R.string.e1_earn_point_summary_mtr_mall),
            viewModel.mallRequired
        )
        bindSummaryRow(
            formBinding.rlMallShopName,
            if (formBinding.etMallShopName.getText() != null) formBinding.etMallShopName.getText().toString() else "",
            getString(R.string.e1_earn_point_summary_merchant),
            viewModel.mallShopRequired
        )
        bindSummaryRow(
            formBinding.rlStationName,
            if (formBinding.etStationName.getText() != null) formBinding.etStationName.getText().toString() else "",
            getString(R.string.e1_earn_point_summary_mtr_station),
            viewModel.stationRequired
        )
        bindSummaryRow(
            formBinding.rlWelraRiaName,
            if (formBinding.etWelraRiaName.getText() != null) formBinding.etWelraRiaName.getText().toString() else "",
            getString(R.string.e1_earn_point_summary_merchant),
            viewModel.welraRiaRequired
        )
        bindSummaryRow(
            formBinding.rlThirdPartyShopName,
            if (formBinding.etThirdPartyShopName.getText() != null) formBinding.etThirdPartyShopName.getText().toString() else "",
            getString(R.string.e1_earn_point_summary_merchant),
            viewModel.thirdPartyShopRequired
        )
        bindSummaryRow(
            formBinding.rlReceiptDate,
            if (formBinding.etReceiptDate.getText() != null) formBinding.etReceiptDate.getText().toString() else "",
            getString(R.string.e1_input_field_receipt_date_vi),
            viewModel.receiptDateValid
        )
        bindSummaryRow(
            formBinding.rlReceiptNumber,
            if (formBinding.etReceiptNumber.getText() != null) formBinding.etReceiptNumber.getText().toString() else "",
            getString(R.string.e1_input_field_receipt_no),
            viewModel.receiptNumberValid
        )
        var paymentAmountTextContent = ""
        if (formBinding.etPaymentAmount.getText() != null) {
            paymentAmountTextContent = formBinding.etPaymentAmount.getText().toString()
        }
        bindSummaryRow(
            formBinding.rlPaymentAmt,
            paymentAmountTextContent,
            getString(R.string.e1_input_field_electronic_payment_amount),
            viewModel.paymentAmountValid
        )
    }

    /**
     * With no state, no value or a valid state, the description is the title followed by the field
     * text. With an invalid state, the row stops being focusable and the state's message replaces
     * the text; for example, title Receipt date with state (false, Required) reads Receipt date
     * Required.
     */
    private fun bindSummaryRow(
        aView: View,
        titleValue: String,
        titleActual: String,
        state: LiveData<Pair<Boolean, String>>?
    ) {
        var contentDescription = ""
        // A present pair must have a non-null first, or first!! throws.
        if (state == null || state.value == null || state.value!!.first!!) {
            contentDescription = String.format("%s %s", titleActual, titleValue)
            AccessibilityUtils.setAccessibilityText(
                aView, contentDescription,
                AccessibilityUtils.ViewType.NORMAL, context
            )
        } else {
            AccessibilityUtils.setFocusable(aView, false)
            contentDescription = String.format("%s %s", titleActual, state.value!!.second)
            AccessibilityUtils.setAccessibilityText(
                aView, contentDescription,
                AccessibilityUtils.ViewType.NORMAL, context
            )
        }
    }

    // ====================================================================
    // binding methods
    // ====================================================================
    private fun setListener() {
        // Gives each picker input the host activity.
        formBinding.etMallName.setActivity(formActivity)
        formBinding.etMallShopName.setActivity(formActivity)
        formBinding.etStationName.setActivity(formActivity)
        formBinding.etWelraRiaName.setActivity(formActivity)
        formBinding.etThirdPartyShopName.setActivity(formActivity)
        // Bound to viewLifecycleOwner, so this one stops with the view. The observers below use
        // observeForever and are not tied to any lifecycle, so they receive every change of their
        // LiveData.
        viewModel.effectiveValidations.observe(
            viewLifecycleOwner,
            ObserverWrapper { o: List<MellaViaTransactionValidation>? -> this.onValidationsLoaded(o) })
        // Handler names do not follow the LiveData they observe; these calls define the pairing.
        // For example, selectedStation goes to onReceiptNoChanged and receiptDate goes to
        // onStationNameChanged.
        viewModel.selectedMtrMall.observeForever(ObserverWrapper { o: String? -> this.onTransactionsChanged(o) })
        viewModel.selectedMtrMallShop.observeForever(ObserverWrapper { value: String? ->
            this.ignoreString(
                value
            )
        })
        viewModel.mallShopRequired.observeForever(ObserverWrapper { flag: Pair<Boolean, String>? ->
            this.onMallPairChanged(
                flag
            )
        })
        viewModel.welraRiaRequired.observeForever(ObserverWrapper { flag: Pair<Boolean, String>? ->
            this.onStationPairChanged(
                flag
            )
        })
        viewModel.thirdPartyShopRequired.observeForever(ObserverWrapper { flag: Pair<Boolean, String>? ->
            this.onMerchantPairChanged(
                flag
            )
        })
        viewModel.selectedStation.observeForever(ObserverWrapper { o: String? -> this.onReceiptNoChanged(o) })
        viewModel.selectedWelraRia.observeForever(ObserverWrapper { objects: String? ->
            this.ignoreStringChange(
                objects
            )
        })
        viewModel.selectedThirdPartyShop.observeForever(ObserverWrapper { value: String? ->
            this.onMerchantNameChanged(
                value
            )
        })
        viewModel.receiptDate.observeForever(ObserverWrapper { value: String? ->
            this.onStationNameChanged(
                value
            )
        })
        viewModel.receiptDateValid.observeForever(ObserverWrapper { state: Pair<Boolean, String>? ->
            this.onReceiptDateChanged(
                state
            )
        })
        viewModel.receiptNumber.observeForever(ObserverWrapper { result2: String? ->
            this.refreshSummaryText(
                result2
            )
        })
        viewModel.stationRequired.observeForever(ObserverWrapper { result2: Pair<Boolean, String>? ->
            this.refreshSummaryPair(
                result2
            )
        })

        // Submit and restart are wired here, after all observers, so a click can only arrive once
        // the observers exist.
        formBinding.btnSubmit.setOnClickListener(this::onSubmitClick)
        formBinding.btnRestart.setOnClickListener(this::onRestartClick)
        formBinding.etPaymentAmount.setOnFocusChangeListener(this::onFocusChanged)
        formBinding.etPaymentAmount.setSingleLine()
    }

    /**
     * Skipped when there is no current activity or it is finishing; otherwise it labels the app
     * bar's back button, help button and title, then the summary rows.
     */
    private fun setUpContentDescription() {
        if (  MTRMobileApplication.getCurrentActivity() == null || MTRMobileApplication.getCurrentActivity()
                .isFinishing()
        ) {
            return
        }
        AccessibilityUtils.setAccessibilityText(
            formBinding.appBar.backButton,
            getString(R.string.back_button_vi), AccessibilityUtils.ViewType.BUTTON, context
        )
        AccessibilityUtils.setAccessibilityText(
            formBinding.appBar.helpButton,
            getString(R.string.ls_button_tutorial_vi), AccessibilityUtils.ViewType.BUTTON, context
        )
        AccessibilityUtils.setAccessibilityText(
            formBinding.appBar.titleTextView,
            getString(R.string.e1_summary_header_vi), AccessibilityUtils.ViewType.NORMAL, context
        )
        setUpSummaryRows()
    }

}
