/*
 * Receives a map download result, with data and cache flag, or a failure.
 */
package com.fensara.mapsdk;

import com.fensara.mapsdk.cms.model.ResponseData;

public interface DownloadDataCallback {
	public void didSuccess(ResponseData responseData, String base64String, boolean isCache);
	public void didFailure();
}
