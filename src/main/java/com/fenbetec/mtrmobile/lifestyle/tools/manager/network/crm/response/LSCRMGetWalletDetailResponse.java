/*
 * CRM wallet item detail with coupon, rule, campaign and reward IDs, redemption location data,
 * status codes, dates and a QR validity period; numbers default to 0 and dates to null.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

import java.util.Date;

public class LSCRMGetWalletDetailResponse extends LSCRMBaseResponse {

	public String dcCouponCode;
	public String dcRuleID;
	public String dcCampaignID;
	public String campaignRewardID;
	public String redeemLocID;
	public String redeemLocTele;
	public int rewardType;
	public double points;
	public Date redeemedDate;
	public String referenceNo;
	public String memRewardID;
	public int memRewardStatus;
	public Date expiryDate;
	public String redeemLocPeriod;
	public String redeemLocAddress;
	public int qrValidityPeriod;
	public String qrMemRewardID;
	public String egvUsageLoc;
}
