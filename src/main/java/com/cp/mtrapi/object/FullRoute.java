/*
 * Route result holding a fare, a remark, a travel time and an ordered list of path steps. It
 * exposes them through getters only, and nothing here assigns the fields, so they keep their
 * defaults unless set from inside the package.
 */
package com.cp.mtrapi.object;

import java.util.ArrayList;
import java.util.List;

public class FullRoute {
    double fare;
    String routeRemark;
    String time;
    /**
     * Starts as an empty list, so getPath returns an empty list, not null, until something
     * reassigns it.
     */
    List<FullRoutePath> path = new ArrayList<>();

    public double getFare() {
        return fare;
    }

    public List<FullRoutePath> getPath() {
        return path;
    }

    public String getRouteRemark() {
        return routeRemark;
    }

    public String getTime() {
        return time;
    }

    /**
     * Non-static inner class, so each path step can only be created with an enclosing FullRoute
     * instance.
     */
    public class FullRoutePath {
        String coordinate;
        String exit;
        String label;
        String routeText;
        String routeType;
        String stopType;

        public String getCoordinate() {
            return coordinate;
        }

        public String getExit() {
            return exit;
        }

        public String getLabel() {
            return label;
        }

        public String getRouteText() {
            return routeText;
        }

        public String getRouteType() {
            return routeType;
        }

        public String getStopType() {
            return stopType;
        }
    }
}
