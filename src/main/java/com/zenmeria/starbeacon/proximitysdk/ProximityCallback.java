/*
 * Receives enter, range-update and exit events for beacon signals, plus integer error codes.
 */
package com.zenmeria.starbeacon.proximitysdk;

public interface ProximityCallback {
    void onProximityEnterRegion(ProximitySignal signal);
    void onProximityRangeUpdate(ProximitySignal signal);
    void onProximityExitRegion(ProximitySignal signal);
    void onProximityError(int errorCode);
}
