/*
 * Holds one search-category row of eight string columns, loaded by position from a Cursor and
 * duplicated by a static copy method that also carries over the inherited first character and
 * header string.
 */
package com.zenmeria.pmpmap.datamodel.searchcategory;

import android.database.Cursor;

public class SCShopsDAO extends BaseSCDAO {

	private String id;
	private String poiid;
	private String STATION_ID;
	private String nameen;
	private String namezh;
	private String desc_en;
	private String desc_zh;
	private String categoryid;

	/**
	 * Leaves every field null until setDataFromCursor or the setters fill it in.
	 */
	public SCShopsDAO() {
	}

	public String getCategoryid() {
		return categoryid;
	}

	public String getDesc_en() {
		return desc_en;
	}

	public String getDesc_zh() {
		return desc_zh;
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

	public void setCategoryid(String categoryid) {
		this.categoryid = categoryid;
	}

	/**
	 * Reads columns 0 to 7; categoryid is column 5, ahead of the two descriptions at 6 and 7, so
	 * the query must select id, poiid, STATION_ID, nameen, namezh, categoryid, desc_en and desc_zh
	 * in that order.
	 */
	public void setDataFromCursor(Cursor c) {
		setId(c.getString(0));
		setPoiid(c.getString(1));
		setSTATION_ID(c.getString(2));
		setNameen(c.getString(3));
		setNamezh(c.getString(4));
		setCategoryid(c.getString(5));
		setDesc_en(c.getString(6));
		setDesc_zh(c.getString(7));

	}

	public void setDesc_en(String desc_en) {
		this.desc_en = desc_en;
	}

	public void setDesc_zh(String desc_zh) {
		this.desc_zh = desc_zh;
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
	 * Copies all ten fields into a new object; the strings are shared because they are immutable,
	 * and a null argument throws NullPointerException.
	 */
	public static SCShopsDAO getNewSCShopsDAO(SCShopsDAO d) {
		SCShopsDAO copy = new SCShopsDAO();
		copy.setId(d.getId());
		copy.setPoiid(d.getPoiid());
		copy.setSTATION_ID(d.getSTATION_ID());
		copy.setNameen(d.getNameen());
		copy.setNamezh(d.getNamezh());
		copy.setCategoryid(d.getCategoryid());

		copy.setHeaderString(d.getHeaderString());
		copy.setFirstChar(d.getFirstChar());

		copy.setDesc_en(d.getDesc_en());
		copy.setDesc_zh(d.getDesc_zh());
		return copy;
	}

}
