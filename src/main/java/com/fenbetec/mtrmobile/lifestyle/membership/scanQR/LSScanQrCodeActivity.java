/*
 * Runs a camera code scanner that leads to one of two outcomes. A code starting with CSP_ triggers
 * a CRM member login, and a successful login opens the Octopus success screen. When the screen is
 * opened with the from_wallet_evoucher flag, other non-empty codes are returned to the caller as
 * the activity result. The camera preview follows the lifecycle: it starts in onResume and is
 * released in onPause. The scanInProgress flag is shared by the decode callback and the login
 * observer. It blocks new handling until a login fails and its error dialog is dismissed.
 */
package com.fenbetec.mtrmobile.lifestyle.membership.scanQR;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.Result;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui.LSOctopusSuccessActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.DataResultLiveData;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;

import app.events.LifestyleRequestBeta;

import barcode.binding.BarCodeScanBindingBase;

import androidx.databinding.DataBindingUtil;

import utilV2.AccessibilityUtils;

public class LSScanQrCodeActivity extends LifeStyleBaseActivity {

    private BarCodeScanBindingBase binding;
    private CodeScanner codeScanner;
    /**
     * Carries the login request's LiveData to the observer registered in setListener.
     */
    private LifestyleRequestBeta requestHandler = new LifestyleRequestBeta();
    /**
     * Set when a login or evoucher result starts; it is cleared only when the login error dialog
     * is dismissed.
     */
    private boolean scanInProgress = false;
    private boolean fromEvoucher = false;
    private String evoucherCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_scan_qrcode);
        binding.setLifecycleOwner(this);

        codeScanner = new CodeScanner(this, binding.barCodeView);
        Bundle bundle = getIntent().getExtras();
        // Missing extras or a false value leave fromEvoucher false, so the screen stays in
        // member-login mode with its default texts.
        if (bundle != null && bundle.getBoolean("from_wallet_evoucher", false)) {
            fromEvoucher = bundle.getBoolean("from_wallet_evoucher");
        }
        if (fromEvoucher) {
            binding.appBar.actionButton.setText(getString(R.string.evoucher_detail_redeem_btn));
            binding.scanText.setText(getString(R.string.evoucher_scan_desc));
        }
        setListener();
        setUpContentDescription();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets each key first; only keys it does not consume reach the default
        // activity handling.
        return binding.barCodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /**
     * Set all view content descrption
     */
    private void setUpContentDescription() {
        if (MTRMobileApplication.getCurrentActivity() == null ||
                MTRMobileApplication.getCurrentActivity().isFinishing()) {
            return;
        }

        AccessibilityUtils.setContentDescription(binding.appBar.backButton,
                getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released while the screen is hidden, and onResume starts the preview
        // again.
        codeScanner.releaseResources();
    }

    @Override
    protected void onResume() {
        super.onResume();
        codeScanner.startPreview();
    }

    public void setListener() {
        codeScanner.setDecodeCallback(new DecodeCallback() {
            @Override
            public void onDecoded(Result result) {
                String text = result.getText();
                // The decode callback may run off the main thread, so its handling is posted to
                // the UI thread, where the flag, loading dialog and scanner are touched.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Example: "CSP_123" with no scan pending sets the flag, shows loading and
                        // submits loginCspMember. The flag then makes the evoucher check below
                        // false, so the else restarts the preview while the login runs, even in
                        // evoucher mode.
                        if (text.startsWith("CSP_") && !scanInProgress) {
                            scanInProgress = true;
                            showLoading();
                            DataResultLiveData resource2LiveData = CrmApi.getInstance().loginCspMember(text);
                            requestHandler.submit(resource2LiveData);
                        }
                        // In evoucher mode the raw text is handed back under evoucher_message with
                        // RESULT_OK and the activity finishes, with no network call. Any text that
                        // handles nothing, or arrives while a scan is pending, just restarts the
                        // preview.
                        if (fromEvoucher && !TextUtils.isEmpty(text) && !scanInProgress) {
                            scanInProgress = true;
                            showLoading();
                            evoucherCode = text;
                            Intent intent = new Intent();
                            intent.putExtra("evoucher_message", evoucherCode);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else
                            codeScanner.startPreview();
                    }
                });
            }
        });

        // Only SUCCESS and ERROR are handled, and any other status leaves loading shown. SUCCESS
        // opens LSOctopusSuccessActivity and closes the scanner. On ERROR, the flag is reset and
        // the preview restarts only once the error dialog is dismissed.
        requestHandler.<Resource2>observeResult(this, response -> {
            Resource2.Status status = response.status;
            if (status == Resource2.Status.SUCCESS) {
                dismissLoading();
                Intent intent = new Intent(LSScanQrCodeActivity.this, LSOctopusSuccessActivity.class);
                startActivity(intent);
                finish();
            } else if (status == Resource2.Status.ERROR) {
                dismissLoading();
                ApiErrorDialogs.showErrorOnDismiss(this, response, di -> {
                    scanInProgress = false;
                    codeScanner.startPreview();
                });
            }
        });
    }
}
