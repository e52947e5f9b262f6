/*
 * One promotion entry: an id, a mobile category, a type, a localized name and URL, and an image
 * string. It is Serializable, so every LangResponse it holds must be serializable too, or Java
 * serialization throws NotSerializableException.
 */
package com.fenbetec.mtrmobile.AirportExpress.network.response;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;

import java.io.Serializable;

public class AELPromotionsResponse implements Serializable {

  String promotion_id;
  String mobile_category;

  public String getPromotion_id() {
    return promotion_id;
  }

  public void setPromotion_id(String promotion_id) {
    this.promotion_id = promotion_id;
  }

  /**
   * Read-only: unlike the other fields, mobile_category has no setter.
   */
  public String getMobile_category() {
    return mobile_category;
  }

  /**
   * Never returns null: a missing type becomes the empty string, while the other getters can
   * return null.
   */
  public String getPromotion_type() {
    if (promotion_type != null)
      return promotion_type;
    else
      return "";
  }

  public void setPromotion_type(String promotion_type) {
    this.promotion_type = promotion_type;
  }

  String promotion_type;


  LangResponse promotion_name;
  String promotion_image;

  public LangResponse getPromotion_name() {
    return promotion_name;
  }

  public void setPromotion_name(LangResponse promotion_name) {
    this.promotion_name = promotion_name;
  }

  public String getPromotion_image() {
    return promotion_image;
  }

  public void setPromotion_image(String promotion_image) {
    this.promotion_image = promotion_image;
  }


  public LangResponse getUrl() {
    return url;
  }

  public void setUrl(LangResponse url) {
    this.url = url;
  }

  LangResponse url;


}
