/*
 * Holds the campaign chosen for the instant-win "more details" view in a LiveData, so observers
 * receive it once setICampaign is called.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.ICampaign;

public class LSInstantWinDetailMoreViewModel extends ViewModel {
    public MutableLiveData iCampaign = new MutableLiveData();

    public void setICampaign(ICampaign iCampaign) {
        this.iCampaign.setValue(iCampaign);
    }

}
