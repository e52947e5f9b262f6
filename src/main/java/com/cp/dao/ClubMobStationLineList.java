package com.cp.dao;

import java.util.ArrayList;

/**
 * One line of the club station list XML: the line name and the stations parsed under it.
 */
public class ClubMobStationLineList
{
  public String name;
  public ArrayList stationsArray;

  public String getName() {
	return name;
  }

  public void setName(String name) {
	this.name = name;
  }

  public ArrayList getStationsArray() {
	return stationsArray;
  }

  public void setStationsArray(ArrayList stationsArray) {
	this.stationsArray = stationsArray;
  }
}
