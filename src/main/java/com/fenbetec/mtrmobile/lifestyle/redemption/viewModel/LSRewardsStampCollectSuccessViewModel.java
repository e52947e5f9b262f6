/*
 * Holds the display values for a stamp-collection success screen and fetches the member's wallet
 * detail. The setters push name, tip, redeem date and show type into LiveData. getDate and
 * getRedeemDate format dates with the shared slash date-minute format. getWalletDetial hands a new
 * CRM request to walletResultObservable, and walletDetail maps its result to the inner wallet
 * response.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.binding.checkbox.DateFormatUtils;

import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletDetailResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.TokenResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;

import app.events.LifestyleRequestAlpha;

import java.util.Date;

public class LSRewardsStampCollectSuccessViewModel extends ViewModel {

    public MutableLiveData<String> name = new MutableLiveData<>();
    public MutableLiveData<String> tip = new MutableLiveData<>();
    public MutableLiveData<String> redeemDate = new MutableLiveData<>();
    public MutableLiveData<Integer> showType = new MutableLiveData<>();

    public final LifestyleRequestAlpha walletResultObservable =
            new LifestyleRequestAlpha();
    public LiveData<LSCRMGetWalletDetailResponse> walletDetail;

    public LSRewardsStampCollectSuccessViewModel(){
        // Yields null when the result is missing, not successful, or carries no data; otherwise it
        // yields the payload nested inside the CRM response.
        walletDetail = Transformations.map(walletResultObservable, observe -> {
            Resource<LSCRMResponse<LSCRMGetWalletDetailResponse>> response = (Resource<LSCRMResponse<LSCRMGetWalletDetailResponse>>) observe;
            if (response == null || response.status != Resource.Status.SUCCESS) return null;
            if(response.data!=null){
                return response.data.data;
            } else
                return null;
        });
        init();
    }
    private void init(){
        // Name starts as an empty string rather than null.
        name.setValue("");
    }

    public void setName(String n){
        name.setValue(n);
    }
    /**
     * Formats the current time on each call; nothing is stored.
     */
    public String getDate(){
        String dateStr = DateFormatUtils.slashDateMinuteFormat.format(new Date());
        return dateStr;
    }
    /**
     * Returns " - " when redeemDate is unset or cannot be parsed, because any exception from
     * parsing or formatting is swallowed.
     */
    public String getRedeemDate(){
        String date = " - ";
        try{
            Date d = DateFormatUtils.parseDate(redeemDate.getValue());
            date = DateFormatUtils.slashDateMinuteFormat.format(d);
        }catch (Exception e){

        }
        return date;
    }
    public void setTip(String n){
        tip.setValue(n);
    }
    public void setRedeemDate(String n){
        redeemDate.setValue(n);
    }
    public void setShowType(Integer n){
        showType.setValue(n);
    }

    public void getWalletDetial(String memberId) {
        TokenResultLiveData<LSCRMResponse<LSCRMGetWalletDetailResponse>> observeObj = CrmApi.getInstance().getWalletDetail(memberId);
        // Each call switches the observable to the new request rather than attaching a callback.
        walletResultObservable.switchSource(observeObj);
    }
}
