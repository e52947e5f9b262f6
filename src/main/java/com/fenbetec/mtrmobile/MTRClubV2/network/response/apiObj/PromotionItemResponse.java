package com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj;

/**
 * A promotion in the club lists, with its name and picture.
 */
public class PromotionItemResponse extends BasePromotionItemResponse {
    LangResponse promotion_name;
    String promotion_image;

    public LangResponse getPromotion_name() {
        return promotion_name;
    }

    public String getPromotion_image() {
        return promotion_image;
    }
}
