/*
 * Describes an installed beacon as loaded from JSON by Gson or built by the constructor. It
 * records the floor plan the beacon is on, its x and y position on that plan, and its proximity
 * UUID stored as text. It also holds the UID, beacon type, decoder type and threshold, which can
 * only be read after creation.
 */
package com.zenmeria.starbeacon.locationsdk.locationAdapter.trilateration;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class PositionBeacon {
    /**
     * Codes stored in decoderType. This class keeps them but never interprets them.
     */
    public static final int DECODER_TYPE_DEFAULT_DECODER = 0;
    public static final int DECODER_TYPE_16_BITS_DECODER = 1;
    public static final int DECODER_TYPE_24_BITS_DECODER = 2;
    public static final int DECODER_TYPE_REMOTE_DECODER = 3;

    /**
     * Codes stored in type that tell positioning beacons apart from lift beacons.
     */
    public static final int POSITION_BEACON_TYPE_POSITIONING = 0;
    public static final int POSITION_BEACON_TYPE_LIFT = 1;

    private @SerializedName("floor_plan_id")
    String floorIdentifier;

    private @SerializedName("x_coordinate")
    double x;

    private @SerializedName("y_coordinate")
    double y;

    private @SerializedName("uuid")
    String proximityUUIDString;

    private @SerializedName("uid")
    long uid;

    private @SerializedName("beacon_type")
    int type;

    private @SerializedName("decoder_type")
    int decoderType;

    private @SerializedName("threshold")
    double threshold;

    public PositionBeacon(long uid, String floorIdentifier, double x, double y, String proximityUUID, int type, int decoderType, double threshold) {
        this.uid = uid;
        this.proximityUUIDString = proximityUUID;
        this.floorIdentifier = floorIdentifier;
        this.x = x;
        this.y = y;
        this.type = type;
        this.decoderType = decoderType;
        this.threshold = threshold;
    }

    public int getDecoderType() {
        return decoderType;
    }

    public String getFloorIdentifier() {
        return floorIdentifier;
    }

    /**
     * Parses the stored text on every call, so a malformed UUID throws IllegalArgumentException
     * here rather than during JSON loading.
     */
    public UUID getProximityUUID() {
        return UUID.fromString(proximityUUIDString);
    }

    public double getThreshold() {
        return threshold;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
