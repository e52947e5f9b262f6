/*
 * Converts a point on a floor plan into a LatLng through a native routine in location-sdk-lib,
 * which is loaded once when the class initializes. The routine receives the point, the north-east
 * and south-west corners as rows of {latitude, longitude}, and the plan's width, height and
 * rotation.
 */
package com.zenmeria.starbeacon.locationsdk.locationAdapter.trilateration;

import android.util.Pair;

import com.zenmeria.starbeacon.locationsdk.location.LatLng;

public class GeoConversion {

    static {
        System.loadLibrary("location-sdk-lib");
    }

    public static LatLng convertPointToLatLng(FloorPlan floorPlan, double x, double y) {
        Pair<Double, Double> latLng = nativeConvertPointToLatLng(x, y,
                new double[][]{{floorPlan.getNorthEast().getLatitude(), floorPlan.getNorthEast().getLongitude()},
                        {floorPlan.getSouthWest().getLatitude(), floorPlan.getSouthWest().getLongitude()}},
                floorPlan.getWidth(), floorPlan.getHeight(), floorPlan.getRotation());
        return new LatLng(latLng.first, latLng.second);
    }

    public static native Pair<Double, Double> nativeConvertPointToLatLng(double x, double y, double[][] boundaries, int width, int height, double rotationDegree);
}
