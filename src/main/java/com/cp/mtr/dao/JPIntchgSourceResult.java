/*
 * Holds one row of a four-column result with start and destination ids, an interchange stations
 * string and a programming data string. The two ways of filling it differ: the Cursor constructor
 * reads the ids as ints and turns them into decimal text, while setDataFromCursor reads them as
 * text, so the same row can give different id strings.
 */
package com.cp.mtr.dao;

import android.database.Cursor;

public class JPIntchgSourceResult
{
	String Start_ID;
	String Destination_ID;
	String Interchange_Stations;
	String Programming_Data;

	public JPIntchgSourceResult()
	{
	}

	public JPIntchgSourceResult(Cursor c)
	{
		// A stored 12 gives "12" on either path, but text such as "012" is converted by getInt and
		// comes back as "12" here, while setDataFromCursor keeps "012".
		this.setStart_ID(c.getInt(JPIntchgSourceResultConstant.StartID) + "");
		this.setDestination_ID(c.getInt(JPIntchgSourceResultConstant.DestinationID) + "");
		this.setInterchange_Stations(c.getString(JPIntchgSourceResultConstant.InterchangeStations));
		this.setProgramming_Data(c.getString(JPIntchgSourceResultConstant.ProgrammingData));
	}

	public String getDestination_ID()
	{
		return Destination_ID;
	}

	public String getInterchange_Stations()
	{
		return Interchange_Stations;
	}

	public String getProgramming_Data()
	{
		return Programming_Data;
	}

	public String getStart_ID()
	{
		return Start_ID;
	}

	public void setDataFromCursor(Cursor c)
	{
		this.setStart_ID(c.getString(JPIntchgSourceResultConstant.StartID));
		this.setDestination_ID(c.getString(JPIntchgSourceResultConstant.DestinationID));
		this.setInterchange_Stations(c.getString(JPIntchgSourceResultConstant.InterchangeStations));
		this.setProgramming_Data(c.getString(JPIntchgSourceResultConstant.ProgrammingData));
	}

	public void setDestination_ID(String destination_ID)
	{
		Destination_ID = destination_ID;
	}

	public void setInterchange_Stations(String interchange_Stations)
	{
		Interchange_Stations = interchange_Stations;
	}

	public void setProgramming_Data(String programming_Data)
	{
		Programming_Data = programming_Data;
	}

	public void setStart_ID(String start_ID)
	{
		Start_ID = start_ID;
	}

	private interface JPIntchgSourceResultConstant
	{
		int StartID = 0;
		int DestinationID = 1;
		int InterchangeStations = 2;
		int ProgrammingData = 3;
	}
}
