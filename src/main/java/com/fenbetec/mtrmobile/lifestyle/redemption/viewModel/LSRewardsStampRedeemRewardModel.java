/*
 * Holds the redemption locations of one campaign reward as LiveData for a view to observe, keeping
 * only the locations whose has_stock flag is true.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;

import java.util.ArrayList;
import java.util.List;

public class LSRewardsStampRedeemRewardModel extends ViewModel {
    public MutableLiveData<List<CampaignReward.Location>> locationList = new MutableLiveData();

    public LSRewardsStampRedeemRewardModel() {}

    /**
     * A null entry leaves locationList unchanged. A non-null entry with null or empty locations
     * publishes an empty list, so observers still receive a value. Example: locations flagged
     * true, false, true yield a two-element list in their original order.
     */
    public void setData(CampaignReward entry) {
        if (entry != null) {
            List<CampaignReward.Location> content = new ArrayList<>();
            if (entry.locations != null&&entry.locations.size()>0) {
                for (int i =0;i<entry.locations.size();i++){
                    if(entry.locations.get(i).has_stock){
                        content.add(entry.locations.get(i));
                    }
                }

            }
            locationList.setValue(content);
        }
    }

}
