/*
 * Ties LSCMSBaseResponse to JetsoOffer entries and declares nothing else.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.JetsoOffer;

public class LSCMSJetsoOfferResponse extends LSCMSBaseResponse<JetsoOffer> {


}
