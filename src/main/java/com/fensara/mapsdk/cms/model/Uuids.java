package com.fensara.mapsdk.cms.model;

import org.json.JSONObject;

public class Uuids {
	private double id;
	private String content;

	public Uuids() {
	}

	/**
	 * A missing id gives NaN and a missing content gives an empty string. Response reads these
	 * same two keys to build its lookup map.
	 */
	public Uuids(JSONObject jsonObject) {
		this.id = jsonObject.optDouble("id");
		this.content = jsonObject.optString("content");
	}

	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * @return the id
	 */
	public double getId() {
		return id;
	}

	/**
	 * @param content
	 *            the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(double id) {
		this.id = id;
	}

}
