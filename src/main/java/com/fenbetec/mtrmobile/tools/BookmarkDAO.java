package com.fenbetec.mtrmobile.tools;

import android.content.Context;

import java.util.ArrayList;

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

    /** Every bookmark (newest first) as rows of the ride bookmark list. */
    public ArrayList<BookmarkItem> getBookmarkItems() {
        return BookmarkItem.fromHistories(storage().getAllBookMark(null));
    }

    /** The history (newest first) as rows of the ride history list. */
    public ArrayList<BookmarkItem> getHistoryItems() {
        return BookmarkItem.fromHistories(storage().getAllHistory(null));
    }

    public void saveLandmarkBookmark(String stationId, String landmarkId, String nameEn, String nameTc, String time,
                                     boolean isExit, String type, String latitude, String longitude, String address) {
        storage().saveBookMark(stationId, landmarkId, nameEn, nameTc, time, isExit, type, latitude, longitude, address);
    }

    public void saveMallBookmark(String stationId, String nameEn, String nameTc, String time, boolean isExit,
                                 String latitude, String longitude) {
        storage().saveBookMarkMalls(stationId, nameEn, nameTc, time, isExit, latitude, longitude);
    }

    public void saveJourneyBookmark(String data_e, String data_c, String time, boolean isBookMarked,
                                    String fromID, String toID, boolean fromAELStation, boolean toAELStation,
                                    boolean isSetFrom, boolean isSetto, String fromLandmarkID, String toLandmarkID,
                                    String fromLandmarkName, String toLandmarkName, int fromlandMarkPic, int tolandMarkPic,
                                    String fromlandMarkName_cn, String tolandMarkName_cn, String fromCoordinate,
                                    String toCoordinate, String fromCoordinateName, String toCoordinateName, String journeyId) {
        addJourneyRecord(data_e, data_c, time, isBookMarked, fromID, toID, fromAELStation, toAELStation, isSetFrom,
                isSetto, fromLandmarkID, toLandmarkID, fromLandmarkName, toLandmarkName, fromlandMarkPic, tolandMarkPic,
                fromlandMarkName_cn, tolandMarkName_cn, fromCoordinate, toCoordinate, fromCoordinateName,
                toCoordinateName, journeyId);
    }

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
