/*
 * Receives the popup menu's option taps: from/to get the map type and station ID, the others only
 * the station ID; setOrigin and setDestination are not called by the menu code here.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.controls;

import com.fenbetec.mtrmobile.CommonNewTTP.component.P2PJP_StationOrPOI;

public interface MTRPopupMenuEventHandler {
    void fromStationOnClick(TrainTripPlannerOriginDestinationManager.MapType mapType, String stationID);
    void toStationOnClick(TrainTripPlannerOriginDestinationManager.MapType mapType, String stationID);
    void getStationLayoutOnClick(String stationID);
    void lorveLiaOnClick(String stationID);
    void goServiceHoursOnClick(String stationID);
    void goHomeOfficeOnClick(String stationID);
    void goMoreOnClick(String stationID);
    void goLRMapOnClick(String stationID);

    void setOrigin(P2PJP_StationOrPOI origin);
    void setDestination(P2PJP_StationOrPOI destination);
}
