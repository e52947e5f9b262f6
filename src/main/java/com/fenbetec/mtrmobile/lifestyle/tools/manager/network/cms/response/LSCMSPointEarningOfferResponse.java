/*
 * Typed CMS response whose entries are PointEarningOffer items, adding nothing.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer;

public class LSCMSPointEarningOfferResponse extends LSCMSBaseResponse<PointEarningOffer> {
}
