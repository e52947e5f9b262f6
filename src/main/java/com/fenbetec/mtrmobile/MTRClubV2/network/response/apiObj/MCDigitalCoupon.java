/*
 * Holds one digital coupon record as plain fields with a getter and setter for each, plus constant
 * values for its status and its code type. Nothing here checks or converts values: status, used
 * date and redeem points stay as the strings they were set with, so callers compare and parse them
 * themselves.
 */
package com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj;

public class MCDigitalCoupon {

    /**
     * Field names are capitalised while the accessors use camel case, so getId reads ID; anything
     * that maps this object by field name sees the capitalised names.
     */
    private long ID;
    private String CampaignId;
    private String CouponCode;
    private int CouponCodeType;
    private long CouponRuleId;
    private String CouponType;
    private String MemberId;
    private boolean ShowAsCode;
    /**
     * Kept as an unparsed string, so any date ordering or formatting is left to the caller.
     */
    private String UsedDate;
    private String Status;
    /**
     * Held as a String rather than a number, so arithmetic on points needs the caller to parse it
     * first.
     */
    private String RedeemPoint;

    /**
     * Single-letter codes for the Status field; since Status is a String, compare with equals, and
     * a value outside these three matches none of them.
     */
    public static final String STATUS_USED = "U";
    public static final String STATUS_TAKEN = "T";
    public static final String STATUS_CANCEL = "C";

    /**
     * Values for the int CouponCodeType field, running from 1 to 6; an unset field keeps its
     * default of 0, which matches none of them.
     */
    public interface CODE_TYPE {
        int STRING = 0x01;
        int QR_CODE = 0x02;
        int PDF417 = 0x03;
        int EAN8 = 0x04;
        int EAN13 = 0x05;
        int Code128 = 0x06;
    }


    public long getId() {
        return ID;
    }

    public void setId(long id) {
        ID = id;
    }

    public String getCampaignId() {
        return CampaignId;
    }

    public void setCampaignId(String campaignId) {
        CampaignId = campaignId;
    }

    public String getCouponCode() {
        return CouponCode;
    }

    public void setCouponCode(String couponCode) {
        CouponCode = couponCode;
    }

    public int getCouponCodeType() {
        return CouponCodeType;
    }

    public void setCouponCodeType(int couponCodeType) {
        CouponCodeType = couponCodeType;
    }

    public long getCouponRuleId() {
        return CouponRuleId;
    }

    public void setCouponRuleId(long couponRuleId) {
        CouponRuleId = couponRuleId;
    }

    public String getCouponType() {
        return CouponType;
    }

    public void setCouponType(String couponType) {
        CouponType = couponType;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    /**
     * Defaults to false when never set.
     */
    public boolean isShowAsCode() {
        return ShowAsCode;
    }

    public void setShowAsCode(boolean showAsCode) {
        ShowAsCode = showAsCode;
    }

    public String getUsedDate() {
        return UsedDate;
    }

    public void setUsedDate(String usedDate) {
        UsedDate = usedDate;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getRedeemPoint() {
        return RedeemPoint;
    }

    public void setRedeemPoint(String redeemPoint) {
        RedeemPoint = redeemPoint;
    }
}
