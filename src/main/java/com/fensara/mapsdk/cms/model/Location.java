/*
 * Pairs a text with a language id, read from a JSON object or set directly.
 */
package com.fensara.mapsdk.cms.model;

import org.json.JSONObject;

public class Location
{
	private String		content;
	private double	languageId;
	
	public Location(){}
	
	public Location(JSONObject jsonLocation)
	{
		this.languageId	= jsonLocation.optDouble("language_id");		
		// isNull is true for both a JSON null and a missing key, so either one yields an empty
		// string.
		this.content	= jsonLocation.isNull("content") ? "" : jsonLocation.optString("content");
	}
	
	public String getContent()
	{
		return content;
	}
	
	public double getLanguageId()
	{
		return languageId;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public void setLanguageId(double languageId)
	{
		this.languageId = languageId;
	}
}
