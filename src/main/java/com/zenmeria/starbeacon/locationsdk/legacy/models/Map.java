package com.zenmeria.starbeacon.locationsdk.legacy.models;

import com.google.gson.annotations.SerializedName;

/** A floor of the legacy map data: its size in pixels, rotation and corner coordinates. */
public class Map {
    private int id;

    private String name;

    private int width;

    private int height;

    private double rotation;

    @SerializedName("south_west")
    private LatLng southWest;

    @SerializedName("north_east")
    private LatLng northEast;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public double getRotation() {
        return rotation;
    }

    public LatLng getSouthWest() {
        return southWest;
    }

    public LatLng getNorthEast() {
        return northEast;
    }
}
