/*
 * Pairs a language id with a text and overrides the Content accessors, so a Name used through a
 * Content reference reads and writes these fields. PoiCategories builds its name list from it.
 */
package com.fensara.mapsdk.cms.model;

import org.json.JSONObject;

public class Name extends Content
{
	private double	languageId;
	private String content;
	
	public Name(){}
	
	public Name(JSONObject jsonName)
	{
		this.languageId	= jsonName.optDouble("language_id");
		this.content	= jsonName.isNull("content") ? "" : jsonName.optString("content");
	}
	
	@Override
	public double getLanguageId()
	{
		return languageId;
	}

	@Override
	public void setLanguageId(double languageId)
	{
		this.languageId = languageId;
	}

	@Override
	public void setContent(String content)
	{
		this.content = content;
	}

	@Override
	public String getContent()
	{
		return this.content;
	}
}
