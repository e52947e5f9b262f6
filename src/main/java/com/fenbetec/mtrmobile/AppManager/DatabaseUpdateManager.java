/*
 * Keeps the app's bundled and downloaded database and HTML resources in one storage directory, and
 * tracks their integrity with keys in a private shared-preferences file. At startup,
 * prepareDatabaseResources runs a background verification task. That task copies from the assets
 * any database whose stored checksum no longer matches, records new checksums, and unpacks the
 * HTML and tutorial archives on first run or on a new app version. Update requests build a queue
 * of resources that have updates, and one DatabaseUpdateTask at a time downloads and unzips each
 * one. The task's callbacks into this singleton record checksum and location, advance the queue
 * and report combined progress. A checksum is SHA-1 of the file's SHA-1 joined with the resource
 * version, so either a changed file or a changed version invalidates it.
 */
package com.fenbetec.mtrmobile.AppManager;

import Util.LogUtil;
import Util.SavePlist;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateConstant;
import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateData;
import com.fenbetec.mtrmobile.AppManager.Data.ChecksumSHA1;
import com.fenbetec.mtrmobile.tools.StationDetailinfo;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fensara.mapsdk.cms.PMPServerManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * A single instance from getDBUpdateManager is also the listener handed to both task types, so
 * task results arrive here through AsyncTask's main-thread callbacks. init must run before any
 * method that reads mApplicationContext.
 */
public class DatabaseUpdateManager implements
        DatabaseUpdateTaskEventListener, DatabaseVerificationTaskEventListener {
    /**
     * Name of the private preferences file that holds the batch directory and each resource's
     * location and checksum keys.
     */
    public static final String PREF_STRING = "DATABASES";
    /**
     * Appended to a resource name to form the key of its installed path; setResourceInfo writes it
     * and getResourceLocation reads it.
     */
    public static final String LOCATION_SUFFIX = "_location";
    /**
     * Appended to a resource name to form the key of its stored checksum, which is written after
     * an asset copy or a download.
     */
    public static final String CHECKSUM_SUFFIX = "_checksum";
    /**
     * Key of the directory used by the last finished update batch; getDatabasePath reads it.
     */
    public static final String DATABASE_LOCATION_KEY = "file_location";
    /**
     * SavePlist key holding the app version name seen on the previous verification; a different
     * current version marks a new install or upgrade.
     */
    private static final String KEY_LAST_INSTALLED_VER = "KEY_LAST_INSTALLED_VER";

    private static final String TAG = "DatabaseUpdateManager";
    /**
     * Used when external storage is not mounted, and returned by getDatabasePath when no batch
     * directory has been recorded.
     */
    private static final String DEFAULT_DATABASE_LOCATION = "/data/data/com.fenbetec.mtrmobile/databases/";
    /**
     * Scratch file that an archive entry is extracted into before it replaces the target file.
     */
    private static final String TEMP_FILENAME = "data.tmp";
    private static final String RESOURCE_LIST_FILE = "resourcelist.txt";

    /**
     * Log tag for the debug output, distinct from TAG.
     */
    private static final String tag = "AppUpdateConstant";

    /**
     * Asset databases checked on every verification. Position i is paired with RESOURCE_TYPES[i]
     * in the static block below, so the order must match that array.
     */
    private static final String[] DATABASE_FILES = { "E_JP.db",
            "JPIntchgSourceResult.db",
            "E_First_Last_Train.db", "E_MTRShop.db", "E_Info.db",
            "E_Disable.db", "SignageDB_Plain.db",
            "E_Station.db", "E_MTRMall.db", "E_Contact.db", "E_Bus.db",
            "lrjp.db", "E_AES.db", "E_ExitStrategy.db","wfsearch.db", "E_station_platform.db","wfcoupon.db"
    };

    /**
     * Maps an asset file name to its resource type name; the verification task uses it to find the
     * checksum key.
     */
    private static final Map<String, String> DATABASE_FILE_MAP;
    /**
     * Inverse of DATABASE_FILE_MAP; the update task uses it to pick the file name a downloaded
     * archive should produce.
     */
    private static final Map<String, String> DATABASE_NAME_MAP;

    static {
        Map<String, String> fileMap = new HashMap<String, String>();
        Map<String, String> nameMap = new HashMap<String, String>();
        // Only indexes present in both arrays are paired. A file past the end of RESOURCE_TYPES
        // gets no mapping, so verification treats it as valid whenever it exists.
        for (int i = 0; i < DATABASE_FILES.length; i++) {
            if (i < AppUpdateConstant.RESOURCE_TYPES.length) {
                fileMap.put(DATABASE_FILES[i],
                        AppUpdateConstant.RESOURCE_TYPES[i]);
                nameMap.put(AppUpdateConstant.RESOURCE_TYPES[i],
                        DATABASE_FILES[i]);
            }
        }
        // Wrapped as unmodifiable, so the task classes can only read the pairing.
        DATABASE_FILE_MAP = Collections.unmodifiableMap(fileMap);
        DATABASE_NAME_MAP = Collections.unmodifiableMap(nameMap);
    }

    /**
     * Caller of prepareDatabaseResources, held softly. It is nulled after one callback, so each
     * verification notifies at most once, and the result is dropped if the listener has already
     * been collected.
     */
    private SoftReference<DatabaseVerificationEventListener> mCheckListener;

    @Override
    public void onVerificationFinished(boolean res) {
        if (mCheckListener != null) {
            DatabaseVerificationEventListener listener = mCheckListener.get();
            if (listener != null) {
                listener.onDatabaseVerificationFinished(res);
            }
            mCheckListener = null;
        }
    }

    /**
     * Caller of the current update batch, held softly; finishDownloadFiles and progress updates
     * reach it only while it is still referenced.
     */
    private SoftReference<DatabaseUpdateEventListener> mListener;
    /**
     * Resources still waiting. The head is removed when its task starts, so the size never counts
     * the resource being downloaded.
     */
    private ArrayList<AppUpdateData.AppResource> mQueue;
    private String mFileLocation;
    /**
     * Size of the current batch, and the denominator of the combined progress.
     */
    private int mTotalCount;
    private Context mApplicationContext;
    private DatabaseUpdateTask mDatabaseUpdateTask;
    /**
     * Names of resources whose task returned a null path in this batch.
     */
    private ArrayList<String> mFailedDatabases;
    /**
     * Resource handled by the running task; onFileUpdateFinished credits the task's result to it.
     */
    private AppUpdateData.AppResource mCurrentDownloadingResource;

    /**
     * Last combined percentage from 0 to 100. Callers can poll it without being the registered
     * listener.
     */
    private int updateTasksPercentage = 0;

    /**
     * Creates the instance lazily; being synchronized, concurrent first calls still share one
     * object.
     */
    public static synchronized DatabaseUpdateManager getDBUpdateManager() {
        if (dbUpdateManager == null) {
            dbUpdateManager = new DatabaseUpdateManager();
        }
        return dbUpdateManager;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    private static DatabaseUpdateManager dbUpdateManager;

    public void init(Context context) {
        // Stores the application context rather than the caller's, so the long-lived singleton
        // does not hold an activity.
        mApplicationContext = context.getApplicationContext();
    }


    /**
     * Returns the directory written by finishDownloadFiles, or DEFAULT_DATABASE_LOCATION when no
     * batch has finished yet.
     */
    public String getDatabasePath() {
        return mApplicationContext
                .getSharedPreferences(PREF_STRING, Context.MODE_PRIVATE)
                .getString(DATABASE_LOCATION_KEY, DEFAULT_DATABASE_LOCATION);
    }


    /**
     * Points the HTML, tutorial, attraction image and mall image paths at the unzip directory.
     * Each call re-resolves that directory and creates it on external storage when that storage is
     * mounted.
     */
    public void prepareInitialResources() {
        AppConfig.setHTMLPaths(getAvailableUnzipDirectory());
        AppConfig.setTutorialPaths(getAvailableUnzipDirectory());
        AppConfig.setAttractionImagePath(getAvailableUnzipDirectory());
        AppConfig.setMTRMallImagePath(getAvailableUnzipDirectory());
    }


    /**
     * Sets the resource paths, remembers the listener and starts the verification task with
     * (application context, unzip directory, this). On API 11 and later it uses the thread-pool
     * executor, so it does not wait behind other AsyncTasks on the default serial executor.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void prepareDatabaseResources(
            DatabaseVerificationEventListener listener) {

        prepareInitialResources();

        // A null listener leaves any previously stored listener in place.
        if (listener != null) {
            mCheckListener = new SoftReference<DatabaseVerificationEventListener>(
                    listener);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            new DatabaseVerificationTask().executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR, mApplicationContext,
                    getAvailableUnzipDirectory(), this);
        } else {
            new DatabaseVerificationTask().execute(mApplicationContext,
                    getAvailableUnzipDirectory(), this);
        }
    }

    public int getUpdateTasksPercentage() {
        return updateTasksPercentage;
    }



    /**
     * Starts a batch for the resources the update manager lists under this category. A null
     * context or listener returns with no callback. An empty list calls
     * onFilesUpdateFinished(false, null) synchronously and starts no task.
     */
    public void downloadGroupUpdate(Context context, int category,
                                    DatabaseUpdateEventListener listener) {
        if (context == null || listener == null) {
            return;
        }
        ArrayList<AppUpdateData.AppResource> updateResources = AppUpdateManager
                .getAppUpdateManager().getListOfUpdateResources(category);

        // Reset before the emptiness check, so the percentage getter reads 0 for every new
        // request.
        mTotalCount = 0;
        updateTasksPercentage = 0;

        if (updateResources.size() == 0) {
            listener.onFilesUpdateFinished(false, null);
        } else {
            mApplicationContext = context.getApplicationContext();
            mListener = new SoftReference<DatabaseUpdateEventListener>(listener);
            updateDatabases(updateResources);
        }
    }

    /**
     * Same flow as downloadGroupUpdate, but for every resource that has an update.
     */
    public void downloadAllUpdate(Context context,
                                  DatabaseUpdateEventListener listener) {

        if (context == null || listener == null) {
            return;
        }
        ArrayList<AppUpdateData.AppResource> updateResources = AppUpdateManager
                .getAppUpdateManager().getListOfAllUpdateResources();

        mTotalCount = 0;
        updateTasksPercentage = 0;

        if (updateResources.size() == 0) {
            listener.onFilesUpdateFinished(false, null);
        } else {
            mApplicationContext = context.getApplicationContext();
            mListener = new SoftReference<DatabaseUpdateEventListener>(listener);
            updateDatabases(updateResources);
        }
    }

    /** resourceID is an index into AppUpdateConstant.RESOURCE_TYPES. */
    public void downloadUpdate(Context context, int resourceID,
                               DatabaseUpdateEventListener listener) {
        // Wraps the single index in a list; the bounds check against RESOURCE_TYPES happens in
        // downloadListedItemUpdate.
        ArrayList<Integer> resourceIDList = new ArrayList<Integer>();
        resourceIDList.add(resourceID);
        downloadListedItemUpdate(context, resourceIDList, listener);
    }

    /** Downloads the resources of the listed RESOURCE_TYPES indexes that have an update. */
    public void downloadListedItemUpdate(Context context, ArrayList<Integer> resourceIDList,
                                         DatabaseUpdateEventListener listener) {
        if (context == null || listener == null) {
            return;
        }
        ArrayList<AppUpdateData.AppResource> updateResources = new ArrayList<AppUpdateData.AppResource>();
        // Keeps each resource whose name equals RESOURCE_TYPES at any listed index. The break
        // stops duplicate indexes from adding the same resource twice: for [2, 2], the resource
        // named RESOURCE_TYPES[2] is added once. Indexes at or past the array length are ignored.
        for (AppUpdateData.AppResource res : AppUpdateManager.getAppUpdateManager().getListOfAllUpdateResources()) {
            for (int resourceID : resourceIDList) {
                if (resourceID < AppUpdateConstant.RESOURCE_TYPES.length
                        && res.name.equals(AppUpdateConstant.RESOURCE_TYPES[resourceID])) {
                    updateResources.add(res);
                    break;
                }
            }
        }

        mTotalCount = 0;
        updateTasksPercentage = 0;

        if (updateResources.size() == 0) {
            listener.onFilesUpdateFinished(false, null);
        } else {
            mApplicationContext = context.getApplicationContext();
            mListener = new SoftReference<DatabaseUpdateEventListener>(listener);
            updateDatabases(updateResources);
        }
    }

    /**
     * Resolves the storage directory: "<external files dir>/databases/" when external storage is
     * mounted, creating it if absent, or else DEFAULT_DATABASE_LOCATION. A read-only mount also
     * falls back to the default. The state is read on every call, so successive calls can return
     * different directories.
     */
    private String getAvailableUnzipDirectory() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            Log.e(TAG, "External Storage State: MEDIA_MOUNTED");
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            Log.e(TAG, "External Storage State: MEDIA_MOUNTED_READ_ONLY");
        }
        String outDir;
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            outDir = DEFAULT_DATABASE_LOCATION;
        } else {
            outDir = mApplicationContext.getExternalFilesDir(null)
                    + "/databases/";
            File file = new File(outDir);
            if (!file.exists()) {
                boolean success = file.mkdirs();
                Log.e(TAG, "Success create directory? " + success);
            } else {
                Log.e(TAG, "File already exists.");
                Log.e(TAG, "Is Directory? " + file.isDirectory());
            }
        }

        return outDir;
    }

    /**
     * Copies the list, so queue removal never changes the caller's list. It then fixes the target
     * directory once for the whole batch, starts a fresh failure list and launches the first
     * download. A null list does nothing and produces no callback.
     */
    private void updateDatabases(ArrayList<AppUpdateData.AppResource> resources) {
        if (resources != null) {
            mTotalCount = resources.size();
            mQueue = new ArrayList<AppUpdateData.AppResource>(resources);
            mFileLocation = getAvailableUnzipDirectory();
            mFailedDatabases = new ArrayList<String>();
            downloadDatabaseInQueue();
        }
    }

    /**
     * Pops the head into mCurrentDownloadingResource and starts its task, or finishes the batch
     * when the queue is empty. updateDatabases calls it first and onFileUpdateFinished calls it
     * after each task, so downloads run one after another.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void downloadDatabaseInQueue() {

        if (mQueue.size() == 0) {
            finishDownloadFiles();
        } else {
            mCurrentDownloadingResource = mQueue.get(0);
            mQueue.remove(0);
            // Cancels a task that is still running before replacing it. AsyncTask skips
            // onPostExecute for a cancelled task, so the old task cannot advance the queue a
            // second time.
            if (mDatabaseUpdateTask != null && mDatabaseUpdateTask.getStatus() != AsyncTask.Status.FINISHED) {
                mDatabaseUpdateTask.cancel(true);
            }
            mDatabaseUpdateTask = new DatabaseUpdateTask();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                mDatabaseUpdateTask
                        .executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR,
                                mApplicationContext,
                                mCurrentDownloadingResource, this, mFileLocation);
            } else {
                mDatabaseUpdateTask.execute(mApplicationContext,
                        mCurrentDownloadingResource, this, mFileLocation);
            }
        }
    }

    /**
     * Acts only while a task is running. Cancelling it means onPostExecute never fires, so after
     * this call the listener gets no finish callback.
     */
    public void cancelDownloadTask() {
        if (mDatabaseUpdateTask != null && mDatabaseUpdateTask.getStatus() != AsyncTask.Status.FINISHED) {
            mDatabaseUpdateTask.cancel(true);
            mListener = null;
            mQueue = null;
            mCurrentDownloadingResource = null;
            mDatabaseUpdateTask = null;
        }
    }

    /**
     * Records the batch directory under DATABASE_LOCATION_KEY for getDatabasePath, clears the
     * queue state, then reports success only when nothing failed. Failed names are joined with a
     * trailing space each, for example "A B ". If the listener has been collected, the failure
     * list, the listener field and the percentage are left as they were.
     */
    private void finishDownloadFiles() {

        SharedPreferences.Editor pref = mApplicationContext
                .getSharedPreferences(PREF_STRING, Context.MODE_PRIVATE).edit();
        pref.putString(DATABASE_LOCATION_KEY, mFileLocation);
        pref.commit();
        mFileLocation = null;
        mQueue = null;
        mCurrentDownloadingResource = null;

        DatabaseUpdateEventListener listener = mListener.get();
        if (listener != null) {
            String failedFiles = "";
            for (String s : mFailedDatabases) {
                failedFiles += s + " ";
            }
            updateTasksPercentage = 100;
            listener.onFilesUpdateFinished(mFailedDatabases.size() == 0,
                    failedFiles);

            mListener = null;
            mFailedDatabases = null;
        }
    }

    /**
     * Stores the installed path and SHA1(SHA1(file) + lastUpdate) under the resource's keys, then
     * marks the resource updated in the update manager. For the multi-root resource, path is the
     * "|"-joined root list returned by unzipComplexResource.
     */
    private void setResourceInfo(AppUpdateData.AppResource res, String path) {

        String fileChecksum = ChecksumSHA1.getFileSHA1Checksum(path);
        String checksum = ChecksumSHA1.getStringSHA1Checksum(fileChecksum
                + res.lastUpdate);

        SharedPreferences.Editor pref = mApplicationContext
                .getSharedPreferences(PREF_STRING, Context.MODE_PRIVATE).edit();

        pref.putString(res.name + LOCATION_SUFFIX, path);
        pref.putString(res.name + CHECKSUM_SUFFIX, checksum);
        pref.commit();

        AppUpdateManager.getAppUpdateManager().markResourceUpdated(mCurrentDownloadingResource);
    }

    /**
     * Recomputes a resource's checksum from its stored location and the update manager's current
     * version, and compares it with the stored checksum. A missing location, stored checksum or
     * version returns false without hashing the file.
     */
    public boolean verifyResource(String fileName) {
        LogUtil.Debug(tag, "File = " + fileName);
        SharedPreferences pref = mApplicationContext.getSharedPreferences(PREF_STRING, Context.MODE_PRIVATE);
        String path = pref.getString(fileName + LOCATION_SUFFIX, "");
        LogUtil.Debug(tag, "LOCATION_SUFFIX = " + path);

        boolean isValid = false;

        if (!TextUtils.isEmpty(path))
        {
            String storedChecksum = pref.getString(fileName + CHECKSUM_SUFFIX, "");
            LogUtil.Debug(tag, "CHECKSUM_SUFFIX = " + storedChecksum);

            if (!TextUtils.isEmpty(storedChecksum)) {

                String lastUpdateTime = AppUpdateManager.getAppUpdateManager().getResourceCurrentVersion(fileName);
                LogUtil.Debug(tag, "lastUpdateTime = " + lastUpdateTime);
                if (!TextUtils.isEmpty(lastUpdateTime)) {
                    String fileChecksum = ChecksumSHA1
                            .getFileSHA1Checksum(path);

                    String checksum = ChecksumSHA1
                            .getStringSHA1Checksum(fileChecksum
                                    + lastUpdateTime);
                    LogUtil.Debug(tag, "checksum = " + checksum);

                    isValid = checksum
                            .equals(storedChecksum);
                }
            }
        }
        return isValid;
    }

    /**
     * Returns the stored installed path, or "" if the resource was never installed by a download.
     */
    public String getResourceLocation(String fileName) {
        SharedPreferences pref = mApplicationContext.getSharedPreferences(PREF_STRING, Context.MODE_PRIVATE);

        return pref.getString(fileName + LOCATION_SUFFIX, "");
    }

    @Override
    public void onFileUpdateFinished(String path) {
        if (path != null) {
            setResourceInfo(mCurrentDownloadingResource, path);
        } else {
            mFailedDatabases.add(mCurrentDownloadingResource.name);
        }
        downloadDatabaseInQueue();
    }

    @Override
    public void onDownloadProgressUpdate(int progress) {
        DatabaseUpdateEventListener listener = mListener.get();
        if (listener != null) {
            int finishedCount = mTotalCount - mQueue.size() - 1;

            // Keeps the finished count from going negative.
            if (finishedCount < 0) {
                finishedCount = 0;
            }

            progress = (finishedCount * 100 + progress) / mTotalCount;
            updateTasksPercentage = progress;

            listener.onTotalDownloadProgressUpdate(progress);
        }
    }

    /**
     * Deletes every DATABASE_FILES entry and the html tree from the current unzip directory,
     * ignoring delete results. The verification task calls it on a new app version, before the
     * databases are restored from the assets.
     */
    public void removeSavedData() {
        for (int i = 0; i < DATABASE_FILES.length; i++) {
            new File(getAvailableUnzipDirectory() + DATABASE_FILES[i]).delete();
        }
        Tools.deleteDirectory(new File(getAvailableUnzipDirectory() + "html"));
    }

    /**
     * Parameters are (Context, output directory String, listener). The result is false when
     * external storage is not mounted or HTML extraction fails. A single database that fails to
     * copy does not change the result.
     */
    private static class DatabaseVerificationTask extends
            AsyncTask<Object, Integer, Boolean> {

        private Context mContext;
        private DatabaseVerificationTaskEventListener mListener;

        /**
         * Extracts the two asset archives into outputPath without overwriting existing entries,
         * then marks the bundled record for the ticket resource. Any exception logs and returns
         * false.
         */
        private boolean copyHtmlFromAsset(String outputPath) {
            boolean isSuccess = true;
            final long begin = SystemClock.currentThreadTimeMillis();
            try {

                unZip(mContext, "html.zip", outputPath, false);
                unZip(mContext, "tutorial.zip", outputPath, false);

                Log.i(TAG,String.format(
                        "Resources prepared for %s ms",
                        SystemClock.currentThreadTimeMillis() - begin));
                AppUpdateManager.getAppUpdateManager().markDefaultResourceRecord("ticket_info_v12");

            } catch (Exception e) {
                Log.e(TAG, "Fail to prepare resource files");
                LogUtil.Debug(TAG, e.toString());
                return false;
            }
            return isSuccess;
        }

        /**
         * Streams each archive entry to outputDirectory + separator + entry name. With isReWrite
         * false, existing files and folders are kept untouched. The 1 MiB buffer is reused for
         * every entry.
         */
        public static void unZip(Context context, String assetName,
                                 String outputDirectory, boolean isReWrite) throws IOException {
            File file = new File(outputDirectory);
            if (!file.exists()) {
                file.mkdirs();
            }
            ZipEntry zipEntry = null;
            ZipInputStream inZip = new ZipInputStream(context.getAssets()
                    .open(assetName));


            zipEntry = inZip.getNextEntry();
            byte[] buffer = new byte[1024 * 1024];

            while (zipEntry != null) {
                // Directory entries use mkdir, which does not create missing parents.
                if (zipEntry.isDirectory()) {
                    file = new File(outputDirectory + File.separator
                            + zipEntry.getName());
                    if (isReWrite || !file.exists()) {
                        file.mkdir();
                    }
                } else {

                    file = new File(outputDirectory
                            + File.separator + zipEntry.getName());
                    if (isReWrite || !file.exists()) {
                        file.createNewFile();
                        FileOutputStream fos = new FileOutputStream(file);
                        while (true) {
                            int temp = inZip.read(buffer);
                            // ZipInputStream.read returns -1 at the end of the current entry,
                            // which ends this copy loop.
                            if (temp <= 0) {
                                break;
                            } else {
                                fos.write(buffer, 0, temp);
                            }
                        }
                        fos.close();
                    }


                }

                // getNextEntry moves past whatever remains of the current entry, including skipped
                // files.
                zipEntry = inZip.getNextEntry();

            }

            inZip.close();
        }

        /**
         * Copies the assets' html tree two levels deep into outputPath/html/. Each child of an
         * html subfolder is copied as one file, except children whose names contain one of the
         * four markers below, whose own listed files are copied instead.
         */
        private void copyHtmlFromAssetImpl(String outputPath) throws Exception {
            String[] dirs = mContext.getAssets().list("html");
            String fullPath = outputPath;
            Log.d("copyHtmlFromAssetImpl", "fullPath: " + fullPath + "html/");
            new File(fullPath + "html/").mkdir();

            for (int i = 0; i < dirs.length; i++) {
                String[] pathInHTML = mContext.getAssets().list(
                        "html/" + dirs[i]);
                Log.d("copyHtmlFromAssetImpl Files html/", fullPath
                        + "html/" + dirs[i] + "/");
                new File(fullPath + "html/" + dirs[i] + "/").mkdir();

                for (int j = 0; j < pathInHTML.length; j++) {
                    Log.d("copyHtmlFromAssetImpl Files pathInHTML",
                            "Path: " + pathInHTML[j]);
                    String filePath = fullPath + "html/" + dirs[i] + "/"
                            + pathInHTML[j];
                    String[] intDir = mContext.getAssets().list(
                            "html/" + dirs[i] + "/" + pathInHTML[j]);

                    // Children matching these markers are treated as folders, and only their
                    // direct entries are copied.
                    if (pathInHTML[j].contains("include")
                            || pathInHTML[j].contains("tutorials_icon")
                            || pathInHTML[j].contains("vendor")
                            || pathInHTML[j].contains("plugin")) {

                        File checkPath = new File(fullPath + "html/" + dirs[i]
                                + "/" + pathInHTML[j] + "/");
                        for (int k = 0; k < intDir.length; k++) {
                            InputStream in = null;
                            OutputStream out = null;

                            // Both branches copy the same way; the second first creates the
                            // folder.
                            if (checkPath.exists()) {
                                String fullPathJ = fullPath + "html/" + dirs[i]
                                        + "/" + pathInHTML[j] + "/" + intDir[k];
                                Log.d("copyHtmlFromAssetImpl", "fullPath: "
                                        + fullPathJ);
                                in = mContext.getAssets().open(
                                        "html/" + dirs[i] + "/" + pathInHTML[j]
                                                + "/" + intDir[k]);

                                out = new FileOutputStream(fullPathJ);
                                Log.d("copyHtmlFromAssetImpl", "begin copy");
                                byte[] buffer = new byte[4096];
                                int length;
                                while ((length = in.read(buffer)) > 0) {
                                    out.write(buffer, 0, length);
                                }
                                out.flush();

                            } else {
                                checkPath.mkdir();

                                String fullPathJ = fullPath + "html/" + dirs[i]
                                        + "/" + pathInHTML[j] + "/" + intDir[k];
                                Log.d("copyHtmlFromAssetImpl", "fullPath: "
                                        + fullPathJ);
                                in = mContext.getAssets().open(
                                        "html/" + dirs[i] + "/" + pathInHTML[j]
                                                + "/" + intDir[k]);

                                out = new FileOutputStream(fullPathJ);
                                Log.d("copyHtmlFromAssetImpl", "begin copy");
                                byte[] buffer = new byte[4096];
                                int length;
                                while ((length = in.read(buffer)) > 0) {
                                    out.write(buffer, 0, length);
                                }
                                out.flush();
                            }
                        }
                    } else {
                        Log.d("copyHtmlFromAssetImpl", "fullPath: " + filePath);

                        InputStream in = mContext.getAssets().open(
                                "html/" + dirs[i] + "/" + pathInHTML[j]);
                        OutputStream out = new FileOutputStream(filePath);
                        Log.d("copyHtmlFromAssetImpl", "begin copy");

                        byte[] buffer = new byte[4096];
                        int length;
                        while ((length = in.read(buffer)) > 0) {
                            out.write(buffer, 0, length);
                        }
                        out.flush();
                    }

                }
            }
        }

        /**
         * Copies one asset to outputPath + fileName, overwriting it, and returns false after any
         * exception. The streams are closed in finally on both paths.
         */
        private boolean copyResourceFromAsset(String outputPath, String fileName) {
            LogUtil.Debug("tag", "copyResourceFromAsset destPath = " + outputPath + " file = " + fileName);
            boolean ret = true;
            InputStream in = null;
            OutputStream out = null;
            try {
                // The two wayfinding databases come from an asset folder chosen by AppConfig.ENVI,
                // and any unlisted environment falls to the prod folder. Copying them also writes
                // the bundled data version as both the coupon and the gift box version in the
                // "PMP" preferences.
                if( fileName.contains("wfsearch.db") || fileName.contains("wfcoupon.db")) {
                    // Wayfinding databases are bundled per environment
                    switch (AppConfig.ENVI) {
                        case CP_DEVELOPMENT:
                        case FAM:
                        case DEVELOPER_TESTING:
                            in = mContext.getAssets().open("wfdata/dev/" + fileName);
                            break;
                        case MTR_TESTING:
                        case CP_SIT:
                            in = mContext.getAssets().open("wfdata/sit/" + fileName);
                            break;
                        case MTR_UAT:
                        case MTR_UAT_EXTERNAL:
                            in = mContext.getAssets().open("wfdata/uat/" + fileName);
                            break;
                        default:
                            in = mContext.getAssets().open("wfdata/prod/" + fileName);
                            break;
                    }

                    SharedPreferences settings = mContext.getSharedPreferences("PMP", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putInt(PMPServerManager.COUPON_DB_VERSION, AppConfig.WAYFINDING_BUNDLE_COUPON_DATA_VERSION);
                    editor.putInt(PMPServerManager.GIFT_BOX_VERSION, AppConfig.WAYFINDING_BUNDLE_COUPON_DATA_VERSION);
                    editor.commit();
                }else{
                    in = mContext.getAssets().open(fileName);
                }

                String state = Environment.getExternalStorageState();
                if (Environment.MEDIA_MOUNTED.equals(state)) {
                    Log.e(TAG, "(B4 outputStream)External Storage State: MEDIA_MOUNTED");
                } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                    Log.e(TAG, "(B4 outputStream)External Storage State: MEDIA_MOUNTED_READ_ONLY");
                } else {
                    Log.e(TAG, "(B4 outputStream)External Storage State: " + state);
                }
                // Creates the output directory if needed, because FileOutputStream does not create
                // parent folders.
                File dir = new File(outputPath);
                if (!dir.exists()) {
                    boolean success = dir.mkdirs();
                    Log.e(TAG, "(B4 outputStream)Success create directory? " + success);
                } else {
                    Log.e(TAG, "(B4 outputStream)File already exists.");
                    Log.e(TAG, "(B4 outputStream)Is Directory? " + dir.isDirectory());
                }

                out = new FileOutputStream(outputPath + fileName);

                byte[] buffer = new byte[4096];
                int length;
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
                out.flush();

            } catch (Exception exception) {
                Log.e(TAG, "DatabaseUpdateManager", exception);
                ret = false;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception exception) {
                        Log.e(TAG, "DatabaseUpdateManager", exception);
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception exception) {
                        Log.e(TAG, "DatabaseUpdateManager", exception);
                    }
                }
            }
            return ret;
        }

        /**
         * Decides whether the on-disk copy can be kept. It returns false for a new app version or
         * a missing file, and true for any existing file without a resource mapping. A mapped file
         * needs a stored checksum and a non-empty current version, and fails if the bundled
         * default version is newer. Example: current "100" and default "120" give 120 > 100, so
         * the file is copied again from the assets.
         */
        public boolean verifyResource(String destPath, String fileName, boolean isNewApp) {
            SharedPreferences pref = mContext.getSharedPreferences(
                    PREF_STRING, Context.MODE_PRIVATE);

            String filePath = destPath + fileName;
            LogUtil.Debug(tag, "File = " + filePath);

            String resourceName = null;
            String checksum = null;
            String storedChecksum ;
            if (DATABASE_FILE_MAP.containsKey(fileName)) {
                resourceName = DATABASE_FILE_MAP.get(fileName);
            }

            boolean isValid = false;
            if (!isNewApp && new File(filePath).exists()) {
                if (resourceName == null) {
                    isValid = true;
                } else {
                    storedChecksum = pref.getString(resourceName
                            + CHECKSUM_SUFFIX, "");
                    LogUtil.Debug(tag, "storedChecksum = " + storedChecksum);
                    if (TextUtils.isEmpty(storedChecksum)) {
                        isValid = false;
                    } else {
                        String version = AppUpdateManager
                                .getAppUpdateManager().getResourceCurrentVersion(
                                        resourceName);
                        String DefaultVersion = AppUpdateManager.getAppUpdateManager().getDefaultResourceRecord(resourceName);
                        if (TextUtils.isEmpty(version)) {
                            isValid = false;
                        } else {
                            LogUtil.Debug(tag, "version = " + version);
                            LogUtil.Debug(tag, "DefaultVersion = " + DefaultVersion);
                            // Both versions must parse as longs. A NumberFormatException reaches
                            // the loop's catch in doInBackground, which skips that file without
                            // copying it.
                            long ver = Long.parseLong(version);
                            long defaultVer = Long.parseLong(DefaultVersion);
                            if(defaultVer>ver){
                                isValid = false;
                            }else{
                                // The wayfinding databases pass on version alone, without hashing
                                // the file.
                                if (fileName.equals("wfsearch.db") || fileName.equals("wfcoupon.db")) {
                                    isValid = true;
                                } else {
                                    checksum = ChecksumSHA1.getStringSHA1Checksum(ChecksumSHA1.getFileSHA1Checksum(filePath) + version);
                                    LogUtil.Debug(tag, "checksum = " + checksum);
                                    isValid = checksum.equals(storedChecksum);
                                }
                            }

                        }
                    }
                }
            }
            return isValid;
        }

        /**
         * Runs after a successful asset copy. It asks the update manager to mark the bundled
         * record and uses the version it returns, so the stored checksum matches the one
         * verifyResource recomputes. Only the checksum key is written here; unmapped files get no
         * record.
         */
        private void recordMetaData(String path, String fileName) {
            String filePath = path + fileName;
            String resourceName = null;

            if (DATABASE_FILE_MAP.containsKey(fileName)) {
                resourceName = DATABASE_FILE_MAP.get(fileName);
            }
            if (resourceName != null) {
                String version = AppUpdateManager.getAppUpdateManager()
                        .markDefaultResourceRecord(
                                resourceName);
                LogUtil.Debug(tag, "recordMetaData version = " + version);
                String peekChecksum = ChecksumSHA1.getFileSHA1Checksum(filePath);
                String checksum = ChecksumSHA1.getStringSHA1Checksum(peekChecksum
                        + version);
                LogUtil.Debug(tag, "recordMetaData checksum = " + checksum);

                SharedPreferences.Editor pref = mContext
                        .getSharedPreferences(PREF_STRING, Context.MODE_PRIVATE)
                        .edit();

                pref.putString(resourceName + CHECKSUM_SUFFIX, checksum);
                pref.commit();

            }
        }

        /**
         * Order matters. Unmounted storage returns false before anything is touched. A version
         * change then clears the saved data before each database is verified and restored, the
         * HTML archives are extracted afterwards, and the update manager is reinitialised last.
         */
        @Override
        protected Boolean doInBackground(Object... params) {
            mContext = (Context) params[0];
            String outputPath = (String) params[1];
            mListener = (DatabaseVerificationTaskEventListener) params[2];

            LogUtil.Debug(tag, "DatabaseVerificationTask = Environment.getExternalStorageState() = " + Environment.getExternalStorageState());

            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                LogUtil.Debug(tag, "MEDIA_MOUNTED return");
                return false;
            }
            LogUtil.Debug(tag, "Find DB -- databasePath = " + outputPath);

            LogUtil.Debug(tag, "Find DB -- DATABASE_FILES.length " + DATABASE_FILES.length);

            int totalCount = DATABASE_FILES.length;

            SavePlist saveSettings = new SavePlist(mContext);
            boolean isNewApp = false ;
            String lastAppVer = saveSettings.getValue(KEY_LAST_INSTALLED_VER);
            String curAppVer =  "";

            try {
                PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                curAppVer = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                LogUtil.Debug(TAG, e.toString());
            }


            // An empty stored version also counts as new, and the current version is saved at
            // once.
            if (lastAppVer.length() < 1 || !lastAppVer.equalsIgnoreCase(curAppVer)) {
                saveSettings.saveValue(KEY_LAST_INSTALLED_VER, curAppVer);
                isNewApp= true;
            }

            if (isNewApp) {
                // Resets the update times and deletes the old files, so every database below fails
                // verification and is copied fresh.
                AppUpdateManager.getAppUpdateManager().resetLastUpdateTime();
                DatabaseUpdateManager.getDBUpdateManager().removeSavedData();
            }


            int count = 0;
            // The continue jumps to the loop condition, so the ++count before it is the only
            // increment for a failed copy. Exceptions are caught per file, so one bad file does
            // not stop the rest.
            do {

                try {
                    String fileName = DATABASE_FILES[count];
                    LogUtil.Debug(tag, "Find DB -- file = " + fileName);
                    if (!(verifyResource(outputPath, fileName, isNewApp))) {
                        boolean isCopySuccess = copyResourceFromAsset(
                                outputPath, fileName);
                        if (!isCopySuccess) {
                            ++count;
                            continue;
                        }
                        recordMetaData(outputPath, fileName);
                    }
                } catch (Exception exception) {
                    LogUtil.Error(tag, "Find DB error");
                    LogUtil.Debug(TAG, exception.toString());
                }
                count++;
            } while (count < totalCount);

            boolean isSuccess = true;
            // The FirstTimeOpen flag is read from SavePlist but is not written here.
            boolean firsttime_openapp = saveSettings.getBool("FirstTimeOpen");
            Log.d(tag, "firstTimeOpenApp :"+firsttime_openapp+" ;isNewAppVersion:"+isNewApp);
            if (!firsttime_openapp && !isNewApp)
                Log.i(tag,"Performing resource verfication");
            else
                Log.i(tag, "First time running, commence resources preparation");
            if(firsttime_openapp||isNewApp) {
                isSuccess = copyHtmlFromAsset(outputPath);
                AppUpdateManager.getAppUpdateManager().markDefaultResourceRecord("ticket_info_v12");

            }

            if(isNewApp){

                // Reinitialises the update manager after its update times were reset above.
                AppUpdateManager.getAppUpdateManager().init(mContext.getApplicationContext());
            }
            return isSuccess;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the main thread; mListener is the manager instance passed as the third
            // parameter.
            if (mListener != null) {
                mListener.onVerificationFinished(result);
            }
        }
    }

    /**
     * Parameters are (Context, AppResource, listener, output directory). The result is the
     * installed path, the "|"-joined root paths for the ticket resource, or null on failure or
     * cancellation. Progress goes from 0 to 90 while downloading and from 90 to 100 while
     * unzipping.
     */
    public static class DatabaseUpdateTask extends AsyncTask<Object, Integer, String> {
        private DatabaseUpdateTaskEventListener mListener;

        private Context mApplicationContext;

        @Override
        protected String doInBackground(Object... params) {
            if (isCancelled()) {
                return null;
            }
            String returnDatabasePath = null;
            mApplicationContext = (Context) params[0];
            AppUpdateData.AppResource res = (AppUpdateData.AppResource) params[1];
            mListener = (DatabaseUpdateTaskEventListener) params[2];
            String path = (String) params[3];
            // The archive is downloaded to a randomly numbered .tmp file in the cache directory,
            // which the unzip methods delete afterwards.
            String fileName = new Random().nextInt(10000) + ".tmp";
            String unzippedFileName;
            // Uses the mapped database name; otherwise it takes the URL's last segment without its
            // extension, for example ".../abc.zip" becomes "abc".
            if (DATABASE_NAME_MAP.containsKey(res.name)) {
                unzippedFileName = DATABASE_NAME_MAP.get(res.name);
            } else {
                unzippedFileName = res.url.substring(res.url.lastIndexOf("/") + 1, res.url.lastIndexOf("."));
            }
            boolean isSuccess = true ;

            InputStream input = null;
            OutputStream output = null;
            String filePath = mApplicationContext.getCacheDir() + "/" + fileName;
            try {
                URL url = new URL(res.url);
                URLConnection connection = url.openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.connect();
                // When the server sends no length, -1, it falls back to res.fileSize. If both are
                // 0 or less, no progress is published during the download.
                int fileLength = connection.getContentLength();
                if (fileLength <= 0) {
                    fileLength = (int) res.fileSize;
                }

                input = new BufferedInputStream(connection.getInputStream());
                output = new FileOutputStream(filePath);

                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    if (isCancelled()) {
                        return null;
                    }
                    total += count;

                    // Download covers the first 90% of the progress
                    if (fileLength > 0) {
                        // 2,000 of 4,000 bytes publishes 90 * 2000 / 4000 = 45, and the cap keeps
                        // it at 90 or below.
                        publishProgress((int) Math.min((90 * total / fileLength), 90));
                    }

                    output.write(data, 0, count);
                }

                output.flush();
            } catch (Exception ex) {
                Log.e(TAG, "DatabaseUpdateManager", ex);
                isSuccess = false;
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (Exception ex) {
                        Log.e(TAG, "DatabaseUpdateManager", ex);
                    }
                }
                if (output != null) {
                    try {
                        output.close();
                    } catch (Exception ex) {
                        Log.e(TAG, "DatabaseUpdateManager", ex);
                    }
                }
            }

            // On cancellation or a download error, null is returned before any unzipping.
            if (isCancelled() || !isSuccess) {
                return null;
            }

            // The ticket resource extracts a whole tree of files; any other resource extracts only
            // entries starting with its database name.
            if(res.name.contains("ticket_info_v12")){
                returnDatabasePath = unzipComplexResource(filePath, path, res.name, unzippedFileName);
            }else {
                 if (unzippedFileName != null) {
                    returnDatabasePath = unzipFile(filePath, path, unzippedFileName);
                }
            }

            // For the contact resource named here, the station contact cache is cleared and
            // rebuilt. This happens whether or not the unzip succeeded, and on this background
            // thread.
            if(res.name.contains("MTRContact_v12")){
                StationDetailinfo.clearStationContactList();
                Tools.setupStationData(mApplicationContext);
            }
            return returnDatabasePath;
        }

        /**
         * Rejects archive metadata entries: names starting with "__" or containing "._", ".DS_" or
         * ".svn".
         */
        private boolean isValidEntry(String unzippedEntryName){
            return !unzippedEntryName.startsWith("__") &&
                    !unzippedEntryName.contains("._") &&
                    !unzippedEntryName.contains(".DS_") &&
                    !unzippedEntryName.contains(".svn");
        }

        /**
         * Compares canonical paths, so an entry such as "../x" that resolves outside outPath
         * returns false. outPath is concatenated directly, so it must end with a separator.
         */
        private boolean isInsideDirectory(String outPath, String entryName) throws IOException {
            String base = new File(outPath).getCanonicalPath();
            String target = new File(outPath + entryName).getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        }

        /**
         * Extracts every accepted entry under outPath and collects each distinct top-level root. A
         * root is the first path segment plus "/", or the bare name for a top-level file. Entries
         * "html/a.js", "html/b/c.css" and "readme.txt" return "<out>html/|<out>readme.txt".
         */
        private String unzipComplexResource(String filePath, String outPath,
                                            String resourceName, String unzippedFileName) {
            boolean isSuccess = true;

            InputStream input = null;
            ZipInputStream zin = null;
            FileOutputStream output = null;
            byte[] buffer = new byte[4096];
            int count = 0;
            int totalFileUnzipped = 0;
            ArrayList<String> rootPaths = new ArrayList<String>();

            try {
                input = new FileInputStream(filePath);
                zin = new ZipInputStream(input);
                ZipEntry ze = null;
                while ((ze = zin.getNextEntry()) != null) {
                    String unzippedEntryName = ze.getName();

                    if(!isValidEntry(unzippedEntryName) || !isInsideDirectory(outPath, unzippedEntryName)){
                        zin.closeEntry();
                        continue;
                    }


                    String[] entryPath = unzippedEntryName.trim().split("/");
                    // split drops trailing empty strings, so a directory entry "html/" yields one
                    // segment and its root is "<out>html/".
                    String unzippedRootPath = outPath + (entryPath.length == 1 ? unzippedEntryName : entryPath[0] + "/");
                    if(!rootPaths.contains(unzippedRootPath)){
                        rootPaths.add(unzippedRootPath);
                    }

                    if (!ze.isDirectory()) {
                        String unzippedLocalFileName = entryPath[entryPath.length - 1];
                        // Skips files ending in "db" whose name does not contain the expected
                        // database name, so only the matching database is extracted.
                        if (unzippedLocalFileName.endsWith("db") && unzippedFileName != null && !unzippedLocalFileName.contains(unzippedFileName)) {
                            zin.closeEntry();
                            continue;
                        }

                        String unzipToPath = "";
                        for (int i = 0; i < (entryPath.length - 1); i++) {
                            unzipToPath += (entryPath[i] + "/");
                        }

                        // An existing file is written to a temp file first and swapped in afterwards
                        File curFile = new File(outPath + unzippedEntryName);
                        File unzippedFile;
                        if (curFile.exists()) {
                            unzippedFile = new File(outPath + unzipToPath + TEMP_FILENAME);
                        } else {
                            File f = new File(outPath + unzipToPath);
                            if (!f.exists()) {
                                f.mkdirs();
                            }
                            unzippedFile = curFile;
                        }

                        output = new FileOutputStream(unzippedFile);
                        while ((count = zin.read(buffer)) != -1) {
                            output.write(buffer, 0, count);
                        }
                        output.close();
                        zin.closeEntry();

                        // Only runs when the target existed. The old file is deleted and the temp
                        // file, which sits in the same folder, is renamed over it.
                        if (curFile != unzippedFile) {
                            curFile.delete();
                            unzippedFile.renameTo(curFile);
                        }

                        // Each extracted file adds one point above 90, capped at 100; the fifth
                        // file publishes 95.
                        publishProgress(Math.min(++totalFileUnzipped + 90, 100));
                    } else {
                        File dirFile = new File(outPath + unzippedEntryName);
                        if (!dirFile.exists()) {
                            dirFile.mkdir();
                        }
                    }
                }
                publishProgress(100);
                input.close();
            } catch (Exception ex) {
                isSuccess = false;
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (Exception ex) {
                        // ignored
                    }
                }
                if (zin != null) {
                    try {
                        zin.close();
                    } catch (Exception ex) {
                        // ignored
                    }
                }
                if (output != null) {
                    try {
                        output.close();
                    } catch (Exception ex) {
                        // ignored
                    }
                }
                // The downloaded archive is deleted whether or not extraction succeeded.
                new File(filePath).delete();
            }

            if(isSuccess){
                String returnedRootPaths = "";
                for(String p : rootPaths){
                    returnedRootPaths += (p + "|");
                }
                returnedRootPaths = returnedRootPaths.substring(0, returnedRootPaths.length() - 1);
                return returnedRootPaths;
            }
            return null;
        }

        /**
         * Extracts each entry whose name starts with unzippedFileName into TEMP_FILENAME, then
         * renames it over outPath + entry name. If several match, the last one's path is returned.
         * With no match, the result is null even though no exception occurred.
         */
        private String unzipFile(String filePath, String outPath,
                                 String unzippedFileName) {
            boolean isSuccess = true;

            InputStream input = null;
            ZipInputStream zin = null;
            FileOutputStream output = null;
            String returnDatabasePath = null;
            try {
                input = new FileInputStream(filePath);
                zin = new ZipInputStream(new BufferedInputStream(input));
                ZipEntry ze = null;
                byte[] buffer = new byte[4096];
                int count = 0;

                while ((ze = zin.getNextEntry()) != null) {
                    String unzippedEntryName = ze.getName();
                    long fileLength = ze.getSize();

                    if (!unzippedEntryName.startsWith(unzippedFileName)
                            || !isInsideDirectory(outPath, unzippedEntryName)) {
                        zin.closeEntry();
                        continue;
                    }

                    String unzippedOutPath = outPath + TEMP_FILENAME;

                    output = new FileOutputStream(unzippedOutPath);
                    long total = 0;
                    while ((count = zin.read(buffer)) != -1) {
                        // Returning here still runs the finally block, so the archive is deleted
                        // and null reaches onPostExecute.
                        if (isCancelled()) {
                            output.close();
                            return null;
                        }
                        total += count;
                        if (fileLength > 0) {
                            // Byte progress fills the last tenth: 250,000 of 1,000,000 bytes
                            // publishes 90 + 2 = 92. Entries with an unknown size publish nothing
                            // until the final 100.
                            publishProgress(90 + (int) Math.min((10 * total / fileLength), 10));
                        }
                        output.write(buffer, 0, count);
                    }

                    output.close();
                    zin.closeEntry();

                    returnDatabasePath = outPath + unzippedEntryName;

                    File curFile = new File(returnDatabasePath);
                    // The old file is removed first, so the rename can replace it.
                    curFile.delete();

                    new File(unzippedOutPath).renameTo(curFile);
                }
                publishProgress(100);
                input.close();
            } catch (Exception ex) {
                isSuccess = false;
                Log.e(TAG, "DatabaseUpdateManager", ex);
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (Exception ex) {
                        Log.e(TAG, "DatabaseUpdateManager", ex);
                    }
                }
                if (zin != null) {
                    try {
                        zin.close();
                    } catch (Exception ex) {
                        Log.e(TAG, "DatabaseUpdateManager", ex);
                    }
                }
                if (output != null) {
                    try {
                        output.close();
                    } catch (Exception ex) {
                        Log.e(TAG, "DatabaseUpdateManager", ex);
                    }
                }

                new File(filePath).delete();

            }
            return isSuccess ? returnDatabasePath : null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            if (!isCancelled()) {
                mListener.onDownloadProgressUpdate(progress[0]);
            }
        }

        @Override
        protected void onPostExecute(String result) {
            if (!isCancelled()) {
                mListener.onFileUpdateFinished(result);
            }
        }
    }

    /**
     * onFilesUpdateFinished receives the success flag and the space-separated failed names, or
     * false and null when there was nothing to update. onTotalDownloadProgressUpdate receives the
     * batch percentage.
     */
    public interface DatabaseUpdateEventListener {
        void onFilesUpdateFinished(boolean success, String failedFiles);

        void onTotalDownloadProgressUpdate(int processPercent);
    }

    /**
     * Receives the verification task's result: false when external storage is not mounted or HTML
     * extraction failed.
     */
    public interface DatabaseVerificationEventListener {
        void onDatabaseVerificationFinished(boolean success);
    }
}
