/*
 * Drives a four-digit SMS code screen. The digit fields feed a filled check which, together with
 * the verifying flag, decides whether the code can be submitted. A countdown timer governs when a
 * resend is allowed. The constructor starts the countdown at once, and init must then supply the
 * bundle with session, contact and prefix values. Resend results may replace the session and
 * prefix, then restart or skip the countdown.
 */
package verification;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.common.network.resource.FlaggedResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberMobileVerificationResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberResendVerificationCodeResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;

import app.events.LifestyleRequestAlpha;
import app.torbevia.AllFieldsFilledLiveData;

import utilV2.LogUtil2;

public class SmsVerificationViewModel extends ViewModel {

    /**
     * resendCode acts only in SMS_CAN_RESEND and holds SMS_RESENDING until its result arrives.
     */
    public enum ResendState { SMS_COUNTDOWN_IN_PROGRESS, SMS_CAN_RESEND, SMS_RESENDING, SMS_REACHED_MAX_RETRY}

    private CrmApi crmApiService;

    private String userFlow;
    private String verificationSession;
    private String phoneNumber, emailAddress;

    public final MutableLiveData<String> digit1 = new MutableLiveData<>();
    public final MutableLiveData<String> digit2 = new MutableLiveData<>();
    public final MutableLiveData<String> digit3 = new MutableLiveData<>();
    public final MutableLiveData<String> digit4 = new MutableLiveData<>();

    /**
     * True only when all four digits hold values; getCode and the form validator both depend on
     * it.
     */
    private final AllFieldsFilledLiveData digitsFilled = new AllFieldsFilledLiveData(digit1, digit2, digit3, digit4);

    public final MutableLiveData<ResendState> resendState = new MutableLiveData<>();
    public final MutableLiveData<Integer> countdownSeconds = new MutableLiveData<>();
    public final MutableLiveData<String> verifyCodePrefix = new MutableLiveData<>();
    public final MutableLiveData<String> expirySeconds = new MutableLiveData<>();
    public final ObservableBoolean verifying = new ObservableBoolean(false);

    private CountDownTimer countDownTimer;

    /**
     * Submission is allowed only when every digit is filled and no verify call is pending, which
     * blocks double submits.
     */
    public final FormValidator formValidator = new FormValidator() {
        @Override
        protected void init() {
            checkValidBoolean("canSubmit", digitsFilled);
            checkValidBoolean("isVerifying", verifying);
        }

        @Override
        protected boolean resolve() {
            return get("canSubmit") && !get("isVerifying");
        }
    };

    private LifestyleRequestAlpha resendRequest = new LifestyleRequestAlpha();
    public LifestyleRequestAlpha verifyRequest = new LifestyleRequestAlpha();

    public SmsVerificationViewModel() {
        this.crmApiService = CrmApi.getInstance();
        resendState.setValue(ResendState.SMS_COUNTDOWN_IN_PROGRESS);
        // The countdown begins at construction, before init runs, so resend stays blocked for the
        // full expiry period.
        startCountdown(true);
    }

    /**
     * Returns "" until all four digits are filled, then joins them in order, e.g. 1, 2, 3, 4 give
     * "1234".
     */
    public String getCode() {
        if(!isFilled()) {
            return "";
        }
        return digit1.getValue() + digit2.getValue() + digit3.getValue() + digit4.getValue();
    }

    public void clearDigits(){
        digit1.setValue("");
        digit2.setValue("");
        digit3.setValue("");
        digit4.setValue("");
    }

    public boolean isFilled() {
        return Boolean.TRUE.equals(digitsFilled.getValue());
    }

    public String getUserFlow() {
        return userFlow;
    }

    public String getVerificationSession() {
        return verificationSession;
    }

    /**
     * A null bundle throws. Missing keys leave fields null; e.g. area 852 and number 12345678 give
     * "+852 12345678".
     */
    public void init(Bundle param) {
        if (param == null) {
            throw new IllegalStateException("bundle cannot be null");
        }

        userFlow = param.getString("USER_FLOW");

        String temp = param.getString("VERIFY_CODE_PREFIX");
        if(temp != null) {
            // The prefix gets a trailing separator, e.g. "AB" becomes "AB - ". Without a prefix
            // the earlier value stays.
            verifyCodePrefix.setValue(String.format("%s - ", param.getString("VERIFY_CODE_PREFIX")));
        }

        verificationSession = param.getString("VERIFICATION_SESSION");
        phoneNumber = String.format("+%s %s", param.getString("AREA_CODE"), param.getString("TELEPHONE_NUMBER"));
        emailAddress = param.getString("EMAIL_ADDRESS");

        loadExpirySeconds();
    }

    public void resendCode() {
        // Taps during the countdown or while a resend is in flight do nothing.
        if(!this.resendState.getValue().equals(ResendState.SMS_CAN_RESEND)) {
            return;
        }
        this.resendState.setValue(ResendState.SMS_RESENDING);
        resendRequest.observe(CrmApi.getInstance().resendVerificationCode(verificationSession), this::onResendResult);
    }

    public void submitCode() {
        // verifying is raised before the call, so the validator blocks submission until
        // onSubmitResult clears it.
        verifying.set(true);
        verifyRequest.observe(crmApiService.verifyMobile(verificationSession, this.getCode()), this::onSubmitResult);
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Destroying the request wrappers and cancelling the timer stops callbacks from reaching
        // this ViewModel after it is cleared.
        resendRequest.destroy();
        verifyRequest.destroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void onResendResult(FlaggedResource<LSCRMResponse<LSCRMMemberResendVerificationCodeResponse>> result) {
        result.markFlagged();
        // This return code is checked before status. It enables resend immediately, shows a dialog
        // offering a resend and clears the digits.
        if(result.data != null && result.data.returnCode.equals("103202802")) {
            startCountdown(false);
            showErrorDialog(result.data.displayMessage);
            resetDigitFields();
        } else if(result.status == Resource2.Status.SUCCESS) {
            // A non-empty session or prefix from the server replaces the current one, so the next
            // verify uses the new session. Empty values keep the old ones.
            if(result.data != null && result.data.data != null) {
                if(!TextUtils.isEmpty(result.data.data.verificationSession)) {
                    verificationSession = result.data.data.verificationSession;
                }
                if(!TextUtils.isEmpty(result.data.data.verifyCodePrefix)) {
                    verifyCodePrefix.setValue(String.format("%s - ", result.data.data.verifyCodePrefix));
                }
            }
            // A successful resend restarts the full countdown and refreshes the shown expiry.
            startCountdown(true);
            loadExpirySeconds();
        } else {
            resetDigitFields();
            // An error that still carries response data restarts the countdown. Any other failure
            // allows resend at once.
            if(result.status == Resource2.Status.ERROR && result.data != null) {
                startCountdown(true);
                Toast.makeText(MTRMobileApplication.getInstance().getApplicationContext(), "Failed to send SMS: " + result.data.displayMessage, Toast.LENGTH_SHORT).show();
            } else {
                startCountdown(false);
                Toast.makeText(MTRMobileApplication.getInstance().getApplicationContext(), "Failed to send SMS: Could not connect to service.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void onSubmitResult(FlaggedResource<LSCRMResponse<LSCRMMemberMobileVerificationResponse>> result) {
        verifying.set(false);
    }

    private void loadExpirySeconds() {
        // Defaults to 600 seconds. An empty or non-numeric config value keeps the default, e.g.
        // "300" gives 300 and "5m" gives 600.
        int seconds = 600;
        try {
            String temp = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.OTP_EXPIRY_SECOND);
            if(!TextUtils.isEmpty(temp)) {
                seconds = Integer.parseInt(temp);
            }
        } catch (NumberFormatException e) {
        }
        expirySeconds.setValue(String.valueOf(seconds));
    }

    private void resetDigitFields() {
        digit1.setValue("");
        digit2.setValue("");
        digit3.setValue("");
        digit4.setValue("");
    }

    private void startCountdown(boolean start) {
        // Cancelling first ensures two timers never run at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // With start false, resend becomes available immediately. With start true, the same expiry
        // config as loadExpirySeconds drives a new timer.
        if(!start) {
            resendState.setValue(ResendState.SMS_CAN_RESEND);
        } else {
            resendState.setValue(ResendState.SMS_COUNTDOWN_IN_PROGRESS);

            int seconds = 600;
            try {
                String temp = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.OTP_EXPIRY_SECOND);
                if(!TextUtils.isEmpty(temp)) {
                    seconds = Integer.parseInt(temp);
                }
            } catch (NumberFormatException e) {

            }

            // Ticks every 500 ms, e.g. a 600-second config gives a 600000 ms timer.
            countDownTimer = new CountDownTimer(seconds * 1000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // round remaining time to the nearest second
                    int sec = (int) ((double) millisUntilFinished / (double) 1000 + 0.5);
                    // e.g. 2400 ms left gives 2.4 + 0.5 = 2.9, truncated to 2, while 2600 ms gives
                    // 3.
                    countdownSeconds.postValue(sec);
                    LogUtil2.logDebug("TIMER", "" + sec);
                }

                @Override
                public void onFinish() {
                    // When the countdown runs out, resend becomes available.
                    resendState.setValue(ResendState.SMS_CAN_RESEND);
                }
            }.start();
        }
    }

    private void showErrorDialog(String message) {
        new AlertDialog.Builder(MTRMobileApplication.getInstance().getApplicationContext())
                .setMessage(message)
                .setPositiveButton("Resend", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This works because the preceding startCountdown(false) already set
                        // SMS_CAN_RESEND.
                        resendCode();
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
