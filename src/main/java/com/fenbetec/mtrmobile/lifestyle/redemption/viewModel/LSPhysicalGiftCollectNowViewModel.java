/*
 * Prepares a physical gift for collection. init reads the CampaignReward from the bundle and
 * derives the QR payload, the redemption locations and the stock flag. reserve asks the CRM API to
 * reserve quota at a chosen location and exposes the result through reserveRewardObservable. The
 * Boolean helpers read campaignReward directly, so they need init to have returned true.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.DataResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;

import app.events.LifestyleRequestBeta;

import java.util.List;

public class LSPhysicalGiftCollectNowViewModel extends ViewModel {
    public String qrCode;
    public CampaignReward campaignReward;
    public List<RedemptionLocation> redemptionLocation;
    public boolean outOfStockVisibility;
    public boolean allow_reservation;
    public final LifestyleRequestBeta reserveRewardObservable = new LifestyleRequestBeta();

    public LSPhysicalGiftCollectNowViewModel() {
    }

    public Boolean allowReservation() {
        if(campaignReward.allow_reservation) {
            return true;
        } else {
            return false;
        }
    }

    public Boolean isLimitedStock() {
        if(campaignReward.limited_stock) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only for rewards that allow reservation and are not limited stock.
     */
    public Boolean canShowRewardDetail() {
        if(allowReservation() && !isLimitedStock()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false, leaving the fields unset, when the bundle or its reward is missing.
     */
    public boolean init(Bundle bundle){
        if (bundle == null){
            return false;
        }

        campaignReward = bundle.getParcelable(CampaignReward.class.getSimpleName());
        if (campaignReward == null){
            return false;
        }

        // Example: reward id 42 with member number M1 gives "1;42;M1".
        qrCode = "1;" + campaignReward.campaign_reward_id + ";" + LsSessionManager.getMemberNo();
        redemptionLocation = campaignReward.getRedemptionLocations();
        // True when the reward lists no locations.
        outOfStockVisibility = (campaignReward.locations.size() == 0)?true:false;
        allow_reservation = campaignReward.allow_reservation;
        return true;
    }

    /**
     * Uses the reward id from init and the location's code, so it needs init to have succeeded.
     */
    public void reserve(RedemptionLocation location) {
        DataResultLiveData dataLiveData = CrmApi.getInstance().reserveRewardQuota(campaignReward.campaign_reward_id, location.code);
        reserveRewardObservable.switchSource(dataLiveData);
    }
}
