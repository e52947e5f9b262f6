/*
 * Owns one LocationAdapter and links it back to itself so that the adapter can reach the
 * registered LocationListener. It is built either from a trilateration config read through the
 * Context or from a supplied adapter. Both paths go through setLocationAdapter, which also sends
 * an online validation request. Start and stop record isStarted and are forwarded to the adapter
 * only when an adapter exists and isOnlineValidated holds. Heading queries go straight to the
 * adapter.
 */
package com.zenmeria.starbeacon.locationsdk;

import android.content.Context;

import com.zenmeria.starbeacon.analyticssdk.DataService;
import com.zenmeria.starbeacon.common.OnlineValidator;
import com.zenmeria.starbeacon.common.OnlineValiidatorCallback;
import com.zenmeria.starbeacon.locationsdk.locationAdapter.LocationAdapter;
import com.zenmeria.starbeacon.locationsdk.locationAdapter.trilateration.TrilaterationData;

public class LocationManager {

    public static final int StatusLocationUnknownError = 0;
    public static final int StatusLocationUpdatingStarted = 1;
    public static final int StatusLocationUpdatingNotStarted = 2;


    private LocationListener listener;
    private LocationAdapter locationAdapter;
    private double headingAccuracy;
    private boolean isOnlineValidated, isStarted;

    public LocationManager(Context context) {
        TrilaterationData trilaterationData = TrilaterationData.fromConfigFile(context);
        setLocationAdapter(trilaterationData.createTrilaterationAdapter(context), context);
    }

    public LocationManager(LocationAdapter locationAdapter, Context context) {
        setLocationAdapter(locationAdapter, context);
    }

    private void setLocationAdapter(LocationAdapter locationAdapter, Context context) {
        this.locationAdapter = locationAdapter;
        // The adapter's notify methods look up the listener through this manager, so this
        // back-reference must be set, and setListener must be called before the adapter reports
        // updates.
        locationAdapter.locationManager = this;
        // The flag is set before validate runs and the empty callback leaves it unchanged, so
        // start and stop are forwarded without waiting for the validation result.
        isOnlineValidated = true;
        OnlineValidator.getSharedInstance(context).validate(0, DataService.getSharedInstance(context).getAnalyticsRef(), new OnlineValiidatorCallback() {
            @Override
            public void onResolved(boolean valid) {
            }
        });
    }

    public int getHeadingAccuracy() {
        return locationAdapter.getHeadingAccuracy();
    }

    public LocationListener getListener() {
        return listener;
    }

    public LocationAdapter getLocationAdapter() {
        return locationAdapter;
    }

    public boolean headingAvailable() {
        return locationAdapter.headingAvailable();
    }

    public void setListener(LocationListener listener) {
        this.listener = listener;
    }

    public void startLocationUpdate() {
        // isStarted is recorded even when nothing is forwarded to the adapter.
        isStarted = true;
        if (locationAdapter != null && isOnlineValidated) {
            locationAdapter.startUpdatingLocation();
        }
    }

    public void stopLocationUpdate() {
        isStarted = false;
        if (locationAdapter != null && isOnlineValidated) {
            locationAdapter.stopUpdatingLocation();
        }
    }
}
