/*
 * Drives the message text of a fingerprint prompt through one FingerprintManager authentication
 * session and reports the outcome through Callback. startListening opens a session whose events
 * are forwarded to this object's overrides, and stopListening cancels it. The overrides rewrite
 * tv_msg and schedule follow-ups on it with postDelayed. Transient messages revert after
 * ERROR_TIMEOUT_MILLIS, and a hard error reports onError after the same delay. Success reports
 * onAuthenticated after SUCCESS_DELAY_MILLIS.
 */
package com.fenbetec.mtrmobile.MTRClubV2.helper;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

/**
 * Small helper class to manage the text around fingerprint authentication UI.
 */
@TargetApi(Build.VERSION_CODES.M)
public class TouchIDUiHelper extends FingerprintManager.AuthenticationCallback {

    private static final long ERROR_TIMEOUT_MILLIS = 1600;
    private static final long SUCCESS_DELAY_MILLIS = 1300;

    private final FingerprintManager fingerprintManager;
    private final ImageView iv_icon;
    private final TextView tv_msg;
    private String defaultMsg;
    private int defaultMsgColor;
    private final Callback callback;
    private CancellationSignal cancellationSignal;

    private Context context;

    private boolean isSelfCancel;

    public interface Callback {

        void onAuthenticated();

        void onError();
    }

    public TouchIDUiHelper(FingerprintManager fingerprintManager,
                           ImageView iv_icon, TextView tv_msg, Callback callback, Context context) {
        this.fingerprintManager = fingerprintManager;
        this.iv_icon = iv_icon;
        this.tv_msg = tv_msg;
        this.callback = callback;
        this.context = context;
        // Read once here, so a reset restores whatever tv_msg showed when the helper was built.
        defaultMsg = tv_msg.getText().toString();

        defaultMsgColor = tv_msg.getCurrentTextColor();
    }

    public boolean isFingerprintAuthAvailable() {
        return fingerprintManager.isHardwareDetected()
                && fingerprintManager.hasEnrolledFingerprints();
    }

    /**
     * Does nothing when there is no hardware or no enrolled fingerprint, and leaves
     * cancellationSignal as it was.
     */
    public void startListening() {
        if (!isFingerprintAuthAvailable()) {
            return;
        }
        cancellationSignal = new CancellationSignal();
        isSelfCancel = false;
        // Captured so the forwarder can tell its own session from a later one. Once stopListening
        // clears the field or another startListening replaces it, errors from this session are
        // dropped.
        final CancellationSignal signal = cancellationSignal;
        fingerprintManager
                .authenticate(null, cancellationSignal, 0 /* flags */, new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errMsgId, CharSequence errString) {
                        if (signal == cancellationSignal) {
                            TouchIDUiHelper.this.onAuthenticationError(errMsgId, errString);
                        }
                    }

                    @Override
                    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                        TouchIDUiHelper.this.onAuthenticationHelp(helpMsgId, helpString);
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        TouchIDUiHelper.this.onAuthenticationFailed();
                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        TouchIDUiHelper.this.onAuthenticationSucceeded(result);
                    }
                }, null);
    }

    /**
     * Setting isSelfCancel before cancel keeps the resulting error callback from showing text or
     * calling onError. A second call does nothing.
     */
    public void stopListening() {
        if (cancellationSignal != null) {
            isSelfCancel = true;
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, final CharSequence errString) {
        Log.e("=============", "onAuthenticationError - " + errString.toString());
        if (!isSelfCancel) {
            // Passing true skips the automatic text reset, so the error stays visible until
            // onError fires.
            showError(errString, true);
            tv_msg.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onError();
                }
            }, ERROR_TIMEOUT_MILLIS);
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        Log.e("=============", "onAuthenticationHelp - " + helpString.toString());
        showError(helpString, false);
    }

    @Override
    public void onAuthenticationFailed() {
        // A rejected finger only shows a transient message; the session keeps listening.
        showError(context.getResources().getString(R.string.fingerprint_not_recognized), false);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // Drops any pending reset so the success text is not overwritten during the delay.
        tv_msg.removeCallbacks(resetErrorTextRunnable);
        tv_msg.setTextColor(tv_msg.getResources().getColor(R.color.mc_dialog_touch_id_desc_gray, null));
        tv_msg.setText(
                tv_msg.getResources().getString(R.string.fingerprint_success));
        tv_msg.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onAuthenticated();
            }
        }, SUCCESS_DELAY_MILLIS);
    }

    /**
     * Each call cancels the previous pending reset before possibly posting a new one, so only the
     * latest message's timer runs.
     */
    private void showError(CharSequence error, boolean isAuthForcePaused) {
        Log.e("=============", "showError: "+ error.toString() + " | isAuthForcePaused: " + isAuthForcePaused);
        tv_msg.setText(error);
        tv_msg.setTextColor(context.getResources().getColor(R.color.mc_dialog_touch_id_desc_gray, null));
        tv_msg.removeCallbacks(resetErrorTextRunnable);
        if (!isAuthForcePaused) {
            tv_msg.postDelayed(resetErrorTextRunnable, ERROR_TIMEOUT_MILLIS);
        }
    }

    /**
     * The hint text and gray color are at once replaced by the last two calls, so the message ends
     * at the default text and color captured in the constructor.
     */
    private Runnable resetErrorTextRunnable = new Runnable() {
        @Override
        public void run() {
            tv_msg.setTextColor(
                    context.getResources().getColor(R.color.mc_dialog_touch_id_desc_gray, null));
            tv_msg.setText(
                    context.getResources().getString(R.string.fingerprint_hint));
            tv_msg.setText(defaultMsg);
            tv_msg.setTextColor(defaultMsgColor);
        }
    };
}
