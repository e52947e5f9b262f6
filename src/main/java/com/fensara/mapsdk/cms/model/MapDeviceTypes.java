/*
 * Carries an id and a threshold, read as doubles from a JSON object or set through setters.
 */
package com.fensara.mapsdk.cms.model;

import org.json.JSONObject;

public class MapDeviceTypes
{
	private double	id;
	private double	threshold;
	
	public MapDeviceTypes(){}

	public MapDeviceTypes(JSONObject jsonMapDeviceTypes)
	{
		// optDouble gives NaN for a missing or non-numeric key, while the no-argument constructor
		// leaves both fields at 0.
		this.id			= jsonMapDeviceTypes.optDouble("id");
		this.threshold	= jsonMapDeviceTypes.optDouble("threshold");
	}

	public double getId()
	{
		return this.id;
	}

	public double getThreshold()
	{
		return threshold;
	}

	public void setId(double id)
	{
		this.id = id;
	}

	public void setThreshold(double threshold)
	{
		this.threshold = threshold;
	}
}
