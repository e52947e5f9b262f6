/*
 * A LocationAdapter tied to the given LocationManager whose start and stop calls take no action,
 * and which reports no heading, with false from headingAvailable() and -1 as heading accuracy.
 */
package com.zenmeria.starbeacon.locationsdk.locationAdapter.nativelocation;

import com.zenmeria.starbeacon.locationsdk.LocationManager;
import com.zenmeria.starbeacon.locationsdk.locationAdapter.LocationAdapter;

public class NativeLocationAdapter extends LocationAdapter {

    public NativeLocationAdapter(LocationManager locationManager) {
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
