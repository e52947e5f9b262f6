/*
 * Runs the receipt-upload step of a multi-step form, where the user supplies a sales receipt and
 * may add or skip a payment slip. The step number lives in an activity-scoped
 * ReceiptUploadViewModel, and an observer redraws the step icons and image slots whenever it
 * changes. The footer button reads the saved photo URIs, compresses each with Luban, and waits
 * until every compression callback has returned. If OCR is disabled in mobile config, it moves
 * straight to the next step. Otherwise a RecognizeReceiptThread posts its result to a Handler,
 * which parses the JSON, checks it with needsRetake, and either moves on or shows a dialog
 * offering Continue or Retry.
 */
package com.fenbetec.mtrmobile.v3.ui.upload_receipt

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSLinkMovementMethod
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.utils.MtrLog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.config2.AppConfig
import app.deeplink.DeepLinkHandler
import app.image.ImageLoaderFacade
import app.receipt.ReceiptUploadViewModel
import app.receipt2.RecognizeReceiptThread
import app.richtext.AutoLinkText
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import ui.dialog.CommonDialog
import utilV2.AccessibilityUtils
import utilV2.AppLogger
import java.io.File
import java.util.Locale
import org.json.JSONObject

/**
 * Shares state with its host through formActivity and the activity-scoped viewModel, so the step
 * and photo URIs survive switching between fragments.
 */
class V3MellaViaUploadReceiptFragment : V3MellaViaBaseFragment() {
    companion object {
        private val TAG: String = V3MellaViaUploadReceiptFragment::class.java.simpleName

        /**
         * Used as Luban's compression filter: a null or empty path returns false, as does any path
         * ending in ".gif" in any letter case, such as "A.GIF".
         */
        private fun isNotGif(filePath: String?): Boolean {
            if (TextUtils.isEmpty(filePath)) return false
            return !filePath!!.lowercase(Locale.ROOT)
                .endsWith(".gif")
        }
    }

    /**
     * Assigned in onCreateView; every listener and observer reads views through it, so none of
     * them may run before onCreateView.
     */
    private lateinit var binding: ReceiptFragmentBinding
    private lateinit var viewModel: ReceiptUploadViewModel
    /**
     * True only when the ENABLE_SELF_EARN_OCR config value is exactly "1"; it decides in
     * onFinishCompression whether OCR runs.
     */
    private var ocrEnabled = false

    /**
     * A field counts as missing when it is absent, its "value" is empty or the literal string
     * "null", or its confidence is below the threshold.
     */
    private fun isFieldMissing(
        p: JSONObject,
        key: String,
        threshold: Float,
    ): Boolean {
        // optJSONObject returns null when the key is absent or is not an object, which counts as
        // missing. getString throws JSONException when "value" is absent, and that reaches the
        // handler's catch. Example: {"value":"A12","confidence":0.6} with threshold 0.7 is
        // missing, while the same value with no confidence falls back to the threshold and passes.
        val obj = p.optJSONObject(key)
        return if (obj != null) {
            val field = p.getJSONObject(key)
            "null" == field.getString("value") || TextUtils.isEmpty(field.getString("value")) ||
                field.optDouble("confidence", threshold.toDouble()) < threshold
        } else {
            true
        }
    }

    /**
     * Removes the original image once compression produced a different file, so only the
     * compressed copy remains.
     */
    private fun compareAndRemoveFile(
        compareUri: Uri,
        originUri: Uri,
    ) {
        if (compareUri != originUri) {
            try {
                // originUri.path is used as a filesystem path; if nothing exists there, delete
                // returns false and that result is only logged.
                val tempFile = File(originUri.path)
                val result = tempFile.delete()
                MtrLog.logInfo("compareAndRemoveFile path: " + tempFile.absolutePath + " result: " + result)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Fans out one compression per non-null URI and joins them with a shared counter. Only the
     * callback that brings completeCount up to totalImage calls onFinishCompression. With both
     * URIs present, the first finished callback sees 1 of 2 and waits; the second sees 2 of 2 and
     * proceeds.
     */
    private fun compressAndUpload(
        receiptUri: Uri?,
        paymentSlipUri: Uri?,
    ) {
        // Counts how many callbacks must arrive before finishing: 0, 1 or 2.
        var totalImage = 0

        if (receiptUri != null) totalImage++
        if (paymentSlipUri != null) totalImage++

        if (totalImage == 0) {
            // With no photos at all there is nothing to compress or recognize, so the form
            // advances without an OCR result.
            resetFormState()
            return
        }

        // The target URIs start as the originals, so a failed compression (a null file) still
        // forwards the uncompressed image.
        var completeCount = 0
        var targetReceiptUri = receiptUri
        var targetSlipUri = paymentSlipUri

        if (receiptUri != null) {
            // On success, the compressed URI replaces the one stored under key 3003, and the
            // original file is deleted when the URIs differ.
            compressImage(receiptUri) { compressedFile ->
                if (compressedFile != null) {
                    val outputUri = Uri.fromFile(compressedFile)
                    compareAndRemoveFile(outputUri, receiptUri)
                    targetReceiptUri = outputUri
                    MtrLog.logInfo("Finish compression targetReceiptUri: $outputUri")
                    viewModel.storePhotoUri(3003, outputUri)
                }
                // Incremented whether or not compression succeeded; if it were skipped on failure,
                // the join would never complete.
                completeCount++
                if (isLastCompression(completeCount, totalImage)) {
                    onFinishCompression(targetReceiptUri, targetSlipUri)
                }
            }
        }

        if (paymentSlipUri != null) {
            // Same steps as the receipt branch, but the compressed URI is stored under key 3006.
            compressImage(paymentSlipUri) { compressedFile ->
                if (compressedFile != null) {
                    val outputUri = Uri.fromFile(compressedFile)
                    compareAndRemoveFile(outputUri, paymentSlipUri)
                    targetSlipUri = outputUri
                    MtrLog.logInfo("Finish compression targetSlipUri: $outputUri")
                    viewModel.storePhotoUri(3006, outputUri)
                }
                completeCount++
                if (isLastCompression(completeCount, totalImage)) {
                    onFinishCompression(targetReceiptUri, targetSlipUri)
                }
            }
        }
    }

    /**
     * Wraps Luban's listener in a single callback: onSuccess passes the output file and onError
     * passes null. onStart is ignored.
     */
    private fun compressImage(
        uri: Uri,
        onResult: (File?) -> Unit,
    ) {
        val activity = requireActivity()
        // ignoreBy sets a size in kilobytes under which Luban leaves the image uncompressed.
        // Output goes to the form activity's cache directory, and each name is rewritten by
        // appendCompressionSuffix.
        Luban
            .with(activity)
            .load(uri)
            .setFocusAlpha(true)
            .ignoreBy(500)
            .setTargetDir(V3MellaViaFormActivity.getCacheDirPath(activity))
            .filter { path -> isNotGif(path) }
            .setRenameListener { filePath -> appendCompressionSuffix(filePath) }
            .setCompressListener(
                object : OnCompressListener {
                    override fun onStart() {
                        // no-op
                    }

                    override fun onSuccess(compressedFile: File) {
                        onResult(compressedFile)
                    }

                    override fun onError(error: Throwable) {
                        onResult(null)
                    }
                },
            ).launch()
    }

    /**
     * Picks the OCR confidence threshold by receipt type. Each known type reads its own config
     * key, and "3rd_party_shop" and "mtr_souvenir_shop" share OTHERS_OCR_MIN_CONFIDENCE. Any other
     * type, or a missing config value, returns AppConfig.ocrConfidenceThreshold.
     */
    private fun getOcrMinConfidence(receiptType: String): Float {
        val defaultDouble = AppConfig.ocrConfidenceThreshold
        val valueStr: String
        when (receiptType) {
            "station_shop" -> {
                valueStr =
                    LSMobileConfigManager
                        .getInstance()
                        .getMobileConfig(LSMobileConfigManager.ConfigType.STATION_SHOPS_OCR_MIN_CONFIDENCE)
                        ?: return defaultDouble
            }
            "mtr_mall" -> {
                valueStr =
                    LSMobileConfigManager
                        .getInstance()
                        .getMobileConfig(LSMobileConfigManager.ConfigType.MTR_MALLS_OCR_MIN_CONFIDENCE)
                        ?: return defaultDouble
            }
            "3rd_party_shop", "mtr_souvenir_shop" -> {
                valueStr =
                    LSMobileConfigManager
                        .getInstance()
                        .getMobileConfig(LSMobileConfigManager.ConfigType.OTHERS_OCR_MIN_CONFIDENCE)
                        ?: return defaultDouble
            }
            else -> {
                return defaultDouble
            }
        }
        // Example: a config value of "0.85" gives 0.85f, while "high" throws NumberFormatException
        // and falls back to the default.
        return try {
            valueStr.toFloat()
        } catch (ignored: Exception) {
            defaultDouble
        }
    }

    /**
     * Full-width, wrap-content layout params with 16 dp top and bottom margins, applied to the
     * upload note when its link text is set.
     */
    private fun buildLinkParams(): LinearLayout.LayoutParams {
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val verticalMargin = MtrUtils.dpToPx(16)
        params.setMargins(0, verticalMargin, 0, verticalMargin)
        return params
    }

    /**
     * Runs once per submission after all compressions have reported; the URIs passed in are the
     * compressed ones where compression succeeded.
     */
    private fun onFinishCompression(
        receiptUri: Uri?,
        paymentSlipUri: Uri?,
    ) {
        MtrLog.logInfo("onFinishCompression")

        if (!ocrEnabled) {
            resetFormState()
        } else {
            MtrLog.logInfo("Start uploadToOCR")
            startOcrUpload(receiptUri, paymentSlipUri)
        }
    }

    /**
     * Receives RecognizeReceiptThread's result: Message.obj holds either an Exception or the
     * response string. Once the view is destroyed or the fragment detached, the message is dropped
     * and the footer stays disabled. Returning false leaves the message unconsumed by this
     * callback.
     */
    private val handler =
        Handler { message ->
            if (isViewDestroyed || isDetached) return@Handler false

            // An exception from the OCR thread is treated like a missing OCR result, and the form
            // still advances.
            if (message.obj is Exception) {
                resetFormState()
            } else {
                // receiptJson is stored before needsRetake runs, so a later Continue in the
                // no-bill dialog keeps the parsed result.
                val response = message.obj as String
                if (!TextUtils.isEmpty(response)) {
                    try {
                        val receiptJson = JSONObject(response)
                        viewModel.receiptJson.value = receiptJson

                        // Any JSONException thrown inside needsRetake or isFieldMissing is caught
                        // below and shown as the no-bill dialog.
                        if (needsRetake(receiptJson)) {
                            showNoBillDialog()
                        } else {
                            viewModel.runOcrSubmission.value = true
                            viewModel.hasOcrResult.value = true
                            viewModel.refreshStationMaps()
                            formActivity.showStep4Transition()
                            formActivity.animateOut()
                        }
                    } catch (e: Exception) {
                        AppLogger.logException(TAG, "Error ", e)
                        showNoBillDialog()
                    }
                } else {
                    showNoBillDialog()
                }
            }
            // Re-enables the footer that its click listener disabled, after either the success
            // path or a dialog.
            binding.footer.setFooterButtonEnabled(true)
            false
        }

    /**
     * Marks that no OCR submission or result exists, then runs the same step-4 transition used on
     * success.
     */
    private fun resetFormState() {
        viewModel.runOcrSubmission.value = false
        viewModel.hasOcrResult.value = false
        formActivity.showStep4Transition()
        formActivity.animateOut()
    }

    private fun isLastCompression(
        completeCount: Int,
        totalCount: Int,
    ): Boolean = completeCount == totalCount

    private fun setListener() {
        // Once past step 1 (receipt already chosen), tapping the receipt opens the saved image
        // under key 3003; at step 1 it opens the guide sheet for step 1. The !! requires
        // uploadStep to be set, which onCreateView ensures.
        binding.ivSalesReceipt.setOnClickListener { v ->
            val step = viewModel.uploadStep.value!!
            if (step > 1) {
                formActivity.showUseReceiptFragment(
                    viewModel.getSavedPhotoUri(3003),
                    4002
                )
            } else {
                showUploadGuide(1)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        binding.ivPaymentSlip.setOnClickListener { v ->
            val step = viewModel.uploadStep.value!!
            // Below step 2 the slip slot ignores taps. At step 2 it opens the guide, and above
            // step 2 it opens the saved slip under key 3006.
            if (step >= 2) {
                if (step > 2) {
                    formActivity.showUseSlipFragment(
                        viewModel.getSavedPhotoUri(3006),
                        4002
                    )
                } else {
                    showUploadGuide(2)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Skipping the slip is offered only at step 2 and takes effect only on Confirm; Cancel or
        // any other action just dismisses the dialog.
        binding.btnNoPaymentSlip.setOnClickListener { v ->
            val uploadStep = viewModel.uploadStep.value
            if (uploadStep != null &&
                uploadStep == 2
            ) {
                CommonDialog
                    .Builder(requireActivity())
                    .apply {
                        setTitle(getString(R.string.v3_register_receipt_no_payment_slip_title))
                        setMessage(getString(R.string.v3_register_receipt_no_payment_slip_desc))
                        setConfirmText(getString(R.string.ls_button_title_confirm))
                        setCancelText(getString(R.string.Button_Cancel))
                        setOnActionListener { dialog, action ->
                            dialog.dismiss()
                            when (action) {
                                CommonDialog.ButtonAction.Confirm -> {
                                    // Setting step 3 fires the observer, which hides the slip slot
                                    // because hasFinalPhoto is cleared on the next lines.
                                    viewModel.uploadStep.value = 3
                                    binding.ivStep2.setImageResource(R.drawable.v3_upload_receipt_step_done)
                                    binding.paymentSlipContainer.visibility = View.INVISIBLE
                                    binding.paymentSlipSkippedView.visibility = View.VISIBLE
                                    binding.btnNoPaymentSlip.visibility = View.GONE
                                    // Clearing the slip URI under key 3006 means compressAndUpload
                                    // later counts only the receipt.
                                    viewModel.hasFinalPhoto.set(false)
                                    viewModel.storePhotoUri(3006, null)
                                }
                                else -> {}
                            }
                        }
                        build().show()
                    }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        binding.footer.setFooterButtonOnClickListener { v ->
            formActivity.showLoading()
            // Stays disabled until the handler re-enables it, which blocks a second submission
            // while compression and OCR run.
            binding.footer.setFooterButtonEnabled(false)

            val receiptUri: Uri? = viewModel.getSavedPhotoUri(3003)
            val slipUri: Uri? = viewModel.getSavedPhotoUri(3006)

            compressAndUpload(receiptUri, slipUri)

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Accessibility labels are set only while the application reports a current activity that is
     * not finishing.
     */
    private fun setUpContentDescription() {
        if (MTRMobileApplication.getCurrentActivity() != null &&
            !MTRMobileApplication.getCurrentActivity()!!.isFinishing
        ) {
            AccessibilityUtils.setContentDescription(
                binding.header.backButton,
                getString(R.string.back_button_vi),
                AccessibilityUtils.AccessibilityRole.BUTTON,
                context,
            )
            AccessibilityUtils.setContentDescription(
                binding.ivSalesReceipt,
                getString(R.string.e1_take_photo_button),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                context,
            )
            AccessibilityUtils.setContentDescription(
                binding.ivPaymentSlip,
                getString(R.string.e1_choose_from_your_photo_album_button),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                context,
            )
            AccessibilityUtils.setContentDescription(
                binding.header.headerTitle,
                getString(R.string.e1_self_earn_page_header),
                AccessibilityUtils.AccessibilityRole.NORMAL,
                context,
            )
            AccessibilityUtils.setHeading(binding.tvTitle, true)
            AccessibilityUtils.setHeading(binding.tvDescription, true)
        }
    }

    /**
     * Expects the last path segment to contain a dot; otherwise, or if the path has no "/",
     * substring throws. The result keeps the leading slash from that segment. Example:
     * "/cache/abc.jpg" gives "/abc" and ".jpg", returning "/abc_Compression.jpg".
     */
    private fun appendCompressionSuffix(filePath: String): String {
        val startIndex = 0

        val currentNamePath = filePath.substring(filePath.lastIndexOf("/"))
        val reNameIndex = currentNamePath.lastIndexOf(".")
        val newName = currentNamePath.substring(startIndex, reNameIndex)

        val originType = currentNamePath.substring(reNameIndex)

        return "${newName}_Compression$originType"
    }

    private fun showPlaceholder(
        imageView: ImageView,
        resId: Int,
    ) {
        // A resId of zero or less is ignored, leaving the current image as it is.
        if (resId > 0) {
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            imageView.setImageResource(resId)
        }
    }

    private fun loadReceiptImage(
        imageView: ImageView,
        uri: Uri?,
    ) {
        // A null URI leaves the view untouched, so the placeholder from an earlier step stays
        // visible.
        if (uri != null) {
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            ImageLoaderFacade.requestFor(uri).into(imageView)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.v3_fragment_self_earn_form_receipt, container, false)
        // The view model is shared with the host activity; if activity is null here, it stays
        // uninitialized and the later viewModel reads throw.
        if (activity != null) {
            viewModel =
                ViewModelProviders
                    .of(requireActivity())
                    .get(
                        ReceiptUploadViewModel::class.java,
                    )
            binding.viewModel = viewModel
            binding.lifecycleOwner = activity
            setListener()
        }

        ocrEnabled =
            "1" ==
            LSMobileConfigManager
                .getInstance()
                .getMobileConfig(LSMobileConfigManager.ConfigType.ENABLE_SELF_EARN_OCR)

        // When the view model holds pending note text, it is rendered with tappable links, and
        // each LinkConfig opens through DeepLinkHandler.
        if (viewModel.pendingInput != null) {
            val inputStr = viewModel.pendingInput.value as String?
            AutoLinkText.setAutoLinkText(
                inputStr,
                binding.tvUploadNote,
                AutoLinkText
                    .Builder()
                    .setLinkList(viewModel.pendingValue.value as List<LinkConfig>?) { v: LinkConfig ->
                        DeepLinkHandler.getInstance().openLink(requireActivity(), v)
                    },
            )
            binding.tvUploadNote.layoutParams = buildLinkParams()
            binding.tvUploadNote.movementMethod = LSLinkMovementMethod.getInstance()
        }

        // Starts a fresh flow at step 1 but keeps any step already stored by the shared view
        // model, for example when the view is recreated.
        val currentStep = viewModel.uploadStep.value
        if (currentStep == null ||
            currentStep == 0
        ) {
            viewModel.uploadStep.value = 1
        }

        // Redraws both slots for steps 1 to 3; any other value leaves the views unchanged. The
        // observer is tied to the view lifecycle, so it stops when the view is destroyed.
        viewModel.uploadStep.observe(viewLifecycleOwner) { step ->
            when (step) {
                1 -> {
                    binding.ivStep1.setImageResource(R.drawable.v3_upload_receipt_first_step_focus)
                    binding.ivStep2.setImageResource(R.drawable.v3_upload_receipt_second_step)
                    showPlaceholder(binding.ivSalesReceipt, R.drawable.v3_upload_receipt_focus_background)
                    showPlaceholder(binding.ivPaymentSlip, R.drawable.v3_upload_receipt_background)
                    binding.paymentSlipSkippedView.visibility = View.GONE
                    binding.paymentSlipContainer.visibility = View.VISIBLE
                }
                2 -> {
                    binding.ivStep1.setImageResource(R.drawable.v3_upload_receipt_step_done)
                    binding.ivStep2.setImageResource(R.drawable.v3_upload_receipt_second_step_focus)
                    loadReceiptImage(binding.ivSalesReceipt, viewModel.getSavedPhotoUri(3003))
                    showPlaceholder(binding.ivPaymentSlip, R.drawable.v3_upload_receipt_focus_background)
                    binding.paymentSlipSkippedView.visibility = View.GONE
                    binding.btnNoPaymentSlip.visibility = View.VISIBLE
                }
                3 -> {
                    binding.ivStep1.setImageResource(R.drawable.v3_upload_receipt_step_done)
                    binding.ivStep2.setImageResource(R.drawable.v3_upload_receipt_step_done)
                    loadReceiptImage(binding.ivSalesReceipt, viewModel.getSavedPhotoUri(3003))
                    binding.btnNoPaymentSlip.visibility = View.GONE
                    // hasFinalPhoto decides between showing the saved slip under key 3006 and the
                    // skipped-slip view.
                    if (viewModel.hasFinalPhoto.get()) {
                        loadReceiptImage(binding.ivPaymentSlip, viewModel.getSavedPhotoUri(3006))
                    } else {
                        binding.paymentSlipContainer.visibility = View.INVISIBLE
                        binding.paymentSlipSkippedView.visibility = View.VISIBLE
                    }
                }
            }
        }

        setUpContentDescription()
        return binding.root
    }

    /**
     * Check if OCR result needs re-take (bill number or payment slip)
     */
    private fun needsRetake(receiptJson: JSONObject): Boolean {
        // Reads data, receiptType and each entry's type with strict getters, so a missing key
        // throws to the handler. If several entries share a type, the last one wins.
        val dataArray = receiptJson.getJSONArray("data")
        var receiptObj: JSONObject? = null
        var bankSlipObj: JSONObject? = null

        val receiptType = receiptJson.getString("receiptType")
        val ocrMinConfidence = getOcrMinConfidence(receiptType)

        for (i in 0 until dataArray.length()) {
            val obj = dataArray.getJSONObject(i)
            val type = obj.getString("type")
            when (type) {
                "receipt" -> receiptObj = obj
                "bankSlip" -> bankSlipObj = obj
                else -> {}
            }
        }

        // receipt quality check
        val receiptQualities = receiptObj!!.getJSONArray("qualities")
        // Any "poor-quality" tag on the receipt forces a retake before fields are checked. The !!
        // throws when no "receipt" entry exists.
        for (i in 0 until receiptQualities.length()) {
            if ("poor-quality" == receiptQualities.getString(i)) return true
        }

        // payment slip quality check
        if (bankSlipObj != null) {
            val bankslipQualities = bankSlipObj.getJSONArray("qualities")
            for (i in 0 until bankslipQualities.length()) {
                if ("poor-quality" == bankslipQualities.getString(i)) return true
            }
        }

        // With a bank slip, the total counts as missing if either the slip's or the receipt's
        // total is missing. Otherwise only the receipt's total is checked.
        fun validateTotal(): Boolean =
            if (bankSlipObj != null) {
                isFieldMissing(bankSlipObj, "total", ocrMinConfidence) ||
                    isFieldMissing(receiptObj, "total", ocrMinConfidence)
            } else {
                isFieldMissing(receiptObj, "total", ocrMinConfidence)
            }

        // For each type, a retake is requested only when every listed identifying field is missing
        // and validateTotal also reports a missing total. Example for "mtr_mall" at threshold 0.8:
        // with mall, shop, invoiceNumber and dateTime all missing, a total at confidence 0.9
        // returns false, while one at 0.5 returns true.
        return when (receiptType) {
            "mtr_mall" -> {
                if (isFieldMissing(receiptObj, "mall", ocrMinConfidence) &&
                    isFieldMissing(receiptObj, "shop", ocrMinConfidence) &&
                    isFieldMissing(receiptObj, "invoiceNumber", ocrMinConfidence) &&
                    isFieldMissing(receiptObj, "dateTime", ocrMinConfidence)
                ) {
                    validateTotal()
                } else {
                    false
                }
            }
            "station_shop" -> {
                if (isFieldMissing(receiptObj, "station", ocrMinConfidence) &&
                    isFieldMissing(receiptObj, "shop", ocrMinConfidence) &&
                    isFieldMissing(receiptObj, "invoiceNumber", ocrMinConfidence) &&
                    isFieldMissing(receiptObj, "dateTime", ocrMinConfidence)
                ) {
                    validateTotal()
                } else {
                    false
                }
            }
            else -> {
                if (isFieldMissing(receiptObj, "shop", ocrMinConfidence) &&
                    isFieldMissing(receiptObj, "invoiceNumber", ocrMinConfidence) &&
                    isFieldMissing(receiptObj, "dateTime", ocrMinConfidence)
                ) {
                    validateTotal()
                } else {
                    false
                }
            }
        }
    }

    private fun startOcrUpload(
        receiptUri: Uri?,
        paymentSlipUri: Uri?,
    ) {
        // "mtr_souvenir_shop" is sent for recognition as "3rd_party_shop"; every other type,
        // including null, is passed through unchanged.
        val receiptType = viewModel.receiptType.value as String?
        val recognizeReceiptType =
            if ("mtr_souvenir_shop" == receiptType) {
                "3rd_party_shop"
            } else {
                receiptType
            }
        // Runs recognition on its own thread and reports back through handler; either URI may be
        // null when that photo was not provided.
        RecognizeReceiptThread(
            LsSessionManager.getThirdPartyNo(),
            recognizeReceiptType,
            true,
            receiptUri,
            paymentSlipUri,
            handler,
        ).start()
    }

    /**
     * The bottom sheet receives the step through its "step" argument and is shown on the
     * activity's fragment manager.
     */
    private fun showUploadGuide(step: Int) {
        val sheet = V3MellaViaUploadReceiptBottomSheetDialog()
        val bundle = Bundle()
        bundle.putInt("step", step)
        sheet.arguments = bundle
        sheet.setStyle(DialogFragment.STYLE_NORMAL, R.style.v3MTRBottomSheetDialogTheme)
        sheet.show(requireActivity().supportFragmentManager, sheet.getTag())
    }

    /**
     * Go to step three
     */
    fun goToStepThree() {
        // Changing the shared step fires the observer registered in onCreateView, which redraws
        // the step icons and slots.
        viewModel.uploadStep.value = 3
    }

    /**
     * Like goToStepThree, this only sets the shared step and leaves the redrawing to the observer.
     */
    fun goToStepTwo() {
        viewModel.uploadStep.value = 2
    }

    /**
     * Hides the loading indicator first, because this dialog replaces the step-4 transition on a
     * failed or rejected OCR result.
     */
    private fun showNoBillDialog() {
        formActivity.hideLoading()
        CommonDialog
            .Builder(requireActivity())
            .apply {
                setTitle(getString(R.string.v3_self_earn_no_bill_title))
                setMessage(getString(R.string.v3_self_earn_no_bill_desc))
                setConfirmText(getString(R.string.v3_btn_continue))
                setCancelText(getString(R.string.v3_btn_retry))
                // The user must choose: back presses and outside taps do not close the dialog.
                setCancelable(false)
                setOnActionListener { dialog, action ->
                    dialog.dismiss()
                    when (action) {
                        // Continue proceeds exactly as an accepted OCR result would, keeping the
                        // receiptJson stored by the handler.
                        CommonDialog.ButtonAction.Confirm -> {
                            viewModel.runOcrSubmission.value = true
                            viewModel.hasOcrResult.value = true
                            formActivity?.showStep4Transition()
                            formActivity?.animateOut()
                        }
                        else -> {
                            // Retry, or any action other than Confirm, resets the view model's
                            // state.
                            viewModel.resetState()
                        }
                    }
                }
                build().show()
            }
    }
}
