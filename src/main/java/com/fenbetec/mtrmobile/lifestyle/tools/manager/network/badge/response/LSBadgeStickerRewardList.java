/*
 * A badge reply whose reward list Gson fills from the JSON key listOfRewards; the list stays null
 * when that key is absent.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LSBadgeStickerRewardList extends LSBadgeEngineBaseResponse {
    @SerializedName("listOfRewards")
    public List<LSBadgeStickerReward> rewards;
}
