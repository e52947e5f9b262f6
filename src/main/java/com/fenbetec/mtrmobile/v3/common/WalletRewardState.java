/*
 * Mutable holder that groups a campaign reward, the wallet detail response and a claimed flag,
 * with plain getters and setters and no validation or coupling between the fields.
 */
package com.fenbetec.mtrmobile.v3.common;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletDetailResponse;

public final class WalletRewardState {
    /**
     * Null until setCampaignReward is called; walletDetail is likewise null until set, and
     * rewardClaimed starts false.
     */
    private CampaignReward campaignReward;
    private boolean rewardClaimed;
    private LSCRMGetWalletDetailResponse walletDetail;

    public final CampaignReward getCampaignReward() {
        return this.campaignReward;
    }

    public final LSCRMGetWalletDetailResponse getWalletDetail() {
        return this.walletDetail;
    }

    public final boolean isRewardClaimed() {
        return this.rewardClaimed;
    }

    public final void setCampaignReward(CampaignReward campaignReward) {
        this.campaignReward = campaignReward;
    }

    public final void setRewardClaimed(boolean rewardClaimed) {
        this.rewardClaimed = rewardClaimed;
    }

    public final void setWalletDetail(LSCRMGetWalletDetailResponse lSCRMGetWalletDetailResponse) {
        this.walletDetail = lSCRMGetWalletDetailResponse;
    }
}
