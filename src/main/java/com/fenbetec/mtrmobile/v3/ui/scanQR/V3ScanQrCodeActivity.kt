/*
 * Scans QR codes with the camera and acts on them in one of two modes. In wallet e-voucher mode,
 * any non-empty code is returned to the caller as the activity result. A code starting with "CSP_"
 * instead goes to CrmApi.loginCspMember, and the result is pushed into the view model's state
 * LiveData, which handleResource observes to show a success or error dialog. The camera preview
 * starts in onResume (or after permission is granted) only when the device is not both logged in
 * and revoked, and it stops in onPause. The isProcessing flag is shared between decoding and
 * result handling, so repeat scans are ignored until an error dialog is dismissed.
 */
package com.fenbetec.mtrmobile.v3.ui.scanQR

import android.Manifest
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import androidx.lifecycle.ViewModelProvider
import app.permission.PermissionUtils
import app.scan.ScanBindingBase
import app.state.StateViewModel
import com.budiyev.android.codescanner.CodeScanner
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.ErrorResource
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import ui.dialog.CommonDialog
import utilV2.AccessibilityUtils

class V3ScanQrCodeActivity : BasicActivity<ScanBindingBase>() {

    /**
     * Public getters expose the private extra keys so that callers can put the matching booleans
     * on the launching intent.
     */
    companion object {
        val walletEvoucherExtraKey: String
            get() = EXTRA_FROM_WALLET_EVOUCHER
        private const val EXTRA_FROM_WALLET_EVOUCHER = "from_wallet_evoucher"
        val kioskExtraKey: String
            get() = EXTRA_FROM_KIOSK
        private const val EXTRA_FROM_KIOSK = "from_kiosk"
    }

    /**
     * Its state LiveData carries the CSP login resource from processScannedCode to handleResource.
     */
    private lateinit var viewModel: StateViewModel

    private lateinit var codeScanner: CodeScanner

    /**
     * Only set on the wallet e-voucher path, just before it is returned as the "evoucher_message"
     * extra.
     */
    private var scannedText = ""

    /**
     * Set when a scan starts a login or a wallet return; cleared only when an error dialog is
     * dismissed, so duplicate decodes are ignored in between.
     */
    private var isProcessing = false

    private var fromWalletEvoucher = false

    private var fromKiosk = false

    private fun requestCameraPermission() {
        // The grant callback repeats the revocation check itself, because it is the path that
        // starts the preview when permission was missing.
        CommonHelper.requestCameraPermission(this) { granted ->
            if (granted) {
                val isRevoked = LsSessionManager.isMobileRevoked()
                // A logged-in, revoked device gets the error dialog, and startPreview() is not called.
                if (AuthSession.getInstance().isLoggedIn && isRevoked) {
                    ApiErrorDialogs.showError(
                        this,
                        Resource2.error<Any>(ApiErrorDialogs.MobileRevokedException())
                    )
                } else {
                    if (!codeScanner.isPreviewActive) {
                        codeScanner.startPreview()
                    }
                }
            }
        }
    }

    override fun onInit(binding: ScanBindingBase) {
        // Initialize ViewModel
        viewModel =
            ViewModelProvider(
                this,
            )[StateViewModel::class.java].apply {
                // Only a BaseViewModel subclass gets the host event listener; any other
                // StateViewModel is used just for its state.
                if (this@apply is BaseViewModel) {
                    addEventListener(
                        lifecycleOwner,
                        hostBehaviorEventListener,
                    )
                }
            }

        // Lets data-bound views in the layout follow LiveData with this activity's lifecycle.
        binding.lifecycleOwner = this

        // Initialize CodeScanner with the scanner view
        codeScanner = CodeScanner(this, binding.barCodeView)

        // Check camera permission
        if (!PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)) {
            requestCameraPermission()
        } else if (isLoggedInAndRevoked()) {
            // When permission is already granted, a logged-in, revoked device gets the error
            // dialog here, and onResume does not start the preview.
            ApiErrorDialogs.showError(
                this,
                Resource2.error<Any>(ApiErrorDialogs.MobileRevokedException())
            )
        }

        // Handle intent extras
        intent.extras?.let { extras ->
            val isFromWallet = extras
                .getBoolean(
                    EXTRA_FROM_WALLET_EVOUCHER,
                    false,
                )
            val isFromKiosk = extras.getBoolean(EXTRA_FROM_KIOSK, false)

            // The wallet flag is checked first, so if both extras are true only fromWalletEvoucher
            // is set and the kiosk title is never shown.
            if (isFromWallet) {
                fromWalletEvoucher = extras.getBoolean(EXTRA_FROM_WALLET_EVOUCHER)
            } else if (isFromKiosk) {
                fromKiosk = extras.getBoolean(EXTRA_FROM_KIOSK)
            }
        }

        // Setup UI based on intent type
        if (fromWalletEvoucher) {
            binding.appBar.titleTextView.text =
                getString(R.string.v3_pro_edit_octopus_service_point_title)
            binding.txtScanText.text =
                getString(R.string.v3_evoucher_scan_desc)
        } else if (fromKiosk) {
            binding.appBar.titleTextView.text =
                getString(R.string.v3_pro_scanner_digital_kiosk_title)
            binding.txtScanText.text =
                getString(R.string.v3_pro_scanner_description)
        }

        // Must run after viewModel and codeScanner are assigned above, since setListener reads
        // both lateinit fields.
        setListener()
        setUpContentDescription()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.v3_scan_qrcode_activity
    }

    override fun initViewModel() {
        // ViewModel is already initialized in onInit
    }

    override fun onDestroy() {
        // Hides any loading indicator still showing from a pending login before the activity is
        // torn down.
        hideLoading()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The scanner view gets first chance at key events; only keys it does not consume reach
        // the default handling.
        if (binding.barCodeView.onKeyDown(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // The preview is stopped and the camera resources are released on every pause; onResume
        // starts the preview again if allowed.
        codeScanner.stopPreview()
        codeScanner.releaseResources()
    }

    override fun onResume() {
        super.onResume()
        // Uses the same permission and revocation gate as onInit, so a logged-in, revoked device
        // never gets a live preview on return.
        if (PermissionUtils.hasPermission(this, Manifest.permission.CAMERA) && !isLoggedInAndRevoked()) {
            if (!codeScanner.isPreviewActive) {
                codeScanner.startPreview()
            }
        }
    }

    private fun isLoggedInAndRevoked(): Boolean {
        return AuthSession.getInstance().isLoggedIn && LsSessionManager.isMobileRevoked()
    }

    fun setListener() {
        codeScanner.setDecodeCallback { qrResult ->
            val qrContent = qrResult.text
            // The result is handled on the UI thread because processing touches views, finishes
            // the activity and calls LiveData.setValue.
            runOnUiThread {
                processScannedCode(qrContent, this@V3ScanQrCodeActivity)
            }
        }
        viewModel.state.observe(this) { resource ->
            handleResource(resource as ErrorResource<*>)
        }
    }

    /**
     * Example: "CSP_42" with nothing pending sets isProcessing, shows loading and posts the login
     * resource; the wallet branch is then skipped because isProcessing is now true, and the else
     * branch restarts the preview if it is inactive. In wallet mode, a plain "ABC" is returned
     * with RESULT_OK and the activity finishes.
     */
    private fun processScannedCode(message: String, activity: V3ScanQrCodeActivity) {
        if (message.startsWith("CSP_") && !activity.isProcessing) {
            activity.isProcessing = true
            activity.showLoading()
            val spLogin = CrmApi.getInstance().loginCspMember(message)
            // setValue is valid here because this runs inside runOnUiThread.
            activity.viewModel.state.setValue(spLogin)
        }
        if (activity.fromWalletEvoucher && !TextUtils.isEmpty(message) && !activity.isProcessing) {
            activity.isProcessing = true
            activity.showLoading()
            activity.scannedText = message
            val intent = Intent()
            intent.putExtra("evoucher_message", activity.scannedText)
            activity.setResult(RESULT_OK, intent)
            activity.finish()
        } else if (!activity.codeScanner.isPreviewActive) {
            activity.codeScanner.startPreview()
        }
    }

    /**
     * Statuses other than SUCCESS and ERROR are ignored. After a success isProcessing stays true,
     * so no further scan is handled before the dialog finishes the activity.
     */
    private fun handleResource(resource: ErrorResource<*>) {
        if (resource.status == Resource2.Status.SUCCESS) {
            viewModel.hideLoading()
            val builder = CommonDialog.Builder(this)
            builder.setImageResId(R.drawable.v3_icon_tick)
            builder.setTitle(getString(R.string.v3_pro_scanner_success_title))
            builder.setMessage(getString(R.string.v3_pro_scanner_success_desc))
            builder.setConfirmText(getString(R.string.v3_button_done))
            builder.setOnActionListener(object : CommonDialog.ActionListener {
                override fun onAction(dialog: CommonDialog, action: CommonDialog.ButtonAction) {
                    // Any button action on the success dialog closes the scanner.
                    finish()
                }
            })
            builder.build().show()
        } else if (resource.status == Resource2.Status.ERROR) {
            viewModel.hideLoading()
            // Dismissing the error dialog is what re-arms scanning: it clears isProcessing and
            // restarts the preview.
            ApiErrorDialogs.showErrorOnDismiss(this, resource) { dialog ->
                isProcessing = false
                if (!codeScanner.isPreviewActive) {
                    codeScanner.startPreview()
                }
            }
        }
    }

    private fun setUpContentDescription() {
        // Gives the app bar's back button a spoken label for accessibility services.
        AccessibilityUtils.setContentDescription(
            binding.appBar.backButton,
            getString(R.string.back_button_vi),
            AccessibilityUtils.AccessibilityRole.NORMAL,
            this,
        )
    }
}
