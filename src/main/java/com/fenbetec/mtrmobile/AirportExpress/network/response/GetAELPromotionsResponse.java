/*
 * Wraps the list of promotion items returned for a promotions request, on top of the base response
 * fields.
 */
package com.fenbetec.mtrmobile.AirportExpress.network.response;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.MCBaseResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.PromotionItemResponse;

import java.util.ArrayList;
import java.util.List;

public class GetAELPromotionsResponse extends MCBaseResponse {

  public List<PromotionItemResponse> getAEL_list() {
    return AEL_list;
  }

  /**
   * Starts as an empty list, so a new instance returns an empty list rather than null.
   */
  List<PromotionItemResponse> AEL_list = new ArrayList<>();
}
