/*
 * Carries a banner list and two promotion item lists on top of the base response fields, read back
 * through getters only.
 */
package com.fenbetec.mtrmobile.MTRClubV2.network.response;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BannerResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.PromotionItemResponse;

import java.util.ArrayList;
import java.util.List;

public class GetPromotionResponse extends MCBaseResponse {
    /**
     * All three lists start empty, so a newly constructed instance returns empty lists rather than
     * null.
     */
    List<BannerResponse> banner_list = new ArrayList<>();
    List<PromotionItemResponse> EB_list = new ArrayList<>(), SP_list = new ArrayList<>();

    public List<BannerResponse> getBanner_list() {
        return banner_list;
    }

    public List<PromotionItemResponse> getEB_list() {
        return EB_list;
    }

    public List<PromotionItemResponse> getSP_list() {
        return SP_list;
    }
}
