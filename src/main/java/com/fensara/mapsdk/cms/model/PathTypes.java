/*
 * Holds a path type id and a list of Message objects built from the "message" key, which may be an
 * array of objects or a single object.
 */
package com.fensara.mapsdk.cms.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PathTypes
{
	private double			id;
	/**
	 * Null only when the object is built with the no-argument constructor.
	 */
	private ArrayList <Message>	message;
	
	public PathTypes(){}
	
	public PathTypes(JSONObject jsonPathTypes)
	{
		this.id			= jsonPathTypes.optDouble("id");
		this.message	= new ArrayList <Message>();
		
		JSONArray jsonMessages = jsonPathTypes.optJSONArray("message");
		if(jsonMessages != null)
		{
			int max = jsonMessages.length();
			for(int h=0; h < max; h++)
			{
				// Non-object elements are dropped; a missing or scalar message leaves the list
				// empty through the else branch.
				JSONObject temp = jsonMessages.optJSONObject(h);
				if(temp != null)
					this.message.add(new Message(temp));
			}
		}
		else
		{
			JSONObject temp = jsonPathTypes.optJSONObject("message");
			if(temp != null)
				this.message.add(new Message(temp));
		}
	}
	
	public double getId()
	{
		return this.id;
	}
	
	public ArrayList <Message> getMessage()
	{
		return message;
	}
	
	public void setId(double id)
	{
		this.id = id;
	}
	
	public void setMessage(ArrayList <Message> message)
	{
		this.message = message;
	}
}
