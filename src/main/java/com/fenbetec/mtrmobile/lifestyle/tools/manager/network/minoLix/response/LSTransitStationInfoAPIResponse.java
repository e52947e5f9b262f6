package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.minoLix.response;

import com.fenbetec.mtrmobile.minoLix.dao.LSTransitStationInfo;

import java.util.List;

public class LSTransitStationInfoAPIResponse extends LSTransitETAAPIResponse {

    /**
     * Singular name but a list; it must match the JSON key exactly.
     */
    private List<LSTransitStationInfo> StationInfo;

    public List<LSTransitStationInfo> getStationInfo() {
        return StationInfo;
    }

    public void setStationInfo(List<LSTransitStationInfo> stationInfo) {
        StationInfo = stationInfo;
    }
}
