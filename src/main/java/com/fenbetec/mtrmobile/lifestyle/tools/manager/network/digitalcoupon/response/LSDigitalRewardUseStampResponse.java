/*
 * Response to using stamps, carrying the resulting coupon along with the inherited status and
 * message.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCoupon;

public class LSDigitalRewardUseStampResponse extends LSDCResponse {
	private DigitalCouponCoupon Coupon;

	public DigitalCouponCoupon getCoupon() {
		return Coupon;
	}

	public String getMessage() {
		return message;
	}

	public String getStatus() {
		return status;
	}
}
