/*
 * Shows a read-only summary of a receipt form whose state lives in a view model shared with the
 * hosting activity. When the view is created, it fills that view model from an OCR JSON result and
 * checks each field against confidence thresholds and configured validity periods. setListener
 * registers permanent observers that are tracked in viewObservers and removed in onDestroyView.
 * Every observed change runs refreshSummary, which recomputes validity, enables or disables the
 * submit button and rewrites each row's accessibility text. Submitting takes the OCR path or the
 * plain save path, and both paths dismiss the loading dialog once the response is no longer
 * LOADING.
 */
package com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MellaViaTransactionValidation;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMellaViaTransactionValidations;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import databinding.FragmentLsMellaViaFormSummaryBinding;

import app.config2.AppConfig;

import viewmodel.LSMellaViaPhotoViewModel;
import viewmodel.MellaViaFormViewModel;

import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;
import utilV2.Logger;

import app.format.DateFormatter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LSMellaViaFormSummaryFragment extends LSMellaViaBaseFragment {
    private static final String TAG = LSMellaViaFormSummaryFragment.class.getSimpleName();
    /**
     * Obtained from the activity's ViewModelProviders scope in onCreateView, so its values outlive
     * this fragment's view and are shared with the rest of the form flow.
     */
    private MellaViaFormViewModel viewModel;
    private LSMellaViaPhotoViewModel photoViewModel;
    /**
     * Read once in onCreateView; a null Uri means no slip photo, and then its image and click
     * listeners are never set up.
     */
    private Uri slipUri;
    private Uri receiptUri;
    // The observers setListener registers on the activity's view model, removed in onDestroyView.
    private final List<Pair<LiveData<?>, Observer<?>>> viewObservers = new ArrayList<>();

    /**
     * Assigned in onCreateView before setListener, because the observers registered there may fire
     * at once and touch the binding.
     */
    private FragmentLsMellaViaFormSummaryBinding binding;

    /**
    * 更新表单摘要信息
    */
    private void updateSummaryFields() {
        // Returns early when the application-level current activity is missing or finishing, and
        // when no context is attached, since getString below needs one.
        if (MTRMobileApplication.getCurrentActivity() == null || MTRMobileApplication.getCurrentActivity().isFinishing()) {
            return;
        }

        if(getContext() == null)
            return;

        // Each row gets the input's current text (or "" when the text is null), a label string and
        // the matching validation LiveData; the mall shop, welraRia and third-party rows share the
        // same merchant label.
        updateSummaryRow(binding.receiptTypeRow, binding.receiptTypeInput.getText() != null ? binding.receiptTypeInput.getText().toString() : "",
                getString(R.string.ph_receipt_type), viewModel.receiptTypeValidation);
        updateSummaryRow(binding.mallRow, binding.mallInput.getText() != null ? binding.mallInput.getText().toString() : "",
                getString(R.string.e1_earn_point_summary_mtr_mall), viewModel.mallValidation);
        updateSummaryRow(binding.mallShopRow, binding.mallShopInput.getText() != null ? binding.mallShopInput.getText().toString() : "",
                getString(R.string.e1_earn_point_summary_merchant), viewModel.mallShopValidation);
        updateSummaryRow(binding.stationRow, binding.stationInput.getText() != null ? binding.stationInput.getText().toString() : "",
                getString(R.string.e1_earn_point_summary_mtr_station), viewModel.stationValidation);
        updateSummaryRow(binding.welraRiaRow, binding.welraRiaInput.getText() != null ? binding.welraRiaInput.getText().toString() : "",
                getString(R.string.e1_earn_point_summary_merchant), viewModel.welraRiaValidation);
        updateSummaryRow(binding.thirdPartyShopRow, binding.thirdPartyShopInput.getText() != null ? binding.thirdPartyShopInput.getText().toString() : "",
                getString(R.string.e1_earn_point_summary_merchant), viewModel.thirdPartyValidation);
        updateSummaryRow(binding.receiptDateRow, binding.receiptDateInput.getText() != null ? binding.receiptDateInput.getText().toString() : "",
                getString(R.string.e1_input_field_receipt_date_vi), viewModel.receiptDateValidation);
        updateSummaryRow(binding.receiptNoRow, binding.receiptNoInput.getText() != null ? binding.receiptNoInput.getText().toString() : "",
                getString(R.string.e1_input_field_receipt_no), viewModel.receiptNumberValidation);
        updateSummaryRow(binding.amountRow, binding.amountInput.getText() != null ? binding.amountInput.getText().toString() : "",
                getString(R.string.e1_input_field_electronic_payment_amount), viewModel.paymentAmountValidation);
    }

    /**
    * 刷新表单摘要并更新提交按钮状态
    */
    private void refreshSummary() {
        // formValid is stored before the footer reads it back, so the button always reflects the
        // validity just computed; getValue is unboxed here.
        viewModel.formValid.setValue(isFormValid());
        binding.submitFooter.setFooterButtonEnabled(viewModel.formValid.getValue());
        updateSummaryFields();
    }

    /**
    * 更新表单摘要行信息
    * @param view 表单摘要行视图
    * @param value 表单摘要行值
    * @param label 表单摘要行标签
    * @param torbeViaData 校验结果
    */
    private void updateSummaryRow(View view, String value, String label, LiveData<Pair<Boolean, String>> torbeViaData) {
        // A failing validation pair replaces the value with its message, e.g. label "Receipt no."
        // and message "Required" gives "Receipt no. Required", and takes the row out of
        // accessibility focus. A null or passing pair describes label plus value and leaves
        // importance as it was.
        if (torbeViaData != null && torbeViaData.getValue() != null && !torbeViaData.getValue().first) {
            AccessibilityUtils.setImportantForAccessibility(view, false);
            AccessibilityUtils.setContentDescription(view, String.format("%s %s", label, torbeViaData.getValue().second), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        } else {
            AccessibilityUtils.setContentDescription(view, String.format("%s %s", label, value), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        }
    }


    /**
     * Maps the OCR JSON in viewModel.receiptJson onto the form fields. Any JSONException,
     * NumberFormatException or NullPointerException is caught below and stops the mapping, so
     * fields set before the failure keep their new values and later ones are left untouched.
     */
    private void fillFromOcrResult() {

        // Mapping runs only when a JSON result is present; the hasOcrResult check at the end runs
        // either way.
        if(viewModel.receiptJson.getValue() != null){
            try{
                JSONObject jsonObject = viewModel.receiptJson.getValue();
                // getString throws JSONException when the key is absent, which jumps to the catch
                // and skips every later field.
                String resultSubCategry = jsonObject.getString("receiptType");

                // Only the four known category strings are copied into receiptType; any other
                // string leaves receiptType as it was but is still used for the threshold and the
                // later category comparisons.
                if (resultSubCategry != null) {
                    if (resultSubCategry.equals("station_shop")) {
                        viewModel.receiptType.setValue("station_shop");
                    } else if (resultSubCategry.equals("mtr_mall")) {
                        viewModel.receiptType.setValue("mtr_mall");
                    } else if (resultSubCategry.equals("3rd_party_shop")) {
                        viewModel.receiptType.setValue("3rd_party_shop");
                    } else if (resultSubCategry.equals("mtr_souvenir_shop")) {
                        viewModel.receiptType.setValue("mtr_souvenir_shop");
                    }
                }

                JSONArray dataArray = jsonObject.getJSONArray("data");

                // An unknown category falls back to AppConfig.ocrConfidenceThreshold.
                float minimalConfidence = getMinConfidence(resultSubCategry);

                // An empty data array skips all field mapping, so previously held field values
                // stay untouched.
                if (dataArray.length() > 0) {

                    JSONObject slipData = null;
                    JSONObject receiptData = null;

                    // Entries of type "receipt" go to receiptData and all others to slipData; if a
                    // kind repeats, the last one wins, e.g. [slip, receipt, slip] keeps the third
                    // entry as slipData.
                    for(int i = 0; i < dataArray.length(); i++) {
                        JSONObject obj = dataArray.getJSONObject(i);
                        if("receipt".equals(obj.getString("type"))){
                            receiptData = obj;
                        }else{
                            slipData = obj;
                        }
                    }

                    // Turns false only when a confident shop was read for station_shop or mtr_mall
                    // but that category's station or mall was not confidently read.
                    boolean readyToCheckShop = true;

                    // A confident shop code is needed before the location is checked. For any
                    // other non-null category, the third-party shop options are built before
                    // pendingShop is set.
                    if(!TextUtils.isEmpty(getConfidentValue(receiptData.getJSONObject("shop"), minimalConfidence)))
                    {
                        if(resultSubCategry != null && resultSubCategry.equals("station_shop")){
                            if(TextUtils.isEmpty(getConfidentValue(receiptData.getJSONObject("station"), minimalConfidence))){
                                readyToCheckShop = false;
                            }
                        }
                        else if(resultSubCategry != null && resultSubCategry.equals("mtr_mall")){
                            if(TextUtils.isEmpty(getConfidentValue(receiptData.getJSONObject("mall"), minimalConfidence))){
                                readyToCheckShop = false;
                            }
                        }
                        else if(resultSubCategry != null) {
                            viewModel.buildThirdPartyShopOptions();
                        }

                        viewModel.pendingShop.setValue(getConfidentValue(receiptData.getJSONObject("shop"), minimalConfidence));
                    }

                    // Mall and station are always overwritten, with the confident value or null,
                    // so a selection from an earlier run does not survive.
                    if(!TextUtils.isEmpty(getConfidentValue(receiptData.getJSONObject("mall"), minimalConfidence))){
                        viewModel.selectedMall.setValue(getConfidentValue(receiptData.getJSONObject("mall"), minimalConfidence));
                    }else{
                        viewModel.selectedMall.setValue(null);
                    }
                    boolean readyToCheckDate = true;

                    // A station_shop receipt without a confident station also skips date mapping,
                    // and receiptDate becomes null at the else branch below.
                    if(!TextUtils.isEmpty(getConfidentValue(receiptData.getJSONObject("station"), minimalConfidence))){
                        viewModel.selectedStation.setValue(getConfidentValue(receiptData.getJSONObject("station"), minimalConfidence));
                    }else{
                        viewModel.selectedStation.setValue(null);
                        if (resultSubCategry != null && resultSubCategry.equals("station_shop")) {
                            readyToCheckDate = false;
                        }
                    }

                    // With a confident code, only categories other than station_shop and mtr_mall
                    // set selectedThirdPartyShop here, and only if the view model reports the code
                    // as selectable. Station and mall codes travel through pendingShop instead. An
                    // empty code clears all three shop selections.
                    if(readyToCheckShop){
                        String selectedShopCode = getConfidentValue(receiptData.getJSONObject("shop"), minimalConfidence);

                        //没有得到店号，不验证是否有效的点
                        if(!TextUtils.isEmpty(selectedShopCode))
                        {
                            if ((!resultSubCategry.equals("station_shop")) && (!resultSubCategry.equals("mtr_mall"))) {
                                if (viewModel.isShopSelectable(selectedShopCode)) {//本地找到了
                                    viewModel.selectedThirdPartyShop.setValue(selectedShopCode);
                                } else {
                                    viewModel.selectedThirdPartyShop.setValue(null);
                                }
                            }
                        }else{
                            viewModel.selectedWelraRia.setValue(null);
                            viewModel.selectedMallShop.setValue(null);
                            viewModel.selectedThirdPartyShop.setValue(null);
                        }

                    }

                    // rawFormat reads the OCR timestamp pattern and showFormat writes the
                    // date-only slash form that the date field holds.
                    DateFormat rawFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
                    DateFormat showFormat = new SimpleDateFormat("yyyy/MM/dd");

                    if(readyToCheckDate){

                        // The receipt's dateTime is preferred and the slip's is the fallback; with
                        // neither, or with a date outside every configured period, receiptDate is
                        // set to null.
                        String dateToUse = null;
                        if(!TextUtils.isEmpty(getConfidentValue(receiptData.getJSONObject("dateTime"), minimalConfidence))){
                            dateToUse = getConfidentValue(receiptData.getJSONObject("dateTime"), minimalConfidence);
                        }else if(slipData != null && !TextUtils.isEmpty(getConfidentValue(slipData.getJSONObject("dateTime"), minimalConfidence))){
                            dateToUse = getConfidentValue(slipData.getJSONObject("dateTime"), minimalConfidence);
                        }
                        //checkvalidate 日期是否可用
                        if(dateToUse != null && isDateInValidPeriod(dateToUse, resultSubCategry)){
                            Date result = rawFormat.parse(dateToUse);
                            viewModel.receiptDate.setValue(showFormat.format(result));
                        }else{
                            viewModel.receiptDate.setValue(null);
                        }

                    }else{
                        viewModel.receiptDate.setValue(null);
                    }

                    // The invoice number and the amount are each set to the confident value or
                    // null. The amount prefers the slip total over the receipt total.
                    if(!TextUtils.isEmpty(getConfidentValue(receiptData.getJSONObject("invoiceNumber"), minimalConfidence))){
                        viewModel.receiptNumber.setValue(getConfidentValue(receiptData.getJSONObject("invoiceNumber"), minimalConfidence));
                    }else{
                        viewModel.receiptNumber.setValue(null);
                    }

                    if(slipData != null && !TextUtils.isEmpty(getConfidentValue(slipData.getJSONObject("total"), minimalConfidence))){
                        viewModel.paymentAmount.setValue(getConfidentValue(slipData.getJSONObject("total"), minimalConfidence));
                    }else if(!TextUtils.isEmpty(getConfidentValue(receiptData.getJSONObject("total"), minimalConfidence))){
                        viewModel.paymentAmount.setValue(getConfidentValue(receiptData.getJSONObject("total"), minimalConfidence));
                    }else{
                        viewModel.paymentAmount.setValue(null);
                    }
                }

            }catch (Exception ex){
                Logger.error(TAG, "Error: ", ex);
            }

        }

        // Runs whether or not the JSON was mapped. Without an OCR result, the OCR-fed fields and
        // the JSON itself are cleared; selectedMallShop and selectedWelraRia are not touched.
        if(!viewModel.hasOcrResult.getValue()){
            //Not enable OCR
            viewModel.selectedMall.setValue(null);
            viewModel.selectedStation.setValue(null);
            viewModel.selectedThirdPartyShop.setValue(null);
            viewModel.receiptJson.setValue(null);
            viewModel.receiptDate.setValue(null);
            viewModel.receiptNumber.setValue(null);
            viewModel.paymentAmount.setValue(null);
        }
    }

    /**
     * Checks the common fields first (type, date, a non-empty number, a non-empty amount with a
     * passing validation), then the extra fields each category needs. mtr_souvenir_shop has no
     * category rule. Example: a 3rd_party_shop form with every common field set and a passing
     * thirdPartyValidation still fails while selectedThirdPartyShop is null.
     */
    private boolean isFormValid() {
        if (viewModel.receiptType.getValue() == null)
            return false;

        if (viewModel.receiptDate.getValue() == null || viewModel.receiptNumber.getValue() == null || viewModel.receiptNumber.getValue().length() == 0
                || viewModel.paymentAmount.getValue() == null || viewModel.paymentAmount.getValue().length() == 0 || viewModel.paymentAmountValidation.getValue() == null
                || Boolean.FALSE.equals(viewModel.paymentAmountValidation.getValue().first)) {
            return false;
        }

        if ("mtr_mall".equals(viewModel.receiptType.getValue())
                && (viewModel.mallValidation.getValue() == null || !viewModel.mallValidation.getValue().first
                || viewModel.mallShopValidation.getValue() == null || !viewModel.mallShopValidation.getValue().first
                || viewModel.selectedMallShop.getValue() == null)) {
            return false;
        }

        if ("station_shop".equals(viewModel.receiptType.getValue())
                && (viewModel.stationValidation.getValue() == null || !viewModel.stationValidation.getValue().first
                || viewModel.welraRiaValidation.getValue() == null || !viewModel.welraRiaValidation.getValue().first
                || viewModel.selectedWelraRia.getValue() == null)) {
            return false;
        }

        if ("3rd_party_shop".equals(viewModel.receiptType.getValue())
                && (viewModel.thirdPartyValidation.getValue() == null || !viewModel.thirdPartyValidation.getValue().first
                || viewModel.selectedThirdPartyShop.getValue() == null)) {
            return false;
        }

        // Reaching this line requires receiptDateValidation and receiptNumberValidation to already
        // hold pairs, since .first is read without a null check.
        return viewModel.receiptDateValidation.getValue().first && viewModel.receiptNumberValidation.getValue().first && viewModel.paymentAmountValidation.getValue().first;
    }

    /**
    * 为表单所有字段开启无障碍访问
    */
    private void showAllFields() {
        // Only the label and input views are marked important; the row views used by
        // updateSummaryRow are not in this list.
        for (View view : Arrays.asList(binding.receiptTypeLabel, binding.receiptTypeInput, binding.mallLabel, binding.mallInput, binding.mallShopLabel, binding.mallShopInput,
                binding.stationLabel, binding.stationInput, binding.welraRiaLabel, binding.welraRiaInput, binding.thirdPartyShopLabel, binding.thirdPartyShopInput, binding.receiptDateLabel, binding.receiptDateInput,
                binding.receiptNoLabel, binding.receiptNoInput, binding.amountLabel, binding.amountInput)) {
            AccessibilityUtils.setImportantForAccessibility(view, true);
        }
    }

    /**
     * Reads the per-category minimum OCR confidence from mobile config. A missing or unparsable
     * value gives AppConfig.ocrConfidenceThreshold. mtr_souvenir_shop shares the setting for
     * 3rd_party_shop.
     */
    private float getMinConfidence(String category){

        String value;

        // mtr_mall and station_shop each have their own config key, while 3rd_party_shop and
        // mtr_souvenir_shop share the others key; any other category returns the default at once.
        if(category.equals("mtr_mall")){
            value = LSMobileConfigManager.getInstance().getMobileConfig(
                    LSMobileConfigManager.ConfigType.MTR_MALLS_OCR_MIN_CONFIDENCE);
            if(value == null)
                return AppConfig.ocrConfidenceThreshold;
        }else if(category.equals("station_shop")){
            value = LSMobileConfigManager.getInstance().getMobileConfig(
                    LSMobileConfigManager.ConfigType.STATION_SHOPS_OCR_MIN_CONFIDENCE);
            if(value == null)
                return AppConfig.ocrConfidenceThreshold;
        }
        else if(category.equals("3rd_party_shop") || category.equals("mtr_souvenir_shop")){
            value = LSMobileConfigManager.getInstance().getMobileConfig(
                    LSMobileConfigManager.ConfigType.OTHERS_OCR_MIN_CONFIDENCE);
            if(value == null)
                return AppConfig.ocrConfidenceThreshold;
        }
        else {
            return AppConfig.ocrConfidenceThreshold;
        }


        try{
            // For example, "0.8" gives 0.8f, while "abc" throws and falls back to
            // AppConfig.ocrConfidenceThreshold.
            return Float.parseFloat(value);
        }catch (Exception ex){
            return AppConfig.ocrConfidenceThreshold;
        }
    }

    /**
     * Returns the field's value only if its confidence string is non-empty and parses to at least
     * the threshold, and the value is neither empty nor the text "null"; every other case gives
     * "". Example: confidence "0.92", threshold 0.8 and value "A123" give "A123", while confidence
     * "0.5" gives "". A missing key or a non-numeric confidence throws and is handled by the
     * caller's catch.
     */
    private String getConfidentValue(JSONObject dataObj, float minimalConfidence) throws JSONException {
        if(dataObj == null) return "";

        if(!TextUtils.isEmpty(dataObj.getString("confidence"))){
            if(Float.parseFloat(dataObj.getString("confidence")) >= minimalConfidence){
                // if carrying empty value from api
                if(!TextUtils.isEmpty(dataObj.getString("value"))){
                    // to capture null text string
                    if(!"null".equals(dataObj.getString("value"))){
                        return dataObj.getString("value");
                    }
                }
            }
        }
        return "";
    }

    /**
     * Expects viewModel.transactionValidations to hold a resource with data. The first validation
     * whose period strictly contains the date returns true; if none does, the result is false.
     */
    private boolean isDateInValidPeriod(String createdDateStr, String category) throws ParseException {
        DateFormat shortFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

        LSCMSMellaViaTransactionValidations validationList = viewModel.transactionValidations.getValue().data;
        List<MellaViaTransactionValidation> validations = validationList.entries;

        Date createdDate;

        // Accepts both the OCR timestamp form and the slash date form used by the form field;
        // input matching neither throws ParseException to the caller.
        try {
            createdDate = shortFormat.parse(createdDateStr);
        } catch (ParseException e) {

            SimpleDateFormat shortFormat2 = new SimpleDateFormat("yyyy/MM/dd");
            createdDate = shortFormat2.parse(createdDateStr);

        }

        //检查时间段内
        for(MellaViaTransactionValidation validation : validations){

            Date start;
            Date end;

            // A start or end date containing "-" is parsed with the dash format, otherwise with
            // the slash format.
            if(validation.start_date.contains("-"))
                start = DateFormatter.dateDashFormat.parse(validation.start_date);
            else
                start = DateFormatter.dateSlashFormat.parse(validation.start_date);

            if(validation.end_date.contains("-"))
                end = DateFormatter.dateDashFormat.parse(validation.end_date);
            else
                end = DateFormatter.dateSlashFormat.parse(validation.end_date);

            // For mtr_mall, a matching validation that lists malls also has to match the selected
            // mall: by uid when an OCR result exists, by code otherwise. && binds tighter than ||,
            // so each mall test pairs with its own hasOcrResult test. After this check the loop
            // moves on, date match or not.
            if("mtr_mall".equals(category) && category.equals(validation.getApplicableReceiptType().code)) {
                List<MellaViaTransactionValidation.RuleTarget> mtrMalls = validation.receipt_information.mtr_mall;
                if(mtrMalls != null && mtrMalls.size() > 0){
                    if(viewModel.hasOcrResult.getValue() && validation.receipt_information.mtr_mall.get(0).uid.equals(viewModel.selectedMall.getValue())
                        || !viewModel.hasOcrResult.getValue() && validation.receipt_information.mtr_mall.get(0).code.equals(viewModel.selectedMall.getValue())){
                        // after and before are both exclusive, so a date equal to start or end is
                        // outside the period.
                        if(createdDate.after(start) && createdDate.before(end)){
                            return true;
                        }
                    }
                    continue;
                }
            }
            // Reached by every non-mall category, and by mtr_mall only when the validation lists
            // no malls. In that mall case the next condition still applies, so the date is checked
            // against the period alone.
            if(!"mtr_mall".equals(category) && category.equals(validation.getApplicableReceiptType().code)) {
                if(createdDate.after(start) && createdDate.before(end)){
                    return true;
                }
            }
            if(!"3rd_party_shop".equals(category) && category.equals(validation.getApplicableReceiptType().code)) {
                if(createdDate.after(start) && createdDate.before(end)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reopens the receipt photo sheet with the view model's current receipt Uri rather than the
     * one cached in receiptUri.
     */
    private void onSalesReceiptClick(View view) {
        activity.showUseReceiptSheetDialog(viewModel.getPhotoUri(3003), 4002,
                false, getString(R.string.e1_sales_receipt_header));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Behaves the same as onReeditSlipClick; one is bound to the image container and the other to
     * the photo button.
     */
    private void onSlipClick(View view) {
        activity.showUseSlipSheetDialog(viewModel.getPhotoUri(3006), 4002,
                false, getString(R.string.e1_reedit_electronic_slip_page_header));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onReeditSlipClick(View view) {
        activity.showUseSlipSheetDialog(viewModel.getPhotoUri(3006), 4002,
                false, getString(R.string.e1_reedit_electronic_slip_page_header));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * This handler and the other handlers below end in refreshSummary, so every observed change
     * updates validity, the button and the row descriptions.
     */
    private void onThirdPartyValidationChanged(Pair<Boolean, String> pair) {
        refreshSummary();
    }

    /**
     * Clearing the station also clears its validation display; station shops are reloaded for any
     * value, empty included.
     */
    private void onStationInputChanged(String s) {
        if (TextUtils.isEmpty(s)) {
            binding.stationInput.setValidationMessage(null);
            binding.stationInput.clearValidation();
        }
        viewModel.loadStationShops();
        refreshSummary();
    }

    private void onWelraRiaInputChanged(String s) {
        if (TextUtils.isEmpty(s)) {
            binding.welraRiaInput.clearValidation();
        }
        refreshSummary();
    }

    private void onThirdPartyInputChanged(String s) {
        if (TextUtils.isEmpty(s)) {
            binding.thirdPartyShopInput.clearValidation();
        }
        refreshSummary();
    }

    private void onDateChanged(String s) {
        refreshSummary();
    }

    /**
     * A failing pair clears receiptDate, which fires onDateChanged and so refreshes a second time.
     * A null pair restores the date field's hint.
     */
    private void onDateValidationChanged(Pair<Boolean, String> pair) {
        binding.receiptDateInput.setValidationMessage(pair);
        if (pair != null && !pair.first) {
            viewModel.receiptDate.setValue(null);
        }
        if (getActivity() != null && pair == null) {
            binding.receiptDateInput.setHint(getActivity().getString(R.string.ls_self_earn_select_date));
        }
        refreshSummary();
    }

    private void onInvoiceNumberChanged(String s) {
        refreshSummary();
    }

    private void onAmountValidationChanged(Pair<Boolean, String> pair) {
        refreshSummary();
    }

    /**
     * An emptied amount drops its validation display so that no stale error is shown.
     */
    private void onTotalChanged(String s) {
        if (TextUtils.isEmpty(s)) {
            binding.amountInput.clearValidation();
        }
        refreshSummary();
    }

    private void onMallValidationChanged(Pair<Boolean, String> pair) {
        refreshSummary();
    }

    private void onStationValidationChanged(Pair<Boolean, String> validationPairCMS) {
        refreshSummary();
    }

    /**
     * Any non-LOADING status, success or error, dismisses the dialog shown in onSubmitClicked.
     */
    private void onOcrResponse(Resource2 resource) {
        if(resource.status != Resource.Status.LOADING) {
            LSMellaViaFormActivity mellaViaFormActivity = ((LSMellaViaFormActivity) getActivity());
            mellaViaFormActivity.dismissLoading();
        }
    }



    private void onSaveResponse(Resource2 resource) {
        if(resource.status != Resource.Status.LOADING) {
            LSMellaViaFormActivity mellaViaFormActivity = ((LSMellaViaFormActivity) getActivity());
            mellaViaFormActivity.dismissLoading();
        }
    }

    /**
     * Loading is shown first and dismissed again on the invalid path. The keyboard is hidden and
     * focus cleared before validity is checked, so focus handlers such as onAmountFocusChanged
     * have run.
     */
    private void onSubmitClicked(View view) {
        LSMellaViaFormActivity mellaViaFormActivity = ((LSMellaViaFormActivity) getActivity());
        mellaViaFormActivity.showLoading();
        HockeyAppLogger.getInstance().trackMellaViaOcr("ClickSubmit", "Summary");
        AnalyticsTracker.addBreadcrumb("ClickMellaVia -> ClickSubmit");

        AppUtils.hideKeyboard(activity);
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }
        // On an invalid form, resetValidationState re-validates every input so that its messages
        // show, and then an alert asks for the missing items.
        if (!isFormValid()) {
            mellaViaFormActivity.dismissLoading();
            resetValidationState();
            new DialogHelper.AlertDialogBuilder(activity).setMessage(getResources().getString(R.string.ls_please_fill_all_missing_item)).show();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // The OCR submission is used only when an OCR result exists, runOcrSubmission is true and
        // the ENABLE_SELF_EARN_OCR config equals "1"; otherwise the plain receipt submission runs.
        if(viewModel.hasOcrResult.getValue() && viewModel.runOcrSubmission.getValue() && "1".equals(LSMobileConfigManager.getInstance().getMobileConfig(
                LSMobileConfigManager.ConfigType.ENABLE_SELF_EARN_OCR))) {
            // The event observer is registered before the request starts, so that its response is
            // handled by onOcrResponse.
            viewModel.ocrSubmitResult.observeEvent(getViewLifecycleOwner(), response -> {
                onOcrResponse((Resource2) response);
            });

            viewModel.submitOcrReceipt();

        }else{
            viewModel.receiptSubmitResult.observeEvent(getViewLifecycleOwner(), response -> {
                onSaveResponse((Resource2) response);
            });
            viewModel.submitReceipt();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }



    /**
     * Upload state is cleared before the activity returns to the receipt info step.
     */
    private void onRestartClicked(View view) {
        HockeyAppLogger.getInstance().trackMellaViaOcr("ClickRestart", "Summary");
        AppUtils.hideKeyboard(activity);
        viewModel.clearUploadState();
        ((LSMellaViaFormActivity)getActivity()).backToReceiptInfo();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onAmountFocusChanged(View view, boolean hasFocus) {
        // The currency prefix shows while the field is focused or holds text; text that is only
        // whitespace counts as empty.
        if (hasFocus || binding.amountInput.getText().toString().trim().length() > 0) {
            binding.amountInput.setPrefix(getString(R.string.ls_profile_point_hk));
        } else {
            binding.amountInput.setPrefix("");
        }
    }
    /**
    * 设置表单摘要Fragment的监听器
    */
    private void setListener() {
        // Wires the header, scroll, input and footer listeners and registers the view-model
        // observers; it runs from onCreateView after binding is set.
        binding.header.tutorialButton.setOnClickListener(this::onTutorialClicked);
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(this::onScrollChanged);
        binding.receiptTypeInput.setActivity((LSMellaViaFormActivity) getActivity());
        binding.mallInput.setActivity((LSMellaViaFormActivity) getActivity());
        binding.mallShopInput.setActivity((LSMellaViaFormActivity) getActivity());
        binding.stationInput.setActivity((LSMellaViaFormActivity) getActivity());
        binding.welraRiaInput.setActivity((LSMellaViaFormActivity) getActivity());
        binding.thirdPartyShopInput.setActivity((LSMellaViaFormActivity) getActivity());
        binding.submitFooter.setButtonBackground(R.drawable.ls_button_solid_dark);
        // The receipt-type observer is set up only when none exists, so a recreated summary view
        // does not register it twice.
        if(!viewModel.receiptType.hasObservers()) {
            viewModel.observeReceiptType();
        }

        // LiveData calls each one at once if it already holds a value, so refreshSummary can run
        // here before setUpContentDescription, and binding must already be set. onDestroyView
        // removes them again.
        observeForever(viewModel.selectedMall, this::onMallChanged);
        observeForever(viewModel.selectedMallShop, this::onMerchantNameChanged);
        observeForever(viewModel.mallShopValidation, this::onMerchantValidationChanged);
        observeForever(viewModel.welraRiaValidation, this::onWelraRiaValidationChanged);
        observeForever(viewModel.thirdPartyValidation, this::onThirdPartyValidationChanged);
        observeForever(viewModel.selectedStation, this::onStationInputChanged);
        observeForever(viewModel.selectedWelraRia, this::onWelraRiaInputChanged);
        observeForever(viewModel.selectedThirdPartyShop, this::onThirdPartyInputChanged);
        observeForever(viewModel.receiptDate, this::onDateChanged);
        observeForever(viewModel.receiptDateValidation, this::onDateValidationChanged);
        observeForever(viewModel.receiptNumber, this::onInvoiceNumberChanged);
        observeForever(viewModel.paymentAmountValidation, this::onAmountValidationChanged);
        observeForever(viewModel.paymentAmount, this::onTotalChanged);
        observeForever(viewModel.mallValidation, this::onMallValidationChanged);
        observeForever(viewModel.stationValidation, this::onStationValidationChanged);
        // The submit and restart footers are wired after the observers; the first refreshSummary
        // call has by then set the submit button's enabled state.
        binding.submitFooter.setFooterButtonOnClickListener(this::onSubmitClicked);
        binding.restartFooter.applyInvertedStyle();
        binding.restartFooter.setFooterButtonOnClickListener(this::onRestartClicked);
        binding.amountInput.setOnFocusChangeListener(this::onAmountFocusChanged);
    }

    /**
    * 设置表单摘要Fragment的内容描述
    */
    private void setUpContentDescription() {
        // Returns early in the same case as updateSummaryFields; otherwise it describes the header
        // and photo controls, makes the fields accessible and writes the row descriptions.
        if (MTRMobileApplication.getCurrentActivity() == null || MTRMobileApplication.getCurrentActivity().isFinishing()) {
            return;
        }
        AccessibilityUtils.setContentDescription(binding.header.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.BUTTON, getContext());
        AccessibilityUtils.setContentDescription(binding.header.tutorialButton, getString(R.string.ls_button_tutorial_vi), AccessibilityUtils.AccessibilityRole.BUTTON, getContext());
        AccessibilityUtils.setImportantForAccessibility(binding.headerContainer, true);
        AccessibilityUtils.setContentDescription(binding.header.titleText, getString(R.string.e1_summary_header_vi), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        AccessibilityUtils.setContentDescription(binding.receiptPhotoButton, getString(R.string.ls_photo_view), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        AccessibilityUtils.setContentDescription(binding.slipPhotoButton, getString(R.string.ls_photo_view), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        AccessibilityUtils.setContentDescription(binding.noSlipText, getString(R.string.e1_no_electronic_payment_slip), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        showAllFields();
        updateSummaryFields();
    }

    private void onTutorialClicked(View view) {
        if (getActivity() != null) {
            ((LSMellaViaFormActivity) getActivity()).openTutorialPage(5);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Header elevation grows linearly over the first 12 pixels of scroll. For example, y = 6 gives
     * 0.5 and 2dp, while y of 12 or more gives the full 4dp.
     */
    private void onScrollChanged() {
        int y = binding.scrollView.getScrollY();

        float maxScroll = 12;
        if (y >= 0) {
            float percentage = Math.min((float) y, maxScroll) / maxScroll;
            binding.headerContainer.setElevation(AppUtils.dpFloatToPx(4 * percentage));
        }
    }

    /**
     * Any mall change reloads the mall's shop list before the summary refreshes.
     */
    private void onMallChanged(String s) {
        viewModel.loadMallShops();
        refreshSummary();
    }

    /**
     * Validates the shop input and then shows the pair now held in mallShopValidation on it.
     */
    private void onMerchantNameChanged(String s)
    {
        binding.mallShopInput.validate();
        binding.mallShopInput.setValidationMessage(viewModel.mallShopValidation.getValue());
        refreshSummary();
    }

    private void onMerchantValidationChanged(Pair<Boolean, String> validationPairCMS) {
        refreshSummary();
    }

    private void onWelraRiaValidationChanged(Pair<Boolean, String> validationPairCMS) {
        refreshSummary();
    }

    /**
     * Re-runs validation on all nine inputs and then refreshes; it is called from onStart and when
     * a submit attempt is invalid.
     */
    private void resetValidationState(){
        binding.receiptTypeInput.validate();
        binding.mallInput.validate();
        binding.mallShopInput.validate();
        binding.stationInput.validate();
        binding.welraRiaInput.validate();
        binding.thirdPartyShopInput.validate();
        binding.receiptNoInput.validate();
        binding.receiptDateInput.validate();
        binding.amountInput.validate();
        refreshSummary();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Both view models are scoped to the activity, so they hold the values the earlier form
        // steps entered.
        viewModel = ViewModelProviders.of(activity).get(MellaViaFormViewModel.class);
        photoViewModel = ViewModelProviders.of(activity).get(LSMellaViaPhotoViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ls_self_earn_form_summary, container, false);
        binding.setViewModel(this.viewModel);
        binding.setLifecycleOwner(this);
        binding.header.setBackgroundColor(getContext().getColor(R.color.ui_2_title_color));
        receiptUri = viewModel.getPhotoUri(3003);
        slipUri = viewModel.getPhotoUri(3006);
        binding.submitFooter.setMarginTop(0);
        binding.restartFooter.setMarginTop(0);
        // Records in the shared view model that the summary has been shown.
        viewModel.summaryOpened = true;

        // The image container's inline listener does the same as onSalesReceiptClick; both are set
        // only when a receipt photo exists.
        if (receiptUri != null) {
            binding.receiptImage.setImageURI(receiptUri);
            binding.receiptImageContainer.setOnClickListener(view -> {
                activity.showUseReceiptSheetDialog(viewModel.getPhotoUri(3003), 4002, false, getString(R.string.e1_sales_receipt_header));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            binding.receiptPhotoButton.setOnClickListener(this::onSalesReceiptClick);
        }

        if (slipUri != null) {
            binding.slipImage.setImageURI(slipUri);
            binding.slipImageContainer.setOnClickListener(this::onSlipClick);
            binding.slipPhotoButton.setOnClickListener(this::onReeditSlipClick);
        }
        // Listeners are registered before the OCR mapping, so each value fillFromOcrResult writes
        // reaches the observers and refreshes the summary.
        setListener();
        setUpContentDescription();

        // The OCR mapping is skipped once ocrResultApplied holds true; the value is unboxed, so it
        // must not be null.
        if (!viewModel.ocrResultApplied.getValue()) {
            fillFromOcrResult();
        }

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers this fragment's activity as current, which updateSummaryFields and
        // setUpContentDescription need before they do anything.
        MTRMobileApplication.setCurrentActivity(getActivity(), getActivity());
        resetValidationState();
    }

    /**
     * observeForever is not bound to a lifecycle, so each pair is recorded here for onDestroyView
     * to remove; otherwise the observers would keep using a destroyed view's binding.
     */
    private <T> void observeForever(LiveData<T> data, Observer<T> observer) {
        data.observeForever(observer);
        viewObservers.add(new Pair<>(data, observer));
    }

    @Override
    public void onDestroyView() {
        // Raw casts are needed because the recorded pairs use wildcard types.
        for (Pair<LiveData<?>, Observer<?>> registered : viewObservers) {
            ((LiveData) registered.first).removeObserver((Observer) registered.second);
        }
        // Clearing the list lets a recreated view register fresh observers without removing stale
        // pairs twice.
        viewObservers.clear();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Tells observers of the shared view model that the summary view now exists.
        viewModel.summaryViewCreated.setValue(true);

    }
}
