/*
 * Response to using a coupon: the coupon under the key "Coupon", plus getters that return the
 * inherited status and message fields unchanged, null included.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCoupon;

public class LSDigitalCouponUseCouponResponse extends LSDCResponse {
	@SerializedName ("Coupon")
	public DigitalCouponCoupon coupon;

	public LSDigitalCouponUseCouponResponse() { }

	public String getMessage() {
		return message;
	}

	public String getStatus() {
		return status;
	}
}
