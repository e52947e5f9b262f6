/*
 * Represents a marker read from JSON: a status flag, a map id, x, y and z values, an image, zoom
 * bounds and a list of Content entries. The constructor builds the content list from either a JSON
 * array of objects or a single object, so it always ends up with a list, possibly empty. Numeric
 * fields are doubles and become NaN when their key is absent; status becomes false.
 */
package com.fensara.mapsdk.cms.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Markers
{
	private boolean			status;
	private double		mapId;
	private double			x;
	private double			id;
	private double			y;
	/**
	 * Never null after the JSON constructor, but the no-argument constructor leaves it null.
	 */
	private ArrayList <Content>	content;
	private double			z;
	private String			image;
	private double		mapZoomMax;
	private double		mapZoomMin;
	
	public Markers(){}
	
	public Markers(JSONObject jsonMarkers)
	{
		this.status		= jsonMarkers.optBoolean("status");
		this.mapId		= jsonMarkers.optDouble("map_id");
		this.x			= jsonMarkers.optDouble("x");
		this.id			= jsonMarkers.optDouble("id");
		this.y			= jsonMarkers.optDouble("y");
		this.content	= new ArrayList <Content>();
		
		// A missing key or a non-array value gives null here, falling back to reading content as a
		// single object.
		JSONArray jsonNames = jsonMarkers.optJSONArray("content");
		if(jsonNames != null)
		{
			int max = jsonNames.length();
			for(int h=0; h < max; h++)
			{
				// Elements that are not JSON objects, such as strings or nulls, are skipped rather
				// than added.
				JSONObject temp = jsonNames.optJSONObject(h);
				if(temp != null)
					this.content.add(new Content(temp));
			}
		}
		else
		{
			// If content is absent or a scalar, optJSONObject returns null and the list stays
			// empty.
			JSONObject temp = jsonMarkers.optJSONObject("content");
			if(temp != null)
				this.content.add(new Content(temp));
		}
		
		this.z			= jsonMarkers.optDouble("z");
		this.image		= jsonMarkers.optString("image");
		this.mapZoomMax	= jsonMarkers.optDouble("map_zoom_max");
		this.mapZoomMin	= jsonMarkers.optDouble("map_zoom_min");
	}
	
	public ArrayList <Content> getContent()
	{
		return content;
	}
	
	public double getId()
	{
		return id;
	}

	public String getImage()
	{
		return image;
	}
	
	public double getMapId()
	{
		return mapId;
	}

	public double getMapZoomMax()
	{
		return mapZoomMax;
	}
	
	public double getMapZoomMin()
	{
		return mapZoomMin;
	}
	
	public boolean getStatus()
	{
		return status;
	}
	
	public double getX()
	{
		return x;
	}
	
	public double getY()
	{
		return y;
	}
	
	public double getZ()
	{
		return z;
	}
	
	public void setContent(ArrayList <Content> content)
	{
		this.content = content;
	}

	public void setId(double id)
	{
		this.id = id;
	}
	
	public void setImage(String image)
	{
		this.image = image;
	}

	public void setMapId(double mapId)
	{
		this.mapId = mapId;
	}

	public void setMapZoomMax(double mapZoomMax)
	{
		this.mapZoomMax = mapZoomMax;
	}

	public void setMapZoomMin(double mapZoomMin)
	{
		this.mapZoomMin = mapZoomMin;
	}
	
	public void setStatus(boolean status)
	{
		this.status = status;
	}
	
	public void setX(double x)
	{
		this.x = x;
	}

	public void setY(double y)
	{
		this.y = y;
	}
	
	public void setZ(double z)
	{
		this.z = z;
	}
}
