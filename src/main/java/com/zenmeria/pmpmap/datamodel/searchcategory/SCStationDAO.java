/*
 * Holds one station row: two fields come from a Cursor, lineText is set separately, and a static
 * method copies all five fields.
 */
package com.zenmeria.pmpmap.datamodel.searchcategory;

import android.database.Cursor;

public class SCStationDAO extends BaseSCDAO{

	private String poiid;
	private String STATION_ID;
	private String lineText;
	public String getLineText() {
		return lineText;
	}
	public String getPoiid() {
		return poiid;
	}
	public String getSTATION_ID() {
		return STATION_ID;
	}
	/**
	 * Column 0 is STATION_ID and column 1 is poiid, so STATION_ID comes before poiid here, unlike
	 * the other row types; lineText is not changed here.
	 */
	public void setDataFromCursor(Cursor c){
		
		setSTATION_ID(c.getString(0));
		setPoiid(c.getString(1));
	}
	public void setLineText(String lineText) {
		this.lineText = lineText;
	}
	public void setPoiid(String poiid) {
		this.poiid = poiid;
	}
	public void setSTATION_ID(String sTATION_ID) {
		STATION_ID = sTATION_ID;
	}
	
	
	


/**
 * Copies lineText together with the cursor fields and the inherited header fields; a null argument
 * throws NullPointerException.
 */
public static SCStationDAO getNewSCStationDAO(SCStationDAO d){
	SCStationDAO copy= new SCStationDAO();
	
	copy.setSTATION_ID(d.getSTATION_ID());
	copy.setPoiid(d.getPoiid());
	copy.setLineText(d.getLineText());
	copy.setHeaderString(d.getHeaderString());
	copy.setFirstChar(d.getFirstChar());
	
	
	return copy;
}
	
}
