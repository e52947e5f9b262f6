package com.fenbetec.mtrmobile.tools;

import java.io.Serializable;
import java.util.Objects;

/**
 * One saved bookmark or history row of the transit screens (a stop, a route, a station or a
 * landmark), as the bookmark lists and the search history show it. sequence is the row's id in
 * the bookmark store.
 */
public class MinoLixItem implements Serializable {

    public int sequence;
    public String source;
    public boolean isExit;
    public String title;
    public String subheading;
    public String body;
    public String hint;
    public String footer;
    public String note;
    public String remark;
    public String status;
    public String line;
    public String direction;
    public String operator;
    public String platform;
    public String routeName;
    public String routeCode;
    public String routeType;
    public String stopName;

    public String getSource() {
        return source;
    }

    public String getStopName() {
        return stopName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MinoLixItem)) {
            return false;
        }
        MinoLixItem other = (MinoLixItem) o;
        return sequence == other.sequence && isExit == other.isExit
                && Objects.equals(source, other.source) && Objects.equals(title, other.title)
                && Objects.equals(routeCode, other.routeCode) && Objects.equals(stopName, other.stopName)
                && Objects.equals(line, other.line) && Objects.equals(direction, other.direction);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sequence, isExit, source, title, routeCode, stopName, line, direction);
    }
}
