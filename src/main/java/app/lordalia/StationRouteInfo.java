/*
 * Holder with public fields that pairs a heavy-rail station with a line, a direction and an hours
 * entry. getToStationId reads from station, so station must be assigned first.
 */
package app.lordalia;

import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.Line;
import com.cp.mtrapi.object.StationHoursForLine;

public class StationRouteInfo {
    public HRStation hrStation;
    public Line line;
    public String direction;
    public StationHoursForLine stationHours;
    public StationHoursForLine.StationHoursForLineStation station;

    public String getToStationId() {
        return station.getToStationId();
    }
}
