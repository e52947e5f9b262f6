/*
 * Maps a reward campaign from JSON and picks which of its reward rules is in force at the current
 * time.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model;

import app.binding.checkbox.DateFormatUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DigitalRewardCampaign {
	@SerializedName ("Name")
	public String name;
	@SerializedName ("CampaignId")
	public String campaignId;
	@SerializedName ("ID")
	public String iD;
	@SerializedName ("EndDate")
	public String endDate;
	@SerializedName("CampaignType")
	public Long campaignType;
	@SerializedName("StampNotoRedeem")
	public Long stampNotoRedeem;
	@SerializedName("StartDate")
	public String startDate;
	@SerializedName("RewardStatus")
	public Long rewardStatus;
	@SerializedName("RewardRules")
	public List<DigitalRewardRewardRule> rewardRules;

	public DigitalRewardCampaign() { }

	/**
	 * Returns the ID of the first rule whose start-to-end window strictly contains the current
	 * time, or null when the list is null or no rule matches. A start at or before the epoch is
	 * skipped by the start > 0 test, and a current time equal to the start or end doesn't count.
	 */
	public String getRelevantRewardRule() {
		long current = System.currentTimeMillis();
		if (rewardRules == null) {
			return null;
		}
		for (DigitalRewardRewardRule drr : rewardRules) {
			long start = DateFormatUtils.parseDate(drr.startDate).getTime();
			long end = DateFormatUtils.parseDate(drr.endDate).getTime();
			if (start > 0 && current > start && current < end) {
				return drr.id + "";
			}
		}
		return null;
	}
}
