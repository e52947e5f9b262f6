/*
 * Carries a greeting message, a banner list and three promotion item lists on top of the base
 * response fields, read back through getters only.
 */
package com.fenbetec.mtrmobile.MTRClubV2.network.response;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BannerResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.PromotionItemResponse;

import java.util.ArrayList;
import java.util.List;

public class GetMemberPromotionResponse extends MCBaseResponse {
    LangResponse greeting_message;
    /**
     * The lists start as empty ArrayLists, so a newly constructed instance returns empty lists
     * rather than null; greeting_message starts as null.
     */
    List<BannerResponse> banner_list = new ArrayList<>();
    List<PromotionItemResponse> BPS_list = new ArrayList<>(), EN_list= new ArrayList<>(), EP_list= new ArrayList<>();

    public List<BannerResponse> getBanner_list() {
        return banner_list;
    }

    public List<PromotionItemResponse> getBPS_list() {
        return BPS_list;
    }

    public List<PromotionItemResponse> getEN_list() {
        return EN_list;
    }

    public List<PromotionItemResponse> getEP_list() {
        return EP_list;
    }

    public LangResponse getGreeting_message() {
        return greeting_message;
    }
}
