/*
 * Holds the state of a ticket detail screen as LiveData. setUp publishes a fetched ticket together
 * with the ticketing content cached by HRMobileTicketingManager. callObmeRoAPI separately loads a
 * route between two line IDs through Repository. The fields start empty, so observers see no value
 * until setUp succeeds.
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

    public MutableLiveData<LSLRTicketGetTicketByIDResponse> ticketDetail;
    public MutableLiveData<HRMobileTicketingContent> lrContentResponse;
    public MutableLiveData<Boolean> needShowRoute;
    public ObmeRo obmeRo;

    public LSLRTicketInfoViewModel() {

        ticketDetail = new MutableLiveData<>();
        lrContentResponse = new MutableLiveData<>();
        needShowRoute = new MutableLiveData<>();

    }

    /**
     * Replaces any route held earlier in obmeRo and starts its load with load(true); the caller
     * gets the same object that is stored.
     */
    public ObmeRo callObmeRoAPI(String origLineID, String destLineID) {
        this.obmeRo = Repository.getObmeRo(origLineID, destLineID);
        this.obmeRo.load(true);

        return this.obmeRo;
    }

    /**
     * Returns false on a null ticket and leaves both LiveData values unchanged. Otherwise it sets
     * the ticket, then copies the manager's current hrContentResponse, which may itself be null.
     * It uses setValue, so it must run on the main thread.
     */
    public boolean setUp(LSLRTicketGetTicketByIDResponse ticketDetail) {

        if (ticketDetail == null) {
            return false;
        }

        this.ticketDetail.setValue(ticketDetail);

        HRMobileTicketingManager hrMobileTicketingManager = HRMobileTicketingManager.getManager();
        this.lrContentResponse.setValue(hrMobileTicketingManager.hrContentResponse);

        return true;
    }

}
