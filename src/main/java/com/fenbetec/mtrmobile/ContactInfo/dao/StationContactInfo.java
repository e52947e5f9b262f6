/*
 * Holder for one station's contact row: id, phone number, English and TC names and line, all
 * strings. It is filled through setters or from a Cursor by column position.
 */
package com.fenbetec.mtrmobile.ContactInfo.dao;

import android.database.Cursor;

import utilV2.AppLogger;

public class StationContactInfo{

	private String	mContactNumber;
	private String	mLine;
	private String	mStationId;
	private String	mStationNameEN;
	private String	mStationNameTC;

	public StationContactInfo(){

	}

	public void display()
	{
		// Logs only the id and number, at error level.
		AppLogger.logErrorMessage("StationContactInfo", "StationContactInfo Id = " + getStationId() + " number = " + getContactNumber());
	}

	public String getContactNumber() {
		return mContactNumber;
	}

	public String getLine() {
		return mLine;
	}

	public String getStationId() {
		return mStationId;
	}

	public String getStationNameEN() {
		return mStationNameEN;
	}

	public String getStationNameTC() {
		return mStationNameTC;
	}

	public void setContactNumber(String mContactNumber) {
		this.mContactNumber = mContactNumber;
	}

	/**
	 * Column order is id, number, English name, TC name, line. This differs from ContactDAO's
	 * constructor order, so mapping between the two needs care.
	 */
	public void setDataFromCursor(Cursor cursor)
	{
		setStationId(cursor.getString(0));
		setContactNumber(cursor.getString(1));
		setStationNameEn(cursor.getString(2));
		setStationNameTC(cursor.getString(3));
		setLine(cursor.getString(4));
	}

	public void setLine(String mLine){
		this.mLine = mLine;
	}

	public void setStationId(String mStationId) {
		this.mStationId = mStationId;
	}

	public void setStationNameEn(String mStationNameEN){
		this.mStationNameEN = mStationNameEN;
	}

	public void setStationNameTC(String mStationNameTC){
		this.mStationNameTC = mStationNameTC;
	}

	/**
	 * Same index mapping as setDataFromCursor; the cursor must already be on a row.
	 */
	public StationContactInfo(Cursor cursor){
		setStationId(cursor.getString(0));
		setContactNumber(cursor.getString(1));
		setStationNameEn(cursor.getString(2));
		setStationNameTC(cursor.getString(3));
		setLine(cursor.getString(4));
	}
}
