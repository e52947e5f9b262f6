/*
 * Provides HR mobile ticketing content for the purchase summary screen. If the shared manager
 * already holds content, it is published at once. Otherwise the master setting is fetched from the
 * CMS, and the first entry of a successful response is published and passed to onTicketContentSet.
 * The observer removes itself after the first successful response.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.HRMobileTicketingManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingContent;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSLRMobileTicketingContentResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;

public class LSTicketPurchaseSummaryViewModel extends ViewModel {

    public MutableLiveData ticketContent = new MutableLiveData();
    public HRMobileTicketingContent lrContentResponse;
    public ResultLiveData ticketResult;
    private CmsApi networkManager;

    public LSTicketPurchaseSummaryViewModel() {
        networkManager = CmsApi.getInstance();
        // lrContentResponse keeps the value read here; a later successful fetch updates
        // ticketContent but not this field.
        lrContentResponse = HRMobileTicketingManager.getManager().hrContentResponse;
        if(lrContentResponse == null) {
            ticketResult = networkManager.getHrmtsMasterSetting();
            setObserver();
        }  else {
            ticketContent.setValue(lrContentResponse);
        }
    }

    public void setObserver() {
        ticketResult.observeForever(new Observer<Resource2<LSCMSLRMobileTicketingContentResponse>>() {
            @Override
            public void onChanged(Resource2<LSCMSLRMobileTicketingContentResponse> resource2) {
                // Non-success results such as loading or error keep the observer attached, so a
                // later success on the same result can still fill ticketContent.
                if (resource2.status == Resource2.Status.SUCCESS) {
                    // A success with no entries still removes the observer, leaving ticketContent
                    // unset.
                    if(resource2.data != null && resource2.data.entries.size() > 0) {
                        HRMobileTicketingContent content = resource2.data.getEntries().get(0);
                        ticketContent.setValue(content);
                        onTicketContentSet(content);
                    }
                    // Passing this removes the anonymous observer itself, which is why an
                    // anonymous class is used rather than a lambda, whose this would refer to the
                    // view model.
                    ticketResult.removeObserver(this);
                }
            }
        });
    }

    /**
     * Empty hook that runs only after a fetched success, not when the content came from the
     * manager in the constructor.
     */
    protected void onTicketContentSet(HRMobileTicketingContent content) {

    }
}
