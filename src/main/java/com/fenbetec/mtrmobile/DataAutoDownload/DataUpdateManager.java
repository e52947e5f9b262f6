/*
 * Coordinates downloads of updated app data, with database resources handled through
 * DatabaseUpdateManager and point-of-interest (POI) data through PointOfInterestManager, and
 * reports progress and completion as broadcasts. One lazily created instance holds the run state:
 * task counts that weight the combined progress, and flags that block overlapping runs and decide
 * whether a POI download follows the database one. The update entry points check the busy flag and
 * the network, set counts and flags, then start a database download, or start the POI download
 * directly. The managers report back through onTotalDownloadProgressUpdate and
 * onFilesUpdateFinished, and the second of these either chains into the POI part or ends the run.
 * Auto-download settings live in a private SharedPreferences file.
 */
package com.fenbetec.mtrmobile.DataAutoDownload;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.webkit.WebView;

import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateConstant;
import com.fenbetec.mtrmobile.AppManager.DatabaseUpdateManager;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.busfinder.control.BusManager;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.ArrayList;

/**
 * The same instance is passed as the listener to every database download and is also handed to the
 * POI download.
 */
public class DataUpdateManager implements DatabaseUpdateManager.DatabaseUpdateEventListener {
    /**
     * Group indices; only itemPos_Landmarks is routed to the POI manager, and any other value is
     * passed as a group index to DatabaseUpdateManager and AppUpdateManager.
     */
    public static final int itemPos_TripPlanner = 0;
    public static final int itemPos_FirstLastTrain = 1;
    public static final int itemPos_StationInfo = 2;
    public static final int itemPos_Landmarks = 3;
    public static final int itemPos_Tourist_Info = 4;
    public static final int AUTO_DOWNLOAD_CAN_SKIP = 10000;
    public static final String DAILY_AUTO_DOWNLOAD_FINISHED = "DailyAutoDownloadFinished";
    /**
     * Name of the preferences file; AUTO_DOWNLOAD and FISRT_USE_AUTO_DOWNLOAD are keys within it,
     * and both read as true when unset.
     */
    public static final String DATA_AUTO_DOWNLOAD = "DataAutoDownload";
    public static final String AUTO_DOWNLOAD = "AutoDownload";
    public static final String FISRT_USE_AUTO_DOWNLOAD = "FirstUseAutoDownload";
    public static final String SKIP_DAILY_AUTO_DOWNLOAD = "SkipDailyAutoDownload";

    private static final String TAG = "DataUpdateManager";
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static DataUpdateManager dataUpdateManager;
    /**
     * These counts are weights for the progress average, set at the start of each run and never
     * decremented as tasks finish.
     */
    private int dbUpdateTaskCount = 0;
    private int poiUpdateTaskCount = 0;
    // Use to prevent repeatly start update task
    private boolean isPOIUpdateTaskStarted = false;
    /**
     * Set only by updateAllData; together with isPOIUpdateNeeded it makes onFilesUpdateFinished
     * chain into the POI part.
     */
    private boolean isAllDataUpdating = false;
    // Set when a POI update should follow the listed database update
    private boolean isPOIUpdateNeeded = false;
    /**
     * Busy guard that each update entry point checks before starting anything.
     */
    private boolean isDataUpdating = false;
    private boolean isDataUpdateFail = false;
    /**
     * Not set anywhere in this class; it is read and written only through its accessors.
     */
    private boolean isDataUpdateFail_internetNotConnected = false;

    public static DataUpdateManager getInstance(){
        if (dataUpdateManager==null){
            dataUpdateManager = new DataUpdateManager();
        }
        return dataUpdateManager;
    }

    /**
     * If a run is already in progress the call is ignored silently. With no network, it sends a
     * completion broadcast (-1) so listeners stop waiting. With database resources pending, the
     * POI part starts later from onFilesUpdateFinished; otherwise POI starts at once.
     */
    public void updateAllData(Context context){
        if(getIsDataUpdating()) {
            return;
        }

        if(!Tools.isNetworkAvailable(context)) {
            sendBroadcast(context, -1);
            return;
        }

        PointOfInterestManager.getInstance().setUpdatePercentage(0);
        dbUpdateTaskCount = AppUpdateManager.getAppUpdateManager().getListOfAllUpdateResources().size();
        poiUpdateTaskCount = PointOfInterestManager.getInstance().getPOIUpdateResourceList().size();
        setIsAllDataUpdating(true);
        setIsDataUpdating(true);
        if(dbUpdateTaskCount > 0) {
            DatabaseUpdateManager.getDBUpdateManager().downloadAllUpdate(context, this);
        }else{
            setIsDataUpdating(true);
            // Marking POI as started makes the next onFilesUpdateFinished treat the callback as
            // the end of the run instead of starting POI again.
            setIsPOIDataUpdating(true);
            PointOfInterestManager.getInstance().prepareUpdatePackage(AppUpdateManager.getAppUpdateManager().appUpdateData);
            PointOfInterestManager.getInstance().startDownloadUpdateResource(DataUpdateManager.this);
        }

    }



    /**
     * isPOIUpdateTaskStarted and isPOIUpdateNeeded are cleared as well.
     */
    public void stopDataUpdate() {
        // Flags are cleared before the cancels, so a later callback sees no chained run and takes
        // the simple branch that clears the busy flag and broadcasts completion.
        setIsAllDataUpdating(false);
        setIsDataUpdating(false);
        setIsPOIDataUpdating(false);
        setIsPOIUpdateNeeded(false);
        DatabaseUpdateManager.getDBUpdateManager().cancelDownloadTask();
        PointOfInterestManager.getInstance().cancelDownloadTask();
    }

    /**
     * Landmarks use counts 0 and 1, so the combined progress equals the POI percentage alone. Any
     * other group counts as one database task. isAllDataUpdating is not set here, so the first
     * finish callback ends the run.
     */
    public void updateItemGroupData(Context context, int itemIndex){
        if(getIsDataUpdating()){
            return;
        }

        if(!Tools.isNetworkAvailable(context)) {
            sendBroadcast(context, -1);
            return;
        }

        Log.v(TAG, "updateItemGroupData - Update Group Data, index: " + itemIndex);
        setIsDataUpdating(true);
        if(itemIndex == itemPos_Landmarks) {
            dbUpdateTaskCount = 0;
            poiUpdateTaskCount = 1;
            PointOfInterestManager.getInstance().setUpdatePercentage(0);
            PointOfInterestManager.getInstance().prepareUpdatePackage(AppUpdateManager.getAppUpdateManager().appUpdateData);
            PointOfInterestManager.getInstance().startDownloadUpdateResource(DataUpdateManager.this);
        } else {
            dbUpdateTaskCount = 1;
            poiUpdateTaskCount = 0;
            DatabaseUpdateManager.getDBUpdateManager().downloadGroupUpdate(context, itemIndex, this);
        }
    }

    /**
     * A single resource counts as one database task, so the combined progress equals the database
     * percentage.
     */
    public void updateItemData(Context context, int resourceID){
        if(getIsDataUpdating()){
            return;
        }

        if(!Tools.isNetworkAvailable(context)) {
            sendBroadcast(context, -1);
            return;
        }

        Log.v(TAG, "updateItemData - Update Item Data, index: " + resourceID);
        setIsDataUpdating(true);
        dbUpdateTaskCount = 1;
        poiUpdateTaskCount = 0;
        DatabaseUpdateManager.getDBUpdateManager().downloadUpdate(context, resourceID, this);
    }

    /*
    Updates the listed resources, optionally followed by a POI update
     */
    public void updateItemListData(Context context, ArrayList<Integer> resourceIDList, boolean needPOIUpdate) {
        if(getIsDataUpdating()){
            return;
        }

        // Unlike the other entry points, going offline here sends no completion broadcast.
        if(!Tools.isNetworkAvailable(context)) return;

        setIsDataUpdating(true);
        // The counts weight database and POI progress; the POI count stays 0 unless a POI update
        // follows.
        dbUpdateTaskCount = resourceIDList.size();
        poiUpdateTaskCount = 0;
        if(needPOIUpdate) {
            // When set, the POI download starts from onFilesUpdateFinished once database progress
            // reaches 100.
            setIsPOIUpdateNeeded(true);
            setIsDataUpdating(true);
            PointOfInterestManager.getInstance().setUpdatePercentage(0);
            poiUpdateTaskCount = PointOfInterestManager.getInstance().getPOIUpdateResourceList().size();
        }
        DatabaseUpdateManager.getDBUpdateManager().downloadListedItemUpdate(context, resourceIDList, this);
    }

    @Override
    public void onFilesUpdateFinished(boolean success, String message) {
        // The fail flag is overwritten on every callback, except that a database failure is kept
        // while the POI part of the same run reports back.
        Context context = MTRMobileApplication.getInstance().getApplicationContext();
        // Reset is data fail
        DataUpdateManager.getInstance().setIsDataUpdateFail(!success || (isPOIUpdateTaskStarted && dbUpdateTaskCount > 0 && getIsDataUpdateFail()));

        // The first callback with database progress at 100, or with no database tasks, starts POI
        // and returns early. A later callback ends the run if it failed, if there are no POI
        // tasks, or if POI reached 100. Any other callback falls through without broadcasting.
        if(getIsAllDataUpdating() || getIsPOIUpdateNeeded()) {

            int dbProgress = DatabaseUpdateManager.getDBUpdateManager().getUpdateTasksPercentage();
            int poiProgress = PointOfInterestManager.getInstance().getUpdateTasksPercentage();
            // start poi part
            if ( (dbUpdateTaskCount==0 || dbProgress==100) && !isPOIUpdateTaskStarted ) {
                setIsDataUpdating(true);
                setIsPOIDataUpdating(true);
                PointOfInterestManager.getInstance().prepareUpdatePackage(AppUpdateManager.getAppUpdateManager().appUpdateData);
                PointOfInterestManager.getInstance().startDownloadUpdateResource(DataUpdateManager.this);
                // Returning here skips the refresh and cache clearing below, so they run again
                // only when a later callback arrives.
                return;

            }else if (!success || poiUpdateTaskCount==0 || poiProgress==100 ) {
                // Whole all data update completed
                setIsAllDataUpdating(false);
                setIsDataUpdating(false);
                setIsPOIDataUpdating(false);
                setIsPOIUpdateNeeded(false);
                // -1 makes sendBroadcast mark the update as completed.
                sendBroadcast(context, -1);
            }
        } else {
            // Single-part runs end on their first callback, whether it succeeded or failed.
            setIsDataUpdating(false);
            sendBroadcast(context, -1);
        }

        // refresh data
        PointOfInterestManager.getInstance().prepareUpdatePackage(AppUpdateManager.getAppUpdateManager().appUpdateData);

        // A temporary WebView is created only to call clearCache, whose cache is application-wide.
        // Any exception is logged and ignored so the remaining steps still run.
        try {
            // notify web view to use new data
            WebView wv_searchTrip = new WebView(context);
            Log.d(TAG, "clean memory data: webview clearCache");
            wv_searchTrip.clearCache(false);
        } catch(Exception e) {
            Log.e(TAG, "clean memory data: webview clearCache : exception", e);
        }

        // clear memory data of bus finder
        BusManager.getInstance().clearCacheData();
        // Every callback that reaches this point also triggers a fresh app update check.
        AppUpdateManager.getAppUpdateManager().checkAppUpdate(context,AppConfig.APP_UPDATE_CHECK_URL,null);
    }

    @Override
    public void onTotalDownloadProgressUpdate(int percentage) {
        // Guards the division below against a zero total weight.
        if(dbUpdateTaskCount == 0 && poiUpdateTaskCount == 0) {
            return;
        }
        // The percentage argument is ignored; progress is recomputed from both managers.
        int dbProgress = DatabaseUpdateManager.getDBUpdateManager().getUpdateTasksPercentage();
        int poiProgress = PointOfInterestManager.getInstance().getUpdateTasksPercentage();
        // Weighted average of database and POI progress
        int totalProgress = ((dbUpdateTaskCount * dbProgress) + (poiUpdateTaskCount * poiProgress)) / (dbUpdateTaskCount + poiUpdateTaskCount);
        Context context = MTRMobileApplication.getInstance().getApplicationContext();
        sendBroadcast(context, totalProgress);
    }

    /**
     * -1 is the completion sentinel; any other value is sent as progress with the completed flag
     * false.
     */
    private void sendBroadcast(Context context, int percentage) {
        Intent intentRequest = new Intent();
        intentRequest.setAction(DataUpdateConstant.BROADCAST_ACTION);
        if(percentage == -1) {
            intentRequest.putExtra(DataUpdateConstant.DATA_UPDATE_IS_COMPLETED, true);
        } else {
            intentRequest.putExtra(DataUpdateConstant.DATA_UPDATE_IS_COMPLETED, false);
            intentRequest.putExtra(DataUpdateConstant.DATA_UPDATE_PERCENTAGE, percentage);
        }
        context.sendBroadcast(intentRequest);
    }

    /**
     * Based only on AppUpdateManager's resource group count; the POI resource count is not
     * consulted here.
     */
    public boolean isAllDataUpdated(){
        int groupUpdateCount = AppUpdateManager.getAppUpdateManager().getResourceGroupUpdateCount();
        Log.v(TAG, "isAllDataUpdated - Resource Group Update Count " + groupUpdateCount);

        return (groupUpdateCount == 0);
    }

    /**
     * Landmarks are up to date when the POI manager reports zero resources to update; other groups
     * are up to date when their state is NO_UPDATE.
     */
    public boolean isItemGroupDataUpdated(int itemIndex) {
        if(itemIndex == itemPos_Landmarks) {
            int resUpdateCount = PointOfInterestManager.getInstance().getResourcesUpdateCount();
            return (resUpdateCount == 0);
        } else {
            AppUpdateConstant.UpdateState itemUpdateState = AppUpdateManager.getAppUpdateManager().getUpdateStateOfResourceGroup(itemIndex);
            return itemUpdateState == AppUpdateConstant.UpdateState.NO_UPDATE;
        }
    }

    /**
     * For Landmarks, any nonzero POI count maps to REQUIRED_UPDATE, so that group only ever
     * reports NO_UPDATE or REQUIRED_UPDATE.
     */
    public AppUpdateConstant.UpdateState getItemGroupDataUpdateState(int itemIndex) {
        AppUpdateConstant.UpdateState result = AppUpdateConstant.UpdateState.NO_UPDATE;
        if(itemIndex == itemPos_Landmarks) {
            int resUpdateCount = PointOfInterestManager.getInstance().getResourcesUpdateCount();
            if(resUpdateCount != 0) {
                result = AppUpdateConstant.UpdateState.REQUIRED_UPDATE;
            }
        } else {
            result = AppUpdateManager.getAppUpdateManager().getUpdateStateOfResourceGroup(itemIndex);
        }
        return result;
    }

    public AppUpdateConstant.UpdateState getItemDataUpdateState(int appResID){
        return AppUpdateManager.getAppUpdateManager().getUpdateStateOfResource(appResID);
    }

    /**
     * Defaults to true when never stored; this class itself never writes AUTO_DOWNLOAD.
     */
    public boolean ifAllowAutoUpdate(Context context){
        SharedPreferences sp = context.getSharedPreferences(DATA_AUTO_DOWNLOAD, Context.MODE_PRIVATE);
        return sp.getBoolean(AUTO_DOWNLOAD, true);
    }

    public boolean getIsAllDataUpdating() {
        return isAllDataUpdating;
    }
    public void setIsAllDataUpdating(boolean isUpdating) {
        this.isAllDataUpdating = isUpdating;
    }
    public boolean getIsDataUpdating() {
        return isDataUpdating;
    }
    public void setIsDataUpdating(boolean isDataUpdating) {
        this.isDataUpdating = isDataUpdating;
    }
    /**
     * The POI accessors read and write isPOIUpdateTaskStarted, the flag that onFilesUpdateFinished
     * uses to decide whether POI still has to start.
     */
    public boolean getIsPOIDataUpdating() {
        return isPOIUpdateTaskStarted;
    }
    public void setIsPOIDataUpdating(boolean isDataUpdating) {
        this.isPOIUpdateTaskStarted = isDataUpdating;
    }
    public boolean getIsPOIUpdateNeeded() {
        return isPOIUpdateNeeded;
    }
    public void setIsPOIUpdateNeeded(boolean isNeeded) {
        this.isPOIUpdateNeeded = isNeeded;
    }
    public boolean getIsDataUpdateFail(){
        return isDataUpdateFail;
    }
    public void setIsDataUpdateFail(boolean isDataUpdateFail){
        this.isDataUpdateFail = isDataUpdateFail;
    }
    public boolean getIsDataUpdateInternetNotConnected(){
        return isDataUpdateFail_internetNotConnected;
    }
    public void setIsDataUpdateInternetNotConnected(boolean isDataUpdateFail_internetNotConnected){
        this.isDataUpdateFail_internetNotConnected = isDataUpdateFail_internetNotConnected;
    }

    /**
     * Reads true until setIfFirstUseForAutoDownload stores false.
     */
    public boolean ifFirstUseForAutoDownload(Context context){
        SharedPreferences sp = context.getSharedPreferences(DATA_AUTO_DOWNLOAD, Context.MODE_PRIVATE);
        return sp.getBoolean(FISRT_USE_AUTO_DOWNLOAD, true);
    }
    public void setIfFirstUseForAutoDownload(Context context, boolean isFirst){
        //1. Define the Shared Preferences
        SharedPreferences sp = context.getSharedPreferences(DATA_AUTO_DOWNLOAD, Context.MODE_PRIVATE);
        //2. Obtain an Editor for the Shared Preferences
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(FISRT_USE_AUTO_DOWNLOAD, isFirst);
        // apply writes to disk asynchronously, but later reads through the same SharedPreferences
        // already see the new value.
        editor.apply();
    }
}
