package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.ThirdPartyShop;

/**
 * Third Party Shop detail for CMS
 */
public class LSCMSThirdPartyShopResponse extends LSCMSBaseResponse<ThirdPartyShop> {
}
