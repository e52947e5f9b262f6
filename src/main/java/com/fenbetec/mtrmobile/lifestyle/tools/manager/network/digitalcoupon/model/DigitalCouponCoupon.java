/*
 * Holds one issued coupon as Gson reads it from JSON and lets it pass between Android components
 * as a Parcelable. The parcel constructor and writeToParcel move the same ten fields in the same
 * order. refDeviceId and redeemPoint are not parceled and come back null after a round trip. Two
 * helpers parse usedDate from its string form and reformat it for display.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.binding.checkbox.DateFormatUtils;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.text.DateFormat;
import java.util.Date;

public class DigitalCouponCoupon implements Parcelable {

  /**
   * Status codes as single-letter strings, the same type as the status field.
   */
  public static final String STATUS_USED = "U";
  public static final String STATUS_EXPIRED = "E";
  public static final String STATUS_TAKEN = "T";

  /**
   * Read order must match writeToParcel field for field.
   */
  protected DigitalCouponCoupon(Parcel in) {
    campaignId = in.readString();
    couponCode = in.readString();
    couponCodeType = in.readInt();
    couponRuleId = in.readInt();
    couponType = in.readString();
    id = in.readInt();
    memberID = in.readString();
    refMemberId = in.readString();
    status = in.readString();
    usedDate = in.readString();
  }

  public static final Creator<DigitalCouponCoupon> CREATOR = new Creator<DigitalCouponCoupon>() {
    @Override
    public DigitalCouponCoupon createFromParcel(Parcel in) {
      return new DigitalCouponCoupon(in);
    }

    @Override
    public DigitalCouponCoupon[] newArray(int size) {
      return new DigitalCouponCoupon[size];
    }
  };

  /**
   * Parses usedDate and formats it with date and time, choosing the English or local format by
   * AppUtils.isEnglish().
   */
  public String getUsedDateFormat() {
    DateFormat simpleDateFormat = AppUtils.isEnglish() ? DateFormatUtils.englishDateTimeFormat
        : DateFormatUtils.localDateTimeFormat;
    Date date = DateFormatUtils.parseDate(usedDate);
    return simpleDateFormat.format(date);
  }

  /**
   * Same as getUsedDateFormat but with the date-only formats.
   */
  public String getUsedDateFormatWithoutTime() {
    DateFormat simpleDateFormat = AppUtils.isEnglish() ? DateFormatUtils.englishDateFormat
        : DateFormatUtils.defaultDateFormat;
    Date date = DateFormatUtils.parseDate(usedDate);
    String dateStr = simpleDateFormat.format(date);
    return dateStr;
  }

  @SerializedName("CampaignId")
  public String campaignId;

  @SerializedName("CouponCode")
  public String couponCode;

  @SerializedName("CouponCodeType")
  public int couponCodeType;

  @SerializedName("CouponRuleId")
  public int couponRuleId;

  @SerializedName("CouponType")
  public String couponType;

  @SerializedName("ID")
  public int id;

  @SerializedName("MemberID")
  public String memberID;

  @SerializedName("RefMemberId")
  public String refMemberId;

  @SerializedName("Status")
  public String status;

  /**
   * Kept as the raw string; callers parse it with DateFormatUtils.parseDate when they need a Date.
   */
  @SerializedName("UsedDate")
  public String usedDate;

  @SerializedName("RefDeviceId")
  public Object refDeviceId;

  @SerializedName("RedeemPoint")
  public Object redeemPoint;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(campaignId);
    dest.writeString(couponCode);
    dest.writeInt(couponCodeType);
    dest.writeInt(couponRuleId);
    dest.writeString(couponType);
    dest.writeInt(id);
    dest.writeString(memberID);
    dest.writeString(refMemberId);
    dest.writeString(status);
    dest.writeString(usedDate);
  }
}
