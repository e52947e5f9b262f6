/*
 * Typed CMS response whose entries are AEL promotion detail items, read through the base
 * accessors.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.AELPromotionDetails;

public class LSCMSAELPromotionDetailResponse extends LSCMSBaseResponse<AELPromotionDetails> {

}
