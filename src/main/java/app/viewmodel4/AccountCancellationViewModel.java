/*
 * Exposes the first account-cancellation entry fetched through CmsApi as the LiveData `entry`. The
 * constructor subscribes to that source once with a forever observer, and onResourceChanged turns
 * each emission into an entry value. onCleared detaches the observer again.
 * buildCancellationRequest is separate: it asks CrmApi for a session using the current access
 * token.
 */
package app.viewmodel4;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSAccountCancellation;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSAccountCancellationResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.TokenResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;

public class AccountCancellationViewModel extends ViewModel {
    public MutableLiveData<LSAccountCancellation> entry = new MutableLiveData<>();
    public boolean pending;
    private LiveData cancellationSource;
    private Observer cancellationObserver;

    public AccountCancellationViewModel() {
        observeCancellation();
    }

    /**
     * LOADING emissions are skipped, so `entry` keeps its previous value while a fetch is in
     * flight. A success with at least one entry publishes entries[0]. Errors, null data or an
     * empty list publish null, which observers must handle as "no entry".
     */
    private void onResourceChanged(Resource2<LSAccountCancellationResponse> resource) {
        if (resource.status == Resource2.Status.LOADING) {
            return;

        }else if (resource.status == Resource2.Status.SUCCESS && resource.data != null && resource.data.entries.size() > 0) {
            entry.setValue(resource.data.getEntry(0));
        }else {
            entry.setValue(null);
        }
    }

    /**
     * observeForever takes no lifecycle owner, so every emission from construction until the
     * view model is cleared reaches onResourceChanged.
     */
    private void observeCancellation() {
        cancellationSource = CmsApi.getInstance().getAccountCancellation();
        cancellationObserver = resource ->
                onResourceChanged((Resource2<LSAccountCancellationResponse>) resource);
        cancellationSource.observeForever(cancellationObserver);
    }

    @Override
    protected void onCleared() {
        // This pairs with observeForever in observeCancellation; without it the CmsApi source
        // would keep holding this observer, and through it this view model, after clearing.
        cancellationSource.removeObserver(cancellationObserver);
        super.onCleared();
    }

    /**
     * The access token is read at call time, so each call uses whatever AuthSession holds at that
     * moment.
     */
    public TokenResultLiveData buildCancellationRequest() {
        return CrmApi.getInstance().getSessionWithDevice(AuthSession.getInstance().getAccessToken(), false);
    }
}
