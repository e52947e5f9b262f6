/*
 * Runs the splash startup as a chain of messages on the activity's handler, each step queueing the
 * next. Step 0 opens the database and HTTP controllers, 1 checks the last-update data unless
 * debugEnabled skips it, 2 starts loading station info, 3 refreshes signage coordinates, and 4
 * routes once. Step 2 is reached directly or through UpdateCallback, and step 3 only through
 * StationInfoObserver after loading completes. Step 4 stores the launch flags, runs the three
 * dated syncs when dbLoaded is false, and calls routeLaunch.
 */
package com.fenbetec.mtrmobile;

import android.os.Handler;
import android.os.Message;

import com.cp.mtr.http.MTRHttpController;
import com.cp.mtrapi.MTRAPI;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.vo.Resource;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import app.config.DataUpdateManager;

class MessageHandler extends Handler {

    final MTRMobileActivity activity;

    MessageHandler(MTRMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:

                MtrUtils.getDbController(activity.getApplicationContext());
                MTRHttpController.shareInstance(activity.getApplicationContext());
                MTRMobileActivity.getMessageHandler(activity).sendEmptyMessage(1);
                break;
            case 1:
                if (MTRMobileApplication.debugEnabled) {
                    MTRMobileActivity.getMessageHandler(activity).sendEmptyMessage(2);
                } else {
                    // The last-update check is observed with the activity as owner. SUCCESS and
                    // ERROR both continue to the update trigger, so a failed check does not stop
                    // startup.
                    MTRAPI.getInstance().checkForFLMLastUpdate().observe(activity, result -> {
                        onResourceChanged((Resource) result);
                    });
                }
                break;
            case 2:
                StationBaseInfo stationBaseInfo = Repository.getStationBaseInfo();
                // The observer watches loading and sends step 3 when it is done, while the loader
                // runs init on a background thread; the instance is also stored on the
                // application.
                stationBaseInfo.observeForever(new StationInfoObserver(this, stationBaseInfo));
                StationInfoLoader task = new StationInfoLoader(this, stationBaseInfo);
                task.execute();
                MTRMobileApplication.stationInfo = stationBaseInfo;
                break;
            case 3:
                MTRMobileActivity.updateSignages(activity);
                sendEmptyMessage(4);
                break;
            case 4:
                if (!MTRMobileActivity.isInitialized(activity)) {
                    MTRMobileActivity.setInitialized(activity, true);
                    MTRMobileActivity.setDbLoaded(activity, DataUpdateManager.getInstance().isFirstLaunch());
                    MTRMobileActivity.setConfigReady(activity, DataUpdateManager.getInstance().hasOpenedLs());
                    if (!MTRMobileActivity.isDbLoaded(activity)) {
                        activity.syncDynamicsPush();
                        activity.registerLocationService();
                        activity.syncNotificationHub();
                    }
                    MTRMobileActivity.routeLaunchStep(activity);
                }
                break;
        }
        super.handleMessage(msg);
    }

    private void onResourceChanged(Resource result) {
        switch (result.status) {
            case SUCCESS:
            case ERROR:
                MTRAPI.getInstance().checkNeedTriggerUpdatePTN(false, new UpdateCallback(this));
                break;
        }
    }

}
