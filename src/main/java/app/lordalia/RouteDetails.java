/*
 * Mutable holder for one route entry, with two groups of fields. The first group feeds a list row:
 * from and to station names, line, platform, travel time and exit direction, plus expanded and
 * selected UI flags. The second group describes an origin or destination, which may be a station,
 * a signage point or a coordinate. Both groups share routeType: getType/setType and
 * getRouteType/setRouteType read and write the same field. Every accessor is a plain get or set,
 * with no validation.
 */
package app.lordalia;

public class RouteDetails {
    private RouteType routeType;
    private boolean expanded;
    private boolean selected;
    private String fromStationZh;
    private String fromStationEn;
    private String toStationZh;
    private String toStationEn;
    private String lineName;
    private String platform;
    private String travelTime;
    private String exitDirection;

    /**
     * All text fields in the first group start as empty strings, so display code can show them
     * before they are set. routeType and every end-point field stay null or false until assigned.
     */
    public RouteDetails() {
        this.expanded = false;
        this.selected = false;
        this.fromStationZh = "";
        this.fromStationEn = "";
        this.toStationZh = "";
        this.toStationEn = "";
        this.lineName = "";
        this.platform = "";
        this.travelTime = "";
        this.exitDirection = "";
    }

    /**
     * Each constant carries a type string that toString returns. For example, LRSTATION.toString()
     * gives "LRStation" and GEOLOCATION gives "Coordinate". Use name() to get the constant's own
     * identifier.
     */
    public enum RouteType {
        JOURNEY("HRStation"), SIGNAGE("Signage"), LRSTATION("LRStation"), GEOLOCATION("Coordinate");

        private String typeString;

        RouteType(String typeString) {
            this.typeString = typeString;
        }

        @Override
        public String toString() {
            return typeString;
        }
    }

    /*-----------Getter-----------------*/
    public String getToStationEn() {
        return toStationEn;
    }

    public String getLineName() {
        return lineName;
    }

    public String getPlatform() {
        return platform;
    }

    public String getTravelTime() {
        return travelTime;
    }

    public String getExitDirection() {
        return exitDirection;
    }

    public String getToStationZh() {
        return toStationZh;
    }

    public String getFromStationZh() {
        return fromStationZh;
    }

    public String getFromStationEn() {
        return fromStationEn;
    }

    public RouteType getRouteType() {
        return routeType;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isSelected() {
        return selected;
    }

    /*-----------Setter-----------------*/
    public void setToStationEn(String toStationEn) {
        this.toStationEn = toStationEn;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }



    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTravelTime(String travelTime) {
        this.travelTime = travelTime;
    }

    public void setExitDirection(String exitDirection) {
        this.exitDirection = exitDirection;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setToStationZh(String toStationZh) {
        this.toStationZh = toStationZh;
    }

    public void setFromStationZh(String fromStationZh) {
        this.fromStationZh = fromStationZh;
    }

    public void setFromStationEn(String fromStationEn) {
        this.fromStationEn = fromStationEn;
    }

    public void setRouteType(RouteType routeType) {
        this.routeType = routeType;
    }

    /*-----------As a route end point (origin or destination)-----------------*/
    private String stationId;
    /**
     * These two names serve a station end point. They are read through getNameEn and getNameTc,
     * whose names differ from the setters.
     */
    private String stationNameEn;
    private String stationNameTc;
    /**
     * These fields are used when the end point is a signage point.
     */
    private String signageId;
    private String signageNameEn;
    private String signageNameTc;
    private String coordinate;
    private String coordinateName;
    /**
     * These two flags are independent booleans. Nothing here stops both from being true at once.
     */
    private boolean originSignage;
    private boolean destinationSignage;

    /**
     * Same field as getRouteType.
     */
    public RouteType getType() {
        return routeType;
    }

    /**
     * Same field as setRouteType.
     */
    public void setType(RouteType type) {
        this.routeType = type;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getNameEn() {
        return stationNameEn;
    }

    public String getNameTc() {
        return stationNameTc;
    }

    public void setStationNameEn(String stationNameEn) {
        this.stationNameEn = stationNameEn;
    }

    public void setStationNameTc(String stationNameTc) {
        this.stationNameTc = stationNameTc;
    }

    public String getSignageId() {
        return signageId;
    }

    public void setSignageId(String signageId) {
        this.signageId = signageId;
    }

    public String getSignageNameEn() {
        return signageNameEn;
    }

    public void setSignageNameEn(String signageNameEn) {
        this.signageNameEn = signageNameEn;
    }

    public String getSignageNameTc() {
        return signageNameTc;
    }

    public void setSignageNameTc(String signageNameTc) {
        this.signageNameTc = signageNameTc;
    }

    /** The point's coordinate text, for a GEOLOCATION end point. */
    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getCoordinateName() {
        return coordinateName;
    }

    public void setCoordinateName(String coordinateName) {
        this.coordinateName = coordinateName;
    }

    public boolean isOriginSignage() {
        return originSignage;
    }

    public void setOriginSignage(boolean originSignage) {
        this.originSignage = originSignage;
    }

    public boolean isDestinationSignage() {
        return destinationSignage;
    }

    public void setDestinationSignage(boolean destinationSignage) {
        this.destinationSignage = destinationSignage;
    }
}
