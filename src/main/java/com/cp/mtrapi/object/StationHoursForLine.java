package com.cp.mtrapi.object;

import java.util.ArrayList;
import java.util.List;

/**
 * The service hours of one line at a station (StationServiceHoursResponse): per destination the
 * first and last train ("HH:mm").
 */
public class StationHoursForLine {
    public String lineAlias;
    public List<StationHoursForLineStation> toStations = new ArrayList<>();

    public String getLineAlias() {
        return lineAlias;
    }

    public List<StationHoursForLineStation> getToStations() {
        return toStations;
    }

    public static class StationHoursForLineStation {
        public String toStationId;
        public String firstTrain;
        public String lastTrain;

        public String getToStationId() {
            return toStationId;
        }

        public String getFirstTrain() {
            return firstTrain;
        }

        public String getLastTrain() {
            return lastTrain;
        }
    }
}
