/*
 * Holds one search-category row of four string columns: id, imageurl, nameen and namezh.
 */
package com.zenmeria.pmpmap.datamodel.searchcategory;

import android.database.Cursor;

public class SCShopCategoryDAO extends BaseSCDAO{

	private String id;
	private String imageurl;
	private String nameen;
	private String namezh;
	
	
	public String getId() {
		return id;
	}
	public String getImageurl() {
		return imageurl;
	}
	public String getNameen() {
		return nameen;
	}
	public String getNamezh() {
		return namezh;
	}
	/**
	 * Reads columns 0 to 3 by position, so the query must select id, imageurl, nameen and namezh
	 * in that order; any columns beyond index 3 are ignored.
	 */
	public void setDataFromCursor(Cursor c){
		setId(c.getString(0));
		setImageurl(c.getString(1));
		setNameen(c.getString(2));
		setNamezh(c.getString(3));
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}
	public void setNameen(String nameen) {
		this.nameen = nameen;
	}
	public void setNamezh(String namezh) {
		this.namezh = namezh;
	}
	
	
	
	
}
