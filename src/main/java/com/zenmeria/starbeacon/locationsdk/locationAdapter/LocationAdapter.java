/*
 * Base for position sources that LocationManager starts and stops. Subclasses report results
 * through the notify methods, which forward to the manager's listener.
 */
package com.zenmeria.starbeacon.locationsdk.locationAdapter;

import com.zenmeria.starbeacon.locationsdk.LocationManager;
import com.zenmeria.starbeacon.locationsdk.location.Location;

public abstract class LocationAdapter {
    /**
     * LocationManager overwrites this with itself when it takes the adapter, replacing whatever
     * the constructor received.
     */
    public LocationManager locationManager;
    private long previousTimestampForLocation = 0l;
    private long deviceCoordinateLoggingInterval = 30l;

    public LocationAdapter(LocationManager locationManager) {
        this.locationManager = locationManager;
    }

    public abstract int getHeadingAccuracy();

    public abstract boolean headingAvailable();

    /**
     * Both notify methods require a non-null manager with a listener set, or they throw
     * NullPointerException.
     */
    public void notifyHeadingUpdate(double newHeading) {
        locationManager.getListener().onUpdateHeading(locationManager, newHeading);
    }

    public void notifyLocationUpdate(Location location) {
        locationManager.getListener().onLocationUpdate(locationManager, location);
    }

    public void setDeviceCoordinateLoggingInterval(long interval) {
        deviceCoordinateLoggingInterval = interval;
    }

    public abstract void startUpdatingLocation();

    public abstract void stopUpdatingLocation();
}
