/*
 * A badge reply for one tier plus two tier lists, read by Gson from listOfCompletedTiers and
 * listOfLatestTiers; the field names differ from those keys, so the annotations must stay if the
 * fields are renamed.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LSCompletedBadgeTier extends LSBadgeEngineBaseResponse {
    public String tierId;
    public String tierIcon;

    @SerializedName("listOfCompletedTiers")
    public List<LSBadgeTier> competedTiers;

    @SerializedName("listOfLatestTiers")
    public List<LSBadgeTier> latestTiers;
}
