/*
 * Holds a user's points summary as plain strings: a last-record date split into day, month and
 * year, a promotion name, point totals and a redemption figure, with status and error fields
 * alongside; accessors only copy values in and out.
 */
package com.cp.mtr.dao;

public class ClubMobUserPoints
{
  public String status_id;
  public String error_msg;
  /**
   * Day, month and year are stored separately, so building a date means joining or parsing all
   * three; none is validated or padded here.
   */
  public String last_record_day;
  public String last_record_month;
  public String last_record_year;
  public String promotion_name;
  /**
   * Point counts are strings, not numbers; arithmetic or comparison needs a parse first, and an
   * empty or non-numeric value would fail there, not here.
   */
  public String total_rbp;
  public String curr_bp_balance;
  public String redemption_pt;
  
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

public String getLast_record_day() {
  	return last_record_day;
  }
  
  public void setLast_record_day(String last_record_day) {
  	this.last_record_day = last_record_day;
  }
  
  public String getLast_record_month() {
  	return last_record_month;
  }
  
  public void setLast_record_month(String last_record_month) {
  	this.last_record_month = last_record_month;
  }
  
  public String getLast_record_year() {
  	return last_record_year;
  }
  
  public void setLast_record_year(String last_record_year) {
  	this.last_record_year = last_record_year;
  }
  
  public String getPromotion_name() {
  	return promotion_name;
  }
  
  public void setPromotion_name(String promotion_name) {
  	this.promotion_name = promotion_name;
  }
  
  public String getTotal_rbp() {
  	return total_rbp;
  }
  
  public void setTotal_rbp(String total_rbp) {
  	this.total_rbp = total_rbp;
  }
  
  public String getCurr_bp_balance() {
  	return curr_bp_balance;
  }
  
  public void setCurr_bp_balance(String curr_bp_balance) {
  	this.curr_bp_balance = curr_bp_balance;
  }
  
  public String getRedemption_pt() {
  	return redemption_pt;
  }
  
  public void setRedemption_pt(String redemption_pt) {
  	this.redemption_pt = redemption_pt;
  }
  
  
  
  
}
