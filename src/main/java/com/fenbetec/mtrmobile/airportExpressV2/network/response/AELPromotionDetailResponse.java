/*
 * Carries a promotion's detail on top of the shared base response: a list of actions, a localized
 * name and description, and an image string. No code here assigns the fields and there are no
 * setters, so each getter returns null unless something outside this class fills the field.
 */
package com.fenbetec.mtrmobile.airportExpressV2.network.response;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.MCBaseResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.PromotionDetailAction;

import java.util.List;

public class AELPromotionDetailResponse extends MCBaseResponse {
    List<PromotionDetailAction> action;
    LangResponse promotion_description;
    String promotion_image;
    LangResponse promotion_name;


    /**
     * @return The action
     */
    public List<PromotionDetailAction> getAction() {
        return action;
    }

    /**
     * @return The promotion_description
     */
    public LangResponse getPromotion_description() {
        return promotion_description;
    }

    /**
     * @return The promotion_image
     */
    public String getPromotion_image() {
        return promotion_image;
    }

    /**
     * @return The promotion_name
     */
    public LangResponse getPromotion_name() {
        return promotion_name;
    }
}
