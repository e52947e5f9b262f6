/*
 * Holds the campaign for the instant-win detail screen in LiveData; setICampaign replaces it and
 * notifies observers.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.ICampaign;

public class LSInstantWinCampaignDetailViewModel extends ViewModel {
    public MutableLiveData<ICampaign> iCampaign = new MutableLiveData<>();
    public void setICampaign(ICampaign iCampaign) {
        this.iCampaign.setValue(iCampaign);
    }
}
