package com.fensara.mapsdk.cms;

import com.fensara.mapsdk.cms.model.GiftBoxResponse;

/**
 * The PMPServerManager callback for coupon downloads, which PMPDataManager relays to its
 * DownloadDataCallback_Coupon.
 */
public interface PMPServerManagerNotifier_Coupon {
	public void didSuccess(GiftBoxResponse responseData, boolean isCache);
	public void didFailure();
}
