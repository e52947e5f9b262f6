package com.fenbetec.mtrmobile.tools;

import android.content.Context;

/**
 * An attraction category with an id and Chinese and English names. Fields are never null.
 */
public class PointOfInterestAttractionTypeDAO {

	private String ATTRACTION_TYPE_ID;
	private String ATTRACTION_TYPE;
	private String ATTRACTION_TYPE_EN;

	
	public PointOfInterestAttractionTypeDAO() {
		ATTRACTION_TYPE_ID = "";
		ATTRACTION_TYPE = "";
		ATTRACTION_TYPE_EN = "";
	}
	
	/**
	 * Expects at least three String elements: id, Chinese name, English name. Null elements become
	 * "".
	 */
	public PointOfInterestAttractionTypeDAO(Object[] poiObjArr) {
		this.ATTRACTION_TYPE_ID		= (String) poiObjArr[0];
		this.ATTRACTION_TYPE		= (String) poiObjArr[1];
		this.ATTRACTION_TYPE_EN		= (String) poiObjArr[2];
		if(this.ATTRACTION_TYPE_ID==null) this.ATTRACTION_TYPE_ID="";
		if(this.ATTRACTION_TYPE==null) this.ATTRACTION_TYPE="";
		if(this.ATTRACTION_TYPE_EN==null) this.ATTRACTION_TYPE_EN="";

	}

	/**
	 * Turns this instance into the fixed bookmarks category with id "0".
	 */
	public void createBookmarkType(Context context) {
		ATTRACTION_TYPE_ID = String.valueOf(0);
		ATTRACTION_TYPE = "收藏";
		ATTRACTION_TYPE_EN = "Bookmarks";
	}
	
	public String getATTRACTION_TYPE_ID() {
		return ATTRACTION_TYPE_ID;
	}
	
	public String getATTRACTION_TYPE() {
		return ATTRACTION_TYPE;
	}
	
	public String getATTRACTION_TYPE_EN() {
		return ATTRACTION_TYPE_EN;
	}
	
	
}
