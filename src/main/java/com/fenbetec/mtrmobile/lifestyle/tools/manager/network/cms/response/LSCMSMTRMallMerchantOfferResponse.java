/*
 * Ties LSCMSBaseResponse to MTRMallMerchantOffer entries with no added members.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallMerchantOffer;

public class LSCMSMTRMallMerchantOfferResponse extends LSCMSBaseResponse<MTRMallMerchantOffer> {
}
