/*
 * Status codes for the bus route API, in three groups: API status, route status and bus stop
 * status. The values are strings, so compare them with equals. The same text, such as "0", means
 * something different in each group, so the field a code came from decides which group applies.
 */
package com.fenbetec.mtrmobile.AirportExpress.network;

public class GetBusRouteAPIStatusConstant {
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
        /**
         * These codes sit apart from the 0 to 8 request codes above; a range check written for one
         * set will not cover the other.
         */
        public static final String ETASERVICE_NO_RESPONSE = "100";
        public static final String ETASERVICE_ALL_SUSPENDED = "101";
    }

    public class RouteStatus {
        public static final String ROUTE_NORMAL = "0";
        public static final String ROUTE_SUSPENDED = "1";
        public static final String ROUTE_DELAYED = "2";
        public static final String ROUTE_OFF = "3";
        public static final String ROUTE_SPECIAL_ARRANGEMENTS = "4";
        /**
         * Special arrangements have two separate codes, "4" and "5"; a test for one does not match
         * the other.
         */
        public static final String ROUTE_SPECIAL_ARRANGEMENTS_2 = "5";
    }

    public class BusStopStatus {
        public static final String BUSSTOP_NORMAL = "0";
        public static final String BUSSTOP_TRAFFICJAM = "1";
        public static final String BUSSTOP_SUSPENDED = "2";
        public static final String BUSSTOP_SPECIAL_ARRANGEMENTS = "3";
    }
}
