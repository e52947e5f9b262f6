/*
 * Holds one route row's display data: each field is set by a constructor and read through getters.
 * The long constructor fills the text, flag, timing and ETA fields from positional arguments. The
 * single-argument constructor wraps a route object, leaves the rest at defaults and fixes type to
 * "transit_eta". Most string getters turn null into an empty string so callers can bind them to
 * views directly. getPathCode, getType and the three ETA getters return the raw value, which can
 * be null.
 */
package com.fenbetec.mtrmobile.tools;

import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixRoute;

public class RouteInfo2 {
    private String altLabel;
    private String remark;
    /**
     * Boxed, but starts false and the long constructor autoboxes a primitive, so getPrimaryFlag
     * never returns null and can be unboxed without a check.
     */
    private Boolean primaryFlag = false;
    private Boolean secondaryFlag = false;
    private LSMinoLixRoute route;

    private String label;
    private String subtitle;
    private String destination;
    private String origin;
    private String colour;
    private String code;
    private boolean enabled;
    private boolean visible;
    private boolean inactive;
    private boolean hidden;
    private String nameZh;
    private String shortName;
    private String longName;
    private String routeId;
    private String suffix;
    private String destinationCode;
    private String nextStop;
    /**
     * Numeric fields stay 0 when the object is built from a route object.
     */
    private int headway;
    private int delay;
    private String etaText;
    private String statusText;
    private String type;
    private String firstEta;
    private String secondEta;
    private String thirdEta;
    private String pathCode;
    private String tagline;
    private String detail;
    private String notice;
    /**
     * Package-private, unlike the other fields, so same-package code can read or set it directly;
     * the route constructor leaves it at 0.
     */
    int index;

    public String getDetail() {
        return detail != null ? detail : "";
    }

    public String getShortName() {
        return shortName != null ? shortName : "";
    }

    public String getLongName() {
        return longName != null ? longName : "";
    }

    /**
     * Returned without the empty-string fallback used by most string getters; it is null when the
     * object is built from a route object.
     */
    public String getPathCode() {
        return pathCode;
    }

    /**
     * Either the value passed to the long constructor or "transit_eta" from the route constructor.
     */
    public String getType() {
        return type;
    }

    public Boolean getPrimaryFlag() {
        return primaryFlag;
    }

    public boolean isInactive() {
        return inactive;
    }

    public boolean isHidden() {
        return hidden;
    }

    public String getNameZh() {
        return nameZh != null ? nameZh : "";
    }

    public String getAltLabel() {
        return altLabel != null ? altLabel : "";
    }

    public String getSubtitle() {
        return subtitle != null ? subtitle : "";
    }

    public String getDestination() {
        return destination != null ? destination : "";
    }

    public String getLabel() {
        return label != null ? label : "";
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getColour() {
        return colour != null ? colour : "";
    }

    public int getHeadway() {
        return headway;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getCode() {
        return code != null ? code : "";
    }

    public String getSuffix() {
        return suffix != null ? suffix : "";
    }

    public int getDelay() {
        return delay;
    }

    public String getRouteId() {
        return routeId != null ? routeId : "";
    }

    public String getDestinationCode() {
        return destinationCode != null ? destinationCode : "";
    }

    public String getEtaText() {
        return etaText != null ? etaText : "";
    }

    public String getNextStop() {
        return nextStop != null ? nextStop : "";
    }

    public String getStatusText() {
        return statusText != null ? statusText : "";
    }

    public int getIndex() {
        return index;
    }

    public String getRemark() {
        return remark != null ? remark : "";
    }

    public String getNotice() {
        return notice != null ? notice : "";
    }

    /**
     * The ETA getters also skip the empty-string fallback, so callers must handle null.
     */
    public String getFirstEta() {
        return firstEta;
    }

    public String getSecondEta() {
        return secondEta;
    }

    public String getThirdEta() {
        return thirdEta;
    }

    /**
     * Only the single-argument constructor sets this; it is null for instances built with the long
     * constructor.
     */
    public LSMinoLixRoute  getRoute() {
        return route;
    }

    public String getOrigin() {
        return origin != null ? origin : "";
    }

    public String getTagline() {
        return tagline != null ? tagline : "";
    }

    /**
     * Arguments are positional and their order differs from the field order: origin and remark
     * come right after index, and secondaryFlag comes before primaryFlag. Many adjacent String
     * parameters can therefore be swapped without a compile error, so check call sites against
     * this list when adding a field.
     */
    public RouteInfo2(int index, String origin, String remark, String label, String subtitle, String destination,
                      boolean secondaryFlag, boolean primaryFlag, String colour, String code, boolean enabled, boolean visible,
                      boolean inactive, boolean hidden, String routeId, String suffix, String destinationCode, String nextStop,
                      int headway, int delay, String etaText, String statusText, String type,
                      String firstEta, String secondEta, String thirdEta, String nameZh, String shortName, String altLabel,
                      String longName, String pathCode, String tagline, String detail, String notice) {
        this.index = index;
        this.label = label;
        this.subtitle = subtitle;
        this.destination = destination;
        this.origin = origin;
        this.remark = remark;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.colour = colour;
        this.code = code;
        this.enabled = enabled;
        this.visible = visible;
        this.inactive = inactive;
        this.hidden = hidden;
        this.routeId = routeId;
        this.suffix = suffix;
        this.destinationCode = destinationCode;
        this.nextStop = nextStop;
        this.headway = headway;
        this.delay = delay;
        this.etaText = etaText;
        this.statusText = statusText;
        this.type = type;
        this.firstEta = firstEta;
        this.secondEta = secondEta;
        this.thirdEta = thirdEta;
        this.nameZh = nameZh;
        this.shortName = shortName;
        this.altLabel = altLabel;
        this.longName = longName;
        this.pathCode = pathCode;
        this.tagline = tagline;
        this.detail = detail;
        this.notice = notice;
    }

    /**
     * Every field not named here keeps its default: string getters with a fallback return "",
     * booleans are false and ints are 0.
     */
    public RouteInfo2( LSMinoLixRoute route ) {
        this.label = null;
        this.subtitle = null;
        this.primaryFlag = false;
        this.secondaryFlag = false;
        this.route = route;
        this.type = "transit_eta";
    }
}
