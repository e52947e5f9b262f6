/*
 * Maps one row of a first/last-train query to a bean: boarding and destination station names and
 * ids, first and last train times, interchange stations and remark, and an optional boarding line.
 * Column positions come from a private constant interface shared by the cursor constructor and
 * setDataFromCursor, which read the same columns in the same way. Setter and getter names differ
 * from field names in places, e.g. setF_Train writes first_Train.
 */
package com.cp.mtr.dao;

import android.database.Cursor;

public class FirstLastTrain
{
  /**
   * Package-private, so code in the same package can bypass the setters.
   */
  String Boarding_Station_Name;
  String Boarding_Station_ID;
  String Destination_Station_Name;
  String Destination_Station_ID;
  String first_Train;
  String last_Train;
  String iChg_Stations;
  String iChg_Connecting;
  String boarding_line;

  
  /**
   * Column positions in the query result, shared by both cursor readers so their mappings stay in
   * step as long as edits are made here.
   */
  private interface FirstLastTrainConstant
  {
    int BoardingStationName      = 0;
    int BoardingStationId        = 1;
    int DestinationStationName   = 2;
    int DestinationStationId     = 3;
    int First_Train              = 4;
    int Last_Train               = 5;
    int IChg_Stations            = 6;
    /**
     * Column 7 feeds the iChg_Connecting field through setIChg_Connecting, despite the Remark
     * name.
     */
    int IChg_Remark              = 7;
    /**
     * Column 8 is optional: both readers check the cursor's column count before touching it.
     */
    int Boarding_Line = 8;
  }
  
  public FirstLastTrain()
  {}

  /**
   * Columns 0 to 7 are read unconditionally from the current row, so the query must supply at
   * least eight columns in the order above.
   */
  public FirstLastTrain(Cursor mCursor)
  {
    setBoarding_Station_ID(mCursor.getString(FirstLastTrainConstant.BoardingStationId));
    setBoarding_Station_Name(mCursor.getString(FirstLastTrainConstant.BoardingStationName));
    setDestination_Station_ID(mCursor.getString(FirstLastTrainConstant.DestinationStationId));
    setDestination_Station_Name(mCursor.getString(FirstLastTrainConstant.DestinationStationName));
    setF_Train(mCursor.getString(FirstLastTrainConstant.First_Train));
    setL_Train(mCursor.getString(FirstLastTrainConstant.Last_Train));
    setIChg_Stations(mCursor.getString(FirstLastTrainConstant.IChg_Stations));
    setIChg_Connecting(mCursor.getString(FirstLastTrainConstant.IChg_Remark));
    // Guards the optional column: with an eight-column cursor getColumnCount() is 8, 8 < 8 is
    // false, and boarding_line stays null; with nine or more columns it is read.
    if(FirstLastTrainConstant.Boarding_Line < mCursor.getColumnCount())
      setBoarding_line(mCursor.getString(FirstLastTrainConstant.Boarding_Line));
  }

  public void setDataFromCursor(Cursor mCursor)
  {
    setBoarding_Station_ID(mCursor.getString(FirstLastTrainConstant.BoardingStationId));
    setBoarding_Station_Name(mCursor.getString(FirstLastTrainConstant.BoardingStationName));
    setDestination_Station_ID(mCursor.getString(FirstLastTrainConstant.DestinationStationId));
    setDestination_Station_Name(mCursor.getString(FirstLastTrainConstant.DestinationStationName));
    setF_Train(mCursor.getString(FirstLastTrainConstant.First_Train));
    setL_Train(mCursor.getString(FirstLastTrainConstant.Last_Train));
    setIChg_Stations(mCursor.getString(FirstLastTrainConstant.IChg_Stations));
    setIChg_Connecting(mCursor.getString(FirstLastTrainConstant.IChg_Remark));
    // When the column is absent the setter is skipped, so a reused instance keeps the
    // boarding_line from the previous row instead of clearing it.
    if(FirstLastTrainConstant.Boarding_Line < mCursor.getColumnCount())
      setBoarding_line(mCursor.getString(FirstLastTrainConstant.Boarding_Line));
  }
  
  public void setBoarding_Station_ID(String boarding_id)
  {
    this.Boarding_Station_ID = boarding_id;
  }
  
  public void setBoarding_Station_Name(String boarding_name)
  {
    this.Boarding_Station_Name = boarding_name;
  }
  
  public void setDestination_Station_ID(String destination_id)
  {
    this.Destination_Station_ID = destination_id;
  }
  
  public void setDestination_Station_Name(String destination_name)
  {
    this.Destination_Station_Name = destination_name;
  }
  
  public void setF_Train(String F_Train)
  {
    this.first_Train = F_Train;
  }
  
  public void setL_Train(String l_Train)
  {
    this.last_Train = l_Train;
  }
  
  public void setIChg_Stations(String IChg_Stations)
  {
    this.iChg_Stations = IChg_Stations;
  }
  
  public void setIChg_Connecting(String IChg_Connecting)
  {
    this.iChg_Connecting = IChg_Connecting;
  }
  
  public void setBoarding_line(String boarding_line)
  {
    this.boarding_line = boarding_line;
  }
  
  public String getBoarding_Station_ID()
  {
    return Boarding_Station_ID;
  }
  
  public String getBoarding_Station_Name()
  {
    return Boarding_Station_Name;
  }
  
  public String getDestination_Station_ID()
  {
    return Destination_Station_ID;
  }
  
  public String getDestination_Station_Name()
  {
    return Destination_Station_Name;
  }
  
  public String getF_Train()
  {
    return first_Train;
  }
  
  public String getL_Train()
  {
    return last_Train;
  }
  
  public String getIChg_Stations()
  {
    return iChg_Stations;
  }
  
  public String getIChg_Connecting()
  {
    return iChg_Connecting;
  }
  
  public String getBoarding_line()
  {
    return boarding_line;
  }
}
