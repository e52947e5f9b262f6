/*
 * Holds one search-category row of six string columns read by position from a Cursor; the
 * inherited first character and header string are set through their own setters.
 */
package com.zenmeria.pmpmap.datamodel.searchcategory;

import android.database.Cursor;

public class SCPlatformsDAO extends BaseSCDAO{

	private String id;
	private String poiid;
	private String STATION_ID;
	private String direction;
	private String line;
	private String platformnum;
	
	
	public String getDirection() {
		return direction;
	}
	public String getId() {
		return id;
	}
	public String getLine() {
		return line;
	}
	public String getPlatformnum() {
		return platformnum;
	}
	public String getPoiid() {
		return poiid;
	}
	public String getSTATION_ID() {
		return STATION_ID;
	}
	/**
	 * The column order differs from SCExitDAO: index 3 is platformnum, 4 is direction and 5 is
	 * line, so the query must select them in that order after id, poiid and STATION_ID.
	 */
	public void setDataFromCursor(Cursor c){
		setId(c.getString(0));
		setPoiid(c.getString(1));
		setSTATION_ID(c.getString(2));
		setPlatformnum(c.getString(3));
		setDirection(c.getString(4));
		setLine(c.getString(5));
	}
	public void setDirection(String direction) {
		this.direction = direction;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLine(String line) {
		this.line = line;
	}
	public void setPlatformnum(String platformnum) {
		this.platformnum = platformnum;
	}
	public void setPoiid(String poiid) {
		this.poiid = poiid;
	}
	public void setSTATION_ID(String sTATION_ID) {
		STATION_ID = sTATION_ID;
	}
	
	
	
	
}
