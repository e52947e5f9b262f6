/*
 * Decides whether the device's current IP address puts the app into restricted mode, using three
 * local datasets: a SQLite database of IP ranges and two XML IP lists, a white list and a black
 * list. checkGDPRNeedUpdate compares each dataset's remote version from mobile config with the
 * version and time saved in SharedPreferences, starts background downloads for stale ones, and
 * returns a LiveData that turns true once all three are finished. Each download runs as an
 * AsyncTask whose listener records the new version and time through saveData on success.
 * setIpAddress must be called before checkIPCanUseMember, which combines the database query with
 * the lazily parsed list caches to set inRestrictionMode. The singleton holds the IP, the mode
 * flag and both caches as shared state.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.gdpr;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.cp.db.DatabaseManager;
import com.cp.mtr.constant.MTRConstant;
import com.cp.mtr.util.Unzipper;
import com.google.gson.Gson;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.io.TextStreamsKt;

import barcode.LiveDataCombiner;
import barcode.Triple;

import org.json.JSONObject;

import xmljson.XmlToJsonConverter;

import utilV2.AppLogger;

/**
 * Singleton reached through getInstance; all state is per instance, so callers must use that
 * instance to see the IP and mode that checkIPCanUseMember set.
 */
public class LSGDPRManager {

    /**
     * Selects the dataset; checkNeedUpdate, saveData and updateData each switch on it to pick that
     * dataset's config version key, file name, download link and SharedPreferences keys.
     */
    public enum GDPRDataType {
        DB,
        WhiteList,
        BlackList
    }

    /**
     * EU_DB is downloaded, unzipped and queried under MTRConstant.DATA_PATH, while the two XML
     * lists are downloaded into and read from the app's external "databases" directory.
     */
    private static final String EU_DB = "EUCountryIP.db";
    private static final String IP_WHITE_LIST = "IPWhiteList.xml";
    private static final String IP_BLACK_LIST = "IPBlackList.xml";
    /**
     * Name of the SharedPreferences file that holds the three saved versions and three last-update
     * times below.
     */
    public final static String KEY_GDPR = "gdpr";
    /**
     * Saved versions are the raw config strings; checkNeedUpdate parses them as long numbers to
     * compare with the remote version.
     */
    public final static String KEY_VERSION_DB = "gdpr_version_db";
    public final static String KEY_VERSION_WHITE_LIST = "gdpr_version_wl";
    public final static String KEY_VERSION_BLACK_LIST = "gdpr_version_bl";
    /**
     * Saved times are strings in dateFormat, written by saveData and parsed back in
     * checkNeedUpdate.
     */
    public final static String KEY_LAST_UPDATE_TIME_DB = "gdpr_lut_db";
    public final static String KEY_LAST_UPDATE_TIME_WHITE_LIST = "gdpr_lut_wl";
    public final static String KEY_LAST_UPDATE_TIME_BLACK_LIST = "gdpr_lut_bl";

    /**
     * Fourteen digits from year down to second, so saved times sort and compare as text as well as
     * parse back to a Date.
     */
    public final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);

    private static LSGDPRManager mShareInstance;
    private static final String tag = LSGDPRManager.class.getSimpleName();
    /**
     * Passed to DatabaseManager.selectDBFromSQL as the row class name for the range query in
     * checkIsInDB.
     */
    private static final String CLASSPATH_IP_RANGE = IPRange.class.getName();

    /**
     * Stays false until checkIPCanUseMember runs, and is forced back to false when that check
     * throws.
     */
    private boolean inRestrictionMode = false;
    private String ipAddress;

    /**
     * Null means not yet parsed; the caches are reset to null on a failed load, when a new
     * download of that list starts, and in clearCache, so the next check rereads the file.
     */
    private IPList cacheBlockIpList = null;
    private IPList cacheWhiteIpList = null;

    /**
     * Lazily creates the single shared instance; synchronized so two threads calling first cannot
     * create two.
     */
    public static synchronized LSGDPRManager getInstance() {
        if (mShareInstance == null) {
            mShareInstance = new LSGDPRManager();
        }
        return mShareInstance;
    }

    /**
     * Decides in a fixed order: an empty remote version means no update even when the file is
     * missing; a missing file or no saved version or time means update; a higher remote version
     * means update; otherwise update only when the saved day is at least 30 days before today. A
     * ParseException from the saved time leaves the result false.
     */
    private boolean checkNeedUpdate(GDPRDataType dataType) {
        boolean needUpdate = false;
        Context context = MTRMobileApplication.getInstance().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_GDPR, Context.MODE_PRIVATE);

        String version = null;
        String path = null;
        String keyVersion = null;
        String keyDate = null;

        switch (dataType) {
            case DB:
                version = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.GDPR_VERSION_DB);
                path = MTRConstant.DATA_PATH + EU_DB;
                keyVersion = KEY_VERSION_DB;
                keyDate = KEY_LAST_UPDATE_TIME_DB;
                break;
            case WhiteList:
                version = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.GDPR_VERSION_WHITE_LIST);
                path = MTRConstant.DATA_PATH + IP_WHITE_LIST;
                keyVersion = KEY_VERSION_WHITE_LIST;
                keyDate = KEY_LAST_UPDATE_TIME_WHITE_LIST;
                break;
            case BlackList:
                version = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.GDPR_VERSION_BLACK_LIST);
                path = MTRConstant.DATA_PATH + IP_BLACK_LIST;
                keyVersion = KEY_VERSION_BLACK_LIST;
                keyDate = KEY_LAST_UPDATE_TIME_BLACK_LIST;
                break;
        }

        // An empty version means mobile config has no value for this dataset, so nothing would be
        // known to store after downloading.
        if (TextUtils.isEmpty(version)) {
            AppLogger.logErrorMessage(tag, "checkNeedUpdate: version is null or empty, force return not need update");
            return false;
        }

        // All three paths are built from DATA_PATH here, so this existence test looks in DATA_PATH
        // for the XML lists too.
        if (!TextUtils.isEmpty(path) && !new File(path).exists()) {
            AppLogger.logErrorMessage(tag, "checkNeedUpdate: file no found in device, force return need update");
            return true;
        }

        String saveVersion = sharedPreferences.getString(keyVersion, null);
        String saveDate = sharedPreferences.getString(keyDate, null);
        // Both values are written together by saveData, so a missing one means this dataset was
        // never recorded as downloaded.
        if (TextUtils.isEmpty(saveVersion) || TextUtils.isEmpty(saveDate)) {
            AppLogger.logErrorMessage(tag, "checkNeedUpdate: no saved date, force return need update");
            return true;
        }

        try {
            // Compared as numbers, not text: remote "10" against saved "9" gives 10 > 9 and
            // triggers an update, where a string comparison would not.
            long remoteVersion = Long.parseLong(version);
            long localVersion = Long.parseLong(saveVersion);
            if (remoteVersion > localVersion) {
                AppLogger.logErrorMessage(tag, "checkNeedUpdate: check " + dataType.name() + ", hit part 1, need to update");
                return true;
            }

            Date saveDateObj = dateFormat.parse(saveDate);
            // Both times are cut to the start of their day, so the age counts calendar days: saved
            // late on one day and checked early 30 days later gives exactly 30 and triggers a
            // refresh, though fewer than 30 full days have passed.
            Date startSaveDateObj = MtrUtils.getStartOfDay(saveDateObj);
            Date todayObj = new Date();
            Date startTodayObj = MtrUtils.getStartOfDay(todayObj);

            if (startSaveDateObj != null) {
                long diffTime = startTodayObj.getTime() - startSaveDateObj.getTime();
                // TimeUnit.convert truncates, so a difference of 29 days and some hours counts as
                // 29 and does not trigger.
                long diffInDays = TimeUnit.DAYS.convert(diffTime, TimeUnit.MILLISECONDS);
                if (diffInDays >= 30) {
                    needUpdate = true;
                }
            }

        } catch (ParseException e) {
            AppLogger.logException(tag, "checkNeedUpdate: ", e);
        }

        return needUpdate;
    }

    /**
     * Combiner for the three finish flags; a null value counts as not finished, so the combined
     * result is true only after every flag holds Boolean.TRUE.
     */
    private static Boolean isAllTrue(Triple<Boolean, Boolean, Boolean> triple){
        return Boolean.TRUE.equals(triple.first)
                && Boolean.TRUE.equals(triple.second)
                && Boolean.TRUE.equals(triple.third);
    }

    /**
     * Returns the whole file as text, or null when the file is absent or reading throws; it reads
     * from the same external "databases" directory that DownloadXMLTask writes to.
     */
    private String loadXMLString(Context context, String fileName) {
        String value = null;
        try {
            FileInputStream fileInputStream;
            File file = new File(context.getExternalFilesDir("databases"), fileName);
            if (file.exists()) {
                // The streams are closed only on the success path; an IOException while reading
                // skips both close calls.
                fileInputStream = new FileInputStream(file.getAbsolutePath());
                InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
                value = TextStreamsKt.readText(inputStreamReader);
                inputStreamReader.close();
                fileInputStream.close();
            }
        } catch (IOException e) {
            AppLogger.logException(tag, "loadXMLString Error: ", e);
        }
        return value;
    }

    /**
     * Records the version read from mobile config at this moment together with the current time,
     * so the next checkNeedUpdate sees this dataset as current for 30 days or until the remote
     * version rises.
     */
    private void saveData(GDPRDataType dataType) {
        Context context = MTRMobileApplication.getInstance().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_GDPR, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Date date = new Date();
        String dateStr = dateFormat.format(date);

        String version;
        switch (dataType) {
            case DB:
                version = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.GDPR_VERSION_DB);
                editor.putString(KEY_VERSION_DB, version);
                editor.putString(KEY_LAST_UPDATE_TIME_DB, dateStr);
                break;
            case WhiteList:
                version = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.GDPR_VERSION_WHITE_LIST);
                editor.putString(KEY_VERSION_WHITE_LIST, version);
                editor.putString(KEY_LAST_UPDATE_TIME_WHITE_LIST, dateStr);
                break;
            case BlackList:
                version = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.GDPR_VERSION_BLACK_LIST);
                editor.putString(KEY_VERSION_BLACK_LIST, version);
                editor.putString(KEY_LAST_UPDATE_TIME_BLACK_LIST, dateStr);
                break;
        }
        // apply writes asynchronously, but the in-memory preferences change at once, so a
        // checkNeedUpdate right after already sees the new values.
        editor.apply();
    }

    // region Check GDPR
    public LiveData<Boolean> checkGDPRNeedUpdate(final Context context) {
        // One flag per dataset; each is set to FALSE before its download starts, so the combined
        // LiveData cannot report finished while any download is pending.
        MediatorLiveData<Boolean> isFinish_DB = new MediatorLiveData<>();
        MediatorLiveData<Boolean> isFinish_White = new MediatorLiveData<>();
        MediatorLiveData<Boolean> isFinish_Black = new MediatorLiveData<>();

        // For adapter async resource
        LiveData<Boolean> isFinishDownload = LiveDataCombiner.combineTriple(
                isFinish_DB,
                isFinish_White,
                isFinish_Black
        , LSGDPRManager::isAllTrue);

        GDPRDataType type;

        // DB
        type = GDPRDataType.DB;
        // checkNeedUpdate runs here and again inside updateData, and both read the same config and
        // preferences, so both calls normally agree.
        if (checkNeedUpdate(type)) {
            // setValue needs the main thread, so this method must be called from the main thread.
            isFinish_DB.setValue(Boolean.FALSE);
            updateData(context, type, isFinish_DB);
        } else {
            isFinish_DB.setValue(Boolean.TRUE);
        }

        // White List
        type = GDPRDataType.WhiteList;
        if (checkNeedUpdate(type)) {
            isFinish_White.setValue(Boolean.FALSE);
            updateData(context, type, isFinish_White);
        } else {
            isFinish_White.setValue(Boolean.TRUE);
        }

        // Black List
        type = GDPRDataType.BlackList;
        if (checkNeedUpdate(type)) {
            isFinish_Black.setValue(Boolean.FALSE);
            updateData(context, type, isFinish_Black);
        } else {
            isFinish_Black.setValue(Boolean.TRUE);
        }

        // Becomes true when every dataset is either already current or has finished downloading,
        // whether or not that download succeeded.
        return isFinishDownload;
    }

    /**
     * An IP inside an EU range in the database is restricted unless it is also in the white list;
     * any other IP is restricted only when it is in the black list. An empty IP is only logged,
     * and the checks still run, with getMyIpForSQL giving -1 for the query.
     */
    public void checkIPCanUseMember(final Context context) {
        if (TextUtils.isEmpty(ipAddress)) {
            AppLogger.logErrorMessage(tag, "No ip address");
        }

        try {
            // IPs in the DB are restricted unless white-listed; others only when black-listed
            if (checkIsInDB(context)) {
                inRestrictionMode = !checkIsInWhiteList(context);
            } else {
                inRestrictionMode = checkIsInBlockList(context);
            }
        } catch (Exception e) {
            AppLogger.logException(tag, "Check DB error: ", e);
            inRestrictionMode = false;
        }
        AppLogger.logErrorMessage(tag, "inRestrictionMode? " + inRestrictionMode);
    }

    /**
     * The first call reads the black list XML, converts it to JSON, takes the "Root" object and
     * maps it to IPList with Gson; later calls reuse that cached list without rereading the file
     * until the cache is cleared.
     */
    public boolean checkIsInBlockList(Context context) {
        if (cacheBlockIpList != null) {
            return cacheBlockIpList.checkInList(ipAddress);
        }

        try {
            String jsonString = loadXMLString(context, IP_BLACK_LIST);
            // TextUtils.isEmpty also covers null, so the explicit null test adds no case.
            if (jsonString != null && !TextUtils.isEmpty(jsonString)) {
                AppLogger.logErrorMessage(tag, "load xml String success");
                JSONObject result = new XmlToJsonConverter.Builder(jsonString).build().getResult();
                if (result != null) {
                    JSONObject rootJson = result.getJSONObject("Root");
                    // The cache is set before checkInList runs, so if the lookup throws, the catch
                    // and the reset below still discard the list.
                    cacheBlockIpList = new Gson().fromJson(rootJson.toString(), IPList.class);
                    return cacheBlockIpList.checkInList(ipAddress);
                }
            } else {
                AppLogger.logErrorMessage(tag, "load xml String fail");
            }
        } catch (Exception e) {
            AppLogger.logException(tag, "Error in check BlockList: ", e);
        }

        // Reached when the file is missing or empty, the conversion gives no result, or any step
        // throws; the list then counts as not matching.
        cacheBlockIpList = null;
        return false;
    }

    /**
     * Opens EU_DB under DATA_PATH on every call and asks whether any row's IPFrom to IPTo range
     * contains the current IP as a number; true if at least one row comes back.
     */
    public boolean checkIsInDB(Context context) {
        DatabaseManager databaseManager = new DatabaseManager(context, EU_DB, MTRConstant.DATA_PATH, 1);
        // The IP is put in as a long from getMyIpForSQL, so the query holds only a number and
        // never the raw address string.
        String sql = String.format("SELECT IPFrom, IPTo FROM GDPR_IP_FULL_LIST WHERE %s BETWEEN IPFrom AND IPTo", getMyIpForSQL());
        List list = databaseManager.selectDBFromSQL(CLASSPATH_IP_RANGE, sql);
        if (list != null && !list.isEmpty()) {
            AppLogger.logErrorMessage(tag, "checkIsInDB is not null or empty, count: " + list.size());
            return true;
        } else {
            AppLogger.logErrorMessage(tag, "checkIsInDB is empty");
            return false;
        }
    }

    /**
     * Same load-once, cache-then-match flow as checkIsInBlockList, applied to the white list file
     * and cacheWhiteIpList.
     */
    public boolean checkIsInWhiteList(Context context) {
        if (cacheWhiteIpList != null) {
            return cacheWhiteIpList.checkInList(ipAddress);
        }

        try {
            String jsonString = loadXMLString(context, IP_WHITE_LIST);
            if (jsonString != null && !TextUtils.isEmpty(jsonString)) {
                AppLogger.logErrorMessage(tag, "load xml String success");
                JSONObject result = new XmlToJsonConverter.Builder(jsonString).build().getResult();
                if (result != null) {
                    JSONObject rootJson = result.getJSONObject("Root");
                    cacheWhiteIpList = new Gson().fromJson(rootJson.toString(), IPList.class);
                    return cacheWhiteIpList.checkInList(ipAddress);
                }
            } else {
                AppLogger.logErrorMessage(tag, "load xml String fail");
            }
        } catch (Exception e) {
            AppLogger.logException(tag, "Error in check inWhiteList: ", e);
        }

        cacheWhiteIpList = null;
        return false;
    }

    /**
     * Forces the next list checks to reparse their XML files, for example after the files were
     * replaced.
     */
    public void clearCache() {
        cacheBlockIpList = null;
        cacheWhiteIpList = null;
    }

    // endregion

    //region get/set
    public String getDebugUseString() {
        Context context = MTRMobileApplication.getInstance().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_GDPR, Context.MODE_PRIVATE);

        String str = String.format("DB\nversion: %s\nSaved Time: %s"
                , sharedPreferences.getString(KEY_VERSION_DB, null)
                , sharedPreferences.getString(KEY_LAST_UPDATE_TIME_DB, null));
        str += "\n\n";
        str += String.format("White List\nversion: %s\nSaved Time: %s"
                , sharedPreferences.getString(KEY_VERSION_WHITE_LIST, null)
                , sharedPreferences.getString(KEY_LAST_UPDATE_TIME_WHITE_LIST, null));
        str += "\n\n";
        str += String.format("Black List\nversion: %s\nSaved Time: %s"
                , sharedPreferences.getString(KEY_VERSION_BLACK_LIST, null)
                , sharedPreferences.getString(KEY_LAST_UPDATE_TIME_BLACK_LIST, null));
        return str;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * Converts the stored IP to a long with IPRange.ipToLong; an empty IP or one that InetAddress
     * cannot resolve gives -1.
     */
    public long getMyIpForSQL() {
        if (TextUtils.isEmpty(getInstance().ipAddress)) {
            return -1;
        }

        long myIP;
        try {
            // For a numeric IP literal, InetAddress.getByName parses it directly without a DNS
            // lookup.
            InetAddress inetAddress = InetAddress.getByName(ipAddress);
            myIP = IPRange.ipToLong(inetAddress);
        } catch (UnknownHostException e) {
            AppLogger.logException(tag, "Error in ipToLongForSQL: ", e);
            myIP = -1;
        }
        return myIP;
    }

    public boolean isInRestrictionMode() {
        return inRestrictionMode;
    }

    //endregion

    //region Download

    public void updateData(final Context context, final GDPRDataType dataType, MediatorLiveData<Boolean> isFinish) {
        String sFileLink;

        switch (dataType) {
            case DB:
                if (checkNeedUpdate(dataType)) {
                    sFileLink = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.GDPR_LINK_DB);
                    DownloadDBTask downloadTask = new DownloadDBTask();
                    // The listener runs in onPostExecute on the main thread, which
                    // MediatorLiveData.setValue requires. On success it stores the current remote
                    // version and time, then marks this dataset finished.
                    DownloadDBTask.DownloadDBListener db_listener = isSuccess -> {
                        if (isSuccess) {
                            saveData(dataType);
                        }
                        isFinish.setValue(Boolean.TRUE);
                    };
                    // DownloadDBTask takes the URL, the target directory as a string with a
                    // trailing separator (file names are appended to it directly), the file name,
                    // and the listener, in that order.
                    downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, sFileLink, MTRConstant.DATA_PATH, EU_DB, db_listener);
                } else {
                    isFinish.setValue(Boolean.TRUE);
                }
                break;
            case WhiteList:
                if (checkNeedUpdate(dataType)) {
                    // Drops the parsed list now so no later check keeps matching against the list
                    // being replaced.
                    cacheWhiteIpList = null;
                    sFileLink = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.GDPR_LINK_WHITE_LIST);
                    DownloadXMLTask downloadTask = new DownloadXMLTask();
                    DownloadXMLTask.DownloadXMLListener whiteList_listener = isSuccess -> {
                        if (isSuccess) {
                            saveData(dataType);
                        }
                        isFinish.setValue(Boolean.TRUE);
                    };
                    // DownloadXMLTask takes a File directory as its second parameter, unlike
                    // DownloadDBTask, which takes a path string.
                    downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, sFileLink, context.getExternalFilesDir("databases"), IP_WHITE_LIST, whiteList_listener);
                } else {
                    isFinish.setValue(Boolean.TRUE);
                }
                break;
            case BlackList:
                if (checkNeedUpdate(dataType)) {
                    cacheBlockIpList = null;
                    sFileLink = LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.GDPR_LINK_BLACK_LIST);
                    DownloadXMLTask downloadTask = new DownloadXMLTask();
                    DownloadXMLTask.DownloadXMLListener blackList_listener = isSuccess -> {
                        if (isSuccess) {
                            saveData(dataType);
                        }
                        isFinish.setValue(Boolean.TRUE);
                    };
                    downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, sFileLink, context.getExternalFilesDir("databases"), IP_BLACK_LIST, blackList_listener);
                } else {
                    isFinish.setValue(Boolean.TRUE);
                }
                break;
        }
    }

    /**
     * Downloads one XML list into the given directory. When the target file already exists, the
     * data goes to a "temp_" copy first and replaces the target only after the whole body is
     * written, so a failed download leaves the old list in place.
     */
    static private class DownloadXMLTask extends AsyncTask<Object, Integer, Boolean> {

        public interface DownloadXMLListener {
            void onFinish(boolean isSuccess);
        }

        private DownloadXMLListener listener;
        /**
         * Set by cancelTask; it is checked only before the download starts and before calling the
         * listener, not during the transfer.
         */
        private boolean mIsCancelled = false;

        public void cancelTask() {
            mIsCancelled = true;
        }

        @Override
        protected Boolean doInBackground(Object... params) {
            if (mIsCancelled) {
                // A null result still reaches onPostExecute, which returns early because the flag
                // is set, so the listener is not called.
                return null;
            }

            AppLogger.logErrorMessage(tag, "doInBackground download xml task");
            boolean renameFile;
            // The listener is stored on the task, so onPostExecute can call it on the main thread
            // after the background work ends.
            listener = (DownloadXMLListener) params[3];

            try {
                URL url = new URL((String) params[0]);
                URLConnection conn = url.openConnection();
                conn.connect();

                // Params are cast by position: 0 is the URL string, 1 the target directory File, 2
                // the file name, 3 the listener.
                File outputFile = new File((File) params[1], (String) params[2]);
                File saveFile;
                if (outputFile.exists()) {
                    saveFile = new File((File) params[1], "temp_" + (String) params[2]);
                    renameFile = true;
                } else {
                    saveFile = new File((File) params[1], (String) params[2]);
                    renameFile = false;
                }

                // The body is read through url.openStream(), which opens its own connection; conn
                // serves only for getContentLength.
                try (FileOutputStream fos = new FileOutputStream(saveFile);
                     InputStream input = new BufferedInputStream(url.openStream(), 8192)) {
                    int fileLength = conn.getContentLength();
                    byte[] data = new byte[1024];
                    int total = 0;
                    int count;
                    while ((count = input.read(data)) > 0) {
                        fos.write(data, 0, count);
                        total += count;
                        int progress = total * 100 / fileLength;
                    }

                    fos.flush();
                }

                // The old file is deleted before the rename so the temp file can take its name.
                if (renameFile && outputFile.exists()) {
                    outputFile.delete();
                    saveFile.renameTo(outputFile);
                }
                return true;
            } catch (IOException e) {
                AppLogger.logException(tag, "Error in dlXML", e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (mIsCancelled) return;
            listener.onFinish(result);
        }
    }

    /**
     * Downloads a zip archive to a randomly named temp file in the database directory, extracts it
     * there, and reports true only when both the download and the extraction succeed.
     */
    static private class DownloadDBTask extends AsyncTask<Object, Integer, Boolean> {
        public interface DownloadDBListener {
            void onFinish(boolean isSuccess);
        }

        private DownloadDBListener mListener;

        /**
         * Extracts through Unzipper.onlyUnzip; any IOException gives false.
         */
        private boolean unzipFile(String zipName, String unzipPath, String path) {
            boolean isSuccess = true;
            Unzipper unzipper = new Unzipper();
            try {
                unzipper.onlyUnzip(path, zipName, "", unzipPath);
            } catch (IOException e) {
                isSuccess = false;
                AppLogger.logException(tag, "Error in Unzip: ", e);
            }
            return isSuccess;
        }

        /**
         * Compares canonical paths, which resolve ".." and symbolic links; the prefix includes a
         * trailing separator so a sibling such as "/data/db2" is not taken as inside "/data/db".
         */
        private static boolean isInsideDir(File dir, File file) throws IOException {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
            return filePath.equals(dirPath) || filePath.startsWith(prefix);
        }

        /**
         * zipName is the archive file and unzipPath the target directory, which needs a trailing
         * separator because entry names are appended to it directly. Any entry that resolves
         * outside the target aborts the extraction with an IOException and a false result.
         */
        private boolean unzipFile2(String zipName, String unzipPath, String path) {
            boolean isSuccess = true;
            File unzipDir;
            unzipDir = new File(unzipPath);
            if (!unzipDir.exists()) {
                unzipDir.mkdirs();
            }
            ZipInputStream zis = null;
            try {
                File zipFile = new File(zipName);
                FileInputStream fis = new FileInputStream(zipFile);
                zis = new ZipInputStream(fis);
                ZipEntry entry = zis.getNextEntry();
                // A 1 MB buffer shared by every entry; each zis.read returns data only for the
                // current entry, then stops at that entry's end.
                byte[] buf = new byte[1024 * 1024];
                while (entry != null) {
                    if (!entry.isDirectory()) {
                        File file = new File(Unzipper.removeRelativePathPattern(unzipPath + entry.getName()));
                        if (!isInsideDir(unzipDir, file)) {
                            throw new IOException("Zip entry outside target directory: " + entry.getName());
                        }
                        // An existing file is deleted and recreated, so an older database of the
                        // same name is fully replaced, not partly overwritten.
                        if (file.exists()) {
                            file.delete();
                        }
                        file.createNewFile();
                        try (FileOutputStream fos = new FileOutputStream(file)) {
                            int len;
                            while ((len = zis.read(buf)) > 0) {
                                fos.write(buf, 0, len);
                            }
                        }
                    } else {
                        File file = new File(Unzipper.removeRelativePathPattern(unzipPath + entry.getName()));
                        if (!isInsideDir(unzipDir, file)) {
                            throw new IOException("Zip entry outside target directory: " + entry.getName());
                        }
                        if (!file.exists()) {
                            // mkdir creates only the last path level, relying on parent directory
                            // entries coming first in the archive.
                            file.mkdir();
                        }
                    }
                    entry = zis.getNextEntry();
                }
                zis.close();
                fis.close();
                // The archive is deleted only after every entry was extracted; on failure it stays
                // in the directory.
                zipFile.delete();
            } catch (IOException e) {
                isSuccess = false;
                AppLogger.logException(tag, "Error in Unzip2: ", e);
            } finally {
                if (zis != null) {
                    try {
                        zis.close();
                    } catch (IOException ex) {
                        AppLogger.logException(tag, "close zipInputStream error: ", ex);
                    }
                }
            }
            return isSuccess;
        }

        @Override
        protected Boolean doInBackground(Object... params) {
            // A task cancelled before it starts does no work; AsyncTask then calls onCancelled
            // instead of onPostExecute, so the listener is not called.
            if(isCancelled()) return null;

            String url = (String) params[0];
            String dbPath = (String) params[1];
            String zipFileName = (String) params[2];
            mListener = (DownloadDBListener) params[3];

            int i;

            String savePath;
            SecureRandom random = new SecureRandom();
            // A random name between "0.zip" and "9999.zip" keeps the download apart from the
            // extracted database file it may overwrite.
            String tempFileName = random.nextInt(10000) + ".zip";
            boolean success = false;

            InputStream input = null;
            OutputStream output = null;
            savePath = dbPath + tempFileName;
            try {
                URL urlObj = new URL(url);
                URLConnection urlConnection = urlObj.openConnection();
                // Ten-second limits for connecting and for each read, so a stalled server ends in
                // the exception path with false.
                urlConnection.setConnectTimeout(10000);
                urlConnection.setReadTimeout(10000);
                urlConnection.connect();

                input = new BufferedInputStream(urlConnection.getInputStream());
                output = new FileOutputStream(savePath);
                byte[] buffer = new byte[1024 * 4];

                while ((i = input.read(buffer)) != -1) {
                    // Cancellation is checked after every chunk of up to 4 KB, so a cancel stops
                    // the transfer within one read.
                    if(isCancelled()) {
                        return false;
                    } else {
                        output.write(buffer, 0, i);
                    }
                }
                output.flush();
                success = true;
            } catch (Exception ex) {
                AppLogger.logException(tag, "DL DB error: ", ex);
                success = false;
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (Exception ex) {
                        AppLogger.logException(tag, "close inputStream error: ", ex);
                    }
                }
                if (output != null) {
                    try {
                        output.close();
                    } catch (Exception ex) {
                        AppLogger.logException(tag, "close outputStream error: ", ex);
                    }
                }
            }


            boolean unzip = false;
            // Extraction runs only after a complete download that was not cancelled in the
            // meantime; otherwise the result stays false.
            if (success && !isCancelled()) {
                if(zipFileName != null){
                    unzip = unzipFile2(savePath, dbPath, zipFileName);
                }
            }

            return unzip;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if(!isCancelled() && mListener != null) {
                // A null result, as returned after an early cancel, reaches the listener as false.
                mListener.onFinish(Boolean.TRUE.equals(result));
            }
        }
    }

    //endregion
}
