/*
 * One reward entry; Gson maps the JSON key contentID onto contentId, and rewardName by its field
 * name.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.response;

import com.google.gson.annotations.SerializedName;

public class LSBadgeStickerReward {
    @SerializedName("contentID")
    public String contentId;
    public String rewardName;
}
