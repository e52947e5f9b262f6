/*
 * Wraps the list of coupons returned when viewing coupons and finds one by its code.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCoupon;

import java.util.List;

public class LSDigitalCouponViewCouponResponse extends LSDCResponse {
	@SerializedName ("Coupons")
	public List<DigitalCouponCoupon> coupons;

	public LSDigitalCouponViewCouponResponse() { }

	/**
	 * Linear search that returns the first coupon whose couponCode equals the argument. Each
	 * listed coupon must have a non-null code, and a null list or no match gives null.
	 */
	public DigitalCouponCoupon getCoupon(String couponCode) {
		if (coupons != null && coupons.size() > 0) {
			for (DigitalCouponCoupon coupon : coupons) {
				if (coupon.couponCode.equals(couponCode)) {
					return coupon;
				}
			}
		}
		return null;
	}
}
