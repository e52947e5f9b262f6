/*
 * Ties LSCMSBaseResponse to MTRMallShop entries and adds nothing.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShop;

public class LSCMSMTRMallShopResponse extends LSCMSBaseResponse<MTRMallShop> {

}
