/*
 * Callback contract through which a LocationManager's consumer receives position updates, heading
 * changes and integer status codes.
 */
package com.zenmeria.starbeacon.locationsdk;

import com.zenmeria.starbeacon.locationsdk.location.Location;

public interface LocationListener {
    void onLocationUpdate(LocationManager manager, Location location);

    void onUpdateHeading(LocationManager manager, double newHeading);

    void onStatusChange(LocationManager manager, int status);

}
