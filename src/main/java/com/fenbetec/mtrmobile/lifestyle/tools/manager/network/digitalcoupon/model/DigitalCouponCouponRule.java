/*
 * Describes one coupon rule of a campaign: its validity window, quotas and expiry settings, read
 * by Gson and carried as a Parcelable. Start and end dates stay as strings that callers parse on
 * use. expiredDate and releasedDate are Date objects written to the parcel as epoch milliseconds,
 * with 0 meaning null. DigitalCouponCampaign uses these windows to pick the current or upcoming
 * rule and to work out expiry text.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.binding.checkbox.DateFormatUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class DigitalCouponCouponRule implements Parcelable {

  public static final Creator<DigitalCouponCouponRule> CREATOR = new Creator<DigitalCouponCouponRule>() {
    @Override
    public DigitalCouponCouponRule createFromParcel(Parcel in) {
      return new DigitalCouponCouponRule(in);
    }

    @Override
    public DigitalCouponCouponRule[] newArray(int size) {
      return new DigitalCouponCouponRule[size];
    }
  };

  @SerializedName("CampaignId")
  public String campaignId;

  @SerializedName("CouponType")
  public String couponType;

  @SerializedName("EndDate")
  public String endDate;

  @SerializedName("StartDate")
  public String startDate;

  @SerializedName("ID")
  public int id;

  @SerializedName("MaxCampaignQuota")
  public int maxCampaignQuota;

  @SerializedName("MaxMemberQuota")
  public int maxMemberQuota;

  @SerializedName("MaxMemberTotalQuota")
  public int maxMemberTotalQuota;

  @SerializedName("ExpiredDate")
  public Date expiredDate;

  /**
   * A day count: DigitalCouponCampaign adds it with Calendar.DATE, and only a positive value
   * switches on duration-based expiry.
   */
  @SerializedName("ExpiredDuration")
  public int expiredDuration;

  @SerializedName("ReleasedDate")
  public Date releasedDate;

  /**
   * Field order must match writeToParcel exactly.
   */
  protected DigitalCouponCouponRule(Parcel in) {
    campaignId = in.readString();
    couponType = in.readString();
    startDate = in.readString();
    endDate = in.readString();
    id = in.readInt();
    maxCampaignQuota = in.readInt();
    maxMemberQuota = in.readInt();
    maxMemberTotalQuota = in.readInt();
    expiredDate = readDate(in.readLong());
    expiredDuration = in.readInt();
    releasedDate = readDate(in.readLong());
  }

  private Date readDate(long dateLong) {
    if (dateLong == 0) return null; else return new Date(dateLong);
  }

  private long writeDate(Date d) {
    if (d == null) return 0; else return d.getTime();
  }

  /**
   * Returns the rule's endDate reformatted with the slash format, or "-" when endDate is empty; it
   * reads endDate, not the expiredDate field.
   */
  public String getExpiredDate() {
    return !TextUtils.isEmpty(endDate) ? DateFormatUtils.slashDateFormat
        .format(DateFormatUtils.parseDate(endDate)) : "-";
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(campaignId);
    dest.writeString(couponType);
    dest.writeString(startDate);
    dest.writeString(endDate);
    dest.writeInt(id);
    dest.writeInt(maxCampaignQuota);
    dest.writeInt(maxMemberQuota);
    dest.writeInt(maxMemberTotalQuota);
    dest.writeLong(writeDate(expiredDate));
    dest.writeInt(expiredDuration);
    dest.writeLong(writeDate(releasedDate));
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
