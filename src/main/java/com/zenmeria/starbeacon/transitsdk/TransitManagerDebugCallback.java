/*
 * Adds debug hooks for messages, raw and decoded signals and step counts; implementers must
 * provide all five methods.
 */
package com.zenmeria.starbeacon.transitsdk;

public interface TransitManagerDebugCallback extends TransitManagerCallback{
    void onDebugMessage(int level, String message);
    void onDebugRawSignal(String deviceName, long major,long minor,double rssi, String Timestamp);
    void onDebugSignal(long uid, String uuid, String dbName, double rssi, long major, String name,String account,String extrainfo);
    void updateStepcount(int count);
}
