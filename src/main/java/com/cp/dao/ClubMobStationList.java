package com.cp.dao;

/**
 * One station of a club line list, as parsed from the station list XML: its id and its name.
 */
public class ClubMobStationList
{
  public String id;
  public String name;

  public String getId() {
	return id;
  }

  public void setId(String id) {
	this.id = id;
  }

  public String getName() {
	return name;
  }

  public void setName(String name) {
	this.name = name;
  }
}
