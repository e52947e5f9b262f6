/*
 * Starts fund-source binding with a private copy of the launch options. verifyType accepts two
 * scenes and stores the given scene in mRunTaskScenes, which execute later reads. execute needs
 * options to be set, then passes the task itself to BindFundSource.activate. The options stay
 * reachable through getLaunchOptions.
 */
package com.fenbetec.mtrqrcode.general.data.task;

import tcm.logging.TcmLogger;

import network.NetworkStateUtil;

import java.util.HashMap;
import java.util.Map;

import app.fundsource.BindFundSource;

/**
 * Bind Code Task
 *
 */
public class TcmPayBindTask extends BaseTcmTask {

    private Map<String, String> mLaunchOptions = null;

    public static final String TAG = "TcmPayBindTask";

    @Override
    public boolean execute() {
        TcmLogger.getLogHelper().info(TAG, "execute task");
        if (mLaunchOptions == null) {
            TcmLogger.getLogHelper().error(TAG, "execute task false, launchOptions is null");
            return false;
        }
        // The online check applies only to the transit-code-page scene; in
        // "task_enter_module_finish" binding starts even when offline. mRunTaskScenes comes from
        // the last verifyType call, so verifyType must run before execute for this check to apply.
        if ("task_enter_transit_code_page_finish".equalsIgnoreCase(mRunTaskScenes) && !NetworkStateUtil.isOnline()) {
            TcmLogger.getLogHelper().error(TAG, "execute task false, run in enter module scenes and is offline");
            return false;
        }
        new BindFundSource().activate(this);
        return true;
    }

    public Map<String, String> getLaunchOptions() {
        return mLaunchOptions;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    public void setLaunchOptions(Map<String, String> launchOptions) {
        // A null map is ignored and keeps any earlier options. A non-null map replaces them with a
        // new shallow copy, so later changes to the caller's map do not reach this task.
        if (launchOptions == null) {
            return;
        }
        mLaunchOptions = new HashMap<>(16);
        mLaunchOptions.putAll(launchOptions);
    }
    @Override
    public boolean verifyType(String pageStatus) {
        mRunTaskScenes = pageStatus;
        return "task_enter_module_finish".equalsIgnoreCase(pageStatus) || "task_enter_transit_code_page_finish".equalsIgnoreCase(pageStatus);
    }
}
