/*
 * Keeps the app's saved places and journeys in two SQLite tables, a history table and a bookmark
 * table with nearly the same columns, and keeps the trip planner's recent searches as a JSON list
 * in SharedPreferences. The constructor opens the database through SQLiteOpenHelper, whose
 * onCreate and onUpgrade build the schema one version step at a time, so every install ends with
 * the same column order. The save methods insert rows, and the get methods read rows back by
 * column position into History objects, newest first. The check and delete methods pick different
 * WHERE clauses depending on which ids are filled in. Every instance works on one static database
 * handle.
 */
package com.fenbetec.mtrmobile.tools;

import Util.LogUtil;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;

import com.cp.mtrapi.object.TrainTripPlannerSearchHistory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ui.StationOrPoiWrapper;

public class HistoryStorage extends SQLiteOpenHelper
{
    /**
     * Log tag for errors and debug output of this class.
     */
    private static final String TAG = "HistoryStorage";
    /**
     * One handle shared by all instances; each constructor replaces it, so every instance's
     * queries run on the database opened most recently.
     */
    private static SQLiteDatabase db;
    /**
     * Name of the SharedPreferences file that holds the trip planner search history.
     */
    public static String mtr_preference = "MTRMOBILE";
    /**
     * Used both as the database file name passed to SQLiteOpenHelper and as the bookmark table
     * name.
     */
    public static String mtr_bookmark = "BOOKMARK";
    public static String mtr_history = "HISTORY";
    public static String LR_STATION_PREFIX = "LR";
    /**
     * Must equal the highest case handled in updateToVersion, because onCreate and onUpgrade run
     * every step up to this number.
     */
    private static final int DB_VERSION_NUMBER  = 6;

    /** Preference key of the trip planner's search history (a JSON list, newest first). */
    private static final String TRIP_PLANNER_SEARCH_HISTORY = "trainTripPlannerSearchHistory";
    /**
     * Cap on stored search entries; saveTrainTripPlannerSearchHistory drops the oldest ones beyond
     * it.
     */
    private static final int TRIP_PLANNER_SEARCH_HISTORY_MAX = 10;

    /**
     * Application context, used here only to open the SharedPreferences file.
     */
    private final Context context;

    /**
     * Opens or creates the database, running onCreate or onUpgrade as SQLiteOpenHelper requires,
     * and makes it the shared handle.
     */
    public HistoryStorage(Context mContext)
    {
        super(mContext, mtr_bookmark, null, DB_VERSION_NUMBER);
        context = mContext.getApplicationContext();
        // A handle left by an earlier instance is closed before the new one is stored, so only one
        // stays open through the static field.
        if(db!=null)
        {
            db.close();
        }
        db = getWritableDatabase();
    }

    /**
     * Reports the shared handle, so after a newer instance was built this reflects that instance's
     * database.
     */
    public boolean isOpen(){
        return db.isOpen();
    }

    /**
     * Applies one schema step; each case only adds to what the earlier cases built, so steps must
     * run in ascending order starting from 1.
     */
    private void updateToVersion(int versionNumber, SQLiteDatabase db)
    {
        switch(versionNumber)
        {
            case 1:
                // History rows have an isBookMarked column that bookmark rows lack, which shifts
                // every later bookmark column one position left when rows are read by index.
                String DATABASE_CREATE_TABLE_HISTORY =
                        "create table " + mtr_history +" (_id INTEGER PRIMARY KEY," +
                                "stationID TEXT DEFAULT '',"+
                                "landmarkID TEXT DEFAULT '',"+

                                "data_e TEXT DEFAULT '',"+
                                "data_c TEXT DEFAULT '',"+
                                "time TEXT DEFAULT '',"+
                                "isBookMarked INTEGER,"+
                                "isExit INTEGER,"+
                                "fromID TEXT DEFAULT '',"+
                                "toID TEXT DEFAULT '',"+
                                "fromAELStation INTEGER,"+
                                "toAELStation INTEGER,"+
                                "isSetFrom TEXT DEFAULT '',"+
                                "isSetto TEXT DEFAULT '',"+
                                "fromLandmarkID TEXT DEFAULT '',"+
                                "toLandmarkID TEXT DEFAULT '',"+
                                "fromlandMarkName TEXT DEFAULT '',"+
                                "tolandMarkName TEXT DEFAULT '',"+
                                "fromlandMarkPic INTEGER,"+
                                "tolandMarkPic INTEGER,"+
                                "fromlandMarkName_cn TEXT DEFAULT '',"+
                                "tolandMarkName_cn TEXT DEFAULT '');";
                // Version 1 creates both tables; later versions only append columns with ALTER
                // TABLE.
                db.execSQL(DATABASE_CREATE_TABLE_HISTORY);

                String DATABASE_CREATE_TABLE_BOOKMARK =
                        "create table " + mtr_bookmark +" (_id INTEGER PRIMARY KEY," +
                                "stationID TEXT DEFAULT '',"+
                                "landmarkID TEXT DEFAULT '',"+

                                "data_e TEXT DEFAULT '',"+
                                "data_c TEXT DEFAULT '',"+
                                "time TEXT DEFAULT '',"+
                                "isExit INTEGER,"+
                                "fromID TEXT DEFAULT '',"+
                                "toID TEXT DEFAULT '',"+
                                "fromAELStation INTEGER,"+
                                "toAELStation INTEGER,"+
                                "isSetFrom INTEGER,"+
                                "isSetto INTEGER,"+
                                "fromLandmarkID TEXT DEFAULT '',"+
                                "toLandmarkID TEXT DEFAULT '',"+
                                "fromlandMarkName TEXT DEFAULT '',"+
                                "tolandMarkName TEXT DEFAULT '',"+
                                "fromlandMarkPic INTEGER,"+
                                "tolandMarkPic INTEGER,"+
                                "fromlandMarkName_cn TEXT DEFAULT '',"+
                                "tolandMarkName_cn TEXT DEFAULT '');";
                db.execSQL(DATABASE_CREATE_TABLE_BOOKMARK);
                break;
            // Adds the category text ('malls', 'attraction' or other values given by callers) that
            // the type filters in the check, delete and attraction queries match on.
            case 2:
                db.execSQL("ALTER TABLE " +
                        mtr_bookmark +
                        " ADD COLUMN " +
                        "type" +
                        " TEXT DEFAULT ''");
                db.execSQL("ALTER TABLE " +
                        mtr_history +
                        " ADD COLUMN " +
                        "type" +
                        " TEXT DEFAULT ''");
                break;
            // Version 3 makes no schema change, but the case keeps the step numbering continuous
            // for onUpgrade.
            case 3:
                break;
            case 4:
                // The map position is stored as text in two columns, on both tables, so a row read
                // back keeps the same column order in either table.
                db.execSQL("ALTER TABLE " +
                        mtr_bookmark +
                        " ADD COLUMN " +
                        "mapX" +
                        " TEXT DEFAULT ''");

                db.execSQL("ALTER TABLE " +
                        mtr_history +
                        " ADD COLUMN " +
                        "mapX" +
                        " TEXT DEFAULT ''");

                db.execSQL("ALTER TABLE " +
                        mtr_bookmark +
                        " ADD COLUMN " +
                        "mapY" +
                        " TEXT DEFAULT ''");

                db.execSQL("ALTER TABLE " +
                        mtr_history +
                        " ADD COLUMN " +
                        "mapY" +
                        " TEXT DEFAULT ''");
                break;
            // The photo URL column comes after mapX and mapY, which is why getAllHistory reads it
            // at index 25 and the bookmark readers at 24.
            case 5:
                db.execSQL("ALTER TABLE " +
                        mtr_bookmark +
                        " ADD COLUMN " +
                        "photoURL" +
                        " TEXT DEFAULT ''");

                db.execSQL("ALTER TABLE " +
                        mtr_history +
                        " ADD COLUMN " +
                        "photoURL" +
                        " TEXT DEFAULT ''");
                break;
            case 6:
                // Coordinates of a station or place, its lines, and the end points of a journey
                // picked on the map (coordinate and its name) with the journey's id.
                for (String table : new String[]{mtr_bookmark, mtr_history}) {
                    for (String column : new String[]{"latitude", "longitude", "lines", "fromCoordinate", "toCoordinate",
                            "fromCoordinateName", "toCoordinateName", "journeyId"}) {
                        db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column + " TEXT DEFAULT ''");
                    }
                }
                break;
            default:
                break;
        }
    }

    //Builds the schema by applying every version step in order.
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // A fresh install runs all steps from 1, so its columns end up in the same order as an
        // upgraded database; the get methods read by position and rely on that.
        for(int i = 1; i <= DB_VERSION_NUMBER; i++){
            updateToVersion(i, db);
        }
    }

    //Applies each version step after the old version up to the new one.
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Example: from version 3 to 6 the loop runs steps 4, 5 and 6; when the old version is not
        // lower, nothing is changed here.
        if(oldVersion < newVersion){
            for(int i = oldVersion+1; i <= newVersion; i++){
                updateToVersion(i, db);
            }
        }
    }

    /**
     * Records a mall as history with type fixed to 'malls'; columns it leaves out, such as
     * landmarkID, take their '' defaults.
     */
    public void saveHistoryMalls(String stationID, String data_e, String data_c, String time,
                                 boolean isExit, String mapX, String mapY, String photoURL)
    {
        ContentValues cv = new ContentValues();
        cv.put("stationID", stationID);
        cv.put("data_e", data_e);
        cv.put("data_c", data_c);
        cv.put("time", time);
        cv.put("isExit", (isExit? 1:0));
        cv.put("type", "malls");
        cv.put("mapX", mapX);
        cv.put("mapY", mapY);
        cv.put("photoURL", photoURL);
        db.insert(mtr_history, null, cv);
        LogUtil.Debug("tag", "History stationID = "+stationID+" EN = "+data_e+" CHI = "+data_c);
    }

    /**
     * Records a single station or place in history; the journey columns are left to their
     * defaults.
     */
    public void saveHistory(String stationID, String landmarkID, String data_e, String data_c, String time,
                            boolean isBookMarked, boolean isExit, String type, String mapX, String mapY, String photoURL)
    {
        ContentValues cv = new ContentValues();
        cv.put("stationID", stationID);
        cv.put("landmarkID", landmarkID);
        cv.put("data_e", data_e);
        cv.put("data_c", data_c);
        cv.put("time", time);
        cv.put("isExit", (isExit? 1:0));
        cv.put("isBookMarked", (isBookMarked? 1:0));
        cv.put("type", type);
        cv.put("mapX", mapX);
        cv.put("mapY", mapY);
        cv.put("photoURL", photoURL);
        db.insert(mtr_history, null, cv);
    }

    /**
     * Journey overload without a photo; it stores an empty photo URL through the full overload.
     */
    public void saveHistory(String data_e, String data_c, String time,boolean isBookMarked,boolean isExit,
                            String fromID,String toID,boolean fromAELStation,boolean toAELStation,boolean isSetFrom,boolean isSetto,
                            String fromLandmarkID,String toLandmarkID, String fromLandmarkName,String toLandmarkName,int fromlandMarkPic,int tolandMarkPic,
                            String fromlandMarkName_cn, String tolandMarkName_cn)
    {
        this.saveHistory(data_e, data_c, time,isBookMarked,isExit, fromID,toID,fromAELStation,toAELStation,
                isSetFrom,isSetto,fromLandmarkID, toLandmarkID,fromLandmarkName,toLandmarkName,fromlandMarkPic,tolandMarkPic, fromlandMarkName_cn, tolandMarkName_cn, "");
    }

    /**
     * Records a journey in history; stationID, landmarkID, type and the map columns are not set,
     * so they hold '', which keeps these rows out of queries that match on type.
     */
    public void saveHistory(String data_e, String data_c, String time,boolean isBookMarked,boolean isExit,
                            String fromID,String toID,boolean fromAELStation,boolean toAELStation,boolean isSetFrom,boolean isSetto,
                            String fromLandmarkID,String toLandmarkID, String fromLandmarkName,String toLandmarkName,int fromlandMarkPic,int tolandMarkPic,
                            String fromlandMarkName_cn, String tolandMarkName_cn, String photoURL)
    {
        ContentValues cv = new ContentValues();
        cv.put("data_e", data_e);
        cv.put("data_c", data_c);
        cv.put("time", time);
        cv.put("isExit", (isExit? 1:0));
        cv.put("isBookMarked", (isBookMarked? 1:0));

        cv.put("fromID", fromID);
        cv.put("toID",toID);
        // Booleans are stored as 1 or 0; the readers turn them back by testing for exactly 1.
        cv.put("fromAELStation",(fromAELStation?1:0));
        cv.put("toAELStation",(toAELStation?1:0));
        cv.put("isSetFrom",(isSetFrom?1:0));
        cv.put("isSetto",(isSetto?1:0));
        cv.put("fromLandmarkID",fromLandmarkID);
        cv.put("toLandmarkID",toLandmarkID);
        cv.put("fromlandMarkName", fromLandmarkName);
        cv.put("tolandMarkName", toLandmarkName);
        cv.put("fromlandMarkPic", fromlandMarkPic);
        cv.put("tolandMarkPic", tolandMarkPic);
        cv.put("fromlandMarkName_cn", fromlandMarkName_cn);
        cv.put("tolandMarkName_cn", tolandMarkName_cn);
        cv.put("photoURL", photoURL);
        db.insert(mtr_history,null,cv);
    }

    /**
     * Overload without a photo; stores an empty photo URL.
     */
    public void saveBookMarkMalls(String stationID, String data_e, String data_c, String time,
                                  boolean isExit, String mapX, String mapY)
    {
        saveBookMarkMalls( stationID,  data_e,  data_c,  time,
                isExit,  mapX,  mapY, "");
    }

    /**
     * Bookmarks a mall with type fixed to 'malls', the value that isAlreadyBookmarkedMalls and
     * deleteBookmarkMalls look for.
     */
    public void saveBookMarkMalls(String stationID, String data_e, String data_c, String time,
                                  boolean isExit, String mapX, String mapY, String photoURL)
    {
        ContentValues cv = new ContentValues();
        cv.put("stationID", stationID);
        cv.put("data_e", data_e);
        cv.put("data_c", data_c);
        cv.put("time", time);
        cv.put("isExit", (isExit? 1:0));
        cv.put("type", "malls");
        cv.put("mapX", mapX);
        cv.put("mapY", mapY);
        cv.put("photoURL", photoURL);
        db.insert(mtr_bookmark, null, cv);
        LogUtil.Debug("tag", "BookMark stationID = "+stationID+" EN = "+data_e+" CHI = "+data_c);
    }

    /**
     * Overload without a photo; stores an empty photo URL.
     */
    public void saveBookMark(String stationID, String landmarkID, String data_e, String data_c, String time,
                             boolean isExit, String type, String mapX, String mapY)
    {
        saveBookMark(stationID, landmarkID, data_e, data_c, time,
                isExit, type, mapX, mapY, "");
    }

    /**
     * Bookmarks a single place; the bookmark table has no isBookMarked column, so that flag is not
     * stored here.
     */
    public void saveBookMark(String stationID, String landmarkID, String data_e, String data_c, String time,
                             boolean isExit, String type, String mapX, String mapY, String photoURL)
    {
        ContentValues cv = new ContentValues();
        cv.put("stationID", stationID);
        cv.put("landmarkID", landmarkID);
        cv.put("data_e", data_e);
        cv.put("data_c", data_c);
        cv.put("time", time);
        cv.put("isExit", (isExit? 1:0));
        cv.put("type", type);
        cv.put("mapX", mapX);
        cv.put("mapY", mapY);
        cv.put("photoURL", photoURL);
        db.insert(mtr_bookmark, null, cv);
    }

    /**
     * Journey bookmark overload without a photo; stores an empty photo URL through the full
     * overload.
     */
    public void saveBookMark(String data_e, String data_c, String time,boolean isExit,
                             String fromID,String toID,boolean fromAELStation,boolean toAELStation,boolean isSetFrom,boolean isSetto,
                             String fromLandmarkID,String toLandmarkID, String fromLandmarkName,String toLandmarkName,int fromlandMarkPic,int tolandMarkPic,
                             String fromlandMarkName_cn, String tolandMarkName_cn)
    {
        saveBookMark(data_e, data_c, time,isExit,
                fromID,toID,fromAELStation,toAELStation,isSetFrom,isSetto,
                fromLandmarkID,toLandmarkID, fromLandmarkName,toLandmarkName,fromlandMarkPic,tolandMarkPic,
                fromlandMarkName_cn, tolandMarkName_cn, "");
    }

    /**
     * Bookmarks a journey; the same columns as the history journey save except isBookMarked, which
     * the bookmark table lacks.
     */
    public void saveBookMark(String data_e, String data_c, String time,boolean isExit,
                             String fromID,String toID,boolean fromAELStation,boolean toAELStation,boolean isSetFrom,boolean isSetto,
                             String fromLandmarkID,String toLandmarkID, String fromLandmarkName,String toLandmarkName,int fromlandMarkPic,int tolandMarkPic,
                             String fromlandMarkName_cn, String tolandMarkName_cn, String photoURL)
    {
        ContentValues cv = new ContentValues();
        cv.put("data_e", data_e);
        cv.put("data_c", data_c);
        cv.put("time", time);
        cv.put("isExit", (isExit? 1:0));

        cv.put("fromID", fromID);
        cv.put("toID",toID);
        cv.put("fromAELStation",(fromAELStation?1:0));
        cv.put("toAELStation",(toAELStation?1:0));
        cv.put("isSetFrom",(isSetFrom?1:0));
        cv.put("isSetto",(isSetto?1:0));
        cv.put("fromLandmarkID",fromLandmarkID);
        cv.put("toLandmarkID",toLandmarkID);
        cv.put("fromlandMarkName", fromLandmarkName);
        cv.put("tolandMarkName", toLandmarkName);
        cv.put("fromlandMarkPic", fromlandMarkPic);
        cv.put("tolandMarkPic", tolandMarkPic);
        cv.put("fromlandMarkName_cn", fromlandMarkName_cn);
        cv.put("tolandMarkName_cn", tolandMarkName_cn);
        cv.put("photoURL", photoURL);
        db.insert(mtr_bookmark,null,cv);
    }

    /**
     * Returns history rows newest first, or null rather than an empty list when the table has no
     * rows.
     */
    public ArrayList<History> getAllHistory(Context context)
    {
        ArrayList<History> tempList = null;

        // Takes the 100 rows with the lowest _id in ascending order; the reverse below then puts
        // the highest _id first.
        Cursor cursor = db.rawQuery("SELECT * from "+mtr_history+" ORDER BY _id ASC limit 100",new String[]{});
        int rows_num = cursor.getCount();
        if(rows_num != 0)
        {
            tempList = new ArrayList<History>();
            cursor.moveToFirst();
            for(int i=0; i<rows_num;i++)
            {
                // Indexes follow the history table's column order: 6 is isBookMarked, 22 type, 23
                // and 24 the map position, 25 the photo URL.
                int id = cursor.getInt(0);

                String stationID = cursor.getString(1);
                String landmarkID = cursor.getString(2);

                String data_e = cursor.getString(3);
                String data_c = cursor.getString(4);
                String time = cursor.getString(5);
                boolean isBookMarked = (cursor.getInt(6)==1? true: false);
                boolean isExit = (cursor.getInt(7)==1? true: false);
                String fromID = cursor.getString(8);
                String toID = cursor.getString(9);
                boolean fromAELStation = (cursor.getInt(10)==1) ? true : false;
                boolean toAELStation = (cursor.getInt(11) == 1) ? true : false;
                boolean isSetFrom = (cursor.getInt(12)==1) ? true : false;
                boolean isSetto = (cursor.getInt(13)==1)? true : false;
                String fromLandmarkID = cursor.getString(14);
                String toLandmarkID = cursor.getString(15);
                String fromlandMarkName = cursor.getString(16);
                String tolandMarkName = cursor.getString(17);

                int fromlandMarkPic = cursor.getInt(18);
                int tolandMarkPic = cursor.getInt(19);
                String fromlandMarkName_cn = cursor.getString(20);
                String tolandMarkName_cn = cursor.getString(21);

                String type = cursor.getString(22);
                String mapX = cursor.getString(23);
                String mapY = cursor.getString(24);
                String photoURL = cursor.getString(25);

                // A row that fails to build is logged and skipped, so the list can hold fewer
                // entries than the cursor has rows.
                try
                {
                    // withMapLocations adds the version 6 journey end points, read by column name
                    // rather than position.
                    tempList.add(withMapLocations(cursor, new History(id,stationID, landmarkID, data_e,data_c,time, isBookMarked,isExit,fromID,toID,fromAELStation,toAELStation,isSetFrom, isSetto,
                            fromLandmarkID, toLandmarkID, fromlandMarkName, tolandMarkName, fromlandMarkPic,tolandMarkPic,
                            fromlandMarkName_cn, tolandMarkName_cn, type, mapX, mapY, photoURL)));
                }
                catch(Exception e)
                {
                    Log.e(TAG,"getAllHistory ex:"+e.getCause());
                }

                cursor.moveToNext();
            }
            // Inverts the ascending _id order, so the row with the highest _id comes first.
            Collections.reverse(tempList);
        }
        cursor.close();
        return tempList;
    }

    /**
     * Returns bookmark rows newest first, or null when there are none, built the same way as
     * getAllHistory.
     */
    public ArrayList<History> getAllBookMark(Context context)
    {
        ArrayList<History> tempList = null;

        // Same 100-row cap as history; order here is also what updateBookmarkPosition changes,
        // since it rewrites _id values.
        Cursor cursor = db.rawQuery("SELECT * from "+mtr_bookmark+" ORDER BY _id ASC limit 100",new String[]{});
        int rows_num = cursor.getCount();
        if(rows_num != 0)
        {
            tempList = new ArrayList<History>();
            cursor.moveToFirst();
            for(int i=0; i<rows_num;i++)
            {
                // Bookmark columns sit one position earlier than in history because the bookmark
                // table has no isBookMarked column, so type is 21 and the photo URL 24.
                int id = cursor.getInt(0);

                String stationID = cursor.getString(1);
                String landmarkID = cursor.getString(2);

                String data_e = cursor.getString(3);
                String data_c = cursor.getString(4);
                String time = cursor.getString(5);
                // Every row read from the bookmark table is marked as bookmarked.
                boolean isBookMarked = true;
                boolean isExit = (cursor.getInt(6)==1? true: false);
                String fromID = cursor.getString(7);
                String toID = cursor.getString(8);
                boolean fromAELStation = (cursor.getInt(9)==1) ? true : false;
                boolean toAELStation = (cursor.getInt(10) == 1) ? true : false;
                boolean isSetFrom = (cursor.getInt(11)==1) ? true : false;
                boolean isSetto = (cursor.getInt(12)==1)? true : false;
                String fromLandmarkID = cursor.getString(13);
                String toLandmarkID = cursor.getString(14);
                String fromlandMarkName = cursor.getString(15);
                String tolandMarkName = cursor.getString(16);

                int fromlandMarkPic = cursor.getInt(17);
                int tolandMarkPic = cursor.getInt(18);
                String fromlandMarkName_cn = cursor.getString(19);
                String tolandMarkName_cn = cursor.getString(20);

                String type = cursor.getString(21);
                String mapX = cursor.getString(22);
                String mapY = cursor.getString(23);
                String photoURL = cursor.getString(24);
                try
                {
                    tempList.add(withMapLocations(cursor, new History(id,stationID, landmarkID, data_e,data_c,time, isBookMarked,isExit,fromID,toID,fromAELStation,toAELStation,isSetFrom, isSetto,
                            fromLandmarkID, toLandmarkID, fromlandMarkName, tolandMarkName, fromlandMarkPic,tolandMarkPic,
                            fromlandMarkName_cn, tolandMarkName_cn, type, mapX, mapY, photoURL)));
                }
                catch(Exception e)
                {
                    Log.e(TAG,"getAllBookMark ex:"+e.getCause());
                }

                cursor.moveToNext();
            }
            // Highest _id first; after updateBookmarkPosition this reflects the order the user
            // arranged.
            Collections.reverse(tempList);
        }
        cursor.close();
        return tempList;
    }

    /**
     * Returns only bookmarks whose type is 'attraction' or 'malls', with no row limit, highest _id
     * first; null when none match.
     */
    public ArrayList<History> getAttractionsBookmarks(Context context){
        ArrayList<History> tempList = null;

        // Journey bookmarks hold '' in type, so this filter leaves them out.
        Cursor cursor = db.rawQuery("SELECT * from "+mtr_bookmark+" where type in ('attraction','malls') ORDER BY _id ASC",new String[]{});
        int rows_num = cursor.getCount();
        if(rows_num != 0)
        {
            tempList = new ArrayList<History>();
            cursor.moveToFirst();
            for(int i=0; i<rows_num;i++)
            {
                int id = cursor.getInt(0);

                String stationID = cursor.getString(1);
                String landmarkID = cursor.getString(2);

                String data_e = cursor.getString(3);
                String data_c = cursor.getString(4);
                String time = cursor.getString(5);
                boolean isBookMarked = true;
                boolean isExit = (cursor.getInt(6)==1? true: false);
                String fromID = cursor.getString(7);
                String toID = cursor.getString(8);
                boolean fromAELStation = (cursor.getInt(9)==1) ? true : false;
                boolean toAELStation = (cursor.getInt(10) == 1) ? true : false;
                boolean isSetFrom = (cursor.getInt(11)==1) ? true : false;
                boolean isSetto = (cursor.getInt(12)==1)? true : false;
                String fromLandmarkID = cursor.getString(13);
                String toLandmarkID = cursor.getString(14);
                String fromlandMarkName = cursor.getString(15);
                String tolandMarkName = cursor.getString(16);

                int fromlandMarkPic = cursor.getInt(17);
                int tolandMarkPic = cursor.getInt(18);
                String fromlandMarkName_cn = cursor.getString(19);
                String tolandMarkName_cn = cursor.getString(20);

                String type = cursor.getString(21);
                String mapX = cursor.getString(22);
                String mapY = cursor.getString(23);
                String photoURL = cursor.getString(24);
                try
                {
                    tempList.add(withMapLocations(cursor, new History(id,stationID, landmarkID, data_e,data_c,time, isBookMarked,isExit,fromID,toID,fromAELStation,toAELStation,isSetFrom, isSetto,
                            fromLandmarkID, toLandmarkID, fromlandMarkName, tolandMarkName, fromlandMarkPic,tolandMarkPic,
                            fromlandMarkName_cn, tolandMarkName_cn, type, mapX, mapY, photoURL)));
                }
                catch(Exception e)
                {
                    Log.e(TAG,"getAttractionsBookmarks ex:"+e.getCause());
                }

                cursor.moveToNext();
            }
            Collections.reverse(tempList);
        }
        cursor.close();
        return tempList;
    }
    /**
     * Moves a bookmark by rewriting _id values, since the bookmark lists are ordered by _id.
     */
    public void updateBookmarkPosition(int fromId, int toId){
        // Example moving id 4 to 2 with ids 1 to 5: ids 2 to 5 become 3 to 6, then the moved row,
        // now 5, is set to 2, giving 1, 2 (old 4), 3, 4, 6.
        if(fromId>toId)
        {
            Cursor cursor = db.rawQuery("SELECT _id from " + mtr_bookmark + " WHERE _id >= " + toId + " ORDER BY _id ASC", new String[]{});
            ContentValues args = new ContentValues();
            // Shifting starts at the highest id and walks down, so each new id (old + 1) is
            // already free and the primary key never clashes.
            cursor.moveToLast();

            // shift ids upwards, starting from the highest to avoid collisions
            for (int i = 0; i < cursor.getCount(); i++)
            {
                args.clear();
                args.put("_id", cursor.getInt(0) + 1);
                db.update(mtr_bookmark, args, "_id=" + cursor.getInt(0), null);
                cursor.moveToPrevious();
            }

            cursor.close();

            args.clear();
            args.put("_id", toId);
            Log.i("info","fromId>toId");
            // The moved row was itself shifted by one, so it is found at fromId + 1.
            db.update(mtr_bookmark, args, "_id=" + (fromId+1), null);
        }
        else
        {
            // Example moving id 2 to 4 with ids 1 to 5: only id 5 moves to 6, then row 2 is set to
            // 5, giving the order 1, 3, 4, old 2, old 5.
            Cursor cursor = db.rawQuery("SELECT _id from " + mtr_bookmark + " WHERE _id > " + toId + " ORDER BY _id ASC", new String[]{});
            ContentValues args = new ContentValues();
            cursor.moveToLast();

            for (int i = 0; i < cursor.getCount(); i++)
            {
                args.clear();
                args.put("_id", cursor.getInt(0) + 1);
                db.update(mtr_bookmark, args, "_id=" + cursor.getInt(0), null);
                cursor.moveToPrevious();
            }

            cursor.close();

            args.clear();
            args.put("_id", toId + 1);
            Log.i("info","fromId<toId");
            // The moved row has id fromId, which is at most toId and so was not shifted; it takes
            // the slot freed just after toId.
            db.update(mtr_bookmark, args, "_id=" + fromId, null);
        }
    }

    /**
     * True when any bookmark has this landmark id and type.
     */
    public boolean isAlreadyBookmarked(String landmardid, String type)
    {
        // String.valueOf turns a null id into the text "null", so a null id matches only rows
        // storing that literal text.
        Cursor c = db.rawQuery("SELECT * from "+mtr_bookmark+ " where landmarkID = ? and type = ?", new String[]{String.valueOf(landmardid), String.valueOf(type)});
        int count = c.getCount();
        c.close();
        if(count>0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    /**
     * True when any history row has this landmark id and type.
     */
    public boolean isAlreadyInHistory(String landmardid, String type)
    {
        Cursor c = db.rawQuery("SELECT * from "+mtr_history+ " where landmarkID = ? and type = ?", new String[]{String.valueOf(landmardid), String.valueOf(type)});
        int count = c.getCount();
        c.close();
        if(count>0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Malls are keyed by stationID rather than landmarkID, because the mall save methods store the
     * mall id in stationID.
     */
    public boolean isAlreadyBookmarkedMalls(String MallsId, String type)
    {
        Cursor c = db.rawQuery("SELECT * from "+mtr_bookmark+ " where stationID = ? and type = ?", new String[]{String.valueOf(MallsId), String.valueOf(type)});
        int count = c.getCount();
        c.close();
        if(count>0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    /**
     * History counterpart of isAlreadyBookmarkedMalls, matching stationID and type.
     */
    public boolean isAlreadyInHistoryMalls(String MallsId, String type)
    {
        Cursor c = db.rawQuery("SELECT * from "+mtr_history+ " where stationID = ? and type = ?", new String[]{String.valueOf(MallsId), String.valueOf(type)});
        int count = c.getCount();
        c.close();
        if(count>0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Checks whether a journey is bookmarked; null ids count as empty so they bind as '' and match
     * the column defaults.
     */
    public boolean isAlreadyBookmarked(String fromID, String toID,String fromLandMarkID,String toLandMarkID)
    {
        if(fromID == null)
        {
            fromID = "";
        }
        if(toID == null)
        {
            toID = "";
        }
        if(fromLandMarkID == null)
        {
            fromLandMarkID = "";
        }
        if(toLandMarkID == null)
        {
            toLandMarkID = "";
        }
        Cursor c = null;
        // With no landmark on either end, only the two station ids are compared.
        if(TextUtils.isEmpty(fromLandMarkID) && TextUtils.isEmpty(toLandMarkID))
        {
            c = db.rawQuery("SELECT * from "+mtr_bookmark+ " where fromID = ? AND toID = ?", new String[]{fromID, toID});
        }
        else if(!TextUtils.isEmpty(fromLandMarkID))
        {
            c = db.rawQuery("SELECT * from "+mtr_bookmark+ " where fromID = ? AND toID = ? AND fromLandmarkID= ?", new String[]{fromID, toID, fromLandMarkID});
        }
        else if(!TextUtils.isEmpty(toLandMarkID))
        {
            c = db.rawQuery("SELECT * from "+mtr_bookmark+ " where fromID = ? AND toID = ? AND toLandmarkID= ?", new String[]{fromID, toID, toLandMarkID});
        }
        else
        {
            c = db.rawQuery("SELECT * from "+mtr_bookmark+ " where fromID = '"+fromID+"' AND toID = '"+toID+" AND fromLandmarkID= "+fromLandMarkID+"' AND toLandmarkID='"+toLandMarkID+"'", new String[]{});
        }
        // The cursor is closed before returning, and only its row count decides the result.
        int count = c.getCount();
        c.close();
        if(count>0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * History counterpart of the journey bookmark check, with the same null handling and the same
     * choice of columns.
     */
    public boolean isAlreadyInHistory(String fromID, String toID,String fromLandMarkID,String toLandMarkID)
    {
        if(fromID == null)
        {
            fromID = "";
        }
        if(toID == null)
        {
            toID = "";
        }
        if(fromLandMarkID == null)
        {
            fromLandMarkID = "";
        }
        if(toLandMarkID == null)
        {
            toLandMarkID = "";
        }
        Cursor c = null;
        if(TextUtils.isEmpty(fromLandMarkID) && TextUtils.isEmpty(toLandMarkID))
        {
            c = db.rawQuery("SELECT * from "+mtr_history+ " where fromID = ? AND toID = ?", new String[]{fromID, toID});
        }
        else if(!TextUtils.isEmpty(fromLandMarkID))
        {
            c = db.rawQuery("SELECT * from "+mtr_history+ " where fromID = ? AND toID = ? AND fromLandmarkID= ?", new String[]{fromID, toID, fromLandMarkID});
        }
        else if(!TextUtils.isEmpty(toLandMarkID))
        {
            c = db.rawQuery("SELECT * from "+mtr_history+ " where fromID = ? AND toID = ? AND toLandmarkID= ?", new String[]{fromID, toID, toLandMarkID});
        }
        else
        {
            c = db.rawQuery("SELECT * from "+mtr_history+ " where fromID = '"+fromID+"' AND toID = '"+toID+" AND fromLandmarkID= "+fromLandMarkID+"' AND toLandmarkID='"+toLandMarkID+"'", new String[]{});
        }
        int count = c.getCount();
        c.close();
        if(count>0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Deletes every mall bookmark with this stationID and returns how many rows went.
     */
    public int deleteBookmarkMalls(String stationid)
    {
        String[] whereArgs = { String.valueOf(stationid), String.valueOf("malls") };
        return db.delete(mtr_bookmark, "stationID=? AND type=?", whereArgs);
    }

    /**
     * Deletes every mall history row with this stationID and returns the count.
     */
    public int deleteHistoryMalls(String stationid)
    {
        String[] whereArgs = { String.valueOf(stationid), String.valueOf("malls") };
        return db.delete(mtr_history, "stationID=? AND type=?", whereArgs);
    }

    /**
     * Deletes all bookmarks matching the landmark id and type; the count of deleted rows is
     * returned.
     */
    public int deleteBookmark(String landmardid, String type)
    {
        String[] whereArgs = { String.valueOf(landmardid), type };
        return db.delete(mtr_bookmark, "landmarkID=? AND type=?", whereArgs);
    }

    /**
     * Deletes all history rows matching the landmark id and type and returns the count.
     */
    public int deleteHistory(String landmardid, String type)
    {
        String[] whereArgs = { String.valueOf(landmardid), type };
        return db.delete(mtr_history, "landmarkID=? AND type=?", whereArgs);
    }

    /**
     * Deletes one history row by primary key; returns 0 when no row has this id.
     */
    public int deleteHistoryByID(int id)
    {
        return db.delete(mtr_history, "_id="+id, null);
    }

    /**
     * Deletes one bookmark by primary key; returns 0 when no row has this id.
     */
    public int deleteBookmarkByID(int id)
    {
        return db.delete(mtr_bookmark, "_id="+id, null);
    }

    /**
     * Deletes journey bookmarks; the landmark ids that are filled in are added to the match, and
     * nulls are treated as empty first.
     */
    public int deleteBookmark(String fromID, String toID,String fromLandMarkID,String toLandMarkID)
    {
        if(fromID == null)
        {
            fromID = "";
        }
        if(toID == null)
        {
            toID = "";
        }
        if(fromLandMarkID == null)
        {
            fromLandMarkID = "";
        }
        if(toLandMarkID == null)
        {
            toLandMarkID = "";
        }

        int i = 0;
        // Both landmark ids are set, so all four ids must match.
        if((!TextUtils.isEmpty(fromLandMarkID))&&(!TextUtils.isEmpty(toLandMarkID)))
        {
            Log.i("BookmarkDB","Delete 1 is called");
            String cmd = "fromID = ? AND toID = ? AND fromLandmarkID = ? AND toLandmarkID = ?";
            i = db.delete(mtr_bookmark, cmd, new String[]{fromID, toID, fromLandMarkID, toLandMarkID});
        }
        else if(!TextUtils.isEmpty(fromLandMarkID))
        {
            Log.i("BookmarkDB", "Delete 2 is called,"+"fromLandMarkID = "+fromLandMarkID+".");
            String cmd = "fromID = ? AND toID = ? AND fromLandmarkID = ?";
            i = db.delete(mtr_bookmark, cmd, new String[]{fromID, toID, fromLandMarkID});
        }
        else if(!TextUtils.isEmpty(toLandMarkID))
        {
            Log.i("BookmarkDB","Delete 3 is called,"+"toLandMarkID = "+toLandMarkID+".");
            String cmd = "fromID = ? AND toID = ? AND toLandmarkID = ?";
            i = db.delete(mtr_bookmark, cmd, new String[]{fromID, toID, toLandMarkID});
        }
        else
        {
            // Neither landmark id is set, so every bookmark between the two stations goes,
            // including ones that do have landmarks.
            Log.i("BookmarkDB","Delete 4 is called");
            String cmd = "fromID = ? AND toID = ?";
            i = db.delete(mtr_bookmark, cmd, new String[]{fromID, toID});
        }
        return i;
    }

    /**
     * Deletes journey history rows; same null handling as deleteBookmark, but the first case
     * matches on different columns.
     */
    public int deleteHistory(String fromID, String toID,String fromLandMarkID,String toLandMarkID)
    {
        if(fromID == null)
        {
            fromID = "";
        }
        if(toID == null)
        {
            toID = "";
        }
        if(fromLandMarkID == null)
        {
            fromLandMarkID = "";
        }
        if(toLandMarkID == null)
        {
            toLandMarkID = "";
        }
        String cmd;
        int i = 0;
        if((!TextUtils.isEmpty(fromLandMarkID))&&(!TextUtils.isEmpty(toLandMarkID)))
        {
            Log.i("BookmarkDB","Delete 1 is called");
            // This case compares only the two landmark ids, not the station ids; SQLite column
            // names ignore case, so fromLandMarkID matches fromLandmarkID.
            cmd = "fromLandMarkID=? AND toLandMarkID=?";
            i = db.delete(mtr_history, cmd, new String[]{fromLandMarkID, toLandMarkID});
        }
        else if(!TextUtils.isEmpty(fromLandMarkID))
        {
            Log.i("BookmarkDB", "Delete 2 is called,"+"fromLandMarkID = "+fromLandMarkID+".");
            cmd = "fromID = ? AND toID = ? AND fromLandmarkID= ?";
            i = db.delete(mtr_history, cmd, new String[]{fromID, toID, fromLandMarkID});
        }
        else if(!TextUtils.isEmpty(toLandMarkID))
        {
            Log.i("BookmarkDB","Delete 3 is called,"+"toLandMarkID = "+toLandMarkID+".");
            cmd = "fromID = ? AND toID = ? AND toLandmarkID = ?";
            i = db.delete(mtr_history, cmd, new String[]{fromID, toID, toLandMarkID});
        }
        else
        {
            // Neither landmark id is set, so every history row between the two stations is
            // deleted.
            Log.i("BookmarkDB","Delete 4 is called");
            cmd = "fromID = ? AND toID = ?";
            i = db.delete(mtr_history, cmd, new String[]{fromID, toID});
        }
        return i;
    }

    /**
     * Puts the place first in the trip planner's search history; an earlier entry of the same
     * place goes, and the list keeps the newest TRIP_PLANNER_SEARCH_HISTORY_MAX entries.
     */
    public void saveTrainTripPlannerSearchHistory(StationOrPoiWrapper place)
    {
        // A missing place or missing station or POI leaves the stored list unchanged.
        if (place == null || place.getStationOrPoi() == null) {
            return;
        }
        TrainTripPlannerSearchHistory entry = new TrainTripPlannerSearchHistory(place.getStationOrPoi());
        ArrayList<TrainTripPlannerSearchHistory> list = getTrainTripPlannerSearchHistoryList();
        // Walks backwards so removing an entry does not skip the next one; every older entry with
        // the same type and id is dropped.
        for (int i = list.size() - 1; i >= 0; i--) {
            TrainTripPlannerSearchHistory old = list.get(i);
            if (old.getType() == entry.getType() && TextUtils.equals(old.getID(), entry.getID())) {
                list.remove(i);
            }
        }
        // Example: with 10 stored entries and a new place, the list grows to 11 and the loop below
        // drops the last, oldest one; a place already stored is only moved to the front.
        list.add(0, entry);
        while (list.size() > TRIP_PLANNER_SEARCH_HISTORY_MAX) {
            list.remove(list.size() - 1);
        }
        // apply writes the JSON in the background, and the preference holds the whole list each
        // time.
        context.getSharedPreferences(mtr_preference, Context.MODE_PRIVATE).edit()
                .putString(TRIP_PLANNER_SEARCH_HISTORY, new Gson().toJson(list)).apply();
    }

    /** The trip planner's search history, newest first; empty when nothing was saved. */
    public ArrayList<TrainTripPlannerSearchHistory> getTrainTripPlannerSearchHistoryList()
    {
        // The key is absent until the first save, giving null here.
        String json = context.getSharedPreferences(mtr_preference, Context.MODE_PRIVATE)
                .getString(TRIP_PLANNER_SEARCH_HISTORY, null);
        ArrayList<TrainTripPlannerSearchHistory> list = null;
        if (json != null) {
            // Gson can also return null, for example for stored text that holds no JSON value, so
            // the result is checked again below.
            list = new Gson().fromJson(json, new TypeToken<ArrayList<TrainTripPlannerSearchHistory>>(){}.getType());
        }
        // Callers always get a list they can change; saveTrainTripPlannerSearchHistory edits it
        // before writing it back.
        return list != null ? list : new ArrayList<TrainTripPlannerSearchHistory>();
    }

    /**
     * Lists a table's columns as one string, for example "ColumnNames = _id  ||  stationID  ||  ",
     * and also writes it to the debug log.
     */
    public String getColumnNames(String tableName)
    {
        // The table name is joined into the SQL directly, so it must be an existing table name and
        // not user input.
        Cursor cursor = db.rawQuery("SELECT * FROM "+tableName, null);
        String[] colNames = cursor.getColumnNames();
        cursor.close();

        String result = "ColumnNames = ";
        for(String name:colNames)
        {
            result += (name+"  ||  ");
        }

        LogUtil.Debug(TAG, result);
        return result;
    }

    /**
     * Reports whether the file at the path opens as a read-only SQLite database; it is closed
     * again right away.
     */
    public static boolean checkDataBase(String dbPath)
    {
        SQLiteDatabase checkDB = null;
        try
        {
            checkDB = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY|SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            checkDB.close();
        }
        catch (SQLiteException e)
        {
            // When opening fails, checkDB stays null, so the method returns false.
            Log.e(TAG,TAG,e);
        }

        String message = (checkDB != null)? (dbPath+" is exist"):(dbPath+" is not exist");
        LogUtil.Debug(TAG, message);
        // A non-null reference means the open succeeded, even though the database is already
        // closed.
        return checkDB != null ? true : false;
    }

    /**
     * Returns true when a SELECT on the table runs without an exception, false when it throws, for
     * example when the table does not exist.
     */
    public boolean IsTableExist(String tableName)
    {
        boolean result = false;
        Cursor cursor = null;
        try
        {
            cursor = db.rawQuery("SELECT * FROM "+tableName, null);
        } catch (Exception e)
        {
            Log.e(TAG,TAG,e);
            return result;
        }
        finally
        {
            // The cursor is closed on both paths, including the early return in the catch block.
            if(cursor != null)
            {
                cursor.close();
            }
        }

        result = true;
        return result;
    }

    /**
     * Gives a row's History the journey end points picked on the map (the version 6 columns, read
     * by name; null where the query has no such column).
     */
    private static History withMapLocations(Cursor cursor, History history) {
        // The version 6 columns come after all older ones, so they are looked up by name rather
        // than by a fixed index.
        history.setMapLocations(columnText(cursor, "fromCoordinate"), columnText(cursor, "fromCoordinateName"),
                columnText(cursor, "toCoordinate"), columnText(cursor, "toCoordinateName"));
        history.setJourneyId(columnText(cursor, "journeyId"));
        return history;
    }

    /**
     * Returns the column's text in the current row, or null when the cursor has no column with
     * that name, since getColumnIndex gives -1 then.
     */
    private static String columnText(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }
}
