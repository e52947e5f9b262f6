/*
 * Opens a camera barcode scanner and returns the first decoded text to the caller. The scan
 * callback records the text and sends an empty message to the handler, whose handler method puts
 * the text under KEY_RESULT, sets RESULT_OK and finishes. Camera permission is requested when the
 * activity is created, and the decode listener is set again once permission is granted.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import androidx.databinding.DataBindingUtil;

import app.binding4.BarcodeScanBinding;

import com.google.zxing.ResultPoint;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.v3.common.CommonHelper;

import java.util.List;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

public class LSRewardScanQrCodeActivity extends LifeStyleBaseActivity {

    public static final String KEY_RESULT = "KEY_RESULT";
    /**
     * Request code that callers pass to startActivityForResult when opening this scanner.
     */
    public static final int sRequestCode = 101;
    private String barCodeResult;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events go to the scanner view first; only the events it does not consume reach the
        // default handling.
        if (binding.barCodeView.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            goBackActivity();
        }
    };

    private BarcodeScanBinding binding;

    private void goBackActivity() {
        Intent intent = new Intent();
        // barCodeResult is set in the scan callback before the message is sent, so the result
        // holds the first scan.
        intent.putExtra(KEY_RESULT, barCodeResult);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.v3_activity_reward_scan_qrcode);
        binding.setLifecycleOwner(this);
        setListener();
        requestCameraPermission();
    }

    private void requestCameraPermission() {
        // On a grant the decode listener is set again; the null return satisfies the callback's
        // Kotlin function type.
        CommonHelper.Companion.requestCameraPermission(this, granted -> {
            if (granted) {
                setListener();
            }
            return null;
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        binding.barCodeView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.barCodeView.resume();
    }

    public void setListener() {
        binding.barCodeView.decodeContinuous(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                // After the first result every later decode is ignored, so only one message is
                // sent and the first code is the one returned.
                if (barCodeResult != null) {
                    return;
                }
                barCodeResult = result.getText();
                handler.sendEmptyMessage(0);
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {

            }
        });
    }

}
