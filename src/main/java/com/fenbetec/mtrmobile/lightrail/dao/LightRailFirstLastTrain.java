/*
 * Describes the first and last train of the day between two station ids: for each, a platform,
 * route, interchange text and time, plus one message id for the whole row. setDataFromCursor
 * copies these eleven scalar fields from the cursor's current row, trimming each one. The two
 * lists of LRFirstLastTrainInterchange are not read from the cursor and stay null until they are
 * set separately, one list for the first train and one for the last. display writes everything to
 * the debug log, reporting only the sizes of the lists.
 */
package com.fenbetec.mtrmobile.lightrail.dao;

import Util.LogUtil;

import android.database.Cursor;

import java.util.List;

public class LightRailFirstLastTrain {
	
	/** First train */
	private String mFromStationId = null;
	private String mToStationId = null;
	private String FirstTrainPlatform = null;
	private String FirstTrainRoute = null;
	private String FirstTrainInterchangesInfo = null;
	private String FirstTrainTime = null;
	/** Last train */
	private String LastTrainPlatform = null;
	private String LastTrainRoute = null;
	private String LastTrainInterchangesInfo = null;
	private String LastTrainTime = null;
	private String MessageId = null;

	/**
	 * Null until setFirstInterchangeStationList is called, and display then prints null instead of
	 * a size. The setter stores the caller's list object itself, so later changes to that list
	 * show here.
	 */
	private List<LRFirstLastTrainInterchange> FirstInterchangeStationList = null; 
	/**
	 * Follows the same rule as the first-train list and is set through
	 * setLastInterchangeStationList.
	 */
	private List<LRFirstLastTrainInterchange> LastInterchangeStationList = null; 
	
	/**
	 * Default Constructor
	 */
	public LightRailFirstLastTrain() {
		super();
	}
	
	/**
	 * Constructor
	 * @param cursor 
	 */
	public LightRailFirstLastTrain(Cursor cursor) {
		super();
		// Fills all scalar fields at once through setDataFromCursor, so the cursor must already be
		// positioned on a row.
		this.setDataFromCursor(cursor);
	}
	
	/**
	 * set data from cursor
	 * @param cursor
	 */
	public void setDataFromCursor(Cursor cursor) {
		// Columns are read by position: 0 and 1 are the station ids, 2 to 5 the first-train
		// platform, route, interchange text and time, 6 to 9 the same four for the last train, and
		// 10 the message id. Every column must be non-null, since trim on a null string throws
		// NullPointerException and stops the copy partway, leaving the earlier fields set. Because
		// of the trimming, a value stored as ' 3 ' arrives as '3'.
		setFromStationId(cursor.getString(0).trim());
		setToStationId(cursor.getString(1).trim());
		setFirstTrainPlatform(cursor.getString(2).trim());
		setFirstTrainRoute(cursor.getString(3).trim());
		setFirstTrainInterchangesInfo(cursor.getString(4).trim());
		setFirstTrainTime(cursor.getString(5).trim());
		setLastTrainPlatform(cursor.getString(6).trim());
		setLastTrainRoute(cursor.getString(7).trim());
		setLastTrainInterchangesInfo(cursor.getString(8).trim());
		setLastTrainTime(cursor.getString(9).trim());
		setMessageId(cursor.getString(10).trim());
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
	public String getFirstTrainPlatform() {
		return FirstTrainPlatform;
	}
	public void setFirstTrainPlatform(String firstTrainPlatform) {
		FirstTrainPlatform = firstTrainPlatform;
	}
	public String getFirstTrainRoute() {
		return FirstTrainRoute;
	}
	public void setFirstTrainRoute(String firstTrainRoute) {
		FirstTrainRoute = firstTrainRoute;
	}
	public String getFirstTrainInterchangesInfo() {
		return FirstTrainInterchangesInfo;
	}
	public void setFirstTrainInterchangesInfo(String firstTrainInterchangesInfo) {
		FirstTrainInterchangesInfo = firstTrainInterchangesInfo;
	}
	public String getFirstTrainTime() {
		return FirstTrainTime;
	}
	public void setFirstTrainTime(String firstTrainTime) {
		FirstTrainTime = firstTrainTime;
	}
	public String getLastTrainPlatform() {
		return LastTrainPlatform;
	}
	public void setLastTrainPlatform(String lastTrainPlatform) {
		LastTrainPlatform = lastTrainPlatform;
	}
	public String getLastTrainRoute() {
		return LastTrainRoute;
	}
	public void setLastTrainRoute(String lastTrainRoute) {
		LastTrainRoute = lastTrainRoute;
	}
	public String getLastTrainInterchangesInfo() {
		return LastTrainInterchangesInfo;
	}
	public void setLastTrainInterchangesInfo(String lastTrainInterchangesInfo) {
		LastTrainInterchangesInfo = lastTrainInterchangesInfo;
	}
	public String getLastTrainTime() {
		return LastTrainTime;
	}
	public void setLastTrainTime(String lastTrainTime) {
		LastTrainTime = lastTrainTime;
	}
	
	public String getMessageId() {
		return MessageId;
	}

	public void setMessageId(String messageId) {
		MessageId = messageId;
	}

	public List<LRFirstLastTrainInterchange> getFirstInterchangeStationList() {
		return FirstInterchangeStationList;
	}

	public void setFirstInterchangeStationList(
			List<LRFirstLastTrainInterchange> firstInterchangeStationList) {
		FirstInterchangeStationList = firstInterchangeStationList;
	}

	public List<LRFirstLastTrainInterchange> getLastInterchangeStationList() {
		return LastInterchangeStationList;
	}

	public void setLastInterchangeStationList(
			List<LRFirstLastTrainInterchange> lastInterchangeStationList) {
		LastInterchangeStationList = lastInterchangeStationList;
	}

	/**
	 * Display self information
	 */
	public void display() {
		// Prints each list's size rather than its contents; the ternaries keep an unset list from
		// throwing, as a direct size call would.
		LogUtil.Debug("LightRailFirstLastTrain", " FromStationId = " + getFromStationId()
				+ " ToStationId = " + getToStationId()
				+ " FirstTrainPlatform = " + getFirstTrainPlatform()
				+ " FirstTrainRoute = " + getFirstTrainRoute()
				+ " FirstTrainInterchangesInfo = " + getFirstTrainInterchangesInfo()
				+ " FirstTrainTime = " + getFirstTrainTime()
				+ " LastTrainPlatform = " + getLastTrainPlatform()
				+ " LastTrainRoute = " + getLastTrainRoute()
				+ " LastTrainInterchangesInfo = " + getLastTrainInterchangesInfo()
				+ " LastTrainTime = " + getLastTrainTime()
				+ " MessageId = " + getMessageId()
				+ " FirstInterchangeStationList'size = " + (FirstInterchangeStationList == null ? "null" : FirstInterchangeStationList.size() )
				+ " LastInterchangeStationList'size = " + (LastInterchangeStationList == null ? "null" : LastInterchangeStationList.size() )
		);
	}
}
