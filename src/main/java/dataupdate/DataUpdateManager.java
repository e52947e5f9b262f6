/*
 * Runs a two-phase data update and reports its progress to the app by broadcast. startUpdate
 * counts the pending resource groups and pending PoI resources. It runs the group updater first
 * when any groups are pending, then the PoI updater, and hands this listener to both. Boolean
 * flags on the shared instance record which phase is running, and clearingCache also acts as the
 * busy guard that makes repeated startUpdate calls return early. When a run closes, onResult
 * broadcasts completion, clears caches and refreshes the mobile config before an app-update check.
 */
package dataupdate;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;

import androidx.lifecycle.Observer;

import config.AppConfig;
import app.config.DataUpdateManager2;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.busfinder.control.BusManager;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.PoiManager;

import utilV2.AppLogger;

public class DataUpdateManager implements DataUpdateManager2.UpdateListener {
    /**
     * Created lazily. onResult also reaches the flags through getInstance, so every caller works
     * on this one object's state.
     */
    private static DataUpdateManager instance;
    /**
     * Counts taken by startUpdate and used as weights in onProgress. When both are zero, no
     * progress is reported.
     */
    private int groupsToUpdate = 0, itemsToUpdate = 0;
    /**
     * updating and fullRefreshing tell onResult whether a run is in progress, observingConfig
     * marks that the PoI phase has started, and clearingCache blocks startUpdate while it is set.
     */
    private boolean observingConfig = false, updating = false, fullRefreshing = false, clearingCache = false, pendingDownload = false, completedAll = false;

    /**
     * Creates the instance on the first call without locking; later calls return the same object.
     */
    public static DataUpdateManager getInstance() {
        if (instance == null) {
            instance = new DataUpdateManager();
        }
        return instance;
    }

    /**
     * Sends a broadcast on the data-update action, where -1 means finished and any other value is
     * a progress percentage.
     */
    private void sendUpdateBroadcast(Context ctx, int precentage) {
        Intent updateCompletedIntent = new Intent();
        updateCompletedIntent.setAction(DataUpdateActions.completedAction);
        // For -1 only the completed flag is set, and receivers get no percentage extra.
        if (precentage == -1) {
            updateCompletedIntent.putExtra("DATA_UPDATE_IS_COMPLETED", true);
        } else {
            updateCompletedIntent.putExtra("DATA_UPDATE_IS_COMPLETED", false);
            updateCompletedIntent.putExtra("DATA_UPDATE_PERCENTAGE", precentage);
        }
        // Setting the package limits delivery to receivers inside this app.
        updateCompletedIntent.setPackage(ctx.getPackageName());
        ctx.sendBroadcast(updateCompletedIntent);
    }

    @Override
    public void onProgress(int progress) {

        // Skips reporting when nothing was counted, which also keeps the weighted average below
        // from dividing by zero.
        if (groupsToUpdate == 0 && itemsToUpdate == 0) return;
        int pgGroups = DataUpdateManager2.getInstance().getProgress();
        int pgItems = PoiManager.getInstance().getProgress();
        // The progress argument is not used. The percentage is each updater's own progress
        // weighted by its count: 3 groups at 100 and 1 PoI item at 0 give (300 + 0) / 4 = 75.
        int completedPercentage = ((pgGroups * groupsToUpdate) + (pgItems * itemsToUpdate)) / (groupsToUpdate + itemsToUpdate);
        sendUpdateBroadcast(MTRMobileApplication.getInstance().getApplicationContext(), completedPercentage);
    }

    @Override
    public void onResult(boolean success, String message) {
        // Whichever branch follows, a failed result leaves a download marked pending and a
        // successful one clears that mark.
        Context ctx = MTRMobileApplication.getInstance().getApplicationContext();
        /* handle pending */
        DataUpdateManager.getInstance().setPendingDownload(!success);
        // Neither a normal update nor a full refresh is running, so the result is reported as
        // finished at once.
        if (!isUpdating() && !isFullRefreshing()) {
            setClearingCache(false);
            sendUpdateBroadcast(ctx, -1);
        } else {
            int pgGroups = DataUpdateManager2.getInstance().getProgress();
            int pgItems = PoiManager.getInstance().getProgress();
            // The group phase is done (none were pending, or its progress reached 100) and the PoI
            // phase has not started, so it starts now. Its own onResult later comes back here with
            // observingConfig set and takes the other branch.
            if ((groupsToUpdate == 0 || pgGroups == 100) && !observingConfig) {
                /* perform another update for the PoI data */
                setClearingCache(true);
                setObservingConfig(true);
                PoiManager.getInstance().prepareUpdatePackage2(app.config.DataUpdateManager.getInstance().config);
                PoiManager.getInstance().beginUpdate(this);
                // Returning here defers the cache clearing below until the PoI phase reports.
                return;
            } else {
                // Either the PoI phase has reported or the group phase stopped short of 100, so
                // the whole run is closed and receivers are told it finished.
                setUpdating(false);
                setClearingCache(false);
                setObservingConfig(false);
                setFullRefreshing(false);
                sendUpdateBroadcast(ctx, -1);
            }
        }
        // Every path reaches this point except the one that starts the PoI phase. It rebuilds the
        // PoI package from the current config.
        PoiManager.getInstance().prepareUpdatePackage2(app.config.DataUpdateManager.getInstance().config);

        // clear caches
        try {
            // A temporary WebView is created only to clear the WebView cache; false leaves disk
            // cache files in place. A failure is logged and does not stop the steps below.
            WebView wv = new WebView(ctx);
            AppLogger.logErrorMessage("DataUpdateManager", "clean memory data: webview clearCache");
            wv.clearCache(false);
            wv.destroy();
        } catch (Exception ex) {
            AppLogger.logException("DataUpdateManager", "clean memory data: webview clearCache : exception", ex);
        }
        BusManager.getInstance().clearCacheData();
        LSMobileConfigManager mcManager = LSMobileConfigManager.getInstance();
        // Requests a fresh mobile config and then waits on its observable for the outcome.
        mcManager.updateMobileConfig();
        mcManager.mobileConfigObservable.observeForever(new Observer() {
            @Override
            public void onChanged(Object value) {
                // Null and LOADING values are ignored, so the app-update check runs on the first
                // settled result and the observer then removes itself.
                Resource2 resource = (Resource2) value;
                if (resource == null) return;
                if (resource.status == Resource2.Status.LOADING) return;
                app.config.DataUpdateManager.getInstance().checkAppUpdate(ctx, AppConfig.versionCheckUrl, null, true);
                LSMobileConfigManager.getInstance().mobileConfigObservable.removeObserver(this);
            }
        });
    }

    // getters
    public boolean isUpdating() {
        return updating;
    }

    public boolean isCompletedAll() {
        return completedAll;
    }

    public boolean isClearingCache() {
        return clearingCache;
    }

    public boolean isFullRefreshing() {
        return fullRefreshing;
    }

    /**
     * Reads the user's auto-download preference, which is true until a value is saved.
     */
    public boolean isAutoDownloadEnabled(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataAutoDownload", Context.MODE_PRIVATE);
        return sp.getBoolean("AutoDownload", true);
    }

    /**
     * Reads the same preferences file and also defaults to true until setFirstUseAutoDownload
     * stores a value.
     */
    public boolean isFirstUseAutoDownload(Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataAutoDownload", Context.MODE_PRIVATE);
        return sp.getBoolean("FirstUseAutoDownload", true);
    }

    /**
     * Gives the same answer as isAllDataUpdated.
     */
    public boolean isUpToDate() {
        return isAllDataUpdated();
    }

    public void cancelUpdate() {
        reset();
    }

    /**
     * Counts as up to date when the config-level manager reports zero pending resource groups. PoI
     * resources are not counted here.
     */
    public boolean isAllDataUpdated() {
        int updateGroupCount = app.config.DataUpdateManager.getInstance().getPendingUpdateCount();
        AppLogger.logErrorMessage("DataUpdateManager", "isAllDataUpdated - Resource Group Update Count " + updateGroupCount);
        return updateGroupCount == 0;
    }

    // setters
    public void setFirstUseAutoDownload(Context context, boolean state) {
        SharedPreferences sp = context.getSharedPreferences("DataAutoDownload", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean("FirstUseAutoDownload", state);
        // apply writes to disk in the background, but readers in this process see the new value at
        // once.
        ed.apply();
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
    }

    public void setPendingDownload(boolean pending) {
        this.pendingDownload = pending;
    }

    public void setCompletedAll(boolean completedAll) {
        this.completedAll = completedAll;
    }

    public void setClearingCache(boolean clearing) {
        clearingCache = clearing;
    }

    public void setObservingConfig(boolean observing) {
        observingConfig = observing;
    }

    public void setFullRefreshing(boolean fullRefreshing) {
        this.fullRefreshing = fullRefreshing;
    }

    // other functions

    /**
     * cancels any running update
     */
    public void reset() {
        // fullRefreshing keeps its value.
        setUpdating(false);
        // Clearing this flag lifts the guard in startUpdate. pendingDownload and completedAll are
        // also left unchanged.
        setClearingCache(false);
        setObservingConfig(false);
        // Both updaters are cancelled even when only one phase was running.
        DataUpdateManager2.getInstance().cancelUpdate();
        PoiManager.getInstance().cancelUpdate();
    }

    /***
     *  begins the data update
     */

    public void startUpdate(Context context) {
        // A run already in progress, marked by clearingCache, makes this call do nothing.
        if (isClearingCache()) return;
        // Without a network, no update is attempted and receivers are told at once that the update
        // finished.
        if (!AppUtils.isNetworkAvailable(context)) {
            sendUpdateBroadcast(context, -1);
            return;
        }
        // PoI progress restarts at 0 and both counts are taken now, so onProgress weights only
        // this run.
        PoiManager.getInstance().setProgress(0);
        groupsToUpdate = app.config.DataUpdateManager.getInstance().getAllUpdatableItems().size();
        itemsToUpdate = PoiManager.getInstance().getPendingResources().size();

        setUpdating(true);
        // Set before either updater starts, so a second startUpdate during the run returns early.
        setClearingCache(true);
        // Pending groups go first, and onResult starts the PoI phase when they finish. With no
        // groups, the PoI phase starts directly with observingConfig set, so its result closes the
        // run.
        if (groupsToUpdate > 0) {
            DataUpdateManager2.getInstance().startUpdate(context, this);
        } else {
            /* perform another update for the PoI data */
            setClearingCache(true);
            setObservingConfig(true);
            PoiManager.getInstance().prepareUpdatePackage2(app.config.DataUpdateManager.getInstance().config);
            PoiManager.getInstance().beginUpdate(this);
        }
    }


}
