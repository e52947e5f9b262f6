/*
 * Holds a category: an id, image, map_image and a list of Name entries from the "name" key, which
 * may be an array of objects or one object. Missing keys give NaN for the id and empty strings for
 * both images.
 */
package com.fensara.mapsdk.cms.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PoiCategories
{
	private double id;
	private ArrayList <Name> name;
	private String image;
	private String map_image;
	
	public PoiCategories(){}
	
	public PoiCategories(JSONObject jsonPoiCategories)
	{
		this.id			= jsonPoiCategories.optDouble("id");
		this.name 		= new ArrayList <Name>();
		
		// Null for a missing or non-array value, which sends control to the single-object branch.
		JSONArray jsonNames = jsonPoiCategories.optJSONArray("name");
		if(jsonNames != null)
		{
			int max = jsonNames.length();
			for(int h=0; h < max; h++)
			{
				JSONObject temp = jsonNames.optJSONObject(h);
				// Array elements that are not objects are skipped.
				if(temp != null)
					this.name.add(new Name(temp));
			}
		}
		else
		{
			JSONObject temp = jsonPoiCategories.optJSONObject("name");
			if(temp != null)
				this.name.add(new Name(temp));
		}
		
		this.image		= jsonPoiCategories.optString("image");
		this.map_image 	= jsonPoiCategories.optString("map_image");
	}
	
	public double getId()
	{
		return id;
	}
	
	public String getImage()
	{
		return image;
	}
	
	public String getMap_image()
	{
		return map_image;
	}
	
	public ArrayList <Name> getName()
	{
		return name;
	}
	
	public void setId(double id)
	{
		this.id = id;
	}
	
	public void setImage(String image)
	{
		this.image = image;
	}
	
	public void setMap_image(String map_image)
	{
		this.map_image = map_image;
	}
	
	public void setName(ArrayList <Name> name)
	{
		this.name = name;
	}
}
