/*
 * Wraps the coupon campaign list from an entitlement request.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCampaign;

import java.util.List;

public class LSDigitalCouponGetEntitlementResponse extends LSDCResponse {
	@SerializedName ("Campaigns")
	public List<DigitalCouponCampaign> campaigns;

	public LSDigitalCouponGetEntitlementResponse() { }

	/**
	 * Returns only the first campaign; a null or empty list gives null, and any later campaigns
	 * are ignored.
	 */
	public DigitalCouponCampaign getCampaign() {
		return ((campaigns != null && campaigns.size() > 0) ? campaigns.get(0) : null);
	}
}
