package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.ICampaign;

import java.util.List;

/**
 * Holds its own entries list of campaigns, with no helper methods.
 */
public class LSCMSCampaignResponse extends  LSCMSResponse {

    public List<ICampaign> entries;

}
