package com.fenbetec.mtrmobile.tools;

import android.content.Context;

/**
 * Saves a station picked as a point of interest (home or office station, type "hrpoi_home" and
 * the like) in the bookmark and history store. A new save of a type replaces the earlier one.
 * The station's lines are not a column of the store; screens read them again from the station.
 */
public class PoiStore extends HistoryStorage {

    public PoiStore(Context context) {
        super(context);
    }

    public void savePoi(String stationCode, String alias, String linesJson, String primaryName,
                        String secondaryName, String time, Boolean isBookmark, String poiType,
                        String latitude, String longitude) {
        if (Boolean.TRUE.equals(isBookmark)) {
            deleteBookmark(alias, poiType);
            saveBookMark(stationCode, alias, primaryName, secondaryName, time, false, poiType, latitude, longitude);
        } else {
            deleteHistory(alias, poiType);
            saveHistory(stationCode, alias, primaryName, secondaryName, time, false, false, poiType, latitude, longitude, "");
        }
    }
}
