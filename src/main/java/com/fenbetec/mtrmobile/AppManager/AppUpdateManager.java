/*
 * A single shared manager fetches a remote XML update manifest on a background task, parses it
 * into AppUpdateData, and exposes the manifest's feature switches, links, terms data and
 * per-resource update states to the rest of the app. checkAppUpdate starts AppUpdateCheckTask,
 * whose onPostExecute calls onUpdateCheckFinished on this instance. That method checks the
 * installed app version against the manifest's minimum and current versions, copies the data into
 * fields through loadAppUpdateData, then writes it to storage while keeping the previous copy
 * under a second file name. Installed resource versions and group update times live in one
 * SharedPreferences file, and resourceGroups holds every grouped resource with its computed update
 * state.
 */
package com.fenbetec.mtrmobile.AppManager;

import Util.AccessibilityTool;
import Util.LogUtil;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateConstant;
import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateData;
import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateHandler;
import com.fenbetec.mtrmobile.AppManager.Data.LocalPersistence;
import com.fenbetec.mtrmobile.MTRMobileActivity;
import com.fenbetec.mtrmobile.MTRUpdateSettingActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;

import java.io.BufferedInputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * Implements AppUpdateCheckTaskListener so the background task can hand its parsed result back to
 * this instance on the main thread.
 */
public class AppUpdateManager implements AppUpdateCheckTaskListener {

    public boolean isPOIDatabaseVerificationFinished = false;

    private static final String TAG = "AppUpdateManager";

    /**
     * Created lazily by getAppUpdateManager and then reused, so every caller shares the same
     * fields, groups and task.
     */
    private static AppUpdateManager appUpdateManager = null;

    /**
     * Preference key for the moment the optional app-update dialog was last shown;
     * shouldShowAppUpdatePrompt compares it with now so the dialog appears at most once per
     * 4:30-based day unless forced.
     */
    private static final String LAST_APP_UPDATE_SHOWN_TIME = "update_prompt_show_time";
    /**
     * Name of the SharedPreferences file that holds resource versions, group update times and the
     * last prompt time.
     */
    public static final String PREF_STRING = "APP_UPDATE";
    /**
     * Appended to a resource name to form the key of its installed version, so resource "X" is
     * stored under "X_current_version".
     */
    public static final String CURRENT_VERSION_SUFFIX = "_current_version";

    /**
     * Appended to a group index to form the key of that group's newest install time in epoch
     * milliseconds, so group 2 uses "2_current_version_update_time".
     */
    public final static String CURRENT_VERSION_UPDATE_TIME_SUFFIX = "_current_version_update_time";

    /**
     * Version assumed for a resource that has neither a stored version nor a built-in default; as
     * a one-character "0" it compares lower than longer digit strings that start with "0" or a
     * higher digit, so such a resource is normally flagged for update.
     */
    public static final String DEFAULT_LAST_UPDATE_TIME = "0";

    /**
     * Fallback servlet link that getQRTicketServlet returns when the manifest gave an empty or
     * missing value.
     */
    public static final String DEFAULT_QR_TICKET_SERVLET_URL = "https://www.paydollar.com/b2c2/AELSerialCodeRequestServlet";
    /**
     * Fallback purchase link that getQRTicketPurchase returns when the manifest gave an empty or
     * missing value.
     */
    public static final String DEFAULT_QR_TICKET_PURCHASE_URL = "https://www.paydollar.com/b2c2/cart/";

    public static final boolean DEFAULT_ENABLE_AES = true;
    public static final boolean DEFAULT_ENABLE_EXIT_STRATEGY = true;
    public static final boolean DEFAULT_ENABLE_EXIT_STRATEGY_DOOR = true;
    public static final boolean DEFAULT_ENABLE_LR_FIRST_LAST_TRAIN = false;
    public static final boolean DEFAULT_ENABLE_QR_TICKET_MODE = true;
    public static final boolean DEFAULT_ENABLE_TICKET_SUGGESTION = true;
    public static final boolean DEFAULT_ENABLE_TOUCH_ID = false;
    public static final boolean DEFAULT_ENABLE_WAYFINDING = true;

    /**
     * When true, checkAppUpdate would fetch on every call; as false, only bShowData and the daily
     * check decide whether a fetch happens.
     */
    private static final boolean IS_UPDATE_PERTIME = false;

    private boolean mEnableSpecialFare = true;
    private boolean mEnableQRTicket = true;
    /**
     * Boxed so that null can mean no manifest value has been loaded yet; shouldEnableLRFLTrain
     * turns null into false, while shouldEnableLRFLTrainWithoutDefaultMode passes the null
     * through.
     */
    private Boolean mEnableLRFLTrain = null;
    private boolean mEnableAES = true;
    private boolean mEnableAdvContact = true;
    /**
     * Set to true when the last fetch produced no data and back to false after a fetch that did.
     */
    private boolean mIsUpdateError = false;
    private String mQRTicketServlet = null;
    private String mQRTicketPurchase = null;
    private String ticketSuggestionEnUrl = null;
    private String ticketSuggestionZhUrl = null;

    private String whatHotEnUrl = null;
    private String whatHotZhUrl = null;

    private String mcTNCEn = null;
    private String mcTNCZh = null;

    private String mcPersonalTncEn = null;
    private String mcPersonalTncZh = null;

    private String mcFAQEn = null;
    private String mcFAQZh = null;

    private String mcHotlineEn = null;
    private String mcHotlineZh = null;

    private String mcOctopusInfoEn = null;
    private String mcOctopusInfoZh = null;

    private String mcMyOpinionEn = null;
    private String mcMyOpinionZh = null;
    /**
     * Written by setKteSilModeChangedByXML, which compares the stored manifest's mode with the
     * newly loaded one, and by setKteSilModeChanged for callers that reset it.
     */
    private boolean isKteSilModeChanged = false;
    private boolean mEnableExitStrategyDoor = true;
    private boolean mEnableTicketSuggestion = true;
    private boolean mEnableExitStrategy = true;
    private boolean mEnableTouchID = false;
    private boolean mEnableWayFinding = true;

    /* URL whitelist */
    private ArrayList<String> mWhiteListURLAry = new ArrayList<>();

    public enum KteSileMode {
        None, KTEOnly, KTEAndSILE
    }

    public static final KteSileMode DEFAULT_KTE_SILE_MODE = KteSileMode.KTEAndSILE;

    /**
     * Current manifest copy, read by init and overwritten after each successful fetch.
     */
    private static final String DATA_FILE_NAME = "AppUpdate.dat";
    /**
     * Previous manifest copy; persistAppUpdateData and copyXmlToOldFile move the current file's
     * content here before it is replaced.
     */
    private static final String DATA_FILE_OLD_NAME = "AppUpdateOld.dat";
    /**
     * Epoch milliseconds of the last successful check, or 0 before any; init restores it from the
     * stored manifest, and shouldCheckForUpdate compares it with now.
     */
    private long mLastUpdateCheckTime;
    private boolean mLastCheckIsSuccess;
    /**
     * Held weakly so this long-lived singleton does not keep the caller alive; cleared by
     * cancelUpdate and after some callbacks, so code reading it must not assume a live listener.
     */
    private WeakReference<AppUpdateEventListener> mListener;
    /**
     * Weak reference to the screen that started the check; the dialogs use it, and each dialog is
     * skipped when the screen has already been collected.
     */
    private WeakReference<Context> mContext;
    /**
     * Application context used for preferences, package lookups and file storage; set by init or
     * by the first checkAppUpdate.
     */
    private static Context mApplicationContext;
    /**
     * The running or last fetch task; checkAppUpdate and cancelUpdate cancel it when it is
     * unfinished before anything else starts.
     */
    private AppUpdateCheckTask mAppUpdateCheckTask;

    // TnC
    private AppUpdateData.AppTNC mTnCData;
    private AppUpdateData.AppVersion mAppVersion;
    private String mMTRClubVer;
    private String mMTRPromotion;
    private String chatbot;

    private ArrayList<AppUpdateData.FareTitle> mFareTitle;
    private ArrayList<AppUpdateData.ConfigurableMessage> mConfigurableMessage;

    private String mReportProblemEmail;

    // external app
    private ArrayList<AppUpdateData.ExternalAppInfo> mExternalApps;
    private String mExternalAppInfoLastUpdateTime;
    private ArrayList<AppUpdateData.ExternalAppInfo> mRTExternalApps;

    private ArrayList<AppUpdateData.ExternalAppInfo> mOtherExternalApps;

    public AppUpdateData appUpdateData;

    /**
     * 16,200,000 ms is 4.5 hours; isAnotherDay subtracts it from both times so a new day begins at
     * 4:30 rather than at midnight.
     */
    private final long AM430 = 16200000;

    final String OLD_VERSION = "OLD_VERSION";

    /**
     * Synchronized so that two threads calling at once cannot each build their own instance.
     */
    public static synchronized AppUpdateManager getAppUpdateManager() {
        if (appUpdateManager == null)
            appUpdateManager = new AppUpdateManager();
        return appUpdateManager;
    }

    /**
     * Refuses cloning so the singleton cannot be duplicated through clone.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    public String getDATA_FILE_NAME() {
        return DATA_FILE_NAME;
    }

    public String getDATA_FILE_OLD_NAME() {
        return DATA_FILE_OLD_NAME;
    }

    /**
     * Rounds bytes to kilobytes and switches to megabytes above 1024 KB, dividing the kilobyte
     * count by 1024 in whole numbers. For 500,000 bytes, 488.28 KB rounds to 488, giving "488KB";
     * for 1,536,000 bytes, 1500 KB divided by 1024 in whole numbers gives 1, so the result is
     * "1MB". Exactly 1024 KB still prints as KB.
     */
    public static String formatFileSize(long itemSize) {
        long readableSize = Math.round(itemSize / 1024.0);

        if (readableSize > 1024) {
            return String.format("%dMB", Math.round(readableSize / 1024));
        } else {
            return String.format("%dKB", readableSize);
        }
    }

    /**
     * Restores the last stored manifest into the fields and resource groups, so flags and update
     * states are available before any network fetch; when no file exists, the fields keep their
     * initial values.
     */
    public void init(Context context) {

        LogUtil.Debug(TAG, "init appUpdateManager");
        mApplicationContext = context.getApplicationContext();

        AppUpdateData obj = loadAppUpdateDataFromStorage();
        if (obj != null) {
            loadAppUpdateData(obj);//this will get resource info
        }
    }

    /**
     * Same as init, but restores from the named file, for example the previous copy stored under
     * DATA_FILE_OLD_NAME.
     */
    public void init(Context context, String fileName) {

        LogUtil.Debug(TAG, "init appUpdateManager by file name");
        mApplicationContext = context.getApplicationContext();

        AppUpdateData obj = loadAppUpdateDataFromStorage(fileName);
        if (obj != null) {
            loadAppUpdateData(obj);
        }
    }

    /**
     * One list per entry of AppUpdateConstant.RESOURCE_GROUP, indexed by group id; getResourceData
     * rebuilds it whenever a manifest is loaded.
     */
    private Vector<ArrayList<AppUpdateData.AppResource>> resourceGroups = new Vector<ArrayList<AppUpdateData.AppResource>>();
    /**
     * Guards the rebuild in getResourceData and the readers that take it, so they never see a
     * group list halfway through being filled.
     */
    private Object mLock = new Object();

    /**
     * Counts the groups that have at least one pending update, and adds one when the
     * point-of-interest manager reports any updates of its own. Groups in the states REQUIRED, NO
     * and OPTIONAL, plus 3 pending POI resources, give 2 + 1 = 3.
     */
    public int getResourceGroupUpdateCount() {
        int count = 0;

        for (int i = 0; i < resourceGroups.size(); i++) {
            if (getUpdateStateOfResourceGroup(i) != AppUpdateConstant.UpdateState.NO_UPDATE) {
                count++;
            }
        }

        int poiUpdateCount = PointOfInterestManager.getInstance().getResourcesUpdateCount();
        if (poiUpdateCount > 0)
            count++;

        return count;
    }

    /**
     * Turns the index into a resource name through RESOURCE_TYPES, scans every group and returns
     * the state of the first matching resource that is REQUIRED or OPTIONAL. An index at or past
     * the array length, or a name with no pending match, gives NO_UPDATE. Expects a non-negative
     * index.
     */
    public AppUpdateConstant.UpdateState getUpdateStateOfResource(int resType) {

        if (resType < AppUpdateConstant.RESOURCE_TYPES.length) {
            for (ArrayList<AppUpdateData.AppResource> resGroup : resourceGroups) {
                for (AppUpdateData.AppResource res : resGroup) {
                    if (res.name.equals(AppUpdateConstant.RESOURCE_TYPES[resType])) {
                        if (res.updateState == AppUpdateConstant.UpdateState.REQUIRED_UPDATE) {
                            return AppUpdateConstant.UpdateState.REQUIRED_UPDATE;
                        } else if (res.updateState == AppUpdateConstant.UpdateState.OPTIONAL_UPDATE) {
                            return AppUpdateConstant.UpdateState.OPTIONAL_UPDATE;
                        }
                    }
                }
            }

            return AppUpdateConstant.UpdateState.NO_UPDATE;
        } else {
            return AppUpdateConstant.UpdateState.NO_UPDATE;
        }
    }

    /**
     * A group's state is the strongest state among its members: REQUIRED outranks OPTIONAL, and
     * OPTIONAL outranks NO_UPDATE. Members OPTIONAL, REQUIRED, NO give REQUIRED, and the second
     * condition stops a later OPTIONAL from lowering a REQUIRED that was already found. Unknown or
     * empty groups give NO_UPDATE.
     */
    public AppUpdateConstant.UpdateState getUpdateStateOfResourceGroup(int resGroupID) {
        AppUpdateConstant.UpdateState result;

        if (resGroupID >= resourceGroups.size()) {
            result = AppUpdateConstant.UpdateState.NO_UPDATE;
        } else {
            ArrayList<AppUpdateData.AppResource> resGroup = resourceGroups.get(resGroupID);

            result = AppUpdateConstant.UpdateState.NO_UPDATE;

            for (AppUpdateData.AppResource res : resGroup) {
                if (res.updateState == AppUpdateConstant.UpdateState.REQUIRED_UPDATE)
                    result = AppUpdateConstant.UpdateState.REQUIRED_UPDATE;
                else if (res.updateState == AppUpdateConstant.UpdateState.OPTIONAL_UPDATE
                        && result != AppUpdateConstant.UpdateState.REQUIRED_UPDATE)
                    result = AppUpdateConstant.UpdateState.OPTIONAL_UPDATE;
            }
        }

        return result;
    }

    /**
     * Adds fileSize over the group's resources that are REQUIRED or OPTIONAL; an unknown group id
     * or a group with nothing pending gives 0.
     */
    public long getTotalSizeOfUpdateResources(int resGroupID) {
        long totalSize = 0;

        if (resGroupID < resourceGroups.size()) {
            synchronized (mLock) {
                ArrayList<AppUpdateData.AppResource> resGroup = resourceGroups.get(resGroupID);
                for (AppUpdateData.AppResource res : resGroup) {
                    if (res.updateState != AppUpdateConstant.UpdateState.NO_UPDATE)
                        totalSize += res.fileSize;
                }
            }
        }

        return totalSize;
    }

    /**
     * Concatenates the pending resources of every group in group order, using
     * getListOfUpdateResources for each one.
     */
    public ArrayList<AppUpdateData.AppResource> getListOfAllUpdateResources() {
        ArrayList<AppUpdateData.AppResource> list;

        int count = resourceGroups.size();

        list = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            list.addAll(getListOfUpdateResources(i));
        }

        return list;
    }

    /**
     * Builds a new list each call, but it holds the same resource objects as resourceGroups, so
     * changing a returned resource's updateState also changes the group's state.
     */
    public ArrayList<AppUpdateData.AppResource> getListOfUpdateResources(int resGroupID) {

        ArrayList<AppUpdateData.AppResource> list = new ArrayList<AppUpdateData.AppResource>();

        if (resGroupID < resourceGroups.size()) {

            synchronized (mLock) {
                ArrayList<AppUpdateData.AppResource> resGroup = resourceGroups.get(resGroupID);
                for (AppUpdateData.AppResource res : resGroup) {
                    if (res.updateState != AppUpdateConstant.UpdateState.NO_UPDATE)
                        list.add(res);
                }
            }
        }

        return list;
    }

    public String getMTRClubVer() {
        return "";
    }

    public String getMTRPromotion() {
        return "";
    }

    /**
     * Returns the literal "isNULL" rather than null when no chatbot value has been loaded.
     */
    public String getChatBot() {
        return chatbot != null ? chatbot : ("isNULL");
    }

    public boolean shouldUseSpecialFare() {
        return mEnableSpecialFare;
    }

    public boolean shouldEnableQRTicket() {
        return mEnableQRTicket;
    }

    /**
     * Treats "not loaded yet" (null) as disabled.
     */
    public boolean shouldEnableLRFLTrain() {

        if (mEnableLRFLTrain == null) {
            return false;
        }
        return mEnableLRFLTrain;
    }

    /**
     * Returns null when no manifest has set this value, so callers can apply their own default.
     */
    public Boolean shouldEnableLRFLTrainWithoutDefaultMode() {
        return mEnableLRFLTrain;
    }

    public boolean isUpdateError() {
        return mIsUpdateError;
    }

    public boolean shouldShowAdvContact() {
        return mEnableAdvContact;
    }

    public boolean shouldEnableAES() {
        return mEnableAES;
    }

    public String getReportProblemEmail() {
        return mReportProblemEmail;
    }

    /**
     * All the terms getters return "" until a manifest with terms data has been loaded; after that
     * they return the stored field as it is.
     */
    public String getAppTNCURL() {
        return (mTnCData == null) ? "" : mTnCData.appTnCURL;
    }

    public String getAppTNCLastUpdateTime() {
        return (mTnCData == null) ? "" : mTnCData.appTnCLastUpdateTime;
    }

    public String getAppTNCOnlyURL() {
        return (mTnCData == null) ? "" : mTnCData.appTnCOnlyURL;
    }

    public String getAppTNCOnlyUpdateTime() {
        return (mTnCData == null) ? "" : mTnCData.appTnCOnlyUpdateTime;
    }

    public String getAppPicsURL() {
        return (mTnCData == null) ? "" : mTnCData.appPicsURL;
    }

    public String getAppPicsUpdateTime() {
        return (mTnCData == null) ? "" : mTnCData.appPicsUpdateTime;
    }

    public String getJPTNCURL() {
        return (mTnCData == null) ? "" : mTnCData.jpTnCURL;
    }

    public String getJPTNCLastUpdateTime() {
        return (mTnCData == null) ? "" : mTnCData.jpTnCLastUpdateTime;
    }

    public String getLRTNCURL() {
        return (mTnCData == null) ? "" : mTnCData.lrTnCURL;
    }

    public String getLRTNCLastUpdateTime() {
        return (mTnCData == null) ? "" : mTnCData.lrTnCLastUpdateTime;
    }

    public String getBusTNCURL() {
        return (mTnCData == null) ? "" : mTnCData.busTnCURL;
    }

    public String getBusTNCLastUpdateTime() {
        return (mTnCData == null) ? "" : mTnCData.busTnCLastUpdateTime;
    }

    public String getMTRClubTNCURL() {
        return (mTnCData == null) ? "" : mTnCData.mtrClubTnCURL;
    }

    public String getMTRClubTNCLastUpdateTime() {
        return (mTnCData == null) ? "" : mTnCData.mtrClubTnCLastUpdateTime;
    }

    public String getExternalAppInfoLastUpdateTime() {
        return mExternalAppInfoLastUpdateTime;
    }

    public ArrayList<AppUpdateData.FareTitle> getFareTitle() {
        return mFareTitle;
    }

    public ArrayList<AppUpdateData.ConfigurableMessage> getConfigurableMessage() {
        return mConfigurableMessage;
    }

    public ArrayList<AppUpdateData.ExternalAppInfo> getExternalAppInfos() {
        return mExternalApps;
    }

    public ArrayList<AppUpdateData.ExternalAppInfo> getRTExternalAppInfos() {
        return mRTExternalApps;
    }

    public ArrayList<AppUpdateData.ExternalAppInfo> getOtherExternalAppInfos() {
        return mOtherExternalApps;
    }

    /**
     * AsyncTask.cancel interrupts the task, and cancelTask sets the task's own flag, so a task
     * that has not started skips the fetch and a finished one skips its callback. Dropping the
     * context and listener references afterwards leaves later dialogs and callbacks with no
     * target.
     */
    public void cancelUpdate() {
        if (mAppUpdateCheckTask != null) {
            if (mAppUpdateCheckTask.getStatus() != AsyncTask.Status.FINISHED) {
                mAppUpdateCheckTask.cancel(true);
                mAppUpdateCheckTask.cancelTask();
            }
        }
        mContext = null;
        mListener = null;
    }

    public boolean isLastUpdateCheckSuccess() {
        return mLastCheckIsSuccess;
    }

    public long getLastUpdateCheckTime() {
        return mLastUpdateCheckTime;
    }

    /**
     * Returns the installed version string recorded by markResourceUpdated, or "" when this
     * resource was never marked.
     */
    public String getResourceCurrentVersion(String name) {
        SharedPreferences pref = mApplicationContext.getSharedPreferences(PREF_STRING, Context.MODE_PRIVATE);
        return pref.getString(name + CURRENT_VERSION_SUFFIX, "");
    }

    /**
     * Returns the newest install time recorded for the group, or 0 when none was recorded or
     * resetLastUpdateTime cleared it.
     */
    public long getResourceGroupLastUpdateTime(int groupID) {
        SharedPreferences pref = mApplicationContext.getSharedPreferences(PREF_STRING, Context.MODE_PRIVATE);
        return pref.getLong(groupID + CURRENT_VERSION_UPDATE_TIME_SUFFIX, 0);
    }

    /**
     * Starts a fetch when bShowData is false or a new 4:30-based day has begun; otherwise it only
     * rechecks the cached version data. It returns false when a fetch was started, since the
     * result then arrives later through the listener. Without a fetch it returns checkAppVersion's
     * result with the optional prompt limited to once a day: false when a forced or optional
     * update dialog was shown, true otherwise.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    public boolean checkAppUpdate(Context context, String url, AppUpdateEventListener listener, boolean bShowData) {
        boolean bIsSuccess = false;

        LogUtil.Debug(TAG, "AppUpdateManager checkAppUpdate xml = " + url);
        // Captures the application context here when init has not run yet, because preferences and
        // package lookups below need it.
        if (mApplicationContext == null)
            mApplicationContext = context.getApplicationContext();
        mContext = new WeakReference<Context>(context);
        mListener = new WeakReference<AppUpdateEventListener>(listener);

        if (IS_UPDATE_PERTIME == true || !bShowData || shouldCheckForUpdate()) {

            LogUtil.Debug(TAG, "AppUpdateManager mAppUpdateCheckTask run task");

            // Cancels an unfinished earlier task so that only the newest fetch can report back
            // through onUpdateCheckFinished.
            if (mAppUpdateCheckTask != null) {
                if (mAppUpdateCheckTask.getStatus() != AsyncTask.Status.FINISHED) {
                    mAppUpdateCheckTask.cancel(true);
                    mAppUpdateCheckTask.cancelTask();
                }
            }
            mAppUpdateCheckTask = new AppUpdateCheckTask();
            // From API 11 on, the thread pool executor lets this fetch run alongside other
            // AsyncTasks instead of waiting in the default serial queue.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                mAppUpdateCheckTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mApplicationContext, url,
                        AppUpdateManager.this);
            else
                mAppUpdateCheckTask.execute(mApplicationContext, url, AppUpdateManager.this);

        } else {
            // No fetch: re-evaluates the version data from the last loaded manifest, passing false
            // so the optional dialog honours its once-per-day limit.
            bIsSuccess = checkAppVersion(mAppVersion, false);
        }
        return bIsSuccess;
    }

    /**
     * Passes bShowData as false, so this form always starts a network fetch.
     */
    public void checkAppUpdate(Context context, String url, AppUpdateEventListener listener) {
        checkAppUpdate(context, url, listener, false);
    }

    // days are counted from 4:30 AM
    private boolean isAnotherDay(long current, long last) {
        // Moving both times back 4.5 hours makes anything before 4:30 count as the previous
        // calendar day. A last check at 03:00 on day D becomes 22:30 on day D-1, and a current
        // time of 05:00 on day D becomes 00:30 on day D, so the result is true. A last time of 0
        // maps to the epoch and so counts as another day. Both times use the device's default time
        // zone.
        Calendar nowCal = Calendar.getInstance();
        nowCal.setTimeInMillis(current - AM430);
        Calendar lastCal = Calendar.getInstance();
        lastCal.setTimeInMillis(last - AM430);

        boolean returnValue = false;

        // Compares year, then month, then day of month. It is true only when the current shifted
        // date is later, so a clock set back to an earlier day gives false.
        if (nowCal.get(Calendar.YEAR) > lastCal.get(Calendar.YEAR)) {
            returnValue = true;
        } else if (nowCal.get(Calendar.YEAR) == lastCal.get(Calendar.YEAR)) {
            if (nowCal.get(Calendar.MONTH) > lastCal.get(Calendar.MONTH))
                returnValue = true;
            else if (nowCal.get(Calendar.MONTH) == lastCal.get(Calendar.MONTH)) {
                if (nowCal.get(Calendar.DAY_OF_MONTH) > lastCal.get(Calendar.DAY_OF_MONTH))
                    returnValue = true;
                else
                    returnValue = false;
            }
        }

        return returnValue;
    }

    /** Stores now as the last update check, which shouldCheckForUpdate reads. */
    public void saveLastDbUpdateCheckTime() {
        mLastUpdateCheckTime = Calendar.getInstance().getTimeInMillis();
    }

    /**
     * True when the last successful check, or its restored time, falls on an earlier 4:30-based
     * day than now.
     */
    public boolean shouldCheckForUpdate() {

        return isAnotherDay(System.currentTimeMillis(), mLastUpdateCheckTime);
    }

    /**
     * With no stored time the default of 0 makes this true, so the optional prompt can show on
     * first use and then once per 4:30-based day.
     */
    private boolean shouldShowAppUpdatePrompt() {
        SharedPreferences pref = mApplicationContext.getSharedPreferences(PREF_STRING, Context.MODE_PRIVATE);
        long lastShownTime = pref.getLong(LAST_APP_UPDATE_SHOWN_TIME, 0);

        return isAnotherDay(System.currentTimeMillis(), lastShownTime);
    }

    /**
     * Returns the built-in default version for the resource, or "" when the name has no entry in
     * RESOURCE_LAST_UPDATE_MAP.
     */
    public String getDefaultResourceRecord(String resourceName) {

        if (!AppUpdateConstant.RESOURCE_LAST_UPDATE_MAP.containsKey(resourceName)) {
            return "";
        }
        return AppUpdateConstant.RESOURCE_LAST_UPDATE_MAP.get(resourceName);
    }

    /**
     * Records the built-in default version as the installed one through markResourceUpdated, which
     * also raises the group time when that version parses, and returns it. An unknown name writes
     * nothing and returns "".
     */
    public String markDefaultResourceRecord(String rName) {
        String defaultVersion = "";

        if (!AppUpdateConstant.RESOURCE_LAST_UPDATE_MAP.containsKey(rName)) {
            return "";
        }
        defaultVersion = AppUpdateConstant.RESOURCE_LAST_UPDATE_MAP.get(rName);
        markResourceUpdated(rName, defaultVersion);

        return defaultVersion;
    }

    /* stores the resource version and raises its group's last update time */
    public void markResourceUpdated(String name, String version) {

        // -1 marks a name that belongs to no group; such a resource still gets its version stored,
        // but no group time is touched.
        int resTypeIndex = -1;
        if (AppUpdateConstant.RESOURCE_GROUP_MAP.containsKey(name)) {
            resTypeIndex = AppUpdateConstant.RESOURCE_GROUP_MAP.get(name);
        }

        SharedPreferences.Editor pref = mApplicationContext.getSharedPreferences(PREF_STRING, Context.MODE_PRIVATE)
                .edit();
        pref.putString(name + CURRENT_VERSION_SUFFIX, version);
        // Versions are read as 12-digit yyyyMMddHHmm strings. A version that does not parse throws
        // ParseException, which the catch below logs; the version string is still saved because
        // the commit comes after the catch.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmm");
        try {
            Long timestamp = simpleDateFormat.parse(version).getTime();

            if (resTypeIndex != -1) {
                String keyName = resTypeIndex + CURRENT_VERSION_UPDATE_TIME_SUFFIX;
                SharedPreferences preferences = mApplicationContext.getSharedPreferences(PREF_STRING,
                        Context.MODE_PRIVATE);
                // The group time only moves forward: it is replaced only by a newer timestamp, so
                // marking an older resource in the same group afterwards does not lower it. The
                // old value is read from the stored preferences, not from the pending editor.
                long currentVersionUpdateTime = preferences.getLong(keyName, 0);
                if (timestamp > currentVersionUpdateTime) {
                    pref.putLong(keyName, timestamp);
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "AppUpdateManager", ex);
        }

        // commit writes synchronously, so the version and the group time are saved together before
        // this method returns.
        pref.commit();
    }

    /* mark single resource to latest version */
    public void markResourceUpdated(AppUpdateData.AppResource res) {

        res.updateState = AppUpdateConstant.UpdateState.NO_UPDATE;
        markResourceUpdated(res.name, res.lastUpdate);
    }

    /**
     * Runs on the main thread from the task's onPostExecute. The order matters: the check time is
     * stamped into the data before it is stored, and loadAppUpdateData must run before
     * persistAppUpdateData because setKteSilModeChangedByXML compares against the file that still
     * holds the previous manifest. The listener hears true here only when no update dialog was
     * shown; otherwise the optional dialog's buttons report later, and the forced dialog never
     * reports.
     */
    @Override
    public void onUpdateCheckFinished(AppUpdateData updateData) {

        // Null data means the fetch, the HTTP status or the parse failed inside the task.
        mLastCheckIsSuccess = updateData != null;
        AppUpdateEventListener listener = mListener.get();

        if (updateData == null) {
            LogUtil.Error(TAG, "AppUpdateManager update erro = true");
            mIsUpdateError = true;
            if (listener != null)
                listener.onUpdateCheckFinished(false);
            mListener = null;
        } else {
            LogUtil.Error(TAG, "AppUpdateManager update erro = false");
            mIsUpdateError = false;
            LogUtil.Debug(TAG, "AppUpdateManager ---- onUpdateCheckFinished ---- \n" + new Gson().toJson(updateData).toString());
            // Sets the same "now" on the field and on the data, so the stored copy carries this
            // check time and init can restore it on the next launch.
            setLastUpdateCheckTime(updateData);
            boolean checkVersionResult = checkAppVersion(updateData.appVersion);
            loadAppUpdateData(updateData);
            persistAppUpdateData(updateData);

            if (checkVersionResult) {
                if (listener != null)
                    listener.onUpdateCheckFinished(true);
                mListener = null;
                if (!isKteSilModeChanged) {
                }
            }
        }
    }

    /**
     * Shows a resource-update dialog at most once per calendar date (midnight-based, unlike
     * isAnotherDay) and never when the context is the main activity class. The date is kept as a
     * number yyyymmdd, and the dialog message comes from getUpdatePopupMsg. "Update now" opens the
     * update settings screen unless that screen is already the context.
     */
    private void showUpdatePopup() {
        Context checkJPFareContext = mContext.get();
        if (checkJPFareContext != null && checkJPFareContext.getClass() != MTRMobileActivity.class) {
            SharedPreferences savedDateTimeForJPFare = checkJPFareContext.getSharedPreferences("checkJPFareDB",
                    Context.MODE_PRIVATE);
            long savedDateTimeForCheckJPFare = savedDateTimeForJPFare.getLong("savedDateTimeForJP", 0);
            Calendar c = Calendar.getInstance();
            // Calendar.MONTH starts at 0, hence the +1. Day 7 of the third month in year Y gives
            // Y*10000 + 3*100 + 7 = Y*10000 + 307, which grows with each later date.
            long nowDateTimeForCheckJPFare = c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100
                    + c.get(Calendar.DAY_OF_MONTH);

            if (nowDateTimeForCheckJPFare > savedDateTimeForCheckJPFare) {
                SharedPreferences.Editor savedDateTimeForNextCheckJPFare = savedDateTimeForJPFare.edit();
                savedDateTimeForNextCheckJPFare.putLong("savedDateTimeForJP", nowDateTimeForCheckJPFare);
                // The date is saved before the message is chosen, so a day with nothing pending
                // also uses up that day's chance to show the dialog.
                savedDateTimeForNextCheckJPFare.commit();

                int checkJPFareDialogMsgResId = AppUpdateManager.getUpdatePopupMsg();
                if (checkJPFareDialogMsgResId != -1) {
                    AlertDialog checkJPFare = new AlertDialog.Builder(checkJPFareContext)
                            .setCancelable(false)
                            .setMessage(checkJPFareDialogMsgResId)
                            .setNegativeButton(R.string.Button_NotNow, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).setPositiveButton(R.string.Button_UpdateNow, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (checkJPFareContext.getClass() != MTRUpdateSettingActivity.class) {
                                        checkJPFareContext.startActivity(new Intent(checkJPFareContext, MTRUpdateSettingActivity.class));
                                    }
                                }
                            }).show();
                    // Gives screen readers a description made of the new-message prefix followed
                    // by the dialog text.
                    AccessibilityTool.setDialogContentDescription(checkJPFareContext,
                            AccessibilityTool.DialogType.MESSAGE,
                            checkJPFareContext.getString(R.string.talkback_new_message)
                                    + checkJPFareContext.getString(checkJPFareDialogMsgResId),
                            checkJPFare);
                }
            }
        }
    }

    /**
     * Copies every manifest value into the fields that the getters read. mLastUpdateCheckTime is
     * taken from the data only while it is still 0, which is the case when init restores a stored
     * manifest; after a fetch, setLastUpdateCheckTime has already set it. getResourceData
     * recomputes each resource's update state from the stored versions.
     */
    private void loadAppUpdateData(AppUpdateData updateData) {

        if (mLastUpdateCheckTime == 0) {
            mLastUpdateCheckTime = updateData.lastUpdateTime;
        }

        getTNCData(updateData.appTNC);
        mAppVersion = updateData.appVersion;

        mMTRClubVer = updateData.mtrClubVer;
        mMTRPromotion = updateData.promotion;
        chatbot = updateData.chatbot;
        mEnableQRTicket = updateData.shouldEnableQRTicket;
        mEnableLRFLTrain = updateData.shouldEnableLRFLTrain;
        mEnableSpecialFare = updateData.shouldDisplaySpecialFare;
        mEnableAdvContact = updateData.shouldDisplayAdvContact;
        mEnableAES = updateData.shouldEnableAES;

        mFareTitle = updateData.fareTitle;
        mConfigurableMessage = updateData.configurableMessage;
        mReportProblemEmail = updateData.reportProblemEmail;

        getResourceData(updateData.appResources);

        mExternalAppInfoLastUpdateTime = updateData.externalAppLastUpdateTime;
        getExternalAppInfos(updateData.externalAppInfos);
        getRTExternalAppInfos(updateData.realtimeExternalAppInfos);
        getOtherExternalAppInfos(updateData.otherExternalAppInfos);

        mQRTicketServlet = updateData.qrTicketServletUrl;
        mQRTicketPurchase = updateData.qrTicketPurchaseUrl;
        ticketSuggestionEnUrl = updateData.ticketSuggestionEnUrl;
        ticketSuggestionZhUrl = updateData.ticketSuggestionZhUrl;

        mKteSileMode = updateData.kteSileMode;
        mEnableExitStrategyDoor = updateData.shouldEnableExitStrategyDoor;
        mEnableTicketSuggestion = updateData.shouldEnableTicketSuggestion;
        mEnableExitStrategy = updateData.shouldEnableExitStrategy;
        mEnableTouchID = updateData.shouldEnableTouchID;
        mEnableWayFinding = updateData.shouldEnableWayFinding;

        whatHotEnUrl = updateData.whatHotEnUrl;
        whatHotZhUrl = updateData.whatHotZhUrl;

        mcTNCEn = updateData.mcTNCEn;
        mcTNCZh = updateData.mcTNCZh;

        mcPersonalTncEn = updateData.mcPersonalTncEn;
        mcPersonalTncZh = updateData.mcPersonalTncZh;

        mcFAQEn = updateData.mcFAQEn;
        mcFAQZh = updateData.mcFAQZh;

        mcHotlineEn = updateData.mcHotlineEn;
        mcHotlineZh = updateData.mcHotlineZh;

        mcOctopusInfoEn = updateData.mcOctopusInfoEn;
        mcOctopusInfoZh = updateData.mcOctopusInfoZh;

        mcMyOpinionEn = updateData.mcMyOpinionEn;
        mcMyOpinionZh = updateData.mcMyOpinionZh;

        mWhiteListURLAry = updateData.whiteListURLAry;

        this.appUpdateData = updateData;

        // The point-of-interest manager gets the same manifest, but only once an application
        // context exists.
        if (mApplicationContext != null)
            PointOfInterestManager.getInstance().loadAppUpdateData(getAppUpdateManager().appUpdateData);
        // Must run while the stored file still holds the previous manifest, which is why
        // onUpdateCheckFinished persists only after this method returns.
        this.setKteSilModeChangedByXML(updateData);
    }

    /**
     * Rotates the two files: the content currently stored is rewritten under the old name before
     * the new data replaces it. On the first ever save there is nothing to rotate, so only the
     * current file is written.
     */
    private void persistAppUpdateData(AppUpdateData updateData) {

        // keep the previously stored data as the old file
        AppUpdateData oldData = loadAppUpdateDataFromStorage(AppUpdateManager.this.getDATA_FILE_NAME());
        if (oldData == null) {
            persistAppUpdateData(updateData, AppUpdateManager.this.getDATA_FILE_NAME());
        } else {
            persistAppUpdateData(oldData, AppUpdateManager.this.getDATA_FILE_OLD_NAME());
            persistAppUpdateData(updateData, AppUpdateManager.this.getDATA_FILE_NAME());
        }

    }

    /**
     * Copies the current stored manifest to the old file name without writing any new data;
     * nothing happens when no current file exists.
     */
    public void copyXmlToOldFile() {
        AppUpdateData oldData = loadAppUpdateDataFromStorage(AppUpdateManager.this.getDATA_FILE_NAME());
        if (oldData != null) {
            persistAppUpdateData(oldData, AppUpdateManager.this.getDATA_FILE_OLD_NAME());
        }
    }

    private AppUpdateData loadAppUpdateDataFromStorage() {
        return (AppUpdateData) LocalPersistence.readObjectFromFile(mApplicationContext,
                AppUpdateManager.this.getDATA_FILE_NAME());
    }

    /**
     * Takes the caller's context instead of mApplicationContext, so it can read the stored
     * manifest before init has run.
     */
    public AppUpdateData loadAppUpdateDataFromStorage(Context context) {
        return (AppUpdateData) LocalPersistence.readObjectFromFile(context,
                AppUpdateManager.this.getDATA_FILE_NAME());
    }

    private void persistAppUpdateData(AppUpdateData object, String fileName) {
        LocalPersistence.writeObjectToFile(mApplicationContext, object, fileName);
    }

    private AppUpdateData loadAppUpdateDataFromStorage(String fileName) {
        return (AppUpdateData) LocalPersistence.readObjectFromFile(mApplicationContext, fileName);
    }

    /**
     * Passes true, so the optional dialog is shown even if it already appeared earlier the same
     * day.
     */
    private boolean checkAppVersion(AppUpdateData.AppVersion appVersion) {
        return checkAppVersion(appVersion, true);
    }

    /**
     * The minimum version is checked first, so a forced update always wins over an optional one.
     * With installed "3.2", minimum "3.1" and current "3.4", the minimum check is false and the
     * current check is true, so the optional dialog decides the result. It returns false when the
     * forced dialog runs or the optional dialog is shown, and true otherwise, including when any
     * exception (a package lookup failure, null version data, a non-numeric part) is caught.
     */
    private boolean checkAppVersion(AppUpdateData.AppVersion appVersion, boolean shouldShowUpdate) {
        boolean bResult = true;

        try {
            LogUtil.Debug(TAG, "AppUpdateManager version Name = "
                    + mApplicationContext.getPackageManager()
                    .getPackageInfo(mApplicationContext.getPackageName(), 0).versionName + "min = "
                    + appVersion.minVersion + "current = " + appVersion.currentVersion);
            String version = mApplicationContext.getPackageManager()
                    .getPackageInfo(mApplicationContext.getPackageName(), 0).versionName;

            if (versionCompare(version, appVersion.minVersion)) { // min version
                forceAppUpdate(appVersion.minVersionUpdateText, appVersion.minVersionPlayStoreURL);
                bResult = false;

            } else if (versionCompare(version, appVersion.currentVersion)) { // current
                bResult = showOptionalAppUpdate(appVersion.currentVersionUpdateText,
                        appVersion.currentVersionPlayStoreURL, shouldShowUpdate);
            }
        } catch (Exception ex) {
            Log.e(TAG, "AppUpdateManager", ex);
        }
        return bResult;
    }

    /**
     * The same timestamp goes into the field and into the data that is about to be stored.
     */
    private void setLastUpdateCheckTime(AppUpdateData updateData) {
        mLastUpdateCheckTime = Calendar.getInstance().getTimeInMillis();
        updateData.lastUpdateTime = mLastUpdateCheckTime;
    }

    private void getTNCData(AppUpdateData.AppTNC tncData) {
        mTnCData = tncData;
    }

    /**
     * Rebuilds resourceGroups from the manifest and sets each resource's update state. A resource
     * whose supportVersion is above the app's major version gets NO_UPDATE. Otherwise its
     * installed version, looked up in preferences, then the built-in defaults, then "0", is
     * compared as text with minLastUpdate for REQUIRED and with lastUpdate for OPTIONAL. Text
     * comparison matches time order only while the version strings have the same length.
     */
    private void getResourceData(ArrayList<AppUpdateData.AppResource> resources) {

        SharedPreferences pref = mApplicationContext.getSharedPreferences(PREF_STRING, Context.MODE_PRIVATE);

        synchronized (mLock) {
            // Clearing and then adding one empty list per RESOURCE_GROUP entry keeps list indices
            // equal to group ids, even for groups that no resource in this manifest uses.
            resourceGroups.clear();

            for (int i = 0; i < AppUpdateConstant.RESOURCE_GROUP.length; i++) {
                resourceGroups.add(new ArrayList<AppUpdateData.AppResource>());
            }

            for (AppUpdateData.AppResource res : resources) {

                // true when the resource gets no update: not supported by this app version or already current
                boolean bNotSupportVersion = false;

                // A supportVersion of -1 means the resource has no app-version limit.
                if (res.supportVersion != -1) {
                    try {
                        String versionForSupportCheck = mApplicationContext.getPackageManager()
                                .getPackageInfo(mApplicationContext.getPackageName(), 0).versionName;
                        // Takes the digits before the first dot as the major version: "5.3.1"
                        // gives 5, and with supportVersion 6 the check 5 < 6 marks the resource
                        // unsupported. A version name with no dot skips the check, and a parse
                        // failure is logged, so in both cases the resource counts as supported.
                        if (!TextUtils.isEmpty(versionForSupportCheck) && versionForSupportCheck.indexOf('.') != -1) {
                            String versionHeadStr = versionForSupportCheck.substring(0,
                                    versionForSupportCheck.indexOf('.'));
                            if (!TextUtils.isEmpty(versionHeadStr)) {
                                int versionHead = Integer.parseInt(versionHeadStr, 10);
                                if (versionHead < res.supportVersion) {
                                    Log.d(TAG, "getResourceData: support version check: dataupdate not support >> "
                                            + res.name + " supportVersion:" + res.supportVersion);
                                    bNotSupportVersion = true;
                                }
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.w(TAG, "get version name error for support version check: NameNotFoundException");
                    } catch (Exception ex) {
                        Log.w(TAG, "support version check exception", ex);
                    }
                }

                if (!bNotSupportVersion) {
                    String lastUpdate = DEFAULT_LAST_UPDATE_TIME;
                    if (AppUpdateConstant.RESOURCE_LAST_UPDATE_MAP.containsKey(res.name)) {
                        lastUpdate = AppUpdateConstant.RESOURCE_LAST_UPDATE_MAP.get(res.name);
                    }
                    // Order of fallbacks: the stored installed version, then the built-in default
                    // for this name, then DEFAULT_LAST_UPDATE_TIME.
                    String currentVersion = pref.getString(res.name + CURRENT_VERSION_SUFFIX, lastUpdate);

                    // With minLastUpdate "0500" and lastUpdate "0700", an installed "0400" gives
                    // REQUIRED, "0600" gives OPTIONAL, and "0700" or later falls to the else
                    // branch and gives NO_UPDATE.
                    if (currentVersion.compareTo(res.minLastUpdate) < 0) {
                        res.updateState = AppUpdateConstant.UpdateState.REQUIRED_UPDATE;
                        LogUtil.Debug(TAG, "AppUpdateConstant = REQUIRED_UPDATE");
                    } else if (currentVersion.compareTo(res.lastUpdate) < 0) {
                        res.updateState = AppUpdateConstant.UpdateState.OPTIONAL_UPDATE;
                        LogUtil.Debug(TAG, "AppUpdateConstant =  OPTIONAL_UPDATE");
                    } else {
                        // The flag is reused here to mean "already current", so the shared block
                        // below sets NO_UPDATE.
                        bNotSupportVersion = true;
                    }
                }

                if (bNotSupportVersion) {
                    res.updateState = AppUpdateConstant.UpdateState.NO_UPDATE;
                }

                LogUtil.Debug(TAG, "AppUpdateConstant info --  name: " + res.name + " min: "
                        + res.minLastUpdate + " last: " + res.lastUpdate);
                // A resource whose name is missing from RESOURCE_GROUP_MAP keeps its computed
                // state but joins no group, so the group-based getters never see it. Map values
                // must be below RESOURCE_GROUP.length, or Vector.get throws.
                if (AppUpdateConstant.RESOURCE_GROUP_MAP.containsKey(res.name)) {
                    int resourceType = AppUpdateConstant.RESOURCE_GROUP_MAP.get(res.name);
                    ArrayList<AppUpdateData.AppResource> list = resourceGroups.get(resourceType);
                    list.add(res);
                }
            }
        }
    }

    private void getExternalAppInfos(ArrayList<AppUpdateData.ExternalAppInfo> externalAppInfos) {
        mExternalApps = externalAppInfos;
    }

    private void getRTExternalAppInfos(ArrayList<AppUpdateData.ExternalAppInfo> externalAppInfos) {
        mRTExternalApps = externalAppInfos;
    }

    private void getOtherExternalAppInfos(ArrayList<AppUpdateData.ExternalAppInfo> externalAppInfos) {
        mOtherExternalApps = externalAppInfos;
    }

    /**
     * Returns true only when newVersion is numerically higher than currentVersion, comparing part
     * by part after splitting on dots. "3.10" against new "3.9" stops at 9 < 10 and gives false;
     * "3.2" against "3.2.1" matches both shared parts, then the extra part 1 > 0 gives true; "3.2"
     * against "3.2.0" gives false. An empty string on either side gives false, and a non-numeric
     * part throws NumberFormatException to the caller.
     */
    private boolean versionCompare(String currentVersion, String newVersion) {

        boolean bResult = false;

        if (TextUtils.isEmpty(currentVersion) || TextUtils.isEmpty(newVersion)) {
            bResult = false;
        } else {
            // The version string itself is used as the log tag for these messages.
            LogUtil.Debug(currentVersion,
                    "version compare newVersion = " + newVersion + " original = "
                            + currentVersion);
            String[] originalList = currentVersion.split("\\.");
            String[] newVersionList = newVersion.split("\\.");
            int size = Math.min(originalList.length, newVersionList.length);

            int i;
            for (i = 0; i < size; i++) {
                LogUtil.Debug(currentVersion,
                        "version compare newVersion[" + i + "] = " + newVersionList[i]
                                + " originalList[" + i + "] = " + originalList[i]);
                if (Integer.parseInt(newVersionList[i]) > Integer.parseInt(originalList[i])) {
                    bResult = true;
                    break;
                } else if (Integer.parseInt(newVersionList[i]) < Integer.parseInt(originalList[i])) {
                    bResult = false;
                    break;
                }
            }

            // i reaches size only when no part differed, so the extra parts of the longer new
            // version decide; extra parts on the current version are ignored.
            if (i >= size) {
                if (newVersionList.length > originalList.length) {
                    for (i = size; i < newVersionList.length; i++) {
                        LogUtil.Debug(currentVersion,
                                "version compare length newVersion[" + i + "] = "
                                        + newVersionList[i]);
                        if (Integer.parseInt(newVersionList[i]) > 0) {
                            bResult = true;
                            break;
                        }
                    }
                }
            }
        }

        return bResult;
    }

    /**
     * Shows a dialog that cannot be dismissed. Quit brings the main activity to the front,
     * clearing activities above it, and then opens the home screen. Update clears back to the main
     * activity the same way and then opens the link with ACTION_VIEW when one is present. No
     * listener callback is made either way. When the context has already been collected, nothing
     * is shown, yet checkAppVersion still returns false.
     */
    private void forceAppUpdate(String updateText, final String updateLink) {

        final Context context = mContext.get();
        if (context != null) {
            new AlertDialog.Builder(context).setTitle(context.getString(R.string.Title_AppUpdate))
                    .setMessage(updateText)
                    .setNegativeButton(context.getString(R.string.Button_Quit),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(context, MTRMobileActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    context.startActivity(intent);

                                    Intent i = new Intent(Intent.ACTION_MAIN);
                                    i.addCategory(Intent.CATEGORY_HOME);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    context.startActivity(i);

                                }
                            })
                    .setPositiveButton(context.getString(R.string.Button_Update),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    Intent intent = new Intent(context, MTRMobileActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    context.startActivity(intent);
                                    LogUtil.Debug(TAG, "Appupdate link = " + updateLink);
                                    if (!TextUtils.isEmpty(updateLink)) {
                                        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(updateLink));
                                        context.startActivity(browserIntent);
                                    }
                                }
                            }).setCancelable(false).show();
        }

    }

    /**
     * Returns true when no dialog was shown (the context is gone, or the prompt already appeared
     * this 4:30-based day and was not forced) and false when it was. Cancel reports true to the
     * listener; Update opens the link without a callback, or reports true when there is no link.
     * The listener stays available because onUpdateCheckFinished keeps mListener when the version
     * check returned false.
     */
    private boolean showOptionalAppUpdate(String updateText, final String updateLink,
                                          boolean shouldShowUpdate) {
        boolean showUpdate = true;

        final Context context = mContext.get();

        if (context != null) {
            if (shouldShowUpdate || shouldShowAppUpdatePrompt()) {
                new AlertDialog.Builder(context)
                        .setTitle(context.getString(R.string.Title_AppUpdate))
                        .setMessage(updateText)
                        .setNegativeButton(context.getString(R.string.Button_Cancel),
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        AppUpdateEventListener listener = mListener.get();
                                        if (listener != null)
                                            listener.onUpdateCheckFinished(true);
                                    }
                                })
                        .setPositiveButton(context.getString(R.string.Button_Update),
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        LogUtil.Debug(TAG, "Appupdate link = " + updateLink);
                                        if (!TextUtils.isEmpty(updateLink)) {
                                            Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse(updateLink));
                                            context.startActivity(browserIntent);

                                        } else {
                                            AppUpdateEventListener listener = mListener.get();
                                            if (listener != null)
                                                listener.onUpdateCheckFinished(true);
                                        }
                                    }
                                }).show();
                // Records the time when the dialog is shown, not when a button is pressed, so the
                // daily limit applies even if the user leaves the dialog open.
                SharedPreferences pref = mApplicationContext.getSharedPreferences(PREF_STRING,
                        Context.MODE_PRIVATE);
                pref.edit().putLong(LAST_APP_UPDATE_SHOWN_TIME, System.currentTimeMillis())
                        .commit();

                showUpdate = false;
            }
        }
        return showUpdate;

    }

    /**
     * The link getters from here on return their default whenever the manifest value is null or
     * empty, so callers always receive a usable link.
     */
    public String getQRTicketServlet() {
        return TextUtils.isEmpty(mQRTicketServlet) ? DEFAULT_QR_TICKET_SERVLET_URL : mQRTicketServlet;
    }

    public String getQRTicketPurchase() {

        return TextUtils.isEmpty(mQRTicketPurchase) ? DEFAULT_QR_TICKET_PURCHASE_URL : mQRTicketPurchase;
    }

    public String getTicketSuggestionEnUrl() {

        return TextUtils.isEmpty(ticketSuggestionEnUrl) ? AppConfig.TICKET_SUGGESTION_EN_URL : ticketSuggestionEnUrl;
    }

    public String getTicketSuggestionZhUrl() {

        return TextUtils.isEmpty(ticketSuggestionZhUrl) ? AppConfig.TICKET_SUGGESTION_ZH_URL : ticketSuggestionZhUrl;
    }

    public String getWhatHotZhUrl() {

        return TextUtils.isEmpty(whatHotZhUrl) ? AppConfig.WHAT_HOT_ZH_URL : whatHotZhUrl;
    }

    public String getWhatHotEnUrl() {

        return TextUtils.isEmpty(whatHotEnUrl) ? AppConfig.WHAT_HOT_EN_URL : whatHotEnUrl;
    }

    /**
     * The raw mode text from the manifest; loadAppUpdateData sets it, and
     * setKteSilModeChangedByXML compares the stored and new manifest values.
     */
    private String mKteSileMode;

    /**
     * Returns KTEAndSILE on every call, the same value as DEFAULT_KTE_SILE_MODE.
     */
    public KteSileMode getKteSileMode() {
        return KteSileMode.KTEAndSILE;
    }

    /**
     * Records the installed version name under OLD_VERSION in a separate preferences file;
     * checkIsNewInstall and compareAppVersionToShowTnc read it. If the package lookup fails,
     * currentVersion stays null and null is what gets written.
     */
    public void accecptTncUpdateOldVersion() {

        String currentVersion = null;
        try {
            currentVersion = mApplicationContext.getPackageManager()
                    .getPackageInfo(mApplicationContext.getPackageName(), 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "AppUpdateManager", e);
        }

        SharedPreferences checkVersionDB = mApplicationContext.getSharedPreferences(
                "checkVersion_update_dennis", Context.MODE_PRIVATE);
        SharedPreferences.Editor version = checkVersionDB.edit();
        version.putString("OLD_VERSION", currentVersion);
        version.commit();
    }

    /**
     * True when no version has been recorded by accecptTncUpdateOldVersion, or the recorded one is
     * empty.
     */
    public boolean checkIsNewInstall() {
        boolean value = false;
        SharedPreferences checkVersionDB = mApplicationContext.getSharedPreferences(
                "checkVersion_update_dennis", Context.MODE_PRIVATE);
        String oldVersion = checkVersionDB.getString("OLD_VERSION", null);

        if (TextUtils.isEmpty(oldVersion)) {
            value = true;
        }
        return value;
    }

    /**
     * True when no version has been recorded or the recorded one differs from the installed one: a
     * stored "3.1" with "3.2" installed gives true, and equal strings give false.
     */
    public boolean compareAppVersionToShowTnc() {
        boolean value = false;

        String currentVersion = null;
        try {
            currentVersion = mApplicationContext.getPackageManager()
                    .getPackageInfo(mApplicationContext.getPackageName(), 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "AppUpdateManager", e);
        }

        SharedPreferences checkVersionDB = mApplicationContext.getSharedPreferences(
                "checkVersion_update_dennis", Context.MODE_PRIVATE);
        String oldVersion = checkVersionDB.getString("OLD_VERSION", null);

        LogUtil.Info(TAG, "oldVersion = " + oldVersion + " currentVersion = " + currentVersion + " ");
        if (TextUtils.isEmpty(oldVersion) || !oldVersion.equals(currentVersion)) {
            value = true;
        }
        if (oldVersion != null) {
            if (!oldVersion.equals(currentVersion)) {
                value = true;
            }
        }

        return value;
    }

    public boolean isKteSilModeChanged() {

        return isKteSilModeChanged;
    }

    public void setKteSilModeChanged(boolean isKteSilModeChanged) {
        this.isKteSilModeChanged = isKteSilModeChanged;
    }

    /**
     * Compares the stored manifest's mode with the new one; a change from null to a value counts
     * as changed. When no stored file exists the flag keeps its previous value. If the stored mode
     * is null and the new one is also null, calling equals on null throws and the catch sets the
     * flag to false.
     */
    private void setKteSilModeChangedByXML(AppUpdateData appUpdateData) {
        try {
            AppUpdateData oldAppUpdateData = loadAppUpdateDataFromStorage();

            if (oldAppUpdateData != null) {
                if (oldAppUpdateData.kteSileMode == null && appUpdateData.kteSileMode != null) {
                    isKteSilModeChanged = true;
                } else {
                    if (oldAppUpdateData.kteSileMode.equals(appUpdateData.kteSileMode)) {
                        isKteSilModeChanged = false;
                    } else {
                        isKteSilModeChanged = true;
                    }
                }
            }
        } catch (Exception e) {
            this.isKteSilModeChanged = false;
        }

    }

    public boolean shouldEnableExitStrategyDoor() {
        return mEnableExitStrategyDoor;
    }

    public boolean shouldEnableExitStrategy() {
        return mEnableExitStrategy;
    }

    public boolean shouldEnableTicketSuggestion() {
        return mEnableTicketSuggestion;
    }

    public boolean shouldEnableTouchID() {
        return mEnableTouchID;
    }

    public boolean shouldEnableWayFinding() {
        return mEnableWayFinding;
    }

    /**
     * True when any of the journey-planner, first/last-train, light-rail or ticket-info resources
     * is REQUIRED or OPTIONAL; its checks follow the same order as getUpdatePopupMsg.
     */
    public static boolean needUpdatePopup() {

        boolean isUpdate = false;

        if (getAppUpdateManager().getUpdateStateOfResource(AppUpdateConstant.RESOURCE_TYPES_IDX_MTR_JP) == AppUpdateConstant.UpdateState.REQUIRED_UPDATE) {
            isUpdate = true;
        } else if (getAppUpdateManager().getUpdateStateOfResource(AppUpdateConstant.RESOURCE_TYPES_IDX_MTR_JP) == AppUpdateConstant.UpdateState.OPTIONAL_UPDATE) {
            isUpdate = true;
        } else if (getAppUpdateManager().getUpdateStateOfResource(
                AppUpdateConstant.RESOURCE_TYPES_IDX_MTR_JP_FIRST_LAST_TRAIN) == AppUpdateConstant.UpdateState.REQUIRED_UPDATE
                || getAppUpdateManager().getUpdateStateOfResource(
                AppUpdateConstant.RESOURCE_TYPES_IDX_MTR_LR) == AppUpdateConstant.UpdateState.REQUIRED_UPDATE) {
            isUpdate = true;
        } else if (getAppUpdateManager().getUpdateStateOfResource(
                AppUpdateConstant.RESOURCE_TYPES_IDX_MTR_JP_FIRST_LAST_TRAIN) == AppUpdateConstant.UpdateState.OPTIONAL_UPDATE
                || getAppUpdateManager().getUpdateStateOfResource(
                AppUpdateConstant.RESOURCE_TYPES_IDX_MTR_LR) == AppUpdateConstant.UpdateState.OPTIONAL_UPDATE) {
            isUpdate = true;
        } else if (getAppUpdateManager().getUpdateStateOfResource(
                AppUpdateConstant.RESOURCE_TYPES_IDX_TICKET_INFO) == AppUpdateConstant.UpdateState.REQUIRED_UPDATE) {
            isUpdate = true;
        } else if (getAppUpdateManager().getUpdateStateOfResource(
                AppUpdateConstant.RESOURCE_TYPES_IDX_TICKET_INFO) == AppUpdateConstant.UpdateState.OPTIONAL_UPDATE) {
            isUpdate = true;
        }
        return isUpdate;
    }

    /**
     * Picks the message by priority: journey-planner required gives the update label, optional
     * gives the soft label; then first/last-train or light-rail required or optional give the same
     * two labels; then ticket info in either state gives the tourist label; nothing pending gives
     * -1. For example, journey planner at NO_UPDATE and light rail REQUIRED give
     * Warning_JP_Update_Label.
     */
    public static int getUpdatePopupMsg() {

        int ans = -1;
        if (getAppUpdateManager().getUpdateStateOfResource(AppUpdateConstant.RESOURCE_TYPES_IDX_MTR_JP) == AppUpdateConstant.UpdateState.REQUIRED_UPDATE) {
            ans = R.string.Warning_JP_Update_Label;
        } else if (getAppUpdateManager().getUpdateStateOfResource(AppUpdateConstant.RESOURCE_TYPES_IDX_MTR_JP) == AppUpdateConstant.UpdateState.OPTIONAL_UPDATE) {
            ans = R.string.Warning_JP_Soft_Update_Label;
        } else if (getAppUpdateManager().getUpdateStateOfResource(
                AppUpdateConstant.RESOURCE_TYPES_IDX_MTR_JP_FIRST_LAST_TRAIN) == AppUpdateConstant.UpdateState.REQUIRED_UPDATE
                || getAppUpdateManager().getUpdateStateOfResource(
                AppUpdateConstant.RESOURCE_TYPES_IDX_MTR_LR) == AppUpdateConstant.UpdateState.REQUIRED_UPDATE) {
            ans = R.string.Warning_JP_Update_Label;
        } else if (getAppUpdateManager().getUpdateStateOfResource(
                AppUpdateConstant.RESOURCE_TYPES_IDX_MTR_JP_FIRST_LAST_TRAIN) == AppUpdateConstant.UpdateState.OPTIONAL_UPDATE
                || getAppUpdateManager().getUpdateStateOfResource(
                AppUpdateConstant.RESOURCE_TYPES_IDX_MTR_LR) == AppUpdateConstant.UpdateState.OPTIONAL_UPDATE) {
            ans = R.string.Warning_JP_Soft_Update_Label;
        } else if (getAppUpdateManager().getUpdateStateOfResource(
                AppUpdateConstant.RESOURCE_TYPES_IDX_TICKET_INFO) == AppUpdateConstant.UpdateState.REQUIRED_UPDATE) {
            ans = R.string.Warning_JP_Tourist_Label;
        } else if (getAppUpdateManager().getUpdateStateOfResource(
                AppUpdateConstant.RESOURCE_TYPES_IDX_TICKET_INFO) == AppUpdateConstant.UpdateState.OPTIONAL_UPDATE) {
            ans = R.string.Warning_JP_Tourist_Label;
        }

        return ans;
    }

    /**
     * Sets every group's update time to 0 and commits each group separately; the stored resource
     * versions are left unchanged.
     */
    public void resetLastUpdateTime() {
        for (int i = 0; i < AppUpdateConstant.RESOURCE_GROUP.length; i++) { // reset each group's last update time
            SharedPreferences.Editor pref = mApplicationContext
                    .getSharedPreferences(AppUpdateManager.PREF_STRING, Context.MODE_PRIVATE).edit();
            String keyName = i + AppUpdateManager.CURRENT_VERSION_UPDATE_TIME_SUFFIX;
            pref.putLong(keyName, 0);
            pref.commit();
        }
    }

    public String getMcTNCEn() {
        return TextUtils.isEmpty(mcTNCEn) ? AppConfig.MC_RULE_EN_URL : mcTNCEn;
    }

    public String getMcTNCZh() {
        return TextUtils.isEmpty(mcTNCZh) ? AppConfig.MC_RULE_ZH_URL : mcTNCZh;
    }

    public String getMcPersonalTncEn() {
        return TextUtils.isEmpty(mcPersonalTncEn) ? AppConfig.MC_PERSONAL_INFO_EN_URL : mcPersonalTncEn;
    }

    public String getMcPersonalTncZh() {
        return TextUtils.isEmpty(mcPersonalTncZh) ? AppConfig.MC_PERSONAL_INFO_ZH_URL : mcPersonalTncZh;
    }

    public String getMcFAQEn() {
        return TextUtils.isEmpty(mcFAQEn) ? AppConfig.MC_FAQ_EN_URL : mcFAQEn;
    }

    public String getMcFAQZh() {
        return TextUtils.isEmpty(mcFAQZh) ? AppConfig.MC_FAQ_ZH_URL : mcFAQZh;
    }

    public String getMcHotlineEn() {
        return TextUtils.isEmpty(mcHotlineEn) ? AppConfig.MC_HOTLINE_EN_URL : mcHotlineEn;
    }

    public String getMcHotlineZh() {
        return TextUtils.isEmpty(mcHotlineZh) ? AppConfig.MC_HOTLINE_ZH_URL : mcHotlineZh;
    }

    public String getMcOctopusInfoEn() {
        return TextUtils.isEmpty(mcOctopusInfoEn) ? AppConfig.MC_UPDATE_OCTOPUS_EN_URL : mcOctopusInfoEn;
    }

    public String getMcOctopusInfoZh() {
        return TextUtils.isEmpty(mcOctopusInfoZh) ? AppConfig.MC_UPDATE_OCTOPUS_ZH_URL : mcOctopusInfoZh;
    }

    public String getMcMyOpinionEn() {
        return TextUtils.isEmpty(mcMyOpinionEn) ? AppConfig.MC_MY_OPINION_EN_URL : mcMyOpinionEn;
    }

    public String getMcMyOpinionZh() {
        return TextUtils.isEmpty(mcMyOpinionZh) ? AppConfig.MC_MY_OPINION_ZH_URL : mcMyOpinionZh;
    }

    /**
     * Never returns null: when no list was loaded, a new empty list is returned, so anything added
     * to that list is lost.
     */
    public ArrayList<String> getWhiteList() {
        return mWhiteListURLAry != null ? mWhiteListURLAry : new ArrayList<String>();
    }

    /**
     * Static, so the task holds no hidden reference to the manager; it calls back through
     * appUpdateListener instead. execute expects params in the order Context, manifest link
     * string, listener, and the result is the parsed data or null on any failure.
     */
    public static class AppUpdateCheckTask extends AsyncTask<Object, Integer, AppUpdateData> {

        private AppUpdateCheckTaskListener appUpdateListener;

        /**
         * Set by cancelTask and checked both before the fetch and before the callback, so a
         * cancelled task never reports a result.
         */
        private boolean mIsCancelled = false;

        public void cancelTask() {
            mIsCancelled = true;
        }

        @Override
        protected AppUpdateData doInBackground(Object... params) {

            AppUpdateData appUpdateData;

            // Cancelled before starting: returns null without touching the network, and
            // onPostExecute then skips the callback.
            if (mIsCancelled) {
                appUpdateData = null;
            } else {
                LogUtil.Debug(TAG, "AppUpdateManager doInBackground update version task");
                appUpdateListener = (AppUpdateCheckTaskListener) params[2];
                SAXParserFactory spf = SAXParserFactory.newInstance();
                // Turns off external entities for the parser; when the parser does not support
                // these features the failure is only logged and parsing still goes ahead.
                try {
                    // the update XML needs no external entities
                    spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (Exception e) {
                    Log.w(TAG, "AppUpdateManager", e);
                }
                AppUpdateHandler searchResultHandler = new AppUpdateHandler((Context) params[0]);

                HttpURLConnection conn = null;
                try {
                    URL url = new URL((String) params[1]);

                    SAXParser sp = spf.newSAXParser();
                    conn = (HttpURLConnection) url.openConnection();
                    // Both connecting and reading time out after 10 seconds, and a timeout becomes
                    // a null result.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    // Any status other than 200 ends the task with null, which
                    // onUpdateCheckFinished treats as a failed check.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        LogUtil.Info(TAG, "AppUpdateManager getResponseCode(): " + conn.getResponseCode());
                        sp.parse(new BufferedInputStream(conn.getInputStream()), searchResultHandler);
                    } else {
                        LogUtil.Info(TAG, "AppUpdateManager Connection Error");
                        return null;
                    }
                } catch (UnknownHostException e) {
                    Log.e(TAG, "AppUpdateManager", e);
                    return null;
                } catch (SocketTimeoutException ex) {
                    Log.e(TAG, "AppUpdateManager", ex);
                    return null;
                } catch (Exception e) {
                    Log.e(TAG, "AppUpdateManager", e);
                    return null;
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                // Reached only after a successful parse; the result is whatever data the handler
                // built from the XML.
                appUpdateData = searchResultHandler.getAppUpdateData();
            }

            return appUpdateData;

        }

        /**
         * Runs on the main thread, so onUpdateCheckFinished may show dialogs directly.
         */
        @Override
        protected void onPostExecute(AppUpdateData appUpdateData) {
            if (!mIsCancelled) {
                appUpdateListener.onUpdateCheckFinished(appUpdateData);
            }
        }

    }

    /**
     * Receives false when the fetch failed, and true when the check finished without a blocking
     * update or the user dismissed the optional update dialog.
     */
    public interface AppUpdateEventListener {

        void onUpdateCheckFinished(boolean successful);
    }

}
