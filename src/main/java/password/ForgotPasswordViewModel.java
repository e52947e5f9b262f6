/*
 * Validates an email address and submits it in a forgot-password request. The email field feeds
 * emailValid, which emailRules wraps for the form. submit passes the current text to
 * ForgetPasswordApi and loads the result into submitResult, whose callback sets isSuccess from
 * whether the status is SUCCESS. onCleared destroys submitResult.
 */
package password;

import android.util.Pair;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.common.network.resource.FlaggedResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMForgetPasswordResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.DataResultLiveData;

import app.events.LifestyleRequestAlpha;
import app.torbevia.ValidatedLiveData;
import passwordapi.ForgetPasswordApi;

public class ForgotPasswordViewModel extends ViewModel {
    private final ForgetPasswordApi forgetPasswordApi = new ForgetPasswordApi();

    public final MutableLiveData<String> email = new MutableLiveData<>();

    /**
     * Needs a local part of allowed symbols, an @, and dot-separated labels that each start and
     * end with a letter or digit. For example, "a@b" passes, while "a@-b.com" fails on its leading
     * hyphen. The text must not be null.
     */
    private static Boolean isValidEmail(String email) {
        return email.length() > 0 &&
                email.matches("[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,253}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,253}[a-zA-Z0-9])?)*");
    }

    /**
     * The error message is a fixed English string, not a string resource.
     */
    public final LiveData<Pair<Boolean, String>> emailValid = ValidatedLiveData.withValidator(email, ForgotPasswordViewModel::isValidEmail, "Please fill in valid email");

    public final FormValidator emailRules = new FormValidator() {
        @Override
        protected void init() {
            checkValid("email", emailValid);
        }
    };

    public final LifestyleRequestAlpha submitResult = new LifestyleRequestAlpha();
    public final ObservableBoolean isSuccess = new ObservableBoolean(false);

    public void submit() {
        // Sends the email as it stands when submit is called.
        String email = this.email.getValue();
        DataResultLiveData batches = forgetPasswordApi.forgetPassword(email);
        submitResult.load(batches, this::onSubmitResult);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        submitResult.destroy();
    }

    private void onSubmitResult(FlaggedResource<LSCRMForgetPasswordResponse> result) {
        isSuccess.set(Resource2.Status.SUCCESS.equals(result.status));
    }
}
