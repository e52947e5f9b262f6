/*
 * Holds one FACILITIES row as plain strings: a station's name, id and line, a flag-like value per
 * facility, paired _EN and _TC texts and links for each facility, and two saver periods with their
 * discounts. A row is copied in by column position, either through the Cursor constructor or by
 * calling setDataFromCursor on an existing object. Both map the same 42 columns, 0 to 41, to the
 * same fields. After that, all access goes through getters and setters that store and return
 * values unchanged. display writes most fields to the debug log in one line.
 */
package com.fenbetec.mtrmobile.Facilities.control;

import Util.LogUtil;

import android.database.Cursor;

public class Facility {
	
	/**
	 * Fields are package-private, so classes in this package can read or write them directly as
	 * well as through the accessors. Each field stays null until it is filled from a cursor or a
	 * setter. Declaration order matches the column order used below.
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
	String LINE;
	String STATION_NAME_EN;
	String EIB_EN;
	String EIB_TC;
	String EIB_URL_EN;
	String EIB_URL_TC;
	String POSTBOXES_EN;
	String POSTBOXES_TC;
	String POSTBOXES_URL_EN;
	String POSTBOXES_URL_TC;
	String ICENTRE_EN;
	String ICENTRE_TC;
	String ICENTRE_URL_EN;
	String ICENTRE_URL_TC;
	String WIFI_EN;
	String WIFI_TC;
	String WIFI_URL_EN;
	String WIFI_URL_TC;
	String SAVERONE_URL_EN;
	String SAVERONE_URL_TC;
	String SAVERTWO_URL_EN;
	String SAVERTWO_URL_TC;
	String TOILET_URL_EN;
	String TOILET_URL_TC;
	
	/**
	 * These six are the last columns of the row, 36 to 41, and they are kept as raw strings.
	 * Nothing in this class parses the dates or turns the discount into a number, so callers must
	 * parse them and handle null themselves.
	 */
	String SAVERONE_START_DATE;
	String SAVERONE_END_DATE;
	String SAVERONE_DISCOUNT;
	String SAVERTWO_START_DATE;
	String SAVERTWO_END_DATE;
	String SAVERTWO_DISCOUNT;
	

	/**
	 * Leaves every field null. Use it with setDataFromCursor or the setters when an object must
	 * exist before a row is read.
	 */
	public Facility() {
	}

	/**
	 * Copies the row the cursor currently points at, so the cursor must already be moved onto a
	 * row. The mapping is purely by index, so the query must return at least 42 columns in exactly
	 * this order: STATION_NAME at 0, STATION_ID at 1, and so on through SAVERTWO_DISCOUNT at 41.
	 * If the order differs, fields silently receive another column's value; if columns are
	 * missing, getString fails on the absent index.
	 */
	public Facility(Cursor cursor) {
		// The empty constructor does nothing, so this call only makes both construction paths
		// start from the same state.
		this();
		this.setSTATION_NAME(cursor.getString(0));
		this.setSTATION_ID(cursor.getString(1));
		this.setEIB(cursor.getString(2));
		this.setPOSTBOXES(cursor.getString(3));
		this.setICENTRE(cursor.getString(4));
		this.setWIFI(cursor.getString(5));
		// In columns 6 to 11 each pair stores the _TC value before the _EN one, while from column
		// 14 onward each pair stores _EN first. Swapping indices here mixes up the two languages
		// without any error.
		this.setSAVER_ONE_TC(cursor.getString(6));
		this.setSAVER_ONE_EN(cursor.getString(7));
		this.setSAVER_TWO_TC(cursor.getString(8));
		this.setSAVER_TWO_EN(cursor.getString(9));
		this.setTOILET_TC(cursor.getString(10));
		this.setTOILET_EN(cursor.getString(11));
		// Column 12 is the line, and column 13 is the _EN station name, which complements
		// STATION_NAME at column 0.
		this.setLINE(cursor.getString(12));
		this.setSTATION_NAME_EN(cursor.getString(13));
		this.setEIB_EN(cursor.getString(14));
		this.setEIB_TC(cursor.getString(15));
		this.setEIB_URL_EN(cursor.getString(16));
		this.setEIB_URL_TC(cursor.getString(17));
		this.setPOSTBOXES_EN(cursor.getString(18));
		this.setPOSTBOXES_TC(cursor.getString(19));
		this.setPOSTBOXES_URL_EN(cursor.getString(20));
		this.setPOSTBOXES_URL_TC(cursor.getString(21));
		this.setICENTRE_EN(cursor.getString(22));
		this.setICENTRE_TC(cursor.getString(23));
		this.setICENTRE_URL_EN(cursor.getString(24));
		this.setICENTRE_URL_TC(cursor.getString(25));
		this.setWIFI_EN(cursor.getString(26));
		this.setWIFI_TC(cursor.getString(27));
		this.setWIFI_URL_EN(cursor.getString(28));
		this.setWIFI_URL_TC(cursor.getString(29));
		this.setSAVERONE_URL_EN(cursor.getString(30));
		this.setSAVERONE_URL_TC(cursor.getString(31));
		this.setSAVERTWO_URL_EN(cursor.getString(32));
		this.setSAVERTWO_URL_TC(cursor.getString(33));
		this.setTOILET_URL_EN(cursor.getString(34));
		this.setTOILET_URL_TC(cursor.getString(35));
		this.setSAVERONE_START_DATE(cursor.getString(36));
		this.setSAVERONE_END_DATE(cursor.getString(37));
		this.setSAVERONE_DISCOUNT(cursor.getString(38));
		this.setSAVERTWO_START_DATE(cursor.getString(39));
		this.setSAVERTWO_END_DATE(cursor.getString(40));
		// Column 41 is the last one read. A new column has to be added here and in
		// setDataFromCursor with the same index, or the two ways of filling an object will
		// disagree.
		this.setSAVERTWO_DISCOUNT(cursor.getString(41));
	
}
	
	/**
	 * Refills an existing object from the cursor's current row, overwriting every field with the
	 * same index-to-field mapping as the Cursor constructor. This lets one instance be reused
	 * while stepping through rows; the two mappings must stay identical.
	 */
	public void setDataFromCursor(Cursor cursor){
		this.setSTATION_NAME(cursor.getString(0));
		this.setSTATION_ID(cursor.getString(1));
		this.setEIB(cursor.getString(2));
		this.setPOSTBOXES(cursor.getString(3));
		this.setICENTRE(cursor.getString(4));
		this.setWIFI(cursor.getString(5));
		this.setSAVER_ONE_TC(cursor.getString(6));
		this.setSAVER_ONE_EN(cursor.getString(7));
		this.setSAVER_TWO_TC(cursor.getString(8));
		this.setSAVER_TWO_EN(cursor.getString(9));
		this.setTOILET_TC(cursor.getString(10));
		this.setTOILET_EN(cursor.getString(11));
		this.setLINE(cursor.getString(12));
		this.setSTATION_NAME_EN(cursor.getString(13));
		this.setEIB_EN(cursor.getString(14));
		this.setEIB_TC(cursor.getString(15));
		this.setEIB_URL_EN(cursor.getString(16));
		this.setEIB_URL_TC(cursor.getString(17));
		this.setPOSTBOXES_EN(cursor.getString(18));
		this.setPOSTBOXES_TC(cursor.getString(19));
		this.setPOSTBOXES_URL_EN(cursor.getString(20));
		this.setPOSTBOXES_URL_TC(cursor.getString(21));
		this.setICENTRE_EN(cursor.getString(22));
		this.setICENTRE_TC(cursor.getString(23));
		this.setICENTRE_URL_EN(cursor.getString(24));
		this.setICENTRE_URL_TC(cursor.getString(25));
		this.setWIFI_EN(cursor.getString(26));
		this.setWIFI_TC(cursor.getString(27));
		this.setWIFI_URL_EN(cursor.getString(28));
		this.setWIFI_URL_TC(cursor.getString(29));
		this.setSAVERONE_URL_EN(cursor.getString(30));
		this.setSAVERONE_URL_TC(cursor.getString(31));
		this.setSAVERTWO_URL_EN(cursor.getString(32));
		this.setSAVERTWO_URL_TC(cursor.getString(33));
		this.setTOILET_URL_EN(cursor.getString(34));
		this.setTOILET_URL_TC(cursor.getString(35));
		this.setSAVERONE_START_DATE(cursor.getString(36));
		this.setSAVERONE_END_DATE(cursor.getString(37));
		this.setSAVERONE_DISCOUNT(cursor.getString(38));
		this.setSAVERTWO_START_DATE(cursor.getString(39));
		this.setSAVERTWO_END_DATE(cursor.getString(40));
		this.setSAVERTWO_DISCOUNT(cursor.getString(41));
		
	}
	
	/**
	 * The accessors only read or assign the field: no trimming, validation or conversion. An empty
	 * string from the database therefore stays empty and remains distinct from null, which matters
	 * because the controller's queries test link columns against the empty string.
	 */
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
	public String getLINE() {
		return LINE;
	}
	public void setLINE(String lINE) {
		LINE = lINE;
	}
	public String getSTATION_NAME_EN() {
		return STATION_NAME_EN;
	}
	public void setSTATION_NAME_EN(String sTATION_NAME_EN) {
		STATION_NAME_EN = sTATION_NAME_EN;
	}
	public String getEIB_EN() {
		return EIB_EN;
	}
	public void setEIB_EN(String eIB_EN) {
		EIB_EN = eIB_EN;
	}
	public String getEIB_TC() {
		return EIB_TC;
	}
	public void setEIB_TC(String eIB_TC) {
		EIB_TC = eIB_TC;
	}
	public String getEIB_URL_EN() {
		return EIB_URL_EN;
	}
	public void setEIB_URL_EN(String eIB_URL_EN) {
		EIB_URL_EN = eIB_URL_EN;
	}
	public String getEIB_URL_TC() {
		return EIB_URL_TC;
	}
	public void setEIB_URL_TC(String eIB_URL_TC) {
		EIB_URL_TC = eIB_URL_TC;
	}
	public String getPOSTBOXES_EN() {
		return POSTBOXES_EN;
	}
	public void setPOSTBOXES_EN(String pOSTBOXES_EN) {
		POSTBOXES_EN = pOSTBOXES_EN;
	}
	public String getPOSTBOXES_TC() {
		return POSTBOXES_TC;
	}
	public void setPOSTBOXES_TC(String pOSTBOXES_TC) {
		POSTBOXES_TC = pOSTBOXES_TC;
	}
	public String getPOSTBOXES_URL_EN() {
		return POSTBOXES_URL_EN;
	}
	public void setPOSTBOXES_URL_EN(String pOSTBOXES_URL_EN) {
		POSTBOXES_URL_EN = pOSTBOXES_URL_EN;
	}
	public String getPOSTBOXES_URL_TC() {
		return POSTBOXES_URL_TC;
	}
	public void setPOSTBOXES_URL_TC(String pOSTBOXES_URL_TC) {
		POSTBOXES_URL_TC = pOSTBOXES_URL_TC;
	}
	public String getICENTRE_EN() {
		return ICENTRE_EN;
	}
	public void setICENTRE_EN(String iCENTRE_EN) {
		ICENTRE_EN = iCENTRE_EN;
	}
	public String getICENTRE_TC() {
		return ICENTRE_TC;
	}
	public void setICENTRE_TC(String iCENTRE_TC) {
		ICENTRE_TC = iCENTRE_TC;
	}
	public String getICENTRE_URL_EN() {
		return ICENTRE_URL_EN;
	}
	public void setICENTRE_URL_EN(String iCENTRE_URL_EN) {
		ICENTRE_URL_EN = iCENTRE_URL_EN;
	}
	public String getICENTRE_URL_TC() {
		return ICENTRE_URL_TC;
	}
	public void setICENTRE_URL_TC(String iCENTRE_URL_TC) {
		ICENTRE_URL_TC = iCENTRE_URL_TC;
	}
	public String getWIFI_EN() {
		return WIFI_EN;
	}
	public void setWIFI_EN(String wIFI_EN) {
		WIFI_EN = wIFI_EN;
	}
	public String getWIFI_TC() {
		return WIFI_TC;
	}
	public void setWIFI_TC(String wIFI_TC) {
		WIFI_TC = wIFI_TC;
	}
	public String getWIFI_URL_EN() {
		return WIFI_URL_EN;
	}
	public void setWIFI_URL_EN(String wIFI_URL_EN) {
		WIFI_URL_EN = wIFI_URL_EN;
	}
	public String getWIFI_URL_TC() {
		return WIFI_URL_TC;
	}
	public void setWIFI_URL_TC(String wIFI_URL_TC) {
		WIFI_URL_TC = wIFI_URL_TC;
	}
	public String getSAVERONE_URL_EN() {
		return SAVERONE_URL_EN;
	}
	public void setSAVERONE_URL_EN(String sAVERONE_URL_EN) {
		SAVERONE_URL_EN = sAVERONE_URL_EN;
	}
	public String getSAVERONE_URL_TC() {
		return SAVERONE_URL_TC;
	}
	public void setSAVERONE_URL_TC(String sAVERONE_URL_TC) {
		SAVERONE_URL_TC = sAVERONE_URL_TC;
	}
	public String getSAVERTWO_URL_EN() {
		return SAVERTWO_URL_EN;
	}
	public void setSAVERTWO_URL_EN(String sAVERTWO_URL_EN) {
		SAVERTWO_URL_EN = sAVERTWO_URL_EN;
	}
	public String getSAVERTWO_URL_TC() {
		return SAVERTWO_URL_TC;
	}
	public void setSAVERTWO_URL_TC(String sAVERTWO_URL_TC) {
		SAVERTWO_URL_TC = sAVERTWO_URL_TC;
	}
	public String getTOILET_URL_EN() {
		return TOILET_URL_EN;
	}
	public void setTOILET_URL_EN(String tOILET_URL_EN) {
		TOILET_URL_EN = tOILET_URL_EN;
	}
	public String getTOILET_URL_TC() {
		return TOILET_URL_TC;
	}
	public void setTOILET_URL_TC(String tOILET_URL_TC) {
		TOILET_URL_TC = tOILET_URL_TC;
	}
	
	
	/**
	 * Start and end dates are returned exactly as stored, with no format or range check, so
	 * comparing periods or checking whether one is current is left to the caller.
	 */
	public String getSAVERONE_START_DATE() {
		return SAVERONE_START_DATE;
	}

	public void setSAVERONE_START_DATE(String sAVERONE_START_DATE) {
		SAVERONE_START_DATE = sAVERONE_START_DATE;
	}

	public String getSAVERONE_END_DATE() {
		return SAVERONE_END_DATE;
	}

	public void setSAVERONE_END_DATE(String sAVERONE_END_DATE) {
		SAVERONE_END_DATE = sAVERONE_END_DATE;
	}

	public String getSAVERONE_DISCOUNT() {
		return SAVERONE_DISCOUNT;
	}

	public void setSAVERONE_DISCOUNT(String sAVERONE_DISCOUNT) {
		SAVERONE_DISCOUNT = sAVERONE_DISCOUNT;
	}

	public String getSAVERTWO_START_DATE() {
		return SAVERTWO_START_DATE;
	}

	public void setSAVERTWO_START_DATE(String sAVERTWO_START_DATE) {
		SAVERTWO_START_DATE = sAVERTWO_START_DATE;
	}

	public String getSAVERTWO_END_DATE() {
		return SAVERTWO_END_DATE;
	}

	public void setSAVERTWO_END_DATE(String sAVERTWO_END_DATE) {
		SAVERTWO_END_DATE = sAVERTWO_END_DATE;
	}

	public String getSAVERTWO_DISCOUNT() {
		return SAVERTWO_DISCOUNT;
	}

	public void setSAVERTWO_DISCOUNT(String sAVERTWO_DISCOUNT) {
		SAVERTWO_DISCOUNT = sAVERTWO_DISCOUNT;
	}

	/**
	 * Builds one long name-and-value line from the getters for columns 0 through 35 and sends it
	 * to LogUtil.Debug under the tag "Facility Display". The six saver date and discount fields
	 * are not part of this line. A null field shows as the text null because of string
	 * concatenation.
	 */
	public void display() {
		LogUtil.Debug("Facility Display", "station = " +this.getSTATION_NAME() 
				+ " getSTATION_ID() = " +this.getSTATION_ID() 
				+ " getEIB() = " +this.getEIB() 
				+ " getPOSTBOXES() = " +this.getPOSTBOXES()
				+ " getICENTRE() = " +this.getICENTRE() 
				+ " getWIFI() = " +this.getWIFI()
				+ " getSAVER_ONE_TC() = " +this.getSAVER_ONE_TC()
				+ " getSAVER_ONE_EN() = " +this.getSAVER_ONE_EN()
				+ " getSAVER_TWO_TC() = " +this.getSAVER_TWO_TC()
				+ " getSAVER_TWO_EN() = " +this.getSAVER_TWO_EN()
				+ " getTOILET_TC() = " +this.getTOILET_TC()
				+ " getTOILET_EN() = " +this.getTOILET_EN()
				
				+ " getLINE() = " +this.getLINE()
				+ " getSTATION_NAME_EN() = " +this.getSTATION_NAME_EN()
				+ " getEIB_EN() = " +this.getEIB_EN()
				+ " getEIB_TC() = " +this.getEIB_TC()
				+ " getEIB_URL_EN() =" +this.getEIB_URL_EN()
				+ " getEIB_URL_TC() = " +this.getEIB_URL_TC()
				+ " getPOSTBOXES_EN() = " +this.getPOSTBOXES_EN()
				+ " getPOSTBOXES_TC() = " +this.getPOSTBOXES_TC()
				+ " getPOSTBOXES_URL_EN() =" +this.getPOSTBOXES_URL_EN()
				+ " getPOSTBOXES_URL_TC() = " +this.getPOSTBOXES_URL_TC()
				+ " getICENTRE_EN() =" +this.getICENTRE_EN()
				+ " getICENTRE_TC() =" +this.getICENTRE_TC()
				+ " getICENTRE_URL_EN() =" +this.getICENTRE_URL_EN()
				+ " getICENTRE_URL_TC()=" +this.getICENTRE_URL_TC()
				+ " getWIFI_EN()=" +this.getWIFI_EN()
				+ " getWIFI_TC()=" +this.getWIFI_TC()
				+ " getWIFI_URL_EN() = " +this.getWIFI_URL_EN()
				+ " getWIFI_URL_TC()=" +this.getWIFI_URL_TC()
				+ " getSAVERONE_URL_EN()=" +this.getSAVERONE_URL_EN()
				+ " getSAVERONE_URL_TC() = " +this.getSAVERONE_URL_TC()
				+ " getSAVERTWO_URL_EN()=" +this.getSAVERTWO_URL_EN()
				+ " getSAVERTWO_URL_TC() = " +this.getSAVERTWO_URL_TC()
				+ " getTOILET_URL_EN()=" +this.getTOILET_URL_EN()
				+ " getTOILET_URL_TC()=" +this.getTOILET_URL_TC());
	}
}
