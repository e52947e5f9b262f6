/*
 * Typed CMS response listing AEL promotions. Its constructor only defers to the base class.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.AELPromotion;

public class LSCMSAELPromotionResponse extends LSCMSBaseResponse<AELPromotion> {

    public LSCMSAELPromotionResponse() {
        super();
    }
}
