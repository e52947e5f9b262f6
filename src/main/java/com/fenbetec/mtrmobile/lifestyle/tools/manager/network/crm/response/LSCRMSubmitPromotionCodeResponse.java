/*
 * Extends LSCRMBaseResponse with reward identifiers, reward type, point multiplier, earned points
 * and a list of stamp entries.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

import java.util.List;

@SuppressWarnings("unused")
public class LSCRMSubmitPromotionCodeResponse extends LSCRMBaseResponse
{
    public List<PromotionCodeMemStampListItem> memStampList;

    public String campaignRewardID;
    public String memRewardID;
    public String rewardID;
    public int rewardType;
    public int pointMultiplier;
    public String pointEarned;

    /**
     * A non-static inner class, so each instance is tied to an enclosing response.
     */
    public class PromotionCodeMemStampListItem
    {
        public String stampCardProgramID;
        public String rewardID;
        public int earnedQuantity;
    }
}
