/*
 * Holds one platform row from a database cursor as five strings: line, station, next station,
 * platform and display platform. Both cursor-reading paths take columns by fixed position 0 to 4,
 * so the query must select them in that order; the empty constructor leaves every field null until
 * the setters run.
 */
package com.cp.mtr.dao;

import android.database.Cursor;

public class JPPlatform {


	public JPPlatform() {

	}

	/**
	 * Reads the line and station codes as ints and turns them into decimal text, so a stored value
	 * 7 becomes "7"; the other three columns are copied as strings.
	 */
	public JPPlatform(Cursor c) {

		setLineCode("" + c.getInt(JPPlatformConstant.LineCode));
		setStationCode("" + c.getInt(JPPlatformConstant.StationCode));
		setNextStationCode(c.getString(JPPlatformConstant.NextStationCode));
		setPlatform(c.getString(JPPlatformConstant.Platform));
		setDisplayPlatform(c.getString(JPPlatformConstant.DisplayPlatform));
	}

	/**
	 * Unlike the cursor constructor, this reads the line and station codes straight as strings, so
	 * the text kept depends on which path filled the object.
	 */
	public void setDataFromCursor(Cursor c) {

		setLineCode(c.getString(JPPlatformConstant.LineCode));
		setStationCode(c.getString(JPPlatformConstant.StationCode));
		setNextStationCode(c.getString(JPPlatformConstant.NextStationCode));
		setPlatform(c.getString(JPPlatformConstant.Platform));
		setDisplayPlatform(c.getString(JPPlatformConstant.DisplayPlatform));
	}

	// ===================================================
	// Private Constant Classes
	// ===================================================
	private interface JPPlatformConstant {

		int LineCode = 0;
		int StationCode = 1;
		int NextStationCode = 2;
		int Platform = 3;
		int DisplayPlatform = 4;
	}

	// ===================================================
	// Getters & Setters
	// ===================================================
	public String getLineCode() {

		return LineCode;
	}

	public void setLineCode(String lineCode) {

		LineCode = lineCode;
	}

	public String getStationCode() {

		return StationCode;
	}

	public void setStationCode(String stationCode) {

		StationCode = stationCode;
	}

	public String getNextStationCode() {

		return NextStationCode;
	}

	public void setNextStationCode(String nextStationCode) {

		NextStationCode = nextStationCode;
	}

	public String getPlatform() {

		return Platform;
	}

	public void setPlatform(String platform) {

		Platform = platform;
	}

	public String getDisplayPlatform() {

		return DisplayPlatform;
	}

	public void setDisplayPlatform(String displayPlatform) {

		DisplayPlatform = displayPlatform;
	}

	// ===================================================
	// Param
	// ===================================================
	String LineCode;
	String StationCode;
	String NextStationCode;
	String Platform;
	String DisplayPlatform;
}
