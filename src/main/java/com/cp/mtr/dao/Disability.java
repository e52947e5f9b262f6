/*
 * Holds one row of a six-column result giving a station id, a key and value, English and Chinese
 * text and a coordinate string. The Cursor constructor and setDataFromCursor read the same columns
 * by the fixed positions in DisabilityConstant, so a cursor can build a new object per row or
 * refill one instance as it moves. Every value is kept as the text the cursor returns.
 */
package com.cp.mtr.dao;

import android.database.Cursor;

public class Disability
{
	String Station_Id;
	String Disability_Key;
	String Disability_Value;
	String Disability_AJTextEn;
	String Disability_AJTextZh;
	String Disability_co_ordinate;
	Disability_Type Disability_KeyType;

	public Disability()
	{
	}

	/**
	 * Reads only the row the cursor currently points at, so the caller must have moved it onto a
	 * row first; the Disability_KeyType field is not touched by either cursor path.
	 */
	public Disability(Cursor c)
	{
		this.setStation_Id(c.getString(DisabilityConstant.StationId));
		this.setDisability_Key(c.getString(DisabilityConstant.Key));
		this.setDisability_Value(c.getString(DisabilityConstant.Value));
		this.setDisability_AJTextEn(c.getString(DisabilityConstant.AJTextEn));
		this.setDisability_AJTextZh(c.getString(DisabilityConstant.AJTextZh));
		this.setDisability_co_ordinate(c.getString(DisabilityConstant.co_ordinate));
	}

	public String getDisability_AJTextEn()
	{
		return Disability_AJTextEn;
	}

	public String getDisability_AJTextZh()
	{
		return Disability_AJTextZh;
	}

	public String getDisability_Key()
	{
		return Disability_Key;
	}

	public String getDisability_Value()
	{
		return Disability_Value;
	}

	public String getDisability_co_ordinate()
	{
		return Disability_co_ordinate;
	}

	public String getStation_Id()
	{
		return Station_Id;
	}

	public void setDataFromCursor(Cursor c)
	{
		this.setStation_Id(c.getString(DisabilityConstant.StationId));
		this.setDisability_Key(c.getString(DisabilityConstant.Key));
		this.setDisability_Value(c.getString(DisabilityConstant.Value));
		this.setDisability_AJTextEn(c.getString(DisabilityConstant.AJTextEn));
		this.setDisability_AJTextZh(c.getString(DisabilityConstant.AJTextZh));
		this.setDisability_co_ordinate(c.getString(DisabilityConstant.co_ordinate));
	}

	public void setDisability_AJTextEn(String disability_AJTextEn)
	{
		Disability_AJTextEn = disability_AJTextEn;
	}

	public void setDisability_AJTextZh(String disability_AJTextZh)
	{
		Disability_AJTextZh = disability_AJTextZh;
	}

	public void setDisability_Key(String disability_Key)
	{
		Disability_Key = disability_Key;
	}

	public void setDisability_Value(String disability_Value)
	{
		Disability_Value = disability_Value;
	}

	public void setDisability_co_ordinate(String disability_co_ordinate)
	{
		Disability_co_ordinate = disability_co_ordinate;
	}

	public void setStation_Id(String station_Id)
	{
		Station_Id = station_Id;
	}

	/**
	 * Positions 0 to 5 follow the query's column order; numeric columns come back through
	 * getString as their text form.
	 */
	private interface DisabilityConstant
	{
		int StationId = 0;
		int Key = 1;
		int Value = 2;
		int AJTextEn = 3;
		int AJTextZh = 4;
		int co_ordinate = 5;
	}

}
