/*
 * Maps a recommendation payload: an enable flag and a list of suggested stations. Each suggested
 * station wraps a list of station entries that carry a name, an id and an image URL, and
 * getStation returns the first entry, or null when the list is null or empty.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendList {

    @SerializedName("enable")
    public boolean enable;

    @SerializedName("suggested_station")
    public  List<SuggestedStation> suggestedStations;

    public class SuggestedStation {

        @SerializedName("station")
        public List<Station> stations;

        public Station getStation() {
            return (stations == null || stations.isEmpty()) ? null
                : (stations.get(0));
        }
    }

    public class Station {

        @SerializedName("station_name")
        public String stationName;

        @SerializedName("station_id")
        public String stationId;

        @SerializedName("station_image")
        public StationImage stationImage;
    }


    public class StationImage {
        public String url;
    }

}
