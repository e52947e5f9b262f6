package com.fenbetec.mtrmobile.tools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cp.mtrapi.object.Signage;

import java.util.ArrayList;
import java.util.List;

import ui.StationOrPoiWrapper;

/**
 * The bookmark and history store as the v3 screens use it, over the BOOKMARK and HISTORY tables of
 * HistoryStorage. Rows come back as MinoLixItem: sequence is _id, source the type column ("normal",
 * "hrpoi", "lrpoi", their _home and _office forms, ...), stationName the stationID, stopCode the
 * landmarkID (landmark id, station alias or zone id), title/routeName/body the English name
 * (data_e), subheading/routeCode/hint the Chinese one (data_c), footer the time and line the lines.
 */
public class BookmarkHistoryDatabase {

    private static final String[] HOME_AND_OFFICE_TYPES = {"hrpoi_home", "lrpoi_home", "normal_home",
            "hrpoi_office", "lrpoi_office", "normal_office"};

    private final BookmarkHistoryDb store;

    public BookmarkHistoryDatabase(Context context) {
        store = new BookmarkHistoryDb(context);
    }

    public void close() {
        store.close();
    }

    /** The HistoryStorage the rows are kept in, for subclasses that use its older members. */
    protected BookmarkHistoryDb storage() {
        return store;
    }

    private SQLiteDatabase db() {
        return store.getWritableDatabase();
    }

    // ---- reading -----------------------------------------------------------------------------

    /** Every bookmark, in the bookmark list's order (_id ascending). */
    public ArrayList<MinoLixItem> getAllBookmarks(Context context) {
        return readItems(HistoryStorage.mtr_bookmark, null, null, "_id ASC");
    }

    /** Every history row, newest first. */
    public ArrayList<MinoLixItem> getAllHistory(Context context) {
        return readItems(HistoryStorage.mtr_history, null, null, "_id DESC");
    }

    /** The home and office bookmarks, oldest first (the last of a kind is the current one). */
    public List<MinoLixItem> getOfficeAndHomeBookmarks() {
        return readItems(HistoryStorage.mtr_bookmark, "type IN (?,?,?,?,?,?)", HOME_AND_OFFICE_TYPES, "_id ASC");
    }

    private ArrayList<MinoLixItem> readItems(String table, String selection, String[] args, String orderBy) {
        ArrayList<MinoLixItem> items = new ArrayList<>();
        Cursor c = db().query(table, new String[]{"_id", "type", "isExit", "stationID", "landmarkID", "data_e", "data_c",
                "time", "lines"}, selection, args, null, null, orderBy);
        try {
            while (c.moveToNext()) {
                MinoLixItem item = new MinoLixItem();
                item.sequence = c.getInt(0);
                item.source = c.getString(1);
                item.isExit = c.getInt(2) == 1;
                item.stationName = c.getString(3);
                item.stopCode = c.getString(4);
                item.title = item.routeName = item.body = c.getString(5);
                item.subheading = item.routeCode = item.hint = c.getString(6);
                item.footer = c.getString(7);
                item.line = c.getString(8);
                items.add(item);
            }
        } finally {
            c.close();
        }
        return items;
    }

    // ---- journeys ----------------------------------------------------------------------------

    /** Bookmarks the journey between the two end points (stations, signages or map coordinates). */
    public void addJourneyRecord(String data_e, String data_c, String time, boolean isBookMarked,
                                 String fromID, String toID, boolean fromAELStation, boolean toAELStation,
                                 boolean isSetFrom, boolean isSetto, String fromLandmarkID, String toLandmarkID,
                                 String fromLandmarkName, String toLandmarkName, int fromlandMarkPic, int tolandMarkPic,
                                 String fromlandMarkName_cn, String tolandMarkName_cn, String fromCoordinate,
                                 String toCoordinate, String fromCoordinateName, String toCoordinateName, String journeyId) {
        ContentValues cv = journeyValues(data_e, data_c, time, fromID, toID, fromAELStation, toAELStation, isSetFrom,
                isSetto, fromLandmarkID, toLandmarkID, fromLandmarkName, toLandmarkName, fromlandMarkPic, tolandMarkPic,
                fromlandMarkName_cn, tolandMarkName_cn, fromCoordinate, toCoordinate, fromCoordinateName,
                toCoordinateName, journeyId);
        db().insert(HistoryStorage.mtr_bookmark, null, cv);
    }

    /** Puts the journey in the history, in place of an earlier record of the same end points. */
    public void replaceJourneyRecord(String data_e, String data_c, String time, boolean isBookMarked,
                                     String fromID, String toID, boolean fromAELStation, boolean toAELStation,
                                     boolean isSetFrom, boolean isSetto, String fromLandmarkID, String toLandmarkID,
                                     String fromLandmarkName, String toLandmarkName, int fromlandMarkPic, int tolandMarkPic,
                                     String fromlandMarkName_cn, String tolandMarkName_cn, String fromCoordinate,
                                     String toCoordinate, String fromCoordinateName, String toCoordinateName, String journeyId) {
        db().delete(HistoryStorage.mtr_history, ROUTE_MATCH,
                routeArgs(fromID, toID, fromLandmarkID, toLandmarkID, fromCoordinate, toCoordinate));
        ContentValues cv = journeyValues(data_e, data_c, time, fromID, toID, fromAELStation, toAELStation, isSetFrom,
                isSetto, fromLandmarkID, toLandmarkID, fromLandmarkName, toLandmarkName, fromlandMarkPic, tolandMarkPic,
                fromlandMarkName_cn, tolandMarkName_cn, fromCoordinate, toCoordinate, fromCoordinateName,
                toCoordinateName, journeyId);
        cv.put("isBookMarked", isBookMarked ? 1 : 0);
        db().insert(HistoryStorage.mtr_history, null, cv);
    }

    public int deleteRouteBookmark(String fromID, String toID, String fromLandmarkID, String toLandmarkID,
                                   String fromCoordinate, String toCoordinate) {
        return db().delete(HistoryStorage.mtr_bookmark, ROUTE_MATCH,
                routeArgs(fromID, toID, fromLandmarkID, toLandmarkID, fromCoordinate, toCoordinate));
    }

    public boolean isRouteBookmarked(String fromID, String toID, String fromLandmarkID, String toLandmarkID,
                                     String fromCoordinate, String toCoordinate) {
        return count(HistoryStorage.mtr_bookmark, ROUTE_MATCH,
                routeArgs(fromID, toID, fromLandmarkID, toLandmarkID, fromCoordinate, toCoordinate)) > 0;
    }

    private static final String ROUTE_MATCH = "fromID = ? AND toID = ? AND fromLandmarkID = ? AND toLandmarkID = ?"
            + " AND fromCoordinate = ? AND toCoordinate = ?";

    /** Null values are compared as '' (the column defaults). */
    private static String[] routeArgs(String... values) {
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            args[i] = values[i] == null ? "" : values[i];
        }
        return args;
    }

    private static ContentValues journeyValues(String data_e, String data_c, String time, String fromID, String toID,
                                               boolean fromAELStation, boolean toAELStation, boolean isSetFrom,
                                               boolean isSetto, String fromLandmarkID, String toLandmarkID,
                                               String fromLandmarkName, String toLandmarkName, int fromlandMarkPic,
                                               int tolandMarkPic, String fromlandMarkName_cn, String tolandMarkName_cn,
                                               String fromCoordinate, String toCoordinate, String fromCoordinateName,
                                               String toCoordinateName, String journeyId) {
        String[] ids = routeArgs(fromID, toID, fromLandmarkID, toLandmarkID, fromCoordinate, toCoordinate);
        ContentValues cv = new ContentValues();
        cv.put("data_e", data_e);
        cv.put("data_c", data_c);
        cv.put("time", time);
        cv.put("isExit", 0);
        cv.put("fromID", ids[0]);
        cv.put("toID", ids[1]);
        cv.put("fromAELStation", fromAELStation ? 1 : 0);
        cv.put("toAELStation", toAELStation ? 1 : 0);
        cv.put("isSetFrom", isSetFrom ? 1 : 0);
        cv.put("isSetto", isSetto ? 1 : 0);
        cv.put("fromLandmarkID", ids[2]);
        cv.put("toLandmarkID", ids[3]);
        cv.put("fromlandMarkName", fromLandmarkName);
        cv.put("tolandMarkName", toLandmarkName);
        cv.put("fromlandMarkPic", fromlandMarkPic);
        cv.put("tolandMarkPic", tolandMarkPic);
        cv.put("fromlandMarkName_cn", fromlandMarkName_cn);
        cv.put("tolandMarkName_cn", tolandMarkName_cn);
        cv.put("fromCoordinate", ids[4]);
        cv.put("toCoordinate", ids[5]);
        cv.put("fromCoordinateName", fromCoordinateName);
        cv.put("toCoordinateName", toCoordinateName);
        cv.put("journeyId", journeyId);
        return cv;
    }

    // ---- signages (exit landmarks) -----------------------------------------------------------

    public void addSignageBookmark(Signage signage, String date, Boolean isExit, String type) {
        store.saveBookMark(signage.getStationID(), signage.getID(), signage.getNameEN(), signage.getNameTC(), date,
                Boolean.TRUE.equals(isExit), type, signage.getCoorX(), signage.getCoorY(), signage.getPhotoURL());
    }

    public void insertSignageBookmark(Signage signage, String date, Boolean isExit, String type) {
        addSignageBookmark(signage, date, isExit, type);
    }

    public boolean isLandmarkBookmarked(String landmarkId, String type) {
        return store.isAlreadyBookmarked(landmarkId, type);
    }

    public int deleteBookmarkByLandmark(String landmarkId, String type) {
        return store.deleteBookmarkByLandmark(landmarkId, type);
    }

    public int deleteBookmarkById(int sequence) {
        return store.deleteBookmarkByID(sequence);
    }

    // ---- stations ----------------------------------------------------------------------------

    public void insertStationBookmark(String stationId, String alias, String linesJson, String nameEn, String nameTc,
                                      String date, Boolean isExit, String type, String latitude, String longitude) {
        ContentValues cv = new ContentValues();
        cv.put("stationID", stationId);
        cv.put("landmarkID", alias);
        cv.put("lines", linesJson);
        cv.put("data_e", nameEn);
        cv.put("data_c", nameTc);
        cv.put("time", date);
        cv.put("isExit", Boolean.TRUE.equals(isExit) ? 1 : 0);
        cv.put("type", type);
        cv.put("latitude", latitude);
        cv.put("longitude", longitude);
        db().insert(HistoryStorage.mtr_bookmark, null, cv);
    }

    /** As insertStationBookmark, after removing the station's earlier bookmarks of the type. */
    public void insertStationBookmarkUnique(String stationId, String alias, String linesJson, String nameEn,
                                            String nameTc, String date, Boolean isExit, String type,
                                            String latitude, String longitude) {
        deleteBookmarkByStationAndType(stationId, type);
        insertStationBookmark(stationId, alias, linesJson, nameEn, nameTc, date, isExit, type, latitude, longitude);
    }

    public boolean isStationInBookmarks(String stationId, String type) {
        return count(HistoryStorage.mtr_bookmark, "stationID = ? AND type = ?",
                new String[]{String.valueOf(stationId), String.valueOf(type)}) > 0;
    }

    public int deleteBookmarkByStationAndType(String stationId, String type) {
        return db().delete(HistoryStorage.mtr_bookmark, "stationID = ? AND type = ?",
                new String[]{String.valueOf(stationId), String.valueOf(type)});
    }

    // ---- trip planner search history ---------------------------------------------------------

    public void addSearchHistoryItem(StationOrPoiWrapper place) {
        store.saveTrainTripPlannerSearchHistory(place);
    }

    private int count(String table, String selection, String[] args) {
        Cursor c = db().query(table, new String[]{"_id"}, selection, args, null, null, null);
        try {
            return c.getCount();
        } finally {
            c.close();
        }
    }
}
