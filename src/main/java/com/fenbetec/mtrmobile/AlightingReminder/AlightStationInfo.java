/*
 * Plain holder for one station on an alighting-reminder route: a numeric station id, an
 * interchange flag, departure and arrival platform ids, a separate platform id used for display,
 * and a table of string data.
 */
package com.fenbetec.mtrmobile.AlightingReminder;

import java.util.Hashtable;

public class AlightStationInfo {

  /**
   * These defaults are always overwritten by the constructor, which may also set null values.
   */
  private int stationID = -1;
  private String departPlatformID = "";
  private String arrivalPlatformID = "";
  private String platformIDForDisplay = "";
  private boolean isInterchangeStation = false;
  private Hashtable<String, String> data;

  /**
   * The argument order differs from the field order: the interchange flag comes before the
   * platform ids, and the table comes before the display id. The table is stored as the same
   * reference, so later changes by the caller show up here.
   */
  public AlightStationInfo(int stationID, boolean isInterchangeStation, String departPlatformID, String arrivalPlatformID, Hashtable<String, String> data, String platformIDForDisplay) {
    this.stationID = stationID;
    this.isInterchangeStation = isInterchangeStation;
    this.data = data;
    this.departPlatformID = departPlatformID;
    this.arrivalPlatformID = arrivalPlatformID;
    this.platformIDForDisplay = platformIDForDisplay;
  }

  public int getStationID() {
    return stationID;
  }

  public void setStationID(int stationID) {
    this.stationID = stationID;
  }

  public boolean isInterchangeStation() {
    return isInterchangeStation;
  }

  public void setIsInterchangeStation(boolean isInterchangeStation) {
    this.isInterchangeStation = isInterchangeStation;
  }

  public String getDepartPlatformID() {
    return departPlatformID;
  }

  public void setDepartPlatformID(String departPlatformID) {
    this.departPlatformID = departPlatformID;
  }

  public String getArrivalPlatformID() {
    return arrivalPlatformID;
  }

  public void setArrivalPlatformID(String arrivalPlatformID) {
    this.arrivalPlatformID = arrivalPlatformID;
  }

  /**
   * Returns the stored Hashtable itself; Hashtable rejects null keys and null values.
   */
  public Hashtable<String, String> getData() {
    return data;
  }

  public void setData(Hashtable<String, String> data) {
    this.data = data;
  }

  public String getPlatformIDForDisplay() {
    return platformIDForDisplay;
  }

  public void setPlatformIDForDisplay(String platformID) {
    this.platformIDForDisplay = platformID;
  }
}
