/*
 * Holds one floor plan's metadata, filled either from JSON by Gson through the SerializedName keys
 * or through the constructor, and read only through getters. The width, height, corner coordinates
 * and rotation are what GeoConversion sends to native code to turn plan points into latitude and
 * longitude. NonLinear uses pixelPerMeter to scale metre distances into plan coordinates.
 */
package com.zenmeria.starbeacon.locationsdk.locationAdapter.trilateration;

import com.zenmeria.starbeacon.locationsdk.location.LatLng;
import com.google.gson.annotations.SerializedName;

public class FloorPlan {

    private @SerializedName("identifier")
    String identifier;

    /**
     * With no SerializedName, Gson maps this field to the JSON key "name".
     */
    private String name;

    private @SerializedName("width")
    int width;

    private @SerializedName("height")
    int height;

    private @SerializedName("geo_rotation")
    double rotation;

    private @SerializedName("level")
    int level;

    private @SerializedName("north_east")
    LatLng northEast;

    private @SerializedName("south_west")
    LatLng southWest;

    private @SerializedName("pixel_per_meter")
    double pixelPerMeter;

    public FloorPlan(String identifier, String name, int width, int height, double rotation, int level, LatLng northEast, LatLng southWest, double pixelPerMeter) {
        this.identifier = identifier;
        this.name = name;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.level = level;
        this.northEast = northEast;
        this.southWest = southWest;
        this.pixelPerMeter = pixelPerMeter;
    }

    public int getHeight() {
        return height;
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public LatLng getNorthEast() {
        return northEast;
    }

    public double getPixelPerMeter() {
        return pixelPerMeter;
    }

    public double getRotation() {
        return rotation;
    }

    public LatLng getSouthWest() {
        return southWest;
    }

    public int getWidth() {
        return width;
    }
}
