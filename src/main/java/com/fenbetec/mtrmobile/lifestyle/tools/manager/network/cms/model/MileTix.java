/*
 * Defines a content item with a uid, a title, an alias and a list of stations. It also offers a
 * factory for an "All Station" placeholder whose uid and title both read "All Station" and whose
 * single station has that same uid and name, with the alias left unset. getNameForPill picks alias
 * or title by language, and getStations never returns null.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.util.ArrayList;
import java.util.List;

public class MileTix {

    public String uid;

    public String title;

    public String alias;

    public List<Station> stations;

    public static MileTix getAllStationPlaceholder() {
        List<Station> stations = new ArrayList<>();
        Station allStation = new Station();
        allStation.uid = "All Station";
        allStation.stationName = "All Station";
        stations.add(allStation);
        MileTix allStationMileTix = new MileTix();
        allStationMileTix.uid = "All Station";
        allStationMileTix.title = "All Station";
        allStationMileTix.stations = stations;
        return allStationMileTix;
    }

    public String getNameForPill() {
        return MtrUtils.isEnglish() ? this.alias : this.title;
    }
    
    public List<Station> getStations() {
        // A null list is replaced by a fresh empty list that is not stored, so adding to it does
        // not change this object.
        return this.stations == null ? new ArrayList<Station>(0) : this.stations;
    }
}
