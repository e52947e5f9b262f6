/*
 * Keeps a local SQLite database of points of interest (POIs) tied to station exits: it finds or
 * seeds the database file, builds and runs SQL searches over it, and downloads updates for it. A
 * single shared instance holds the state: the POI folder chosen by init, a weak application
 * context, cached search limits and the list of pending update resources. init must therefore run
 * before checkDB, the preference-backed getters or any download. POICheckDBTask copies the bundled
 * database when the file is missing or the app version has changed, then rebuilds the update list.
 * Searches build SQL text from the clause helpers, run it through query and wrap each positional
 * row in a DAO. Downloads run as a chain of POIUpdateTask runs; each fetches the first pending
 * resource and reports to onFileUpdateFinished, which starts the next run until none remain.
 */
package com.fenbetec.mtrmobile.tools;

import Util.IndexDisplayTool;
import Util.LogUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.Pair;

import com.wellenor.sqlite.DatabaseManager;
import com.wellenor.sqlite.SQLiteWrapper;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateData;
import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateData.POIResource;
import com.fenbetec.mtrmobile.AppManager.DatabaseUpdateManager.DatabaseUpdateEventListener;
import com.fenbetec.mtrmobile.JourneyPlanner.JPExit;
import com.fenbetec.mtrmobile.common.appInterface.SearchStation;
import com.fenbetec.mtrmobile.lightrail.LightRailManager;
import com.fenbetec.mtrmobile.lightrail.dao.LRStationDAO;
import com.fenbetec.mtrmobile.network.dao.GoogleDistance;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

/**
 * Singleton reached through getInstance. It is also the POIUpdateTaskListener given to every
 * POIUpdateTask it starts, so progress and completion come back here before reaching the session's
 * DatabaseUpdateEventListener.
 */
public class PointOfInterestManager implements POIUpdateTaskListener {
    /**
     * Keys in the POI SharedPreferences file: the app versionName whose bundled database was last
     * copied, the last resource update time in epoch milliseconds, and the time the last update
     * reminder was recorded.
     */
    static final String PREF_POI                        = "POI_PREF";
    static final String PREF_POI_TAG_APP_VERSION        = "app_version";
    static final String PREF_POI_TAG_LAST_UPDATE_TIME   = "last_update_time";
    static final String PREF_POI_TAG_LAST_REMIND_TIME   = "last_remind_time";


    /**
     * Created lazily by the synchronized getInstance and never replaced, so every task and thread
     * sees the same fields.
     */
    private static PointOfInterestManager instance = null;
    /**
     * Text forms of boolean columns, compared with cell text such as
     * PointOfInterestExitDAO.isLightRail in setupPOIStation.
     */
    public static String DB_CONSTANT_FALSE = "0";
    public static String DB_CONSTANT_TRUE = "1";
    /**
     * Values of the IS_SIGNAGE column: 1 marks signage rows and 0 plain POI rows. They are joined
     * into SQL by genPOITypeClause.
     */
    public static String POITypeID_Signage = "1";
    public static String POITypeID_POI = "0";
    /**
     * Values of the IS_LIGHT_RAIL column in POIExitMap and StationExit: 1 is light rail and 0 is
     * heavy rail. getAllStationIDByPoiID matches row text against these.
     */
    public static String RailType_LR = "1";
    public static String RailType_HR = "0";
    /**
     * POI_TYPE in Threads uses a different coding from IS_LIGHT_RAIL: 0 is light rail, 1 is heavy
     * rail and 2 is both. Swapping these with the RailType_ constants would invert rail filtering.
     */
    public static String POIRailType_LR = "0";
    public static String POIRailType_HR = "1";
    public static String POIRailType_HR_LR = "2";
    public static String TAG = PointOfInterestManager.class.getSimpleName();
    public static String TbThreads = "Threads";
    public static String TbPOIExitMap = "POIExitMap";
    public static String TbStationExit = "StationExit";
    /**
     * File name of the POI database inside allPOIFileLocation. A full-database download
     * (ResourceType 0) also replaces the file under this name.
     */
    public static final String DB_NAME = "hk_poi_mtr_encrypt.sqlite";
    /**
     * Reminder interval in days, used when stored update data is missing or unparsable. It is a
     * double, so values such as 0.5 (twelve hours) also work.
     */
    public static final double DEFAULT_POI_REMIND_DAY_INTERVAL  = 1;


    /**
     * Fallback values used when the stored update data has no parsable limit. The SQL limit is
     * appended as LIMIT to the M2, M3 and M4 searches.
     */
    public static final int DEFAULT_POI_SEARCH_DISPLAY_LIMIT = 100;
    public static final int DEFAULT_POI_SEARCH_SQL_LIMIT        = 300;
    public static final int DataUpdatePageItemPos = 3;


    /**
     * -1 means "not loaded yet". The matching getters then read the stored AppUpdateData and fill
     * in the value, so the first call may hit storage.
     */
    int poiSearchDisplayLimit = -1;
    int poiSearchSQLLimit = -1;
    double poiRemindDayInterval = -1;
    /**
     * Pending update resources in ascending version order, as sorted by prepareUpdatePackage.
     * POIUpdateTask always takes index 0 and removes entries after a successful install.
     * getPOIUpdateResourceList rebuilds the list when it is null or holds a null entry.
     */
    List<POIResource>   poiUpdateResourceList = null;

    /**
     * Number of pending resources when the current download session started.
     * onDownloadProgressUpdate divides by it to turn per-file progress into overall progress.
     */
    int updateResourceCountB4Start = 0;
    /**
     * Overall progress from 0 to 100 of the current session. It is set to 100 when the chain ends,
     * whether it succeeded or failed.
     */
    int updateTasksPercentage;

    /**
     * Folder path ending in a file separator, set by init. POIUpdateTask and the path getters
     * concatenate file names directly onto it.
     */
    String allPOIFileLocation;
    /**
     * Weak reference to the application context from init. A method that calls weakContext.get()
     * before init has run fails with a NullPointerException.
     */
    WeakReference<Context> weakContext;

    /**
     * Chooses the IS_SIGNAGE filter: signage only, plain POI only, or both (no filter).
     */
    public enum POIType {
        POITypeSignage,
        POITypePOI,
        POITypeSignageAndPOI
    }

    /**
     * Chooses the rail filter. RailTypeLRAndHR produces an empty clause, so no filter is added.
     */
    public enum RailType {
        RailTypeLR,
        RailTypeHR,
        RailTypeLRAndHR
    }

    /**
     * Chooses which column list genSelectCol returns. The same value is handed to the
     * PointOfInterestDAO constructor so that it reads those positional cells.
     */
    public enum POIObjectType {
        POIAll,
        POIName,
        POIAddress,
        POISignage,
        POIAttraction,
        POIThreadTableOnly
    }

    /**
     * Column lists for each POIObjectType in English, Chinese or both. Rows come back as
     * positional Object arrays, so the order of each list is the order the row reader sees.
     * Reordering a list shifts every cell index.
     */
    private static String POISelectNameCol4HREN = "th.MTR_THREAD_ID, MTR_THREAD_SUBJECT_EN";
    private static String POISelectNameCol4HRZH = "th.MTR_THREAD_ID, MTR_THREAD_SUBJECT";
    private static String POISelectNameCol4HREnAndZH = "th.MTR_THREAD_ID, MTR_THREAD_SUBJECT_EN, MTR_THREAD_SUBJECT";
    private static String POISelectAddressCol4HREN = "th.MTR_THREAD_ID, MTR_ADDR_EN";
    private static String POISelectAddressCol4HRZH = "th.MTR_THREAD_ID, MTR_THREAD_ADDR";
    private static String POISelectAddressCol4HREnAndZH = "th.MTR_THREAD_ID, MTR_ADDR_EN, MTR_THREAD_ADDR";
    private static String POISelectSignageColEN = "th.MTR_THREAD_ID, MTR_THREAD_SUBJECT_EN, MTR_THREAD_MAP_X, MTR_THREAD_MAP_Y, MTR_STATION_EXIT ";
    private static String POISelectSignageColZH = "th.MTR_THREAD_ID, MTR_THREAD_SUBJECT, MTR_THREAD_MAP_X, MTR_THREAD_MAP_Y, MTR_STATION_EXIT ";
    private static String POISelectAttractionCol = "th.MTR_THREAD_ID, MTR_THREAD_SUBJECT, MTR_THREAD_SUBJECT_EN, MTR_THREAD_MAP_X, MTR_THREAD_MAP_Y, MTR_STATION_ID, ATTRACTION_TYPE_ID, PHOTO_URL ";
    /**
     * Full thread detail. It also names attraction detail columns (DIRECTION, ATTRACTION_DESC and
     * so on), which getPOIByID supplies through its left join on attractiondetail.
     */
    public static String POISelectAllCol = "th.MTR_THREAD_ID, MTR_THREAD_SUBJECT_EN, MTR_THREAD_SUBJECT, MTR_THREAD_ADDR, MTR_THREAD_MAP_X,MTR_THREAD_MAP_Y, PHOTO_URL, MTR_ADDR_EN, IS_SIGNAGE, POI_TYPE, ATTRACTION_TYPE_ID, DIRECTION, DIRECTION_EN, ATTRACTION_DESC, ATTRACTION_DESC_EN ";
    public static String POIThreadTableCol = "th.MTR_THREAD_ID, MTR_THREAD_SUBJECT_EN, MTR_THREAD_SUBJECT, MTR_THREAD_ADDR, MTR_THREAD_MAP_X,MTR_THREAD_MAP_Y, PHOTO_URL, MTR_ADDR_EN, IS_SIGNAGE, POI_TYPE, ATTRACTION_TYPE_ID ";

    /**
     * Column names used as search targets in the WHERE clauses. SQLite matches column names
     * without regard to case, so these lower-case forms match the upper-case names in the select
     * lists.
     */
    public static String Col_NameEn = "mtr_thread_subject_en";
    public static String Col_NameZh = "mtr_thread_subject";
    public static String Col_AddressEn = "mtr_addr_en";
    public static String Col_AddressZh = "mtr_thread_addr";

    public static String[] POINameSearchCol = {Col_NameEn, Col_NameZh};
    public static String[] POIAddressSearchCol = {Col_AddressEn, Col_AddressZh};

    /**
     * The running or last download task. downloadUpdateResources cancels an unfinished one before
     * starting the next, and it is set to null when the chain ends or is cancelled.
     */
    POIUpdateTask mPOIUpdateTask;

    /**
     * Listener for the current download session. It is set by startDownloadUpdateResource and set
     * to null by cancelDownloadTask. It is held weakly, so a collected listener is silently
     * skipped.
     */
    WeakReference<DatabaseUpdateEventListener> weakDatabaseUpdateEventListener;

    /**
     * Callback for checkDB, invoked on the main thread with the result of POICheckDBTask.
     */
    public interface POIDatabaseVerificationListener
    {
        public void onPOIDatabaseVerificationFinished(boolean checkResult);
    }

    /**
     * Background check that the POI database file exists and matches the installed app version,
     * and copies the bundled database otherwise. Parameters must be passed in this order: Context,
     * folder path, database file name, listener.
     */
    static public class POICheckDBTask extends AsyncTask<Object, Void, Boolean> {
        public final String TAG = getClass().getSimpleName();

        WeakReference<Context> weakContext;
        String filePath;
        String dbName;
        WeakReference<POIDatabaseVerificationListener>
            weakPOIDatabaseVerificationListener;

        @Override
        protected Boolean doInBackground(Object... params) {
            // Starts as true. An exception is only logged, so it leaves whatever value result held
            // at that point, which is true unless the copy branch had already set it.
            Boolean result = true;
            try
            {
                this.weakContext = new WeakReference<Context>((Context)params[0]);
                this.filePath = (String)params[1];
                this.dbName = (String)params[2];
                this.weakPOIDatabaseVerificationListener =
                    new WeakReference<POIDatabaseVerificationListener>(
                        (POIDatabaseVerificationListener)params[3]);
                boolean needCopyDB = false;
                // Adds a trailing separator, so "…/poi" and "…/poi/" both build the same file
                // path.
                if (!filePath.endsWith(File.separator)) {
                    filePath = filePath + File.separator;
                }
                File dbFile = new File(filePath + dbName);
                if (!dbFile.exists()) {
                    Log.d("", "POI DB not exist.");
                    needCopyDB = true;
                }
                else {
                    Log.d("", "POI DB exist.");
                }

                // Compares the installed versionName with the one saved after the last successful
                // copy. On first run nothing is saved, so the two differ and a copy is forced. The
                // comparison ignores case.
                PackageManager manager = weakContext.get().getPackageManager();
                PackageInfo info = manager.getPackageInfo(weakContext.get().getPackageName(), 0);
                String currentAppVer = info.versionName;
                SharedPreferences pref = weakContext.get().getSharedPreferences(PREF_POI, Context.MODE_PRIVATE);
                String savedAppVer = pref.getString(PREF_POI_TAG_APP_VERSION, "");
                if (!currentAppVer.equalsIgnoreCase(savedAppVer)) {
                    Log.d("", "new app version");
                    needCopyDB = true;
                    // Empties the whole POI folder, including any downloaded database and delta
                    // files, before the bundled copy replaces them.
                    PointOfInterestManager.getInstance().removeSavedData();
                }

                if (needCopyDB) {
                    // The saved app version is written only when the copy succeeds, so a failed
                    // copy is retried on the next check.
                    boolean copyResult = Tools.copyFileFromAsset(weakContext.get(), filePath, dbName);
                    if (copyResult) {
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString(PREF_POI_TAG_APP_VERSION, currentAppVer);
                        editor.commit();

                        // Resets the stored last-update time to the fixed yyyyMMddHHmm constant
                        // that getResourceLastUpdateTime also uses as its default.
                        PointOfInterestManager.getInstance().setResourceLastUpdateTime("201804131000");
                        // The task's result now comes from DatabaseManager.updateDBVersion, so a
                        // successful copy can still be reported as false.
                        result = DatabaseManager.getInstance().updateDBVersion();

                        // Recomputes the pending update list against the freshly copied database
                        // version, using the update data already held by AppUpdateManager.
                        PointOfInterestManager.getInstance().prepareUpdatePackage(
                            AppUpdateManager.getAppUpdateManager().appUpdateData);

                    }
                    else {
                        result = copyResult;
                    }
                }
                else {
                    result = true;
                }
            }
            catch (Exception e)
            {
                Log.d("", e.toString());
            }
            return result;
        }

        /**
         * Runs on the main thread. The listener is weakly held, so nothing is reported if it has
         * been collected.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            POIDatabaseVerificationListener mlistener = weakPOIDatabaseVerificationListener.get();
            if (mlistener != null) {
                mlistener.onPOIDatabaseVerificationFinished(result);
            }
        }
    }

    /**
     * Downloads the first pending update resource into a temporary file and installs it.
     * Parameters are the POIUpdateTaskListener and the output folder, which must end in a
     * separator. The result is a file path on success and null on failure or cancellation.
     */
    static public class POIUpdateTask extends AsyncTask<Object, Integer, String> {
        public final String TAG = getClass().getSimpleName();
        WeakReference<POIUpdateTaskListener> weakPOIUpdateTaskListener;
        POIResource res;

        /**
         * Static lock shared by all instances. Downloads run one at a time even when a cancelled
         * task's background work is still finishing while the next task starts.
         */
        static Object obj = new Object();

        @Override
        protected String doInBackground(Object... d) {
            synchronized(obj) {
                String _result = null;
                if (isCancelled()) {
                    return _result;
                }
                InputStream inStream = null;
                boolean needCloseInputStream = false;
                OutputStream outStream = null;
                boolean needCloseOutStream = false;
                boolean success = true;
                String outputPath = null;
                String filePath = null;
                String absoluteFilePath = null;
                int pendingTaskCount = 0;
                try {
                    // The resource is taken from the shared list at run time, not passed in. The
                    // task always works on whatever is at index 0 when its background work starts.
                    List<POIResource> resList = PointOfInterestManager.getInstance().getPOIUpdateResourceList();
                    if (resList.size() > 0 && resList.get(0) != null) {
                    } else {
                        return "";
                    }
                    this.res = resList.get(0);
                    // Count includes the resource being downloaded. With three pending, the first
                    // task reports 3, and onDownloadProgressUpdate counts 3 − 3 = 0 files as done.
                    pendingTaskCount = resList.size();
                    this.weakPOIUpdateTaskListener =
                        new WeakReference<POIUpdateTaskListener>((POIUpdateTaskListener)d[0]);
                    outputPath = (String)d[1];

                    // Random name from 0.tmp to 9999.tmp inside the output folder. Any leftover
                    // file with the same name is deleted before writing.
                    String tmpFileName =
                        new Random().nextInt(10000) + ".tmp";
                    // Last path segment of the resource URL, used as the delta file's name. For
                    // example, ".../files/delta_5.db" gives "delta_5.db".
                    filePath = res.url.substring(res.url.lastIndexOf("/") + 1);
                    absoluteFilePath = outputPath + tmpFileName;

                    File tmpFile = new File(absoluteFilePath);
                    if (tmpFile.delete()) {
                        Log.d("", "perivous tmp file exist and deleted: " + absoluteFilePath);
                    }

                    URL url = new URL(res.url);
                    URLConnection connection = url.openConnection();
                    // Ten-second limits for connecting and for each read. A stalled server raises
                    // an exception, which marks the download as failed.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.connect();

                    int lengthOfFile = connection.getContentLength();

                    // getContentLength returns -1 when the server sends no length. The size
                    // declared in the resource data is then used, so the percentage can still be
                    // computed.
                    if (lengthOfFile <= 0) {
                        lengthOfFile = (int)res.size;
                    }
                    Log.d("", "Start download resouce version" + res.getVersion());

                    inStream = new BufferedInputStream(connection.getInputStream());
                    needCloseInputStream = true;
                    outStream = new FileOutputStream(absoluteFilePath);
                    needCloseOutStream = true;

                    byte data[] = new byte[4096];
                    long total = 0;
                    int count = 0;

                    while ((count = inStream.read(data)) != -1) {

                        // Checked once per 4096-byte read. Cancelling closes both streams, deletes
                        // the partial temp file and returns null.
                        if (isCancelled()) {
                            inStream.close();
                            outStream.flush();
                            outStream.close();
                            if (tmpFile.delete()) {
                                Log.d("", "tmp file deleted: " + absoluteFilePath);
                            }
                            _result = null;
                            return _result;
                        }
                        total += count;
                        // Download maps to 0–90%, leaving 90–100 for installation. For example,
                        // 500,000 of 1,000,000 bytes gives 500000×90/1000000 = 45, and the min
                        // caps overshoot when the real length exceeds the declared size.
                        publishProgress((int) Math.min((total * 90 / lengthOfFile), 90), pendingTaskCount);
                        outStream.write(data, 0, count);
                    }
                    outStream.flush();
                }
                catch (Exception e)
                {
                    Log.e(TAG, TAG, e);
                    // Any I/O or URL failure ends up here. success=false makes the next block
                    // delete the temp file and return null.
                    success = false;
                }
                finally {
                    if (needCloseInputStream) {
                        try {
                            inStream.close();
                        }
                        catch (Exception e) {
                            Log.e(TAG, TAG, e);
                        }
                    }
                    if (needCloseOutStream) {
                        try {
                            outStream.close();
                        }
                        catch (Exception e) {
                            Log.e(TAG, TAG, e);
                        }
                    }
                }
                try {
                    if (isCancelled() || !success) {
                        File tmpFile = new File(absoluteFilePath);
                        if (tmpFile.delete()) {
                            Log.d("", "tmp file deleted: " + absoluteFilePath);
                        }
                    }
                    else {
                        // Type 0 replaces the whole database. The DatabaseManager connection is
                        // released first so the old file can be deleted and the temp file renamed
                        // into DB_NAME.
                        if (res.ResourceType == 0) {
                            PointOfInterestManager.getInstance().closeWelleNorDBConnection();
                            String dbPath = outputPath + DB_NAME;
                            File dbFile = new File(dbPath);
                            dbFile.delete();
                            File tmpFile = new File(absoluteFilePath);
                            tmpFile.renameTo(dbFile);
                            publishProgress(100, pendingTaskCount);
                            _result = dbPath;
                        }
                        else if (res.ResourceType == 1){
                            String deltaPath = outputPath + filePath;
                            File deltaFile = new File(deltaPath);
                            deltaFile.delete();
                            File tmpFile = new File(absoluteFilePath);
                            tmpFile.renameTo(deltaFile);
                            String deltaResult =
                                DatabaseManager.getInstance().updateDelta(deltaPath);
                            publishProgress(100, pendingTaskCount);
                            Log.d("", "deltaResult=" + deltaResult);
                            if (deltaResult == null) {
                                _result = null;
                            }
                            else {
                                _result = deltaPath;
                            }
                        }

                        // Only types 0 and 1 set a result, so any other ResourceType is reported
                        // as a failure. On success every entry with the installed version is
                        // removed; i-- re-checks the index an element shifted into.
                        // filterUpdateResourceList then drops versions the database already
                        // covers.
                        if (_result != null) {
                            List<POIResource> resList =
                                PointOfInterestManager.getInstance().getPOIUpdateResourceList();
                            for (int i = 0; i < resList.size(); i++) {
                                if (res.getVersion().equals(resList.get(i).getVersion())) {
                                    resList.remove(i);
                                    i--;
                                }
                            }
                            PointOfInterestManager.getInstance().filterUpdateResourceList();
                        }
                    }
                }
                catch (Exception e) {
                    Log.d("", e.toString());
                    _result = null;
                }
                return _result;
            }
        }

        /**
         * Runs on the main thread. progress[0] is this file's percentage and progress[1] the
         * pending count at the start of the task; both go to the listener unless the task was
         * cancelled.
         */
        @Override
        protected void onProgressUpdate(Integer... progress) {
            Log.d(TAG, "POI onProgressUpdate(): " + progress[0]  + "pending task=" + progress[1]);
            super.onProgressUpdate(progress);
            if (!isCancelled()) {
                POIUpdateTaskListener mListener = weakPOIUpdateTaskListener.get();
                if (mListener != null) {
                    mListener.onDownloadProgressUpdate(progress[0], progress[1]);
                }
            }
        }

        /**
         * A non-null path means success. The listener, normally the manager, then either starts
         * the next resource or ends the session.
         */
        @Override
        protected void onPostExecute(String filePath) {
            if (!isCancelled()) {
                POIUpdateTaskListener mListener = weakPOIUpdateTaskListener.get();
                if (mListener != null) {
                    if (filePath != null) {
                        mListener.onFileUpdateFinished(true, res);
                    }
                    else {
                        mListener.onFileUpdateFinished(false, res);
                    }
                }
            }
        }
    }

    /**
     * Private so getInstance is the only way to get an instance.
     */
    private PointOfInterestManager() {
    }

    /**
     * Synchronized so two threads calling at once cannot create two instances.
     */
    static public synchronized PointOfInterestManager getInstance() {
        if (instance == null) {
            instance = new PointOfInterestManager();
        }
        return instance;
    }


    /**
     * Must run before anything that reads weakContext or allPOIFileLocation. It picks the POI
     * folder, creates it if absent and stores the application context.
     */
    public void init(Context appContext) {
        Log.d("", "getFilesDir()=" + appContext.getFilesDir());
        Log.d("", "getExternalFilesDir()=" + appContext.getExternalFilesDir(null));

        // Uses internal app storage when external storage is not mounted. Otherwise it uses
        // databases/poi under the app's external files folder, so the database path depends on
        // storage state at init time.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            allPOIFileLocation = appContext.getFilesDir() + File.separator;
        } else {
            allPOIFileLocation = appContext.getExternalFilesDir(null) + File.separator + "databases" + File.separator + "poi" + File.separator;
        }
        File parentFile = new File(allPOIFileLocation);
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }

        // Keeps the application context rather than the caller's context, so an Activity passed in
        // is not held by the singleton.
        weakContext = new WeakReference<>(appContext.getApplicationContext());
    }


    /**
     * Opens the DatabaseManager connection on a new thread, so the caller is not blocked. On
     * success it runs one sample name search, with keyword "Ja" and no station filter, and
     * discards the result. Failures are only logged.
     */
    public void openWelleNorDBConnection() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try
                {
                    DatabaseManager dbMgr = DatabaseManager.getInstance();
                    boolean initResult = dbMgr.initSQLite();
                    if (initResult)   //connected successfully
                    {
                        getInstance().searchPOI_M1(
                            dbMgr, POIObjectType.POIName, POINameSearchCol,
                            POIType.POITypeSignageAndPOI,
                            RailType.RailTypeLRAndHR, "Ja", null);
                        Log.d(TAG, "POI DBConnection init Success.");

                    } else
                    {
                        Log.d(TAG, "POI DBConnection init Fail.");
                    }
                } catch (Exception e)
                {
                    Log.d(TAG, "POI DBConnection init Error. " + e.toString());
                }
            }
        }).start();
    }

    /**
     * Releases the DatabaseManager connection. POIUpdateTask calls this before replacing the
     * database file. query reopens the connection on its next call through initSQLite.
     */
    public void closeWelleNorDBConnection() {
        try
        {
            DatabaseManager dbMgr = DatabaseManager.getInstance();

            dbMgr.releaseSQLite();
            Log.d(TAG, "POI DBConnection close Success.");
        } catch (Exception e)
        {
            Log.d(TAG, "POI DBConnection close Error. " + e.toString());
        }
    }

    /**
     * From API 11 AsyncTask.execute uses a serial executor, so the thread pool lets this check run
     * alongside other tasks. init must have run, or the context passed in is null.
     */
    @SuppressLint("NewApi")
    public void checkDB(POIDatabaseVerificationListener mPOIDatabaseVerificationListener) {
        if (Build.VERSION.SDK_INT >= 11) {
            new POICheckDBTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                this.weakContext.get(), allPOIFileLocation, DB_NAME,
                mPOIDatabaseVerificationListener);
        }
        else {
            new POICheckDBTask().execute(this.weakContext.get(), allPOIFileLocation, DB_NAME,
                mPOIDatabaseVerificationListener);
        }
    }

    /**
     * Full path of the POI database file inside the folder chosen by init.
     */
    public String getPOIDBPath() {
        return this.allPOIFileLocation + DB_NAME;
    }

    public String getPOIFileFolder() {
        return this.allPOIFileLocation;
    }

    /**
     * Opens a separate read-only handle to the POI file, without localized collators, so the file
     * needs no android_metadata table. The caller owns the handle and must close it.
     */
    public SQLiteDatabase openDatabase() {
        return SQLiteDatabase.openDatabase(getPOIDBPath(), null,
            SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }

    /**
     * Returns an unfinished statement ending in "where ". The caller must append a condition
     * before running it.
     */
    public static String genPreLoadSQL() {
        return "select * from threads where ";
    }

    // Doubles single quotes so the value stays inside its SQL string literal
    private static String escapeSQLString(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Maps a POIType to an IS_SIGNAGE condition. For example, POITypeSignage gives "IS_SIGNAGE=1".
     * Both types give an empty string, and callers skip empty clauses.
     */
    public String genPOITypeClause(POIType poiType) {
        String result = "";
        switch (poiType) {
            case POITypeSignage:
                result = "IS_SIGNAGE=" + POITypeID_Signage;
                break;

            case POITypePOI:
                result = "IS_SIGNAGE=" + POITypeID_POI;
                break;

            case POITypeSignageAndPOI:
                result = "";
                break;

            default:
                break;
        }
        return result;
    }


    /**
     * Filters Threads.POI_TYPE, where 2 means both rails. So RailTypeLR gives "POI_TYPE in (0,2)"
     * and RailTypeHR gives "POI_TYPE in (1,2)", and either matches rows marked for both.
     */
    public String genPOIRailTypeClause(RailType railType) {
        String result = "";
        switch (railType) {
            case RailTypeLR:
                result = "POI_TYPE in ("+POIRailType_LR + "," + POIRailType_HR_LR+")";
                break;

            case RailTypeHR:
                result = "POI_TYPE in ("+ POIRailType_HR + "," + POIRailType_HR_LR+")";
                break;

            case RailTypeLRAndHR:
                result = "";
                break;

            default:
                break;
        }
        return result;
    }

    /**
     * Filters the IS_LIGHT_RAIL column with no table prefix. For example, RailTypeHR gives
     * "IS_LIGHT_RAIL=0". Callers that join two tables with this column prepend "em.".
     */
    public String genRailTypeClause(RailType railType) {
        String result = "";
        switch (railType) {
            case RailTypeLR:
                result = "IS_LIGHT_RAIL=" + RailType_LR;
                break;

            case RailTypeHR:
                result = "IS_LIGHT_RAIL=" + RailType_HR;
                break;

            case RailTypeLRAndHR:
                result = "";
                break;

            default:
                break;
        }
        return result;
    }

    /**
     * true selects attraction rows (ATTRACTION_TYPE_ID above 0) that are also heavy rail. false
     * selects rows with no attraction type.
     */
    public String genAttractionTypeClause(boolean isAttraction) {
        String result = "";
        if (isAttraction) {
            result = "ATTRACTION_TYPE_ID > 0 and IS_LIGHT_RAIL = 0";
        } else {
            result = "ATTRACTION_TYPE_ID = 0";
        }
        return result;
    }

    /**
     * Builds an IN list of station ids, each passed through Tools.convert2TCLSationID first; for
     * {5, 12} it gives "MTR_STATION_ID in (" + converted 5 + "," + converted 12 + ")". Null gives
     * an empty string, which means no station limit. An empty array gives just ")", which is not
     * empty.
     */
    public String genConstrainStationClause(int[] stationIdArr) {
        String result = "";
        if (stationIdArr != null) {
            for (int i = 0; i < stationIdArr.length; i++) {
                if (i == 0) {
                    result = "MTR_STATION_ID in (" + Tools.convert2TCLSationID(stationIdArr[i] + "");
                } else {
                    result = result + "," + Tools.convert2TCLSationID(stationIdArr[i] + "");
                }
            }
            result = result + ")";
        }
        return result;
    }

    /**
     * Selects both English and Chinese columns for searchPOI_M3. Only POIName and POIAddress have
     * lists; other types give an empty string, which makes the built SELECT fail.
     */
    public String genSelectColAllLang(POIObjectType poiObjectType) {
        String result = "";
        switch (poiObjectType) {
            case POIName:
                result = POISelectNameCol4HREnAndZH;
                break;

            case POIAddress:
                result = POISelectAddressCol4HREnAndZH;
                break;

            default:
                break;
        }
        return result;
    }

    /**
     * Picks the column list by Tools.getIsEng. Only name, address and signage differ by language;
     * attraction, all and thread-only use the same list either way.
     */
    public String genSelectCol(POIObjectType poiObjectType) {
        String result = "";
        if (Tools.getIsEng()) {
            switch (poiObjectType) {
                case POIName:
                    result = POISelectNameCol4HREN;
                    break;

                case POIAddress:
                    result = POISelectAddressCol4HREN;
                    break;

                case POISignage:
                    result = POISelectSignageColEN;
                    break;

                case POIAttraction:
                    result = POISelectAttractionCol;
                    break;

                case POIAll:
                    result = POISelectAllCol;
                    break;

                case POIThreadTableOnly:
                    result = POIThreadTableCol;
                    break;

                default:
                    break;
            }
        } else {
            switch (poiObjectType) {
                case POIName:
                    result = POISelectNameCol4HRZH;
                    break;

                case POIAddress:
                    result = POISelectAddressCol4HRZH;
                    break;

                case POISignage:
                    result = POISelectSignageColZH;
                    break;

                case POIAttraction:
                    result = POISelectAttractionCol;
                    break;

                case POIAll:
                    result = POISelectAllCol;
                    break;

                case POIThreadTableOnly:
                    result = POIThreadTableCol;
                    break;

                default:
                    break;
            }
        }
        return result;
    }

    /**
     * Lists the exits of one station from StationExit. Columns 0–3 are fixed literals; cells 4–7
     * hold the exit's map X, map Y, exit name and an "Exit " label. Returns null if the query
     * throws.
     */
    public Object[] getStationExit(DatabaseManager dbMgr, String stationId) {
        Object[] returnValue = null;
        try {
            String sql = String.format("SELECT '0', 'exit', 'station ch', 'station en', MTR_EXIT_MAP_X, MTR_EXIT_MAP_Y, MTR_STATION_EXIT, 'Exit ' || MTR_STATION_EXIT from StationExit where MTR_STATION_ID = '%1$s'", escapeSQLString(stationId));
            returnValue = query(dbMgr, sql);
        } catch (Exception e) {
            LogUtil.Debug(TAG, e.getMessage());
        }
        return returnValue;
    }

    /**
     * The map point of one exit of a station, from the station's exit rows (getStationExit):
     * element 0 holds {latitude, longitude}, each null when the row has no number; null when the
     * station has no such exit.
     */
    public Object[] getStationByStationIdAndExit(String stationId, String exit) {
        Object[] rows = getStationExit(DatabaseManager.getInstance(), stationId);
        if (rows == null || exit == null) {
            return null;
        }
        for (Object row : rows) {
            Object[] cells = (Object[]) row;
            // Cells 4, 5 and 6 are MTR_EXIT_MAP_X, MTR_EXIT_MAP_Y and MTR_STATION_EXIT in
            // getStationExit's select list. The match ignores case, so "a1" finds exit "A1". The
            // first matching row wins.
            if (cells != null && cells.length > 6 && exit.equalsIgnoreCase(String.valueOf(cells[6]))) {
                return new Object[]{new Double[]{parseCoordinate(cells[4]), parseCoordinate(cells[5])}};
            }
        }
        return null;
    }

    /**
     * Returns null for a null cell or text that is not a number. For example, " 22.3 " becomes
     * 22.3 and "n/a" becomes null.
     */
    private static Double parseCoordinate(Object cell) {
        try {
            return cell == null ? null : Double.valueOf(String.valueOf(cell).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Same search with isFilterOutLR true, so only threads that have at least one heavy-rail exit
     * mapping are returned.
     */
    public List<PointOfInterestDAO> searchPOI_M1(DatabaseManager dbMgr, POIObjectType poiObjectType, String[] searchCol, POIType poiType, RailType railType, String keyword, int[] stationIdArr) {
        return searchPOI_M1(dbMgr, poiObjectType, searchCol, poiType, railType, keyword, stationIdArr, true);
    }

    /**
     * Exact-match search: a row matches when any search column equals the keyword. For columns
     * {en, zh}, keyword "Ja", no stations, filtering on and no type filters, the SQL is "select …
     * from Threads as th join (Select POIExitMap.MTR_THREAD_ID from POIExitMap where IS_LIGHT_RAIL
     * = 0) t2 on … where (mtr_thread_subject_en= 'Ja' or mtr_thread_subject= 'Ja') group by
     * (th.MTR_THREAD_ID)".
     */
    public List<PointOfInterestDAO> searchPOI_M1(DatabaseManager dbMgr, POIObjectType poiObjectType, String[] searchCol, POIType poiType, RailType railType, String keyword, int[] stationIdArr, boolean isFilterOutLR) {
        List<PointOfInterestDAO> result = null;
        boolean needJoin = false;

        try {

            String selectCol = genSelectCol(poiObjectType);
            String sql = "select " + selectCol + " from Threads as th";
            String stationClause = genConstrainStationClause(stationIdArr);
            // POIExitMap has one row per exit, so the join keeps only threads with a matching
            // exit. It can repeat a thread once per exit, which is why needJoin later adds the
            // GROUP BY.
            if (!stationClause.equals("")) {
                if (isFilterOutLR) {
                    stationClause += " and IS_LIGHT_RAIL = 0";
                }
                needJoin = true;
                sql += " join (Select POIExitMap.MTR_THREAD_ID from POIExitMap where " + stationClause + ") t2  on th.mtr_thread_id = t2.mtr_thread_id ";
            } else {
                if (isFilterOutLR) {
                    needJoin = true;
                    sql += " join (Select POIExitMap.MTR_THREAD_ID from POIExitMap where IS_LIGHT_RAIL = 0) t2  on th.mtr_thread_id = t2.mtr_thread_id ";
                }
            }

            // The keyword clause always comes first and opens the WHERE. The rail and type clauses
            // follow with "and" only when they are not empty.
            List<String> clauseList = new ArrayList<>();

            String searchClause = "";
            searchClause = searchClause + "(";
            for (int k = 0; k < searchCol.length; k++) {
                if (k == 0) {
                    searchClause = searchClause + searchCol[k] + "= '" + escapeSQLString(keyword) + "'";
                } else {
                    searchClause = searchClause + " or " + searchCol[k] + "= '" + escapeSQLString(keyword) + "'";
                }
            }
            searchClause = searchClause + ")";
            clauseList.add(searchClause);

            String poiRailTypeClause = genPOIRailTypeClause(railType);
            if (!poiRailTypeClause.equals("")) {
                clauseList.add(poiRailTypeClause);
            }

            String poiTypeClause = genPOITypeClause(poiType);
            if (!poiTypeClause.equals("")) {
                clauseList.add(poiTypeClause);
            }

            for (int k = 0; k < clauseList.size(); k++) {
                if (k == 0) {
                    sql = sql + " where " + clauseList.get(k);
                } else {
                    sql = sql + " and " + clauseList.get(k);
                }
            }



            // Collapses the duplicate rows the join produces. For example, a POI mapped to exits
            // A1 and B2 of one station appears once.
            if (needJoin) {
                sql = sql + " group by (th.MTR_THREAD_ID)";
            }


            Log.d(TAG, "SQL=" + sql);

            Log.d(TAG, "searchPOI_M1 Query- start");

            Object[] poiObjList = query(dbMgr, sql);

            Log.d(TAG, "searchPOI_M1 Query- complete");

            Log.d(TAG, "searchPOI_M1 Cursor- start");

            // Returns null, not an empty list, when nothing matches, the query fails or any step
            // throws. Callers must check for null.
            if (poiObjList != null && poiObjList.length > 0) {

                if (result == null) {
                    result = new ArrayList<>();
                }


                for (int k = 0; k < poiObjList.length; k++) {
                    PointOfInterestDAO poi = new PointOfInterestDAO(poiObjectType, (Object[]) poiObjList[k]);
                    result.add(poi);
                }
            }


            Log.d(TAG, "searchPOI_M1 Cursor- end");
        } catch (Exception e) {
            LogUtil.Debug(TAG, e.getMessage());
            result = null;
        }

        return result;
    }

    /**
     * Same substring search with isFilterOutLR true.
     */
    public List<PointOfInterestDAO> searchPOI_M2(DatabaseManager dbMgr, POIObjectType poiObjectType, String[] searchCol, POIType poiType, RailType railType, String keyword, String orderByLenCol, int[] stationIdArr) {
        return searchPOI_M2(dbMgr, poiObjectType, searchCol, poiType, railType, keyword, orderByLenCol, stationIdArr, true);
    }

    /**
     * Substring search: a row matches when any search column contains the keyword or one of its
     * cleaned variants. Results are ordered by the length of orderByLenCol, shortest first, and
     * capped at getPOISearchSQLLimit rows.
     */
    public List<PointOfInterestDAO> searchPOI_M2(DatabaseManager dbMgr, POIObjectType poiObjectType, String[] searchCol, POIType poiType, RailType railType, String keyword, String orderByLenCol, int[] stationIdArr, boolean isFilterOutLR) {
        List<PointOfInterestDAO> result = null;
        Object[] poiObjList = null;
        boolean needJoin = false;

        try {
            // Two cleaned forms from Tools.removeSpecialChar, one given a space character in its
            // array and one given null. Each form is searched only when it differs from the raw
            // keyword.
            String keywordWithSpace = Tools.removeSpecialChar(keyword, new char[]{' '});
            String keywordNoSpace = Tools.removeSpecialChar(keyword, null);

            String selectCol = genSelectCol(poiObjectType);
            String sql = "select " + selectCol + " from Threads as th";
            String stationClause = genConstrainStationClause(stationIdArr);
            if (!stationClause.equals("")) {
                if (isFilterOutLR) {
                    stationClause += " and IS_LIGHT_RAIL = 0";
                }
                needJoin = true;
                sql += " join (Select POIExitMap.MTR_THREAD_ID from POIExitMap where " + stationClause + ") t2  on th.mtr_thread_id = t2.mtr_thread_id ";
            } else {
                if (isFilterOutLR) {
                    needJoin = true;
                    sql += " join (Select POIExitMap.MTR_THREAD_ID from POIExitMap where IS_LIGHT_RAIL = 0) t2  on th.mtr_thread_id = t2.mtr_thread_id ";
                }
            }

            List<String> clauseList = new ArrayList<>();

            String searchClause = "";
            searchClause = searchClause + "(";

            for (int k = 0; k < searchCol.length; k++) {
                if (k == 0) {
                    searchClause = searchClause + searchCol[k] + " like '%" + escapeSQLString(keyword) + "%'";
                } else {
                    searchClause = searchClause + " or " + searchCol[k] + " like '%" + escapeSQLString(keyword) + "%'";
                }
            }

            // For each column, adds one LIKE per distinct variant that differs from the keyword.
            // When both variants are equal, only one is added, so the same pattern never appears
            // twice for a column.
            for (int k = 0; k < searchCol.length; k++) {
                if (keywordWithSpace.equals(keywordNoSpace)) {
                    if (!keywordWithSpace.equals(keyword)) {
                        searchClause = searchClause + " or " + searchCol[k] + " like '%" + escapeSQLString(keywordWithSpace) + "%'";
                    }
                } else {
                    if (!keywordWithSpace.equals(keyword)) {
                        searchClause = searchClause + " or " + searchCol[k] + " like '%" + escapeSQLString(keywordWithSpace) + "%'";
                    }
                    if (!keywordNoSpace.equals(keyword)) {
                        searchClause = searchClause + " or " + searchCol[k] + " like '%" + escapeSQLString(keywordNoSpace) + "%'";
                    }
                }
            }
            searchClause = searchClause + ")";
            clauseList.add(searchClause);


            String poiRailTypeClause = genPOIRailTypeClause(railType);
            if (!poiRailTypeClause.equals("")) {
                clauseList.add(poiRailTypeClause);
            }

            String poiTypeClause = genPOITypeClause(poiType);
            if (!poiTypeClause.equals("")) {
                clauseList.add(poiTypeClause);
            }

            for (int k = 0; k < clauseList.size(); k++) {
                if (k == 0) {
                    sql = sql + " where " + clauseList.get(k);
                } else {
                    sql = sql + " and " + clauseList.get(k);
                }
            }

            // orderByLenCol is joined in unquoted, so it must be a column name or expression.
            // Ordering by length puts shorter, closer matches first before the LIMIT cuts the
            // list.
            if (needJoin) {
                sql = sql + " group by (th.MTR_THREAD_ID) order by length(" + orderByLenCol + ") limit " + getPOISearchSQLLimit();
            } else {
                sql = sql + " order by length(" + orderByLenCol + ") limit " + getPOISearchSQLLimit();
            }


            Log.d(TAG, "SQL=" + sql);

            Log.d(TAG, "searchPOI_M2 Query- start");


            poiObjList = query(dbMgr, sql);

            Log.d(TAG, "searchPOI_M2 Query- complete");

            Log.d(TAG, "searchPOI_M2 Cursor- start");

            if (poiObjList != null && poiObjList.length > 0) {

                if (result == null) {
                    result = new ArrayList<PointOfInterestDAO>();
                }


                for (int k = 0; k < poiObjList.length; k++) {
                    PointOfInterestDAO poi = new PointOfInterestDAO(poiObjectType, (Object[]) poiObjList[k]);
                    result.add(poi);
                }
            }


            Log.d(TAG, "searchPOI_M2 Cursor- complete.");


        } catch (Exception e) {
            LogUtil.Debug(TAG, e.getMessage());
            result = null;
        }

        return result;
    }

    /**
     * Same all-keywords search with isFilterOutLR true.
     */
    public List<PointOfInterestDAO> searchPOI_M3(DatabaseManager dbMgr, POIObjectType poiObjectType, String[] searchCol, POIType poiType, RailType railType, List<String> keywordList, String orderByLenCol, int[] stationIdArr) {
        return searchPOI_M3(dbMgr, poiObjectType, searchCol, poiType, railType, keywordList, orderByLenCol, stationIdArr, true);
    }

    /**
     * All-keywords search over both languages: a row matches when a single column contains every
     * keyword. For example, "Harbour City" split into {"Harbour", "City"} needs both words in one
     * column.
     */
    public List<PointOfInterestDAO> searchPOI_M3(DatabaseManager dbMgr, POIObjectType poiObjectType, String[] searchCol, POIType poiType, RailType railType, List<String> keywordList, String orderByLenCol, int[] stationIdArr, boolean isFilterOutLR) {
        List<PointOfInterestDAO> result = null;
        Object[] poiObjList = null;
        boolean needJoin = false;

        try {
            // Uses genSelectColAllLang, so poiObjectType must be POIName or POIAddress. Any other
            // type yields an empty column list and the method returns null through the catch.
            String selectCol = genSelectColAllLang(poiObjectType);
            String sql = "select " + selectCol + " from Threads as th";

            String stationClause = genConstrainStationClause(stationIdArr);
            if (!stationClause.equals("")) {

                if (isFilterOutLR) {
                    stationClause += " and IS_LIGHT_RAIL = 0";
                }
                needJoin = true;
                sql += " join (Select POIExitMap.MTR_THREAD_ID from POIExitMap where " + stationClause + ") t2  on th.mtr_thread_id = t2.mtr_thread_id ";
            } else {
                if (isFilterOutLR) {
                    needJoin = true;
                    sql += " join (Select POIExitMap.MTR_THREAD_ID from POIExitMap where IS_LIGHT_RAIL = 0) t2  on th.mtr_thread_id = t2.mtr_thread_id ";
                }
            }


            List<String> clauseList = new ArrayList<>();

            String searchClause = "";
            searchClause = searchClause + "(";
            int j;
            String tmpClause;
            // For columns {a, b} and keywords {x, y} this builds "((a like '%x%' and a like '%y%')
            // or (b like '%x%' and b like '%y%'))". An empty keywordList gives "()", which is not
            // valid SQL.
            for (int k = 0; k < searchCol.length; k++) {
                tmpClause = "";
                tmpClause = tmpClause + "(";
                for (j = 0; j < keywordList.size(); j++) {
                    if (j == 0) {
                        tmpClause = tmpClause + searchCol[k] + " like '%" + escapeSQLString(keywordList.get(j)) + "%'";
                    } else {
                        tmpClause = tmpClause + " and " + searchCol[k] + " like '%" + escapeSQLString(keywordList.get(j)) + "%'";
                    }
                }
                tmpClause = tmpClause + ")";
                if (k == 0) {
                    searchClause = searchClause + tmpClause;
                } else {
                    searchClause = searchClause + " or " + tmpClause;
                }
            }
            searchClause = searchClause + ")";
            clauseList.add(searchClause);


            String poiRailTypeClause = genPOIRailTypeClause(railType);
            if (!poiRailTypeClause.equals("")) {
                clauseList.add(poiRailTypeClause);
            }

            String poiTypeClause = genPOITypeClause(poiType);
            if (!poiTypeClause.equals("")) {
                clauseList.add(poiTypeClause);
            }

            for (int k = 0; k < clauseList.size(); k++) {
                if (k == 0) {
                    sql = sql + " where " + clauseList.get(k);
                } else {
                    sql = sql + " and " + clauseList.get(k);
                }
            }

            if (needJoin) {
                sql = sql + " group by (th.MTR_THREAD_ID) order by length(" + orderByLenCol + ") limit " + getPOISearchSQLLimit();
            } else {
                sql = sql + " order by length(" + orderByLenCol + ") limit " + getPOISearchSQLLimit();
            }


            Log.d(TAG, "SQL=" + sql);

            Log.d(TAG, "searchPOI_M3 Query- start");


            poiObjList = query(dbMgr, sql);

            Log.d(TAG, "searchPOI_M3 Query- complete");

            Log.d(TAG, "searchPOI_M3 Cursor- start");

            if (poiObjList != null && poiObjList.length > 0) {

                if (result == null) {
                    result = new ArrayList<PointOfInterestDAO>();
                }


                for (int k = 0; k < poiObjList.length; k++) {
                    PointOfInterestDAO poi = new PointOfInterestDAO(poiObjectType, (Object[]) poiObjList[k], true);
                    result.add(poi);
                }
            }


            Log.d(TAG, "searchPOI_M3 Cursor- complete");

        } catch (Exception e) {
            LogUtil.Debug(TAG, e.getMessage());
            result = null;
        }

        return result;
    }

    /**
     * Same any-keyword search with isFilterOutLR true.
     */
    public List<PointOfInterestDAO> searchPOI_M4(DatabaseManager dbMgr, POIObjectType poiObjectType, String[] searchCol, POIType poiType, RailType railType, List<String> keywordList, String orderByLenCol, int[] stationIdArr) {
        return searchPOI_M4(dbMgr, poiObjectType, searchCol, poiType, railType, keywordList, orderByLenCol, stationIdArr, true);
    }

    /**
     * Any-keyword search: a row matches when any search column contains any one keyword. This is
     * the loose counterpart of searchPOI_M3, and it uses the current-language columns from
     * genSelectCol.
     */
    public List<PointOfInterestDAO> searchPOI_M4(DatabaseManager dbMgr, POIObjectType poiObjectType, String[] searchCol, POIType poiType, RailType railType, List<String> keywordList, String orderByLenCol, int[] stationIdArr, boolean isFilterOutLR) {
        List<PointOfInterestDAO> result = null;
        Object[] poiObjList = null;
        boolean needJoin = false;

        try {
            String selectCol = genSelectCol(poiObjectType);
            String sql = "select " + selectCol + " from Threads as th";
            String stationClause = genConstrainStationClause(stationIdArr);
            if (!stationClause.equals("")) {
                if (isFilterOutLR) {
                    stationClause += " and IS_LIGHT_RAIL = 0";
                }
                needJoin = true;
                sql += " join (Select POIExitMap.MTR_THREAD_ID from POIExitMap where " + stationClause + ") t2  on th.mtr_thread_id = t2.mtr_thread_id ";
            } else {
                if (isFilterOutLR) {
                    needJoin = true;
                    sql += " join (Select POIExitMap.MTR_THREAD_ID from POIExitMap where IS_LIGHT_RAIL = 0) t2  on th.mtr_thread_id = t2.mtr_thread_id ";
                }
            }


            List<String> clauseList = new ArrayList<>();

            String searchClause = "";
            searchClause = searchClause + "(";
            int j;
            String tmpClause;
            // For columns {a, b} and keywords {x, y} this builds "(a like '%x%' or a like '%y%' or
            // b like '%x%' or b like '%y%')". Unlike M3, each column's group has no parentheses,
            // which is fine because every operator is "or".
            for (int k = 0; k < searchCol.length; k++) {
                tmpClause = "";
                for (j = 0; j < keywordList.size(); j++) {
                    if (j == 0) {
                        tmpClause = tmpClause + searchCol[k] + " like '%" + escapeSQLString(keywordList.get(j)) + "%'";
                    } else {
                        tmpClause = tmpClause + " or " + searchCol[k] + " like '%" + escapeSQLString(keywordList.get(j)) + "%'";
                    }
                }
                if (k == 0) {
                    searchClause = searchClause + tmpClause;
                } else {
                    searchClause = searchClause + " or " + tmpClause;
                }
            }
            searchClause = searchClause + ")";
            clauseList.add(searchClause);


            String poiRailTypeClause = genPOIRailTypeClause(railType);
            if (!poiRailTypeClause.equals("")) {
                clauseList.add(poiRailTypeClause);
            }

            String poiTypeClause = genPOITypeClause(poiType);
            if (!poiTypeClause.equals("")) {
                clauseList.add(poiTypeClause);
            }

            for (int k = 0; k < clauseList.size(); k++) {
                if (k == 0) {
                    sql = sql + " where " + clauseList.get(k);
                } else {
                    sql = sql + " and " + clauseList.get(k);
                }
            }

            if (needJoin) {
                sql = sql + " group by (th.MTR_THREAD_ID) order by length(" + orderByLenCol + ") limit " + getPOISearchSQLLimit();
            } else {
                sql = sql + " order by length(" + orderByLenCol + ") limit " + getPOISearchSQLLimit();
            }

            Log.d(TAG, "SQL=" + sql);

            Log.d(TAG, "searchPOI_M4 Query- start");


            poiObjList = query(dbMgr, sql);

            Log.d(TAG, "searchPOI_M4 Query- complete");

            Log.d(TAG, "searchPOI_M4 Cursor- start");

            if (poiObjList != null && poiObjList.length > 0) {

                if (result == null) {
                    result = new ArrayList<PointOfInterestDAO>();
                }


                for (int k = 0; k < poiObjList.length; k++) {
                    PointOfInterestDAO poi = new PointOfInterestDAO(poiObjectType, (Object[]) poiObjList[k]);
                    result.add(poi);
                }
            }


            Log.d(TAG, "searchPOI_M4 Cursor- complete");

        } catch (Exception e) {
            LogUtil.Debug(TAG, e.getMessage());
            result = null;
        }

        return result;
    }

    /**
     * Removes, in place, POIs whose thread id is not returned by a query over Threads joined to
     * POIExitMap. It is skipped for a null or empty list, or when AppUpdateManager's mode is
     * KTEAndSILE. genFilterKTE_SILClause returns an empty string, so the query keeps every listed
     * id that has at least one exit mapping.
     */
    public void filterPOI_KTEOrSIL(DatabaseManager dbMgr, List<PointOfInterestDAO> poiList) {
        List<PointOfInterestDAO> poiListBk = null;
        if (poiList != null && poiList.size() != 0 && AppUpdateManager.getAppUpdateManager().getKteSileMode() != AppUpdateManager.KteSileMode.KTEAndSILE) {
            try {
                poiListBk = new ArrayList<>(poiList);
                String sql = "select distinct th.mtr_thread_id from Threads as th join POIExitMap as t2 on th.mtr_thread_id = t2.mtr_thread_id";
                List<String> clauseList = new ArrayList<>();
                String allPOIId = "";
                int i;
                // Builds a quoted, escaped id list. For ids {"12", "40"} this gives "'12','40'",
                // used as "th.mtr_thread_id in ('12','40')".
                for (i = 0; i < poiList.size(); i++) {
                    if (i == 0) {
                        allPOIId += "'" + escapeSQLString(poiList.get(i).getMTR_THREAD_ID()) + "'";
                    } else {
                        allPOIId += ",'" + escapeSQLString(poiList.get(i).getMTR_THREAD_ID()) + "'";
                    }
                }


                if (!allPOIId.equals("")) {
                    String allPOIIdClause = "th.mtr_thread_id in (" + allPOIId + ")";
                    clauseList.add(allPOIIdClause);
                }


                String filterKTE_SILClause = genFilterKTE_SILClause();
                if (!TextUtils.isEmpty(filterKTE_SILClause)) {
                    clauseList.add(filterKTE_SILClause);
                }

                for (i = 0; i < clauseList.size(); i++) {
                    if (i == 0) {
                        sql = sql + " where " + clauseList.get(i);
                    } else {
                        sql = sql + " and " + clauseList.get(i);
                    }
                }
                Log.d(TAG, "SQL=" + sql);

                List<String> vaildList = new ArrayList<>();
                Object[] poiObjList = query(dbMgr, sql);
                if (poiObjList != null && poiObjList.length > 0) {
                    for (i = 0; i < poiObjList.length; i++) {
                        Object[] cells = (Object[]) poiObjList[i];
                        // Cell 0 is cast to String. A non-text cell throws, the empty catch below
                        // swallows it, and the list is left unfiltered.
                        vaildList.add((String)cells[0]);
                    }
                }
                // Removes items whose id was not returned; i-- re-checks the index a later element
                // shifted into. The check is a linear scan, so n POIs against m valid ids costs
                // n×m comparisons.
                for(i = 0; i < poiList.size(); i++)
                {
                    PointOfInterestDAO poi = poiList.get(i);
                    String poiId = poi.getMTR_THREAD_ID();
                    boolean isVaild = false;
                    for(int j = 0; j < vaildList.size(); j++)
                    {
                        if(vaildList.get(j).equals(poiId))
                        {
                            isVaild = true;
                            break;
                        }
                    }
                    if(!isVaild)
                    {
                        Log.d(TAG, "removed POI = " + poi.getMTR_THREAD_ID() + ", " + poi.getMTR_THREAD_SUBJECT() + ", " + poi.getMTR_THREAD_SUBJECT_EN() + ", " + poi.getMTR_THREAD_ADDR() + ", " + poi.getMTR_ADDR_EN());
                        poiList.remove(i);
                        i--;
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Lists signage POIs with their exits, optionally limited to one station id and one rail type.
     * The join gives one row per exit, and those rows are folded into one DAO per thread below.
     */
    public List<PointOfInterestDAO> getSignagePOI(DatabaseManager dbMgr, RailType railType, String stationId) {
        List<PointOfInterestDAO> result = null;
        try {
            String selectCol = genSelectCol(POIObjectType.POISignage);
            String sql = "select " + selectCol + " from Threads as th join POIExitMap on th.MTR_THREAD_ID=POIExitMap.MTR_THREAD_ID ";
            List<String> clauseList = new ArrayList<>();
            if (stationId != null) {
                clauseList.add("MTR_STATION_ID='" + escapeSQLString(stationId) + "'");
            }

            String poiTypeClause = genPOITypeClause(POIType.POITypeSignage);
            if (!poiTypeClause.equals("")) {
                clauseList.add(poiTypeClause);
            }

            String railTypeClause = genRailTypeClause(railType);
            if (!railTypeClause.equals("")) {
                clauseList.add(railTypeClause);
            }


            for (int k = 0; k < clauseList.size(); k++) {
                if (k == 0) {
                    sql = sql + " where " + clauseList.get(k);
                } else {
                    sql = sql + " and " + clauseList.get(k);
                }
            }

            // The fold below only merges adjacent rows, so ordering by thread id is what puts all
            // exits of one signage together.
            sql = sql + " order by(th.MTR_THREAD_ID)";


            Log.d(TAG, "SQL=" + sql);

            Log.d(TAG, "getSignagePOI Query- start");

            Object[] poiObjList = query(dbMgr, sql);

            Log.d(TAG, "getSignagePOI Query- complete");

            Log.d(TAG, "getSignagePOI Cursor- start");

            if (poiObjList != null && poiObjList.length > 0) {

                if (result == null) {
                    result = new ArrayList<PointOfInterestDAO>();
                }

                String curThreadId;
                String preThreadId = "";
                PointOfInterestDAO poi = null;
                // When a row repeats the previous thread id, it adds a space and that row's cell 4
                // (MTR_STATION_EXIT in the signage columns) to the first DAO's
                // MTR_STATION_ALL_EXIT. For example, rows (7, …, A1) and (7, …, B) give one DAO
                // whose exit text ends "A1 B".
                for (int k = 0; k < poiObjList.length; k++) {
                    curThreadId = String.valueOf(((Object[]) poiObjList[k])[0]);

                    if (!curThreadId.equals(preThreadId)) {
                        poi = new PointOfInterestDAO(POIObjectType.POISignage, (Object[]) poiObjList[k]);
                        result.add(poi);
                    } else {
                        poi.setMTR_STATION_ALL_EXIT(poi.getMTR_STATION_ALL_EXIT() + " " + ((Object[]) poiObjList[k])[4]);
                    }
                    preThreadId = curThreadId;
                }

            }

            Log.d(TAG, "getSignagePOI Cursor- end");
        } catch (Exception e) {
            LogUtil.Debug(TAG, e.getMessage());
            result = null;
        }

        return result;
    }

    public List<PointOfInterestDAO> getAttractionPOI(DatabaseManager dbMgr) {
        return getAttractionPOI(dbMgr, "");
    }

    /**
     * An empty threadId lists every heavy-rail attraction. A non-empty one returns that thread
     * only, with no attraction-type filter. A null threadId throws at equalsIgnoreCase and the
     * method returns null.
     */
    public List<PointOfInterestDAO> getAttractionPOI(DatabaseManager dbMgr, String threadId) {
        List<PointOfInterestDAO> result = null;

        try {
            String selectCol = genSelectCol(POIObjectType.POIAttraction);
            // DISTINCT removes the duplicates that the per-exit join produces, since the
            // attraction columns do not include the exit.
            String sql = "select distinct " + selectCol + " from Threads as th join POIExitMap on th.MTR_THREAD_ID=POIExitMap.MTR_THREAD_ID ";
            String filterKTE_SILClause = genFilterKTE_SILClause();
            if(!threadId.equalsIgnoreCase("")) {
                sql += " where th.MTR_THREAD_ID = '"+escapeSQLString(threadId)+"'";
                if(!TextUtils.isEmpty(filterKTE_SILClause))
                {
                    sql += " and "+filterKTE_SILClause;
                }
            }
            else {
                List<String> clauseList = new ArrayList<>();

                String attractionClause = genAttractionTypeClause(true);
                if (!attractionClause.equals("")) {
                    clauseList.add(attractionClause);
                }
                if(!TextUtils.isEmpty(filterKTE_SILClause))
                {
                    clauseList.add(filterKTE_SILClause);
                }

                for (int k = 0; k < clauseList.size(); k++) {
                    if (k == 0) {
                        sql = sql + " where " + clauseList.get(k);
                    } else {
                        sql = sql + " and " + clauseList.get(k);
                    }
                }
            }

            // Sorts by name in the current language. In English the column is qualified as
            // th.MTR_THREAD_SUBJECT_EN; the Chinese name is left unqualified.
            sql = sql + " order by(" + (Tools.getIsEng() ? "th.MTR_THREAD_SUBJECT_EN" : "MTR_THREAD_SUBJECT") + ")";


            Log.d(TAG, "SQL=" + sql);

            Log.d(TAG, "getAttractionPOI Query- start");

            Object[] poiObjList = query(dbMgr, sql);

            Log.d(TAG, "getAttractionPOI Query- complete");

            Log.d(TAG, "getAttractionPOI Cursor- start");

            if (poiObjList != null && poiObjList.length > 0) {

                if (result == null) {
                    result = new ArrayList<PointOfInterestDAO>();
                }


                for (int k = 0; k < poiObjList.length; k++) {
                    PointOfInterestDAO poi = new PointOfInterestDAO(POIObjectType.POIAttraction, (Object[]) poiObjList[k]);
                    result.add(poi);
                }

            }
            Log.d(TAG, "getAttractionPOI Cursor- end");
        } catch (Exception e) {
            LogUtil.Debug(TAG, e.getMessage());
            result = null;
        }

        return result;
    }

    /**
     * Returns one DAO whose only filled field is the station's exits joined into one string. A
     * null stationId gives every exit in POIExitMap.
     */
    public PointOfInterestDAO getAllStationExitByStationID(DatabaseManager dbMgr, String stationId) {
        PointOfInterestDAO result = null;

        try {
            // GROUP_CONCAT with DISTINCT uses SQLite's default comma separator, so exits A1, A1
            // and B come back as "A1,B". As an aggregate with no GROUP BY, the query yields a
            // single row.
            String sql = "SELECT GROUP_CONCAT(DISTINCT MTR_STATION_EXIT) FROM POIExitMap";
            List<String> clauseList = new ArrayList<>();
            if (stationId != null) {
                clauseList.add("MTR_STATION_ID='" + escapeSQLString(stationId) + "'");
            }

            for (int k = 0; k < clauseList.size(); k++) {
                if (k == 0) {
                    sql = sql + " where " + clauseList.get(k);
                } else {
                    sql = sql + " and " + clauseList.get(k);
                }
            }

            sql = sql + " order by(MTR_STATION_EXIT)";


            Log.d(TAG, "SQL=" + sql);

            Log.d(TAG, "getAllStationExitByStationID Query- start " + stationId);

            Object[] poiObjList = query(dbMgr, sql);

            Log.d(TAG, "getAllStationExitByStationID Query- complete " + stationId);

            Log.d(TAG, "getAllStationExitByStationID Cursor- start " + stationId);

            if (poiObjList != null && poiObjList.length > 0) {
                Object[] cells = (Object[]) poiObjList[0];
                result = new PointOfInterestDAO();
                result.setMTR_STATION_ALL_EXIT((String) cells[0]);
            }
            Log.d(TAG, "getAllStationExitByStationID Cursor- end " + stationId);
        } catch (Exception e) {
            LogUtil.Debug(TAG, e.getMessage());
            result = null;
        }

        return result;
    }

    public PointOfInterestDAO getAllStationExitByPoiID(DatabaseManager dbMgr, String poiID) {
        return getAllStationExitByPoiID(dbMgr, poiID, null);
    }

    /**
     * Returns one DAO holding the POI's exits as one space-separated string, optionally limited to
     * the station that relatedStationID converts to. Tools.convert2TCLSationID is applied even to
     * a null id; if it returns null, no station filter is added.
     */
    public PointOfInterestDAO getAllStationExitByPoiID(DatabaseManager dbMgr, String poiID, String relatedStationID) {
        PointOfInterestDAO result = null;

        try {
            String s = Tools.convert2TCLSationID(relatedStationID);
            // Space separator and no DISTINCT. An exit mapped twice, such as on two rail types,
            // appears twice, for example "A1 A1 B".
            String sql = "SELECT GROUP_CONCAT(MTR_STATION_EXIT, ' ') FROM POIExitMap";
            List<String> clauseList = new ArrayList<>();
            if (poiID != null) {
                clauseList.add("MTR_THREAD_ID='" + escapeSQLString(poiID) + "'");
            }
            if (s != null) {
                clauseList.add("MTR_STATION_ID='" + escapeSQLString(s) + "'");
            }

            for (int k = 0; k < clauseList.size(); k++) {
                if (k == 0) {
                    sql = sql + " where " + clauseList.get(k);
                } else {
                    sql = sql + " and " + clauseList.get(k);
                }
            }
            // Groups by thread so the aggregate is per POI. Only the first row is read, and with a
            // poiID there is only one thread.
            sql = sql + " group by(MTR_THREAD_ID)";
            sql = sql + " order by(MTR_STATION_EXIT)";


            Log.d(TAG, "SQL=" + sql);

            Log.d(TAG, "getAllStationExitByPoiID Query- start " + poiID);

            Object[] poiObjList = query(dbMgr, sql);

            Log.d(TAG, "getAllStationExitByPoiID Query- complete " + poiID);

            Log.d(TAG, "getAllStationExitByPoiID Cursor- start " + poiID);

            if (poiObjList != null && poiObjList.length > 0) {
                Object[] cells = (Object[]) poiObjList[0];
                result = new PointOfInterestDAO();
                result.setMTR_STATION_ALL_EXIT((String) cells[0]);
            }
            Log.d(TAG, "getAllStationExitByPoiID Cursor- end " + poiID);
        } catch (Exception e) {
            LogUtil.Debug(TAG, e.getMessage());
            result = null;
        }

        return result;
    }

    /**
     * Returns the full detail of one POI, or null when it is not found or the query fails.
     */
    public PointOfInterestDAO getPOIByID(DatabaseManager dbMgr, String poiID) {
        PointOfInterestDAO result = null;

        try {
            String selectCol = genSelectCol(POIObjectType.POIAll);
            // A left join keeps POIs that have no attractiondetail row; their detail cells come
            // back empty instead of the POI being dropped.
            String sql = "select " + selectCol + " from threads as th left join attractiondetail as ad on th.MTR_THREAD_ID = ad.MTR_THREAD_ID where ";

            String poiIDClause = " th.MTR_THREAD_ID='" + escapeSQLString(poiID) + "'";
            sql = sql + poiIDClause;


            Log.d(TAG, "SQL=" + sql);

            Log.d(TAG, "getPOIByID Query- start");

            Object[] poiObjList = query(dbMgr, sql);

            Log.d(TAG, "getPOIByID Query- complete");

            Log.d(TAG, "getPOIByID Cursor- start");

            if (poiObjList != null && poiObjList.length > 0) {
                result = new PointOfInterestDAO(POIObjectType.POIAll, (Object[]) poiObjList[0]);
            }
            Log.d(TAG, "getPOIByID Cursor- end");
        } catch (Exception e) {
            LogUtil.Debug(TAG, e.getMessage());
            result = null;
        }

        return result;
    }

    /**
     * Fetches full rows for the given ids, limited to signage rows. A null or empty list skips the
     * IN clause, so the SQL becomes "… where IS_SIGNAGE=1" and returns every signage row.
     */
    public List<PointOfInterestDAO> getPOIsByIDs(DatabaseManager dbMgr, List<String> poiIDList) {
        List<PointOfInterestDAO> result = null;

        try {
            String selectCol = genSelectCol(POIObjectType.POIAll);
            String sql = "select " + selectCol + " from threads as th where ";

            if (poiIDList != null && poiIDList.size() > 0) {
                String poiIDClause = " th.MTR_THREAD_ID in (";

                for (int k = 0; k < poiIDList.size(); k++) {
                    if (k == 0) {
                        poiIDClause += "'" + escapeSQLString(poiIDList.get(k)) + "'";
                    } else {
                        poiIDClause = poiIDClause + ",'" + escapeSQLString(poiIDList.get(k)) + "'";
                    }
                }

                poiIDClause = poiIDClause + ")";

                // The trailing " AND " relies on the signage clause always being appended next.
                // genPOITypeClause(POITypeSignage) always returns "IS_SIGNAGE=1", so the WHERE is
                // complete.
                sql = sql + poiIDClause + " AND ";
            }

            String poiTypeClause = genPOITypeClause(POIType.POITypeSignage);
            if (!poiTypeClause.equals("")) {
                sql = sql + poiTypeClause;
            }


            Log.d(TAG, "SQL=" + sql);

            Log.d(TAG, "getPOIsByIDs() Query- start");

            Object[] poiObjList = query(dbMgr, sql);

            Log.d(TAG, "getPOIsByIDs() Query- complete");

            Log.d(TAG, "getPOIsByIDs() Cursor- start");

            if (poiObjList != null && poiObjList.length > 0) {

                if (result == null) {
                    result = new ArrayList<PointOfInterestDAO>();
                }


                for (int k = 0; k < poiObjList.length; k++) {
                    PointOfInterestDAO poi = new PointOfInterestDAO(POIObjectType.POIAll, (Object[]) poiObjList[k]);
                    result.add(poi);
                }
            }

            Log.d(TAG, "getPOIsByIDs() Cursor- end");
        } catch (Exception e) {
            LogUtil.Debug(TAG, e.getMessage());
            result = null;
        }

        return result;
    }

    /**
     * Finds signage rows whose English name equals poiName exactly, keeping one row per
     * MTR_STATION value through GROUP BY.
     */
    public List<PointOfInterestDAO> getAllSamePOI(DatabaseManager dbMgr, String poiName) {
        List<PointOfInterestDAO> result = null;

        try {
            String selectCol = genSelectCol(POIObjectType.POIAll);
            String sql = "SELECT " + selectCol + " FROM THREADS as th where th.MTR_THREAD_SUBJECT_EN='" + escapeSQLString(poiName) + "'";

            String poiTypeClause = genPOITypeClause(POIType.POITypeSignage);
            if (!poiTypeClause.equals("")) {
                sql = sql + " AND " + poiTypeClause;
            }

            String groupby = " GROUP BY MTR_STATION";
            sql = sql + groupby;

            Log.d(TAG, "SQL=" + sql);

            Log.d(TAG, "getSignagePOI Query- start");

            Object[] poiObjList = query(dbMgr, sql);

            Log.d(TAG, "getSignagePOI Query- complete");

            Log.d(TAG, "getSignagePOI Cursor- start");

            if (poiObjList != null && poiObjList.length > 0) {

                if (result == null) {
                    result = new ArrayList<PointOfInterestDAO>();
                }

                for (int k = 0; k < poiObjList.length; k++) {
                    PointOfInterestDAO poi = new PointOfInterestDAO(POIObjectType.POIAll, (Object[]) poiObjList[k]);
                    result.add(poi);
                }

            }
            Log.d(TAG, "getSignagePOI Cursor- end");
        } catch (Exception e) {
            LogUtil.Debug(TAG, e.getMessage());
            result = null;
        }

        return result;
    }

    /**
     * Lists the exits that one POI maps to, with each exit's map coordinates, optionally limited
     * to one station and one rail type. Heavy-rail station ids are converted with
     * Tools.convert2TCLSationID first, because POIExitMap stores that form.
     */
    public List<PointOfInterestExitDAO> getPOIExitListByPOIID(DatabaseManager dbMgr, String poiID, RailType railType, String stationId) {
        List<PointOfInterestExitDAO> result = null;
        try {
            if (railType == RailType.RailTypeHR) {
                stationId = Tools.convert2TCLSationID(stationId);
            }
            // Joins on station id, exit name and IS_LIGHT_RAIL together. A heavy-rail and a
            // light-rail exit with the same name at the same station id stay separate.
            String sql = "select se.MTR_STATION_ID, se.MTR_STATION_EXIT, se.IS_LIGHT_RAIL, se.MTR_EXIT_MAP_X, se.MTR_EXIT_MAP_Y from POIExitMap as em join StationExit as se on em.MTR_STATION_ID=se.MTR_STATION_ID and em.MTR_STATION_EXIT=se.MTR_STATION_EXIT and em.IS_LIGHT_RAIL=se.IS_LIGHT_RAIL";
            sql = String.format(sql, poiID);
            List<String> clauseList = new ArrayList<>();
            clauseList.add(String.format("em.MTR_THREAD_ID='%s'", escapeSQLString(poiID)));
            if (!TextUtils.isEmpty(stationId)) {
                clauseList.add(String.format("em.MTR_STATION_ID='%s'", escapeSQLString(stationId)));
            }

            String railTypeClause = genRailTypeClause(railType);
            if (!railTypeClause.equals("")) {
                clauseList.add("em." + railTypeClause);
            }

            for (int k = 0; k < clauseList.size(); k++) {
                if (k == 0) {
                    sql = sql + " where " + clauseList.get(k);
                } else {
                    sql = sql + " and " + clauseList.get(k);
                }
            }
            // Orders by station, then rail type, then exit, which keeps each station's exits next
            // to each other.
            sql = sql + " order by se.MTR_STATION_ID,se.IS_LIGHT_RAIL,em.MTR_STATION_EXIT";

            Log.d(TAG, "SQL=" + sql);

            Log.d(TAG, "getPOIExitList Query- start");

            Object[] poiObjList = query(dbMgr, sql);

            Log.d(TAG, "getPOIExitList Query- complete");

            Log.d(TAG, "getPOIExitList Cursor- start");

            if (poiObjList != null && poiObjList.length > 0) {

                if (result == null) {
                    result = new ArrayList<>();
                }


                for (int k = 0; k < poiObjList.length; k++) {
                    PointOfInterestExitDAO poiExit = new PointOfInterestExitDAO((Object[]) poiObjList[k]);
                    result.add(poiExit);
                }
            }


            Log.d(TAG, "getPOIExitList Cursor- end");
        } catch (Exception e) {
            LogUtil.Debug(TAG, e.getMessage());
            result = null;
        }
        return result;
    }

    public List<PointOfInterestExitDAO> getPOIExitListByPOIID(DatabaseManager dbMgr, String poiID, RailType railType) {
        return getPOIExitListByPOIID(dbMgr, poiID, railType, null);
    }

    /**
     * Builds an ExitDirectory for one POI from heavy-rail exits only: its English name (trimmed),
     * its Chinese name, and parallel arrays of thread id and station id with one entry per
     * distinct station.
     */
    public ExitDirectory getExitDirectoryByPoiID(DatabaseManager dbMgr, String poiID) {
        ExitDirectory exit = null;
        try {
            String sql = String.format("SELECT GROUP_CONCAT(th.MTR_THREAD_ID), TRIM(th.MTR_THREAD_SUBJECT_EN), th.MTR_THREAD_SUBJECT, GROUP_CONCAT(se.MTR_STATION_ID) FROM POIExitMap AS em INNER JOIN StationExit AS se ON em.MTR_STATION_ID = se.MTR_STATION_ID AND em.MTR_STATION_EXIT = se.MTR_STATION_EXIT AND em.IS_LIGHT_RAIL = se.IS_LIGHT_RAIL INNER JOIN Threads AS th ON em.MTR_THREAD_ID = th.MTR_THREAD_ID WHERE th.MTR_THREAD_ID = '%s' AND em.IS_LIGHT_RAIL = 0", escapeSQLString(poiID));

            Log.d(TAG, String.format("getExitDirectoryByPoiID %s Query- start", poiID));
            Object[] objList = query(dbMgr, sql);
            Log.d(TAG, String.format("getExitDirectoryByPoiID %s Query- complete", poiID));
            Log.d(TAG, String.format("getExitDirectoryByPoiID %s Cursor- start", poiID));
            if (objList != null && objList.length > 0) {
                exit = new ExitDirectory();
                Object[] cells = (Object[]) objList[0];
                exit.NameEng = (String) cells[1];
                exit.NameChi = (String) cells[2];
                // GROUP_CONCAT lists the thread id and station id once per exit row, in matching
                // order. The loop keeps the first pair for each new station. For example, ids
                // "9,9,9" with stations "10,10,12" give ThreadIDs [9,9] and StationIDs [10,12].
                String[] IDList = ((String) cells[0]).split(",");
                String[] stationList = ((String) cells[3]).split(",");
                String[] exitIDList = new String[IDList.length];
                String[] exitStationList = new String[stationList.length];
                HashSet<String> exitSet = new HashSet<>();
                int j = 0;
                for (int i = 0; i < stationList.length; i++) {
                    if (exitSet.contains(stationList[i])) {
                    } else {
                        exitIDList[j] = IDList[i];
                        exitStationList[j] = stationList[i];
                        exitSet.add(stationList[i]);
                        j++;
                    }
                }

                exit.ThreadIDs = Arrays.copyOf(exitIDList, j);
                exit.StationIDs = Arrays.copyOf(exitStationList, j);
            }

            Log.d(TAG, String.format("getExitDirectoryByPoiID %s Cursor- complete", poiID));
        } catch (Exception e) {
            LogUtil.Debug(TAG, e.getMessage());
            exit = null;
        }
        return exit;
    }

    public ArrayList<Integer> getStationIDByPoiID(DatabaseManager dbMgr, String poiID) {
        return getStationIDByPoiID(dbMgr, poiID, null);
    }

    /**
     * Returns the station ids where the POI has exits, one entry per exit row, so duplicates are
     * possible. type null means both rails. When no rows match or anything throws, it appends -1,
     * so the list is never empty.
     */
    public ArrayList<Integer> getStationIDByPoiID(DatabaseManager dbMgr, String poiID, RailType type) {
        ArrayList<Integer> stationIDs = new ArrayList<>();

        try {
            String sql = String.format("SELECT MTR_STATION_ID FROM POIExitMap WHERE MTR_THREAD_ID = '%s'", escapeSQLString(poiID));
            if (type != null) {
                // RailTypeLRAndHR is treated as heavy rail here (IS_LIGHT_RAIL = 0), because only
                // RailTypeLR maps to 1.
                sql += String.format(" AND IS_LIGHT_RAIL = %s", type == RailType.RailTypeLR ? "1" : "0");
            }
            int stationID;

            Log.d(TAG, String.format("getStationIDByPoiID %s Query- start", poiID));
            Object[] objList = query(dbMgr, sql);
            Log.d(TAG, String.format("getStationIDByPoiID %s Query- complete", poiID));
            Log.d(TAG, String.format("getStationIDByPoiID %s Cursor- start", poiID));
            if (objList != null && objList.length > 0) {

                Object[] cells = (Object[]) objList[0];
                Log.d(TAG, "getStationIDByPoiID size: " + objList.length);
                stationID = Integer.parseInt((String) cells[0]);

                for (int i = 0; i < objList.length; i++) {
                    Object[] rowCells = (Object[]) objList[i];
                    // Station ids must be decimal text. A non-numeric id throws, and the catch
                    // appends -1 after any ids already added.
                    int id = Integer.parseInt((String) rowCells[0]);
                    Log.d(TAG, "getStationIDByPoiID stationID: " + id);
                    stationIDs.add(id);
                }
            } else {
                stationIDs.add(-1);
            }
            Log.d(TAG, String.format("getStationIDByPoiID %s Cursor- complete", poiID));
        } catch (Exception e) {
            LogUtil.Debug(TAG, e.getMessage());
            stationIDs.add(-1);
        }
        return stationIDs;
    }



    /**
     * Returns the distinct (rail type, station id) pairs for a POI. Rows whose IS_LIGHT_RAIL is
     * neither "0" nor "1" are skipped. Returns null when nothing matches or on error.
     */
    public List<Pair<RailType, Integer>> getAllStationIDByPoiID(DatabaseManager dbMgr, String poiID) {
        List<Pair<RailType, Integer>> result = null;
        try {
            String sql = String.format("SELECT distinct MTR_STATION_ID , IS_LIGHT_RAIL FROM POIExitMap WHERE MTR_THREAD_ID = '%s'", escapeSQLString(poiID));


            Log.d(TAG, String.format("getStationIDByPoiID %s Query- start", poiID));
            Object[] objList = query(dbMgr, sql);
            Log.d(TAG, String.format("getStationIDByPoiID %s Query- complete", poiID));
            Log.d(TAG, String.format("getStationIDByPoiID %s Cursor- start", poiID));
            if (objList != null && objList.length > 0) {
                for (int i = 0; i < objList.length; i++) {
                    if (result == null) {
                        result = new ArrayList<>();
                    }
                    Object[] cells = (Object[]) objList[i];
                    String isLightRail = String.valueOf(cells[1]);
                    if (isLightRail.equals(RailType_HR)) {
                        result.add(new Pair<>(RailType.RailTypeHR, Integer.parseInt((String) cells[0])));
                    } else if (isLightRail.equals(RailType_LR)) {
                        result.add(new Pair<>(RailType.RailTypeLR, Integer.parseInt((String) cells[0])));
                    }

                }
            }
            Log.d(TAG, String.format("getStationIDByPoiID %s Cursor- complete", poiID));

        } catch (Exception e) {
            result = null;
            Log.e(TAG, e.toString());
        }
        return result;
    }



    /**
     * Lists the distinct POIs mapped to one station, optionally limited to one rail type and one
     * POI type. The heavy-rail id is converted first. The left join from POIExitMap means a
     * mapping whose thread is missing still yields a row with empty thread cells.
     */
    public List<PointOfInterestDAO> getPOIListByStationID(DatabaseManager dbMgr, String stationID, RailType railType, POIType poiType) {
        List<PointOfInterestDAO> result = null;
        try {
            if (railType == RailType.RailTypeHR) {
                stationID = Tools.convert2TCLSationID(stationID);
            }
            String selectCol = genSelectCol(POIObjectType.POIThreadTableOnly);
            String sql = "SELECT DISTINCT " + selectCol + " FROM POIExitMap AS em LEFT JOIN Threads AS th ON em.MTR_THREAD_ID = th.MTR_THREAD_ID";
            List<String> clauseList = new ArrayList<>();
            if (!TextUtils.isEmpty(stationID)) {
                clauseList.add(String.format("MTR_STATION_ID='%s'", escapeSQLString(stationID)));
            }

            String railTypeClause = genRailTypeClause(railType);
            if (!railTypeClause.equals("")) {
                clauseList.add("em." + railTypeClause);
            }

            String poiTypeClause = genPOITypeClause(poiType);
            if (!poiTypeClause.equals("")) {
                clauseList.add("th." + poiTypeClause);
            }


            for (int k = 0; k < clauseList.size(); k++) {
                if (k == 0) {
                    sql = sql + " where " + clauseList.get(k);
                } else {
                    sql = sql + " and " + clauseList.get(k);
                }
            }

            Log.d(TAG, String.format("getPOIListByStationID %s Query- start", stationID));
            Object[] objList = query(dbMgr, sql);
            Log.d(TAG, String.format("getPOIListByStationID %s Query- complete", stationID));
            Log.d(TAG, String.format("getPOIListByStationID %s Cursor- start", stationID));

            if (objList != null && objList.length > 0) {
                if (result == null) {
                    result = new ArrayList<>();
                }

                for (int k = 0; k < objList.length; k++) {
                    PointOfInterestDAO poi = new PointOfInterestDAO(POIObjectType.POIThreadTableOnly, (Object[]) objList[k]);
                    result.add(poi);
                }
            }
            Log.d(TAG, String.format("getPOIListByStationID %s Cursor- complete", stationID));
        } catch (Exception e) {
            LogUtil.Debug(TAG, e.getMessage());
            result = null;
        }
        return result;
    }



    /**
     * Lists every exit of one station from StationExit as given, with no id conversion and no rail
     * filter. Returns null when none are found or on error.
     */
    public List<PointOfInterestExitDAO> getPOIExitListByStationID(DatabaseManager dbMgr, String stationID) {
        List<PointOfInterestExitDAO> result = null;
        try {
            String sql = String.format("SELECT se.MTR_STATION_ID, se.MTR_STATION_EXIT, se.IS_LIGHT_RAIL, se.MTR_EXIT_MAP_X, se.MTR_EXIT_MAP_Y FROM StationExit as se WHERE MTR_STATION_ID = '%s'", escapeSQLString(stationID));

            Log.d(TAG, String.format("getPOIExitListByStationID %s Query- start", stationID));
            Object[] objList = query(dbMgr, sql);
            Log.d(TAG, String.format("getPOIExitListByStationID %s Query- complete", stationID));
            Log.d(TAG, String.format("getPOIExitListByStationID %s Cursor- start", stationID));

            if (objList != null && objList.length > 0) {

                if (result == null) {
                    result = new ArrayList<PointOfInterestExitDAO>();
                }

                PointOfInterestExitDAO poi;
                for (int k = 0; k < objList.length; k++) {
                    poi = new PointOfInterestExitDAO((Object[]) objList[k]);
                    result.add(poi);
                }
            }

            Log.d(TAG, String.format("getPOIExitListByStationID %s Cursor- complete", stationID));
        } catch (Exception e) {
            LogUtil.Debug(TAG, e.getMessage());
            result = null;
        }

        return result;
    }

    /**
     * Lists exits from StationExit for one station and rail type, sorted by exit name. Heavy-rail
     * ids are converted with Tools.convert2TCLSationID. Because it uses "select *", the row layout
     * follows the table's column order.
     */
    public List<PointOfInterestExitDAO> getPOIExitListByStationID(DatabaseManager dbMgr, String stationId, RailType railType) {
        List<PointOfInterestExitDAO> result = null;

        try {
            String s = railType == RailType.RailTypeHR ? Tools.convert2TCLSationID(stationId) : stationId;
            String sql = "select * from StationExit";
            List<String> clauseList = new ArrayList<>();
            clauseList.add(String.format("MTR_STATION_ID='%s'", escapeSQLString(s)));

            String railTypeClause = genRailTypeClause(railType);
            if (!railTypeClause.equals("")) {
                clauseList.add(railTypeClause);
            }

            for (int k = 0; k < clauseList.size(); k++) {
                if (k == 0) {
                    sql = sql + " where " + clauseList.get(k);
                } else {
                    sql = sql + " and " + clauseList.get(k);
                }
            }

            sql = sql + " order by MTR_STATION_EXIT";


            Log.d(TAG, "SQL=" + sql);

            Log.d(TAG, "getPOIExitList Query- start");

            Object[] poiObjList = query(dbMgr, sql);

            Log.d(TAG, "getPOIExitList Query- complete");

            Log.d(TAG, "getPOIExitList Cursor- start");

            if (poiObjList != null && poiObjList.length > 0) {

                if (result == null) {
                    result = new ArrayList<>();
                }


                for (int k = 0; k < poiObjList.length; k++) {
                    PointOfInterestExitDAO poiExit = new PointOfInterestExitDAO((Object[]) poiObjList[k]);
                    result.add(poiExit);
                }
            }


            Log.d(TAG, "getPOIExitList Cursor- end");
        } catch (Exception e) {
            LogUtil.Debug(TAG, e.getMessage());
            result = null;
        }
        return result;
    }



    /**
     * Lists attraction types ordered by ATTRACTION_TYPE_ID, or returns null when none exist or on
     * error.
     */
    public List<PointOfInterestAttractionTypeDAO> getPOIAttractionType(DatabaseManager dbMgr) {
        List<PointOfInterestAttractionTypeDAO> result = null;

        try {
            String sql = "select ATTRACTION_TYPE_ID, ATTRACTION_TYPE, ATTRACTION_TYPE_EN from AttractionType order by ATTRACTION_TYPE_ID";

            Log.d(TAG, "SQL=" + sql);

            Log.d(TAG, "getPOIAttractionType Query- start");

            Object[] poiObjList = query(dbMgr, sql);

            Log.d(TAG, "getPOIAttractionType Query- complete");

            Log.d(TAG, "getPOIAttractionType Cursor- start");

            if (poiObjList != null && poiObjList.length > 0) {

                if (result == null) {
                    result = new ArrayList<>();
                }


                for (int k = 0; k < poiObjList.length; k++) {
                    PointOfInterestAttractionTypeDAO poiAttrType = new PointOfInterestAttractionTypeDAO((Object[]) poiObjList[k]);
                    result.add(poiAttrType);
                }
            }


            Log.d(TAG, "getPOIAttractionType Cursor- end");
        } catch (Exception e) {
            LogUtil.Debug(TAG, e.getMessage());
            result = null;
        }
        return result;
    }


    /**
     * Every query passes through here. initSQLite runs on each call, and if it returns false the
     * result is null without querying. Otherwise each row from SQLiteWrapper.getPOI is an Object
     * array of cells, and each row is logged.
     */
    public Object[] query(DatabaseManager dbMgr, String sql) {
        Object[] result = null;

        if (dbMgr.initSQLite()) {
            result = SQLiteWrapper.getPOI(sql);
            if (result != null) {
                String rowText;
                Object[] rowArr;
                for (int i = 0; i < result.length; i++) {
                    rowText = "Row :" + i;
                    rowArr = (Object[]) result[i];
                    for (int j = 0; j < rowArr.length; j++) {
                        rowText += " " + rowArr[j];
                    }
                    Log.d("", rowText);
                }
            }
        }
        return result;
    }

    /**
     * Returns the cached limit. On first use it loads the stored AppUpdateData, which needs
     * weakContext set by init.
     */
    public int getSearchDisplayLimit() {
        if (this.poiSearchDisplayLimit != -1)
        {
            return this.poiSearchDisplayLimit;
        }
        else
        {
            AppUpdateManager appUpdateInstance = AppUpdateManager.getAppUpdateManager();
            AppUpdateData data = appUpdateInstance.loadAppUpdateDataFromStorage(this.weakContext.get());
            preparePOISearchDisplayLimit(data);
            return this.poiSearchDisplayLimit;
        }
    }

    /**
     * Same lazy load as getSearchDisplayLimit. The value is appended as LIMIT to the M2, M3 and M4
     * searches and defaults to 300.
     */
    public int getPOISearchSQLLimit() {
        if (this.poiSearchSQLLimit != -1)
        {
            return this.poiSearchSQLLimit;
        }
        else
        {
            AppUpdateManager appUpdateInstance = AppUpdateManager.getAppUpdateManager();
            AppUpdateData data = appUpdateInstance.loadAppUpdateDataFromStorage(this.weakContext.get());
            preparePOISearchSQLLimit(data);
            return this.poiSearchSQLLimit;
        }
    }

    /**
     * Same lazy load. The value is in days and defaults to 1 when the data is missing or
     * unparsable.
     */
    public double getRemindDayInterval() {
        if (this.poiRemindDayInterval != -1)
        {
            return this.poiRemindDayInterval;
        }
        else
        {
            AppUpdateManager appUpdateInstance = AppUpdateManager.getAppUpdateManager();
            AppUpdateData data = appUpdateInstance.loadAppUpdateDataFromStorage(this.weakContext.get());
            prepareRemindDayInterval(data);
            return this.poiRemindDayInterval;
        }
    }

    /**
     * Rebuilds the list from stored update data when it is null or contains any null entry.
     * Otherwise it returns the live list, which callers such as POIUpdateTask modify in place.
     */
    public List<POIResource> getPOIUpdateResourceList() {
        boolean isUpdateResourceListPrepared = true;

        if (poiUpdateResourceList != null)
        {
            for(int i = 0; i < poiUpdateResourceList.size(); i++)
            {
                if (poiUpdateResourceList.get(i) == null)
                {
                    isUpdateResourceListPrepared = false;
                    break;
                }
            }
        }
        else
        {
            isUpdateResourceListPrepared = false;
        }

        if (!isUpdateResourceListPrepared)
        {
            AppUpdateManager appUpdateInstance = AppUpdateManager.getAppUpdateManager();
            AppUpdateData data = appUpdateInstance.loadAppUpdateDataFromStorage(this.weakContext.get());
            prepareUpdatePackage(data);
        }
        return poiUpdateResourceList;
    }

    /**
     * Refreshes the pending list and all three cached settings from one AppUpdateData. A null
     * argument sets each setting to its default and leaves an empty pending list.
     */
    public void loadAppUpdateData(AppUpdateData data) {
        prepareUpdatePackage(data);
        preparePOISearchDisplayLimit(data);
        preparePOISearchSQLLimit(data);
        prepareRemindDayInterval(data);

    }

    /**
     * Always starts a new list, so a null data gives an empty one. Resources are added only when
     * the database is older than the advertised latest version. For example, current "3", latest
     * "5" and resources 2, 4, 5 give [4, 5] after sorting.
     */
    public void prepareUpdatePackage(AppUpdateData data) {
        poiUpdateResourceList = new ArrayList<>();
        if (data != null) {
            List<POIResource> poiAllResourceList;
            POIResource poiResource;
            String currentDBVersion;
            String xmlLatestVersion;
            String poiResourceVer;

            currentDBVersion = getCurrentDBVersion();
            Log.d("", "currentDBVersion=" + currentDBVersion);
            // A database with no readable version is treated as "0", so every resource with a
            // positive version is queued.
            if (currentDBVersion == null) {
                currentDBVersion = "0";
            }
            xmlLatestVersion = data.poiLatestVersion;
            if (versionCompare(currentDBVersion, xmlLatestVersion) < 0) {
                poiAllResourceList = data.poiResources;
                for (int i = 0; i < poiAllResourceList.size(); i++) {
                    poiResource = poiAllResourceList.get(i);
                    poiResourceVer = poiResource.getVersion();
                    if (versionCompare(currentDBVersion, poiResourceVer) < 0) {
                        poiUpdateResourceList.add(poiResource);
                        Log.d("", "prepareUpdatePackage()- added to resources update list, ver="
                            + poiResourceVer);
                    }
                }
                Collections.sort(poiUpdateResourceList,
                    new SortPOIResourceByVersionComparator());
            }
        }

    }

    /**
     * Parses the display limit from the update data. A null data, null field or non-integer text
     * falls back to 100.
     */
    public void preparePOISearchDisplayLimit(AppUpdateData data) {
        if (data == null) {
            poiSearchDisplayLimit = DEFAULT_POI_SEARCH_DISPLAY_LIMIT;
        }
        else {
            try {
                poiSearchDisplayLimit = Integer.parseInt(data.poiSearch_DisplayLimit);
            }
            catch (Exception e) {
                poiSearchDisplayLimit = DEFAULT_POI_SEARCH_DISPLAY_LIMIT;
            }
        }
    }

    /**
     * Parses the SQL row limit. Any parse failure or null data falls back to 300.
     */
    public void preparePOISearchSQLLimit(AppUpdateData data) {
        if (data == null) {
            poiSearchSQLLimit = DEFAULT_POI_SEARCH_SQL_LIMIT;
        }
        else {
            try {
                poiSearchSQLLimit = Integer.parseInt(data.poiSearch_SQLLimit);
            }
            catch (Exception e) {
                poiSearchSQLLimit = DEFAULT_POI_SEARCH_SQL_LIMIT;
            }
        }
    }

    /**
     * Parses the interval as a double, so "0.5" means twelve hours. Failures fall back to 1 day.
     */
    public void prepareRemindDayInterval(AppUpdateData data) {
        if (data == null) {
            poiRemindDayInterval = DEFAULT_POI_REMIND_DAY_INTERVAL;
        }
        else {
            try {
                poiRemindDayInterval = Double.parseDouble(data.poiRemindDayInterval);
            }
            catch (Exception e) {
                poiRemindDayInterval = DEFAULT_POI_REMIND_DAY_INTERVAL;
            }
        }
    }

    /**
     * Reads the version from DatabaseManager. Any exception gives null, which prepareUpdatePackage
     * treats as "0" and filterUpdateResourceList treats as "keep everything".
     */
    public String getCurrentDBVersion() {
        String result = null;

        try {
            DatabaseManager dbMgr = DatabaseManager.getInstance();
            result = dbMgr.getCurrentDBVersion();
        }
        catch (Exception e) {
            Log.d("", e.toString());
        }
        return result;
    }

    /**
     * Sum of the declared sizes of all pending resources in bytes, for example before asking the
     * user to start a download. An empty list gives 0.
     */
    public long getTotalSizeOfUpdateResources()
    {
        long totalSize = 0;
        List<POIResource> poiResourceList = getPOIUpdateResourceList();
        for (int i = 0; i < poiResourceList.size(); i++) {
            totalSize += poiResourceList.get(i).size;
        }

        return totalSize;
    }

    /**
     * Below 1024 bytes shows bytes. Otherwise it rounds to KB, and above 1024 KB divides by 1024
     * with integer division. So 1536 bytes shows "2KB" (1.5 rounded), and 3,000,000 bytes is 2930
     * KB and shows "2MB".
     */
    public String formatFileSize(long byteSize) {
        String result;
        if(byteSize<1024) {
            result = byteSize + "B";
        } else {
            long kbSize = Math.round(byteSize / 1024.0);
            if (kbSize > 1024) {
                result = String.format("%dMB", Math.round(kbSize / 1024));
            } else {
                result = String.format("%dKB", kbSize);
            }
        }
        return result;
    }

    /**
     * Returns the stored time in epoch milliseconds. When nothing is stored, it falls back to the
     * fixed yyyyMMddHHmm constant parsed in the device's time zone. If parsing failed, the
     * fallback would be 0.
     */
    public long getResourceLastUpdateTime() {
        long result = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
            result = sdf.parse("201804131000").getTime();
        }
        catch (Exception e) {
        }
        return weakContext.get().getSharedPreferences(
            PREF_POI, 0).getLong(PREF_POI_TAG_LAST_UPDATE_TIME, result);
    }

    /**
     * Expects yyyyMMddHHmm text, so "202001011230" parses to that minute in local time. Null or
     * malformed input stores the current time instead.
     */
    public void setResourceLastUpdateTime(String resLastUpdateDate) {
        long dateLong = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
            dateLong = sdf.parse(resLastUpdateDate).getTime();
        }
        catch (Exception e) {
            Log.e(TAG, "POI setResourceLastUpdateTime parseLong ex: resLastUpdateDate="
                + resLastUpdateDate);
            dateLong = System.currentTimeMillis();
        }
        SharedPreferences pref = weakContext.get().getSharedPreferences(
            PREF_POI, 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(PREF_POI_TAG_LAST_UPDATE_TIME, dateLong);
        editor.commit();
    }

    /**
     * Returns 0 when no reminder has been recorded. needShowUpdateRemind then sees a difference
     * from the epoch, so the first check always shows a reminder if updates are pending.
     */
    public long getLastRemindUpdateTime() {
        long result = 0;
        SharedPreferences pref = weakContext.get().getSharedPreferences(
            PREF_POI, 0);
        return pref.getLong(PREF_POI_TAG_LAST_REMIND_TIME, result);
    }

    public void setLastRemindUpdateTime() {
        SharedPreferences pref = weakContext.get().getSharedPreferences(
            PREF_POI, 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(PREF_POI_TAG_LAST_REMIND_TIME, System.currentTimeMillis());
        editor.commit();
    }

    /**
     * Returns true only when updates are pending and at least the reminder interval has passed
     * since the last recorded reminder. It does not record a new reminder itself;
     * setLastRemindUpdateTime does that.
     */
    public boolean needShowUpdateRemind() {
        boolean result = false;
        List<POIResource> poiResourceList = getPOIUpdateResourceList();
        if (poiResourceList.size() > 0) {
            double remindDayInterval = getRemindDayInterval();
            long lastRemindTime = getLastRemindUpdateTime();
            long currentTime = System.currentTimeMillis();
            // Converts days to milliseconds. For example, 1 day is 86,400,000 ms and 0.5 days is
            // 43,200,000 ms; the cast drops any fraction of a millisecond.
            long remindTimeInterval = (long)(remindDayInterval * 24 * 3600 * 1000);
            long timeDiff = currentTime - lastRemindTime;
            // Uses the absolute difference, so a device clock set backwards past the last reminder
            // still counts as elapsed time.
            if (timeDiff < 0) {
                timeDiff *= -1;
            }
            if (timeDiff >= remindTimeInterval) {
                result = true;
            }
            String lastRemindTimeStr = DateFormat.format("yyyy-MM-dd HH:mm:ss ", lastRemindTime).toString();
            String currentTimeStr = DateFormat.format("yyyy-MM-dd HH:mm:ss ", currentTime).toString();
            String diffTimeStr = DateFormat.format("yyyy-MM-dd HH:mm:ss ", timeDiff).toString();
            Log.d("", "needShowUpdateRemind() last=" + lastRemindTimeStr
                + " ,current=" + currentTimeStr + " ,diff=" + diffTimeStr);

            long day = timeDiff/(24*60*60*1000);
            Log.d("", "needShowUpdateRemind() day=" + day);
        }
        return result;
    }


    public int getResourcesUpdateCount() {
        return getPOIUpdateResourceList().size();
    }

    public int getUpdateTasksPercentage() {
        return this.updateTasksPercentage;
    }

    public void setUpdatePercentage(int value) {
        this.updateTasksPercentage = value;
    }

    /**
     * Drops pending resources whose version the current database already has or exceeds. The
     * version is re-read for each entry, and i-- re-checks the shifted index after a removal. A
     * null version keeps everything.
     */
    public void filterUpdateResourceList() {
        List<POIResource> poiResourceList = getPOIUpdateResourceList();
        String dbVer;
        String poiResourceVer;
        POIResource poiResource;
        for (int i = 0; i < poiResourceList.size(); i++) {
            poiResource = poiResourceList.get(i);
            dbVer = getCurrentDBVersion();
            poiResourceVer = poiResource.getVersion();
            if ((dbVer != null)
                && (versionCompare(dbVer, poiResourceVer) >= 0)) {
                poiResourceList.remove(i);
                i--;
                Log.d("", "filterUpdateResourceList()- Version:" + poiResourceVer + " removed.");
            }
        }
    }


    /**
     * Starts a download session. It records the pending count as the progress denominator, resets
     * progress and starts the first task. A null listener does nothing.
     */
    public void startDownloadUpdateResource(
        DatabaseUpdateEventListener listener) {
        if (listener != null) {
            updateResourceCountB4Start = getPOIUpdateResourceList().size();
            updateTasksPercentage = 0;
            weakDatabaseUpdateEventListener = new WeakReference<DatabaseUpdateEventListener>(listener);
            downloadUpdateResources(null);
        }
    }

    /**
     * One step of the chain. With resources pending, it cancels any unfinished task and starts a
     * new one on the first resource. With none left, it saves the last finished resource's update
     * time, sets progress to 100 and reports success.
     */
    @SuppressLint("NewApi")
    private void downloadUpdateResources(String resLastUpdateDate) {
        List<POIResource> poiResourceList = getPOIUpdateResourceList();
        int poiResourceCount = poiResourceList.size();
        if (poiResourceCount > 0) {
            if (mPOIUpdateTask != null) {
                if (mPOIUpdateTask.getStatus() != AsyncTask.Status.FINISHED) {
                    mPOIUpdateTask.cancel(true);
                }
            }
            mPOIUpdateTask = new POIUpdateTask();
            if (Build.VERSION.SDK_INT >= 11) {
                // Passes this manager as the task's listener and the POI folder as the output
                // path. Both are read positionally as d[0] and d[1] in doInBackground.
                mPOIUpdateTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this, allPOIFileLocation);
            }
            else {
                mPOIUpdateTask.execute(this, allPOIFileLocation);
            }
        }
        else {
            // resLastUpdateDate is null when the session starts with nothing pending, so the
            // stored update time is only changed after at least one successful install.
            if (resLastUpdateDate != null) {
                setResourceLastUpdateTime(resLastUpdateDate);
            }
            mPOIUpdateTask = null;
            updateTasksPercentage = 100;
            DatabaseUpdateEventListener listener = weakDatabaseUpdateEventListener.get();
            if (listener != null) {
                listener.onTotalDownloadProgressUpdate(updateTasksPercentage);
                listener.onFilesUpdateFinished(true, "");
            }
        }
    }

    /**
     * Orders resources by versionCompare, oldest first, so the task that always takes index 0
     * installs versions in ascending order.
     */
    static public class SortPOIResourceByVersionComparator implements Comparator<POIResource> {

        @Override
        public int compare(POIResource o1, POIResource o2)
        {
            POIResource r1 = o1;
            POIResource r2 = o2;
            String r1Ver = r1.getVersion();
            String r2Ver = r2.getVersion();
            int verCompare = versionCompare(r1Ver, r2Ver);
            return verCompare > 0 ? 1 : verCompare < 0 ? -1 : 0;
        }
    }

    /**
     * Compares exit names as plain strings, so "A10" sorts before "A2". This is the fallback order
     * in sortPOIStationByExit.
     */
    static public class PointOfInterestStationByExitComparator implements Comparator<PointOfInterestStation> {
        @Override
        public int compare(PointOfInterestStation o1, PointOfInterestStation o2) {
            PointOfInterestExitDAO e1 = o1.getPoiExit();
            PointOfInterestExitDAO e2 = o2.getPoiExit();
            String e1Exit = e1.exit;
            String e2Exit = e2.exit;

            return e1Exit.compareTo(e2Exit);
        }
    }

    /**
     * Orders by walking distance in meters. A missing distance or non-numeric text throws, which
     * sortPOIStationByExit catches to fall back to exit-name order.
     */
    static public class PointOfInterestStationByDistanceComparator implements Comparator<PointOfInterestStation> {
        @Override
        public int compare(PointOfInterestStation o1, PointOfInterestStation o2) {
            PointOfInterestExitDAO e1 = o1.getPoiExit();
            PointOfInterestExitDAO e2 = o2.getPoiExit();
            GoogleDistance d1 = e1.googleDistance;
            GoogleDistance d2 = e2.googleDistance;
            int e1Distance = Integer.parseInt(d1.getDistanceInMeter());
            int e2Distance = Integer.parseInt(d2.getDistanceInMeter());

            return e1Distance - e2Distance;
        }
    }

    /**
     * Orders exits by distance, with exits whose distance is missing or unparsable placed last.
     * For example, distances 300, unknown and 120 sort as 120, 300, unknown.
     */
    public static class PointOfInterestExitDAOByDistanceComparator implements Comparator<PointOfInterestExitDAO> {
        @Override
        public int compare(PointOfInterestExitDAO o1, PointOfInterestExitDAO o2) {
            PointOfInterestExitDAO e1 = o1;
            PointOfInterestExitDAO e2 = o2;
            GoogleDistance d1;
            GoogleDistance d2;
            int e1Distance = 0;
            int e2Distance = 0;
            boolean canParse1 = true;
            boolean canParse2 = true;
            try {
                d1 = e1.googleDistance;
                e1Distance = Integer.parseInt(d1.getDistanceInMeter());
            }
            catch (Exception e) {
                canParse1 = false;
            }

            try {
                d2 = e2.googleDistance;
                e2Distance = Integer.parseInt(d2.getDistanceInMeter());
            }
            catch (Exception e) {
                canParse2 = false;
            }

            if (!canParse1 && !canParse2) {
                return 0;
            }
            else if (!canParse1) {
                return 1;
            }
            else if (!canParse2) {
                return -1;
            }
            else {
                return e1Distance - e2Distance;
            }
        }
    }

    /**
     * Called by each POIUpdateTask when it finishes. Success moves on to the next pending resource
     * and passes along this one's update time. Failure ends the session at 100% and reports the
     * failed resource's name.
     */
    @Override
    public void onFileUpdateFinished(boolean success, POIResource poiResource) {
        if(success)
        {
            downloadUpdateResources(poiResource.lastUpdate);
        }
        else {
            updateTasksPercentage = 100;
            mPOIUpdateTask = null;
            DatabaseUpdateEventListener listener = weakDatabaseUpdateEventListener.get();
            if (listener != null) {
                listener.onTotalDownloadProgressUpdate(updateTasksPercentage);
                listener.onFilesUpdateFinished(false, poiResource.name);
            }
        }
    }

    /**
     * Turns per-file progress into overall progress. For example, with 3 resources at the start,
     * the second file (pending count 2, so 1 done) at 45% gives (1×100 + 45)/3 = 48.
     */
    @Override
    public void onDownloadProgressUpdate(int percentage, int pendingTaskCount) {
        DatabaseUpdateEventListener listener = weakDatabaseUpdateEventListener.get();
        if (listener != null)
        {
            int downloadedCount = updateResourceCountB4Start - pendingTaskCount;
            if (downloadedCount < 0) {
                downloadedCount = 0;
            }
            int totalPercentage = ((downloadedCount * 100) + percentage) / updateResourceCountB4Start;
            updateTasksPercentage = totalPercentage;
            Log.d("", "POI percentage=" + percentage
                + " downloadedCount=" + downloadedCount
                + " totalPercentage=" + totalPercentage);
            listener.onTotalDownloadProgressUpdate(totalPercentage);
        }
    }

    /**
     * Cancels the running task and drops the session listener. The task's progress and completion
     * callbacks check isCancelled, so nothing more is reported.
     */
    public void cancelDownloadTask() {
        if (mPOIUpdateTask != null) {
            mPOIUpdateTask.cancel(true);
            weakDatabaseUpdateEventListener = null;
            mPOIUpdateTask = null;
        }
    }

    /**
     * Compares dotted numeric versions part by part and returns -1, 0 or 1. "1.2" vs "1.10" gives
     * -1 (2 < 10), and "1.2" vs "1.2.0" gives -1 because the longer one wins. Any non-digit part,
     * a null argument or any exception gives 0, meaning equal.
     */
    public static Integer versionCompare(String version1, String version2) {
        try {
            String[] vals1 = version1.split("\\.");
            String[] vals2 = version2.split("\\.");

            int i = 0;

            for (i = 0; i < vals1.length; i++) {
                boolean a = TextUtils.isDigitsOnly(vals1[i]);
                if (!a) {
                    return 0;
                }
            }

            for (i = 0; i < vals2.length; i++) {
                boolean a = TextUtils.isDigitsOnly(vals2[i]);
                if (!a) {
                    return 0;
                }
            }

            i = 0;
            // set index to first non-equal ordinal or length of shortest version string
            while (i < vals1.length && i < vals2.length && vals1[i].equals(vals2[i])) {
                i++;
            }
            // compare first non-equal ordinal number
            if (i < vals1.length && i < vals2.length) {
                int diff = Integer.valueOf(vals1[i]).compareTo(Integer.valueOf(vals2[i]));
                return Integer.signum(diff);
            } else {
                // the strings are equal or one string is a substring of the other
                // e.g. "1.2.3" = "1.2.3" or "1.2.3" < "1.2.3.4"
                return Integer.signum(vals1.length - vals2.length);
            }
        } catch (Exception e) {
            Log.e("PointOfInterestManager", e.toString());
            return 0;
        }
    }

    /**
     * Converts a POI's exits at one station into JPExit items. Only heavy rail produces items;
     * light rail gets an empty list even though the exits are still queried.
     */
    static public ArrayList<JPExit> findSignageExitByPOIID(DatabaseManager dbMgr, String threadId, RailType railType, String stationId) {
        List<PointOfInterestExitDAO> poiExitList =
            PointOfInterestManager.getInstance().getPOIExitListByPOIID(dbMgr, threadId, railType, stationId);
        return railType == PointOfInterestManager.RailType.RailTypeHR ? PointOfInterestManager.listPOIExit2ListJPExit(poiExitList, railType) : new ArrayList<JPExit>();
    }

    /**
     * Same as the four-argument form without a station limit.
     */
    static public ArrayList<JPExit> findSignageExitByPOIID(DatabaseManager dbMgr, String threadId, RailType railType) {
        List<PointOfInterestExitDAO> poiExitList =
            PointOfInterestManager.getInstance().getPOIExitListByPOIID(dbMgr, threadId, railType);
        return railType == PointOfInterestManager.RailType.RailTypeHR ? PointOfInterestManager.listPOIExit2ListJPExit(poiExitList, railType) : new ArrayList<JPExit>();
    }

    /**
     * Converts all exits of one station into JPExit items, for heavy rail only.
     */
    public ArrayList<JPExit> findSignageExitByStationID(DatabaseManager dbMgr, String stationId, RailType railType) {
        List<PointOfInterestExitDAO> poiExitList = PointOfInterestManager.getInstance().getPOIExitListByStationID(dbMgr, stationId, railType);
        return railType == PointOfInterestManager.RailType.RailTypeHR ? PointOfInterestManager.listPOIExit2ListJPExit(poiExitList, railType) : new ArrayList<JPExit>();
    }

    /**
     * Fills each JPExit with the station's Chinese and English names from StationDetailinfo and
     * the exit's map coordinates. Exit "A1" becomes "Exit A1" in both exit and defaultExit. A null
     * list or a rail type other than heavy rail gives an empty list.
     */
    private static ArrayList<JPExit> listPOIExit2ListJPExit(List<PointOfInterestExitDAO> poiExitList, RailType railType) {
        ArrayList<JPExit> list = new ArrayList<>();
        if (poiExitList != null && railType == RailType.RailTypeHR) {
            PointOfInterestExitDAO pointOfInterestExitDAO;
            JPExit jpExit;
            for (int i = 0; i < poiExitList.size(); i++) {
                pointOfInterestExitDAO = poiExitList.get(i);
                jpExit = new JPExit();
                jpExit.station = StationDetailinfo.getStationName_ZH(pointOfInterestExitDAO.stationId);
                jpExit.stationEn = StationDetailinfo.getStationName_EN(pointOfInterestExitDAO.stationId);
                jpExit.mapX = pointOfInterestExitDAO.mapX;
                jpExit.mapY = pointOfInterestExitDAO.mapY;
                jpExit.exit = "Exit " + pointOfInterestExitDAO.exit;
                jpExit.defaultExit = "Exit " + pointOfInterestExitDAO.exit;
                list.add(jpExit);
            }
        }
        return list;
    }

    /**
     * Looks up current attraction data for every history entry whose type is "attraction"; other
     * entries are skipped. Returns null for null or empty input, and an empty list when no entry
     * resolves.
     */
    static public List<PointOfInterestDAO> convertToPOIListFromAttractionHistory(List<History> historys) {
        List<PointOfInterestDAO> list = null;

        if (historys != null && !historys.isEmpty()) {
            list = new ArrayList<>();
            List<PointOfInterestDAO> attractionPOIs = null;
            PointOfInterestDAO attractionPOI = null;
            for (History history : historys) {
                if(history != null) {
                    if (history.getType().equals("attraction")) {
                        attractionPOI = new PointOfInterestDAO(history);
                        attractionPOIs = PointOfInterestManager.getInstance().getAttractionPOI(DatabaseManager.getInstance(), attractionPOI.getMTR_THREAD_ID());
                        if (attractionPOIs != null) {
                            for (PointOfInterestDAO attractionItem : attractionPOIs) {
                                list.add(attractionItem);
                            }
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Returns an empty string, so every caller that checks TextUtils.isEmpty adds no extra
     * condition.
     */
    public String genFilterKTE_SILClause()
    {
        return "";
    }

    /**
     * Pairs each exit with its station object: a light-rail lookup through LightRailManager when
     * isLightRail is "1", otherwise a heavy-rail lookup in StationDetailinfo. Any exception,
     * including a null input list, returns an empty list.
     */
    public List<PointOfInterestStation> setupPOIStation(List<PointOfInterestExitDAO> poiExitList) {
        List<PointOfInterestStation> list = new ArrayList<>();   //initilized with zero length to avoid NullPointerExeception

        try {
            PointOfInterestStation poiStation;
            PointOfInterestExitDAO poiExit;
            LRStationDAO lrStation;
            StationDAO hrStation;
            for (int i = 0; i < poiExitList.size(); i++) {
                poiStation = new PointOfInterestStation();
                poiExit = poiExitList.get(i);
                if (poiExit.isLightRail.equals(DB_CONSTANT_TRUE)) {
                    lrStation = LightRailManager.getInstance().getLRStationByID(weakContext.get(), poiExit.stationId);
                    poiStation.setStation(lrStation);
                } else {
                    hrStation = StationDetailinfo.getStationData(poiExit.stationId);
                    poiStation.setStation(hrStation);
                }
                poiStation.setPoiExit(poiExit);
                list.add(poiStation);
            }
        }
        catch (Exception e) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Attaches each distance result to the exits it belongs to. The destination "lat,lon" is split
     * on the comma and compared as exact strings with mapX and mapY, so "22.3,114.1" matches mapX
     * "22.3" but not "22.30". An exception stops the loop, leaving later exits without a distance.
     */
    public static void setupDistanceForPOIExitList(List<PointOfInterestExitDAO> poiExitList, List<GoogleDistance> googleDistanceList) {
        if (poiExitList != null && googleDistanceList != null) {
            try {
                GoogleDistance googleDistance;
                String lat;
                String lon;
                PointOfInterestExitDAO exit;
                for (int i = 0; i < googleDistanceList.size(); i++) {
                    googleDistance = googleDistanceList.get(i);
                    lat = googleDistance.getDestination().split(",")[0];
                    lon = googleDistance.getDestination().split(",")[1];
                    for (int j = 0; j < poiExitList.size(); j++) {
                        exit = poiExitList.get(j);
                        if (exit.mapX.equals(lat) && exit.mapY.equals(lon)) {
                            exit.googleDistance = googleDistance;
                        }
                    }
                }
            } catch (Exception e) {
                LogUtil.Debug("", e.getMessage());
            }
        }
    }

    /**
     * Same exact-string coordinate matching as setupDistanceForPOIExitList, applied to the exit
     * inside each PointOfInterestStation.
     */
    public static void setupDistanceForStationList(List<PointOfInterestStation> poiStationList, List<GoogleDistance> googleDistanceList) {
        if (poiStationList != null && googleDistanceList != null) {
            try {
                GoogleDistance googleDistance;
                String lat;
                String lon;
                PointOfInterestExitDAO exit;
                for (int i = 0; i < googleDistanceList.size(); i++) {
                    googleDistance = googleDistanceList.get(i);
                    lat = googleDistance.getDestination().split(",")[0];
                    lon = googleDistance.getDestination().split(",")[1];
                    for (int j = 0; j < poiStationList.size(); j++) {
                        exit = poiStationList.get(j).getPoiExit();
                        if (exit.mapX.equals(lat) && exit.mapY.equals(lon)) {
                            exit.googleDistance = googleDistance;
                        }
                    }
                }
            } catch (Exception e) {
                LogUtil.Debug("", e.getMessage());
            }
        }
    }

    /**
     * Builds the index lists on both inputs, sorts each one's exits within each station, then
     * returns heavy-rail entries followed by light-rail entries. A null input contributes nothing.
     */
    public List<PointOfInterestStation> sortPOIStationList4ExitInfo(List<PointOfInterestStation> hrPOIStation, List<PointOfInterestStation> lrPOIStation) {

        List<PointOfInterestStation> sortedHRPOIStation = null;
        List<PointOfInterestStation> sortedLRPOIStation = null;
        List<PointOfInterestStation> fullPOIStation = new ArrayList<>();

        //set up index list
        if(hrPOIStation != null) {
            IndexDisplayTool.buildIndexListChineseAndEng(weakContext.get(), hrPOIStation);

        }
        if(lrPOIStation != null) {
            IndexDisplayTool.buildIndexListChineseAndEng(weakContext.get(), lrPOIStation);
        }

        //sort HR POI list
        if (hrPOIStation != null) {
            sortedHRPOIStation = sortPOIStationByExit(hrPOIStation);
        }


        //sort LR POI list
        if (lrPOIStation != null) {
            sortedLRPOIStation = sortPOIStationByExit(lrPOIStation);
        }


        if (sortedHRPOIStation != null) {
            fullPOIStation.addAll(sortedHRPOIStation);
        }

        if (sortedLRPOIStation != null) {
            fullPOIStation.addAll(sortedLRPOIStation);
        }
        return fullPOIStation;
    }

    /**
     * Groups consecutive entries by station id, so the input must already keep each station's
     * entries together. Each group is sorted by distance, or by exit name if any distance is
     * missing. For example, station 1 exits B (50 m) and A (90 m) then station 2 gives B, A, then
     * station 2's exits.
     */
    public List<PointOfInterestStation> sortPOIStationByExit(List<PointOfInterestStation> poiStationList) {
        List<PointOfInterestStation> result = new ArrayList<>();
        try {
            PointOfInterestStation poiStation;
            PointOfInterestExitDAO exitPOI;
            String curStationId;
            String preStationId = "";

            List<PointOfInterestStation> stationGroup = new ArrayList<>();
            PointOfInterestStationByDistanceComparator distanceCompatator = new PointOfInterestStationByDistanceComparator();
            PointOfInterestStationByExitComparator exitCompatator = new PointOfInterestStationByExitComparator();


            for (int i = 0; i < poiStationList.size(); i++) {
                poiStation = poiStationList.get(i);
                exitPOI = poiStation.getPoiExit();
                curStationId = exitPOI.stationId;

                if (i != 0) {
                    if (!curStationId.equals(preStationId)) {
                        try {
                            Collections.sort(stationGroup, distanceCompatator);
                        } catch (Exception e) {
                            Collections.sort(stationGroup, exitCompatator);
                        }
                        result.addAll(stationGroup);
                        stationGroup.clear();
                    }
                }
                stationGroup.add(poiStation);
                // The last group has no following station change to flush it, so it is sorted and
                // added here.
                if (i == poiStationList.size() - 1) {
                    try {
                        Collections.sort(stationGroup, distanceCompatator);
                    } catch (Exception e) {
                        Collections.sort(stationGroup, exitCompatator);
                    }
                    result.addAll(stationGroup);
                }
                preStationId = curStationId;
            }
        } catch (Exception e) {
            Log.d(TAG, "msg = " + e.getMessage());
            result = new ArrayList<>();
        }
        return result;
    }



    /**
     * Keeps the first entry for each station, where two entries clash only when both stations are
     * the same class and have the same id. A heavy-rail and a light-rail station with equal ids
     * are both kept.
     */
    public static List<PointOfInterestStation> getPOIStationListNoRepeat(List<PointOfInterestStation> list) {

        List<PointOfInterestStation> result = new ArrayList<>();
        try {
            PointOfInterestStation poiStation;
            PointOfInterestStation addedPOIStation;
            SearchStation station;
            SearchStation addedStation;
            Class classType;
            boolean canAdd;
            for (int i = 0; i < list.size(); i++) {
                poiStation = list.get(i);
                station = (SearchStation) poiStation.getStation();
                classType = null;
                if (station instanceof StationDAO) {
                    classType = StationDAO.class;
                } else if (station instanceof LRStationDAO) {
                    classType = LRStationDAO.class;
                }
                canAdd = true;
                for (int j = 0; j < result.size(); j++) {
                    addedPOIStation = result.get(j);
                    addedStation = (SearchStation) addedPOIStation.getStation();

                    if (classType.isInstance(addedStation)) {
                        if (station.getStationId().equals(addedStation.getStationId())) {
                            canAdd = false;
                            break;
                        }
                    }
                }
                if (canAdd) {
                    result.add(poiStation);
                }
            }
        } catch (Exception e) {
            result = new ArrayList<>();
        }
        return result;
    }

    /**
     * Removes, in place, every exit whose name is not exactly equal to a name in tarExitList; i--
     * re-checks the shifted index. An empty target list removes every exit.
     */
    public static void findTargetExit(List<PointOfInterestExitDAO> poiExitList, List<String> tarExitList)
    {
        if (poiExitList != null && tarExitList != null) {
            boolean needDel;
            PointOfInterestExitDAO daoItem;
            String dao;
            String tarExit;
            for(int i = 0; i < poiExitList.size(); i++)
            {
                daoItem = poiExitList.get(i);
                dao = daoItem.exit;
                needDel = true;
                for(int j = 0; j < tarExitList.size(); j++)
                {
                    tarExit = tarExitList.get(j);
                    if(dao.equals(tarExit))
                    {
                        needDel = false;
                    }
                }
                if(needDel)
                {
                    poiExitList.remove(i);
                    i--;
                }
            }
        }

    }

    /**
     * Deletes the contents of the POI folder, which holds the database, delta files and leftover
     * temporary downloads.
     */
    public void removeSavedData() {
        Tools.emptyDirectory(allPOIFileLocation);
    }
}
