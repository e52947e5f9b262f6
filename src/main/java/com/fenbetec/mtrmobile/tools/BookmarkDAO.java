package com.fenbetec.mtrmobile.tools;

import android.content.Context;

import ui.StationOrPoiWrapper;

/**
 * The bookmark store under the names the older screens use: next-train station bookmarks (by
 * station id and type), landmark, mall and journey bookmarks and the recent places of the trip
 * planner, all in the tables of HistoryStorage.
 */
public class BookmarkDAO extends BookmarkHistoryDatabase {

    public static final String LR_STATION_PREFIX = HistoryStorage.LR_STATION_PREFIX;

    public BookmarkDAO(Context context) {
        super(context);
    }

    // ---- station bookmarks (next train) ------------------------------------------------------

    public boolean isBookmarked(String stationId, String type) {
        return isStationInBookmarks(stationId, type);
    }

    public void addBookmark(String stationId, String type, String nameEn, String nameTc, String lines, String time) {
        insertStationBookmark(stationId, "", lines, nameEn, nameTc, time, false, type, "", "");
    }

    public int deleteBookmark(String stationId, String type) {
        return deleteBookmarkByStationAndType(stationId, type);
    }

    public int removeNextTrainBookmark(String stationId, String type) {
        return deleteBookmarkByStationAndType(stationId, type);
    }

    // ---- landmarks, malls, journeys ----------------------------------------------------------

    public int removeLandmarkBookmark(String landmarkId, String type) {
        return deleteBookmarkByLandmark(landmarkId, type);
    }

    public boolean isMallBookmarked(String stationId, String type) {
        return storage().isAlreadyBookmarkedMalls(stationId, type);
    }

    public int removeMallBookmark(String stationId) {
        return storage().deleteBookmarkMalls(stationId);
    }

    public boolean isJourneyBookmarked(String fromID, String toID, String fromLandmarkID, String toLandmarkID,
                                       String fromCoordinate, String toCoordinate) {
        return isRouteBookmarked(fromID, toID, fromLandmarkID, toLandmarkID, fromCoordinate, toCoordinate);
    }

    public int removeJourneyBookmark(String fromID, String toID, String fromLandmarkID, String toLandmarkID,
                                     String fromCoordinate, String toCoordinate) {
        return deleteRouteBookmark(fromID, toID, fromLandmarkID, toLandmarkID, fromCoordinate, toCoordinate);
    }

    /** Moves the bookmark with _id fromId to toId's place in the list. */
    public void swapOrder(int fromId, int toId) {
        storage().updateBookmarkPosition(fromId, toId);
    }

    // ---- recent places -----------------------------------------------------------------------

    public void addRecentPlace(StationOrPoiWrapper place) {
        addSearchHistoryItem(place);
    }
}
