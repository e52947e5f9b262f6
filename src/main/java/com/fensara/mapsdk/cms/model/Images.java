/*
 * Holds one language's image content string read from a JSON object.
 */
package com.fensara.mapsdk.cms.model;

import org.json.JSONObject;

public class Images {
	private String content;
	private double languageId;
	
	public Images() { }
	
	public Images(JSONObject imagesJson){
		// A missing language_id becomes NaN and a missing content becomes the empty string.
		this.languageId = imagesJson.optDouble("language_id");
		this.content = imagesJson.optString("content");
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
