package servicehours;

import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.Line;
import com.cp.mtrapi.object.StationHoursForLine;

/**
 * One service-hours row of a line at a station: the line, the station, the line's hours, the
 * destination's first/last train and the destination station. The section widget reads the
 * station id, the station shown in the row label and the first/last train times.
 */
public class ExitInfoItem {
    public Line line;
    public HRStation station;
    public StationHoursForLine lineHours;
    public StationHoursForLine.StationHoursForLineStation toStationHours;
    public HRStation toStation;
    public String stationId;
    public HRStation interchangeStation;
    public StationHoursForLine.StationHoursForLineStation serviceTime;

    /** The destination station id of the row, or "" when the row has no destination. */
    public String getDestinationStationId() {
        if (toStationHours != null && toStationHours.getToStationId() != null) {
            return toStationHours.getToStationId();
        }
        return "";
    }
}
