/*
 * Holds one language's last step message text read from a JSON object.
 */
package com.fensara.mapsdk.cms.model;

import org.json.JSONObject;

public class LastStepMessage {
	private String content;
	private double languageId;
	
	public LastStepMessage() { }
	
	public LastStepMessage(JSONObject json){
		// A missing language_id becomes NaN and a missing content becomes the empty string.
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
