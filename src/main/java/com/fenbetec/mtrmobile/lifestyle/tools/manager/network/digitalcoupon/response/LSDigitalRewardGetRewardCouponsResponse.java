/*
 * Wraps the list of coupon campaign IDs linked to a reward, with getters for status and message.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LSDigitalRewardGetRewardCouponsResponse extends LSDCResponse {

	@SerializedName ("CouponCampaigns")
	public List<String> couponCampaigns;

	public LSDigitalRewardGetRewardCouponsResponse() { }

	/**
	 * Never returns null: a missing list becomes a fresh empty list, so items added to it are not
	 * kept in the response.
	 */
	public List<String> getCouponCampaigns() {
		return couponCampaigns == null ? new ArrayList<String>(0) : couponCampaigns;
	}

	public String getMessage() {
		return message;
	}

	public String getStatus() {
		return status;
	}
}
