/*
 * Holds one search-category row of eight string columns, loaded by position from a Cursor; the
 * inherited first character and header string are set through their own setters.
 */
package com.zenmeria.pmpmap.datamodel.searchcategory;

import android.database.Cursor;

public class SCStationFacilitiesDAO extends BaseSCDAO{

	private String id;
	private String poiid;
	private String STATION_ID;
	private String facilitytype;
	private String nameen;
	private String namezh;
	private String desc_en;
	private String desc_zh;
	
	
	public String getDesc_en() {
		return desc_en;
	}
	public String getDesc_zh() {
		return desc_zh;
	}
	public String getFacilitytype() {
		return facilitytype;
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
	 * Reads columns 0 to 7 in the order id, poiid, STATION_ID, facilitytype, nameen, namezh,
	 * desc_en, desc_zh; the cursor must already be moved onto the row to be read.
	 */
	public void setDataFromCursor(Cursor c){
		setId(c.getString(0));
		setPoiid(c.getString(1));
		setSTATION_ID(c.getString(2));
		setFacilitytype(c.getString(3));
		setNameen(c.getString(4));
		setNamezh(c.getString(5));
		setDesc_en(c.getString(6));
		setDesc_zh(c.getString(7));
	}
	public void setDesc_en(String desc_en) {
		this.desc_en = desc_en;
	}
	public void setDesc_zh(String desc_zh) {
		this.desc_zh = desc_zh;
	}
	public void setFacilitytype(String facilitytype) {
		this.facilitytype = facilitytype;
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
	
	
	
}
