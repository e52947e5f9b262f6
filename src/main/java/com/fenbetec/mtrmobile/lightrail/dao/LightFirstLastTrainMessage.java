/*
 * Holds one message row with an id and English and Chinese remarks, filled by setters or, through
 * the cursor constructor, from the cursor's current row.
 */
package com.fenbetec.mtrmobile.lightrail.dao;

import Util.LogUtil;

import android.database.Cursor;

public class LightFirstLastTrainMessage {
	 String Message_ID;
	 String Remarks_EN;
	 String Remarks_ZH;
	 
	 /**
	  * Default Constructor
	  */
	public LightFirstLastTrainMessage() {
		super();
	}
	
	/**
	 * Constructor
	 * @param cursor 
	 */
	public LightFirstLastTrainMessage(Cursor cursor) {
		super();
		this.setDataFromCursor(cursor);
	}
	
	/**
	 * set data from cursor
	 * @param cursor
	 */
	public void setDataFromCursor(Cursor cursor) {
		// Columns are read by position, so the query must select id, English remarks and Chinese
		// remarks in that order, and the cursor must already be on a row.
		this.setMessage_ID(cursor.getString(0));
		this.setRemarks_EN(cursor.getString(1));
		this.setRemarks_ZH(cursor.getString(2));
	}
	
	
	public String getMessage_ID() {
		return Message_ID;
	}
	public String getRemarks_EN() {
		return Remarks_EN;
	}
	public String getRemarks_ZH() {
		return Remarks_ZH;
	}
	public void setMessage_ID(String messageID) {
		Message_ID = messageID;
	}
	public void setRemarks_EN(String remarksEN) {
		Remarks_EN = remarksEN;
	}
	public void setRemarks_ZH(String remarksZH) {
		Remarks_ZH = remarksZH;
	}
	
	/**
	 * Display self information
	 */
	public void display() {
		LogUtil.Debug("LightFirstLastTrainMessage", " Message_ID = " + getMessage_ID()
				+ " Remarks_EN = " + getRemarks_EN()
				+ " Remarks_ZH = " + getRemarks_ZH());
	}
}
