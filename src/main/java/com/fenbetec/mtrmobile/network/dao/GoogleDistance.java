package com.fenbetec.mtrmobile.network.dao;

/**
 * One walking distance of getDistance: from origin to destination (each "lat,lng"), the
 * distance and duration as display texts and the distance in metres.
 */
public class GoogleDistance {
	String origin;
	String destination;
	String distance_text;
	String duration_text;
	String distance_value;

	public String getOrigin() {
		return origin;
	}

	public String getDestination() {
		return destination;
	}

	public String getDistanceText() {
		return distance_text;
	}

	public String getDurationText() {
		return duration_text;
	}

	public String getDistanceInMeter() {
		return distance_value;
	}
}
