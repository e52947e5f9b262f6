/*
 * Holds one row of a three-column result that links a site name to a station code and a line code.
 * Fields are filled by position from an Android Cursor, either in the Cursor constructor or later
 * through setDataFromCursor, which lets one instance be refilled as the cursor moves. The no-arg
 * constructor leaves all three fields null.
 */
package com.cp.mtr.dao;

import android.database.Cursor;

public class AlightingSiteStation
{
	String SiteName;
	String StationCode;
	String LineCode;

	public AlightingSiteStation()
	{

	}

	public AlightingSiteStation(Cursor c)
	{
		this.setSiteName(c.getString(AlightingSiteStationConstant.SiteName));
		// Codes keep the stored text, as in setDataFromCursor, so both paths give the same
		// strings for one row.
		this.setStationCode(c.getString(AlightingSiteStationConstant.StationCode));
		this.setLineCode(c.getString(AlightingSiteStationConstant.LineCode));
	}

	public String getLineCode()
	{
		return LineCode;
	}

	public String getSiteName()
	{
		return SiteName;
	}

	public String getStationCode()
	{
		return StationCode;
	}

	public void setDataFromCursor(Cursor c)
	{
		this.setSiteName(c.getString(AlightingSiteStationConstant.SiteName));
		this.setStationCode(c.getString(AlightingSiteStationConstant.StationCode));
		this.setLineCode(c.getString(AlightingSiteStationConstant.LineCode));
	}

	public void setLineCode(String lineCode)
	{
		LineCode = lineCode;
	}

	public void setSiteName(String siteName)
	{
		SiteName = siteName;
	}

	public void setStationCode(String stationCode)
	{
		StationCode = stationCode;
	}

	/**
	 * Positions 0 to 2 must match the query's column order, or the three fields silently swap
	 * values.
	 */
	private interface AlightingSiteStationConstant
	{
		int SiteName = 0;
		int StationCode = 1;
		int LineCode = 2;
	}
}
