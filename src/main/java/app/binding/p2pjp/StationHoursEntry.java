package app.binding.p2pjp;

import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.Line;
import com.cp.mtrapi.object.StationHoursForLine;

/**
 * Container class holding a selected station, line and direction for station hours
 */
public class StationHoursEntry {

    public String direction;
    public StationHoursForLine stationHours;
    public Line line;
    public StationHoursForLine.StationHoursForLineStation stationEntry;
    public HRStation hrStation;

    /**
     * stationEntry must be set first. The destination comes from it, not from line or direction.
     */
    public String getDestinationId() {
        return stationEntry.getToStationId();
    }
}
