/*
 * Holds a text and a language id taken from a JSON object; PathTypes collects these in its message
 * list.
 */
package com.fensara.mapsdk.cms.model;

import org.json.JSONObject;

public class Message
{
	private String	content;
	private double	languageId;
	
	public Message(){}
	
	public Message(JSONObject jsonMessage)
	{
		this.languageId	= jsonMessage.optDouble("language_id");		
		// A missing or null content key yields an empty string rather than null.
		this.content	=  jsonMessage.isNull("content") ? "" : jsonMessage.optString("content");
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
