/*
 * Holds one search-category row with the same six string columns as SCExitDAO, loaded by column
 * position from a Cursor and duplicated by a static copy method.
 */
package com.zenmeria.pmpmap.datamodel.searchcategory;

import android.database.Cursor;

public class SCLandmarkDAO extends BaseSCDAO{

	private String id;
	private String poiid;
	private String STATION_ID;
	private String exit;
	private String nameen;
	private String namezh;
	
	public String getExit() {
		return exit;
	}
	public String getId() {
		return id;
	}
	public String getNameen() {
		return nameen;
	}
	public String getNamezh() {
		return namezh;
	}
	public String getPoiid() {
		return poiid;
	}
	public String getSTATION_ID() {
		return STATION_ID;
	}
	/**
	 * Reads columns 0 to 5 by position, so reordering the columns the query selects would store
	 * values in the wrong fields without any error.
	 */
	public void setDataFromCursor(Cursor c){
		setId(c.getString(0));
		setPoiid(c.getString(1));
		setSTATION_ID(c.getString(2));
		setExit(c.getString(3));
		setNameen(c.getString(4));
		setNamezh(c.getString(5));
	}
	public void setExit(String exit) {
		this.exit = exit;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setNameen(String nameen) {
		this.nameen = nameen;
	}
	public void setNamezh(String namezh) {
		this.namezh = namezh;
	}
	public void setPoiid(String poiid) {
		this.poiid = poiid;
	}
	public void setSTATION_ID(String sTATION_ID) {
		STATION_ID = sTATION_ID;
	}
	
	
	


/**
 * Returns a separate SCLandmarkDAO with every field copied, the inherited header string and first
 * character included, so setters called on the copy leave the original unchanged.
 */
public static SCLandmarkDAO getNewSCExitsDAO(SCLandmarkDAO d){
	SCLandmarkDAO copy= new SCLandmarkDAO();
	copy.setId(d.getId());
	copy.setPoiid(d.getPoiid());
	copy.setSTATION_ID(d.getSTATION_ID());
	copy.setExit(d.getExit());
	copy.setNameen(d.getNameen());
	copy.setNamezh(d.getNamezh());
	
	copy.setHeaderString(d.getHeaderString());
	copy.setFirstChar(d.getFirstChar());
	
	return copy;
}
}
