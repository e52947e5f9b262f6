/*
 * Drives a change-password form whose two text fields feed validators for length, character
 * variety and matching. Those validators are grouped into passwordRules, and passwordRules plus
 * the match result form confirmRules. submit sends the current newPassword through
 * UpdatePasswordApi and hands the returned LiveData to updateResult. The updateResult callback
 * sets isSuccess only when the status is SUCCESS, and onCleared destroys updateResult.
 */
package password;

import android.util.Pair;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.common.formvalidation.ValidityLiveData;
import com.fenbetec.mtrmobile.common.network.resource.FlaggedResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMUpdatePasswordResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.DataResultLiveData;
import com.fenbetec.mtrmobile.tools.AppUtils;

import app.events.LifestyleRequestAlpha;
import app.torbevia.MatchingTextLiveData;
import app.torbevia.ValidatedLiveData;
import app.torbevia.ValidationGroupLiveData;
import passwordapi.UpdatePasswordApi;

public class ChangePasswordViewModel extends ViewModel {
    /**
     * Passes at eight characters or more; the text must not be null.
     */
    private static Boolean hasMinLength(String newPassword) {
        return newPassword.length() >= 8;
    }

    private final UpdatePasswordApi updatePasswordApi = new UpdatePasswordApi();

    public final MutableLiveData<String> newPassword = new MutableLiveData<>();
    public final MutableLiveData<String> confirmPassword = new MutableLiveData<>();

    public final LiveData<Boolean> isLengthValid = new ValidityLiveData(newPassword, ChangePasswordViewModel::hasMinLength);

    /**
     * Counts up to three kinds: a lowercase letter, an uppercase letter and a digit, each counted
     * once, and two are needed. For example, "abc123" scores 2 (lowercase, digit) and passes,
     * while "abcdef" scores 1 and fails. Case is found by comparing with toUpperCase and
     * toLowerCase, so characters without case count toward neither.
     */
    private static Boolean isStrongPassword(String pword) {
        Integer typesNum = 0;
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

    public LiveData<Boolean> isStrengthValid = new ValidityLiveData(newPassword, ChangePasswordViewModel::isStrongPassword);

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
     * This pair, not confirmValid or confirmNotEmpty, is what confirmRules checks.
     */
    public final LiveData<Pair<Boolean, String>> passwordsMatch = new MatchingTextLiveData(newPassword, confirmPassword);

    /**
     * Watches newPassword and fails with the empty-password message when that text is empty.
     */
    public LiveData<Pair<Boolean, String>> confirmNotEmpty = ValidatedLiveData.withValidator(
            newPassword,
            x -> !x.isEmpty(),
            AppUtils.getResourceString(MTRMobileApplication.getInstance(), "v3_pro_change_password_empty"));

    /**
     * Empty confirm text, or a newPassword that is set but empty, gives false with the empty
     * message. Otherwise the result is whether the confirm text equals newPassword, paired with
     * the not-same message. For example, "Abc12345" against "Abc1234" gives (false, not-same).
     */
    private Pair<Boolean,String> checkConfirm(String value) {
        return (!value.isEmpty() && (newPassword.getValue() == null || !newPassword.getValue().isEmpty())) ?
                new Pair<>(value.equals(newPassword.getValue()), AppUtils.getResourceString(MTRMobileApplication.getInstance(), "v3_pro_change_password_not_same")):
                new Pair<>( false, AppUtils.getResourceString(MTRMobileApplication.getInstance(), "v3_pro_change_password_empty")
                );
    }
    public LiveData<Pair<Boolean, String>> confirmValid = new ValidatedLiveData(confirmPassword, this::checkConfirm);


    public final FormValidator confirmRules = new FormValidator() {
        @Override
        protected void init() {
            // The form is checked through the grouped rules plus the match result, under keys
            // pwordOK and cpwordValid.
            checkValid("pwordOK", passwordRules);
            checkValid("cpwordValid", passwordsMatch);
        }
    };

    public final LifestyleRequestAlpha updateResult = new LifestyleRequestAlpha();
    public final ObservableBoolean isSuccess = new ObservableBoolean(false);

    public void submit() {
        // Reads newPassword at call time; submit does not consult confirmRules itself.
        String eventNewPW = this.newPassword.getValue();
        DataResultLiveData batches = updatePasswordApi.updatePassword(eventNewPW);
        updateResult.load(batches, this::onUpdateResult);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        updateResult.destroy();
    }

    private void onUpdateResult(FlaggedResource<LSCRMUpdatePasswordResponse> result) {
        // Any status other than SUCCESS leaves isSuccess false.
        isSuccess.set(Resource2.Status.SUCCESS.equals(result.status));
    }
}
