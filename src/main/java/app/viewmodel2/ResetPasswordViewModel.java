/*
 * Backs the reset-password step that follows verification. init() copies the verification session,
 * code and email address from the arguments. The password and confirmation fields drive length,
 * strength and match checks, and submit() sends the session, code and new password to the
 * repository, with the result setting the observable success flag. init() must run before
 * submit(), or the session and code sent are null.
 */
package app.viewmodel2;

import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.events.LifestyleRequestBeta;
import app.form.validation.MultiCheckLiveData;
import app.form.validation.TransformedTextLiveData;
import app.form.validation.TwoFieldMatchValidator;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.common.formvalidation.MappedValidator;
import com.fenbetec.mtrmobile.common.network.resource.ErrorResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.DataResultLiveData;

/**
 * {@link ViewModel} to handle Forget Password/ Reset password flow
 */
public class ResetPasswordViewModel extends ViewModel {

    private String verifyCodePrefix;
    private String verificationCode;
    private String verificationSession;

    private String emailAddress;

    public String getEmailAddress() {
        return emailAddress;
    }

    public final MutableLiveData password = new MutableLiveData(); // password
    public final MutableLiveData confirmPassword = new MutableLiveData(); // Confirmed password

    public final LiveData passwordLengthValid = new MappedValidator<>(password, ResetPasswordViewModel::hasMinimumLength);
    public LiveData passwordStrengthValid = new MappedValidator<>(password, ResetPasswordViewModel::hasStrongPassword);
    public final MultiCheckLiveData passwordValidity = new MultiCheckLiveData() {
        @Override
        protected void init() {
            checkValid("pwLengthOK", passwordLengthValid);
            checkValid("pwStrength", passwordStrengthValid);
        }
    };

    public final LiveData confirmPasswordValid = new TwoFieldMatchValidator(password, confirmPassword);

    /**
     * Pairs the result of confirmMatches with the localized mismatch message.
     */
    public LiveData confirmPasswordMatch = TransformedTextLiveData.createMapped(confirmPassword, this::confirmMatches,
            MTRMobileApplication.getInstance().getLocalizedString(R.string.v3_pro_change_password_not_same));

    public final FormValidator formValidator = new FormValidator() {
        @Override
        protected void init() {
            checkValid("pwordOK", passwordValidity);
            checkValid("cpwordValid", confirmPasswordValid);
        }
    };

    public final LifestyleRequestBeta submitter = new LifestyleRequestBeta();

    public final ObservableBoolean success = new ObservableBoolean(false);

    private static Boolean hasMinimumLength(String val) {
        return val.length() >= 8;
    }

    /**
     * Gives a point each for a lowercase letter, an uppercase letter and a digit, and needs at
     * least two; for example, "ABCDEFG1" scores 2 and passes.
     */
    private static Boolean hasStrongPassword(String val) {
        int strengthPoints = 0;

        if (val.length() > 0) {
            if (!val.equals(val.toUpperCase())) {
                strengthPoints++;
            }
            if (!val.equals(val.toLowerCase())) {
                strengthPoints++;
            }
            for (char c : val.toCharArray()) {
                if (Character.isDigit(c)) {
                    strengthPoints++;
                    break;
                }
            }
        }
        return strengthPoints >= 2;
    }

    /**
     * True only for a non-empty confirmation equal to the current password. If no password has
     * been entered yet, equality against null gives false.
     */
    private Boolean confirmMatches(String confirmedPassword) {
        return confirmedPassword.length() > 0 && !confirmedPassword.isEmpty() && confirmedPassword.equals(password.getValue());
    }

    /**
     * Relies on init() having stored the session and code, and takes the password as currently
     * held without rechecking formValidator.
     */
    public void submit() {
        String newPassword = (String) this.password.getValue();
        DataResultLiveData liveData = CrmApi.getInstance().resetPassword(verificationSession, verificationCode, newPassword);

        submitter.observe(liveData, result -> updateSuccess((ErrorResource) result));
    }

    private void updateSuccess(ErrorResource resource) {
        success.set(Resource2.Status.SUCCESS.equals(resource.status));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        submitter.destroy();
    }

    /**
     * Reads the verification values under fixed keys. A missing key leaves its field null, and a
     * null bundle throws.
     */
    public void init(Bundle args) {
        this.verifyCodePrefix = args.getString("VERIFY_CODE_PREFIX");
        this.verificationSession = args.getString("VERIFICATION_SESSION");
        this.verificationCode = args.getString("VERIFICATION_CODE");
        this.emailAddress = args.getString("EMAIL_ADDRESS");
    }

}
