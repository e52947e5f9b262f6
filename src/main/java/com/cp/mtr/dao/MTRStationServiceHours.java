/*
 * Maps a two-column query row, station id then service-hour text, to a bean; the cursor
 * constructor and setDataFromCursor both read positions 0 and 1 from the current row.
 */
package com.cp.mtr.dao;

import android.database.Cursor;

public class MTRStationServiceHours
{
  String Boarding_Station_ID;
  String Boarding_Station_Service_Hour;

  /**
   * Column positions shared by both cursor readers; the query must return the id first.
   */
  private interface StationServiceHoursConstant
  {
    int StartStationId = 0;
    int Service_Hour   = 1;
  }
  
  public MTRStationServiceHours()
  {}

  public MTRStationServiceHours(Cursor mCursor)
  {
    setStart_id(mCursor.getString(StationServiceHoursConstant.StartStationId));
    setBoarding_Station_Service_Hour(mCursor.getString(StationServiceHoursConstant.Service_Hour));
  }

  public void setDataFromCursor(Cursor mCursor)
  {
    setStart_id(mCursor.getString(StationServiceHoursConstant.StartStationId));
    setBoarding_Station_Service_Hour(mCursor.getString(StationServiceHoursConstant.Service_Hour));
  }

  /**
   * Despite its name this setter writes Boarding_Station_ID, and getStart_id reads the same field.
   */
  public void setStart_id(String Start_id)
  {
    this.Boarding_Station_ID = Start_id;
  }

  public String getStart_id()
  {
    return Boarding_Station_ID;
  }

  public void setBoarding_Station_Service_Hour(String boarding_Station_Service_Hour)
  {
    this.Boarding_Station_Service_Hour = boarding_Station_Service_Hour;
  }

  public String getBoarding_Station_Service_Hour()
  {
    return Boarding_Station_Service_Hour;
  }
}
