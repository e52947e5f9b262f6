/*
 * Holds the text content of a stamp card from the CMS, with JSON keys mapped by @SerializedName,
 * plus its list of stamp rules. getStampRule hands out the first rule. The class is parcelable so
 * it can pass between Android components.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StampCard implements Parcelable {

    public String title;
    @SerializedName("check_in_successfully_message")
    public String checkInSuccessfullyMessage;
    @SerializedName("check_out_successfully_message")
    public String checkOutSuccessfullyMessage;
    public String details;
    @SerializedName("introduction_webpage_url")
    public String introductionWebPageUrl;
    @SerializedName("half_stamp_expired_message")
    public String halfStampExpiredMessage;
    @SerializedName("reward_unlock_message")
    public String rewardUnlockMessage;
    @SerializedName("terms_and_conditions")
    public String termsAndConditions;
    @SerializedName("stamp_rules")
    public List<StampRule> stampRules;

    /**
     * Returns the first rule, or null when the list is null or empty.
     */
    public StampRule getStampRule() {
        return stampRules != null && stampRules.size() > 0 ? stampRules.get(0) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eight string fields in a fixed order, which the Parcel constructor reads back in
     * the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.checkInSuccessfullyMessage);
        dest.writeString(this.checkOutSuccessfullyMessage);
        dest.writeString(this.details);
        dest.writeString(this.introductionWebPageUrl);
        dest.writeString(this.halfStampExpiredMessage);
        dest.writeString(this.rewardUnlockMessage);
        dest.writeString(this.termsAndConditions);
    }

    /**
     * The reading order must match writeToParcel, because the parcel carries no field names.
     */
    private StampCard(Parcel in) {
        this.title = in.readString();
        this.checkInSuccessfullyMessage = in.readString();
        this.checkOutSuccessfullyMessage = in.readString();
        this.details = in.readString();
        this.introductionWebPageUrl = in.readString();
        this.halfStampExpiredMessage = in.readString();
        this.rewardUnlockMessage = in.readString();
        this.termsAndConditions = in.readString();
    }

    public static final Parcelable.Creator<StampCard> CREATOR = new Parcelable.Creator<StampCard>() {
        @Override
        public StampCard createFromParcel(Parcel source) {
            return new StampCard(source);
        }

        @Override
        public StampCard[] newArray(int size) {
            return new StampCard[size];
        }
    };
}
