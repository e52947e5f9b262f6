package com.fensara.mapsdk.cms.model;

import org.json.JSONObject;

public class Tags {
	private double languageId;
	private String content;
	public Tags() {
	}
	/**
	 * A missing language_id gives NaN and missing content gives an empty string, so content is
	 * never null afterwards.
	 */
	public Tags(JSONObject jsonObject) {
		this.languageId = jsonObject.optDouble("language_id");
		this.content = jsonObject.optString("content");
	}
	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}
	/**
	 * @return the languageId
	 */
	public double getLanguageId() {
		return languageId;
	}
	/**
	 * @param content the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}
	/**
	 * @param languageId the languageId to set
	 */
	public void setLanguageId(double languageId) {
		this.languageId = languageId;
	}

}
