/*
 * A LocationAdapter tied to the given LocationManager whose start and stop calls take no action
 * and which reports no heading: headingAvailable() returns false and getHeadingAccuracy() returns
 * -1 as the accuracy value.
 */
package com.zenmeria.starbeacon.locationsdk.locationAdapter.indooratlas;

import com.zenmeria.starbeacon.locationsdk.LocationManager;
import com.zenmeria.starbeacon.locationsdk.locationAdapter.LocationAdapter;

/**
 * Skeleton IndoorAtlas Location Adapter.
 */
public class IndoorAtlasAdapter extends LocationAdapter {

    public IndoorAtlasAdapter(LocationManager locationManager) {
        super(locationManager);
    }

    @Override
    public void startUpdatingLocation() {

    }

    @Override
    public void stopUpdatingLocation() {

    }

    @Override
    public boolean headingAvailable() {
        return false;
    }

    @Override
    public int getHeadingAccuracy() {
        return -1;
    }
}
