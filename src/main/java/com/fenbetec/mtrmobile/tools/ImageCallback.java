package com.fenbetec.mtrmobile.tools;

import app.update.AppUpdateInfo;

/**
 * Callback Interface for Specialize the Task
 * 
 */
interface ImageCallback {

	/**
	 * ImageData Load
	 * 
	 * @param isSuccess
	 *            status
	 * @param imageData
	 *            data
	 */
	void onResult(boolean isSuccess, AppUpdateInfo.PoiResource imageData);

	/**
	 * Progress Update
	 * 
	 * @param total
	 *            items
	 * @param loadedItems
	 *            loaded items
	 */
	void onProgressChanged(int total, int loadedItems);
}
