/*
 * Supplies ticketing content to screens, using the copy already held by the ticketing manager or
 * else requesting it from the content service. It also carries the enabled and processing flags
 * and the saved payment lists as LiveData. When content must be fetched, an observer registered
 * with observeForever takes the first entry of a successful response, publishes it to
 * ticketContent and calls onTicketContentSet, then unregisters itself. onCleared removes the
 * observer if it is still registered.
 */
package app.ticketpurchase;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.HRMobileTicketingManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingContent;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSLRMobileTicketingContentResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;

import app.zalvelor.model.SavedPayment;
import app.zalvelor.model.SavedTokenPayment;

import java.util.ArrayList;

import utilV2.LogUtil2;

public class TicketingContentViewModel extends ViewModel {

    private LifestyleCmsService repository;

    public MutableLiveData<HRMobileTicketingContent> ticketContent = new MutableLiveData<>();
    /**
     * Non-null only when the content had to be fetched; onCleared checks it before removing the
     * observer.
     */
    public CmsResult<LSCMSLRMobileTicketingContentResponse> contentResult;
    /**
     * Holds the manager's value from construction, possibly null; fetched content goes to
     * ticketContent and does not update this field.
     */
    public HRMobileTicketingContent content;
    /**
     * Kept so that onCleared can remove the same observer instance that setObserver registered.
     */
    private Observer<Resource2<LSCMSLRMobileTicketingContentResponse>> contentObserver;

    public MutableLiveData<Boolean> enabled = new MutableLiveData<>(true);
    public MutableLiveData<Boolean> processing;

    public MutableLiveData<ArrayList<SavedTokenPayment>> savedTokenPayments = new MutableLiveData<>();
    public MutableLiveData<ArrayList<SavedPayment>> savedPayments = new MutableLiveData<>();


    public TicketingContentViewModel() {
        repository = LifestyleCmsService.getInstance();

        processing = new MutableLiveData<>();
        // processing, savedTokenPayments and savedPayments use postValue, so observers first see
        // false and the empty lists after the main thread handles the posts.
        processing.postValue(false);

        savedTokenPayments.postValue(new ArrayList<>());
        savedPayments.postValue(new ArrayList<>());

        HRMobileTicketingContent contentResponse = HRMobileTicketingManager.getManager().hrContentResponse;
        content = contentResponse;

        // Fetches only when the manager has no content; otherwise ticketContent is set at once and
        // no observer is registered.
        if (contentResponse == null) {
            contentResult = repository.getTicketingContent();
            setObserver();
        }else{
            ticketContent.setValue(contentResponse);
        }



    }

    /**
     * Posts the list as given, null included; a null list is logged with a count of 0.
     */
    public void setSavedPayments(ArrayList<SavedPayment> savedPayments) {
        this.savedPayments.postValue(savedPayments);
        // payment details are not logged, only their count
        LogUtil2.logErrorMessage("SavePayment===", String.valueOf(savedPayments == null ? 0 : savedPayments.size()));
    }

    /**
     * Posts the list as given, null included; the log records only the size, 0 for null.
     */
    public void setSavedTokenPayments(ArrayList<SavedTokenPayment> savedTokenPayments) {
        this.savedTokenPayments.postValue(savedTokenPayments);
        // payment tokens are not logged, only their count
        LogUtil2.logErrorMessage("savedTokenPayment===", String.valueOf(savedTokenPayments == null ? 0 : savedTokenPayments.size()));
    }

    public void setEnabled(Boolean enabled){
        this.enabled.setValue(enabled);
    }

    /**
     * postValue lets background threads set the flag; the value reaches observers later on the
     * main thread.
     */
    public void setProcessing(Boolean processing){
        this.processing.postValue(processing);
    }

    /**
     * Runs right after ticketContent is set from a fetched response; it is empty here so
     * subclasses can react. It does not run when the content came from the manager.
     */
    protected void onTicketContentSet(final HRMobileTicketingContent content) {
    }

    /**
     * contentResult must already be set, since observeForever is called on it directly.
     */
    public void setObserver(){
        // observeForever has no lifecycle owner. The observer stays registered through ERROR and
        // LOADING and is removed on SUCCESS or when the view model is cleared.
        contentResult.observeForever(contentObserver = new Observer<Resource2<LSCMSLRMobileTicketingContentResponse>>() {
            @Override
            public void onChanged(Resource2<LSCMSLRMobileTicketingContentResponse> response) {
                // ERROR and LOADING return without removing the observer, so a later SUCCESS is
                // still handled.
                if (response.status == Resource2.Status.ERROR){
                    return;
                }
                if (response.status == Resource2.Status.LOADING){
                    return;
                }
                if (response.status == Resource2.Status.SUCCESS){
                    if (response.data != null) {
                        // entries must be non-null here; an empty list publishes nothing, yet the
                        // observer is still removed below.
                        if (response.data.entries.size() > 0) {
                            HRMobileTicketingContent content = response.data.getEntries().get(0);
                            ticketContent.setValue(content);
                            onTicketContentSet(content);
                        }
                    }
                    // Removes itself after the first SUCCESS, so later emissions of contentResult
                    // are ignored.
                    contentResult.removeObserver(this);

                }
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (contentResult != null && contentObserver != null) {
            contentResult.removeObserver(contentObserver);
        }
    }

}
