/*
 * Manages a local point-of-interest SQLite database for a rail network and the updates that keep
 * it current. A singleton is set up through init, then loadConfig builds a version-sorted list of
 * pending resources from an AppUpdateInfo. beginUpdate runs ResourceDownloadTask once per
 * resource, and ProgressCallback results chain each success into the next download until the list
 * is empty. The query methods build SQL strings for thread, exit and station tables and run them
 * through BookmarkHistoryDb. PoiDbInitTask copies the bundled database into place, and the two
 * comparators order distance items and resources.
 */
package com.fenbetec.mtrmobile.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.fenbetec.mtrmobile.network.dao.GoogleDistance;

import app.config.DataUpdateManager;
import app.config.DataUpdateManager2;
import exits.MapExitItem;
import app.update.AppUpdateInfo;
import app.update.AppUpdateInfo.PoiResource;
import utilV2.AppLogger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Single shared instance that also acts as the ProgressCallback for its own download tasks, so
 * progress and result events come back to onUpdate and onResult here.
 */
public class PoiManager implements ProgressCallback {

    /**
     * Chooses which column list columnsFor returns, and therefore the column order of each row a
     * query produces.
     */
    public enum PoiColumnSet {
        POIAll, POIName, POIAddress, POISignage, POIAttraction, POIThreadTableOnly
    }

    /**
     * The light rail flag.
     */
    public static String lightRailFlag = "1";
    /**
     * The heavy rail flag.
     */
    public static String heavyRailFlag = "0";
    /**
     * The log tag.
     */
    public static String logTag = "l";
    /**
     * Created lazily by getInstance; the static download and init tasks reach the manager only
     * through it.
     */
    private static PoiManager instance;
    /**
     * Each column list starts with th.MTR_THREAD_ID so the id stays unambiguous when the threads
     * table is aliased as th.
     */
    private static String poiNameColumnsEn = "th.MTR_THREAD_ID, MTR_THREAD_SUBJECT_EN";
    private static String poiNameColumns = "th.MTR_THREAD_ID, MTR_THREAD_SUBJECT";
    private static String poiAddressColumnsEn = "th.MTR_THREAD_ID, MTR_ADDR_EN";
    private static String poiAddressColumns = "th.MTR_THREAD_ID, MTR_THREAD_ADDR";
    private static String poiSignageColumnsEn = "th.MTR_THREAD_ID, MTR_THREAD_SUBJECT_EN, MTR_THREAD_MAP_X, MTR_THREAD_MAP_Y, MTR_STATION_EXIT ";
    private static String poiSignageColumns = "th.MTR_THREAD_ID, MTR_THREAD_SUBJECT, MTR_THREAD_MAP_X, MTR_THREAD_MAP_Y, MTR_STATION_EXIT ";
    /**
     * Selects both language subject columns, so columnsFor returns it whatever the language.
     */
    private static String poiAttractionColumns = "th.MTR_THREAD_ID, MTR_THREAD_SUBJECT, MTR_THREAD_SUBJECT_EN, MTR_THREAD_MAP_X, MTR_THREAD_MAP_Y, MTR_STATION_ID, ATTRACTION_TYPE_ID, PHOTO_URL ";
    /**
     * Public and extends the thread-table list with direction and attraction description columns.
     */
    public static String poiAllColumns = "th.MTR_THREAD_ID, MTR_THREAD_SUBJECT_EN, MTR_THREAD_SUBJECT, MTR_THREAD_ADDR, MTR_THREAD_MAP_X,MTR_THREAD_MAP_Y, PHOTO_URL, MTR_ADDR_EN, IS_SIGNAGE, POI_TYPE, ATTRACTION_TYPE_ID, DIRECTION, DIRECTION_EN, ATTRACTION_DESC, ATTRACTION_DESC_EN ";
    public static String poiThreadTableColumns = "th.MTR_THREAD_ID, MTR_THREAD_SUBJECT_EN, MTR_THREAD_SUBJECT, MTR_THREAD_ADDR, MTR_THREAD_MAP_X,MTR_THREAD_MAP_Y, PHOTO_URL, MTR_ADDR_EN, IS_SIGNAGE, POI_TYPE, ATTRACTION_TYPE_ID ";
    /**
     * The download task in flight, if any; startResourceUpdate cancels an unfinished one before it
     * starts another.
     */
    ResourceDownloadTask loadTask;
    /**
     * The listener ref.
     */
    WeakReference listenerRef;
    /**
     * Overall update progress, 0 to 100, across all pending resources, not just the current file.
     */
    int progress;
    /**
     * Directory that holds the database, ending in a path separator so file names can be appended
     * directly; set by init.
     */
    String dbDirectory;
    /**
     * The display limit.
     */
    int displayLimit = -1;
    /**
     * The search limit.
     */
    int searchLimit = -1;
    /**
     * The remind day interval.
     */
    double remindDayInterval = -1;
    /**
     * The pending resources.
     */
    List pendingResources = null;
    /**
     * The total resources.
     */
    int totalResources = 0;
    /**
     * Weakly held application context, used for SharedPreferences, config reloads and database
     * initialisation; init must set it before those calls.
     */
    WeakReference appContextRef;
    /**
     * Runs every SQL string the query methods build.
     */
    private BookmarkHistoryDb dbHelper;

    private PoiManager() {

    }

    /**
     * Attach distance to exit.
     *
     * @param exit                 the exit
     * @param googleDistanceList the google distance list
     */
    public static void attachDistanceToExit(SortableDistanceItem exit, List googleDistanceList) {
        // Each destination is expected as "lat,lng" and matches only on exact string equality with
        // the exit's latitude and longitude. When several distances match, the last one wins. A
        // destination without a comma throws, and the exception is logged, which ends the loop.
        if (exit != null && googleDistanceList != null) {
            try {
                String x, y;
                for (int i = 0; i < googleDistanceList.size(); i++) {
                    GoogleDistance gd = (GoogleDistance) googleDistanceList.get(i);
                    x = gd.getDestination().split(",")[0];
                    y = gd.getDestination().split(",")[1];

                    if (exit.latitude.equals(x) && exit.longitude.equals(y)) {
                        exit.googleDistance = gd;
                    }
                }
            } catch (Exception e) {
                AppLogger.logErrorMessage("", e.getMessage());
            }
        }
    }

    /**
     * Attach distances.
     *
     * @param exits              the exits
     * @param googleDistanceList the google distance list
     */
    public static void attachDistances(List exits, List googleDistanceList) {
        // Same matching as attachDistanceToExit for a whole list: each distance is compared with
        // every exit, so an exit takes the last matching distance in list order. An exception
        // stops all remaining matching.
        if (exits != null && googleDistanceList != null) {
            try {
                String x, y;
                for (int i = 0; i < googleDistanceList.size(); i++) {
                    GoogleDistance gd = (GoogleDistance) googleDistanceList.get(i);
                    x = gd.getDestination().split(",")[0];
                    y = gd.getDestination().split(",")[1];
                    for (int e = 0; e < exits.size(); e++) {
                        SortableDistanceItem exit = (SortableDistanceItem) exits.get(e);
                        if (exit.latitude.equals(x) && exit.longitude.equals(y)) {
                            exit.googleDistance = gd;
                        }
                    }

                }
            } catch (Exception e) {
                AppLogger.logErrorMessage("", e.getMessage());
            }
        }
    }

    /**
     * Compare versions.
     *
     * @param leftVerStr  the left ver str
     * @param rightVerStr the right ver str
     * @return the integer
     */
    public static Integer compareVersions(String leftVerStr, String rightVerStr) {
        // Splits both strings on dots and returns -1, 0 or 1. If any segment is not all digits,
        // the result is 0. Equal leading segments are skipped; the first segment that differs is
        // compared as an integer, so "1.2" against "1.10" compares 2 with 10 and gives -1. When
        // one version runs out, the longer one is greater, so "1.2" against "1.2.0" gives -1. Any
        // exception is logged and also gives 0.
        try {
            String[] leftVerArray = leftVerStr.split("\\.");
            String[] rightVerArray = rightVerStr.split("\\.");
            for (int i = 0; i < leftVerArray.length; i++) {
                if (!TextUtils.isDigitsOnly(leftVerArray[i]))
                    return 0;
            }
            for (int i = 0; i < rightVerArray.length; i++) {
                if (!TextUtils.isDigitsOnly(rightVerArray[i]))
                    return 0;
            }
            int j = 0;
            while (j < leftVerArray.length && j < rightVerArray.length && leftVerArray[j].equals(rightVerArray[j])) {
                j++;
            }
            if (j < leftVerArray.length && j < rightVerArray.length) {
                return Integer.signum(Integer.valueOf(leftVerArray[j]).compareTo(Integer.valueOf(rightVerArray[j])));
            } else {
                return Integer.signum(leftVerArray.length - rightVerArray.length);
            }
        } catch (Exception e) {
            AppLogger.logError("PointOfInterestManager", e.toString());
        }
        return 0;
    }

    /**
     * Start resource update.
     */
    private void startResourceUpdate(String lastUpdateTime) {
        // Called once from beginUpdate and again after each successful download. While resources
        // remain, it starts a new task with this manager as callback. Once the list is empty, it
        // stores the last finished resource's lastUpdate, sets progress to 100 and reports
        // success.
        if (getPendingResources().size() > 0) {
            if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
                loadTask.cancel(true);
            }
            loadTask = new ResourceDownloadTask();
            // Runs on the thread pool; the task's static lock still lets only one download body
            // run at a time.
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this, dbDirectory);
        } else {
            // Null on the first call from beginUpdate, so an update with nothing pending leaves
            // the stored time unchanged.
            if (lastUpdateTime != null) {
                setLastUpdateTime(lastUpdateTime);
            }
            loadTask = null;
            progress = 100;
            DataUpdateManager2.UpdateListener l = (DataUpdateManager2.UpdateListener) listenerRef.get();
            if (l == null) {
                return;
            }
            l.onProgress(progress);
            l.onResult(true, "");
        }
    }

    /**
     * Removes the unmatched exits.
     *
     * @param exits      the exits
     * @param stationIDs the station i ds
     */
    public static void removeUnmatchedExits(List exits, List stationIDs) {
        // Keeps only exits whose sortValue equals one of the station ids. Removal shifts later
        // elements down, so the index steps back to check the element that moved into the freed
        // slot.
        if (exits != null && stationIDs != null) {
            for (int i = 0; i < exits.size(); i++) {
                SortableDistanceItem ex = (SortableDistanceItem) exits.get(i);
                boolean shouldRemove = true;
                for (int j = 0; j < stationIDs.size(); j++) {
                    if (ex.sortValue.equals((String) stationIDs.get(j))) {
                        shouldRemove = false;
                    }
                }
                if (shouldRemove) {
                    exits.remove(i);
                    i--;
                }
            }
        }
    }

    /**
     * Turns a value into an SQL literal for the query strings. Null becomes the keyword null; a
     * non-empty all-digit value such as "12" goes in unquoted; anything else, such as "TST", is
     * quoted and escaped by DatabaseUtils.sqlEscapeString as 'TST'.
     */
    private static String sqlLiteral(String value) {
        if (value == null) {
            return "null";
        }
        if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
            return value;
        }
        return DatabaseUtils.sqlEscapeString(value);
    }

    /**
     * Gives the IS_LIGHT_RAIL condition for a rail type, using lightRailFlag or heavyRailFlag (for
     * example IS_LIGHT_RAIL=0 for heavy rail). Callers add no condition for the combined type,
     * which returns an empty string.
     */
    private String railTypeFilter(RailType rt) {
        switch (rt) {
            case RailTypeHR:
                return "IS_LIGHT_RAIL" + "=" + heavyRailFlag;
            case RailTypeLR:
                return "IS_LIGHT_RAIL" + "=" + lightRailFlag;
            case RailTypeLRAndHR:
                return "";
        }
        return "";
    }

    /**
     * Picks the English or default column list by AppUtils.isEnglish. POIAll, POIAttraction and
     * POIThreadTableOnly return one list regardless of language.
     */
    private String columnsFor(PoiColumnSet type) {
        switch (type) {
            case POIAll:
                if (AppUtils.isEnglish()) {
                    return poiAllColumns;
                } else {
                    return poiAllColumns;
                }
            case POIName:
                if (AppUtils.isEnglish()) {
                    return poiNameColumnsEn;
                } else {
                    return poiNameColumns;
                }
            case POIAddress:
                if (AppUtils.isEnglish()) {
                    return poiAddressColumnsEn;
                } else {
                    return poiAddressColumns;
                }
            case POISignage:
                if (AppUtils.isEnglish()) {
                    return poiSignageColumnsEn;
                } else {
                    return poiSignageColumns;
                }
            case POIAttraction:
                return poiAttractionColumns; // same column names in zh/en
            case POIThreadTableOnly:
                return poiThreadTableColumns;
        }
        return "";
    }

    /**
     * Return a new or the current existing instance of PoiManager
     *
     * @return the singleton of <code>PoiManager</code>
     */
    public static synchronized PoiManager getInstance() {
        // Synchronized so concurrent first calls cannot create two managers.
        if (instance == null) {
            instance = new PoiManager();
        }
        return instance;
    }

    /**
     * Converts exit rows to MapExitItem only for heavy rail; other rail types give an empty list.
     * Both exit name fields become "Exit " plus sortValue, so a sortValue of A1 gives "Exit A1".
     * Station names come from RailLines lookups on the exit title.
     */
    private static ArrayList toExitItems(List exits, RailType rt) {
        ArrayList exitItemList = new ArrayList();
        if (exits != null && rt == RailType.RailTypeHR) {
            for (int i = 0; i < exits.size(); i++) {
                SortableDistanceItem exit = (SortableDistanceItem) exits.get(i);
                MapExitItem item = new MapExitItem();
                item.stationNameAlt = RailLines.stationNameAlt(exit.title);
                item.stationName = RailLines.stationName(exit.title);
                item.latitude = exit.latitude;
                item.longitude = exit.longitude;
                item.exitNameAlt = "Exit " + exit.sortValue;
                item.exitName = "Exit " + exit.sortValue;
                exitItemList.add(item);
            }
        }
        return exitItemList;
    }

    /**
     * A null config or an unparseable poiSearch_SQLLimit falls back to 300.
     */
    public void setSearchLimit(AppUpdateInfo config) {
        if (config == null) {
            searchLimit = 300;
            return;
        }
        try {
            searchLimit = Integer.parseInt(config.poiSearch_SQLLimit);
        } catch (Exception e) {
            searchLimit = 300;
        }
    }

    /**
     * A null config or an unparseable poiRemindDayInterval falls back to 1.
     */
    public void setRemindDayInterval(AppUpdateInfo config) {
        if (config == null) {
            remindDayInterval = 1;
            return;
        }
        try {
            remindDayInterval = Double.parseDouble(config.poiRemindDayInterval);
        } catch (Exception e) {
            remindDayInterval = 1;
        }
    }

    /**
     * Replaces the pending list before checking config, so a null config leaves an empty list
     * rather than null. That stops getPendingResources from rebuilding again.
     */
    public void prepareUpdatePackage2(AppUpdateInfo config) {
        pendingResources = new ArrayList();

        if (config == null) {
            return;
        }
        // getDbVersion returns a fixed string, and that string is the installed version for every
        // comparison below.
        String currentDBVersion = getDbVersion();

        AppLogger.logErrorMessage(logTag, "currentDBVersion=" + currentDBVersion);
        if (currentDBVersion == null) {
            currentDBVersion = "0";
        }

        // check version if needed for update
        boolean isNeedUpdate = false;
        // Nothing is queued unless the advertised latest version is newer than the installed one.
        if (compareVersions(currentDBVersion, config.poiLatestVersion) < 0) {
            isNeedUpdate = true;
        }
        if (!isNeedUpdate) {
            return;
        }

        // build resources info for update
        List<AppUpdateInfo.PoiResource> resourceList = config.poiResources;
        for (int i = 0; i < resourceList.size(); i++) {
            AppUpdateInfo.PoiResource poiResource = resourceList.get(i);
            boolean isNeedResourceUpdate = false;
            String tmpVer = poiResource.getVersion();
            // Each resource is queued only if its own version is newer than the installed one.
            if (compareVersions(currentDBVersion, tmpVer) < 0) {
                isNeedResourceUpdate = true;
            }
            if (isNeedResourceUpdate) {
                pendingResources.add(poiResource);
                AppLogger.logErrorMessage(logTag, "prepareUpdatePackage()- added to resources update list, ver=" + tmpVer);
            }
        }

        // Sort the pending resources before return.
        Collections.sort(pendingResources, new VersionComparator());
    }

    /**
     * Returns all rows as an array; each element is cast to Object[] by the callers.
     */
    public Object[] queryRows(String sql) {
        return dbHelper.query(sql);
    }

    /**
     * Uses the helper's single-row query, as getExitCoordinates expects one exit.
     */
    public Object[] queryRowsSecondary(String sql) {
        return dbHelper.querySingle(sql);
    }

    /**
     * Parses a yyyyMMddHHmm stamp into epoch milliseconds and stores it under last_update_time in
     * POI_PREF. If parsing fails, the current time is stored instead. commit writes synchronously.
     */
    public void setLastUpdateTime(String serverVersion) {
        long lastUpdateTime;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
            Date dtServer = format.parse(serverVersion);
            lastUpdateTime = dtServer.getTime();
        } catch (Exception ex) {
            AppLogger.logError(logTag, "POI setResourceLastUpdateTime parseLong ex: resLastUpdateDate=" + serverVersion);
            lastUpdateTime = System.currentTimeMillis();
        }
        SharedPreferences pref = ((Context) appContextRef.get()).getSharedPreferences("POI_PREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putLong("last_update_time", lastUpdateTime);
        edit.commit();
    }

    public void setProgress(int val) {
        progress = val;
    }

    /**
     * Records the pending count as the progress divisor, resets progress and holds the listener
     * weakly, then starts the chain of downloads. A null listener starts nothing.
     */
    public void beginUpdate(DataUpdateManager2.UpdateListener aListener) {
        // check listener
        if (aListener == null) {
            return;
        }

        totalResources = getPendingResources().size();
        progress = 0;
        listenerRef = new WeakReference<>(aListener);

        startResourceUpdate(null);
    }

    /**
     * Converts one file's percent into overall progress. totalStep is the pending count when that
     * file started, so with three resources the first reports totalStep 3 and finished 0, and 90
     * percent gives (0*100+90)/3 = 30. The second reports totalStep 2, finished 1, so 45 percent
     * gives (100+45)/3 = 48.
     */
    @Override
    public void onUpdate(int percent, int totalStep) {
        //set local update progress base on total resources number
        DataUpdateManager2.UpdateListener l = (DataUpdateManager2.UpdateListener) listenerRef.get();
        if (l == null) {
            return;
        }
        int finishResourcesNumber = totalResources - totalStep;
        if (finishResourcesNumber < 0) {
            finishResourcesNumber = 0;
        }
        progress = (finishResourcesNumber * 100 + percent) / totalResources;
        l.onProgress(progress);
    }

    /**
     * On success, passes the finished resource's lastUpdate on, so it is stored when the list
     * empties. On failure, the chain stops: progress goes to 100 and the listener gets false with
     * the failed resource's name.
     */
    @Override
    public void onResult(boolean success, AppUpdateInfo.PoiResource resource) {
        // On success, continue with the remaining resources.
        if (success) {
            startResourceUpdate(resource.lastUpdate);
        } else {
            progress = 100;
            loadTask = null;
            DataUpdateManager2.UpdateListener l = (DataUpdateManager2.UpdateListener) listenerRef.get();
            if (l == null) {
                return;
            }

            l.onProgress(progress);
            l.onResult(false, resource.name);
        }
    }

    /**
     * Cancels the running task and drops the listener. The task's notify methods check
     * isCancelled, so no later callback reaches the listener.
     */
    public void cancelUpdate() {
        if (loadTask == null) {
            return;
        }

        loadTask.cancel(true);
        listenerRef = null;
        loadTask = null;
    }

    /**
     * Copies or keeps the bundled encrypted database on a pool thread; init must have set the
     * context and directory first.
     */
    public void initDatabase(DbInitCallback aListener) {
        PoiDbInitTask mInitTask = new PoiDbInitTask();
        mInitTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, appContextRef.get(), dbDirectory, "hk_poi_mtr_encrypt.sqlite", aListener);
    }

    /**
     * Removes pending resources whose version is not newer than the installed version. The index
     * steps back after each removal so no element is skipped.
     */
    public void filterPendingResources() {
        List resourceList = getPendingResources();
        for (int i = 0; i < resourceList.size(); i++) {
            AppUpdateInfo.PoiResource poiResource = (AppUpdateInfo.PoiResource) resourceList.get(i);
            String current = getDbVersion();
            String tmpVer = poiResource.getVersion();
            if (current != null && compareVersions(current, tmpVer) >= 0) {
                resourceList.remove(i);
                i--;
                AppLogger.logErrorMessage("", "filterUpdateResourceList()- Version:" + tmpVer + " removed.");
            }
        }
    }

    /**
     * Goes through the singleton rather than this instance, which is the same object. Only heavy
     * rail yields items.
     */
    public ArrayList getExitItems(String stationID, RailType Rt) {
        List exits = PoiManager.getInstance().queryExitsByStation(stationID, Rt);
        if (Rt == RailType.RailTypeHR) {
            return toExitItems(exits, Rt);
        } else {
            return new ArrayList();
        }
    }

    /**
     * Returns a fixed version string used as the installed database version.
     */
    public String getDbVersion() {
        return "9999";
    }

    /**
     * Selects the thread-table columns for one thread id and wraps the first row in a
     * PointOfInterestDAO with the column set that describes its layout. Returns null when no row
     * matches or when the query throws.
     */
    public PointOfInterestDAO getPoiById(String threadID) {
        PointOfInterestDAO poiDAO = null;
        try {
            PoiColumnSet columnSet = PoiColumnSet.POIThreadTableOnly;

            String sql1 = "select " + columnsFor(columnSet) + " from threads as th where ";
            String sql2 = " th.MTR_THREAD_ID=" + sqlLiteral(threadID);
            sql1 += sql2;

            AppLogger.logErrorMessage(logTag, "SQL=" + sql1);
            AppLogger.logErrorMessage(logTag, "getPOIByID Query- start");
            Object[] queryResult = queryRows(sql1);

            AppLogger.logErrorMessage(logTag, "getPOIByID Query- complete");
            AppLogger.logErrorMessage(logTag, "getPOIByID Cursor- start");

            if (queryResult != null && queryResult.length > 0) {
                poiDAO = new PointOfInterestDAO(columnSet, (Object[]) queryResult[0]);
            }

            AppLogger.logErrorMessage(logTag, "getPOIByID Cursor- end");
        } catch (Exception e) {
            AppLogger.logErrorMessage(logTag, e.getMessage());
        }
        return poiDAO;
    }

    /**
     * Joins POIExitMap to StationExit on station, exit and rail flag to list the exits linked to a
     * thread. Heavy-rail station ids are normalised first. Returns an empty list, never null, on
     * no rows or on error.
     */
    public List getSortableDistanceItems(String threadID, RailType rt, String stationID) {
        List poiExitList = null;
        String stationFilter = "";
        try {
            if (rt == RailType.RailTypeHR) {
                stationFilter = AppUtils.normalizeStationId(stationID);
            } else {
                stationFilter = stationID;
            }

            String sql1 = "select se.MTR_STATION_ID, se.MTR_STATION_EXIT, se.IS_LIGHT_RAIL, se.MTR_EXIT_MAP_X, se.MTR_EXIT_MAP_Y from "
                    + "POIExitMap as em join StationExit as se on em.MTR_STATION_ID=se.MTR_STATION_ID and em.MTR_STATION_EXIT=se.MTR_STATION_EXIT and em.IS_LIGHT_RAIL=se.IS_LIGHT_RAIL";

            List filterItemList = new ArrayList();
            filterItemList.add(String.format("em.MTR_THREAD_ID=%s", sqlLiteral(threadID)));

            // The station condition is optional; the thread condition is always first.
            if (!TextUtils.isEmpty(stationFilter)) {
                filterItemList.add(String.format("em.MTR_STATION_ID=%s", sqlLiteral(stationFilter)));
            }
            String tmpStr = railTypeFilter(rt);
            if (!tmpStr.equals("")) {
                // The rail condition is qualified with em. because both joined tables have
                // IS_LIGHT_RAIL.
                filterItemList.add("em." + tmpStr);
            }

            // The first condition gets " where " and the rest get " and ". A heavy-rail call
            // therefore ends like "where em.MTR_THREAD_ID=123 and em.MTR_STATION_ID='X' and
            // em.IS_LIGHT_RAIL=0".
            for (int i = 0; i < filterItemList.size(); i++) {
                String appendStr = "";
                if (i == 0) {
                    appendStr = " where " + (String) filterItemList.get(i);
                } else {
                    appendStr = " and " + (String) filterItemList.get(i);
                }
                sql1 += appendStr;
            }
            sql1 += " order by se.MTR_STATION_ID" + "," + "se.IS_LIGHT_RAIL" + "," + "em.MTR_STATION_EXIT";

            AppLogger.logErrorMessage(logTag, "SQL=" + sql1);
            AppLogger.logErrorMessage(logTag, "getPOIExitList Query- start");
            Object[] queryResult = queryRows(sql1);

            AppLogger.logErrorMessage(logTag, "getPOIExitList Query- complete");
            AppLogger.logErrorMessage(logTag, "getPOIExitList Cursor- start");
            if (queryResult != null && queryResult.length > 0) {
                poiExitList = new ArrayList();
                for (int i = 0; i < queryResult.length; i++) {
                    SortableDistanceItem exit = new SortableDistanceItem((Object[]) queryResult[i]);
                    poiExitList.add(exit);
                }
            }

            AppLogger.logErrorMessage(logTag, "getPOIExitList Cursor- end");
        } catch (Exception e) {
            AppLogger.logErrorMessage(logTag, e.getMessage());
        }
        if (poiExitList == null) {
            poiExitList = new ArrayList();
        }
        return poiExitList;
    }

    /**
     * Returns every exit of one station, unfiltered by rail type. Returns an empty list when there
     * are no rows and null when the query throws.
     */
    public List getExitsByStationId(String stationID) {
        List poiExitList = new ArrayList();

        try {
            String sql1 = String.format("SELECT se.MTR_STATION_ID, se.MTR_STATION_EXIT, se.IS_LIGHT_RAIL, se.MTR_EXIT_MAP_X, se.MTR_EXIT_MAP_Y FROM StationExit as se WHERE MTR_STATION_ID = %s", sqlLiteral(stationID));
            AppLogger.logErrorMessage(logTag, String.format("getPOIExitListByStationID %s Query- start", stationID));
            Object[] queryResult = queryRows(sql1);
            AppLogger.logErrorMessage(logTag, String.format("getPOIExitListByStationID %s Query- complete", stationID));

            AppLogger.logErrorMessage(logTag, String.format("getPOIExitListByStationID %s Cursor- start", stationID));
            if (queryResult != null && queryResult.length > 0) {
                for (Object aQueryResult : queryResult) {
                    SortableDistanceItem exit = new SortableDistanceItem((Object[]) aQueryResult);
                    poiExitList.add(exit);
                }
            }

            AppLogger.logErrorMessage(logTag, String.format("getPOIExitListByStationID %s Cursor- complete", stationID));
            return poiExitList;
        } catch (Exception e) {
            AppLogger.logErrorMessage(logTag, e.getMessage());
            return null;
        }
    }

    /**
     * Builds a select on StationExit with the station filter first and an optional rail condition,
     * ordered by exit. Heavy-rail ids are normalised, and null is returned on exception.
     */
    public List queryExitsByStation(String stationID, RailType rt) {
        List poiExitList = new ArrayList();
        String stationFilter = "";
        try {
            if (rt == RailType.RailTypeHR) {
                stationFilter = AppUtils.normalizeStationId(stationID);
            } else {
                stationFilter = stationID;
            }

            String sql1 = "select * from StationExit";

            List filterItemList = new ArrayList();
            filterItemList.add(String.format("MTR_STATION_ID=%s", sqlLiteral(stationFilter)));

            String tmpStr = railTypeFilter(rt);
            if (!tmpStr.equals("")) {
                filterItemList.add(tmpStr);
            }

            for (int i = 0; i < filterItemList.size(); i++) {
                String appendStr = "";
                if (i == 0) {
                    appendStr = " where " + (String) filterItemList.get(i);
                } else {
                    appendStr = " and " + (String) filterItemList.get(i);
                }
                sql1 += appendStr;
            }

            sql1 += " order by MTR_STATION_EXIT";

            AppLogger.logErrorMessage(logTag, "getPOIExitList Query- start");

            Object[] queryResult = queryRows(sql1);

            AppLogger.logErrorMessage(logTag, "getPOIExitList Query- complete");
            AppLogger.logErrorMessage(logTag, "getPOIExitList Cursor- start");

            if (queryResult != null && queryResult.length > 0) {
                for (Object o : queryResult) {
                    SortableDistanceItem exit = new SortableDistanceItem((Object[]) o);
                    poiExitList.add(exit);
                }
            }

            AppLogger.logErrorMessage(logTag, "getPOIExitList Cursor- end");
            return poiExitList;
        } catch (Exception e) {
            AppLogger.logErrorMessage(logTag, e.getMessage());
            return null;
        }
    }

    /**
     * Rebuilds the list from the stored config when it is null or holds a null element; otherwise
     * it returns the same list object. The download task edits that object in place.
     */
    public List getPendingResources() {
        boolean refresh = false;

        //  If the config structure has empty field, we refresh the resource
        if (pendingResources != null) {
            for (int i = 0; i < pendingResources.size(); i++) {
                if (pendingResources.get(i) == null) {
                    refresh = true;
                    break;
                }
            }
        } else {
            refresh = true;
        }

        //  Rebuild the pending resources from the stored config
        if (refresh) {
            DataUpdateManager mgr = DataUpdateManager.getInstance();
            prepareUpdatePackage2(mgr.loadConfigFromContext((Context) appContextRef.get()));
        }

        return pendingResources;
    }

    /**
     * Reads last_update_time from POI_PREF. If nothing is stored, it falls back to a fixed stamp
     * parsed in the same yyyyMMddHHmm format, or 0 if that parse fails.
     */
    public long getLastUpdateTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
        long defaultTime = 0;
        try  {
            Date date = format.parse("202607100900");
            defaultTime = date.getTime();
        } catch (Exception ex) {
            //Nothing for default case
        }

        SharedPreferences pref = ((Context) appContextRef.get()).getSharedPreferences("POI_PREF", Context.MODE_PRIVATE);
        return pref.getLong("last_update_time", defaultTime);

    }

    /**
     * May trigger a rebuild of the pending list through getPendingResources.
     */
    public int getPendingCount() {
        return getPendingResources().size();
    }

    /**
     * The station id goes through sqlLiteral, but the exit id is always quoted, even when it is
     * all digits.
     */
    public Object[] getExitCoordinates(String stationID, String exitID) {
        try {
            String sqlStr = String
                    .format("SELECT MTR_EXIT_MAP_X, MTR_EXIT_MAP_Y from StationExit where MTR_STATION_ID = %1$s AND MTR_STATION_EXIT = %2$s", sqlLiteral(stationID), DatabaseUtils.sqlEscapeString(String.valueOf(exitID)));
            return queryRowsSecondary(sqlStr);
        } catch (Exception e) {
            AppLogger.logErrorMessage(logTag, e.getMessage());
        }
        return null;
    }

    /**
     * Fills the leading columns with constant placeholder strings, and the last column joins text
     * with SQL ||, so exit A1 gives "Exit A1".
     */
    public Object[] getExitNames(String stationID) {
        try {
            String sqlStr = String
                    .format("SELECT '0', 'exit', 'station ch', 'station en', MTR_EXIT_MAP_X, MTR_EXIT_MAP_Y, MTR_STATION_EXIT, 'Exit ' || MTR_STATION_EXIT from StationExit where MTR_STATION_ID = %1$s", sqlLiteral(stationID));
            return queryRows(sqlStr);
        } catch (Exception e) {
            AppLogger.logErrorMessage(logTag, e.getMessage());
        }
        return null;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Must run before queries, updates or initDatabase. dbDirectory is the database's parent
     * folder plus a separator, and only the application context is kept.
     */
    public void init(Context context) {
        dbHelper = new BookmarkHistoryDb(context);
        dbDirectory = context.getDatabasePath(BookmarkHistoryDb.POI_DB_NAME).getParent() + File.separator;
        appContextRef = new WeakReference(context.getApplicationContext());
    }

    /**
     * Builds the pending list first, then sets the three limits; each step handles a null config
     * with its own default.
     */
    public void loadConfig(AppUpdateInfo config) {
        // Prepare pending resources
        prepareUpdatePackage2(config);
        setDisplayLimit(config);
        setSearchLimit(config);
        setRemindDayInterval(config);
    }

    /**
     * A null config or an unparseable poiSearch_DisplayLimit falls back to 100.
     */
    public void setDisplayLimit(AppUpdateInfo config) {
        if (config == null) {
            displayLimit = 100;
            return;
        }
        try {
            displayLimit = Integer.parseInt(config.poiSearch_DisplayLimit);
        } catch (Exception e) {
            displayLimit = 100;
        }
    }

    public enum RailType {
        RailTypeLR, RailTypeHR, RailTypeLRAndHR
    }

    /**
     * Receives the outcome of PoiDbInitTask on the main thread.
     */
    public interface DbInitCallback {
        public abstract void onDbInitialized(boolean isSuccess);
    }

    /**
     * Downloads the oldest pending resource into a temporary file, then moves it into place and
     * removes it from the pending list. params[0] is the ProgressCallback and params[1] is the
     * database directory.
     */
    public static class ResourceDownloadTask extends AsyncTask {
        public String tag = getClass().getSimpleName();

        /**
         * The resource this run downloads, kept so notifyResult can report it.
         */
        PoiResource resource;
        // reference to the listener
        WeakReference listenerRef;

        /*
         * (non-Javadoc)
         *
         * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
         */
        @Override
        protected void onPostExecute(Object result) {
            // A null result means failure or cancellation; a path means the file was placed.
            notifyResult((String) result);
        };

        /*
         * (non-Javadoc)
         *
         * @see android.os.AsyncTask#onProgressUpdate(Progress[])
         */
        @Override
        protected void onProgressUpdate(Object... values) {
            // Each update holds the file percent and the pending count at the start of this run.
            reportProgress((Integer[]) values);
        }

        /*
         * (non Javadoc)
         *
         * @see android.os.AsyncTask#doInBackground(java.lang.Object[])
         */
        @Override
        protected String doInBackground(Object... params) {
            // use lock to ensure only one running at a time
            synchronized (ResourceDownloadTask.downloadLock) {
                // app stopped before execute
                if (isCancelled()) {
                    // A task cancelled before it got the lock does nothing.
                    return null;
                }

                // These are declared before the try so the finally block and the placement step
                // after it can reach them.
                List resources;
                boolean downloadSuccess = false;
                String dbDirectory = null;
                String rsFileName = null;
                String tmpFileName = null;
                int rsSize = 0;
                InputStream is = null;
                OutputStream os = null;
                try {
                    // get first resource
                    resources = PoiManager.getInstance().getPendingResources();
                    // An empty list returns an empty, non-null result, so the manager sees success
                    // and its next startResourceUpdate call reports completion.
                    if (resources.size() <= 0 || resources.get(0) == null) {
                        return "";
                    }

                    resource = (PoiResource) resources.get(0);
                    // The count before this resource is removed; onUpdate subtracts it from the
                    // total to count finished files.
                    rsSize = resources.size();

                    // intialize
                    listenerRef = new WeakReference((ProgressCallback) params[0]);
                    dbDirectory = (String) params[1];

                    // A random number from 0 to 9999 names the temporary file, and any leftover
                    // file with that name is deleted first.
                    tmpFileName = (new SecureRandom()).nextInt(10000) + ".tmp";
                    rsFileName = resource.url.substring(resource.url.lastIndexOf("/") + 1);

                    File tmpFile = new File(dbDirectory + tmpFileName);
                    if (tmpFile.delete()) {
                        AppLogger.logErrorMessage("", "perivous tmp file exist and deleted: " + dbDirectory + tmpFileName);
                    }
                    URL url = new URL(resource.url);
                    URLConnection conn = url.openConnection();
                    // Connect and read each time out after 10 seconds, and the resulting exception
                    // marks the download as failed.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.connect();

                    // this will be useful to display download percentage
                    // might be -1: server did not report the length
                    int fileLength = conn.getContentLength();
                    // When the server gives no length, the size from the config is the divisor.
                    if (fileLength <= 0)
                        fileLength = (int) resource.size;

                    AppLogger.logErrorMessage("", "Start download resouce version" + resource.getVersion());
                    // download the file
                    is = new BufferedInputStream(conn.getInputStream());
                    os = new FileOutputStream(dbDirectory + tmpFileName);
                    byte data[] = new byte[4096];
                    long total = 0;
                    int count;
                    // Reads 4096-byte chunks until end of stream, checking for cancellation before
                    // each write.
                    while ((count = is.read(data)) != -1) {
                        // allow canceling with back button
                        if (isCancelled()) {
                            // The temporary file is closed before it is deleted, and null goes
                            // back as the result.
                            is.close();
                            os.flush();
                            os.close();
                            tmpFile = new File(dbDirectory + tmpFileName);
                            if (tmpFile.delete()) {
                                AppLogger.logErrorMessage("", "tmp file deleted: " + dbDirectory + tmpFileName);
                            }
                            return null;
                        }
                        total += count;
                        // publishing the progress....
                        int progress = (int) Math.min(total * 90 / fileLength, 90);
                        publishProgress(new Integer[]{progress, rsSize});
                        os.write(data, 0, count);
                    }
                    os.flush();
                    downloadSuccess = true;
                } catch (Exception e) {
                    AppLogger.logException(tag, tag, e);
                    downloadSuccess = false;
                } finally {
                    // Streams are closed whether the copy ended normally or threw; close errors
                    // are only logged.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception ex) {
                            AppLogger.logException(tag, tag, ex);
                        }
                    }
                    if (os != null) {
                        try {
                            os.close();
                        } catch (Exception e) {
                            AppLogger.logException(tag, tag, e);
                        }
                    }
                }
                String result = null;
                try {

                    // conditions of failed update
                    // 1. canceled by user
                    // 2. download failure/exception
                    if (isCancelled() || !downloadSuccess) {
                        File tmpFile = new File(dbDirectory + tmpFileName);
                        if (tmpFile.delete()) {
                            AppLogger.logErrorMessage("", "tmp file deleted: " + dbDirectory + tmpFileName);
                        }
                        return null;
                    }

                    // Move the downloaded file into place
                    switch (resource.ResourceType) {
                        // Type 0 replaces the database file: the old file is deleted and the
                        // temporary file is renamed to the database name.
                        case 0:
                            result = dbDirectory + "hk_poi_mtr_encrypt.sqlite";
                            File dbFile = new File(result);
                            dbFile.delete();
                            new File(dbDirectory + tmpFileName).renameTo(dbFile);
                            publishProgress(new Integer[]{100, rsSize});
                            break;
                        case 1:
                            result = dbDirectory + rsFileName;
                            File asset = new File(result);
                            asset.delete();
                            new File(dbDirectory + tmpFileName).renameTo(asset);
                            publishProgress(new Integer[]{100, rsSize});

                            String deltaResult = null;
                            AppLogger.logErrorMessage("", "deltaResult=" + deltaResult);

                            result = deltaResult;
                            break;
                    }

                    // Update resources
                    if (result != null) {
                        resources = PoiManager.getInstance().getPendingResources();
                        for (int i = 0; i < resources.size(); i++) {
                            PoiResource poiResource = (PoiResource) resources.get(i);
                            if (this.resource.getVersion().equals(poiResource.getVersion())) {
                                resources.remove(i);
                                i--;
                            }
                        }

                        // Make sure pendingResources got updated.
                        PoiManager.getInstance().filterPendingResources();
                    }
                } catch (Exception e) {
                    AppLogger.logErrorMessage("", e.toString());
                }

                return result;
            }
        }

        /**
         * Nothing is reported after cancellation or once the listener has been collected.
         */
        protected void notifyResult(String result) {
            if (isCancelled()) {
                return;
            }

            ProgressCallback lis = (ProgressCallback) listenerRef.get();
            if (lis == null) {
                return;
            }

            if (result != null) {
                lis.onResult(true, resource);
                return;
            }

            lis.onResult(false, resource);
        }

        // lock shared by all download tasks so only one downloads at a time
        static Object downloadLock = new Object();

        /**
         * Forwards percent and pending count to the callback's onUpdate unless the task is
         * cancelled or the listener is gone.
         */
        protected void reportProgress(Integer... values) {
            super.onProgressUpdate(values);

            if (isCancelled()) {
                return;
            }

            ProgressCallback lis = (ProgressCallback) listenerRef.get();
            if (lis == null) {
                return;
            }

            lis.onUpdate(values[0], values[1]);
        }
    }

    /**
     * Makes sure the database file exists and matches the installed app version, copying the
     * bundled asset when needed. params are context, directory, file name and DbInitCallback, in
     * that order.
     */
    public static class PoiDbInitTask extends AsyncTask {
        public String tag = getClass().getSimpleName();

        String dbName;
        String dbDir;

        // reference to the context, so it can be released
        WeakReference contextRef;
        WeakReference callbackRef;

        /*
         * (non-Javadoc)
         *
         * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
         */
        @Override
        protected void onPostExecute(Object result) {
            // Passes the Boolean from doInBackground to the callback.
            notifyCallback((Boolean) result);
        };

        /*
         * (non Javadoc)
         *
         * @see android.os.AsyncTask#doInBackground(java.lang.Object)
         */
        @Override
        protected Boolean doInBackground(Object... params) {
            // Stays true when no copy is needed. After a copy, it holds the copy's result and is
            // returned as the success flag.
            boolean resetAppVer = true;
                try {
                    contextRef = new WeakReference((Context) params[0]);
                    dbDir = (String) params[1];
                    dbName = (String) params[2];
                    callbackRef = new WeakReference((DbInitCallback) params[3]);

                    // append / if not, it can be missing
                    if (!dbDir.endsWith(File.separator)) {
                        dbDir += File.separator;
                    }

                    // copy db
                    boolean needCopy = false;
                    File dbFile = new File(dbDir + dbName);
                    if (!dbFile.exists()) {
                        needCopy = true;
                        AppLogger.logErrorMessage("", "POI DB not exist.");
                    } else {
                        AppLogger.logErrorMessage("", "POI DB exist.");
                    }

                    //  Check app version update
                    //  Update will cause DB re-copy
                    PackageManager manager = ((Context) contextRef.get()).getPackageManager();
                    PackageInfo info = manager.getPackageInfo(((Context) contextRef.get()).getPackageName(), 0);
                    String newверсия = info.versionName;

                    SharedPreferences pref = ((Context) contextRef.get()).getSharedPreferences("POI_PREF", Context.MODE_PRIVATE);
                    String oldверсия = pref.getString("app_version", "");
                    //  On the first time, old version is empty, reset will not effect anything
                    if (!newверсия.equalsIgnoreCase(oldверсия)) {
                        needCopy = true;
                        AppLogger.logErrorMessage("", "new app version");
                    }

                    if (needCopy) {
                        resetAppVer = AppUtils.copyAsset((Context) contextRef.get(), dbDir, dbName);
                        // Only after a successful copy does it store the new version, reset the
                        // last update time to a fixed stamp and rebuild the pending list against
                        // the copied database.
                        if (resetAppVer){
                            SharedPreferences.Editor edit = pref.edit();
                            edit.putString("app_version", newверсия);
                            edit.commit();
                            PoiManager.getInstance().setLastUpdateTime("202607100900");
                            //Keep the pendingUpdateList statement, we can re-check consistency here
                            PoiManager.getInstance().prepareUpdatePackage2(DataUpdateManager.getInstance().config);
                        }
                    }
                }
            catch (Exception e) {
                // The return value is whatever resetAppVer held when the exception was thrown.
                AppLogger.logErrorMessage("", e.toString());
            }
            return resetAppVer;
        }

        /**
         * The callback is held weakly; a collected callback is skipped.
         */
        protected void notifyCallback(Boolean result) {
            DbInitCallback l = (DbInitCallback) callbackRef.get();
            if (l != null) {
                l.onDbInitialized(result.booleanValue());
            }
        }
    }

    /**
     * Orders items by the distance in metres parsed from googleDistance. An item without a
     * parsable distance sorts after any item that has one.
     */
    public static class DistanceComparator implements Comparator {

        /**
         * Instantiates a new distance comparator.
         */
        public DistanceComparator() {
        }

        /*
         * (non-Javadoc)
         *
         * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
         */
        @Override
        public int compare(Object first, Object second) {
            return compareDistances((SortableDistanceItem) first, (SortableDistanceItem) second);
        }

        /**
         * Compare distances.
         *
         * @param left  the left
         * @param right the right
         * @return the int
         */
        public int compareDistances(SortableDistanceItem left, SortableDistanceItem right) {
            // Each side counts as missing if googleDistance is null or its value does not parse,
            // so the comparison never throws on those cases.
            int leftDistanceInM = 0;
            int rightDistanceInM = 0;
            boolean isLeftNull = false;
            boolean isRightNull = false;
            try {
                leftDistanceInM = Integer.parseInt(left.googleDistance.getDistanceInMeter());
            } catch (Exception e) {
                isLeftNull = true;
            }
            try {
                rightDistanceInM = Integer.parseInt(right.googleDistance.getDistanceInMeter());
            } catch (Exception e) {
                isRightNull = true;
            }
            if (isLeftNull && isRightNull) {
                return 0;
            } else if (isLeftNull) {
                return 1;
            } else if (isRightNull) {
                return -1;
            } else {
                // Nearer first: 300 against 1200 gives -900.
                return leftDistanceInM - rightDistanceInM;
            }
        }
    }

    /**
     * Orders resources by ascending version using compareVersions, so prepareUpdatePackage2 puts
     * the oldest first.
     */
    public static class VersionComparator implements Comparator {

        /**
         * Instantiates a new version comparator.
         */
        public VersionComparator() {
        }

        /*
         * (non-Javadoc)
         *
         * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
         */
        @Override
        public int compare(Object first, Object second) {
            return compareResources((PoiResource) first, (PoiResource) second);
        }

        /**
         * Compare resources.
         *
         * @param leftResource  the left resource
         * @param rightResource the right resource
         * @return the int
         */
        public int compareResources(PoiResource leftResource, PoiResource rightResource) {
            // Version strings with non-digit segments compare as equal and keep their relative
            // order in the sort.
            int ver = compareVersions(leftResource.getVersion(), rightResource.getVersion());
            if (ver > 0) {
                return 1;
            } else if (ver < 0) {
                return -1;
            } else {
                return 0;
            }
        }
    }
}
