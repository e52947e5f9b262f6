package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaOffer;

/**
 * Station Shop Offer result item for CMS
 */
public class LSCMSWelraRiaOfferResponse extends LSCMSBaseResponse<WelraRiaOffer> {

}
