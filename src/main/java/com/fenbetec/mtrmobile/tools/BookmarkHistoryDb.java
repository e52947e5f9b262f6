package com.fenbetec.mtrmobile.tools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cp.mtrapi.object.Signage;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.compat.Place;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The bookmark and history database under the name the screens use; the storage is
 * HistoryStorage, and the members below stand here under their callers' names.
 */
public class BookmarkHistoryDb extends HistoryStorage {

    /** The point-of-interest database that PoiManager copies into the app's database folder. */
    public static final String POI_DB_NAME = "hk_poi_mtr_encrypt.sqlite";

    private final Context context;

    public BookmarkHistoryDb(Context context) {
        super(context);
        this.context = context.getApplicationContext();
    }

    /** Rows of a query on the POI database, each a String[]; null when there are none. */
    public Object[] query(String sql) {
        SQLiteDatabase poiDb = openPoiDatabase();
        try {
            return PoiDbHelper.getInstance().queryStringRows(poiDb, sql);
        } finally {
            poiDb.close();
        }
    }

    /** Rows of a query on the POI database, each a Double[]; null when there are none. */
    public Object[] querySingle(String sql) {
        SQLiteDatabase poiDb = openPoiDatabase();
        try {
            return PoiDbHelper.getInstance().queryDoubleRows(poiDb, sql);
        } finally {
            poiDb.close();
        }
    }

    private SQLiteDatabase openPoiDatabase() {
        return SQLiteDatabase.openDatabase(context.getDatabasePath(POI_DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }

    public boolean hasBookmarkLandmark(String landmarkId, String type) {
        return isAlreadyBookmarked(landmarkId, type);
    }

    public boolean hasHistoryLandmark(String landmarkId, String type) {
        return isAlreadyInHistory(landmarkId, type);
    }

    public int deleteBookmarkByLandmark(String landmarkId, String type) {
        return deleteBookmark(landmarkId, type);
    }

    public int deleteHistoryByLandmark(String landmarkId, String type) {
        return deleteHistory(landmarkId, type);
    }

    /** True once the tables carry the latitude/longitude columns that place lookups fill. */
    public boolean isCoordinateColumnsAdded() {
        Cursor cursor = getWritableDatabase().rawQuery("SELECT * FROM " + mtr_history + " LIMIT 0", null);
        try {
            return Arrays.asList(cursor.getColumnNames()).containsAll(Arrays.asList("latitude", "longitude"));
        } finally {
            cursor.close();
        }
    }

    /**
     * History rows of a landmark: routeId is the landmark id and suffix the station id; the English
     * name stands in destinationCode/nextStop, the Chinese one in etaText/statusText, code is _id.
     */
    public ArrayList<RouteInfo2> getHistoryWithLandmarks() {
        ArrayList<RouteInfo2> result = new ArrayList<>();
        Cursor cursor = getWritableDatabase().query(mtr_history, new String[]{"_id", "stationID", "landmarkID", "data_e", "data_c"},
                "landmarkID <> ''", null, null, null, "_id DESC");
        try {
            while (cursor.moveToNext()) {
                result.add(new RouteInfo2(cursor.getPosition(), null, null, null, null, null, false, false, null,
                        String.valueOf(cursor.getInt(0)), true, true, false, false, cursor.getString(2), cursor.getString(1),
                        cursor.getString(3), cursor.getString(3), 0, 0, cursor.getString(4), cursor.getString(4), "history",
                        null, null, null, cursor.getString(4), null, null, null, null, null, null, null));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /** Stores the place's coordinates on the bookmark (isBookmark) or history rows of the entry's landmark. */
    public void updateHistoryLocation(RouteInfo2 routeInfo, Place place, Boolean isBookmark) {
        LatLng latLng = place.getLatLng();
        ContentValues values = new ContentValues();
        values.put("latitude", String.valueOf(latLng.latitude));
        values.put("longitude", String.valueOf(latLng.longitude));
        SQLiteDatabase database = getWritableDatabase();
        database.update(Boolean.TRUE.equals(isBookmark) ? mtr_bookmark : mtr_history, values, "landmarkID = ?",
                new String[]{routeInfo.getRouteId()});
    }

    // ---- the bookmark list's rows (RouteInfo2) ---------------------------------------------------

    /**
     * Every bookmark row, newest (_id descending) first, as the bookmark list reads it (its save writes the
     * shown list from the last row to the first): index is the _id, type the
     * row's kind, primaryFlag isExit. Station rows: tagline/detail the EN/TC name, notice the
     * lines, firstEta/secondEta latitude/longitude. Landmark rows: label/subtitle the EN/TC name,
     * firstEta/secondEta/thirdEta mapX/mapY/photoURL. Journeys: label/subtitle "A,B" names,
     * colour/code the from/to station id, routeId/destinationCode/etaText and
     * suffix/nextStop/statusText the from/to signage id and EN/TC names, nameZh/altLabel and
     * shortName/longName the from/to coordinate and its name, pathCode the journey id. origin is
     * the stationID, remark the landmarkID and destination the time.
     */
    public ArrayList<RouteInfo2> getAllBookmarksWithEta(Context context) {
        ArrayList<RouteInfo2> result = new ArrayList<>();
        Cursor c = getWritableDatabase().query(mtr_bookmark, new String[]{"_id", "stationID", "landmarkID", "data_e",
                "data_c", "time", "isExit", "type", "fromID", "toID", "fromAELStation", "toAELStation", "isSetFrom",
                "isSetto", "fromLandmarkID", "toLandmarkID", "fromlandMarkName", "tolandMarkName", "fromlandMarkPic",
                "tolandMarkPic", "fromlandMarkName_cn", "tolandMarkName_cn", "mapX", "mapY", "photoURL", "latitude",
                "longitude", "lines", "fromCoordinate", "toCoordinate", "fromCoordinateName", "toCoordinateName",
                "journeyId"}, null, null, null, null, "_id DESC");
        try {
            while (c.moveToNext()) {
                boolean hasLocation = !TextUtils.isEmpty(c.getString(25));
                String firstEta = hasLocation ? c.getString(25) : c.getString(22);
                String secondEta = hasLocation ? c.getString(26) : c.getString(23);
                String thirdEta = hasLocation ? "" : c.getString(24);
                result.add(new RouteInfo2(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                        c.getString(5), false, c.getInt(6) == 1, c.getString(8), c.getString(9), c.getInt(10) == 1,
                        c.getInt(11) == 1, c.getInt(12) == 1, c.getInt(13) == 1, c.getString(14), c.getString(15),
                        c.getString(16), c.getString(17), c.getInt(18), c.getInt(19), c.getString(20), c.getString(21),
                        c.getString(7), firstEta, secondEta, thirdEta, c.getString(28), c.getString(29), c.getString(30),
                        c.getString(31), c.getString(32), c.getString(3), c.getString(4), c.getString(27)));
            }
        } finally {
            c.close();
        }
        return result;
    }

    /** A landmark (point of interest) bookmark: firstEta/secondEta/thirdEta are mapX/mapY/photoURL. */
    public long addBookmarkPoi(String origin, String remark, String label, String subtitle, String destination,
                               boolean isExit, String type, String firstEta, String secondEta, String thirdEta) {
        ContentValues cv = new ContentValues();
        cv.put("stationID", origin);
        cv.put("landmarkID", remark);
        cv.put("data_e", label);
        cv.put("data_c", subtitle);
        cv.put("time", destination);
        cv.put("isExit", isExit ? 1 : 0);
        cv.put("type", type);
        cv.put("mapX", firstEta);
        cv.put("mapY", secondEta);
        cv.put("photoURL", thirdEta);
        return getWritableDatabase().insert(mtr_bookmark, null, cv);
    }

    /** A signage (exit landmark) bookmark, as BookmarkHistoryDatabase.addSignageBookmark; returns its _id. */
    public long addSignageBookmarkWithId(Signage signage, String date, boolean isExit, String type) {
        return addBookmarkPoi(signage.getStationID(), signage.getID(), signage.getNameEN(), signage.getNameTC(), date,
                isExit, type, signage.getCoorX(), signage.getCoorY(), signage.getPhotoURL());
    }

    /** A signage (exit landmark) history row, in the columns of addSignageBookmarkWithId. */
    public void addSignageHistory(Signage signage, String date, boolean isUpdate, boolean isExit, String type) {
        saveHistory(signage.getStationID(), signage.getID(), signage.getNameEN(), signage.getNameTC(), date,
                isUpdate, isExit, type, signage.getCoorX(), signage.getCoorY(), signage.getPhotoURL());
    }

    /** A station bookmark with its lines: firstEta/secondEta are latitude/longitude. */
    public long addBookmarkWithLine(String origin, String remark, String notice, String tagline, String detail,
                                    String destination, boolean isExit, String type, String firstEta, String secondEta) {
        ContentValues cv = new ContentValues();
        cv.put("stationID", origin);
        cv.put("landmarkID", remark);
        cv.put("lines", notice);
        cv.put("data_e", tagline);
        cv.put("data_c", detail);
        cv.put("time", destination);
        cv.put("isExit", isExit ? 1 : 0);
        cv.put("type", type);
        cv.put("latitude", firstEta);
        cv.put("longitude", secondEta);
        return getWritableDatabase().insert(mtr_bookmark, null, cv);
    }

    /** The home bookmarks (kinds hrpoi_home, lrpoi_home), as getAllBookmarksWithEta gives them. */
    public ArrayList<RouteInfo2> getHomeBookmarks() {
        return bookmarksOfKind("_home");
    }

    /** All bookmark rows, as getAllBookmarksWithEta gives them; the attraction page keeps type "attraction". */
    public ArrayList<RouteInfo2> getAttractionBookmarks(Context context) {
        return getAllBookmarksWithEta(context);
    }

    /** The office bookmarks (kinds hrpoi_office, lrpoi_office). */
    public ArrayList<RouteInfo2> getOfficeBookmarks() {
        return bookmarksOfKind("_office");
    }

    private ArrayList<RouteInfo2> bookmarksOfKind(String kindSuffix) {
        ArrayList<RouteInfo2> result = new ArrayList<>();
        for (RouteInfo2 row : getAllBookmarksWithEta(context)) {
            if (row.getType() != null && row.getType().endsWith(kindSuffix)) {
                result.add(row);
            }
        }
        return result;
    }

    /** Removes the station's bookmark rows of the given kind (e.g. "next_train_mtr"). */
    public int deleteBookmarkByStation(String stationId, String type) {
        return getWritableDatabase().delete(mtr_bookmark, "stationID=? AND type=?",
                new String[]{String.valueOf(stationId), String.valueOf(type)});
    }

    /** A next-train station bookmark (station id, type, EN/TC name, line codes, time). */
    public long addBookmarkStationName(String origin, String type, String tagline, String detail, String notice,
                                       String destination) {
        ContentValues cv = new ContentValues();
        cv.put("stationID", origin);
        cv.put("type", type);
        cv.put("data_e", tagline);
        cv.put("data_c", detail);
        cv.put("lines", notice);
        cv.put("time", destination);
        return getWritableDatabase().insert(mtr_bookmark, null, cv);
    }

    /** A journey bookmark, in the fields getAllBookmarksWithEta gives back. */
    public long addBookmarkRoute(String label, String subtitle, String destination, boolean isExit, String colour,
                                 String code, boolean enabled, boolean visible, boolean inactive, boolean hidden,
                                 String routeId, String suffix, String destinationCode, String nextStop, int headway,
                                 int delay, String etaText, String statusText, String nameZh, String shortName,
                                 String altLabel, String longName, String pathCode) {
        ContentValues cv = new ContentValues();
        cv.put("data_e", label);
        cv.put("data_c", subtitle);
        cv.put("time", destination);
        cv.put("isExit", isExit ? 1 : 0);
        cv.put("fromID", colour);
        cv.put("toID", code);
        cv.put("fromAELStation", enabled ? 1 : 0);
        cv.put("toAELStation", visible ? 1 : 0);
        cv.put("isSetFrom", inactive ? 1 : 0);
        cv.put("isSetto", hidden ? 1 : 0);
        cv.put("fromLandmarkID", routeId);
        cv.put("toLandmarkID", suffix);
        cv.put("fromlandMarkName", destinationCode);
        cv.put("tolandMarkName", nextStop);
        cv.put("fromlandMarkPic", headway);
        cv.put("tolandMarkPic", delay);
        cv.put("fromlandMarkName_cn", etaText);
        cv.put("tolandMarkName_cn", statusText);
        cv.put("fromCoordinate", nameZh);
        cv.put("toCoordinate", shortName);
        cv.put("fromCoordinateName", altLabel);
        cv.put("toCoordinateName", longName);
        cv.put("journeyId", pathCode);
        return getWritableDatabase().insert(mtr_bookmark, null, cv);
    }

    /** Saves an attraction (station, id, names, position, photo) as a bookmark. */
    public void addAttractionBookmark(com.cp.mtrapi.object.Attraction attraction, String time, boolean isExit, String type) {
        saveBookMark(attraction.getStationID(), attraction.getID(), attraction.getNameEN(), attraction.getNameTC(), time,
                isExit, type, attraction.getCoorX(), attraction.getCoorY(), attraction.getPhotoURL());
    }

    /** Saves an attraction (station, id, names, position, photo) in the history. */
    public void addAttractionHistory(com.cp.mtrapi.object.Attraction attraction, String time, boolean isBookMarked,
                                     boolean isExit, String type) {
        saveHistory(attraction.getStationID(), attraction.getID(), attraction.getNameEN(), attraction.getNameTC(), time,
                isBookMarked, isExit, type, attraction.getCoorX(), attraction.getCoorY(), attraction.getPhotoURL());
    }
}
