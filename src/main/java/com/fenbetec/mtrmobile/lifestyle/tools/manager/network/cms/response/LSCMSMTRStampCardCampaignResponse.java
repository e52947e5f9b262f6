/*
 * Holds the CMS list of StampCardCampaignEntry entries in a public field and adds no helper
 * methods.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry;

import java.util.List;

public class LSCMSMTRStampCardCampaignResponse extends LSCMSResponse {

    public List<StampCardCampaignEntry> entries;

}
