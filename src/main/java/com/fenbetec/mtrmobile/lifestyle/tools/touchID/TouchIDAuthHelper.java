/*
 * Runs a strong-biometric prompt bound to an encryption cipher and turns its outcome into one
 * Callback2 call, posted with a delay on the hint view. startAuthentication builds the prompt
 * lazily and authenticates with a fresh cipher; stopAuthentication cancels it and marks the
 * session stopped. On success, the returned cipher must pass verifyCryptoResult before onSucceeded
 * is sent. A rejected result and a prompt error both end in onError, while the negative button is
 * routed to a click on the hint view.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.touchID;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import security.RootDetector;
import app.touchid.TouchIdManager;

import com.fenbetec.mtrmobile.R;

import javax.crypto.Cipher;

import utilV2.AppLogger;

public class TouchIDAuthHelper extends BiometricPrompt.AuthenticationCallback {

    private String tag = "V3TouchIDUIHelper";

    private final BiometricManager biometricManager;
    private final TextView hintView;
    private final TouchIDAuthHelper.Callback2 callback;
    private final Context context;
    private Fragment fragment;
    private BiometricPrompt prompt;

    // Restores the default hint text and colour
    private Runnable resetHintRunnable = new Runnable() {
        @Override
        public void run() {
            hintView.setTextColor(context.getResources().getColor(R.color.mc_dialog_touch_id_desc_gray, null));
            hintView.setText(context.getResources().getString(R.string.fingerprint_hint));
        }
    };

    TouchIDAuthHelper(BiometricManager biometricManager, final TextView hintView, Callback2 callback, Fragment fragment) {
        this.biometricManager = biometricManager;
        this.hintView = hintView;
        this.callback = callback;
        this.fragment = fragment;
        // requireContext throws if the fragment is not attached.
        this.context = fragment.requireContext();
    }

    /**
     * Encrypts a fixed string and discards the output; the cipher passes only if doFinal throws
     * nothing.
     */
    private boolean verifyCipher(Cipher cipher) {
        try {
            cipher.doFinal("authentication_succeeded".getBytes("UTF-8"));
            return true;
        } catch(Exception e) {
            return false;
        }
    }

    private boolean canAuthenticate() {
        return biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS;
    }

    private void clickHintView() {
        hintView.performClick();
    }

    private void notifyError() {
        callback.onError();
    }

    private void notifySuccess() {
        callback.onSucceeded();
    }

    private void notifyFailure() {
        callback.onError();
    }

    private boolean verifyCryptoResult(BiometricPrompt.AuthenticationResult result) {
        // Checks in order: a rooted device, a missing CryptoObject and a missing cipher each
        // reject the result before the cipher is tried.
        if(RootDetector.isDeviceRooted(context)) {
            return false;
        } else {
            BiometricPrompt.CryptoObject crypto = result.getCryptoObject();
            if(crypto == null) {
                return false;
            } else {
                Cipher cipher = crypto.getCipher();
                if(cipher == null) {
                    return false;
                } else {
                    return verifyCipher(cipher);
                }
            }
        }
    }

    /**
     * Set by stopAuthentication and cleared by startAuthentication; while it is true, prompt
     * errors are not reported.
     */
    private boolean stopped;

    private final Runnable notifyErrorRunnable = () -> notifyError();

    @Override
    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        AppLogger.logError(tag, "onAuthenticationError - errorCode = " + errorCode + " errString =" + errString.toString());
        // Example: the user taps the prompt's cancel button, so after 300 ms the hint view is
        // clicked and its listener takes over, instead of onError being sent.
        if(errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
            // the prompt's negative button acts like the dialog's cancel view
            hintView.postDelayed(() -> clickHintView(), 300);
        } else {
            if(!stopped) {
                hintView.postDelayed(notifyErrorRunnable, 1600);
            }
        }
    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        AppLogger.logError(tag, "onAuthenticationFailed - ");
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        AppLogger.logError(tag, "onAuthenticationSucceeded - " + result.toString());
        super.onAuthenticationSucceeded(result);
        if(verifyCryptoResult(result)) {
            // Success is reported after 1300 ms; a rejected result goes to onError after 1600 ms,
            // the same delay used for prompt errors.
            hintView.postDelayed(() -> notifySuccess(), 1300);
        } else {
            hintView.postDelayed(() -> notifyFailure(), 1600);
        }
    }

    void startAuthentication() {
        // Returns with no prompt and no callback when strong biometrics are unavailable.
        if(!canAuthenticate()) {
            return;
        }
        stopped = false;
        TouchIdManager.getInstance().hasKey();
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(context.getString(R.string.mc_enable_touch_id_title))
                .setDescription(context.getString(R.string.mc_enable_touch_id_desc))
                .setNegativeButtonText(context.getString(R.string.mtrclub_cancel))
                .build();
        // Reused across calls until stopAuthentication clears it; callbacks run on the main
        // executor, so the postDelayed calls start from the main thread.
        if(prompt == null) {
            prompt = new BiometricPrompt(fragment, ContextCompat.getMainExecutor(context), this);
        }
        BiometricPrompt.CryptoObject crypto = null;
        Cipher cipher = TouchIdManager.getInstance().createEncryptCipher();
        // With no cipher from TouchIdManager, nothing is shown and no callback follows.
        if(cipher != null) {
            crypto = new BiometricPrompt.CryptoObject(cipher);
            prompt.authenticate(promptInfo, crypto);
        }
    }

    void stopAuthentication() {
        // Removing the queued error first means an error posted before the stop is never
        // delivered.
        hintView.removeCallbacks(notifyErrorRunnable);
        if(prompt != null) {
            stopped = true;
            prompt.cancelAuthentication();
            prompt = null;
        }
    }

    public interface Callback2 {
        void onSucceeded();

        void onError();
    }
}
