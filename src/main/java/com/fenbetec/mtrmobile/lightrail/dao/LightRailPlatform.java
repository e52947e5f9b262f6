/*
 * Holds one platform record for a station and route: next and last station ids, from and to
 * platforms, and English and Chinese remarks, copied from a cursor row or set one by one. Only the
 * last station id, the to platform and the two remarks have getters. The other fields are
 * package-private and can be read only from within this package.
 */
package com.fenbetec.mtrmobile.lightrail.dao;

import android.database.Cursor;

/**
 * Light Rail Platform
 */
public class LightRailPlatform {
	String stationId;
	String routeNo;
	String fromPlatfrom;
	String toPlatfrom;
	String nextStationId;
	String remarkEng;
	String remarkChi;
	String lastStationId;
	
	/**
	 * Default Constructor
	 */
	public LightRailPlatform() {
		super();
	}
	
	/**
	 * Constructor
	 * @param cursor 
	 */
	public LightRailPlatform(Cursor cursor) {
		super();
		this.setDataFromCursor(cursor);
	}
	
	/**
	 * set data from cursor
	 * @param cursor
	 */
	public void setDataFromCursor(Cursor cursor) {
		// Column 1 goes to routeNo through setRouteId, and the platforms come after the station
		// ids at columns 4 and 5, so the select list must follow this order, not the field order.
		setStationId(cursor.getString(0));
		setRouteId(cursor.getString(1));
		setNextStationId(cursor.getString(2));
		setLastStationId(cursor.getString(3));
		setFromPlatfrom(cursor.getString(4));
		setToPlatfrom(cursor.getString(5));
		setRemarkEng(cursor.getString(6));
		setRemarkChi(cursor.getString(7));
		
	}
	
	public void setStationId(String stationId) {
		this.stationId = stationId;
	}
	
	public void setRouteId(String routeNo) {
		this.routeNo = routeNo;
	}
	
	public void setNextStationId(String nextStationId) {
		this.nextStationId = nextStationId;
	}
	
	public void setLastStationId(String lastStationId) {
		this.lastStationId = lastStationId;
	}
	
	public String getLastStationId() {
		return lastStationId;
	}
	
	public void setFromPlatfrom(String fromPlatfrom) {
		this.fromPlatfrom = fromPlatfrom;
	}
	
	public void setToPlatfrom(String toPlatform) {
		this.toPlatfrom = toPlatform;
	}
	
	public String getToPlatfrom() {
		return toPlatfrom;
	}
	
	public void setRemarkEng(String remarkEng) {
		this.remarkEng = remarkEng;
	}
	
	public void setRemarkChi(String remarkChi) {
		this.remarkChi = remarkChi;
	}
	public String getRemarkEng() {
		return remarkEng;
	}
	public String getRemarkChi() {
		return remarkChi;
	}
}
