/*
 * Holds the string status codes for a bus stop lookup in three nested classes: the overall request
 * result, the state of each route and the state of each stop. The same text, such as "0", appears
 * in each class with its own meaning, so a reader must know which field a code came from.
 */
package com.fenbetec.mtrmobile.busfinder.message;

public class GetBusStopAPIStatusConstant {
	/**
	 * These inner classes need no outer instance, since they only hold compile-time constants that
	 * are read through the class name.
	 */
	public class APIStatus {
		public static final String OK = "0";
		public static final String MISSING_PARAMETER = "1";
		public static final String INVALID_PARAMETER = "2";
		public static final String ROUTE_NOT_FOUND = "3";
		public static final String MISSING_KEY = "4";
		public static final String INVALID_KEY = "5";
		public static final String MISSING_LANGUAGE = "6";
		public static final String INVALID_LANGUAGE = "7";
		public static final String MISSING_ROUTE = "8";
		public static final String ETASERVICE_NO_RESPONSE = "100";
		public static final String ETASERVICE_ALL_SUSPENDED = "101";
	}

	public class RouteStatus {
		public static final String ROUTE_NORMAL = "0";
		public static final String ROUTE_SUSPENDED = "1";
		public static final String ROUTE_DELAYED = "2";
		public static final String ROUTE_OFF = "3";
		public static final String ROUTE_SPECIAL_ARRANGEMENTS = "4";
		public static final String ROUTE_SPECIAL_ARRANGEMENTS_2 = "5";
		//对于每条路线，状态有:正常、暂停、延误、未开始、特别安排、特别安排。
	}

	public class BusStopStatus {
		/**
		 * Numbering starts again at "0", so "3" here does not mean ROUTE_OFF.
		 */
		public static final String BUSSTOP_NORMAL = "0";
		public static final String BUSSTOP_TRAFFICJAM = "1";
		public static final String BUSSTOP_SUSPENDED = "2";
		public static final String BUSSTOP_SPECIAL_ARRANGEMENTS = "3";
		// 0-正常, 1-行車緩慢, 2-暫停, 3-特別安排
	}
}
