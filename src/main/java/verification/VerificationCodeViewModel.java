/*
 * Drives a four-digit SMS verification screen: it holds the entered digits, the resend countdown
 * and the resend state as LiveData, and sends verify and resend calls through the CRM API. The
 * constructor starts a countdown at once. init must then be called with the screen's arguments to
 * load the session, code prefix, contact details and expiry. Each resend response decides whether
 * the countdown restarts or resending is unlocked straight away. submitCode toggles isVerifying,
 * which together with the filled digits drives the validator.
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

import app.events.LifestyleRequestBeta;
import app.form.validation.FourFieldValidator;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.common.network.resource.ErrorResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberResendVerificationCodeResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.DataResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import utilV2.AppLogger;

public class VerificationCodeViewModel extends ViewModel {

    //Shared Value
    public final MutableLiveData<String> digit1 = new MutableLiveData<>();
    public final MutableLiveData<String> digit2 = new MutableLiveData<>();
    public final MutableLiveData<String> digit3 = new MutableLiveData<>();
    public final MutableLiveData<String> digit4 = new MutableLiveData<>();
    public final MutableLiveData<Integer> countdownSeconds = new MutableLiveData<>();
    public final MutableLiveData<String> verifyCodePrefix = new MutableLiveData<>();
    public final MutableLiveData<String> expirySeconds = new MutableLiveData<>();
    public final MutableLiveData<SmsState> resendState = new MutableLiveData<>();
    public final ObservableBoolean isVerifying = new ObservableBoolean(false);
    public LifestyleRequestBeta submitCall = new LifestyleRequestBeta();
    /**
     * Reports whether all four digit fields are filled; both isFilled and the validator's
     * canSubmit check read it.
     */
    private final FourFieldValidator digitsFilled =
            new FourFieldValidator(digit1, digit2, digit3, digit4);
    /**
     * Submit is allowed only while all digits are filled and no verification is in flight; for
     * example, four digits entered while isVerifying is true gives false.
     */
    public final FormValidator validator = new FormValidator() {
        @Override
        protected void init() {
            checkValidBoolean("canSubmit", digitsFilled);
            checkValidBoolean("isVerifying", isVerifying);
        }

        @Override
        protected boolean resolve() {
            return get("canSubmit") && !get("isVerifying");
        }
    };

    //Private Value
    private CountDownTimer countdownTimer;
    private String verificationSession;
    private CrmApi memberApi = CrmApi.getInstance();
    private String userFlow;
    private String email;
    private String phoneNumber;
    private LifestyleRequestBeta resendCall = new LifestyleRequestBeta();

    /**
     * Resend starts locked because the countdown begins at construction, before init, so the user
     * waits out the expiry before the first resend.
     */
    public VerificationCodeViewModel() {
        super();
        //init resend sms model
        resendState.setValue(SmsState.SMS_COUNTDOWN_IN_PROGRESS);
        startCountdown(true);
    }

    public String getEmail() {
        return email;
    }

    //Shared Function
    public void clearDigits() {
        digit1.setValue("");
        digit2.setValue("");
        digit3.setValue("");
        digit4.setValue("");
    }

    public String getUserFlow() {
        return userFlow;
    }

    public String getVerificationSession() {
        return verificationSession;
    }

    //Private Function
    private void handleResendResponse(ErrorResource result) {
        // Marked consumed before any branch, so every response path consumes it.
        result.markConsumed();

        // This specific return code is checked before the status, so it wins even on success:
        // resend is unlocked at once, the server message appears in a dialog, and the entered
        // digits are cleared.
        if ((result.data != null) && ((LSCRMResponse) result.data).returnCode.equals("103202802")) {
            startCountdown(false);
            showResendError(((LSCRMResponse) result.data).displayMessage);
            resetDigits();
        } else if (result.status == Resource2.Status.SUCCESS) {
            if (result.data != null && ((LSCRMResponse) result.data).data != null) {
                // Session and prefix are replaced only with non-empty values, so a response that
                // lacks them keeps the ones from init or an earlier resend.
                if (!TextUtils.isEmpty(((LSCRMMemberResendVerificationCodeResponse) ((LSCRMResponse) result.data).data).verificationSession)) {
                    verificationSession = ((LSCRMMemberResendVerificationCodeResponse) ((LSCRMResponse) result.data).data).verificationSession;
                }
                if (!TextUtils.isEmpty(((LSCRMMemberResendVerificationCodeResponse) ((LSCRMResponse) result.data).data).verifyCodePrefix)) {
                    // A prefix such as AB is shown as "AB - " ahead of the digits.
                    verifyCodePrefix.setValue(String.format("%s - ",
                            ((LSCRMMemberResendVerificationCodeResponse) ((LSCRMResponse) result.data).data).verifyCodePrefix));
                }
            }
            startCountdown(true);
            loadExpirySeconds();
        } else { //failed
            resetDigits();
            // An error that carries a response body restarts the countdown and shows the server
            // message; any other failure, such as one with no body, unlocks resend immediately and
            // shows a connection message.
            if ((result.status == Resource2.Status.ERROR) && (result.data != null)) {
                startCountdown(true);
                Toast.makeText(MTRMobileApplication.getInstance().getApplicationContext(),
                        "Failed to send SMS: " + ((LSCRMResponse) result.data).displayMessage, Toast.LENGTH_SHORT).show();
            } else {
                startCountdown(false);
                Toast.makeText(MTRMobileApplication.getInstance().getApplicationContext(),
                        "Failed to send SMS: " + "Could not connect to service.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void onSubmitFinished(ErrorResource result) {
        // Only clears the in-flight flag, which re-enables submit through the validator; the
        // result itself is not inspected here.
        isVerifying.set(false);
    }

    private void loadExpirySeconds() {
        // Defaults to 600 seconds; a config value that is empty or not an integer keeps the
        // default, so "300" gives "300" and "5m" gives "600".
        int seconds = 10 * 60;
        try {
            String secondsStr = LSMobileConfigManager.getInstance().getMobileConfig(
                    LSMobileConfigManager.ConfigType.OTP_EXPIRY_SECOND);
            if (!TextUtils.isEmpty(secondsStr)) {
                seconds = Integer.parseInt(secondsStr);
            }
        } catch (NumberFormatException ignored) {}

        expirySeconds.setValue(String.valueOf(seconds));
    }

    private void resetDigits() {
        digit1.setValue("");
        digit2.setValue("");
        digit3.setValue("");
        digit4.setValue("");
    }

    private void startCountdown(boolean countdown) {
        // Any running timer is cancelled first, so two countdowns never post values at the same
        // time.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        if (countdown) {
            resendState.setValue(SmsState.SMS_COUNTDOWN_IN_PROGRESS);

            int seconds = 10 * 60;
            try {
                String historyStr = LSMobileConfigManager.getInstance().getMobileConfig(
                        LSMobileConfigManager.ConfigType.OTP_EXPIRY_SECOND);
                if (!TextUtils.isEmpty(historyStr)) {
                    seconds = Integer.parseInt(historyStr);
                }
            } catch (NumberFormatException ignored) {}

            // Ticks every 500 ms; seconds * 1000 is computed in int, so a config value above
            // 2147483 seconds overflows.
            countdownTimer = new CountDownTimer(seconds * 1000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounds to the nearest second: 4400 ms gives 4.9, which truncates to 4, while
                    // 4600 ms gives 5.1, which truncates to 5.
                    int num = (int) ((((double) millisUntilFinished) / 1000) + 0.5); // rounding
                    countdownSeconds.postValue(num);
                    AppLogger.logDebug("TIMER", num + "");
                }

                @Override
                public void onFinish() {
                    resendState.setValue(SmsState.SMS_CAN_RESEND);
                }
            }.start();
        } else {
            resendState.setValue(SmsState.SMS_CAN_RESEND);
        }
    }

    private void showResendError(String errMsg) {
        // The Resend button calls resendCode, which acts only because the caller unlocked resend
        // just before showing this dialog.
        AlertDialog.Builder resend = new AlertDialog.Builder(
                MTRMobileApplication.getInstance().getApplicationContext())
                .setMessage(errMsg)
                .setPositiveButton("Resend", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        resendCode();
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, id);
                    }
                });
        resend.show();
    }


    //Public Function
    public String getCode() {
        // Returns the four digits joined, so "1", "2", "3", "4" gives "1234"; if any digit is
        // missing it returns an empty string.
        if (isFilled()) {
            return digit1.getValue() + digit2.getValue() + digit3.getValue() + digit4.getValue();
        } else {
            return "";
        }
    }

    public void init(Bundle args) {
        // A null bundle fails fast instead of leaving the session and contact fields unset.
        if (args == null) {
            throw new IllegalStateException("bundle cannot be null");
        }

        // read arguments
        userFlow = args.getString("USER_FLOW");

        String vPrefix = args.getString("VERIFY_CODE_PREFIX");
        if (vPrefix != null) {
            verifyCodePrefix.setValue(String.format("%s - ", vPrefix));
        }

        verificationSession = args.getString("VERIFICATION_SESSION");
        // Built as "+", the area code, a space, then the number; a missing key is formatted as the
        // text null.
        phoneNumber = String.format("+%s %s", args.getString("AREA_CODE"),
                args.getString("TELEPHONE_NUMBER"));
        email = args.getString("EMAIL_ADDRESS");
        // Only sets the displayed expiry; the countdown already running from the constructor is
        // not restarted.
        loadExpirySeconds();
    }

    public boolean isFilled() {
        return Boolean.TRUE.equals(digitsFilled.getValue());
    }

    public void resendCode() {
        // Ignored unless resend is unlocked. Switching to SMS_RESENDING first makes repeat taps do
        // nothing until the response arrives. getValue is non-null here because the constructor
        // sets a state.
        if ((resendState.getValue().equals(SmsState.SMS_CAN_RESEND))) {
            resendState.setValue(SmsState.SMS_RESENDING);
            DataResultLiveData result =
                    CrmApi.getInstance().resendVerificationCode(verificationSession);
            resendCall.observe(result, r -> handleResendResponse((ErrorResource) r));
        }
    }

    public void submitCode() {
        // Sent with the current code, which is empty if a digit is missing; isVerifying is set
        // right after, which blocks further submits through the validator.
        DataResultLiveData result =
                memberApi.verifyMobile(verificationSession, getCode());

        isVerifying.set(true);

        submitCall.observe(result, r -> onSubmitFinished((ErrorResource) r));
    }


    //System Function
    @Override
    protected void onCleared() {
        // Destroying both call holders and cancelling the timer stops callbacks and ticks from
        // reaching this ViewModel after it is cleared.
        super.onCleared();
        resendCall.destroy();
        submitCall.destroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }


    //nested enum class
    public enum SmsState {
        SMS_COUNTDOWN_IN_PROGRESS,
        SMS_CAN_RESEND,
        SMS_RESENDING,
        SMS_REACHED_MAX_RETRY
    }
}
