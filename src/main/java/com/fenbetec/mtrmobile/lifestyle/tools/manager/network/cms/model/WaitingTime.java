/*
 * Serializable model pairing a platform_id with lists of Line and Station entries, each holding
 * string identifiers.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import java.io.Serializable;
import java.util.List;

public class WaitingTime implements Serializable {

    public String platform_id;
    public List<Line> line;
    public List<Station> station;

    /**
     * Line and Station are non-static inner classes, so each instance belongs to an enclosing
     * WaitingTime.
     */
    public class Line implements Serializable {
        public String uid;
        public String alias;
    }

    public class Station implements Serializable {
        public String uid;
        public String station_id;
    }
}
