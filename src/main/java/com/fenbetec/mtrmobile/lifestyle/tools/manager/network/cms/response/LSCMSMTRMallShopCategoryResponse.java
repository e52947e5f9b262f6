/*
 * Ties LSCMSBaseResponse to MTRMallShopCategory entries with no added members.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallShopCategory;

public class LSCMSMTRMallShopCategoryResponse extends LSCMSBaseResponse<MTRMallShopCategory> {

}
