/*
 * Callback for processed and failed counts, then a final success result.
 */
package com.fenbetec.mtrmobile.tools;

import app.update.AppUpdateInfo;

interface ProgressCallback
{
    void onUpdate(int entityProcessed, int entityFailed);
    void onResult(boolean isResSuccess, AppUpdateInfo.PoiResource poiResource);
}
