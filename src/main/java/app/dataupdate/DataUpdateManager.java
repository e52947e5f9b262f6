/*
 * Runs a two-phase data download, first resources through DataUpdateManager2 and then points of
 * interest through PointOfInterestManager, and reports progress and completion as package-local
 * broadcasts. startDataUpdate counts both item sets and starts the first non-empty phase with this
 * object as listener. onProgress combines both managers' progress into one weighted percentage,
 * and onComplete either starts the point-of-interest phase or ends the run. The boolean flags are
 * shared state: checking blocks a second start, configObserving records that the point-of-interest
 * phase has begun, and updating and finishing decide whether a completion ends a run.
 */
package app.dataupdate;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;

import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigResponse;
import com.fenbetec.mtrmobile.busfinder.control.BusManager;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.tools.LocaleUtils;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;

import app.config2.AppConfig;
import app.config2.DataUpdateManager2;

import utilV2.LogUtil2;

public class DataUpdateManager implements DataUpdateManager2.ProgressListener {
    /**
     * Created on the first getInstance call and then reused, so all callers share its flags and
     * counts.
     */
    private static DataUpdateManager instance;

    private int resourceCount = 0;
    private int dataCount = 0;
    private boolean configObserving = false;

    private boolean updating = false;
    private boolean finishing = false;
    private boolean checking = false;
    private boolean notifying = false;
    private boolean idle = false;

    public static DataUpdateManager getInstance() {
        if (instance == null) {
            instance = new DataUpdateManager();
        }
        return instance;
    }

    // A progress of -1 reports the update as completed.
    private void sendUpdateBroadcast(Context context, int progress) {
        Intent intent = new Intent();
        intent.setAction(DataUpdateActions.dataUpdateCompletedAction);
        if (progress == -1) {
            intent.putExtra("DATA_UPDATE_IS_COMPLETED", true);
        } else {
            intent.putExtra("DATA_UPDATE_IS_COMPLETED", false);
            intent.putExtra("DATA_UPDATE_PERCENTAGE", progress);
        }
        // Limits delivery to receivers in this app's own package.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    @Override
    public void onProgress(int percentage) {
        // Both counts are zero before startDataUpdate sets them or when nothing can be updated;
        // returning here also avoids a division by zero.
        if (resourceCount == 0 && dataCount == 0) {
            return;
        }

        // Overall progress weighted by the number of items in each update.
        int resourceProgress = DataUpdateManager2.getInstance().getProgress();
        int poiProgress = PointOfInterestManager.getInstance().getProgress();
        // Example: 3 resources at 100% and 1 point-of-interest item at 0% give (300 + 0) / 4 = 75.
        int progress = (resourceProgress * resourceCount + poiProgress * dataCount) / (resourceCount + dataCount);
        sendUpdateBroadcast(MTRMobileApplication.getInstance().getApplicationContext(), progress);
    }

    @Override
    public void onComplete(boolean isSuccess, String message) {
        Context context = MTRMobileApplication.getInstance().getApplicationContext();
        boolean hasError = !isSuccess;

        getInstance().setNotifying(hasError);

        // With neither flag set no run is in progress, so the completion is only reported.
        if (!getUpdating() && !getFinishing()) {
            setChecking(false);
            sendUpdateBroadcast(context, -1);
        } else {
            int resourceProgress = DataUpdateManager2.getInstance().getProgress();
            int poiProgress = PointOfInterestManager.getInstance().getProgress();

            // The resource phase is over when there were no resources or it reached 100; the first
            // time this holds, the point-of-interest phase starts, and the return skips the
            // cleanup below until that phase completes.
            if (resourceCount == 0 || resourceProgress == 100) {
                if (!configObserving) {
                    setChecking(true);
                    setConfigObserving(true);
                    PointOfInterestManager.getInstance().prepareUpdate(app.config2.DataUpdateManager.getInstance().appData);
                    PointOfInterestManager.getInstance().startUpdate(this);
                    return;
                }
            }
            // An error ends the whole run, and so does a finished or empty point-of-interest
            // phase; otherwise the run stays active.
            if (hasError || dataCount == 0 || poiProgress == 100) {
                setUpdating(false);
                setChecking(false);
                setConfigObserving(false);
                setFinishing(false);
                sendUpdateBroadcast(context, -1);
            }
        }

        PointOfInterestManager.getInstance().prepareUpdate(app.config2.DataUpdateManager.getInstance().appData);

        // Clearing the WebView cache is best effort: a failure is logged and the remaining steps
        // still run.
        try {
            WebView webView = new WebView(context);
            String tag = "DataUpdateManager";
            String message2 = "clean memory data: webview clearCache";
            LogUtil2.logErrorMessage(tag, message2);
            webView.clearCache(false);
        } catch (Exception e) {
            String tag2 = "DataUpdateManager";
            String message3 = "clean memory data: webview clearCache : exception";
            LogUtil2.logException(tag2, message3, e);
        }

        BusManager.getInstance().clearCacheData();
        LSMobileConfigManager.getInstance().updateMobileConfig();

        // After the mobile config refresh, the first non-null, non-LOADING result triggers an app
        // data update check, and the observer then removes itself so it acts only once.
        Observer<Resource2<LSMobileConfigResponse>> configObserver = new Observer<Resource2<LSMobileConfigResponse>>() {
            @Override
            public void onChanged(Resource2<LSMobileConfigResponse> resource) {
                if (resource != null && resource.status != Resource2.Status.LOADING) {
                    app.config2.DataUpdateManager.getInstance().checkAppUpdate(context, AppConfig.APP_DATA_KEY, null, true);
                    LSMobileConfigManager.getInstance().mobileConfigObservable.removeObserver(this);
                }
            }
        };

        LSMobileConfigManager.getInstance().mobileConfigObservable.observeForever(configObserver);
    }

    public boolean isAutoDownloadEnabled(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataAutoDownload", Context.MODE_PRIVATE);
        // Returns true when the key was never written.
        return sharedPreferences.getBoolean("AutoDownload", true);
    }

    public boolean isFirstUseAutoDownload(Context context) {
       SharedPreferences sharedPreferences = context.getSharedPreferences("DataAutoDownload", Context.MODE_PRIVATE);
       return sharedPreferences.getBoolean("FirstUseAutoDownload", true);
    }

    public boolean isAllDataUpdated() {
        int count = app.config2.DataUpdateManager.getInstance().countUpdatableItems();
        String tag = "DataUpdateManager";
        String message = "isAllDataUpdated - Resource Group Update Count " + count;
        LogUtil2.logErrorMessage(tag, message);
        return count == 0;
    }

    public void setFirstUseAutoDownload(Context context, boolean enabled) {
        SharedPreferences.Editor editor = context.getSharedPreferences("DataAutoDownload", Context.MODE_PRIVATE).edit();
        editor.putBoolean("FirstUseAutoDownload", enabled);
        // apply() writes to disk asynchronously, but later reads through SharedPreferences already
        // see the new value.
        editor.apply();
    }

    /**
     * Clears the run flags and cancels both managers; finishing keeps its value and no completion
     * broadcast is sent.
     */
    public void resetDataUpdate() {
        setUpdating(false);
        setChecking(false);
        setConfigObserving(false);
        DataUpdateManager2.getInstance().cancelUpdate();
        PointOfInterestManager.getInstance().cancelUpdate();
    }

    public void startDataUpdate(Context context) {
        // A second start is ignored while a run is in progress.
        if (getChecking()) {
            return;
        }

        if (!LocaleUtils.isNetworkConnected(context)) {
            // Without a network, listeners still receive a completion broadcast instead of no
            // reply.
            sendUpdateBroadcast(context, -1);
            return;
        }

        // Progress and counts are reset before starting, because onProgress weights its result by
        // these counts.
        PointOfInterestManager.getInstance().setProgress(0);
        resourceCount = app.config2.DataUpdateManager.getInstance().getAllResources().size();
        dataCount = PointOfInterestManager.getInstance().getResourceList().size();

        setUpdating(true);
        setChecking(true);

        if (resourceCount > 0) {
            DataUpdateManager2.getInstance().startUpdate(context, this);
        } else {
            setChecking(true);
            setConfigObserving(true);
            PointOfInterestManager.getInstance().prepareUpdate(app.config2.DataUpdateManager.getInstance().appData);
            PointOfInterestManager.getInstance().startUpdate(this);
        }
    }

    public boolean getIdle() {
        return this.idle;
    }

    public boolean getChecking() {
        return this.checking;
    }

    public boolean getFinishing() {
        return this.finishing;
    }

    public boolean getUpdating() {
        return this.updating;
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
    }

    public void setNotifying(boolean notifying) {
        this.notifying = notifying;
    }

    public void setIdle(boolean idle) {
        this.idle = idle;
    }

    public void setChecking(boolean checking) {
        this.checking = checking;
    }

    public void setConfigObserving(boolean configObserving) {
        this.configObserving = configObserving;
    }

    public void setFinishing(boolean finishing) {
        this.finishing = finishing;
    }
}
