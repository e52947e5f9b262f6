/*
 * Holds one language's content text read from a JSON object.
 */
package com.fensara.mapsdk.cms.model;

import org.json.JSONObject;

public class Content {
	private String content;
	private double languageId;
	
	public Content() { }
	
	public Content(JSONObject json){
		this.languageId = json.optDouble("language_id");
		// A missing or JSON null content becomes the empty string; a missing language_id becomes
		// NaN.
		this.content = json.isNull("content") ? "" : json.optString("content");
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
