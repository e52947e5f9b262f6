/*
 * StampCard is a Parcelable record of one member's stamp card: IDs, program and reward IDs, reward
 * type, point values, redemption window and date, and a status code. Values arrive through
 * setters; getRedeemedDate turns the stored date text into a localized display date, and the other
 * getters return fields as stored. writeToParcel and the Parcel constructor must list fields in
 * the same order, since the parcel holds values with no field names.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.binding.checkbox.DateFormatUtils;

import com.fenbetec.mtrmobile.tools.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StampCard implements Parcelable {

    private String memStampCardID;
    private String memStampCardNo;
    /**
     * Status code; StampCardCampaignEntry counts 3 and 4 as expired and any other value as active.
     */
    private int memStampCardStatus;
    private String redeemFrom;
    private String redeemTo;
    /**
     * Kept as raw text and parsed only when getRedeemedDate is called.
     */
    private String redeemedDate;
    private Double replacementPoint;
    private String stampCardProgramID;
    private String stampCardProgramRewardID;
    private Double stampCardPorgramPoint;
    private int stampCardProgramrewardType;

    public StampCard() {
    }

    public String getMemStampCardID() {
        return memStampCardID;
    }

    public String getMemStampCardNo() {
        return memStampCardNo;
    }

    public int getMemStampCardStatus() {
        return memStampCardStatus;
    }

    public String getRedeemFrom() {
        return redeemFrom;
    }

    public String getRedeemTo() {
        return redeemTo;
    }

    /**
     * Gives "-" both when no date text is set and when DateFormatUtils.parseDate yields null, then
     * formats with the English or Chinese date format depending on AppUtils.isEnglish().
     */
    public String getRedeemedDate() {

        if ( redeemedDate == null ) {
            return "-";
        }

        Date date = DateFormatUtils.parseDate(this.redeemedDate);

        if ( date == null ) {
            return "-";
        }
        SimpleDateFormat simpleDateFormat = AppUtils.isEnglish() ? DateFormatUtils.englishDateFormat : DateFormatUtils.chineseDateFormat;
        return simpleDateFormat.format(date);
    }

    public Double getReplacementPoint() {
        return replacementPoint;
    }

    public Double getStampCardPorgramPoint() {
        return stampCardPorgramPoint;
    }

    public String getStampCardProgramID() {
        return stampCardProgramID;
    }

    public String getStampCardProgramRewardID() {
        return stampCardProgramRewardID;
    }

    public int getStampCardProgramrewardType() {
        return stampCardProgramrewardType;
    }

    public void setMemStampCardID(String memStampCardID) {
        this.memStampCardID = memStampCardID;
    }

    public void setMemStampCardNo(String memStampCardNo) {
        this.memStampCardNo = memStampCardNo;
    }

    public void setMemStampCardStatus(int memStampCardStatus) {
        this.memStampCardStatus = memStampCardStatus;
    }

    public void setRedeemFrom(String redeemFrom) {
        this.redeemFrom = redeemFrom;
    }

    public void setRedeemTo(String redeemTo) {
        this.redeemTo = redeemTo;
    }

    public void setRedeemedDate(String redeemedDate) {
        this.redeemedDate = redeemedDate;
    }

    public void setReplacementPoint(Double replacementPoint) {
        this.replacementPoint = replacementPoint;
    }

    public void setStampCardPorgramPoint(Double stampCardPorgramPoint) {
        this.stampCardPorgramPoint = stampCardPorgramPoint;
    }

    public void setStampCardProgramID(String stampCardProgramID) {
        this.stampCardProgramID = stampCardProgramID;
    }

    public void setStampCardProgramRewardID(String stampCardProgramRewardID) {
        this.stampCardProgramRewardID = stampCardProgramRewardID;
    }

    public void setStampCardProgramrewardType(int stampCardProgramrewardType) {
        this.stampCardProgramrewardType = stampCardProgramrewardType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.memStampCardID);
        dest.writeString(this.memStampCardNo);
        dest.writeString(this.stampCardProgramID);
        dest.writeString(this.stampCardProgramRewardID);
        dest.writeInt(this.stampCardProgramrewardType);
        // A null point value is written as 0, so after a round trip the field holds 0.0 rather
        // than null and the two cases can no longer be told apart.
        dest.writeDouble(this.replacementPoint == null ? 0 : this.replacementPoint);
        dest.writeDouble(this.stampCardPorgramPoint == null ? 0 : this.stampCardPorgramPoint);
        dest.writeString(this.redeemFrom);
        dest.writeString(this.redeemTo);
        dest.writeString(this.redeemedDate);
        dest.writeInt(this.memStampCardStatus);
    }

    /**
     * Reads in the write order: four ID strings, reward type, the two point values, redeem from,
     * redeem to, redeemed date, then status.
     */
    protected StampCard(Parcel in) {
        this.memStampCardID = in.readString();
        this.memStampCardNo = in.readString();
        this.stampCardProgramID = in.readString();
        this.stampCardProgramRewardID = in.readString();
        this.stampCardProgramrewardType = in.readInt();
        // readDouble's result is auto-boxed, so both point fields are non-null after reading.
        this.replacementPoint = in.readDouble();
        this.stampCardPorgramPoint = in.readDouble();
        this.redeemFrom = in.readString();
        this.redeemTo = in.readString();
        this.redeemedDate = in.readString();
        this.memStampCardStatus = in.readInt();
    }

    /**
     * This CREATOR lets Parcel.createTypedArrayList rebuild the card list inside
     * StampCardCampaignEntry.
     */
    public static final Creator<StampCard> CREATOR = new Creator<StampCard>() {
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
