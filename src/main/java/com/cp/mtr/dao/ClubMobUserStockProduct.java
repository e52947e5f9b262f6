/*
 * Holds one redeemable product of a promotion: names, image, point and price figures, entitlement
 * and redeem-date flags with their values, a cart-availability flag, and a message and
 * description. Four text setters strip HTML through Html.fromHtml before storing, while all other
 * setters keep their input unchanged, and every getter returns the stored string.
 */
package com.cp.mtr.dao;

import android.text.Html;

public class ClubMobUserStockProduct
{
  public String promotion_name;
  public String status_id;
  public String error_msg;
  public String product_id;
  public String product_name;
  public String image;
  public String required_bp;
  public String price;
  /**
   * Flag and value are separate strings; nothing here ties entitled_quantity to this flag, so
   * callers must check both by comparing text.
   */
  public String has_entitled_quantity;
  public String entitled_quantity;
  /**
   * Same pattern as the entitlement pair: the redeem start and expiry texts are separate from this
   * flag and stored unchecked.
   */
  public String has_redeem_date;
  public String redeem_start_date_text;
  public String redeem_expiry_date_text;
  public String is_avaliable_add_cart;
  public String product_msg;
  public String product_desc;
  
 

public String getPromotion_name() {
	return promotion_name;
}

public void setPromotion_name(String promotion_name) {
	// fromHtml(...).toString() turns markup into plain text, dropping tags and decoding entities,
	// so getPromotion_name never returns the raw HTML it was given.
	this.promotion_name = Html.fromHtml(promotion_name).toString();
}

public String getStatus_id() {
	return status_id;
}

public void setStatus_id(String status_id) {
	this.status_id = status_id;
}

public String getError_msg() {
	return error_msg;
}

public void setError_msg(String error_msg) {
	this.error_msg = error_msg;
}

public String getProduct_id() {
	return product_id;
}

public void setProduct_id(String product_id) {
	this.product_id = product_id;
}

public String getProduct_name() {
	return product_name;
}

public void setProduct_name(String product_name) {
	// Same HTML stripping as the promotion name, applied to the product name.
	this.product_name = Html.fromHtml(product_name).toString();
}

public String getImage() {
	return image;
}

public void setImage(String image) {
	this.image = image;
}

public String getRequired_bp() {
	return required_bp;
}

public void setRequired_bp(String required_bp) {
	this.required_bp = required_bp;
}

public String getPrice() {
	return price;
}

public void setPrice(String price) {
	this.price = price;
}

public String getHas_entitled_quantity() {
	return has_entitled_quantity;
}

public void setHas_entitled_quantity(String has_entitled_quantity) {
	this.has_entitled_quantity = has_entitled_quantity;
}

public String getEntitled_quantity() {
	return entitled_quantity;
}

public void setEntitled_quantity(String entitled_quantity) {
	this.entitled_quantity = entitled_quantity;
}

public String getHas_redeem_date() {
	return has_redeem_date;
}

public void setHas_redeem_date(String has_redeem_date) {
	this.has_redeem_date = has_redeem_date;
}

public String getRedeem_start_date_text() {
	return redeem_start_date_text;
}

public void setRedeem_start_date_text(String redeem_start_date_text) {
	this.redeem_start_date_text = redeem_start_date_text;
}

public String getRedeem_expiry_date_text() {
	return redeem_expiry_date_text;
}

public void setRedeem_expiry_date_text(String redeem_expiry_date_text) {
	this.redeem_expiry_date_text = redeem_expiry_date_text;
}

public String getIs_avaliable_add_cart() {
	return is_avaliable_add_cart;
}

public void setIs_avaliable_add_cart(String is_avaliable_add_cart) {
	this.is_avaliable_add_cart = is_avaliable_add_cart;
}

public String getProduct_msg() {
	return product_msg;
}

public void setProduct_msg(String product_msg) {
	// The product message, and the description below, are also reduced to plain text before
	// storing.
	this.product_msg = Html.fromHtml(product_msg).toString();
}

public String getProduct_desc() {
	return product_desc;
}

public void setProduct_desc(String product_desc) {
	this.product_desc = Html.fromHtml(product_desc).toString();
}
  
  
}
