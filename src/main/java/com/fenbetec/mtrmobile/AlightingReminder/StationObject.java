/*
 * Holds one station reading: its ID, whether the signal is strong or marks departure, and the
 * platform and station names. All values are set once by the constructor and read through getters.
 */
package com.fenbetec.mtrmobile.AlightingReminder;

public class StationObject {
    /**
     * The constructor always replaces these defaults. The fields are package-private, so classes
     * in this package can still change them.
     */
    int stationID = -1;
    boolean isStrongSignal = false;
    boolean isDepartSignal = false;
    String platformName = "";
    String stationName = "";

    public StationObject(int stationID, boolean isStrongSignal, boolean isDepartSignal, String platformName, String stationName){
        this.stationID = stationID;
        this.isStrongSignal = isStrongSignal;
        this.isDepartSignal = isDepartSignal;
        this.platformName = platformName;
        this.stationName = stationName;
    }

    public int getStationID(){
        return this.stationID;
    }

    public boolean isStrongSignal(){
        return this.isStrongSignal;
    }

    public boolean isDepartSignal(){
        return this.isDepartSignal;
    }

    public String getPlatformName(){
        return this.platformName;
    }

    public String getStationName(){
        return this.stationName;
    }
}
