/*
 * Plain holder for one bookmarked place, whose fields carry station, landmark or map-location
 * data, plus two flags and a Type tag. Every string field starts as an empty string, and each
 * setter stores its argument unchanged, so a null passed in is kept. Type has no default and stays
 * null until setType is called.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.component;

public class P2PJP_Bookmark_Location {

    /**
     * The two flags are stored independently; nothing here stops both being true at once.
     */
    private boolean isSetFrom = false;
    private boolean isSetTo = false;
    private String stationNameEN = "";
    private String stationNameZH = "";
    private String stationId = "";
    private String landmarkId = "";
    private String landmarkNameEN = "";
    private String landmarkNameZH = "";
    private String mapCoordinate = "";
    private String mapLocationName = "";
    /**
     * Null until setType is called, so callers must handle a missing type.
     */
    private Type type;

    public P2PJP_Bookmark_Location() {

    }

    public boolean isSetFrom() {
        return isSetFrom;
    }

    public void setSetFrom(boolean setFrom) {
        isSetFrom = setFrom;
    }

    public boolean isSetTo() {
        return isSetTo;
    }

    public void setSetTo(boolean setTo) {
        isSetTo = setTo;
    }

    public String getMapCoordinate() {
        return mapCoordinate;
    }

    public void setMapCoordinate(String mapCoordinate) {
        this.mapCoordinate = mapCoordinate;
    }

    public String getMapLocationName() {
        return mapLocationName;
    }

    public void setMapLocationName(String mapLocationName) {
        this.mapLocationName = mapLocationName;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getLandmarkId() {
        return landmarkId;
    }

    public void setLandmarkId(String landmarkId) {
        this.landmarkId = landmarkId;
    }

    public String getLandmarkNameEN() {
        return landmarkNameEN;
    }

    public void setLandmarkNameEN(String landmarkNameEN) {
        this.landmarkNameEN = landmarkNameEN;
    }

    public String getLandmarkNameZH() {
        return landmarkNameZH;
    }

    public void setLandmarkNameZH(String landmarkNameZH) {
        this.landmarkNameZH = landmarkNameZH;
    }

    public String getStationNameEN() {
        return stationNameEN;
    }

    public void setStationNameEN(String stationNameEN) {
        this.stationNameEN = stationNameEN;
    }

    public String getStationNameZH() {
        return stationNameZH;
    }

    public void setStationNameZH(String stationNameZH) {
        this.stationNameZH = stationNameZH;
    }

    /**
     * toString returns the label rather than the constant name: JOURNEY gives "HRStation" and
     * GEOLOCATION gives "Coordinate". valueOf still matches constant names, so
     * valueOf("HRStation") throws IllegalArgumentException.
     */
    public enum Type {
        JOURNEY("HRStation"),
        SIGNAGE("Signage"),
        LRSTATION("LRStation"),
        GEOLOCATION("Coordinate");

        private String typeString;

        private Type(String typeString) {
            this.typeString = typeString;
        }

        @Override
        public String toString() {
            return typeString;
        }
    }
}
