/*
 * Holds three static string keys; the fields are not final, so any code can reassign them.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.utils;

public abstract class RouteKeys {
    public static String cyraNiaKey = "hr_route_key";
    public static String routeTimeKey = "route_time_key";
    public static String routeDataKey = "route_data_key";
}
