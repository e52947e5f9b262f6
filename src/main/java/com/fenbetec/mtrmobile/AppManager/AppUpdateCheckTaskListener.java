/*
 * Package-private callback that receives AppUpdateData when an update check finishes.
 */
package com.fenbetec.mtrmobile.AppManager;

import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateData;

interface AppUpdateCheckTaskListener {
    void onUpdateCheckFinished(AppUpdateData appUpdateData);
}
