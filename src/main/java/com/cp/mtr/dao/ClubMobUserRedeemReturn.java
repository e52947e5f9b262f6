/*
 * Holds the outcome of a redeem request as plain strings: status and error fields, promotion and
 * product names, a date, a collection method, quantity, status text and a remark; getters and
 * setters store and return each field as given.
 */
package com.cp.mtr.dao;

public class ClubMobUserRedeemReturn
{
  public String status_id;
  public String error_msg;
  public String promotion_name;
  public String cr_date_full;
  public String collect_method;
  public String product_name;
  /**
   * Quantity is text, so it must be parsed before any arithmetic.
   */
  public String quantity;
  public String status_text;
  public String remark;

  
  
	public String getError_msg() {
	return error_msg;
}



public void setError_msg(String error_msg) {
	this.error_msg = error_msg;
}



public String getStatus_id() {
	return status_id;
}



public void setStatus_id(String status_id) {
	this.status_id = status_id;
}



	public String getPromotion_name() {
	return promotion_name;
}



public void setPromotion_name(String promotion_name) {
	this.promotion_name = promotion_name;
}



	public String getCr_date_full() {
	return cr_date_full;
}



public void setCr_date_full(String cr_date_full) {
	this.cr_date_full = cr_date_full;
}



	public String getCollect_method() {
	return collect_method;
}



public void setCollect_method(String collect_method) {
	this.collect_method = collect_method;
}


public String getRemark() {
	return remark;
}



public void setRemark(String remark) {
	this.remark = remark;
}



	public String getProduct_name() {
	return product_name;
}



public void setProduct_name(String product_name) {
	this.product_name = product_name;
}



	public String getQuantity() {
	return quantity;
}



public void setQuantity(String quantity) {
	this.quantity = quantity;
}



	public String getStatus_text() {
	return status_text;
}



public void setStatus_text(String status_text) {
	this.status_text = status_text;
}



/**
 * This no-arg constructor keeps the class constructible with new and no arguments; it leaves every
 * field null until a setter or direct assignment fills it.
 */
public ClubMobUserRedeemReturn(){}
  
}
