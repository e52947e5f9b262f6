/*
 * Carries a list of promotion items on top of the shared base response, read back through one
 * getter.
 */
package com.fenbetec.mtrmobile.airportExpressV2.network.response;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.MCBaseResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.PromotionItemResponse;

import java.util.ArrayList;
import java.util.List;

public class GetAELPromotionsResponse extends MCBaseResponse {
    /**
     * Starts as an empty list, so the getter returns an empty list, not null, unless the field is
     * replaced.
     */
    List<PromotionItemResponse> AEL_list = new ArrayList<>();

    public List<PromotionItemResponse> getAEL_list() {
        return AEL_list;
    }
}
