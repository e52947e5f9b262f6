/*
 * Runs a multi-step form in which the user photographs or picks a sales receipt and a payment
 * slip, then reviews a summary and submits or saves a draft. Camera and gallery results arrive in
 * onActivityResult, are rotated upright and rewritten as JPEG files in a cache subfolder on a
 * background dispatcher, and their file URIs are stored in the shared ReceiptUploadViewModel under
 * numeric image types. The upload fragment is then told to advance a step. Request codes 2001–2004
 * map to image types 3001–3006, whose prefixes and suffixes name the cache files. Drafts are the
 * view model's state, marshalled from a Bundle and Base64-encoded into a preference key chosen by
 * receipt type.
 */
package com.fenbetec.mtrmobile.v3.ui.upload_receipt

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import barcode.Animations

import com.cp.mtrapi.`object`.HRStation
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.ErrorResource
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MellaViaTypeItem
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.tools.UserTracker
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.basic.launchCoroutine
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.utils.KeyboardUtils
import com.fenbetec.mtrmobile.v3.utils.MtrLog
import com.fenbetec.mtrmobile.v3.utils.ToastUtils

import app.databinding.traininfo.FormBinding

import app.binding.checkbox.DateFormatUtils

import ui.dialog.CommonDialog
import ui.dialog.HrStationFilterDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date

import app.cache2.PreferenceStore

import app.receipt.ReceiptUploadViewModel

import stream.StreamUtils

import utilV2.AppLogger

class V3MellaViaFormActivity : BasicActivity<FormBinding>() {

    /**
     * Assigned in initViewModel; onCreate, onInit and every callback read it, so it must be set
     * before any of them run.
     */
    private lateinit var viewModel: ReceiptUploadViewModel
    private var currentActivity: V3MellaViaFormActivity? = null
    private var uploadReceiptFragment: V3MellaViaUploadReceiptFragment? = null
    private var summaryFragment: V3MellaViaFormSummaryFragment? = null
    private val tag = V3MellaViaFormActivity::class.java.simpleName

    /**
     * Created at construction with the no-argument constructor, so it posts to the looper of the
     * constructing thread; used for the short 20 ms and 300 ms delays below.
     */
    private val handler = Handler()

    /**
     * Leading part of every cache file name built by createImageFile and createImageUri.
     */
    private val fileNamePrefix = "mtrmobile_"

    /**
     * Codes 2002 and 2004 are gallery picks; 2001 and 2003 are camera captures. On Android 13 and
     * above the gallery opens with no storage prompt. Otherwise a permission is requested, and the
     * pick or capture starts only when it is granted; on denial nothing happens.
     */
    private fun checkPermissionAndPick(requestCode: Int) {
        when (requestCode) {
            2002, 2004 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    launchGalleryPicker(requestCode)
                } else {
                    CommonHelper.requestAlbumPermission(this) { granted: Boolean ->
                        if (granted) {
                            pickFromGallery(requestCode)
                        }
                    }
                }
            }

            2001, 2003 -> {
                CommonHelper.requestCameraPermission(this) { granted: Boolean ->
                    if (granted) {
                        launchCameraIntent(requestCode)
                    }
                }
            }
        }
    }

    /**
     * Hides the soft keyboard on any touch-down outside it, then dispatches the event as usual, so
     * views still receive the touch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideKeyboardOnTouchOutside(this, ev)
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Below Android 13 this checks storage permission first and, if it is missing, goes back
     * through checkPermissionAndPick, which calls this method again once permission is granted.
     * The chooser result returns to onActivityResult under the same requestCode.
     */
    fun pickFromGallery(requestCode: Int) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !CommonHelper.hasStoragePermissions(this)) {
            checkPermissionAndPick(requestCode)
            return
        }
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), requestCode)
    }

    /**
     * Prepares an empty file in the cache folder, exposed as a FileProvider content URI, and hands
     * that URI to the camera app as EXTRA_OUTPUT. The camera then writes the full-size photo
     * there, and no thumbnail comes back in the result Intent. The URI is stored in the view model
     * under 3001 or 3004 before launch, because onActivityResult has to read it back from there.
     */
    fun launchCameraIntent(requestCode: Int) {
        if (CommonHelper.hasCameraPermission(this)) {
            val imageType = toImageType(requestCode)
            val intent = Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)

            try {
                val fileUri = createImageUri(imageType)
                viewModel.storePhotoUri(imageType, fileUri)
                intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, fileUri)
                startActivityForResult(intent, requestCode)
            } catch (e: Exception) {
                AppLogger.logException("MellaViaForm", "Could not take photo", e)

                val dialog = CommonDialog.Builder(this)
                dialog.setMessage(getString(R.string.ls_self_earn_error_upload_photo_taking))
                dialog.setConfirmText(getString(R.string.Button_OK))
                dialog.build().show()
            }
        } else {
            checkPermissionAndPick(requestCode)
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.v3_activity_self_earn_form
    }

    /**
     * Returning false lets the default back handling run when the upload step is 1 or lower. From
     * later steps the user is asked whether to save the draft, discard it, or stay.
     */
    override fun handleBackPressed(): Boolean {
        if (viewModel.uploadStep.value!! <= 1) {
            return false
        }

        val closePageRunnable = Runnable {
            finish()
        }
        val dialogBuilder = CommonDialog.Builder(this)
        dialogBuilder.setTitle(getString(R.string.v3_dialog_discard_draft))
        dialogBuilder.setConfirmText(getString(R.string.v3_dialog_discard_draft_save))
        dialogBuilder.setCancelText(getString(R.string.v3_dialog_discard_draft_cancel))
        dialogBuilder.neutralText = getString(R.string.v3_dialog_discard_draft_leave)
        dialogBuilder.setOnActionListener(object : CommonDialog.ActionListener {
            override fun onAction(dialog: CommonDialog, action: CommonDialog.ButtonAction) {
                dialog.dismiss()

                when (action) {
                    CommonDialog.ButtonAction.Confirm -> {
                        // The draft is the view model's own saveState output, so restoring it in
                        // onCreate goes through the matching restoreState.
                        val bundle = Bundle()
                        viewModel.saveState(bundle)
                        saveDraft(bundle)

                        ToastUtils.showToast(this@V3MellaViaFormActivity, getString(R.string.v3_upload_receipt_save_success))
                        closePageRunnable.run()
                    }

                    // Discarding clears only the draft slot for the current receipt type
                    // ("mtr_mall" or anything else), so a draft of the other type survives.
                    CommonDialog.ButtonAction.Neutral -> {
                        // 不保存并离开
                        if (viewModel.receiptType.value == "mtr_mall") {
                            PreferenceStore.getInstance().putString("LSMellaViaSavedFormMall", null)
                        } else {
                            PreferenceStore.getInstance().putString("LSMellaViaSavedFormStation", null)
                        }

                        clearImagesInViewModel()
                        closePageRunnable.run()
                    }

                    else -> {
                        // do nth
                    }
                }
            }
        })

        dialogBuilder.build().show()
        return true
    }

    /**
     * Registers the host event listener only when the view model is a BaseViewModel, then
     * publishes it to the lateinit field.
     */
    override fun initViewModel() {
        var tempViewModel = ViewModelProvider(this).get(ReceiptUploadViewModel::class.java)
        if (tempViewModel is BaseViewModel) {
            (tempViewModel as BaseViewModel).addEventListener(lifecycleOwner, hostBehaviorEventListener)
        }
        viewModel = tempViewModel
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are ignored, so a camera file created for a cancelled
        // capture stays in the cache folder.
        if (resultCode == RESULT_OK) {
            // The result is unused, but the call throws IllegalStateException for any request code
            // other than 2001–2004 when the result is OK.
            toImageType(requestCode)
            when (requestCode) {
                2001 -> {
                    try {
                        // The camera writes to the URI stored under 3001 in launchCameraIntent.
                        // The copy is stored as 3003, which lets handleImageType route it to the
                        // receipt step.
                        val uri = viewModel.getSavedPhotoUri(3001)

                        if (uri != null) {
                            // The third argument only adds a debug log in
                            // setUploadImageToViewModel; the camera's original file is not
                            // deleted.
                            setUploadImageToViewModel(uri, 3003, true)
                        } else {
                            throw Exception("Photo URI is null.")
                        }
                    } catch (e: Exception) {
                        AppLogger.logError(tag, e.toString())
                    }
                }

                2002 -> {
                    try {
                        // For gallery picks the chosen content URI comes in the result Intent. A
                        // missing URI is thrown and then logged by the catch below, so the user
                        // sees nothing.
                        val uri = data!!.data
                        if (uri != null) {
                            setUploadImageToViewModel(uri, 3003)
                        } else {
                            throw Exception("Photo URI is null.")
                        }
                    } catch (e: Exception) {
                        AppLogger.logError(tag, e.toString())
                    }
                }

                2003 -> {
                    try {
                        // Same flow as 2001, but for the payment slip: it reads the URI saved
                        // under 3004 and stores the copy as 3006.
                        val uri = viewModel.getSavedPhotoUri(3004)

                        if (uri != null) {
                            setUploadImageToViewModel(uri, 3006, true)
                        } else {
                            throw Exception("Photo URI is null.")
                        }
                    } catch (e: Exception) {
                        AppLogger.logError(tag, e.toString())
                    }
                }

                2004 -> {
                    try {
                        val uri = data!!.data
                        if (uri != null) {
                            setUploadImageToViewModel(uri, 3006)
                        } else {
                            throw Exception("Photo URI is null.")
                        }
                    } catch (e: Exception) {
                        AppLogger.logError(tag, e.toString())
                    }
                }
            }
        }
    }

    /**
     * viewModel is lateinit, so initViewModel must already have run by the time super.onCreate
     * returns, or the accesses below throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Three starting states: restoring after recreation, opening a saved draft passed in the
        // extras with "savedDraft" set to true, or a fresh form, which alone allows a data reset.
        if (savedInstanceState != null) {
            viewModel.allowResetData.value = false
            viewModel.restoreState(savedInstanceState)
            viewModel.isReceiptInvalid.value = true

        } else {
            var bundle: Bundle? = intent.extras

            if (bundle != null && bundle.getBoolean("savedDraft")) {
                viewModel.restoreState(bundle)
                viewModel.isReceiptInvalid.value = true

            } else {
                AppLogger.logError("@test", "onCreate - allowResetData = true")
                viewModel.allowResetData.value = true
                viewModel.isReceiptInvalid.value = false
            }
        }

        // currentPage comes from restored state or from the view model's default. Page 2 reopens
        // straight onto the summary with the second container shown; any other value shows no
        // fragment.
        when (viewModel.currentPage) {
            0, 1 -> {
                showStep1Fragment()
            }

            2 -> {
                setStepVisibility(1)
                showSummaryFragment()
            }
        }
    }

    /**
     * Called 300 ms after a processed image is stored. Receipt types (3002 or 3003) move the
     * upload fragment to step two, and slip types (3005 or 3006) move it to step three. The raw
     * camera types 3001 and 3004 are rejected, and any other value does nothing.
     */
    fun handleImageType(imageType: Int) {
        when (imageType) {
            3001, 3004 -> {
                throw IllegalArgumentException("Unexpected imageType passed")
            }

            3002, 3003 -> {
                retryReceiptFragment()
            }

            3005, 3006 -> {
                retrySlipFragment()
            }
        }
    }

    /**
     * The binding gets the view model before the observers are registered, so the layout shows
     * LiveData values from the first frame.
     */
    override fun onInit(binding: FormBinding) {
        binding.setModel(viewModel)
        currentActivity = this

        if (intent.getStringExtra("shopType") != null) {
            // Each emission of the type list is scanned for the code passed as "shopType". If
            // several items match, the last one wins; if none match, the receipt type is left
            // unchanged.
            viewModel.receiptTypeItems.observe(this) { list ->
                if (list != null) {
                    for (item in list as List<MellaViaTypeItem>) {
                        if (item.code == intent.getStringExtra("shopType")) {
                            viewModel.unusedState.value = item
                            viewModel.receiptType.value = item.code
                        }
                    }
                }
            }
        }

        // The link config extra is read only when a description extra is also present.
        if (intent.getStringExtra("earnPointFormDesc") != null) {
            viewModel.pendingInput.value = intent.getStringExtra("earnPointFormDesc")
            if (intent.getSerializableExtra("earnPointLinkConfig") != null) {
                viewModel.pendingValue.value = intent.getSerializableExtra("earnPointLinkConfig") as List<*>?
            }
        }

        setListener()
    }

    // visible: 0 = form one container
    // visible: 1 = form two container
    private fun setStepVisibility(visible: Int) {
        // Only 0 and 1 are handled; any other value leaves both containers as they are.
        if (visible == 0) {
            binding.formOneContainer.visibility = View.VISIBLE
            binding.formTwoContainer.visibility = View.GONE
        } else if (visible == 1) {
            binding.formOneContainer.visibility = View.GONE
            binding.formTwoContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Plays the previous-screen exit animation on the first container and hides that container
     * when the animation ends.
     */
    fun animateOut() {
        val animationOutController = Animations.prevScreenExit().apply {
            setEndListener {
                hideLoadingAnimation(it as? Animation)
            }
        }

        binding.formOneContainer.startAnimation(animationOutController.animation)
    }

    private fun hideLoadingAnimation(animation: Animation?) {
        binding.formOneContainer.visibility = View.GONE
    }

    /**
     * Does nothing if the upload fragment has not been created yet, for example while the activity
     * starts on the summary page.
     */
    fun retryReceiptFragment() {
        if (uploadReceiptFragment != null) {
            uploadReceiptFragment!!.goToStepTwo()
        }
    }

    fun retrySlipFragment() {
        if (uploadReceiptFragment != null) {
            uploadReceiptFragment!!.goToStepThree()
        }
    }

    /**
     * The dialog starts on the currently selected station id and returns the station the user
     * taps.
     */
    fun showStationPicker() {
        val dialog = HrStationFilterDialog(this, viewModel.selectedHrStationId.value as String?) { pickerDialog: Dialog, station: HRStation ->
            if (viewModel.hasOcrResult.value == true) {
                (viewModel.stationsByUid.value as? Map<String, String>)?.entries?.forEach {
                    val nameMatch = if (AppUtils.isEnglish()) {
                        it.value == station.nameEN
                    } else {
                        it.value == station.nameTC
                    }

                    if (nameMatch) {
                        viewModel.selectedStation.value = it.key
                        viewModel.selectedHrStationId.value = station.stationId
                    }
                }
            } else {
                (viewModel.stationsByAlias.value as? Map<String, String>)?.forEach {
                    if (it.key == station.alias) {
                        viewModel.selectedStation.value = it.key
                        viewModel.selectedHrStationId.value = station.stationId
                    }
                }
            }

            pickerDialog.dismiss()

            // The callback's last expression is its return value, and the dialog expects Unit.
            Unit
        }

        dialog.show()
    }

    /**
     * The loading indicator covers the background copy. If the copy fails, nothing is stored and
     * the step does not advance, though loading is still hidden. The 300 ms post gives the UI time
     * to update after hideLoading before the upload fragment changes step.
     */
    private fun setUploadImageToViewModel(uri: Uri, imageType: Int, isDelOriginalFile: Boolean = false) {
        MtrLog.debug("setUploadImageToViewModel: $uri imageType: $imageType")
        showLoading()
        launchCoroutine {
            var correctedUri: Uri? = null
            // Decoding and re-encoding a full-size photo is slow, so it runs on the IO dispatcher.
            // The assignment to correctedUri is seen after withContext returns.
            withContext(Dispatchers.IO) {
                correctedUri = copyResizedImage(imageType, uri)?.let {
                    Uri.fromFile(it)
                }
                if (isDelOriginalFile) {
                    MtrLog.debug("setUploadImageToViewModel isDelOriginalFile")
                }
            }
            hideLoading()

            if (correctedUri != null) {
                viewModel.storePhotoUri(imageType, correctedUri)
                handler.postDelayed({ handleImageType(imageType) }, 300)
            }
        }
    }

    @Throws(IOException::class)
    fun createImageFile(imageType: Int): File {
        val path = getCacheDirPath(this)
        val timeStamp = DateFormatUtils.compactDateTimeFormat.format(Date())
        val fileName = String.format(
            "%s/%s%s%s%s",
            path,
            fileNamePrefix,
            getFilePrefix(imageType),
            timeStamp,
            getFileSuffix(imageType)
        )

        val file = File(fileName)
        if (file.createNewFile()) {
            return file
        } else {
            throw RuntimeException("File could not be created")
        }
    }

    @Throws(IOException::class)
    fun createImageUri(imageType: Int): Uri {
        var path = getCacheDirPath(this)
        val file = File(path)
        if (!file.exists()) {
            if (!file.mkdir()) {
                throw RuntimeException("File could not be created")
            }
        }

        val timeStamp = DateFormatUtils.compactDateTimeFormat.format(Date())
        path = String.format(
            "%s/%s%s%s%s",
            file, fileNamePrefix, getFilePrefix(imageType),
            timeStamp, getFileSuffix(imageType)
        )
        val newFile = File(path)

        if (!newFile.createNewFile()) {
            throw RuntimeException("File could not be created")
        }
        return FileProvider.getUriForFile(this, "com.fenbetec.mtrmobile.fileprovider", newFile)
    }

    /**
     * Pipeline: Bundle, then Parcel, then marshalled bytes, then Base64 text. The parcel is always
     * recycled. On an IOException nothing is written, so any earlier draft in that slot is kept.
     */
    private fun saveDraft(bundle: Bundle) {
        var list64: String? = null
        val parcel = Parcel.obtain() // create parcel
        try {
            bundle.writeToParcel(parcel, 0)
            val stream = ByteArrayOutputStream()
            StreamUtils.write(parcel.marshall(), stream)
            list64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
        } catch (e: IOException) {
            AppLogger.logException(V3MellaViaFormActivity::class.java.simpleName, e.toString(), e)
        } finally {
            parcel.recycle()
        }

        if (list64 != null) {
            // Mall and station drafts use separate keys, so saving one never overwrites the other.
            val key = if (viewModel.receiptType.value == "mtr_mall") {
                "LSMellaViaSavedFormMall"
            } else {
                "LSMellaViaSavedFormStation"
            }

            PreferenceStore.getInstance().putString(key, list64)
        }
    }

    /**
     * Takes the photo's EXIF orientation, decodes the whole image, rotates it upright when needed
     * and writes it as a JPEG at quality 100 to a new cache file for imageType. Pixel size is kept
     * apart from any rotation. It returns null on any exception, or when the source cannot be
     * opened.
     */
    private fun copyResizedImage(imageType: Int, uri: Uri): File? {
        try {
            // The EXIF data is read from its own stream first, because the decode stream below is
            // consumed and cannot be rewound.
            val orientation = readExifOrientation(uri)

            // 構建文件路徑
            val file = createImageFile(imageType)

            val inputStream = contentResolver.openInputStream(uri)
            if (inputStream != null) inputStream.use {
                val bitmap = if (orientation != ExifInterface.ORIENTATION_NORMAL) {
                    val originalBitmap = BitmapFactory.decodeStream(inputStream)!!
                    val rotatedBitmap = rotateBitmap(originalBitmap, orientation)
                    rotatedBitmap
                } else {
                    BitmapFactory.decodeStream(inputStream)
                }

                val outputStream = FileOutputStream(file)
                outputStream.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                // The bitmap is recycled right after compressing so the native pixel memory is
                // freed before the next image.
                bitmap.recycle()
                return file
            }
        } catch (e: Exception) {
            // any failure means no corrected image
            AppLogger.logException(tag, "Could not copy image", e)
        }
        return null
    }

    /**
     * Reading EXIF from an InputStream needs API 24 (N) or later for this ExifInterface class.
     * Older devices, an unopenable URI, or an IOException all fall back to ORIENTATION_NORMAL,
     * meaning no rotation.
     */
    private fun readExifOrientation(uri: Uri): Int {
        var orientation = ExifInterface.ORIENTATION_NORMAL

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                val input = contentResolver.openInputStream(uri) ?: return ExifInterface.ORIENTATION_NORMAL
                val exif = input.use { ExifInterface(it) }
                orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        return orientation
    }

    private fun rotateBitmap(original: Bitmap, orientation: Int): Bitmap {
        val matrix = Matrix()
        // Only the three pure rotations change the matrix. Flips, transposes and undefined
        // orientation keep an identity matrix, so the bitmap is copied unchanged. For example,
        // ROTATE_90 on a 4000×3000 photo gives a 3000×4000 result.
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                matrix.postRotate(90f)
            }

            ExifInterface.ORIENTATION_ROTATE_180 -> {
                matrix.postRotate(180f)
            }

            ExifInterface.ORIENTATION_ROTATE_270 -> {
                matrix.postRotate(270f)
            }
        }

        // The last argument turns on filtering so the rotated pixels are smoothed.
        val rotatedBitmap =
            Bitmap.createBitmap(original, 0, 0, original.width, original.height, matrix, true)
        return rotatedBitmap
    }

    /**
     * Looks up the processed receipt (3003) and slip (3006) URIs and ignores the results, so any
     * effect comes from getSavedPhotoUri itself. Exceptions are printed and swallowed so leaving
     * the page always goes ahead.
     */
    private fun clearImagesInViewModel() {
        try {
            viewModel.getSavedPhotoUri(3003)
            viewModel.getSavedPhotoUri(3006)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The title is the server's display message, taken from the response attached to the error.
     * The dialog cannot be dismissed by an outside tap, and any button closes it and marks the
     * error consumed so it is not shown again.
     */
    private fun showErrorDialog(resource: ErrorResource<*>) {
        val dialog = CommonDialog.Builder(this)
        dialog.setImageResId(R.drawable.v3_dialog_warn_icon)
        dialog.setTitle((resource.data as LSCRMResponse<*>?)?.getDisplayMessage())
        dialog.setConfirmText(getString(R.string.dialog_confirm))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnActionListener(object : CommonDialog.ActionListener {
            override fun onAction(dialog: CommonDialog, action: CommonDialog.ButtonAction) {
                dialog.dismiss()
                resource.markConsumed()
            }
        })
        dialog.build().show()
    }

    /**
     * The three result streams only raise a generic error dialog on ERROR and ignore every other
     * status. The two event streams go to the success dialog on SUCCESS; on ERROR the draft save
     * shows the generic dialog while submit shows the server-message dialog.
     */
    private fun setListener() {
        viewModel.mellaViaValidationsResult.observe(this) {
            handleResourceError(it as Resource2<*>?)
        }
        viewModel.railLinesResult.observe(this) {
            handleRequestError(it as Resource2<*>?)
        }
        viewModel.thirdPartyShopsResult.observe(this) {
            handleStateError(it as Resource2<*>)
        }

        /* 事件監聽 */
        viewModel.draftSaveEvent.observeEvent(this) { resource ->
            when (resource.status) {
                Resource2.Status.SUCCESS -> {
                    showUploadSuccessDialog(resource)
                }
                Resource2.Status.ERROR -> {
                    ApiErrorDialogs.showErrorOnDismiss(this, resource) { resource.markConsumed() }
                }
                else -> {}
            }
        }
        viewModel.submitEvent.observeEvent(this) { resource ->
            when (resource.status) {
                Resource2.Status.SUCCESS -> {
                    showUploadSuccessDialog(resource)
                }
                Resource2.Status.ERROR -> {
                    showErrorDialog(resource)
                }
                else -> {}
            }
        }
    }

    /**
     * The stored draft for the current receipt type is cleared before the dialog appears, so the
     * draft is gone even if the user never taps the button. The button closes the whole activity.
     */
    private fun showUploadSuccessDialog(resource: ErrorResource<*>) {
        if (viewModel.receiptType.value == "mtr_mall"){
            PreferenceStore.getInstance().putString("LSMellaViaSavedFormMall", null)
        }else{
            PreferenceStore.getInstance().putString("LSMellaViaSavedFormStation", null)
        }
        val dialog = CommonDialog.Builder(this)
        dialog.setImageResId(R.drawable.v3_icon_tick)
        dialog.setTitle(getString(R.string.v3_upload_success_title))
        dialog.setMessage(getString(R.string.v3_upload_success_desc))
        dialog.setConfirmText(getString(R.string.v3_btn_complete))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnActionListener(object : CommonDialog.ActionListener {
            override fun onAction(dialog: CommonDialog, action: CommonDialog.ButtonAction) {
                dialog.dismiss()
                finish()
                resource.markConsumed()
            }
        })
        dialog.build().show()
    }

    /**
     * Drops the summary fragment and shows a newly created upload fragment, with the
     * previous-screen enter animation on the first container.
     */
    fun backToFirstStep() {
        viewModel.unusedFlag = false
        removeSummaryFragment()
        showStep1()
    }

    fun showStep1() {
        setStepVisibility(0)
        binding.formOneContainer.startAnimation(Animations.prevScreenEnter().animation)
        showStep1Fragment()
    }

    /**
     * The 20 ms post lets the current frame finish before the dialog shows.
     */
    fun showDialogDelayed(dialog: CellLsPaymentMethodBinding) {
        handler.postDelayed({ dialog.show() }, 20)
    }

    /**
     * Setting currentPage to 2 makes a recreated or draft-restored activity reopen on the summary.
     * Turning off allowResetData keeps the entered data. The existing summary fragment is reused
     * if there is one.
     */
    private fun showSummaryFragment() {
        UserTracker.getInstance().logEvent("Earn > Self-Earn > Step 4 page", null)
        viewModel.currentPage = 2
        viewModel.allowResetData.value = false

        if (summaryFragment == null) {
            summaryFragment = V3MellaViaFormSummaryFragment()
        }
        replaceFragment(R.id.flForm2, summaryFragment!!, "summary")
    }

    /**
     * Used on Android 13 and above, where the system picker needs no storage permission, so no
     * check is made here.
     */
    private fun launchGalleryPicker(requestCode: Int) {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), requestCode)
    }

    /**
     * Clears the reference so the next showSummaryFragment creates a new fragment.
     */
    fun removeSummaryFragment() {
        if (summaryFragment != null) {
            removeFragment(summaryFragment!!)
            summaryFragment = null
        }
    }

    /**
     * Hides any loading overlay left over from the previous step, then slides in the second
     * container before the summary is attached.
     */
    fun showStep4Transition() {
        hideLoading()
        setStepVisibility(1)
        binding.formTwoContainer.startAnimation(Animations.nextScreenEnter().animation)
        showSummaryFragment()
    }

    /**
     * uri must not be null. The preview opens read-only through the "editable" argument, and it is
     * added after a 20 ms post.
     */
    private fun showUsePhotoFragment(
        usePhotoFragment: V3MellaViaFormUsePhotoFragment,
        uri: Uri?,
        imageType: Int,
        tag: String
    ) {
        val bundle = Bundle()
        bundle.putBoolean("editable", false)
        usePhotoFragment.setArguments(bundle)
        usePhotoFragment.setBitmapSource(uri!!, imageType)
        handler.postDelayed({ showUsePhotoFragmentNow(usePhotoFragment, tag) }, 20)
    }

    /**
     * Adding over android.R.id.content puts the preview above the whole form. The back-stack entry
     * lets Back pop it with the exit animation. The check skips the commit if the manager was
     * destroyed during the delay.
     */
    private fun showUsePhotoFragmentNow(usePhotoFragment: V3MellaViaFormUsePhotoFragment, tag: String) {
        val fm = supportFragmentManager
        if (!fm.isDestroyed) {
            val transaction = fm.beginTransaction()
                .setCustomAnimations(
                    R.anim.bottom_dialog_enter, 0,
                    0, R.anim.bottom_dialog_exit
                )
                .add(android.R.id.content, usePhotoFragment, tag)
                .addToBackStack(tag)
            transaction.commit()
        }
    }

    fun showUseReceiptFragment(uri: Uri?, imageType: Int) {
        val fragment = V3MellaViaFormUseReceiptFragment()
        showUsePhotoFragment(fragment, uri, imageType, "useUploadReceipt")
    }

    fun showUseSlipFragment(uri: Uri?, slipImageType: Int) {
        val fragment = V3MellaViaFormUseSlipFragment()
        showUsePhotoFragment(fragment, uri, slipImageType, "useUploadSlip")
    }

    fun showStep1Fragment() {
        UserTracker.getInstance().logEvent("Earn > Self-Earn > Step 1 page", null)
        viewModel.currentPage = 1

        // A new upload fragment is created on every call, so the retry methods always reach the
        // one now on screen.
        uploadReceiptFragment = V3MellaViaUploadReceiptFragment()
        replaceFragment(R.id.flForm1, uploadReceiptFragment!!, "receiptInfo")
    }

    private fun handleResourceError(resource: Resource2<*>?) {
        if (resource != null && resource.status === Resource2.Status.ERROR) {
            ApiErrorDialogs.showErrorOnDismiss(this, resource, null)
        }
    }

    private fun handleRequestError(resource: Resource2<*>?) {
        if (resource != null && resource.status === Resource2.Status.ERROR) {
            ApiErrorDialogs.showErrorOnDismiss(this, resource, null)
        }
    }

    private fun handleStateError(resource: Resource2<*>) {
        if (resource.status === Resource2.Status.ERROR) {
            ApiErrorDialogs.showErrorOnDismiss(this, resource, null)
        }
    }

    /**
     * This uses commit, not commitAllowingStateLoss, so calling it after the activity's state has
     * been saved throws IllegalStateException.
     */
    private fun replaceFragment(viewId: Int, fragment: Fragment, tag: String) {
        val transaction = supportFragmentManager.beginTransaction()
            .replace(viewId, fragment, tag)
        transaction.commit()
    }

    private fun removeFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
            .remove(fragment)
        transaction.commit()
    }

    companion object {
        private val requestCodeBase: Int = 2000

        /**
         * Camera and gallery codes of the same document share an original type: 2001 and 2002 give
         * 3001 for the receipt, 2003 and 2004 give 3004 for the slip. Any other code throws.
         */
        fun toImageType(requestCode: Int): Int = when (requestCode) {
            2001, 2002 -> {
                3001
            }

            2003, 2004 -> {
                3004
            }

            else -> throw IllegalStateException("Unknown @RequestType requestCode")
        }

        @JvmStatic
        fun getFilePrefix(imageType: Int): String = when (imageType) {
            3001, 3002, 3003 -> "EarnPoints_SalesReceipt_"
            3004, 3005, 3006 -> "EarnPoints_PaymentSlip_"
            else -> throw IllegalStateException("Unknown @ImageType")
        }

        @JvmStatic
        fun getFileSuffix(imageType: Int): String = when (imageType) {
            3001, 3004 -> "_ORIGINAL.jpg"
            3002, 3005 -> "_RESIZED.jpg"
            3003, 3006 -> "_MASKED.jpg"
            else -> throw IllegalStateException("Unknown @ImageType")
        }

        /**
         * Prefers external cache storage and falls back to internal cache. mkdir creates only the
         * final MTR_Self_Earn folder, which works because the cache directory itself already
         * exists. Failure is logged and thrown as RuntimeException.
         */
        fun getCacheDirPath(context: Context): String {
            val cacheDir = context.externalCacheDir ?: context.cacheDir
                ?: throw RuntimeException("File could not be created")

            val path = cacheDir.path + "/MTR_Self_Earn"
            val file = File(path)
            if (!file.exists()) {
                if (!file.mkdir()) {
                    AppLogger.logError("MellaViaForm", "Could not create file!")
                    throw RuntimeException("File could not be created")
                }
            }

            return path
        }
    }
}
