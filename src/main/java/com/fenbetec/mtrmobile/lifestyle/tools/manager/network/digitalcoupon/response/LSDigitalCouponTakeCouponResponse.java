/*
 * Response to taking a coupon, carrying the issued coupon under the JSON key "Coupon" along with
 * the inherited status and message.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCoupon;

public class LSDigitalCouponTakeCouponResponse extends LSDCResponse {
	@SerializedName ("Coupon")
	public DigitalCouponCoupon coupon;

	public LSDigitalCouponTakeCouponResponse() { }
}
