/*
 * Typed CMS response of campaign rewards that can look one up by its id.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;

public class LSCMSCampaignRewardResponse extends LSCMSBaseResponse<CampaignReward> {

    /**
     * Scans the entries in order and returns the first reward whose id matches while ignoring
     * case, so "ab1" finds "AB1". Returns null when entries is null or nothing matches.
     */
    public CampaignReward getCampaignReward(String campaignRewardID) {

        if (entries == null) {
            return null;
        }

        for (CampaignReward campaignReward : entries) {
            if (campaignRewardID.equalsIgnoreCase(campaignReward.campaign_reward_id)) {
                return campaignReward;
            }
        }
        return null;
    }

}
