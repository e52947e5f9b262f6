/*
 * MTRMalls holds one mall record as 25 string fields. The fields are filled either from the
 * current row of an Android Cursor, with a fixed column position for each field, or one at a time
 * through setters. The getters return the stored values as they are. display writes a short
 * summary line through LogUtil2. The Cursor constructor and setDataFromCursor use the same column
 * mapping, so a change to the query's column order must be made in both places.
 */
package com.fenbetec.mtrmobile.MTRMall.dao;

import android.database.Cursor;

import utilV2.LogUtil2;

public class MTRMalls {
	/**
	 * Every field is a String, including coordinates, dates and sort keys, so any numeric use
	 * needs parsing by the caller. A field stays null until a setter or the Cursor mapping assigns
	 * it.
	 */
	String MTR_MALL_ID;
	String MTR_MALL_SUBJECT_EN;
	String MTR_MALL_SUBJECT;
	String MTR_MALL_ADDR_EN;
	String MTR_MALL_ADDR;
	String MTR_MALL_HOWTOGO_EN;
	String MTR_MALL_HOWTOGO;
	String MTR_MALL_TEL;
	String MTR_MALL_WORKING_HOUR_EN;
	String MTR_MALL_WORKING_HOUR;
	/**
	 * The map coordinates are kept as text exactly as read from column 10 (X) and column 11 (Y).
	 */
	String MTR_MALL_MAP_X;
	String MTR_MALL_MAP_Y;
	String MTR_MALL_WEBSITE;
	String MTR_MALL_DESC;
	String MTR_MALL_DESC_EN;
	String MTR_MALL_TAGS;
	String MTR_MALL_CREATEDATE;
	/**
	 * PHOTO_SERVER is declared here but is read from the last column, 24, not from the position of
	 * its declaration.
	 */
	String PHOTO_SERVER;
	String PHOTO_URL;
	String DISPLAY_MODE;
	String DIRECTORY_URL;
	String PROMOTION_URL;
	String SORT_ORDER;
	String RELEVANT_POIs;
	String RELEVANT_SIGAGE_ID;

	
	/**
	 * Leaves all 25 fields null, for callers that fill the object through setters or
	 * setDataFromCursor.
	 */
	public MTRMalls()
	{
		
	}
	
	/**
	 * Logs only the ID, English subject, English address, map X and Y, and signage ID, not the
	 * whole record.
	 */
	public void display()
	{
		// A null field is concatenated as the text "null", so a half-filled object can still be
		// logged.
		LogUtil2.logErrorMessage("MTRMalls","MTRMalls Id = " + this.getMTR_MALL_ID() +
				" subjectEn = " + MTR_MALL_SUBJECT_EN + " ADDR_EN = " + MTR_MALL_ADDR_EN + " MAP_X = " + MTR_MALL_MAP_X + " MAP_Y = " + MTR_MALL_MAP_Y + " SIGAGE_ID = " + this.getRELEVANT_SIGAGE_ID());
	}
	
	/**
	 * Reads the Cursor's current row, so the Cursor must already be moved onto a valid row. The
	 * row needs at least 25 columns (indexes 0 to 24) in exactly the order used below.
	 */
	public MTRMalls(Cursor c)
	{
		setMTR_MALL_ID(c.getString(0));
		setMTR_MALL_SUBJECT_EN(c.getString(1));
		setMTR_MALL_SUBJECT(c.getString(2));
		setMTR_MALL_ADDR_EN(c.getString(3));
		setMTR_MALL_ADDR(c.getString(4));
		setMTR_MALL_HOWTOGO_EN(c.getString(5));
		setMTR_MALL_HOWTOGO(c.getString(6));
		setMTR_MALL_TEL(c.getString(7));
		setMTR_MALL_WORKING_HOUR_EN(c.getString(8));
		setMTR_MALL_WORKING_HOUR(c.getString(9));
		setMTR_MALL_MAP_X(c.getString(10));
		setMTR_MALL_MAP_Y(c.getString(11));
		setMTR_MALL_WEBSITE(c.getString(12));
		setMTR_MALL_DESC(c.getString(13));
		setMTR_MALL_DESC_EN(c.getString(14));
		setMTR_MALL_TAGS(c.getString(15));
		setMTR_MALL_CREATEDATE(c.getString(16));
		// Columns 17 to 23 map in order to PHOTO_URL, DISPLAY_MODE, DIRECTORY_URL, PROMOTION_URL,
		// SORT_ORDER, RELEVANT_POIs and RELEVANT_SIGAGE_ID.
		setPHOTO_URL(c.getString(17));
		setDISPLAY_MODE(c.getString(18));
		setDIRECTORY_URL(c.getString(19));
		setPROMOTION_URL(c.getString(20));
		setSORT_ORDER(c.getString(21));
		setRELEVANT_POIs(c.getString(22));
		setRELEVANT_SIGAGE_ID(c.getString(23));
		// Column 24 is last, which matches the extra photo-server column sitting after the signage
		// ID in the query.
		setPHOTO_SERVER(c.getString(24));
	}
	
	/**
	 * Uses the same mapping as the Cursor constructor but on an existing instance, so one object
	 * can be reused across rows. Each call overwrites all 25 fields from the current row.
	 */
	public void setDataFromCursor(Cursor c)
	{
		setMTR_MALL_ID(c.getString(0));
		setMTR_MALL_SUBJECT_EN(c.getString(1));
		setMTR_MALL_SUBJECT(c.getString(2));
		setMTR_MALL_ADDR_EN(c.getString(3));
		setMTR_MALL_ADDR(c.getString(4));
		setMTR_MALL_HOWTOGO_EN(c.getString(5));
		setMTR_MALL_HOWTOGO(c.getString(6));
		setMTR_MALL_TEL(c.getString(7));
		setMTR_MALL_WORKING_HOUR_EN(c.getString(8));
		setMTR_MALL_WORKING_HOUR(c.getString(9));
		setMTR_MALL_MAP_X(c.getString(10));
		setMTR_MALL_MAP_Y(c.getString(11));
		setMTR_MALL_WEBSITE(c.getString(12));
		setMTR_MALL_DESC(c.getString(13));
		setMTR_MALL_DESC_EN(c.getString(14));
		setMTR_MALL_TAGS(c.getString(15));
		setMTR_MALL_CREATEDATE(c.getString(16));
		setPHOTO_URL(c.getString(17));
		setDISPLAY_MODE(c.getString(18));
		setDIRECTORY_URL(c.getString(19));
		setPROMOTION_URL(c.getString(20));
		setSORT_ORDER(c.getString(21));
		setRELEVANT_POIs(c.getString(22));
		setRELEVANT_SIGAGE_ID(c.getString(23));
		// PHOTO_SERVER comes last here too; keep this order identical to the constructor's.
		setPHOTO_SERVER(c.getString(24));
	}
	
	public String getMTR_MALL_ID() {
		return MTR_MALL_ID;
	}
	public String getMTR_MALL_SUBJECT_EN() {
		return MTR_MALL_SUBJECT_EN;
	}
	public String getMTR_MALL_SUBJECT() {
		return MTR_MALL_SUBJECT;
	}
	public String getMTR_MALL_ADDR_EN() {
		return MTR_MALL_ADDR_EN;
	}
	public String getMTR_MALL_ADDR() {
		return MTR_MALL_ADDR;
	}
	public String getMTR_MALL_HOWTOGO_EN() {
		return MTR_MALL_HOWTOGO_EN;
	}
	public String getMTR_MALL_HOWTOGO() {
		return MTR_MALL_HOWTOGO;
	}
	public String getMTR_MALL_TEL() {
		return MTR_MALL_TEL;
	}
	public String getMTR_MALL_WORKING_HOUR_EN() {
		return MTR_MALL_WORKING_HOUR_EN;
	}
	public String getMTR_MALL_WORKING_HOUR() {
		return MTR_MALL_WORKING_HOUR;
	}
	/**
	 * Returns the raw coordinate text; a caller that needs a number must parse it and handle null
	 * or malformed values.
	 */
	public String getMTR_MALL_MAP_X() {
		return MTR_MALL_MAP_X;
	}
	public String getMTR_MALL_MAP_Y() {
		return MTR_MALL_MAP_Y;
	}
	public String getMTR_MALL_WEBSITE() {
		return MTR_MALL_WEBSITE;
	}
	public String getMTR_MALL_DESC() {
		return MTR_MALL_DESC;
	}
	public String getMTR_MALL_DESC_EN() {
		return MTR_MALL_DESC_EN;
	}
	public String getMTR_MALL_TAGS() {
		return MTR_MALL_TAGS;
	}
	/**
	 * Returns the creation date as stored text, with no date parsing done here.
	 */
	public String getMTR_MALL_CREATEDATE() {
		return MTR_MALL_CREATEDATE;
	}
	public String getPHOTO_SERVER() {
		return PHOTO_SERVER;
	}
	public String getPHOTO_URL() {
		return PHOTO_URL;
	}
	public String getDISPLAY_MODE() {
		return DISPLAY_MODE;
	}
	public String getDIRECTORY_URL() {
		return DIRECTORY_URL;
	}
	public String getPROMOTION_URL() {
		return PROMOTION_URL;
	}
	/**
	 * SORT_ORDER is text, so a plain string comparison puts "10" before "9"; parse it first for a
	 * numeric order.
	 */
	public String getSORT_ORDER() {
		return SORT_ORDER;
	}
	public String getRELEVANT_POIs() {
		return RELEVANT_POIs;
	}
	public String getRELEVANT_SIGAGE_ID() {
		return RELEVANT_SIGAGE_ID;
	}

	/**
	 * The setters assign values directly without validation, so null or empty strings are stored
	 * as given.
	 */
	public void setMTR_MALL_ID(String mTRMallId) {
		MTR_MALL_ID = mTRMallId;
	}
	public void setMTR_MALL_SUBJECT_EN(String mTRMallSubjectEn) {
		MTR_MALL_SUBJECT_EN = mTRMallSubjectEn;
	}
	public void setMTR_MALL_SUBJECT(String mTRMallSubject) {
		MTR_MALL_SUBJECT = mTRMallSubject;
	}
	public void setMTR_MALL_ADDR_EN(String mTRMallAddrEn) {
		MTR_MALL_ADDR_EN = mTRMallAddrEn;
	}
	public void setMTR_MALL_ADDR(String mTRMallAddr) {
		MTR_MALL_ADDR = mTRMallAddr;
	}
	public void setMTR_MALL_HOWTOGO_EN(String mTRMallHowtogoEn) {
		MTR_MALL_HOWTOGO_EN = mTRMallHowtogoEn;
	}
	public void setMTR_MALL_HOWTOGO(String mTRMallHowtogo) {
		MTR_MALL_HOWTOGO = mTRMallHowtogo;
	}
	public void setMTR_MALL_TEL(String mTRMallTel) {
		MTR_MALL_TEL = mTRMallTel;
	}
	public void setMTR_MALL_WORKING_HOUR_EN(String mTRMallWorkingHourEn) {
		MTR_MALL_WORKING_HOUR_EN = mTRMallWorkingHourEn;
	}
	public void setMTR_MALL_WORKING_HOUR(String mTRMallWorkingHour) {
		MTR_MALL_WORKING_HOUR = mTRMallWorkingHour;
	}
	public void setMTR_MALL_MAP_X(String mTRMallMapX) {
		MTR_MALL_MAP_X = mTRMallMapX;
	}
	public void setMTR_MALL_MAP_Y(String mTRMallMapY) {
		MTR_MALL_MAP_Y = mTRMallMapY;
	}
	public void setMTR_MALL_WEBSITE(String mTRMallWebsite) {
		MTR_MALL_WEBSITE = mTRMallWebsite;
	}
	public void setMTR_MALL_DESC(String mTRMallDesc) {
		MTR_MALL_DESC = mTRMallDesc;
	}
	public void setMTR_MALL_DESC_EN(String mTRMallDescEn) {
		MTR_MALL_DESC_EN = mTRMallDescEn;
	}
	public void setMTR_MALL_TAGS(String mTRMallTags) {
		MTR_MALL_TAGS = mTRMallTags;
	}
	public void setMTR_MALL_CREATEDATE(String mTRMallCreatedate) {
		MTR_MALL_CREATEDATE = mTRMallCreatedate;
	}
	/**
	 * The Cursor mapping fills PHOTO_SERVER from column 24, after every other field.
	 */
	public void setPHOTO_SERVER(String pHOTOSERVER) {
		PHOTO_SERVER = pHOTOSERVER;
	}
	public void setPHOTO_URL(String pHOTOURL) {
		PHOTO_URL = pHOTOURL;
	}
	public void setDISPLAY_MODE(String dISPLAYMODE) {
		DISPLAY_MODE = dISPLAYMODE;
	}
	public void setDIRECTORY_URL(String dIRECTORYURL) {
		DIRECTORY_URL = dIRECTORYURL;
	}
	public void setPROMOTION_URL(String pROMOTIONURL) {
		PROMOTION_URL = pROMOTIONURL;
	}
	public void setSORT_ORDER(String sORTORDER) {
		SORT_ORDER = sORTORDER;
	}
	public void setRELEVANT_POIs(String rELEVANTPOIs) {
		RELEVANT_POIs = rELEVANTPOIs;
	}
	public void setRELEVANT_SIGAGE_ID(String rELEVANTSIGAGEID) {
		RELEVANT_SIGAGE_ID = rELEVANTSIGAGEID;
	}





}
