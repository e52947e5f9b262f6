/*
 * Carries the fares for one journey between two station ids: five Octopus fares and five
 * single-ticket fares, one per passenger group, all kept as strings. An instance is built empty
 * and filled by setters, or built from a database cursor whose current row setDataFromCursor
 * copies. display logs every field on one debug line. Fares are not parsed or checked here, so any
 * formatting or numeric conversion is left to the caller.
 */
package com.fenbetec.mtrmobile.lightrail.dao;

import Util.LogUtil;

import android.database.Cursor;

/**
 *	Data Access Object for Station fare info
 */
public class LightRailFare {

	/** Station id */
	private String mFromStationId = null;
	/** Station id */
	private String mToStationId = null;
	/** Adult Octopus fare */
	private String mFareOctoAdult = null;
	/** Child Octopus fare */
	private String mFareOctoChild = null;
	/** Elderly Octopus fare */
	private String mFareOctoElderly = null;
	/** Person with disability Octopus fare */
	private String mFareOctoPwd = null;
	/** Student Octopus fare */
	private String mFareOctoStudent = null;
	/** Adult single ticket fare */
	private String mFareSingleAdult = null;
	/** Child single ticket fare */
	private String mFareSingleChild = null;
	/** Elderly single ticket fare */
	private String mFareSingleElderly = null;
	/** Person with disability single ticket fare */
	private String mFareSinglePwd = null;
	/** Student single ticket fare */
	private String mFareSingleStudent = null;
	
	/**
	 * Default Constructor
	 */
	public LightRailFare() {
		// Leaves every field null until the setters or setDataFromCursor fill it.
		super();
	}
	
	/**
	 * Constructor
	 * @param cursor 
	 */
	public LightRailFare(Cursor cursor) {
		super();
		// Delegates to setDataFromCursor, so the cursor must already point at a row; a cursor
		// positioned before the first row or after the last makes getString throw.
		this.setDataFromCursor(cursor);
	}
	
	/**
	 * set data from cursor
	 * @param cursor
	 */
	public void setDataFromCursor(Cursor cursor) {
		// Reads twelve columns purely by position: 0 and 1 are the from and to station ids, 2 to 6
		// the Octopus fares in the order adult, child, elderly, disability, student, and 7 to 11
		// the single-ticket fares in the same order. Reordering the query's select list silently
		// swaps fares, for example putting the child Octopus fare into the adult field. Values are
		// stored as returned, without trimming, so a null column stays null.
		setFromStationId(cursor.getString(0));
		setToStationId(cursor.getString(1));
		setFareOctoAdult(cursor.getString(2));
		setFareOctoChild(cursor.getString(3));
		setFareOctoElderly(cursor.getString(4));
		setFareOctoPwd(cursor.getString(5));
		setFareOctoStudent(cursor.getString(6));
		setFareSingleAdult(cursor.getString(7));
		setFareSingleChild(cursor.getString(8));
		setFareSingleElderly(cursor.getString(9));
		setFareSinglePwd(cursor.getString(10));
		setFareSingleStudent(cursor.getString(11));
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
	public String getFareOctoAdult() {
		return mFareOctoAdult;
	}
	public void setFareOctoAdult(String fareOctoAdult) {
		this.mFareOctoAdult = fareOctoAdult;
	}
	public String getFareOctoChild() {
		return mFareOctoChild;
	}
	public void setFareOctoChild(String fareOctoChild) {
		this.mFareOctoChild = fareOctoChild;
	}
	public String getFareOctoElderly() {
		return mFareOctoElderly;
	}
	public void setFareOctoElderly(String fareOctoElderly) {
		this.mFareOctoElderly = fareOctoElderly;
	}
	public String getFareOctoPwd() {
		return mFareOctoPwd;
	}
	public void setFareOctoPwd(String fareOctoPwd) {
		this.mFareOctoPwd = fareOctoPwd;
	}
	public String getFareOctoStudent() {
		return mFareOctoStudent;
	}
	public void setFareOctoStudent(String fareOctoStudent) {
		this.mFareOctoStudent = fareOctoStudent;
	}
	public String getFareSingleAdult() {
		return mFareSingleAdult;
	}
	public void setFareSingleAdult(String fareSingleAdult) {
		this.mFareSingleAdult = fareSingleAdult;
	}
	public String getFareSingleChild() {
		return mFareSingleChild;
	}
	public void setFareSingleChild(String fareSingleChild) {
		this.mFareSingleChild = fareSingleChild;
	}
	public String getFareSingleElderly() {
		return mFareSingleElderly;
	}
	public void setFareSingleElderly(String fareSingleElderly) {
		this.mFareSingleElderly = fareSingleElderly;
	}
	public String getFareSinglePwd() {
		return mFareSinglePwd;
	}
	public void setFareSinglePwd(String fareSinglePwd) {
		this.mFareSinglePwd = fareSinglePwd;
	}
	public String getFareSingleStudent() {
		return mFareSingleStudent;
	}
	public void setFareSingleStudent(String fareSingleStudent) {
		this.mFareSingleStudent = fareSingleStudent;
	}
	
	/**
	 * Display self information
	 */
	public void display() {
		// Concatenates through the getters, so an unset fare appears as the text null rather than
		// causing an error.
		LogUtil.Debug("LightRailFare", " FromStationId = " + getFromStationId()
				+ " ToStationId = " + getToStationId()
				+ " FareOctoAdult = " + getFareOctoAdult()
				+ " FareOctoChild = " + getFareOctoChild()
				+ " FareOctoElderly = " + getFareOctoElderly()
				+ " FareOctoPwd = " + getFareOctoPwd()
				+ " FareOctoStudent = " + getFareOctoStudent()
				+ " FareSingleAdult = " + getFareSingleAdult()
				+ " FareSingleChild = " + getFareSingleChild()
				+ " FareSingleElderly = " + getFareSingleElderly()
				+ " FareSinglePwd = " + getFareSinglePwd()
				+ " FareSingleStudent = " + getFareSingleStudent());
	}
	
}
