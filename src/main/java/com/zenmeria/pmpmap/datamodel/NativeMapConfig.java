package com.zenmeria.pmpmap.datamodel;

/**
 * The map engine's navigation thresholds (getMapConfig), the defaults the settings screen starts
 * from: the distance at which the destination counts as reached, at which passing it is alerted,
 * and at which the route is planned again.
 */
public class NativeMapConfig {

    private float destinationThreshold;
    private float passDestinationAlertThreadhols;
    private float rerouteThreshold;

    public float getDestinationThreshold() {
        return destinationThreshold;
    }

    public float getPassDestinationAlertThreadhols() {
        return passDestinationAlertThreadhols;
    }

    public float getRerouteThreshold() {
        return rerouteThreshold;
    }
}
