/*
 * Carries one row of four strings taken from cursor columns 0 to 3, either through the constructor
 * or by refilling an existing instance.
 */
package com.cp.mtr.dao;

import android.database.Cursor;

public class SignageJPUse {
	/**
	 * These fields are package-private, so classes in com.cp.mtr.dao can bypass the setters.
	 */
	String MTR_THREAD_ID, CAT_TYPE, MTR_THREAD_Name, Station_Name;
	
	public SignageJPUse() {
	}
	
	/**
	 * Column order must be ID, CAT_TYPE, MTR_THREAD_Name, Station_Name. The cursor must be on a
	 * row and is not advanced.
	 */
	public SignageJPUse(Cursor cursor) {
		setMTR_THREAD_ID(cursor.getString(0));
		setCAT_TYPE(cursor.getString(1));
		setMTR_THREAD_Name(cursor.getString(2));
		setStation_Name(cursor.getString(3));
	}
	
	/**
	 * Uses the same mapping as the constructor, so keep both in step if the columns change.
	 */
	public void setDataFromCursor (Cursor cursor) {
		setMTR_THREAD_ID(cursor.getString(0));
		setCAT_TYPE(cursor.getString(1));
		setMTR_THREAD_Name(cursor.getString(2));
		setStation_Name(cursor.getString(3));
	}
	
	public String getMTR_THREAD_Name() {
		return MTR_THREAD_Name;
	}
	public void setMTR_THREAD_Name(String mTR_THREAD_Name) {
		MTR_THREAD_Name = mTR_THREAD_Name;
	}
	public String getMTR_THREAD_ID() {
		return MTR_THREAD_ID;
	}

	public void setMTR_THREAD_ID(String mTR_THREAD_ID) {
		MTR_THREAD_ID = mTR_THREAD_ID;
	}

	public String getCAT_TYPE() {
		return CAT_TYPE;
	}

	public void setCAT_TYPE(String cAT_TYPE) {
		CAT_TYPE = cAT_TYPE;
	}

	public String getStation_Name() {
		return Station_Name;
	}

	public void setStation_Name(String station_Name) {
		Station_Name = station_Name;
	}
}
