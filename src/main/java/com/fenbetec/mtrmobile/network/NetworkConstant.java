/*
 * Holds the request parameter names, the endpoint path suffixes appended to the configured base
 * URLs, and the version and status strings used by the network code.
 */
package com.fenbetec.mtrmobile.network;

public class NetworkConstant {
	public static final String PARAM_TRAVEL_MODE = "travelMode";
	public static final String PARAM_ORIGIN = "origin";
	public static final String PARAM_DESTINATION = "destination";
	public static final String PARAM_BUS_STOP_IDS = "busStopIds";
	public static final String PARAM_KEY = "key";
	public static final String PARAM_LANGUAGE = "language";
	public static final String PARAM_VER = "ver";
	public static final String PARAM_ROUTE_NAME = "routeName";
	
	/**
	 * The same value that the bus-stop body builders write as a literal "2" under ver.
	 */
	public static final String AES_API_VER = "2";
	
	/**
	 * Each suffix is appended to an AppConfig base URL to form the full endpoint.
	 */
	public static final String GOOGLE_GET_DISTANCE = "/getDistance";
	public static final String GOOGLE_GET_PATH = "/getPath";
	public static final String AES_GET_BUS_STOPS_DETAIL = "/getBusStopsDetail";
	
	public static final String STATUS_OK = "API:OK";
}
