/*
 * Maps one row of a station-facilities query to a bean of twelve strings: station name and id,
 * several facility columns, and paired _TC/_EN text columns for two saver items and toilets. The
 * cursor constructor and setDataFromCursor read the same twelve fixed column positions, so the
 * query's column order is the contract between them and the database.
 */
package com.cp.mtr.dao;

import android.database.Cursor;

public class Facility {
	
	/**
	 * Fields are package-private, so classes in this package may read or write them directly and
	 * skip the setters.
	 */
	String STATION_NAME;
	String STATION_ID;
	String EIB;
	String POSTBOXES;
	String ICENTRE;
	String WIFI;
	String SAVER_ONE_TC;
	String SAVER_ONE_EN;
	String SAVER_TWO_TC;
	String SAVER_TWO_EN;
	String TOILET_TC;
	String TOILET_EN;
	
	public Facility(){
		
	}
	/**
	 * Reads columns 0 through 11 by position on the cursor's current row, so the caller must have
	 * moved the cursor onto a row and the query must return columns in exactly this order; a
	 * reordered query silently fills the wrong fields.
	 */
	public Facility(Cursor mCursor)
	{
		setSTATION_NAME(mCursor.getString(0));
		setSTATION_ID(mCursor.getString(1));
		setEIB(mCursor.getString(2));
		setPOSTBOXES(mCursor.getString(3));
		setICENTRE(mCursor.getString(4));
		setWIFI(mCursor.getString(5));
		setSAVER_ONE_TC(mCursor.getString(6));
		setSAVER_ONE_EN(mCursor.getString(7));
		setSAVER_TWO_TC(mCursor.getString(8));
		setSAVER_TWO_EN(mCursor.getString(9));
		setTOILET_TC(mCursor.getString(10));
		setTOILET_EN(mCursor.getString(11));
	}
	
	/**
	 * Refills an existing instance from the current cursor row with the same column mapping as the
	 * constructor, letting one object be reused while iterating; any change to the mapping must be
	 * made in both places.
	 */
	public void setDataFromCursor(Cursor mCursor)
	{
		setSTATION_NAME(mCursor.getString(0));
		setSTATION_ID(mCursor.getString(1));
		setEIB(mCursor.getString(2));
		setPOSTBOXES(mCursor.getString(3));
		setICENTRE(mCursor.getString(4));
		setWIFI(mCursor.getString(5));
		setSAVER_ONE_TC(mCursor.getString(6));
		setSAVER_ONE_EN(mCursor.getString(7));
		setSAVER_TWO_TC(mCursor.getString(8));
		setSAVER_TWO_EN(mCursor.getString(9));
		setTOILET_TC(mCursor.getString(10));
		setTOILET_EN(mCursor.getString(11));
	}
	
	public String getSTATION_NAME() {
		return STATION_NAME;
	}
	public void setSTATION_NAME(String sTATION_NAME) {
		STATION_NAME = sTATION_NAME;
	}
	public String getSTATION_ID() {
		return STATION_ID;
	}
	public void setSTATION_ID(String sTATION_ID) {
		STATION_ID = sTATION_ID;
	}
	public String getEIB() {
		return EIB;
	}
	public void setEIB(String eIB) {
		EIB = eIB;
	}
	public String getPOSTBOXES() {
		return POSTBOXES;
	}
	public void setPOSTBOXES(String pOSTBOXES) {
		POSTBOXES = pOSTBOXES;
	}
	public String getICENTRE() {
		return ICENTRE;
	}
	public void setICENTRE(String iCENTRE) {
		ICENTRE = iCENTRE;
	}
	public String getWIFI() {
		return WIFI;
	}
	public void setWIFI(String wIFI) {
		WIFI = wIFI;
	}
	public String getSAVER_ONE_TC() {
		return SAVER_ONE_TC;
	}
	public void setSAVER_ONE_TC(String sAVER_ONE_TC) {
		SAVER_ONE_TC = sAVER_ONE_TC;
	}
	public String getSAVER_ONE_EN() {
		return SAVER_ONE_EN;
	}
	public void setSAVER_ONE_EN(String sAVER_ONE_EN) {
		SAVER_ONE_EN = sAVER_ONE_EN;
	}
	public String getSAVER_TWO_TC() {
		return SAVER_TWO_TC;
	}
	public void setSAVER_TWO_TC(String sAVER_TWO_TC) {
		SAVER_TWO_TC = sAVER_TWO_TC;
	}
	public String getSAVER_TWO_EN() {
		return SAVER_TWO_EN;
	}
	public void setSAVER_TWO_EN(String sAVER_TWO_EN) {
		SAVER_TWO_EN = sAVER_TWO_EN;
	}
	public String getTOILET_TC() {
		return TOILET_TC;
	}
	public void setTOILET_TC(String tOILET_TC) {
		TOILET_TC = tOILET_TC;
	}
	public String getTOILET_EN() {
		return TOILET_EN;
	}
	public void setTOILET_EN(String tOILET_EN) {
		TOILET_EN = tOILET_EN;
	}
	
}
