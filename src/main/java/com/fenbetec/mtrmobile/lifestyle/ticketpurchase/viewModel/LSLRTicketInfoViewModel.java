/*
 * Holds the ticket and content for a light-rail ticket info screen and loads a route between two
 * stops on request. setUp publishes the ticket together with the ticketing manager's current
 * content, and callObmeRoAPI replaces obmeRo each time it is called.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.repository.ObmeRo;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.HRMobileTicketingManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingContent;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ticketing.response.LSLRTicketGetTicketByIDResponse;

public class LSLRTicketInfoViewModel extends ViewModel {
    public MutableLiveData<LSLRTicketGetTicketByIDResponse> ticketDetail = new MutableLiveData<>();
    public MutableLiveData<HRMobileTicketingContent> lrContentResponse = new MutableLiveData<>();
    public MutableLiveData<Boolean> needShowRoute = new MutableLiveData<>();

    public ObmeRo obmeRo;

    /**
     * Replaces obmeRo with the route for this pair and starts loading it. Callers observe the
     * returned object.
     */
    public ObmeRo callObmeRoAPI(String fromID, String toID) {
        obmeRo = Repository.getObmeRo(fromID, toID);
        obmeRo.load(true);
        return obmeRo;
    }

    public boolean setUp(LSLRTicketGetTicketByIDResponse ticket) {
        if (null == ticket)
            return false;

        ticketDetail.setValue(ticket);
        // Reads the manager's content once at setUp; a later change in the manager does not reach
        // this LiveData.
        lrContentResponse.setValue(HRMobileTicketingManager.getManager().hrContentResponse);
        return true;
    }

}
