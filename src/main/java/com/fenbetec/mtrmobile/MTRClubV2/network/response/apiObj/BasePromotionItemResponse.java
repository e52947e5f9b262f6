package com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj;

import java.io.Serializable;

/**
 * The part of a promotion that opens its detail page: id, type, category and link.
 */
public class BasePromotionItemResponse implements Serializable {
    String promotion_id, promotion_type, mobile_category;
    LangResponse url;

    public String getPromotion_id() {
        return promotion_id;
    }

    public void setPromotion_id(String promotion_id) {
        this.promotion_id = promotion_id;
    }

    public String getPromotion_type() {
        return promotion_type;
    }

    public void setPromotion_type(String promotion_type) {
        this.promotion_type = promotion_type;
    }

    public String getMobile_category() {
        return mobile_category;
    }

    public LangResponse getUrl() {
        return url;
    }
}
