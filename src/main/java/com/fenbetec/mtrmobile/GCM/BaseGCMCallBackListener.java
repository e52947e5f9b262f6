/*
 * Default push callback: a successful finish clears AppUpdateManager's KteSil mode-changed flag,
 * and errors are ignored.
 */
package com.fenbetec.mtrmobile.GCM;

import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;

public class BaseGCMCallBackListener implements GCMHelper.GCMCallBackListener {

	@Override
	public void onFinish(String state) {
		AppUpdateManager.getAppUpdateManager().setKteSilModeChanged(false);
	}

	@Override
	public void onError(String state) {
	}

}
