/*
 * Receives the server manager's map result: data, base64 string and cache flag, or a failure.
 */
package com.fensara.mapsdk.cms;

import com.fensara.mapsdk.cms.model.ResponseData;

public interface PMPServerManagerNotifier {
	public void didSuccess(ResponseData responseData, String base64String, boolean isCache);
	public void didFailure();
}
