package com.fensara.mapsdk;

import com.fensara.mapsdk.cms.model.GiftBoxResponse;

/**
 * Receives the result of PMPDataManager.downloadCouponData; the response is also stored on the
 * manager.
 */
public interface DownloadDataCallback_Coupon {
	public void didSuccess(GiftBoxResponse response, boolean isCache);
	public void didFailure();
}
