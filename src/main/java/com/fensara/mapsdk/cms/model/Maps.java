/*
 * Describes one map: its colours, width and height, zoom bounds, tile size and version, name, a
 * default flag, a static flag and a list of duplicated tile ids, all copied out of a JSON object
 * by the constructor. Numbers are read as doubles, so any absent or non-numeric number becomes
 * NaN, while booleans default to false and strings to empty. The no-argument constructor leaves
 * duplicatedTileIds null until setDuplicatedTileIds is called, whereas the JSON constructor always
 * creates the list.
 */
package com.fensara.mapsdk.cms.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Maps
{
	private double					id;
	private String					pathColor;
	private String					backgroundColor;
	/**
	 * Never null after the JSON constructor; getDuplicatedTileIds returns this same list object,
	 * so changes a caller makes to it show up here.
	 */
	private ArrayList <String>		duplicatedTileIds;
	private boolean					defaultProperty;
	private double					width;
	private boolean					staticMap;
	private double					zoomMin;
	private double					zoomMax;
	private double					height;
	private String					tileVersion;
	private double					tileSize;
	private String					name;
	
	public Maps(){}
	
	public Maps(JSONObject jsonMaps)
	{
		this.id						= jsonMaps.optDouble("id");
		this.pathColor				= jsonMaps.optString("path_color");
		this.backgroundColor		= jsonMaps.optString("background_color");
		this.duplicatedTileIds		= new ArrayList <String>();
		
		// optJSONArray yields null when the key is missing or holds something other than an array,
		// which sends control to the single-value branch.
		JSONArray jsonDuplicatedTileIds = jsonMaps.optJSONArray("duplicated_tile_ids");
		if(jsonDuplicatedTileIds != null)
		{
			int max = jsonDuplicatedTileIds.length();
			for(int p=0; p < max; p++)
			{
				// optString turns each element into text, so an array [3, "a"] becomes the list
				// "3", "a".
				String temp = jsonDuplicatedTileIds.optString(p);
				if(temp != null)
					this.duplicatedTileIds.add(temp);
			}
		}
		else if(jsonMaps.has("duplicated_tile_ids"))
		{
			// When the key is absent, this branch is skipped, so the list then stays empty.
			String temp = jsonMaps.optString("duplicated_tile_ids");
			// A scalar such as "duplicated_tile_ids": 7 ends up as a one-element list holding "7".
			if(temp != null)
				this.duplicatedTileIds.add(temp);
		}
		
		// Reads the JSON key "default"; false when it is missing or not a boolean.
		this.defaultProperty	= jsonMaps.optBoolean("default");
		this.width				= jsonMaps.optDouble("width");
		this.staticMap			= jsonMaps.optBoolean("static_map");
		this.zoomMin			= jsonMaps.optDouble("zoom_min");
		this.zoomMax			= jsonMaps.optDouble("zoom_max");
		this.height				= jsonMaps.optDouble("height");
		this.tileSize			= jsonMaps.optDouble("tile_size");
		// tileVersion is kept as text, so a numeric value such as 3 is stored as "3".
		this.tileVersion		= jsonMaps.optString("tile_version");
		this.name				= jsonMaps.optString("name");
	}
	
	public String getBackgroundColor()
	{
		return backgroundColor;
	}

	public boolean getDefaultProperty()
	{
		return defaultProperty;
	}

	public ArrayList <String> getDuplicatedTileIds()
	{
		return duplicatedTileIds;
	}
	
	public double getHeight()
	{
		return height;
	}

	public double getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}
	
	public String getPathColor()
	{
		return pathColor;
	}
	
	public boolean getStaticMap()
	{
		return staticMap;
	}
	
	public double getTileSize()
	{
		return tileSize;
	}
	
	public String getTileVersion()
	{
		return tileVersion;
	}

	public double getWidth()
	{
		return width;
	}

	public double getZoomMax()
	{
		return zoomMax;
	}

	public double getZoomMin()
	{
		return zoomMin;
	}

	public void setBackgroundColor(String backgroundColor)
	{
		this.backgroundColor = backgroundColor;
	}

	public void setDefaultProperty(boolean defaultProperty)
	{
		this.defaultProperty = defaultProperty;
	}

	public void setDuplicatedTileIds(ArrayList <String> duplicatedTileIds)
	{
		this.duplicatedTileIds = duplicatedTileIds;
	}
	
	public void setHeight(double height)
	{
		this.height = height;
	}

	public void setId(double id)
	{
		this.id = id;
	}

	public void setName(String name)
	{
		this.name = name;
	}
	
	public void setPathColor(String pathColor)
	{
		this.pathColor = pathColor;
	}
	
	public void setStaticMap(boolean staticMap)
	{
		this.staticMap = staticMap;
	}

	public void setTileSize(double tileSize)
	{
		this.tileSize = tileSize;
	}

	public void setTileVersion(String tileVersion)
	{
		this.tileVersion = tileVersion;
	}

	public void setWidth(double width)
	{
		this.width = width;
	}

	public void setZoomMax(double zoomMax)
	{
		this.zoomMax = zoomMax;
	}

	public void setZoomMin(double zoomMin)
	{
		this.zoomMin = zoomMin;
	}
}
