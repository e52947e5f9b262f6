/*
 * Gives a station's name and its id, both as strings.
 */
package station;

public interface StationInfo2 {
    String getStationName();
    String getStationId();
}
