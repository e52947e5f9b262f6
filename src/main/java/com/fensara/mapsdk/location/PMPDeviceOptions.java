/*
 * Holds a device's nearby outdoor node coordinates and an outdoor path ratio stored as a string.
 * The no-argument constructor leaves both null.
 */
package com.fensara.mapsdk.location;

import android.graphics.PointF;

import java.util.ArrayList;

public class PMPDeviceOptions {
    /**
     * Stored and returned as the same list object, so changes made through either reference are
     * seen by both.
     */
    private ArrayList<PointF> nearbyOutdoorNodes;
    private String outdoorPathRatio;

    public PMPDeviceOptions() {
    }

    public PMPDeviceOptions(ArrayList<PointF> nearbyOutdoorNodes, String outdoorPathRatio) {
        this.nearbyOutdoorNodes = nearbyOutdoorNodes;
        this.outdoorPathRatio = outdoorPathRatio;
    }

    public ArrayList<PointF> getNearbyOutdoorNodes() {
        return nearbyOutdoorNodes;
    }

    public String getOutdoorPathRatio() {
        return outdoorPathRatio;
    }

    public void setNearbyOutdoorNodes(ArrayList<PointF> nearbyOutdoorNodes) {
        this.nearbyOutdoorNodes = nearbyOutdoorNodes;
    }

    public void setOutdoorPathRatio(String outdoorPathRatio) {
        this.outdoorPathRatio = outdoorPathRatio;
    }

}
