/*
 * Runs the password reset that follows verification. init copies the session, code, prefix and
 * email from a Bundle, and the two password fields drive length, strength and match validators.
 * submit sends the session, code and new password through CrmApi and loads the response into
 * resetResult, whose callback sets isSuccess only on SUCCESS. init must run before submit, or the
 * session and code sent are null.
 */
package password;

import android.os.Bundle;
import android.util.Pair;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.common.formvalidation.ValidityLiveData;
import com.fenbetec.mtrmobile.common.network.resource.FlaggedResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResetPasswordResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.DataResultLiveData;

import app.events.LifestyleRequestAlpha;
import app.torbevia.MatchingTextLiveData;
import app.torbevia.ValidatedLiveData;
import app.torbevia.ValidationGroupLiveData;

public class ResetPasswordViewModel extends ViewModel {
    private String verifyCodePrefix;
    private String verificationSession;
    private String verificationCode;
    private String emailAddress;

    /**
     * Passes at eight characters or more; the text must not be null.
     */
    private static Boolean hasMinLength(String newPassword) {
        return newPassword.length() >= 8;
    }

    public final MutableLiveData<String> newPassword = new MutableLiveData<>();
    public final MutableLiveData<String> confirmPassword = new MutableLiveData<>();

    public final LiveData<Boolean> isLengthValid = new ValidityLiveData(newPassword, ResetPasswordViewModel::hasMinLength);

    /**
     * Scores a lowercase letter, an uppercase letter and a digit once each, and needs two. For
     * example, "Password" scores 2 (upper, lower) and passes, while "12345678" scores 1 (digit
     * only) and fails.
     */
    private static Boolean isStrongPassword(String pword) {
        int typesNum = 0;
        if (pword.length() > 0) {
            if (!pword.equals(pword.toUpperCase())) typesNum++; // has lower case
            if (!pword.equals(pword.toLowerCase())) typesNum++; // has upper case
            for (char c : pword.toCharArray()) {
                if (Character.isDigit(c)) {
                    typesNum++;
                    break;
                }
            }
        } else {
            // Empty text scores zero and always fails.
            typesNum = 0;
        }
        return typesNum >= 2;
    }

    public LiveData<Boolean> isStrengthValid = new ValidityLiveData(newPassword, ResetPasswordViewModel::isStrongPassword);

    /**
     * Groups the length and strength checks under the keys pwLengthOK and pwStrength.
     */
    public final ValidationGroupLiveData passwordRules = new ValidationGroupLiveData() {
        @Override
        protected void init() {
            checkValid("pwLengthOK", isLengthValid);
            checkValid("pwStrength", isStrengthValid);
        }
    };

    /**
     * This is the match result that confirmRules checks, under cpwordValid.
     */
    public final LiveData<Pair<Boolean, String>> confirmResult = new MatchingTextLiveData(newPassword, confirmPassword);

    /**
     * Passes only for non-empty confirm text equal to newPassword's current value. The message is
     * read from a string resource when the ViewModel is built.
     */
    public LiveData<Pair<Boolean, String>> confirmMatch = ValidatedLiveData.withValidator(
            confirmPassword,
            value -> value.length() > 0 && !value.isEmpty() && value.equals(newPassword.getValue()),
            MTRMobileApplication.getInstance().getString(R.string.v3_pro_change_password_not_same)
    );
    public final FormValidator confirmRules = new FormValidator() {
        @Override
        protected void init() {
            checkValid("pwordOK", passwordRules);
            checkValid("cpwordValid", confirmResult);
        }
    };

    public final LifestyleRequestAlpha resetResult = new LifestyleRequestAlpha();
    public final ObservableBoolean isSuccess = new ObservableBoolean(false);

    public void submit() {
        String eventNewPW = this.newPassword.getValue();
        // Uses the session and code captured by init; verifyCodePrefix is not sent.
        DataResultLiveData batches = CrmApi.getInstance().resetPassword(verificationSession, verificationCode, eventNewPW);
        resetResult.load(batches, this::onResetResult);
    }

    /**
     * Keys absent from the bundle leave the matching field null, since Bundle.getString returns
     * null for them; a null bundle throws.
     */
    public void init(Bundle bundle) {
        verifyCodePrefix = bundle.getString("VERIFY_CODE_PREFIX");
        verificationSession = bundle.getString("VERIFICATION_SESSION");
        verificationCode = bundle.getString("VERIFICATION_CODE");
        emailAddress = bundle.getString("EMAIL_ADDRESS");
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        resetResult.destroy();
    }

    private void onResetResult(FlaggedResource<LSCRMResetPasswordResponse> result) {
        // Any status other than SUCCESS leaves isSuccess false.
        isSuccess.set(Resource2.Status.SUCCESS.equals(result.status));
    }

    /**
     * Null until init has run.
     */
    public String getEmailAddress() { return this.emailAddress; }
}
