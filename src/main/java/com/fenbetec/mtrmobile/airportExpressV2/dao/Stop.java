/*
 * Holds one stop row as a serializable value object. It is filled from a database Cursor either by
 * the protected constructor or by setDataFromCursor, and both read the same nine columns in the
 * same order. The aesBusStop link and the isExpanded flag are not read from the cursor; they are
 * set separately through their setters. Coordinates are kept as the strings the cursor returns,
 * not parsed into numbers.
 */
package com.fenbetec.mtrmobile.airportExpressV2.dao;

import android.database.Cursor;

import com.fenbetec.mtrmobile.network.dao.AES.AESBusStop;

import java.io.Serializable;

public class Stop implements Serializable {
	/**
	 * An explicit serialVersionUID stops Java serialization from deriving one from the class
	 * shape, so adding methods does not make stored instances unreadable.
	 */
	private static final long  serialVersionUID = 2902946797437403520L;
	private String             stopID;
	private String             busNumber;
	private String             stopNameCN;
	private String             stopNameEN;
	private String             stopLatitude;
	private String             stopLongitude;
	private Integer            routeSection;
	private String             displayStopNo;
	private String             nearestStopID;
	private AESBusStop         aesBusStop;
	/**
	 * This is view-side state only: it starts false and is never filled from a cursor.
	 */
	private boolean            isExpanded = false;
	
	public Stop() {
	}
	
	public AESBusStop getAesBusStop() {
		return this.aesBusStop;
	}
	
	public String getBusNumber() {
		return this.busNumber;
	}
	
	public String getDisplayStopNo() {
		return this.displayStopNo;
	}
	
	public String getNearestStopID() {
		return this.nearestStopID;
	}
	
	public Integer getRouteSection() {
		return this.routeSection;
	}
	
	public String getStopID() {
		return this.stopID;
	}
	
	public String getStopLatitude() {
		return this.stopLatitude;
	}
	
	public String getStopLongitude() {
		return this.stopLongitude;
	}
	
	public String getStopNameCN() {
		return this.stopNameCN;
	}
	
	public String getStopNameEN() {
		return this.stopNameEN;
	}
	
	public boolean isExpanded() {
		return this.isExpanded;
	}
	
	public void setAesBusStop(AESBusStop aesBusStop) {
		this.aesBusStop = aesBusStop;
	}
	
	public void setBusNumber(String busNumber) {
		this.busNumber = busNumber;
	}
	
	/**
	 * Reads the cursor's current row, so the caller must have moved the cursor onto a row first.
	 * Columns 0 to 8 map to stopID, busNumber, the CN and EN names, latitude, longitude,
	 * routeSection, displayStopNo and nearestStopID, the same as the protected constructor.
	 * aesBusStop and isExpanded keep whatever values they already had.
	 */
	public void setDataFromCursor(Cursor cursor) {
		setStopID(cursor.getString(0));
		setBusNumber(cursor.getString(1));
		setStopNameCN(cursor.getString(2));
		setStopNameEN(cursor.getString(3));
		setStopLatitude(cursor.getString(4));
		setStopLongitude(cursor.getString(5));
		// getInt yields a primitive int that is boxed into the Integer field, so this column never
		// sets routeSection to null.
		setRouteSection(cursor.getInt(6));
		setDisplayStopNo(cursor.getString(7));
		setNearestStopID(cursor.getString(8));
	}
	
	public void setDisplayStopNo(String displayStopNo) {
		this.displayStopNo = displayStopNo;
	}
	
	public void setExpanded(boolean expanded) {
		isExpanded = expanded;
	}
	
	public void setNearestStopID(String nearestStopID) {
		this.nearestStopID = nearestStopID;
	}
	
	public void setRouteSection(Integer routeSection) {
		this.routeSection = routeSection;
	}
	
	public void setStopID(String stopID) {
		this.stopID = stopID;
	}
	
	public void setStopLatitude(String stopLatitude) {
		this.stopLatitude = stopLatitude;
	}
	
	public void setStopLongitude(String stopLongitude) {
		this.stopLongitude = stopLongitude;
	}
	
	public void setStopNameCN(String stopNameCN) {
		this.stopNameCN = stopNameCN;
	}
	
	public void setStopNameEN(String stopNameEN) {
		this.stopNameEN = stopNameEN;
	}
	
	@Override
	public String toString() {
		// A null aesBusStop prints as empty rather than null, which sets it apart from the other
		// fields, where null prints as null.
		return "Stop{" + "stopID='" + stopID + '\'' + ", busNumber='" + busNumber + '\'' + ", stopNameCN='" + stopNameCN + '\'' + ", stopNameEN='" + stopNameEN + '\'' + ", stopLatitude='"
			+ stopLatitude + '\'' + ", stopLongitude='" + stopLongitude + '\'' + ", routeSection=" + routeSection + ", displayStopNo='" + displayStopNo + '\'' + ", nearestStopID='" + nearestStopID
			+ '\'' + ", aesBusStop=" + (aesBusStop == null ? "empty" : aesBusStop) + ", isExpanded=" + isExpanded + '}';
	}
	
	/**
	 * Uses the same column mapping as setDataFromCursor but assigns the fields directly, so both
	 * must change together if the query's column order changes.
	 */
	protected Stop(Cursor cursor) {
		this.stopID = cursor.getString(0);
		this.busNumber = cursor.getString(1);
		this.stopNameCN = cursor.getString(2);
		this.stopNameEN = cursor.getString(3);
		this.stopLatitude = cursor.getString(4);
		this.stopLongitude = cursor.getString(5);
		this.routeSection = cursor.getInt(6);
		this.displayStopNo = cursor.getString(7);
		this.nearestStopID = cursor.getString(8);
	}
}
