/*
 * Holds a deserialized light rail routes response: result and status codes plus regular and
 * special route lists. Each Route holds trips, and each trip holds a list of stations. Gson maps
 * fields by the SerializedName keys shown.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LSNextTrainLRRoutesApiResponse extends LSNextTrainAPIBaseResponse implements Serializable {

    @SerializedName("resultCode")
    public int resultCode;
    @SerializedName("status")
    public int status;
    @SerializedName("system_time")
    public String system_time;
    @SerializedName("regular_routes")
    public List<Route> regular_routes;
    @SerializedName("special_routes")
    public List<Route> special_routes;

    /**
     * Non-static inner class, so each Route is tied to an enclosing response instance.
     */
    public class Route implements Serializable {
        @SerializedName("routeNo")
        public String routeNo;
        @SerializedName("displayCode")
        public String displayCode;
        @SerializedName("routeDescriptionChi")
        public String routeDescriptionChi;
        @SerializedName("routeDescriptionEng")
        public String routeDescriptionEng;
        @SerializedName("routeRemarksChi1")
        public String routeRemarksChi1;
        @SerializedName("routeRemarksEng1")
        public String routeRemarksEng1;
        @SerializedName("routeRemarksChi2")
        public String routeRemarksChi2;
        @SerializedName("routeRemarksEng2")
        public String routeRemarksEng2;
        @SerializedName("oneWay")
        public int oneWay;
        @SerializedName("listTrip")
        public List<Trip> listTrip;
        // Follow params add by self.
        public boolean isSpecial = false;
        public int heardType = 0;
    }

    /**
     * A trip is the list of stations in the order the response gives them.
     */
    public class Trip implements Serializable {
        @SerializedName("listStation")
        public List<Station> listStation;
    }

    public class Station implements Serializable {
        @SerializedName("stationCode")
        public String stationCode;
        @SerializedName("platformId")
        public String platformId;
        @SerializedName("hrStation")
        public int hrStation;
        @SerializedName("stationDescriptionEng")
        public String stationDescriptionEng;
        @SerializedName("stationDescriptionChi")
        public String stationDescriptionChi;

        /**
         * Returns a new Station with the same platformId, hrStation value and descriptions, but a
         * separately generated stationCode.
         */
        public Station copy() {
            Station k = new Station();
            // The code is a random number from 100 to 499: Math.random() times 400 truncates to
            // 0..399, then 100 is added, so a draw of 0.5 gives "300". Codes can repeat across
            // copies.
            k.stationCode = String.valueOf((int) (Math.random() * 400) + 100);
            k.platformId = platformId;
            k.hrStation = hrStation;
            k.stationDescriptionEng = stationDescriptionEng;
            k.stationDescriptionChi = stationDescriptionChi;
            return k;
        }
    }

}
