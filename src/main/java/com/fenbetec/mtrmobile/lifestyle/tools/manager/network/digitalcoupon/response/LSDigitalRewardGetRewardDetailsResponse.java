/*
 * Wraps the reward campaign from a reward details request, read from the JSON key "Campaign",
 * along with the inherited status and message.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalRewardCampaign;

public class LSDigitalRewardGetRewardDetailsResponse extends LSDCResponse {
	@SerializedName ("Campaign")
	public DigitalRewardCampaign campaign;

	public LSDigitalRewardGetRewardDetailsResponse() { }
}
