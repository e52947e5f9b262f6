/*
 * Represents a path read from JSON: id, start and end node ids, path type id, computed distance
 * and duration, a reverse duration, a directed value and an outdoor flag. Every number, ids
 * included, is a double that is NaN when its key is missing, and outDoor is false when its key is
 * missing. No method relates the fields to one another; each getter and setter touches a single
 * field.
 */
package com.fensara.mapsdk.cms.model;

import org.json.JSONObject;

public class Paths
{
	private double		computedDistance;
	private double		durationReverse;
	private double		id;
	/**
	 * directed is read as a number, not a boolean, so a JSON true or false here gives NaN.
	 */
	private double		directed;
	private boolean		outDoor;
	private double		pathTypeId;
	/**
	 * Because NaN never equals NaN, comparing two missing node ids with == gives false.
	 */
	private double		endNodeId;
	private double		computedDuration;
	private double		startNodeId;
	
	public Paths(){}
	
	public Paths(JSONObject jsonPaths)
	{
		this.computedDistance	= jsonPaths.optDouble("computed_distance");
		this.durationReverse	= jsonPaths.optDouble("duration_reverse");
		this.id					= jsonPaths.optDouble("id");
		this.directed			= jsonPaths.optDouble("directed");
		this.outDoor			= jsonPaths.optBoolean("out_door");
		this.pathTypeId			= jsonPaths.optDouble("path_type_id");
		this.endNodeId			= jsonPaths.optDouble("end_node_id");
		this.computedDuration	= jsonPaths.optDouble("computed_duration");
		this.startNodeId		= jsonPaths.optDouble("start_node_id");
	}
	
	public double getComputedDistance()
	{
		return computedDistance;
	}
	
	public double getComputedDuration()
	{
		return computedDuration;
	}
	
	public double getDirected()
	{
		return directed;
	}
	
	public double getDurationReverse()
	{
		return durationReverse;
	}
	
	public double getEndNodeId()
	{
		return endNodeId;
	}
	
	public double getId()
	{
		return id;
	}
	
	public boolean getOutDoor()
	{
		return outDoor;
	}
	
	public double getPathTypeId()
	{
		return pathTypeId;
	}
	
	public double getStartNodeId()
	{
		return startNodeId;
	}
	
	public void setComputedDistance(double computedDistance)
	{
		this.computedDistance = computedDistance;
	}
	
	public void setComputedDuration(double computedDuration)
	{
		this.computedDuration = computedDuration;
	}
	
	public void setDirected(double directed)
	{
		this.directed = directed;
	}
	
	public void setDurationReverse(double durationReverse)
	{
		this.durationReverse = durationReverse;
	}
	
	public void setEndNodeId(double endNodeId)
	{
		this.endNodeId = endNodeId;
	}
	
	public void setId(double id)
	{
		this.id = id;
	}
	
	public void setOutDoor(boolean outDoor)
	{
		this.outDoor = outDoor;
	}
	
	public void setPathTypeId(double pathTypeId)
	{
		this.pathTypeId = pathTypeId;
	}
	
	public void setStartNodeId(double startNodeId)
	{
		this.startNodeId = startNodeId;
	}
}
