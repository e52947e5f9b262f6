/*
 * Holds a database version number and a link string read from a JSON object.
 */
package com.fensara.mapsdk.cms.model;

import org.json.JSONObject;

public class DbInfo {
	private double wfDbVersionNum;
	private String wfDbUrlLink;

	public DbInfo(){}
	
	public DbInfo(JSONObject json){
		// A missing version becomes NaN and a missing link becomes the empty string.
		this.wfDbVersionNum 	= json.optDouble("wf_db_version_num");
		this.wfDbUrlLink 		= json.optString("wf_db_url_link");
	}
	
	public String getWfDbUrlLink() {
		return wfDbUrlLink;
	}
	
	public double getWfDbVersionNum() {
		return wfDbVersionNum;
	}
	
	public void setWfDbUrlLink(String wfDbUrlLink) {
		this.wfDbUrlLink = wfDbUrlLink;
	}
	
	public void setWfDbVersionNum(double wfDbVersionNum) {
		this.wfDbVersionNum = wfDbVersionNum;
	}
}
