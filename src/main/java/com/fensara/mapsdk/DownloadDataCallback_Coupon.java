/*
 * Receives a coupon download result, with its cache flag, or a failure.
 */
package com.fensara.mapsdk;

import com.fensara.mapsdk.cms.model.Response;

public interface DownloadDataCallback_Coupon {
	public void didSuccess(Response response, boolean isCache);
	public void didFailure();
}
