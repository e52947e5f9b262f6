/*
 * Base class for the digital coupon and reward responses, holding the shared Status and Message
 * fields.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response;

import com.google.gson.annotations.SerializedName;

public abstract class LSDCResponse {
	@SerializedName ("Status")
	public String status;
	@SerializedName ("Message")
	public String message;

	/**
	 * Success only when status is exactly "1"; null or any other value means failure.
	 */
	public boolean isSuccess() {
		return status != null && status.equals("1");
	}
}
