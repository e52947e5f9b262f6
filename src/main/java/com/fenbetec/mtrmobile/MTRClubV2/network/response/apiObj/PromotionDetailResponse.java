package com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.MCBaseResponse;

import java.util.List;

/**
 * There are no setters, so the fields stay null unless filled from outside. getAction returns the
 * stored list itself.
 */
public class PromotionDetailResponse extends MCBaseResponse {
    /**
     * The image is a String, while the name and description are LangResponse.
     */
    String promotion_image;
    LangResponse promotion_name;
    LangResponse promotion_description;
    List<PromotionDetailAction> action;

    public LangResponse getPromotion_description() {
        return promotion_description;
    }

    public LangResponse getPromotion_name() {
        return promotion_name;
    }

    public String getPromotion_image() {
        return promotion_image;
    }

    public List<PromotionDetailAction> getAction() {
        return action;
    }
}
