/*
 * Holds one route segment between two station ids with a route and a direction, all strings,
 * filled by setters or copied from a cursor's current row; display logs all four fields.
 */
package com.fenbetec.mtrmobile.lightrail.dao;

import Util.LogUtil;

import android.database.Cursor;

/**
 *	Data Access Object for Light Rail map information
 */
public class LightRailMap {
	/** Route */
	private String mRoute = null;
	/** Station id */
	private String mFromStationId = null;
	/** Station id */
	private String mToStationId = null;
	/** Direction */
	private String mDirection = null;
	
	/**
	 * Default Constructor
	 */
	public LightRailMap() {
		super();
	}
	
	/**
	 * Constructor
	 * @param cursor 
	 */
	public LightRailMap(Cursor cursor) {
		super();
		this.setDataFromCursor(cursor);
	}
	
	/**
	 * set data from cursor
	 * @param cursor
	 */
	public void setDataFromCursor(Cursor cursor) {
		// Columns are read by position: route first, then the from and to station ids, then
		// direction. This differs from the order in which the getters and setters are declared.
		// Values are stored untrimmed, and a null column stays null.
		setRoute(cursor.getString(0));
		setFromStationId(cursor.getString(1));
		setToStationId(cursor.getString(2));
		setDirection(cursor.getString(3));
	}
	
	public String getFromStationId() {
		return mFromStationId;
	}
	public void setFromStationId(String fromStationId) {
		this.mFromStationId = fromStationId;
	}
	public String getToStationId() {
		return mToStationId;
	}
	public void setToStationId(String toStationId) {
		this.mToStationId = toStationId;
	}
	public String getRoute() {
		return mRoute;
	}
	public void setRoute(String route) {
		this.mRoute = route;
	}
	public String getDirection() {
		return mDirection;
	}
	public void setDirection(String direction) {
		this.mDirection = direction;
	}
	
	/**
	 * Display self information
	 */
	public void display() {
		LogUtil.Debug("LightRailMap", " Route = " + getRoute()
				+ " FromStationId = " + getFromStationId()
				+ " ToStationId = " + getToStationId()
				+ " Direction = " + getDirection());
	}
}
