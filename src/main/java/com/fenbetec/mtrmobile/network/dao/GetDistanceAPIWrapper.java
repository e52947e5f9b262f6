/*
 * Gives Gson a target for getDistance replies; requestDistance passes only its distance list to
 * the caller's listener.
 */
package com.fenbetec.mtrmobile.network.dao;

import java.util.List;

public class GetDistanceAPIWrapper extends BaseNetworkRespond{
	List<GoogleDistance> distance;

	public List<GoogleDistance> getDistance() {
		return distance;
	}

	public void setDistance(List<GoogleDistance> distance) {
		this.distance = distance;
	}
	
}
