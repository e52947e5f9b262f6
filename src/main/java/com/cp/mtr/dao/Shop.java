/*
 * Holds one SHOPS row as plain strings, filled by setDataFromCursor from a cursor whose columns
 * come in the order MTRDBController.getShopColumns lists them. The cursor's column count picks the
 * layout: 21 columns also fill NEAREST_EXIT_CHI, IS_NEW, LAST_UPDATE_TIME and
 * IS_ACCEPT_CASH_COUPON, and any other count reads the 17-column layout and leaves those four
 * untouched. The Chinese shop name and Chinese station name pass through Html.fromHtml, so they
 * are stored as decoded text rather than markup. getNEAREST_EXIT_CHI falls back to the English
 * exit when no Chinese exit was read.
 */
package com.cp.mtr.dao;

import android.database.Cursor;
import android.text.Html;

public class Shop {
	String CATEGORY_ENG;
	String CATEGORY_CHI;  
	String NAME_ENG;      
	String NAME_CHI;      
	String STATION_NAME_ENG;
	String STATION_NAME_CHI;
	String STATION_CODE;
	String LOCATION_CODE;
	String OPEN_DATE; 
	String NEAREST_EXIT; 
	String BUSINESS_HOUR;
	String PHONE_NO;   
	String CHARACTERISTIC_ENG;
	String CHARACTERISTIC_CHI;
	String URL;    
	String URL_DISABLE;
	String PHOTO_URL;
	String IS_NEW;
	/**
	 * MTRDBController compares this value with a number (LAST_UPDATE_TIME > bound) and looks for
	 * its maximum, so it only ever holds a value read from the 21-column layout.
	 */
	String LAST_UPDATE_TIME;
	String IS_ACCEPT_CASH_COUPON;
	String NEAREST_EXIT_CHI;
	
	public Shop() {
	}
	
	public String getBUSINESS_HOUR() {
		return BUSINESS_HOUR;
	}

	public String getCATEGORY_CHI() {
		return CATEGORY_CHI;
	}

	public String getCATEGORY_ENG() {
		return CATEGORY_ENG;
	}

	public String getCHARACTERISTIC_CHI() {
		return CHARACTERISTIC_CHI;
	}

	public String getCHARACTERISTIC_ENG() {
		return CHARACTERISTIC_ENG;
	}

	public String getIS_ACCEPT_CASH_COUPON() {
		return IS_ACCEPT_CASH_COUPON;
	}

	public String getIS_NEW() {
		return IS_NEW;
	}

	public String getLAST_UPDATE_TIME() {
		return LAST_UPDATE_TIME;
	}

	public String getLOCATION_CODE() {
		return LOCATION_CODE;
	}

	public String getNAME_CHI() {
		return NAME_CHI;
	}

	public String getNAME_ENG() {
		return NAME_ENG;
	}

	public String getNEAREST_EXIT() {
		return NEAREST_EXIT;
	}
	
	/**
	 * A Shop read from the 17-column layout never sets NEAREST_EXIT_CHI, so this returns
	 * NEAREST_EXIT there. For example, with NEAREST_EXIT "A1" and no Chinese exit, the result is
	 * "A1".
	 */
	public String getNEAREST_EXIT_CHI() {
		if (NEAREST_EXIT_CHI == null) {
			return NEAREST_EXIT;
		} else {
			return NEAREST_EXIT_CHI;
		}
	}

	public String getOPEN_DATE() {
		return OPEN_DATE;
	}

	public String getPHONE_NO() {
		return PHONE_NO;
	}

	public String getPHOTO_URL() {
		return PHOTO_URL;
	}

	public String getSTATION_CODE() {
		return STATION_CODE;
	}

	public String getSTATION_NAME_CHI() {
		return STATION_NAME_CHI;
	}

	public String getSTATION_NAME_ENG() {
		return STATION_NAME_ENG;
	}

	public String getURL() {
		return URL;
	}

	public String getURL_DISABLE() {
		return URL_DISABLE;
	}

	public void setBUSINESS_HOUR(String bUSINESS_HOUR) {
		BUSINESS_HOUR = bUSINESS_HOUR;
	}

	public void setCATEGORY_CHI(String cATEGORY_CHI) {
		CATEGORY_CHI = cATEGORY_CHI;
	}

	public void setCATEGORY_ENG(String cATEGORY_ENG) {
		CATEGORY_ENG = cATEGORY_ENG;
	}

	public void setCHARACTERISTIC_CHI(String cHARACTERISTIC_CHI) {
		CHARACTERISTIC_CHI = cHARACTERISTIC_CHI;
	}

	public void setCHARACTERISTIC_ENG(String cHARACTERISTIC_ENG) {
		CHARACTERISTIC_ENG = cHARACTERISTIC_ENG;
	}

	public void setDataFromCursor(Cursor cursor) {
		// 21 columns include NEAREST_EXIT_CHI, IS_NEW, LAST_UPDATE_TIME and IS_ACCEPT_CASH_COUPON;
		// otherwise: CATEGORY_ENG,CATEGORY_CHI,NAME_ENG,NAME_CHI,STATION_NAME_ENG,STATION_NAME_CHI,STATION_CODE,LOCATION_CODE,OPEN_DATE,NEAREST_EXIT,BUSINESS_HOUR,PHONE_NO,CHARACTERISTIC_ENG,CHARACTERISTIC_CHI,URL,URL_DISABLE,PHOTO_URL
		if (cursor.getColumnCount() == 21) {
			this.setCATEGORY_ENG(cursor.getString(0));
			this.setCATEGORY_CHI(cursor.getString(1));
			this.setNAME_ENG(cursor.getString(2));
			this.setNAME_CHI(cursor.getString(3));
			this.setSTATION_NAME_ENG(cursor.getString(4));
			this.setSTATION_NAME_CHI(cursor.getString(5));
			this.setSTATION_CODE(cursor.getString(6));
			this.setLOCATION_CODE(cursor.getString(7));
			this.setOPEN_DATE(cursor.getString(8));
			this.setNEAREST_EXIT(cursor.getString(9));
			// Index 10 holds the Chinese exit only in this layout, so every later field sits one
			// index higher than in the else branch: BUSINESS_HOUR is 11 here and 10 below.
			this.setNEAREST_EXIT_CHI(cursor.getString(10));
			this.setBUSINESS_HOUR(cursor.getString(11));
			this.setPHONE_NO(cursor.getString(12));
			this.setCHARACTERISTIC_ENG(cursor.getString(13));
			this.setCHARACTERISTIC_CHI(cursor.getString(14));
			this.setURL(cursor.getString(15));
			this.setURL_DISABLE(cursor.getString(16));
			this.setPHOTO_URL(cursor.getString(17));
			this.setIS_NEW(cursor.getString(18));
			this.setLAST_UPDATE_TIME(cursor.getString(19));
			this.setIS_ACCEPT_CASH_COUPON(cursor.getString(20));
		} else {
			// This branch runs for any column count other than 21. The four extended fields are
			// not assigned, so on a new Shop they stay null.
			this.setCATEGORY_ENG(cursor.getString(0));
			this.setCATEGORY_CHI(cursor.getString(1));
			this.setNAME_ENG(cursor.getString(2));
			this.setNAME_CHI(cursor.getString(3));
			this.setSTATION_NAME_ENG(cursor.getString(4));
			this.setSTATION_NAME_CHI(cursor.getString(5));
			this.setSTATION_CODE(cursor.getString(6));
			this.setLOCATION_CODE(cursor.getString(7));
			this.setOPEN_DATE(cursor.getString(8));
			this.setNEAREST_EXIT(cursor.getString(9));
			this.setBUSINESS_HOUR(cursor.getString(10));
			this.setPHONE_NO(cursor.getString(11));
			this.setCHARACTERISTIC_ENG(cursor.getString(12));
			this.setCHARACTERISTIC_CHI(cursor.getString(13));
			this.setURL(cursor.getString(14));
			this.setURL_DISABLE(cursor.getString(15));
			this.setPHOTO_URL(cursor.getString(16));
		}			
	}

	public void setIS_ACCEPT_CASH_COUPON(String iS_ACCEPT_CASH_COUPON) {
		IS_ACCEPT_CASH_COUPON = iS_ACCEPT_CASH_COUPON;
	}

	public void setIS_NEW(String iS_NEW) {
		IS_NEW = iS_NEW;
	}

	public void setLAST_UPDATE_TIME(String lAST_UPDATE_TIME) {
		LAST_UPDATE_TIME = lAST_UPDATE_TIME;
	}

	public void setLOCATION_CODE(String lOCATION_CODE) {
		LOCATION_CODE = lOCATION_CODE;
	}

	public void setNAME_CHI(String nAME_CHI) {
		// Html.fromHtml decodes entities and drops tags before storing the name, so "A &amp; B" is
		// stored as "A & B".
		NAME_CHI = Html.fromHtml(nAME_CHI).toString();
	}

	public void setNAME_ENG(String nAME_ENG) {
		NAME_ENG = nAME_ENG;
	}

	public void setNEAREST_EXIT(String nEAREST_EXIT) {
		NEAREST_EXIT = nEAREST_EXIT;
	}
	
	public void setNEAREST_EXIT_CHI(String nEAREST_EXIT_CHI) {
		NEAREST_EXIT_CHI = nEAREST_EXIT_CHI;
	}

	public void setOPEN_DATE(String oPEN_DATE) {
		OPEN_DATE = oPEN_DATE;
	}

	public void setPHONE_NO(String pHONE_NO) {
		PHONE_NO = pHONE_NO;
	}

	public void setPHOTO_URL(String pHOTO_URL) {
		PHOTO_URL = pHOTO_URL;
	}

	public void setSTATION_CODE(String sTATION_CODE) {
		STATION_CODE = sTATION_CODE;
	}

	public void setSTATION_NAME_CHI(String sTATION_NAME_CHI) {
		STATION_NAME_CHI = Html.fromHtml(sTATION_NAME_CHI).toString();
	}

	public void setSTATION_NAME_ENG(String sTATION_NAME_ENG) {
		STATION_NAME_ENG = sTATION_NAME_ENG;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}

	public void setURL_DISABLE(String uRL_DISABLE) {
		URL_DISABLE = uRL_DISABLE;
	}
	
	/**
	 * Every field is set from the cursor's current row, so the cursor must already be positioned
	 * on a row.
	 */
	public Shop(Cursor cursor) {
		setDataFromCursor(cursor);
	}
}
