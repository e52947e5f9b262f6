/*
 * Holds one promotion's image, name, description, a list of actions and three coupon page texts,
 * all read through getters only.
 */
package com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.MCBaseResponse;

import java.util.List;

public class PromotionDetailResponse extends MCBaseResponse {
    /**
     * A plain string, while the name and description are objects.
     */
    String promotion_image;
    LangResponse promotion_name;
    LangResponse promotion_description;
    /**
     * The getter returns this list itself, not a copy, or null if it was never filled.
     */
    List<PromotionDetailAction> action;
    /** Texts of the digital coupon pages: the redeem (code) page, the promotion code and the scan page. */
    LangResponse redeem_qrcode_one;
    LangResponse text_code;
    LangResponse scan_qrcode;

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

    public LangResponse getRedeem_qrcode_one() {
        return redeem_qrcode_one;
    }

    public LangResponse getText_code() {
        return text_code;
    }

    public LangResponse getScan_qrcode() {
        return scan_qrcode;
    }
}
