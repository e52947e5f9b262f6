/*
 * Backs a reservation success screen. init reads the campaign reward, keyed by its class's simple
 * name, and memRewardID, then publishes the reward through campaignRewardObj for observers.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.binding.checkbox.DateFormatUtils;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;

import java.util.Date;

public class LSReserveSuccessViewModel extends ViewModel {
    public CampaignReward campaignReward;
    public MutableLiveData campaignRewardObj = new MutableLiveData();
    public String memRewardID;
    public MutableLiveData msg=new MutableLiveData();
    /**
     * Captured and formatted once, when the view model is constructed.
     */
    public String date= DateFormatUtils.slashDateMinuteFormat.format(new Date());

    public LSReserveSuccessViewModel() {

    }

    /**
     * Returns false, leaving campaignRewardObj unset, when the bundle, the reward or memRewardID
     * is missing.
     */
    public boolean init(Bundle bundle){
        if(bundle == null)
            return false;

        campaignReward =  bundle.getParcelable(CampaignReward.class.getSimpleName());
        memRewardID = bundle.getString("memRewardID");
        if(campaignReward == null || memRewardID == null)
            return false;

        campaignRewardObj.setValue(campaignReward);

        return true;
    }
}
