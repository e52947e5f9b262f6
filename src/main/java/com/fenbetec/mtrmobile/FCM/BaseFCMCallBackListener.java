package com.fenbetec.mtrmobile.FCM;

import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;

/**
 * @DevGuide: the helper class to help you implement BaseFCMCallBackListener
 */
public class BaseFCMCallBackListener implements FCMHelper.FCMCallBackListener {

    @Override
    public void onFinish(String result) {
        AppUpdateManager.getAppUpdateManager().setKteSilModeChanged(false);
    }

    @Override
    public void onError(String error) {}
}
