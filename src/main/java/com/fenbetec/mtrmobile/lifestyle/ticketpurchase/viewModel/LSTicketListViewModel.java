/*
 * Gathers ticket list screen state as LiveData and combines five completion flags into two
 * readiness signals. finishLoadTicket becomes true only when the Alipay, AEL and location flags
 * are all true. finishLoadAllTicket also needs the HR tickets and ZalveLor flags. The constructor
 * wires these signals, seeds some defaults and starts two CMS requests whose results feed
 * ResourceMapper fields. forceFinishAllTicket sets every unfinished flag to true, which turns both
 * signals true. It acts only once until resetForceFinished is called.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.cms.mapper.ResourceMapper;

import barcode.LiveDataCombiner;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;

import java.util.ArrayList;
import java.util.List;

public class LSTicketListViewModel extends ViewModel {

    public MutableLiveData ticketName = new MutableLiveData();
    public MutableLiveData ticketDetail = new MutableLiveData();
    public MutableLiveData expandIndex = new MutableLiveData();
    public MutableLiveData alipayIndex = new MutableLiveData();
    public MutableLiveData firstAelTicketIndex = new MutableLiveData();
    public MutableLiveData isExpandAlipay = new MutableLiveData();

    public MutableLiveData isNearAir = new MutableLiveData();
    public MutableLiveData isNearMTR = new MutableLiveData();
    public MutableLiveData isNearZalveLor = new MutableLiveData();

    public MutableLiveData isNonLinkCase = new MutableLiveData();
    public MutableLiveData isOnlyAlipayCase = new MutableLiveData();

    public StationBaseInfo stationBaseInfo = Repository.getStationBaseInfo();

    public LiveData finishLoadTicket;
    public LiveData finishLoadAllTicket;
    public MutableLiveData finishGetLocation = new MutableLiveData();
    public MutableLiveData finishLoadAlipay = new MutableLiveData();
    public MutableLiveData finishLoadAEL = new MutableLiveData();
    public MutableLiveData finishLoadHRTickets = new MutableLiveData();
    public MutableLiveData sjqrPayload = new MutableLiveData();
    public MutableLiveData tpqrPayload = new MutableLiveData();

    public MutableLiveData finishLoadZalveLor = new MutableLiveData();
    public MutableLiveData netStatus = new MutableLiveData();

    /**
     * Guards forceFinishAllTicket so repeat calls do nothing until resetForceFinished clears it.
     */
    private boolean isForceFinished = false;
    /**
     * Only written and read through setAlipayDataLoaded and isAlipayDataLoaded; nothing else in
     * this class touches it.
     */
    private boolean isAlipayDataLoaded = false;


    public ResourceMapper copiesObservable = new ResourceMapper();

    public MutableLiveData payload = new MutableLiveData();
    public MutableLiveData payloadTpqr = new MutableLiveData();

    public ResourceMapper citySaveInfo = new ResourceMapper();

    public LSTicketListViewModel() {
        // Boolean.TRUE.equals treats null as false, so a flag that was never set, such as
        // finishLoadAlipay at start, keeps the result false.
        LiveData temp1 = LiveDataCombiner.combineTriple(finishLoadAlipay, finishLoadAEL, finishGetLocation, values -> {
            return Boolean.TRUE.equals(values.first) && Boolean.TRUE.equals(values.second) && Boolean.TRUE.equals(values.third);
        });
        finishLoadTicket = temp1;
        // Chaining on temp1 means all five flags must be true; for example, Alipay, AEL and
        // location true but ZalveLor still null gives false.
        finishLoadAllTicket = LiveDataCombiner.combineTriple(temp1, finishLoadHRTickets, finishLoadZalveLor, values -> {
            return Boolean.TRUE.equals(values.first) && Boolean.TRUE.equals(values.second) && Boolean.TRUE.equals(values.third);
        });
        isExpandAlipay.setValue(false);
        // finishGetLocation starts false while finishLoadAlipay and finishLoadAEL start null; the
        // combiners treat both states as not done.
        finishGetLocation.setValue(false);
        isOnlyAlipayCase.setValue(false);

        // Both requests start during construction, so each runs once per view model unless a
        // caller invokes the public callCitySaveInfo again; callCopiesApi is private.
        callCopiesApi();

        callCitySaveInfo();
    }

    private void callCopiesApi() {
        List<String> uids = new ArrayList<>();
        // The copies request asks for this single uid only.
        uids.add("ticket_purchase_welcome_description");
        ResultLiveData result = CmsApi.getInstance().getCopies(uids);
        copiesObservable.map(result);
    }

    public void callCitySaveInfo() {
        ResultLiveData result = CmsApi.getInstance().getZalveLorMaster();
        citySaveInfo.map(result);
    }

    public void forceFinishAllTicket() {
        if (isForceFinished) {
            return;
        } else {
            isForceFinished = true;
        }
        // The outer test skips all writes when all five flags are already true. Each inner test
        // then sets only the false or null flags, so flags already true emit no new value to
        // observers.
        if (!Boolean.TRUE.equals(finishLoadAlipay.getValue()) || !Boolean.TRUE.equals(finishLoadAEL.getValue()) || !Boolean.TRUE.equals(finishGetLocation.getValue()) || !Boolean.TRUE.equals(finishLoadHRTickets.getValue()) || !Boolean.TRUE.equals(finishLoadZalveLor.getValue())) {
            if (!Boolean.TRUE.equals(finishLoadAlipay.getValue())) {
                finishLoadAlipay.setValue(true);
            }
            if (!Boolean.TRUE.equals(finishLoadAEL.getValue())) {
                finishLoadAEL.setValue(true);
            }
            if (!Boolean.TRUE.equals(finishGetLocation.getValue())) {
                finishGetLocation.setValue(true);
            }
            if (!Boolean.TRUE.equals(finishLoadHRTickets.getValue())) {
                finishLoadHRTickets.setValue(true);
            }
            if (!Boolean.TRUE.equals(finishLoadZalveLor.getValue())) {
                finishLoadZalveLor.setValue(true);
            }

        }
    }

    public Boolean getNetStatus() {
        // The cast returns null when no status has been set yet, so callers see three states:
        // true, false or null.
        return (Boolean) netStatus.getValue();
    }

    public boolean isAlipayDataLoaded() {
        return isAlipayDataLoaded;
    }

    public boolean isForceFinished() {
        return isForceFinished;
    }

    public void setAlipayDataLoaded(boolean loadAlipayData) {
        isAlipayDataLoaded = loadAlipayData;
    }

    public void resetForceFinished() {
        isForceFinished = false;
    }

    public void setNetStatus(Boolean onNetChange) {
        netStatus.setValue(onNetChange);
    }
}
