/*
 * Holds the CMS list of MTRMallFilterForShop entries in a public field and adds no helper methods.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallFilterForShop;

import java.util.List;

public class LSCMSMTRMallFilterForShopResponse extends LSCMSResponse {

    public List<MTRMallFilterForShop> entries;

}
