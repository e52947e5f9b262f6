/*
 * Plain Gson model of one reward rule: its ID, owning campaign, reward type, quota limits, and
 * start and end date strings, which DigitalRewardCampaign.getRelevantRewardRule parses to decide
 * whether the rule is active now.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model;

import com.google.gson.annotations.SerializedName;

public class DigitalRewardRewardRule {
	@SerializedName ("ID")
	public Long id;
	
	@SerializedName("CampaignId")
	public String campaignId;

	@SerializedName("EndDate")
	public String endDate;

	@SerializedName("StartDate")
	public String startDate;

	@SerializedName("RewardType")
	public String rewardType;

	@SerializedName("MaxIndividualQuotaPerRule")
	public Long maxIndividualQuotaPerRule;

	@SerializedName("MaxOverallQuotaPerRule")
	public Long maxOverallQuotaPerRule;

	@SerializedName("MaxIndividualQuotaPerCamp")
	public Long maxIndividualQuotaPerCamp;
}
