/*
 * Gson-mapped device type with an id and a float threshold, read through getters; copy overwrites
 * both fields from another instance. Device refers to a type through its mapDeviceTypeId.
 */
package com.zenmeria.starbeacon.databundle.device;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MapDeviceType implements Serializable {
    @SerializedName("id")
    private long identifier;
    @SerializedName("threshold")
    private float threshold;

    public MapDeviceType() {
    }

    public void copy(MapDeviceType mapDeviceType) {
        this.identifier = mapDeviceType.identifier;
        this.threshold = mapDeviceType.threshold;
    }

    public long getIdentifier() {
        return identifier;
    }

    public float getThreshold() {
        return threshold;
    }

    public MapDeviceType(long identifier, float threshold) {
        this.identifier = identifier;
        this.threshold = threshold;
    }
}
