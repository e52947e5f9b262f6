package com.fenbetec.mtrmobile.tools;

import com.fenbetec.mtrmobile.AppManager.Data.AppUpdateData;

/**
 * Callbacks for download progress and completion of a POI resource.
 */
interface POIUpdateTaskListener {
	void onDownloadProgressUpdate(int progress, int total);

	void onFileUpdateFinished(boolean isComplete, AppUpdateData.POIResource resource);

}
