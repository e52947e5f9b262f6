/*
 * Models a coupon campaign that Gson fills from JSON and that moves between Android components as
 * a Parcelable. It holds its own start and end dates plus a list of coupon rules. Most methods
 * pick a rule by the current time or by ID, then turn rule or campaign dates into display strings,
 * parsing rule dates from strings through DateFormatUtils on every call. When no rule applies, the
 * period methods fall back to the campaign's own dates or to placeholders.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.binding.checkbox.DateFormatUtils;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.v3.common.DateFormats;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import utilV2.AppLogger;

public class DigitalCouponCampaign implements Parcelable {

  public static final int REDEMPTION_PROCESS_SCAN_BY_CAMERA = 1;
  public static final int REDEMPTION_PROCESS_DISPLAY_COUPON_ON_APP = 2;

  public interface CODE_TYPE {
    int STRING = 1;
    int QR_CODE = 2;
    int PDF417 = 3;
    int EAN8 = 4;
    int EAN13 = 5;
    int Code128 = 6;
    int STRING_W_PASSCODE = 7;
    int QR_CODE_W_PASSCODE = 8;
    int PDF417_W_PASSCODE = 9;
    int EAN8_W_PASSCODE = 10;
    int EAN13_W_PASSCODE = 11;
    int Code128_W_PASSCODE = 12;
    int STRING_FOR_REFERENCE = 13;
  }

  @SerializedName("ID")
  public String id;

  @SerializedName("CampaignId")
  public String campaignId;

  @SerializedName("CouponCodeType")
  public int couponCodeType;

  @SerializedName("MarketingListType")
  public int marketingListType;

  @SerializedName("CampaignType")
  public int campaignType;

  @SerializedName("RedemptionProcess")
  public int redemptionProcess;

  @SerializedName("Name")
  public String name;

  @SerializedName("CouponStatus")
  public int couponStatus;

  /**
   * Campaign-wide dates, used as the fallback period when no rule is given or found; unlike rule
   * dates they arrive as Date objects.
   */
  @SerializedName("StartDate")
  public Date startDate;

  @SerializedName("EndDate")
  public Date endDate;

  @SerializedName("Entilted")
  public boolean entitled;

  @SerializedName("CouponRules")
  public List<DigitalCouponCouponRule> couponRules;

  /**
   * Reads fields in exactly the order writeToParcel writes them; a shift in either method misreads
   * every later field.
   */
  protected DigitalCouponCampaign(Parcel in) {
    id = in.readString();
    campaignId = in.readString();
    couponCodeType = in.readInt();
    marketingListType = in.readInt();
    campaignType = in.readInt();
    redemptionProcess = in.readInt();
    name = in.readString();
    couponStatus = in.readInt();
    startDate = readDate(in.readLong());
    endDate = readDate(in.readLong());
    entitled = in.readByte() != 0;
    couponRules = in.createTypedArrayList(DigitalCouponCouponRule.CREATOR);
  }

  /**
   * A stored 0 stands for a null date, so a Date at the epoch itself also comes back as null.
   */
  private Date readDate(long dateLong) {
    if (dateLong == 0) return null; else return new Date(dateLong);
  }

  private long writeDate(Date d) {
    if (d == null) return 0; else return d.getTime();
  }

  public static final Creator<DigitalCouponCampaign> CREATOR = new Creator<DigitalCouponCampaign>() {
    @Override
    public DigitalCouponCampaign createFromParcel(Parcel in) {
      return new DigitalCouponCampaign(in);
    }

    @Override
    public DigitalCouponCampaign[] newArray(int size) {
      return new DigitalCouponCampaign[size];
    }
  };

  /**
   * Returns the first rule, in list order, whose start-to-end window includes now at both ends.
   * Example: rules for 1–31 Jan and 1–28 Feb with now 10 Feb; the first fails its end check and
   * the second is returned. Returns null for a null or empty list or when no window covers now.
   */
  public DigitalCouponCouponRule getCouponRule() {
    if (couponRules != null && couponRules.size() > 0) {

      Date now = Calendar.getInstance().getTime();
      for (DigitalCouponCouponRule rule : couponRules) {
        Date startDate = DateFormatUtils.parseDate(rule.startDate);
        Date endDate = DateFormatUtils.parseDate(rule.endDate);
        if ((now.after(startDate) || now.compareTo(startDate) == 0)
            && (now.before(endDate) || now.compareTo(endDate) == 0)) {
          return rule;
        }
      }
    }
    return null;
  }

  /**
   * Matches by turning the int rule id into text, so "7" finds id 7 but "07" or null finds
   * nothing.
   */
  public DigitalCouponCouponRule getCouponRuleByID(String couponRuleID){
    if (couponRules != null && couponRules.size() > 0) {

      for (DigitalCouponCouponRule rule : couponRules) {
        if(String.valueOf(rule.id).equals(couponRuleID)){
          return rule;
        }
      }
    }
    return null;
  }

  /**
   * Formats the current rule's period in the English or default format, or the campaign's own
   * start and end when no rule is current.
   */
  public String getCouponRulePeriod(){
    DateFormat format = AppUtils.isEnglish() ? DateFormatUtils.englishDateFormat
        : DateFormatUtils.defaultDateFormat;
    DigitalCouponCouponRule rule = getCouponRule();
    if(rule != null){

      return format.format(DateFormatUtils.parseDate(getCouponRule().startDate)) + " - " + format
          .format(DateFormatUtils.parseDate(getCouponRule().endDate));
    }else{
      return format.format(startDate) + " - " + format.format(endDate);
    }
  }

  /**
   * Gives the same period text for the rule with the given ID, or an empty string when no rule
   * matches.
   */
  public String getCouponRulePeriodByID(String couponRuleId){
    DateFormat format = AppUtils.isEnglish() ? DateFormatUtils.englishDateFormat
        : DateFormatUtils.defaultDateFormat;
    DigitalCouponCouponRule rule = getCouponRuleByID(couponRuleId);
    if(rule != null){

      return format.format(DateFormatUtils.parseDate(rule.startDate)) + " - " + format
          .format(DateFormatUtils.parseDate(rule.endDate));
    }else{
      return "";
    }
  }

  public List<DigitalCouponCouponRule> getCouponRules() {
    return couponRules;
  }

  public String getDisplayDate(){

    SimpleDateFormat format = DateFormats.getDateFormat();
    return getDisplayDate(format);
  }

  /**
   * Formats only the campaign end date, in the format chosen by AppUtils.isEnglish().
   */
  public String getExpireEndDate() {
    DateFormat format = AppUtils.isEnglish() ? DateFormatUtils.englishDateFormat
        : DateFormatUtils.defaultDateFormat;
    return format.format(endDate);
  }

  /**
   * Same as the three-argument overload with the start date included, giving "start - end".
   */
  public String getExpiredDate(DigitalCouponCouponRule rule, DigitalCouponCoupon coupon) {
    return getExpiredDate(rule,coupon,true);
  }

  /**
   * Returns the rule with the earliest start date still after now, ignoring end dates. Example:
   * now 10 Feb and rules starting 1 Mar, 15 Feb, 1 Apr; 1 Mar is taken first, then replaced by 15
   * Feb, and 1 Apr is skipped because it starts later. On equal start dates the earlier rule in
   * the list is kept, since the comparison is strict.
   */
  public DigitalCouponCouponRule getFutureCouponRule() {
    if (couponRules != null && couponRules.size() > 0) {

      Date now = Calendar.getInstance().getTime();
      DigitalCouponCouponRule latestRuleBeforeNow = null;
      for (DigitalCouponCouponRule rule : couponRules) {
        Date startDate = DateFormatUtils.parseDate(rule.startDate);
        DateFormatUtils.parseDate(rule.endDate);

        if(latestRuleBeforeNow!=null) {
          boolean isAfter = now.after(DateFormatUtils.parseDate(latestRuleBeforeNow.startDate));
          AppLogger.logErrorMessage("","" + startDate.before(DateFormatUtils.parseDate(latestRuleBeforeNow.startDate)) + isAfter  );
        }

        if(latestRuleBeforeNow==null && now.before(startDate)){
          latestRuleBeforeNow = rule;
        }else if(latestRuleBeforeNow!=null && now.before(startDate) && startDate.before(DateFormatUtils.parseDate(latestRuleBeforeNow.startDate)) ){
          latestRuleBeforeNow = rule;
        }

      }
      return latestRuleBeforeNow;
    }
    return null;
  }

  /**
   * True only when now lies strictly between the campaign start and end, unlike getCouponRule's
   * inclusive check. A null date makes compareTo throw; the exception is logged and the result is
   * false.
   */
  public boolean isTodayInDateRange(){
    try {
      Date today = new Date();
      if(startDate.compareTo(today) < 0 && endDate.compareTo(today) > 0){
        return true;
      }
    } catch (Exception e) {
      AppLogger.logException(DigitalCouponCampaign.class.getSimpleName(), e.getMessage(), e);
    }
    return false;
  }

  /**
   * Field order must mirror the Parcel constructor; null dates are written as 0.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(campaignId);
    dest.writeInt(couponCodeType);
    dest.writeInt(marketingListType);
    dest.writeInt(campaignType);
    dest.writeInt(redemptionProcess);
    dest.writeString(name);
    dest.writeInt(couponStatus);
    dest.writeLong(writeDate(startDate));
    dest.writeLong(writeDate(endDate));
    dest.writeByte((byte) (entitled ? 1 : 0));
    dest.writeTypedList(couponRules);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Builds the validity text for a coupon under a rule. With a positive expiredDuration, the start
   * is the later of the rule's releasedDate and the coupon's usedDate. The end is the earlier of
   * the rule's expiredDate and the base date plus that many days. Example: used 1 Mar, duration
   * 30, rule expiredDate 15 Apr gives an end of 31 Mar. With no duration the rule's stored dates
   * are used; with no rule, the campaign's. Returns "-" when both parts are empty.
   */
  public String getExpiredDate(DigitalCouponCouponRule rule, DigitalCouponCoupon coupon, boolean withStartDate) {
    Date releasedDate = null;
    Date expiredDate = null;

    SimpleDateFormat format = DateFormats.getDateFormat();

    String startDate = "";
    String endDate = "";


    if (rule != null) {
      if (rule.expiredDuration > 0) {

        releasedDate = rule.releasedDate;

        // The coupon is dereferenced here, so it must be non-null whenever the rule has a positive
        // duration.
        if (!TextUtils.isEmpty(coupon.usedDate)) {

          Date usedDate = DateFormatUtils.parseDate(coupon.usedDate);
          if (releasedDate == null || usedDate.after(releasedDate)) {
            releasedDate = usedDate;
          }
        }

        expiredDate = rule.expiredDate;

        Calendar c = Calendar.getInstance();
        // The duration is counted from the coupon's used date (or from now when it is unused), not
        // from releasedDate.
        if (!TextUtils.isEmpty(coupon.usedDate)) {
          c.setTime(DateFormatUtils.parseDate(coupon.usedDate));
        }
        c.add(Calendar.DATE, rule.expiredDuration);

        if (expiredDate == null || c.getTime().before(expiredDate)) {
          expiredDate = c.getTime();
        }

        // For the last rule in the list only, the end is further capped by that rule's endDate; in
        // the example above, an endDate of 20 Mar would give 20 Mar. indexOf relies on equals,
        // which this class does not override, so the rule must be the same instance held in
        // couponRules.
        if (getCouponRules() != null && getCouponRules().indexOf(rule) == getCouponRules()
            .size() - 1) {
          Date expiryEndDate = null;
          if (!TextUtils.isEmpty(rule.endDate)) {

            expiryEndDate = DateFormatUtils.parseDate(rule.endDate);
          }

          if (expiryEndDate == null || !expiryEndDate.before(expiredDate)) {
            expiryEndDate = expiredDate;
          }

          expiredDate = expiryEndDate;
        }
      } else {
        releasedDate = rule.releasedDate;
        expiredDate = rule.expiredDate;
      }

      if (releasedDate != null) {
        startDate = format.format(releasedDate);
      }

      if (expiredDate != null) {
        endDate = format.format(expiredDate);
      }
    } else {
      startDate = format.format(this.startDate);
      endDate = format.format(this.endDate);
    }

    if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
      return "-";
    } else {

      // Without the start date, only the end is returned, or an empty string if just the start
      // exists.
      if(!withStartDate) return !TextUtils.isEmpty(endDate) ? endDate : "";
      return String.format("%s - %s",
          !TextUtils.isEmpty(startDate) ? startDate : "",
          !TextUtils.isEmpty(endDate) ? endDate : "");
    }
  }

  /**
   * Shows the current rule's period, else the next upcoming rule's, else "- - -" from the two
   * placeholders joined by " - ".
   */
  public String getDisplayDate(SimpleDateFormat format) {
    DigitalCouponCouponRule rule = getCouponRule();

    String startDate = "-";
    String endDate = "-";
    if(rule != null){
      startDate = format.format(DateFormatUtils.parseDate(rule.startDate));
      endDate = format.format(DateFormatUtils.parseDate(rule.endDate));
    }else{

      rule = getFutureCouponRule();
      if(rule != null){
        startDate = format.format(DateFormatUtils.parseDate(rule.startDate));
        endDate = format.format(DateFormatUtils.parseDate(rule.endDate));
      }
    }

    return startDate + " - " + endDate;
  }

  /**
   * Builds the coupon period from a given rule. The start is the rule's start date or, if that is
   * empty, the campaign start. The end is the earlier of the rule's and the campaign's end dates.
   * Example: rule ends 30 Jun and campaign ends 31 May, so 31 May is shown. The coupon argument is
   * not read, and a null rule falls back to getDisplayDate().
   */
  public String getCouponRulePeriodByID(DigitalCouponCouponRule rule, DigitalCouponCoupon coupon) {
    SimpleDateFormat format = DateFormats.getDateFormat();

    if (rule != null) {

      String useDate = "";
      if(!TextUtils.isEmpty(rule.startDate)) {
        useDate = format.format(DateFormatUtils.parseDate(rule.startDate));
      }else{
        useDate = format.format(startDate);
      }

      Date validDate = null;
      if(!TextUtils.isEmpty(rule.endDate)) {
        validDate = DateFormatUtils.parseDate(rule.endDate);
      }

      // The rule's end date is limited to the campaign's end date
      if (validDate != null && endDate != null && endDate.before(validDate)) {
        validDate = endDate;
      } else if (validDate == null) {
        validDate = endDate;
      }

      String expireDate = format.format(validDate);

      if (!TextUtils.isEmpty(useDate) && !TextUtils.isEmpty(expireDate)) {
        return useDate + " - " + expireDate;
      } else {
        return "";
      }
    } else {

      return getDisplayDate();
    }
  }
}
