/*
 * Holds one promotion's details from the server: a localized name and description, an image string
 * and a list of actions, on top of the base response fields. It has getters only and no setters.
 */
package com.fenbetec.mtrmobile.AirportExpress.network.response;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.MCBaseResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.PromotionDetailAction;

import java.util.List;

public class AELPromotionDetailResponse extends MCBaseResponse {

  LangResponse promotion_description;

  public LangResponse getPromotion_description() {
    return promotion_description;
  }

  public LangResponse getPromotion_name() {
    return promotion_name;
  }

  LangResponse promotion_name;

  public String getPromotion_image() {
    return promotion_image;
  }

  String promotion_image;

  public List<PromotionDetailAction> getAction() {
    return action;
  }

  List<PromotionDetailAction> action;
}
