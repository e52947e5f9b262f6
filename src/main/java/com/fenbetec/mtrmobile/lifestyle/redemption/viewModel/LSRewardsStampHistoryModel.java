/*
 * Loads a customer's stamp transaction history from CrmApi and exposes it. getHistory starts the
 * request through historyListObservable, whose loading state is merged into state. On success it
 * publishes the transaction list to historyList and the whole response to historyListResponse.
 * historyList starts as an empty list, and hardCode replaces it with a fixed list.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.binding.checkbox.DateFormatUtils;

import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardHistory;
import com.fenbetec.mtrmobile.lifestyle.redemption.response.StampCardHistoryListResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.TokenResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.tools.AppUtils;

import app.events.LifestyleRequestAlpha;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class LSRewardsStampHistoryModel extends ViewModel {

    public MergedResourceLiveData state;
    public LifestyleRequestAlpha historyListObservable;
    public MutableLiveData<List<StampCardHistory>> historyList = new MutableLiveData<>();

    public MutableLiveData topDate = new MutableLiveData();

    public MutableLiveData<StampCardHistoryListResponse> historyListResponse = new MutableLiveData<>();

    private final ResourceLiveData historyData = new ResourceLiveData();

    public LSRewardsStampHistoryModel(){
        historyListObservable = new LifestyleRequestAlpha();
        state = MergedResourceLiveData.from(new LiveData[]{historyListObservable});
        init();
    }
    /**
     * Gives observers an empty list rather than null before any load.
     */
    public void init(){
        ArrayList<StampCardHistory> list = new ArrayList<>();
        historyList.setValue(list);
    }
    public void getHistory(String custId){
        TokenResultLiveData<LSCRMResponse<StampCardHistoryListResponse>> observable = CrmApi.getInstance().getStampHistoryList(custId);
        AppUtils.isEnglish();
        SimpleDateFormat smp = DateFormatUtils.slashDateFormat;
        historyListObservable.load(observable, response1 -> {
            Resource<LSCRMResponse<StampCardHistoryListResponse>> response = (Resource<LSCRMResponse<StampCardHistoryListResponse>>) response1;

            // A non-success result leaves both values unchanged and logs nothing.
            if (response.status == Resource.Status.SUCCESS ){
                // The list and the full response come from the same payload nested at data.data.
                historyList.setValue(response.data.data.getStampTrxHistory());
                historyListResponse.setValue(response.data.data);
            }

        });
    }

    /**
     * Publishes three entries that are all the same empty StampCardHistory instance, so a change
     * to one shows in all three. The local list shadows the field, hence this.historyList.
     */
    public void hardCode(){
        List<StampCardHistory> historyList = new ArrayList<>();
        StampCardHistory stampCardHistory = new StampCardHistory();
        historyList.add(stampCardHistory);
        historyList.add(stampCardHistory);
        historyList.add(stampCardHistory);
        this.historyList.setValue(historyList);
    }
}
