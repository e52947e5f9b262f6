/*
 * Loads the account-cancellation content from the CMS as soon as the view model is created. It
 * exposes the first entry, or null, through cancellation. A ViewModel has no lifecycle owner, so
 * the CMS result is watched with observeForever, and the same observer instance is removed in
 * onCleared. fetchMemberSession is separate: it starts a member session request with the stored
 * access token and hands the LiveData to the caller.
 */
package app.profile.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSAccountCancellation;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSAccountCancellationResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberSessionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.TokenResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;

public class AccountCancellationViewModel extends ViewModel {

    public boolean cancellationChecked;
    public MutableLiveData<LSAccountCancellation> cancellation = new MutableLiveData<>();
    private CmsResult<LSAccountCancellationResponse> cancellationResult;
    /**
     * Keeping a single observer instance in a field lets onCleared remove exactly the one that was
     * added.
     */
    private final Observer<Resource2<LSAccountCancellationResponse>> cancellationObserver = this::onCancellationResult;

    public AccountCancellationViewModel() {
        observeCancellation();
    }

    public TokenResultLiveData<LSCRMMemberSessionResponse> fetchMemberSession() {
        // Each call sends a new request and returns a new LiveData; nothing here observes it.
        TokenResultLiveData<LSCRMMemberSessionResponse> sessionResponse =
                CrmApi.getInstance().getSessionWithDevice(SessionManager.getInstance().getAccessToken(), false);
        return sessionResponse;
    }

    private void observeCancellation() {
        cancellationResult = LifestyleCmsService.getInstance().getAccountCancellation();
        // observeForever keeps delivering until removeObserver in onCleared.
        cancellationResult.observeForever(cancellationObserver);
    }

    private void onCancellationResult(Resource2<LSAccountCancellationResponse> result) {
        // LOADING is ignored, so cancellation keeps its previous value until a final status
        // arrives.
        if (result.status == Resource2.Status.LOADING) {
            return;
        }
        if (result.status == Resource2.Status.SUCCESS) {
            // Only a successful response with at least one entry publishes content. With three
            // entries, entry 0 is published.
            if (result.data != null && result.data.entries.size() > 0) {
                cancellation.setValue(result.data.getEntry(0));
                return;
            }
        }
        // Any other status, null data or an empty entry list publishes null, so observers can tell
        // that there is no content.
        cancellation.setValue(null);
    }

    @Override
    protected void onCleared() {
        // The null check covers the case where the constructor did not finish assigning the
        // result.
        if (cancellationResult != null) {
            cancellationResult.removeObserver(cancellationObserver);
        }
        super.onCleared();
    }

}
