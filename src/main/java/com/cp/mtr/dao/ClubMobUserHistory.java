/*
 * Holds one entry of a user's history response as plain strings, with status and error fields
 * beside the record fields; every accessor reads or writes its own field without conversion.
 */
package com.cp.mtr.dao;

public class ClubMobUserHistory
{
  public String status_id;
  public String error_msg;
  /**
   * The page count is kept as text, so callers must parse it before using it as a number or
   * comparing it.
   */
  public String total_pages;
  public String cr_date_full;
  public String product_name;
  public String quantity;
  public String status_text;
  
  
  
  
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
	public String getTotal_pages() {
	return total_pages;
}
public void setTotal_pages(String total_pages) {
	this.total_pages = total_pages;
}
	public String getCr_date_full() {
	return cr_date_full;
}
public void setCr_date_full(String cr_date_full) {
	this.cr_date_full = cr_date_full;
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

}
