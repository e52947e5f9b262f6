/*
 * Groups, for one row of the service-hours table, the boarding station id, the destination's
 * service-hour record, the destination station and the line data. getDestination_Station_ID reads
 * from toStation, which must be set.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.component;

import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.StationHoursForLine;

/*	Bundle a station object and its related service hour object together */

public class P2PJP_HRServiceHours_ServiceHourItem {

    public String boardingStationId;
    public StationHoursForLine.StationHoursForLineStation toStation;
    public HRStation toStationObject;
    public StationHoursForLine line;
    public com.cp.mtrapi.object.Line lineObject;

    public String getDestination_Station_ID()
    {
        return toStation.getToStationId();
    }
}
