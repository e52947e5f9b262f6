package com.fenbetec.mtrmobile.network.dao;

/**
 * Reply of getPath: the walking path from origin to destination (each "lat,lng") as an encoded
 * polyline.
 */
public class GooglePath extends BaseNetworkRespond {
	String origin;
	String destination;
	String overview_polyline;

	public String getOrigin() {
		return origin;
	}

	public String getDestination() {
		return destination;
	}

	public String getOverview_polyline() {
		return overview_polyline;
	}
}
