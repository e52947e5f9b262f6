/*
 * Holds one language's business hours text read from a JSON object.
 */
package com.fensara.mapsdk.cms.model;

import org.json.JSONObject;

public class BusinessHours {
	private String content;
	private double languageId;
	
	public BusinessHours() { }
	
	public BusinessHours(JSONObject json){
		// optDouble yields NaN when language_id is missing or not numeric; optString yields an
		// empty string when content is missing.
		this.languageId = json.optDouble("language_id");
		this.content = json.optString("content");
	}

	public String getContent() {
		return content;
	}

	public double getLanguageId() {
		return languageId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setLanguageId(double languageId) {
		this.languageId = languageId;
	}
	
}
