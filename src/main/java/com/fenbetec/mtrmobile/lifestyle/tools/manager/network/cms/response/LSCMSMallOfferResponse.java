/*
 * Typed CMS response whose entries are MTRMallOffer items, with nothing added.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallOffer;

public class LSCMSMallOfferResponse extends LSCMSBaseResponse<MTRMallOffer> {
}
