/*
 * Backs a change-password form: the new password and its confirmation are live fields, validators
 * derive from them, and the form validator combines the password checks with the match check.
 * submit() sends the current password through the repository, and the reply sets the observable
 * success flag that the view can watch. The request helper is destroyed when the view model is
 * cleared.
 */
package app.viewmodel2;

import android.util.Pair;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.events.LifestyleRequestBeta;
import app.form.validation.MultiCheckLiveData;
import app.form.validation.TransformedTextLiveData;
import app.form.validation.TwoFieldMatchValidator;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.common.formvalidation.MappedValidator;
import com.fenbetec.mtrmobile.common.network.resource.ErrorResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.DataResultLiveData;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;

/**
 * {@link ViewModel} to handle Change Password flow
 */
public class ChangePasswordViewModel extends ViewModel {
    private final CrmApi repository = CrmApi.getInstance();

    public final MutableLiveData password = new MutableLiveData(); // password
    public final MutableLiveData confirmPassword = new MutableLiveData(); // Confirmed password

    /**
     * The length rule is inclusive: eight characters pass and seven fail.
     */
    public final LiveData passwordLengthValid = new MappedValidator<>(password, ChangePasswordViewModel::hasMinimumLength);
    public LiveData passwordStrengthValid = new MappedValidator<>(password, ChangePasswordViewModel::hasStrongPassword);
    /**
     * Combines the length and strength checks, each registered under its own key.
     */
    public final MultiCheckLiveData passwordValidity = new MultiCheckLiveData() {
        @Override
        protected void init() {
            checkValid("pwLengthOK", passwordLengthValid);
            checkValid("pwStrength", passwordStrengthValid);
        }
    };

    public final LiveData confirmPasswordValid = new TwoFieldMatchValidator(password, confirmPassword);

    /**
     * Pairs an emptiness check with the localized empty-password message.
     */
    public LiveData passwordNotEmpty = TransformedTextLiveData.createMapped(password, ChangePasswordViewModel::isNotEmpty,
            MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "v3_pro_change_password_empty"));
    public LiveData confirmPasswordMatch = new TransformedTextLiveData(confirmPassword, input ->
            buildConfirmResult((String) input));

    public final FormValidator formValidator = new FormValidator() {
        @Override
        protected void init() {
            checkValid("pwordOK", passwordValidity);
            checkValid("cpwordValid", confirmPasswordValid);
        }
    };

    public final LifestyleRequestBeta submitter = new LifestyleRequestBeta();

    public final ObservableBoolean success = new ObservableBoolean(false); // for change passworsd success

    private static Boolean hasMinimumLength(String val) {
        return val.length() >= 8;
    }

    /**
     * Scores one point for a lowercase letter (the text changes when uppercased), one for an
     * uppercase letter, and one for any digit, stopping at the first digit found; two points are
     * needed. For example, "abcdefg1" scores 2 and passes, while "abcdefgh" scores 1 and fails.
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

    private static Boolean isNotEmpty(String s) {
        return !s.isEmpty();
    }

    /**
     * Returns a pair of validity and message. An empty confirmation or an empty password gives
     * false with the empty-field message; otherwise validity is plain equality with the password,
     * paired with the mismatch message. For example, password "Abc12345" and confirmation
     * "Abc1234" give false with the mismatch message.
     */
    private Pair buildConfirmResult(String currentPassword) {
        if (currentPassword.isEmpty() || (password.getValue() != null && ((String) password.getValue()).isEmpty()))
            return new Pair(false, MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "v3_pro_change_password_empty"));
        else {
            return new Pair(currentPassword.equals(password.getValue()), MtrUtils.getStringByName(MTRMobileApplication.getInstance(), "v3_pro_change_password_not_same"));
        }
    }

    /**
     * Sends whatever password is currently held without rechecking formValidator; the reply is
     * routed through submitter to updateSuccess.
     */
    public void submit() {
        String newPassword = (String) this.password.getValue();
        DataResultLiveData liveData = repository.updatePassword(newPassword);

        submitter.observe(liveData, result -> updateSuccess((ErrorResource) result));
    }

    /**
     * Only a SUCCESS status sets the flag true; any other status sets it false.
     */
    private void updateSuccess(ErrorResource resource) {
        success.set(Resource2.Status.SUCCESS.equals(resource.status));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        submitter.destroy();
    }
}
