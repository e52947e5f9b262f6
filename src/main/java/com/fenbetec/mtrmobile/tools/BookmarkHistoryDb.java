package com.fenbetec.mtrmobile.tools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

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
}
