package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSAELPromotionDetailResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSAELPromotionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCampaignResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCopiesResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSFareRelatedInfoResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSLRMobileTicketingContentResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSRewardMasterResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSStationCarparkPromotionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSRidePageMessageResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The CMS requests under the names some screens use; each is the LifestyleCmsService request of
 * the same content.
 */
public class CmsApiManager {

    private static CmsApiManager instance = null;

    private final LifestyleCmsService service = LifestyleCmsService.getInstance();

    public static synchronized CmsApiManager getInstance() {
        if (instance == null) {
            instance = new CmsApiManager();
        }
        return instance;
    }

    public CmsResult<LSCMSAELPromotionResponse> getAelPromotions() {
        return service.getAirportExpressOffers();
    }

    public CmsResult<LSCMSAELPromotionDetailResponse> fetchPromotionDetails(String promotionId) {
        return service.getAirportExpressOfferDetail(promotionId);
    }

    public CmsResult<LSCMSCampaignResponse> getCampaign(String campaignId) {
        return service.getCampaigns(Collections.singleton(campaignId));
    }

    public CmsResult<LSCMSCampaignResponse> getSingleMallCampaigns() {
        return service.getCampaignsForInstantWin();
    }

    public CmsResult<LSCMSMTRMallResponse> getMallList() {
        return service.getMtrMalls();
    }

    public CmsResult<LSCMSStationCarparkPromotionResponse> requestStationCarparkPromotion(String id) {
        return service.getStationCarparkPromotion(id);
    }

    public CmsResult<LSCMSLRMobileTicketingContentResponse> getMobileTicketingContent() {
        return service.getTicketingContent();
    }

    public CmsResult<LSCMSLRMobileTicketingContentResponse> getContentResource() {
        return service.getTicketingContent();
    }

    public CmsResult<LSCMSCampaignResponse> getCampaigns(Set<String> campaignIds) {
        return service.getCampaigns(campaignIds);
    }

    public CmsResult<LSCMSCopiesResponse> getCopies(List<String> types) {
        return service.getCopies(types);
    }

    public CmsResult<LSCMSFareRelatedInfoResponse> getFareRelatedInfo() {
        return service.getFareRelatedInfo();
    }

    public CmsResult<LSCMSRewardMasterResponse> getRewardMaster(String rewardId) {
        return service.getRewardMaster(rewardId);
    }

    public CmsResult<LSRidePageMessageResponse> getRidePageMessage() {
        return service.getRidePageMessages();
    }
}
