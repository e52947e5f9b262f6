/*
 * Holds one signage record and derives X and Y map positions from a single comma-separated
 * coordinate string. Every getter except the ID getter returns "" for a null field. The two
 * coordinate getters each split the null-safe coordinate on the first comma and return "0" when
 * there is no comma.
 */
package com.fenbetec.mtrmobile.network.dao.POI;

@Deprecated
public class Signage {
    private String coordinate;

    private String distance;

    private String ID;

    private String nameEN;

    private String nameTC;

    private String stationExit;

    private String stationID;

    /**
     * Splits with a limit of 2, so only the first comma counts. "12.5,30.1" gives "12.5". A value
     * with no comma, or an empty string, gives a single element and therefore "0".
     */
    public String getCoorX() {
        String[] split = getCoordinate().split(",", 2);
        return (split.length == 2) ? split[0] : "0";
    }

    public String getCoorY() {
        // "1,2,3" splits into "1" and "2,3", so the Y part keeps any later commas. ",5" gives ""
        // for X and "5" for Y.
        String[] split = getCoordinate().split(",", 2);
        return (split.length == 2) ? split[1] : "0";
    }

    public String getCoordinate() {
        return this.coordinate == null ? "" : this.coordinate;
    }

    public String getDistance() {
        return this.distance == null ? "" : this.distance;
    }

    /**
     * Has no null default, unlike the other getters.
     */
    public String getID() {
        return this.ID;
    }

    public String getNameEN() {
        return this.nameEN == null ? "" : this.nameEN;
    }

    public String getNameTC() {
        return this.nameTC == null ? "" : this.nameTC;
    }

    public String getStationExit() {
        return this.stationExit == null ? "" : this.stationExit;
    }

    public String getStationID() {
        return this.stationID == null ? "" : this.stationID;
    }

    /**
     * The raw string is stored. It is parsed into parts only when getCoorX or getCoorY is called.
     */
    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setNameEN(String nameEN) {
        this.nameEN = nameEN;
    }

    public void setNameTC(String nameTC) {
        this.nameTC = nameTC;
    }

    public void setStationExit(String stationExit) {
        this.stationExit = stationExit;
    }

    public void setStationID(String stationID) {
        this.stationID = stationID;
    }
}
