/*
 * Turns an email string into a registration email status on the owning RegisterViewModel. Each
 * call checks the input locally first. An empty value gives NO_EMAIL, and a value that
 * emailValidation does not currently mark valid gives INVALID_EMAIL. Only a valid value starts a
 * server check, whose result stream is attached as a source of emailCheckState. handleEmailResult
 * then maps each emitted result to a status and keeps emailAvailable in step with it.
 */
package app.exitinfo.viewmodel;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMCheckEmailResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.TokenResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;

class EmailChecker implements Observer {
    final RegisterViewModel viewModel;
    /**
     * The server result currently attached to emailCheckState, kept so the next call can detach
     * it.
     */
    private LiveData emailCheckSource;

    EmailChecker(RegisterViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Object input) {
        checkEmail((String)input);
    }

    public void checkEmail(String email) {
        // Detaching the previous request first stops a late reply for an older address from
        // overwriting the status of the current one.
        if (emailCheckSource != null) {
            viewModel.emailCheckState.removeSource(emailCheckSource);
        }
        if (TextUtils.isEmpty(email)) {
            viewModel.emailCheckState.setValue(RegisterViewModel.EmailStatus.NO_EMAIL);
        } else if (viewModel.emailValidation.getValue() != null && ((Pair) viewModel.emailValidation.getValue()).first.equals(true)) {
            TokenResultLiveData result = CrmApi.getInstance().checkEmail(email);
            emailCheckSource = result;
            viewModel.emailCheckState.addSource(result, data -> EmailChecker.this.handleEmailResult((Resource2) data));
        } else {
            viewModel.emailCheckState.setValue(RegisterViewModel.EmailStatus.INVALID_EMAIL);
        }
    }

    private void handleEmailResult(Resource2 result) {
        if (result.status.equals(Resource2.Status.LOADING)) {
            viewModel.emailCheckState.setValue(RegisterViewModel.EmailStatus.CHECKING);
            return;
        }
        if (result.data == null) {
            viewModel.emailAvailable = false;
            viewModel.emailCheckState.setValue(RegisterViewModel.EmailStatus.EMAIL_COULD_NOT_BE_CHECKED);
        } else if (((LSCRMResponse) result.data).returnCode.equals("409")) {
            viewModel.emailAvailable = false;
            viewModel.emailCheckState.setValue(RegisterViewModel.EmailStatus.EMAIL_DUPLICATE);
        } else if (((LSCRMResponse) result.data).returnCode.equals("0")) {
            if (((LSCRMCheckEmailResponse) ((LSCRMResponse) result.data).data).isAvailable) {
                viewModel.emailAvailable = true;
                viewModel.emailCheckState.setValue(RegisterViewModel.EmailStatus.EMAIL_NO_DUPLICATE);
            } else {
                viewModel.emailAvailable = false;
                viewModel.emailCheckState.setValue(RegisterViewModel.EmailStatus.EMAIL_DUPLICATE);
            }
        } else {
            viewModel.emailAvailable = false;
            viewModel.emailCheckState.setValue(RegisterViewModel.EmailStatus.EMAIL_COULD_NOT_BE_CHECKED);
        }
    }
}
