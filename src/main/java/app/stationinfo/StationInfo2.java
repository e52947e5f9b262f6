/*
 * Declares the station id and name accessors an implementing type supplies.
 */
package app.stationinfo;

public interface StationInfo2 {
    String getStationId();
    String getStationName();
}
