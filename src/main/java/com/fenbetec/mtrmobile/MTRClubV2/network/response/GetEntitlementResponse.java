package com.fenbetec.mtrmobile.MTRClubV2.network.response;

/**
 * Answer of the DC server's GetEntitlement: the member's coupon campaigns.
 */
public class GetEntitlementResponse extends DCBaseResponse {

    /** One campaign of the answer. */
    public static class CampaignObj {
        private String CampaignId;

        public String getCampaignId() {
            return CampaignId;
        }
    }
}
