/*
 * Holds one STATIONS row of six string columns, read by position from a cursor. station_name and
 * chi_long_name are decoded through Html.fromHtml, and the other four are stored as read.
 * MTRDBController keys its station table by station_id and uses alias as the SHOPS station code.
 */
package com.cp.mtr.dao;

import android.database.Cursor;
import android.text.Html;

public class Station {
	String station_name;
	String station_id;
	String alias;
	String long_name;
	String MAP_ID;
	String chi_long_name;
	
	public Station() {
	}
	
	public String getAlias() {
		return alias;
	}

	public String getChi_long_name() {
		return chi_long_name;
	}

	public String getLong_name() {
		return long_name;
	}

	public String getMAP_ID() {
		return MAP_ID;
	}

	public String getStation_id() {
		return station_id;
	}

	public String getStation_name() {
		return station_name;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setChi_long_name(String chi_long_name) {
		// Html.fromHtml turns entities such as "&amp;" into "&", so the getter returns display
		// text.
		this.chi_long_name = Html.fromHtml(chi_long_name).toString();
	}
	
	public void setDataFromCursor(Cursor cursor) {
		// column 0 station_name
		// column 1 station_id
		// column 2 alias
		// column 3 long_name
		// column 4 MAP_ID
		// column 5 chi_long_name		
		this.setStation_name(cursor.getString(0));
		this.setStation_id(cursor.getString(1));
		this.setAlias(cursor.getString(2));
		this.setLong_name(cursor.getString(3));
		this.setMAP_ID(cursor.getString(4));
		this.setChi_long_name(cursor.getString(5));
	}

	public void setLong_name(String long_name) {
		this.long_name = long_name;
	}

	public void setMAP_ID(String mAP_ID) {
		MAP_ID = mAP_ID;
	}

	public void setStation_id(String station_id) {
		this.station_id = station_id;
	}

	public void setStation_name(String station_name) {
		this.station_name = Html.fromHtml(station_name).toString();
	}
	
	/**
	 * This repeats setDataFromCursor's column order inline instead of calling it, so a change to
	 * the STATIONS column layout has to be made in both places.
	 */
	public Station(Cursor cursor) {
		this.setStation_name(cursor.getString(0));
		this.setStation_id(cursor.getString(1));
		this.setAlias(cursor.getString(2));
		this.setLong_name(cursor.getString(3));
		this.setMAP_ID(cursor.getString(4));
		this.setChi_long_name(cursor.getString(5));
	}
}
