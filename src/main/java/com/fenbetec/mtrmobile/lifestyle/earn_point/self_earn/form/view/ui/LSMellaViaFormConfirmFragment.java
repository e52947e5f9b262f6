/*
 * Confirm step of the self-earn form: it shows the captured receipt image and an optional payment
 * slip image, and lets the user reopen either one for editing. On confirm it compresses both
 * photos into the public Pictures folder and, when remote config enables it, sends them for OCR.
 * The receipt and slip URIs come from the activity-scoped MellaViaFormViewModel in onCreateView
 * and are reused by compressAndSavePhotos and the OCR thread. RecognizeReceiptThread posts its
 * result to ocrHandler, which parses the JSON and runs hasInvalidReceiptData. It then either
 * applies the OCR result and moves the activity to the summary, or shows a blocking dialog that
 * offers retake or proceed. The confirm button is disabled on click and enabled again once an OCR
 * result, or the path without OCR, has been handled.
 */
package com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.R;
import utilV2.WaitingDialog;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import bindings.FragmentMellaViaFormConfirmBinding;

import config.AppConfig;

import constants.AppConstants;

import app.receipt2.RecognizeReceiptThread;

import viewmodel.LSMellaViaPhotoViewModel;
import viewmodel.MellaViaFormViewModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utilV2.AccessibilityUtils;

public class LSMellaViaFormConfirmFragment extends LSMellaViaBaseFragment {

    private static final String logTag = "LSMellaViaFormConfirmFragment";
    /**
     * Set once in onCreateView from view model key 3003; when it is null the receipt image and
     * edit button get no click listeners.
     */
    private Uri receiptUri;
    /**
     * Set in onCreateView from key 3006; null marks the form as having no payment slip and is
     * passed as null to the OCR thread.
     */
    private Uri bankSlipUri;

    private FragmentMellaViaFormConfirmBinding binding;
    private MellaViaFormViewModel viewModel;
    private LSMellaViaPhotoViewModel dataViewModel;
    /**
     * Created on the first confirm that runs OCR and reused on later confirms; ocrHandler
     * dismisses it when the result arrives.
     */
    private WaitingDialog loadingDialog;

    /**
     * Sets the accessibility labels only while the current activity exists and is not finishing.
     */
    private void setUpContentDescription() {
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            AccessibilityUtils.setContentDescription(binding.titleBar.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.BUTTON, getContext());

            AccessibilityUtils.setContentDescription(binding.titleBar.tutorialButton, this.getString(R.string.ls_button_tutorial_vi), AccessibilityUtils.AccessibilityRole.BUTTON, getContext());
            AccessibilityUtils.setImportantForAccessibility(binding.titleBarLayout, true);
            AccessibilityUtils.setContentDescription(binding.titleBar.titleText, this.getString(R.string.e1_self_earn_page_header_vi), AccessibilityUtils.AccessibilityRole.NORMAL, getContext());
        }
    }

    /**
     * Receives the RecognizeReceiptThread result. With no looper argument, the Handler runs on the
     * looper of the thread that constructs the fragment, so the view model and view updates happen
     * there. msg.obj is either an Exception or the OCR JSON string.
     */
    private final Handler ocrHandler = new Handler((Handler.Callback) (new Handler.Callback() {
        public boolean handleMessage(Message msg) {

            Object result = msg.obj;
            String receiptInfo = null;
            // On failure the OCR data is switched off and the flow moves to the summary, the same
            // way as when OCR is disabled by config.
            if (result instanceof Exception) {
                loadingDialog.dismiss();
                viewModel.useOcrResult.setValue(false);
                viewModel.showOcrResult.setValue(false);
                activity.showSummaryAnimated();
                activity.animateStepTwoOut();
            }
            else {
                receiptInfo = (String) msg.obj;


                if (loadingDialog!= null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                // Empty text, unparsable JSON, missing expected keys and data judged invalid all
                // end in the no-bill dialog.
                if (!TextUtils.isEmpty(receiptInfo)) {
                    try {
                        JSONObject jsonObj = new JSONObject(receiptInfo);
                        // The parsed result is stored before validation, so the view model holds
                        // the raw response even when the dialog is shown.
                        viewModel.receiptJson.setValue(jsonObj);

                        if (!hasInvalidReceiptData(jsonObj)) {
                            viewModel.useOcrResult.setValue(true);
                            viewModel.showOcrResult.setValue(true);

                            viewModel.applyOcrResult();
                            activity.showSummaryAnimated();
                            activity.animateStepTwoOut();
                        } else {
                            showNoBillDialog();
                        }

                    }catch (Exception ex){
                        utilV2.Logger.error(logTag, "Error ", ex);
                        showNoBillDialog();

                    }                } else {
                    showNoBillDialog();
                }
            }


            // Runs on every path, undoing the disable done at the start of onConfirmClick.
            binding.confirmFooter.setFooterButtonEnabled(true);
            return false;
        }
    }));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both view models are scoped to the activity, so their state is shared with the other
        // steps of the form.
        this.viewModel = ViewModelProviders.of(this.activity).get(MellaViaFormViewModel.class);
        this.dataViewModel = ViewModelProviders.of(this.activity).get(LSMellaViaPhotoViewModel.class);
        this.binding = (FragmentMellaViaFormConfirmBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_ls_self_earn_form_confirm, container, false);
        this.binding.setViewModel(this.viewModel);
        this.binding.setLifecycleOwner(this);
        this.binding.titleBar.setBackgroundColor(this.getContext().getColor(R.color.ui_2_title_color));

        // Keys 3003 and 3006 select the receipt and slip images here, in the click handlers and in
        // compressAndSavePhotos.
        receiptUri = viewModel.getImageUri(3003);
        bankSlipUri = viewModel.getImageUri(3006);
        if (receiptUri != null) {
            binding.receiptImage.setImageURI(receiptUri);
            // The receipt image and its edit button open the same sheet dialog with the same
            // arguments.
            binding.receiptImageLayout.setOnClickListener((view) -> {
                activity.showUseReceiptSheetDialog(viewModel.getImageUri(3003), 4002, false, getString(R.string.e1_sales_receipt_header));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

            binding.receiptEditButton.setOnClickListener(this::onSalesReceiptClick);
        }

        if(bankSlipUri != null) {
            binding.bankSlipImage.setImageURI(bankSlipUri);
            binding.bankSlipImageLayout.setOnClickListener(this::onBankSlipClick);
            binding.bankSlipEditButton.setOnClickListener(this::onBankSlipReeditClick);
        }
        else {
            // Without a slip image the form is flagged as having no payment slip, and the slip
            // views keep no listeners.
            viewModel.hasPaymentSlip.set(false);
        }

        binding.retakeFooter.applyInvertedStyle();

        setListener();
        setUpContentDescription();



        return this.binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        resetState();
    }

    private void resetState(){
    }

    private void onSalesReceiptClick(View view) {
        activity.showUseReceiptSheetDialog(viewModel.getImageUri(3003), 4002, false, getString(R.string.e1_sales_receipt_header));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onBankSlipClick(View view){
        activity.showUseSlipSheetDialog(viewModel.getImageUri(3006), 4002, false , getString(R.string.e1_reedit_electronic_slip_page_header));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onBankSlipReeditClick(View view){
        activity.showUseSlipSheetDialog(viewModel.getImageUri(3006), 4002, false, getString(R.string.e1_reedit_electronic_slip_page_header));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void setListener(){
        // The tutorial button is routed through onBackClick, which calls openTutorialPage on the
        // host activity with argument 4.
        binding.titleBar.tutorialButton.setOnClickListener((view) -> {
            onBackClick(view);
        });

        // Re-evaluates the toolbar elevation on every scroll of the content.
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(this::updateToolbarElevation);

        binding.confirmFooter.setFooterButtonOnClickListener(view -> onConfirmClick(view));

        binding.retakeFooter.setFooterButtonOnClickListener(view -> onRetakeClick(view));
    }

    private void onBackClick(View view){
        // The host is cast to LSMellaViaFormActivity to open the tutorial; when the fragment is
        // detached only the click is tracked.
        if(getActivity() != null) {
            ((LSMellaViaFormActivity) getActivity()).openTutorialPage(4);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Elevation rises linearly over the first 12 pixels of scroll, up to 4 dp. Example: scrollY 6
     * gives t = 0.5 and 2 dp, and any scrollY of 12 or more gives 4 dp.
     */
    private void updateToolbarElevation() {
        final int scrollY = binding.scrollView.getScrollY();
        if (scrollY >= 0) {
            final float t = Math.min(scrollY, 12) / 12f;
            binding.titleBarLayout.setElevation(AppUtils.dpFloatToPx(4 * t));
        }
    }

    /**
     * Disabling the button first blocks a second submission while compression and OCR run. Both
     * branches compress the photos before moving on.
     */
    private void onConfirmClick(View view){
        binding.confirmFooter.setFooterButtonEnabled(false);
        //send ocr http request

        HockeyAppLogger.getInstance().trackMellaViaOcr("ClickConfirm", "Summary");

        String callOcr = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_SELF_EARN_OCR);
        // Only the exact config value "1" enables OCR; any other value, or null, takes the branch
        // without OCR.
        if("1".equals(callOcr)) {

            if(loadingDialog == null) {
                loadingDialog = new WaitingDialog(getActivity());
            } 
                
            loadingDialog.show();

            compressAndSavePhotos();

            // The shop type sent to OCR is the receipt type the user picked in the form.
            String SHOP_NAME = viewModel.receiptType.getValue();
            if ("mtr_souvenir_shop".equals(SHOP_NAME)) { // souvenir shops are sent to OCR as 3rd party shops
                SHOP_NAME = "3rd_party_shop";
            }

            // The thread gets the member token, the shop type, both URIs (the slip URI may be
            // null) and ocrHandler for its reply. The loading dialog stays up until the handler
            // dismisses it.
            new RecognizeReceiptThread(SessionManager.getMemberToken(), SHOP_NAME, true, receiptUri, bankSlipUri, ocrHandler).start();
        }else {
            // With no OCR call, no handler callback will follow, so the footer is enabled again
            // here straight away.
            compressAndSavePhotos();
            binding.confirmFooter.setFooterButtonEnabled(true);
            viewModel.useOcrResult.setValue(false);
            viewModel.showOcrResult.setValue(false);
            activity.showSummaryAnimated();
            activity.animateStepTwoOut();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);    
    }

    /**
     * Returns true when the OCR response should be treated as having no usable bill. The
     * confidence threshold is chosen from the response's own receiptType, not from the view model.
     */
    private boolean hasInvalidReceiptData(JSONObject jsonObj) throws JSONException {

        JSONObject receiptData = null;
        JSONObject bankSlipData = null;
        JSONObject currentObj = null;
        JSONArray allDataJson = jsonObj.getJSONArray("data");

        String ocrShopType = jsonObj.getString("receiptType");

        float MIN_CONFIENCE = getOcrMinConfidence(ocrShopType);

        // Each entry is classified by its type. When a type appears twice the later entry wins,
        // and entries of any other type are ignored.
        for (int i = 0; i < allDataJson.length(); i++) {
            currentObj = allDataJson.getJSONObject(i);

            String type = currentObj.getString("type");

            if (type.equals("receipt")) {
                receiptData = currentObj;
            } else if (type.equals("bankSlip")) {
                bankSlipData = currentObj;
            }

        }

        // A "poor-quality" flag on the receipt, or on the slip when one is present, marks the
        // result invalid before any field is checked.
        JSONArray qualities = receiptData.getJSONArray("qualities");
        for (int i = 0; i < qualities.length(); i++) {
            String item = qualities.getString(i);
            if ("poor-quality".equals(item)) {
                return true;
            }

        }

        if (bankSlipData != null) {
            qualities = bankSlipData.getJSONArray("qualities");
            if (qualities != null) {
                for (int i = 0; i < qualities.length(); i++) {
                    String item = qualities.getString(i);
                    if ("poor-quality".equals(item)) {
                        return true;
                    }

                }
            }
        }

        // invalid only when every key field is missing and a total (bank slip or receipt) is missing too
        if (ocrShopType.equals("mtr_mall")) {
            // Example for mtr_mall: with mall, shop, invoiceNumber and dateTime all empty, a slip
            // total of "120" and a receipt total of "" give true, while a receipt total of "120"
            // gives false. If any one key field has a value, control falls through to false.
            if (isFieldMissing(receiptData, "mall", MIN_CONFIENCE) &&
                    isFieldMissing(receiptData, "shop", MIN_CONFIENCE) &&
                    isFieldMissing(receiptData, "invoiceNumber", MIN_CONFIENCE) &&
                    isFieldMissing(receiptData, "dateTime", MIN_CONFIENCE)) {

                if (bankSlipData == null) {
                    return isFieldMissing(receiptData, "total", MIN_CONFIENCE);
                } else {
                    if (isFieldMissing(bankSlipData, "total", MIN_CONFIENCE)) {
                        return true;
                    } else {
                        return isFieldMissing(receiptData, "total", MIN_CONFIENCE);
                    }
                }
            }
        } else if (ocrShopType.equals("station_shop")) {
            // Station shops check station in place of mall; the total rules are the same as for
            // malls.
            if (isFieldMissing(receiptData, "station", MIN_CONFIENCE) &&
                    isFieldMissing(receiptData, "shop", MIN_CONFIENCE) &&
                    isFieldMissing(receiptData, "invoiceNumber", MIN_CONFIENCE) &&
                    isFieldMissing(receiptData, "dateTime", MIN_CONFIENCE)) {
                if (bankSlipData == null) {
                    return isFieldMissing(receiptData, "total", MIN_CONFIENCE);
                } else {
                    if (isFieldMissing(bankSlipData, "total", MIN_CONFIENCE)) {
                        return true;
                    } else {
                        return isFieldMissing(receiptData, "total", MIN_CONFIENCE);
                    }
                }
            }

        } else {
            // Any other type, 3rd_party_shop included, checks only shop, invoiceNumber and
            // dateTime.
            if (isFieldMissing(receiptData, "shop", MIN_CONFIENCE) &&
                    isFieldMissing(receiptData, "invoiceNumber", MIN_CONFIENCE) &&
                    isFieldMissing(receiptData, "dateTime", MIN_CONFIENCE)) {

                if (bankSlipData == null) {
                    return isFieldMissing(receiptData, "total", MIN_CONFIENCE);
                } else {
                    if (isFieldMissing(bankSlipData, "total", MIN_CONFIENCE)) {
                        return true;
                    } else {
                        return isFieldMissing(receiptData, "total", MIN_CONFIENCE);
                    }
                }
            }
        }

        return false;
    }

    /**
     * A field counts as missing when its value string is empty or is the literal text "null".
     */
    private boolean isFieldMissing(JSONObject object, String fieldName, float minConfidence) throws JSONException {
        if (object.getJSONObject(fieldName) == null) {
            return true;
        }

        JSONObject jsonObj = object.getJSONObject(fieldName);

        if ("null".equals(jsonObj.getString("value")) || TextUtils.isEmpty(jsonObj.getString("value"))) {
            return true;
        }

        return false;
    }




    /**
     * Writes a JPEG of the bitmap under the public Pictures/MTRLifeStyle folder, then asks the
     * media scanner to index it. The file name is the image URI's path with the
     * lifestyle_pictures/ segment removed. Example: a URI path /lifestyle_pictures/r.jpg becomes
     * Pictures/MTRLifeStyle/r.jpg.
     */
    private void saveCompressedPhoto(Bitmap bitmap, int quality, Uri tempPhotoUri) {
        File photo = null;
        try {

            String filePath = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).getPath() + "/MTRLifeStyle" ;
            String tempPhotoPath = tempPhotoUri
                    .getPath()
                    .replace("lifestyle_pictures/", "");

            photo = new File(filePath + tempPhotoPath);

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            boolean photoIsAvailable = true;
            // The first encoding uses quality 100 whatever is passed in; the quality argument only
            // applies inside the shrinking loop.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            byte[] imageInByte = out.toByteArray();
            long imageSize = imageInByte.length;

            if (AppConfig.environment == AppConfig.AppEnvironment.CP_DEVELOPMENT) {
                utilV2.Logger.debug(logTag, "file Size before compression: " + imageSize + "; path: " + photo.getPath());
            }

            // an existing file within the size limit is rewritten as is
            if (!photo.exists() || photo.length() > 500000L) {
                // If no file exists yet, the encoding is always written. If an existing file is
                // over 500000 bytes, it is written only when the loop below runs. So when the
                // fresh quality-100 encoding is already within the limit, nothing is written and
                // the media scan is skipped.
                photoIsAvailable = !photo.exists();
                // Re-encodes at falling quality until the result is at most 500000 bytes. A caller
                // passing 100 tries 100, then 99, then 98, one step per pass.
                while (imageSize > 500000L) {
                    out = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                    imageInByte = out.toByteArray();
                    imageSize = imageInByte.length;
                    quality--;
                    photoIsAvailable = true;
                }
            }

            if (AppConfig.environment == AppConfig.AppEnvironment.CP_DEVELOPMENT) {
                utilV2.Logger.debug(logTag, "file Size after compression: " + imageSize + "; path: " + photo.getPath());
            }

            if (photoIsAvailable) {
                // An existing file is deleted and recreated so the new bytes replace it rather
                // than add to it.
                if (photo.exists()) {
                    photo.delete();
                    photo.createNewFile();
                }
                FileOutputStream output = new FileOutputStream(photo);
                try {
                    output.write(imageInByte);
                } finally {
                    output.close();
                }
            } else {
                return;
            }
        } catch (IOException e) {
            utilV2.Logger.error(logTag, "Could not compress photo", e);
            return;
        }

        try {
            // Broadcasts a media scan so the saved file shows up in galleries. Any failure here,
            // such as getActivity returning null, is ignored.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(photo);
            intent.setData(contentUri);
            getActivity().sendBroadcast(intent);
        } catch (Exception e) {}
    }

    /**
     * Decodes the receipt and, when a slip URI is set, the slip from their URIs and saves a
     * compressed copy of each. A failure while decoding the receipt also skips the slip; it is
     * only logged.
     */
    private void compressAndSavePhotos() {
        try {
            Bitmap receiptBitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), receiptUri);

            if (receiptBitmap != null) {
                saveCompressedPhoto(receiptBitmap, 100, viewModel.getImageUri(3003));
            }
            Bitmap bankSlipBitmap = null;
            if(bankSlipUri!=null){
                bankSlipBitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), bankSlipUri);
            }

            if (bankSlipBitmap != null) {
                saveCompressedPhoto(bankSlipBitmap, 100, viewModel.getImageUri(3006));
            }
        } catch (Exception e) {
            utilV2.Logger.error(logTag, "Unable to setup for photo compression", e);
        }
    }

    /**
     * Reads a minimum confidence for the given shop type from mobile config, for example "0.8"
     * becomes 0.8f. It falls back to AppConfig.ocrConfidenceThreshold when the type is unknown,
     * the config is unset or the value does not parse. Souvenir shops share the 3rd-party setting.
     */
    private float getOcrMinConfidence(String ocrShopType) {
        String MIN_CONFIENCE = null;
        if (ocrShopType.equals("mtr_mall")) {
            MIN_CONFIENCE = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.MTR_MALLS_OCR_MIN_CONFIDENCE);
            if (MIN_CONFIENCE == null) {
                return AppConfig.ocrConfidenceThreshold;
            }
        } else if (ocrShopType.equals("station_shop")) {
            MIN_CONFIENCE = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.STATION_SHOPS_OCR_MIN_CONFIDENCE);
            if (MIN_CONFIENCE == null) {
                return AppConfig.ocrConfidenceThreshold;
            }
        } else if (ocrShopType.equals("3rd_party_shop") || ocrShopType.equals("mtr_souvenir_shop")) {
            MIN_CONFIENCE = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.OTHERS_OCR_MIN_CONFIDENCE);
            if (MIN_CONFIENCE == null) {
                return AppConfig.ocrConfidenceThreshold;
            }
        } else {
            return AppConfig.ocrConfidenceThreshold;
        }

        try {
            return Float.parseFloat(MIN_CONFIENCE);
        } catch (Exception ex) {
            return AppConfig.ocrConfidenceThreshold;
        }
    }

    /**
     * Returns the activity to the receipt upload step without running OCR.
     */
    private void onRetakeClick(View view){

        HockeyAppLogger.getInstance().trackMellaViaOcr("ClickRetake", "Summary");

        activity.returnToUploadReceipt();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The dialog is not cancelable, so the user has to choose retake or proceed. The fragment
     * reference is captured for the two button callbacks.
     */
    private void showNoBillDialog(){
        final LSMellaViaFormConfirmFragment fragment = this;
        new DialogHelper.AlertDialogBuilder(getContext())
                .setTitle(getString(R.string.ls_self_earn_no_bill_title))
                .setMessage(getString(R.string.ls_self_earn_no_bill_content))
                .setNegativeButton(getString(R.string.ls_self_earn_retake), (dialog, id) -> {
                    fragment.onNoBillRetakeClick(dialog, id);
                })
                .setPositiveButton(getString(R.string.ls_self_earn_proceed), (dialog, id) -> {
                    fragment.onNoBillProceedClick(dialog, id);
                })
                .setCancelable(false)
                .show();
    }
    private void onNoBillRetakeClick(DialogInterface dialog, int id){
        HockeyAppLogger.getInstance().trackMellaViaOcr("ClickRetake", "SummaryError");

        activity.returnToUploadReceipt();
        SensorsDataAutoTrackHelper.trackDialog(dialog, id);
    }

    /**
     * Proceeding switches the OCR data on even though it failed validation, then moves to the
     * summary the same way the success path does.
     */
    private void onNoBillProceedClick(DialogInterface dialog, int id){

        HockeyAppLogger.getInstance().trackMellaViaOcr("ClickProceed", "SummaryError");

        viewModel.useOcrResult.setValue(true);
        viewModel.showOcrResult.setValue(true);
        activity.showSummaryAnimated();
        activity.animateStepTwoOut();
        SensorsDataAutoTrackHelper.trackDialog(dialog, id);
    }
}
