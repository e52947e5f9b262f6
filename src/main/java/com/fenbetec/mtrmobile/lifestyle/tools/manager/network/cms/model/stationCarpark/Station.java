/*
 * Describes a station linked to a carpark: its id, its name and a rail line list. Each rail line
 * is held as a MileTix with an alias, a colour and a uid.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark;

import java.util.List;

public class Station {

    private String station_id;
    /**
     * Defaults to an empty string, so a Station built with no data, as StationCarpark.getStation
     * can return, still yields a non-null name.
     */
    private String station_name = "";
    private List<MileTix> rail_line;

    public List<MileTix> getRail_line() {
        return rail_line;
    }

    public String getStation_id() {
        return station_id;
    }

    public String getStation_name() {
        return station_name;
    }

    /**
     * Package-private nested type. Only its alias has a getter, and StationCarpark.getAliasList
     * reads it.
     */
    class MileTix {

        public String getAlias() {
            return alias;
        }

        private String alias;
        private String color;
        private String uid;

        public MileTix() {
            super();
        }

    }

}
