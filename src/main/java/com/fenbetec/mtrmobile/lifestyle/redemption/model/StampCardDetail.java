/*
 * StampCardDetail holds progress on one stamp card: earned, targeted and remaining stamp counts,
 * the card and reward IDs, and icon URLs for earned and not-earned stamps. It is filled through
 * setters and passed between components as a Parcelable, whose write and read sides share one
 * field order.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StampCardDetail implements Parcelable {

    /**
     * Counts are Integer, so they are null until set; getters return them unchanged, null
     * included.
     */
    private Integer earnedQuantity;
    private String earnIconUrl;
    private String memStampCardID;
    private String memStampCardNo;
    /**
     * Both icon URLs are kept as plain strings; nothing here loads or checks them.
     */
    private String notEarnIconUrl;
    private Integer remainingQuantity;
    private String rewardID;
    private Integer targetedQuantity;

    public StampCardDetail() {
    }

    public String getEarnIconUrl() {
        return earnIconUrl;
    }

    public String getNotEarnIconUrl() {
        return notEarnIconUrl;
    }

    public Integer getEarnedQuantity() {
        return earnedQuantity;
    }

    public String getMemStampCardID() {
        return memStampCardID;
    }

    public String getMemStampCardNo() {
        return memStampCardNo;
    }

    /**
     * Returned as stored; nothing here derives it from targeted minus earned, so the three counts
     * are only as consistent as the setters leave them.
     */
    public Integer getRemainingQuantity() {
        return remainingQuantity;
    }

    public String getRewardID() {
        return rewardID;
    }

    public Integer getTargetedQuantity() {
        return targetedQuantity;
    }

    public void setEarnIconUrl(String earnIconUrl) {
        this.earnIconUrl = earnIconUrl;
    }

    public void setEarnedQuantity(Integer earnedQuantity) {
        this.earnedQuantity = earnedQuantity;
    }

    public void setMemStampCardID(String memStampCardID) {
        this.memStampCardID = memStampCardID;
    }

    public void setMemStampCardNo(String memStampCardNo) {
        this.memStampCardNo = memStampCardNo;
    }

    public void setNotEarnIconUrl(String notEarnIconUrl) {
        this.notEarnIconUrl = notEarnIconUrl;
    }

    public void setRemainingQuantity(Integer remainingQuantity) {
        this.remainingQuantity = remainingQuantity;
    }

    public void setRewardID(String rewardID) {
        this.rewardID = rewardID;
    }

    public void setTargetedQuantity(Integer targetedQuantity) {
        this.targetedQuantity = targetedQuantity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes IDs first, then counts, then URLs; this order differs from the field declarations
        // and is the order the Parcel constructor follows.
        dest.writeString(this.rewardID);
        dest.writeString(this.memStampCardNo);
        dest.writeString(this.memStampCardID);
        // writeInt unboxes each count, so all three counts must be set before parceling; a null
        // count throws NullPointerException here.
        dest.writeInt(this.earnedQuantity);
        dest.writeInt(this.targetedQuantity);
        dest.writeInt(this.remainingQuantity);
        dest.writeString(this.earnIconUrl);
        dest.writeString(this.notEarnIconUrl);
    }

    /**
     * The read order mirrors writeToParcel: reward ID, card number, card ID, then earned, targeted
     * and remaining counts, then earned and not-earned icon URLs. The counts come back non-null.
     */
    protected StampCardDetail(Parcel in) {
        this.rewardID = in.readString();
        this.memStampCardNo = in.readString();
        this.memStampCardID = in.readString();
        this.earnedQuantity = in.readInt();
        this.targetedQuantity = in.readInt();
        this.remainingQuantity = in.readInt();
        this.earnIconUrl = in.readString();
        this.notEarnIconUrl = in.readString();
    }

    /**
     * This CREATOR is what Android uses to rebuild a StampCardDetail, or an array of them, from a
     * parcel.
     */
    public static final Creator<StampCardDetail> CREATOR = new Creator<StampCardDetail>() {
        @Override
        public StampCardDetail createFromParcel(Parcel source) {
            return new StampCardDetail(source);
        }

        @Override
        public StampCardDetail[] newArray(int size) {
            return new StampCardDetail[size];
        }
    };
}
