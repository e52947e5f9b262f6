/*
 * Holds a stop's display and lookup data through plain getters and setters with no checks: names
 * with Zh variants, station id and code, line code and name, stop type, and enabled and
 * highlighted flags.
 */
package app.binding.p2pjp;

public class StopInfo {

    // Stop types, each with its string form
    public enum StopType {
        /**
         * toString returns the string form rather than the constant name: JOURNEY gives
         * "HRStation" and GEOLOCATION gives "Coordinate".
         */
        JOURNEY("HRStation"),
        SIGNAGE("Signage"),
        LRSTATION("LRStation"),
        GEOLOCATION("Coordinate");

        private String typeString;

        StopType(String typeString) {
            this.typeString = typeString;
        }

        @Override
        public String toString() {
            return typeString;
        }
    }

    /**
     * Both flags start false until set.
     */
    private boolean enabled = false;
    private boolean highlighted = false;
    /**
     * Text fields start empty, so their getters return an empty string rather than null unless a
     * setter is given null.
     */
    private String stopName = "";
    private String stopNameZh = "";
    private String stationId = "";
    private String stationName = "";
    private String stationNameZh = "";
    private String stationCode = "";
    private String lineCode = "";
    private String lineName = "";
    /**
     * Has no default, so getStopType returns null until setStopType is called.
     */
    private StopType stopType;

    public String getStationName() {
        return stationName;
    }

    public String getStationNameZh() {
        return stationNameZh;
    }

    public String getStationCode() {
        return stationCode;
    }

    public String getLineCode() {
        return lineCode;
    }

    public String getLineName() {
        return lineName;
    }

    public String getStationId() {
        return stationId;
    }

    public String getStopName() {
        return stopName;
    }

    public String getStopNameZh() {
        return stopNameZh;
    }

    public StopType getStopType() {
        return stopType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setStationNameZh(String stationNameZh) {
        this.stationNameZh = stationNameZh;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setStopName(String stopName) {
        this.stopName = stopName;
    }

    public void setStopNameZh(String stopNameZh) {
        this.stopNameZh = stopNameZh;
    }

    public void setStopType(StopType stopType) {
        this.stopType = stopType;
    }
}
