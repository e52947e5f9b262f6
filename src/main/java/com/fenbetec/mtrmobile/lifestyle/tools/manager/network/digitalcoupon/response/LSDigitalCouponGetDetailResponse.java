/*
 * Wraps the coupon campaign list from a detail request and picks the one that is current today.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCampaign;

import java.util.List;

public class LSDigitalCouponGetDetailResponse extends LSDCResponse {
	@SerializedName ("Campaigns")
	public List<DigitalCouponCampaign> campaigns;

	public LSDigitalCouponGetDetailResponse() { }

	/**
	 * Returns the first campaign, in list order, whose isTodayInDateRange is true; a null list or
	 * no match gives null.
	 */
	public DigitalCouponCampaign getCampaignForToday() {
		if (campaigns == null) {
			return null;
		}
		for (DigitalCouponCampaign campaign : campaigns) {
			if (campaign.isTodayInDateRange()) {
				return campaign;
			}
		}
		return null;
	}
}
