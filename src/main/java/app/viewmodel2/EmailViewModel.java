/*
 * Backs a forgotten-password form with a single email field. The field is checked against a
 * pattern, and the form validator depends only on that check. submit() asks the repository to
 * start a password reset for the entered address, and the outcome sets the observable success
 * flag.
 */
package app.viewmodel2;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.events.LifestyleRequestBeta;
import app.form.validation.TransformedTextLiveData;

import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.common.network.resource.ErrorResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.DataResultLiveData;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;

/**
 * {@link ViewModel} to handle Forget Password/ Reset password flow
 */
public class EmailViewModel extends ViewModel {
    private final CrmApi repository = CrmApi.getInstance();

    // form field(s)
    public final MutableLiveData email = new MutableLiveData();

    // live data
    public final LiveData emailValid = TransformedTextLiveData.createMapped(email, EmailViewModel::isValidEmail, "Please fill in valid email");

    public final FormValidator formValidator = new FormValidator() {
        @Override
        protected void init() {
            checkValid("email", emailValid);
        }
    };

    public final LifestyleRequestBeta submitter = new LifestyleRequestBeta();

    public final ObservableBoolean success = new ObservableBoolean(false);

    /**
     * Accepts a local part of letters, digits and common symbols, then an @, then one or more
     * domain labels separated by dots. Each label starts and ends with a letter or digit and may
     * contain hyphens inside. A dotless domain such as "a@b" passes, while "a@-b.com" fails.
     */
    private static Boolean isValidEmail(String val) {
        return val.length() > 0
                &&
                val.matches("[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,253}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,253}[a-zA-Z0-9])?)*")
                ;
    }

    public void submit() {
        String email = (String) this.email.getValue();
        DataResultLiveData liveData = repository.forgetPassword(email);

        submitter.observe(liveData, result -> updateSuccess((ErrorResource) result));
    }

    /**
     * Only a SUCCESS status sets the flag true.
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
