/*
 * Receives the server manager's coupon result with its cache flag, or a failure.
 */
package com.fensara.mapsdk.cms;

import com.fensara.mapsdk.cms.model.Response;

public interface PMPServerManagerNotifier_Coupon {
	public void didSuccess(Response responseData, boolean isCache);
	public void didFailure();
}
