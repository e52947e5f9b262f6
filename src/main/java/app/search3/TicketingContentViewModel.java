/*
 * Supplies the mobile ticketing content to pages. It takes the content from
 * HRMobileTicketingManager when that is already loaded, and otherwise fetches the master setting
 * through CmsApi. Fetched content reaches ticketContentLiveData and onTicketContentSet through an
 * observer that detaches after the first success. The model also carries the saved payment lists
 * and the ready and enabled flags the pages share.
 */
package app.search3;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.HRMobileTicketingManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingContent;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSLRMobileTicketingContentResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;

import java.util.ArrayList;

import utilV2.AppLogger;

public class TicketingContentViewModel  extends ViewModel {
    public MutableLiveData ticketContentLiveData = new MutableLiveData();

    private CmsApi repository = CmsApi.getInstance();

    public HRMobileTicketingContent ticketContent;

    public ResultLiveData contentResult;

    public MutableLiveData enabled = new MutableLiveData(true);

    public MutableLiveData savedTokenPayments = new MutableLiveData();
    public MutableLiveData savePayments = new MutableLiveData();

    /**
     * Posts the list and logs its size, counting a null list as 0.
     */
    public void savePayment(ArrayList data) {
        savePayments.postValue(data);
        AppLogger.logErrorMessage("SavePayment===", String.valueOf(data == null ? 0 : data.size()));
    }

    public void saveTokenPayment(ArrayList data) {
        savedTokenPayments.postValue(data);
        AppLogger.logErrorMessage("savedTokenPayment===", String.valueOf(data == null ? 0 : data.size()));
    }

    public MutableLiveData ready = new MutableLiveData();

    /**
     * ready and the two payment lists are posted, so observers see them only after the main thread
     * runs. The content branch uses setValue and so expects construction on the main thread.
     */
    public TicketingContentViewModel() {
        ready.postValue(false);
        savedTokenPayments.postValue(new ArrayList<>());
        savePayments.postValue(new ArrayList<>());
        ticketContent = HRMobileTicketingManager.getManager().hrContentResponse;
        if (ticketContent == null) {
            contentResult =  repository.getHrmtsMasterSetting();
            setObserver();
        } else {
            ticketContentLiveData.setValue(ticketContent);
        }

    }

    /**
     * Empty hook that runs after fetched content is published, so a subclass can override it. It
     * is not called when the content came from the manager.
     */
    protected void onTicketContentSet(HRMobileTicketingContent ticketContent) {

    }

    public void setEnabled(Boolean enabled) {
        this.enabled.setValue(enabled);
    }

    /**
     * Uses postValue, unlike setEnabled, so it can be called from any thread.
     */
    public void setReady(Boolean ready) {
        this.ready.postValue(ready);
    }

    /**
     * Must run only after contentResult is set. Error and loading results keep the observer
     * attached. A success removes it whether or not any entry came back, and only the first entry
     * is used. Because it observes forever, it is not tied to any lifecycle.
     */
    public void setObserver() {
        contentResult.observeForever(new Observer<Resource2<LSCMSLRMobileTicketingContentResponse>>() {
            @Override
            public void onChanged(Resource2<LSCMSLRMobileTicketingContentResponse> stringResource) {
                if(stringResource.status == Resource2.Status.ERROR) {
                    return;
                } else if (stringResource.status == Resource2.Status.LOADING) {
                    return;
                } else if (stringResource.status == Resource2.Status.SUCCESS){
                    if (stringResource.data != null) {
                        if (stringResource.data.entries.size() > 0) {
                            HRMobileTicketingContent ticketContent = stringResource.data.getEntries().get(0); //Returned as array, only the first one is used
                            ticketContentLiveData.setValue(ticketContent);
                            onTicketContentSet(ticketContent);
                        }
                    }
                    contentResult.removeObserver(this);
                }

            }
        });
    }
}
