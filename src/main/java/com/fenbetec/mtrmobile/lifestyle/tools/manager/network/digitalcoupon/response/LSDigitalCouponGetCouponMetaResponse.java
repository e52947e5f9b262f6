/*
 * Parses a coupon meta response whose Meta object carries counts of coupons taken and used for a
 * campaign and a member, plus a coupon rule ID.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response;

import com.google.gson.Gson;

public class LSDigitalCouponGetCouponMetaResponse extends LSDCResponse {
	private Meta Meta;

	/**
	 * Builds a new Gson on each call and maps the whole JSON string onto this class, including the
	 * inherited Status and Message.
	 */
	public static LSDigitalCouponGetCouponMetaResponse objectFromData(String json) {
		return new Gson().fromJson(json, LSDigitalCouponGetCouponMetaResponse.class);
	}

	public Meta getMeta() {
		return Meta;
	}

	public void setMeta(Meta Meta) {
		this.Meta = Meta;
	}

	public static class Meta {
		/**
		 * Keys missing from the JSON leave these ints at 0.
		 */
		private int CampaignTakenUsed;
		private int CouponRuleId;
		private int MemberTaken;
		private int MemberTakenUsed;
		private int MemberTotalTakenUsed;

		public static Meta objectFromData(String json) {

			return new Gson().fromJson(json, Meta.class);
		}

		public int getCampaignTakenUsed() {
			return CampaignTakenUsed;
		}

		public void setCampaignTakenUsed(int CampaignTakenUsed) {
			this.CampaignTakenUsed = CampaignTakenUsed;
		}

		public int getCouponRuleId() {
			return CouponRuleId;
		}

		public void setCouponRuleId(int CouponRuleId) {
			this.CouponRuleId = CouponRuleId;
		}

		public int getMemberTaken() {
			return MemberTaken;
		}

		public void setMemberTaken(int MemberTaken) {
			this.MemberTaken = MemberTaken;
		}

		public int getMemberTakenUsed() {
			return MemberTakenUsed;
		}

		public void setMemberTakenUsed(int MemberTakenUsed) {
			this.MemberTakenUsed = MemberTakenUsed;
		}

		public int getMemberTotalTakenUsed() {
			return MemberTotalTakenUsed;
		}

		public void setMemberTotalTakenUsed(int MemberTotalTakenUsed) {
			this.MemberTotalTakenUsed = MemberTotalTakenUsed;
		}
	}

}
