/*
 * Represents a node read from JSON: status, map id, x, y and z as doubles, plus a list of integer
 * poi ids. poi_ids may arrive as an array or as a single number, and either form ends up in the
 * list. Absent numbers become NaN, while the no-argument constructor leaves poiIds null.
 */
package com.fensara.mapsdk.cms.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Nodes
{
	/**
	 * Stored as a double here, unlike the boolean status in Markers.
	 */
	private double				status;
	private double				mapId;
	private double				x;
	private double				id;
	private double				y;
	private double				z;
	private ArrayList <Integer>	poiIds;
	
	public Nodes(){}
	
	public Nodes(JSONObject jsonNodes)
	{
		this.status		= jsonNodes.optDouble("status");
		this.mapId		= jsonNodes.optDouble("map_id");
		this.x			= jsonNodes.optDouble("x");
		this.id			= jsonNodes.optDouble("id");
		this.y			= jsonNodes.optDouble("y");
		this.z			= jsonNodes.optDouble("z");
		this.poiIds		= new ArrayList <Integer>();

		JSONArray jsonPoiIds = jsonNodes.optJSONArray("poi_ids");
		if(jsonPoiIds != null)
		{
			int max = jsonPoiIds.length();
			for(int h=0; h < max; h++)
			{
				// optInt gives 0 for an element that is not a number, and that 0 is still added,
				// so ["x", 5] becomes [0, 5].
				int temp = jsonPoiIds.optInt(h);
				this.poiIds.add(temp);
			}
		}
		else if(jsonNodes.has("poi_ids"))
		{
			// When poi_ids is absent, the list stays empty.
			int temp = jsonNodes.optInt("poi_ids");
			this.poiIds.add(temp);
		}
	}
	
	public double getId()
	{
		return id;
	}
	
	public double getMapId()
	{
		return mapId;
	}

	public ArrayList <Integer> getPoiIds()
	{
		return poiIds;
	}

	public double getStatus()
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
	
	public void setId(double id)
	{
		this.id = id;
	}
	
	public void setMapId(double mapId)
	{
		this.mapId = mapId;
	}
	
	public void setPoiIds(ArrayList <Integer> poiIds)
	{
		this.poiIds = poiIds;
	}

	public void setStatus(double status)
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
