/*
 * Estimates a position on the floor plan from several beacon signals with a native solver in
 * location-sdk-lib. Each signal becomes a row {x, y, radius}, and every signal must already have a
 * location set. The radius is the averaged distance in metres times pixelPerMeter, so 2.5 m at 40
 * px/m gives 100.
 */
package com.zenmeria.starbeacon.locationsdk.locationAdapter.trilateration;

import android.graphics.PointF;

import java.util.List;

class NonLinear {

    static {
        System.loadLibrary("location-sdk-lib");
    }

    public static PointF determine(List<BeaconSignal> signals, double pixelPerMeter) {
        double[][] beaconData = new double[signals.size()][];

        for (int i = 0; i < signals.size(); i++) {
            BeaconSignal beacon = signals.get(i);
            beaconData[i] = new double[]{beacon.getLocation().getX(), beacon.getLocation().getY(), beacon.getDistanceAverage() * pixelPerMeter};
        }

        return nativeDetermine(beaconData);
    }

    public static native PointF nativeDetermine(double[][] beaconData);
}
