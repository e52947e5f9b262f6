/*
 * Models a wallet response as a list of member rewards, each holding IDs, a type code, a status
 * code, five dates and a QR validity period. getCampaignRewardIDList reduces the list to its
 * distinct campaign reward IDs. MemReward turns its dates into display strings and builds a
 * localized status line from string resources chosen by the status code. It also implements
 * Parcelable so a reward can be passed between Android components: dates travel as epoch
 * milliseconds, with 0 meaning null, and writeToParcel and the Parcel constructor must keep the
 * same field order.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.binding.checkbox.DateFormatUtils;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LSCRMGetWalletResponse extends LSCRMBaseResponse {

    /**
     * May be null; getCampaignRewardIDList treats null as an empty wallet.
     */
    public ArrayList<MemReward> memRewardList;

    /**
     * Keeps first-seen order and drops repeats, so IDs A, B, A give [A, B]. Every element must be
     * non-null because its field is read directly.
     */
    public List<String> getCampaignRewardIDList() {
        List<String> result = new ArrayList<>();
        // Returns a new empty list rather than null, so callers can iterate without a check.
        if (memRewardList == null) return result;

        for (MemReward memReward : memRewardList) {
            // Matching uses String.equals through ArrayList.contains, so a null ID is collected at
            // most once. Each check scans the result so far.
            if (!result.contains(memReward.campaignRewardID)) {
                result.add(memReward.campaignRewardID);
            }
        }
        return result;
    }

    public static class MemReward implements Parcelable {

        /**
         * Status codes read by the switches in getExpiredDate and getWalletStatusDate; any other
         * value takes their default branches.
         */
        public static final int WALLET_STATUS_NO_STATUS = 0;
        public static final int WALLET_STATUS_ACTIVE = 1;
        public static final int WALLET_STATUS_REDEEMED = 2;
        public static final int WALLET_STATUS_EXPIRED = 3;
        public static final int WALLET_STATUS_CANCELLED = 4;
        public static final int WALLET_STATUS_PRE_COLLECTED = 5;
        public static final int MEM_REWARD_PHYSICAL_GIFT = 1;
        public static final int MEM_REWARD_DIGITAL_COUPON = 2;
        public static final int MEM_REWARD_TICKET = 3;
        public static final int MEM_REWARD_QR_TICKET = 4;
        public static final int MEM_REWARD_OCTOPUS_TICKET = 5;
        public static final int MEM_REWARD_EVOUCHER = 6;
        public static final int MEM_REWARD_SJQR_FREE_RIDE_TICKET = 7;

        public String memRewardID;
        public String campaignRewardID;
        public String dcCampaignID;
        public String dcRuleID;
        public String rewardID;
        public int rewardType;
        public int memRewardStatus;
        public Date redeemFrom;
        public Date redeemTo;
        public Date redeemedDate;
        public Date expiryDate;
        /**
         * Has no accessor here and is only carried through the parcel.
         */
        public Date reservedDate;
        public int qrValidityPeriod;

        /**
         * Public no-arg constructor alongside the package-private Parcel one; every field starts
         * as null or 0.
         */
        public MemReward() {
        }

        public String getCampaignRewardID() {
            return this.campaignRewardID;
        }

        public void setCampaignRewardID(String campaignRewardID) {
            this.campaignRewardID = campaignRewardID;
        }

        public String getDcCampaignID() {
            return this.dcCampaignID;
        }

        public void setDcCampaignID(String dcCampaignID) {
            this.dcCampaignID = dcCampaignID;
        }

        public String getDcRuleID() {
            return this.dcRuleID;
        }

        public void setDcRuleID(String dcRuleID) {
            this.dcRuleID = dcRuleID;
        }

        /**
         * Both branches do the same thing, so any status gives the slash-format expiry date when
         * expiryDate is set and "-" otherwise.
         */
        public String getExpiredDate() {
            String result = "-";
            switch (memRewardStatus) {
                case WALLET_STATUS_ACTIVE:
                    if (null != this.expiryDate)
                        result = DateFormatUtils.SLASH_DATE_FORMAT.format(expiryDate);
                    break;
                case WALLET_STATUS_REDEEMED:
                default:
                    if (null != this.expiryDate)
                        result = DateFormatUtils.SLASH_DATE_FORMAT.format(expiryDate);
                    break;
            }
            return result;
        }

        public Date getExpiryDate() {
            return this.expiryDate;
        }

        public void setExpiryDate(Date expiryDate) {
            this.expiryDate = expiryDate;
        }

        public String getMemRewardID() {
            return this.memRewardID;
        }

        public void setMemRewardID(String memRewardID) {
            this.memRewardID = memRewardID;
        }

        public int getMemRewardStatus() {
            return this.memRewardStatus;
        }

        public void setMemRewardStatus(int memRewardStatus) {
            this.memRewardStatus = memRewardStatus;
        }

        public int getQrValidityPeriod() {
            return this.qrValidityPeriod;
        }

        public void setQrValidityPeriod(int qrValidityPeriod) {
            this.qrValidityPeriod = qrValidityPeriod;
        }

        public Date getRedeemFrom() {
            return this.redeemFrom;
        }

        public void setRedeemFrom(Date redeemFrom) {
            this.redeemFrom = redeemFrom;
        }

        public Date getRedeemTo() {
            return this.redeemTo;
        }

        public void setRedeemTo(Date redeemTo) {
            this.redeemTo = redeemTo;
        }

        /**
         * Returns a formatted date-time string rather than the Date the setter takes, or "-" when
         * no redemption date is set.
         */
        public String getRedeemedDate() {

            if (this.redeemedDate == null) {
                return "-";
            } else {
                return DateFormatUtils.SLASH_DATE_TIME_FORMAT.format(this.redeemedDate);
            }
        }

        public void setRedeemedDate(Date redeemedDate) {
            this.redeemedDate = redeemedDate;
        }

        public String getRewardID() {
            return this.rewardID;
        }

        public void setRewardID(String rewardID) {
            this.rewardID = rewardID;
        }

        public int getRewardType() {
            return this.rewardType;
        }

        public void setRewardType(int rewardType) {
            this.rewardType = rewardType;
        }

        /**
         * Result by status: NO_STATUS, PRE_COLLECTED and unknown codes give "". ACTIVE gives the
         * collect-by label, a colon, a newline and the expiry date. REDEEMED gives "<status
         * label>: <redeemed label> <date and time>". EXPIRED uses the same layout with the expiry
         * date only. CANCELLED gives just the labels.
         */
        public String getWalletStatusDate() {
            Context context;
            // Uses the current activity when there is one, else the application object, so a
            // Context exists even with no activity in front.
            if (MTRMobileApplication.getCurrentActivity() != null) {
                context = MTRMobileApplication.getCurrentActivity();
            } else {
                context = MTRMobileApplication.getInstance();
            }
            // This "-" survives only when ACTIVE, REDEEMED or EXPIRED lacks the date it needs;
            // every other branch overwrites it.
            String result = "-";
            String format = "";
            switch (this.memRewardStatus) {
                case WALLET_STATUS_NO_STATUS:
                    result = "";
                    break;
                case WALLET_STATUS_ACTIVE:
                    // The label and date are joined by a colon and a line break, and the date
                    // replaces the %s.
                    format = context.getString(R.string.rd_reward_collect_on_or_before) + ":\n%s";
                    if (null != this.expiryDate)
                        result = String.format(format, DateFormatUtils.SLASH_DATE_FORMAT.
                                format(expiryDate));
                    break;
                case WALLET_STATUS_REDEEMED:
                    format = context.getString(R.string.rd_status2) + ": " + context.getString(
                            R.string.rd_reward_redeemed) + " %s";
                    // Redeemed lines show date and time, while the expired and active lines show
                    // the date only.
                    if (null != this.redeemedDate)
                        result = String.format(format, DateFormatUtils.SLASH_DATE_TIME_FORMAT.
                                format(redeemedDate));
                    break;
                case WALLET_STATUS_EXPIRED:
                    format = context.getString(R.string.rd_status2) + ": " + context.getString(
                            R.string.rd_reward_expired) + " %s";
                    if (null != this.expiryDate)
                        result = String.format(format, DateFormatUtils.SLASH_DATE_FORMAT.
                                format(expiryDate));
                    break;
                // This format has no %s, so the expiry date is never shown. The line appears
                // whether or not expiryDate is set.
                case WALLET_STATUS_CANCELLED:
                    format = context.getString(R.string.rd_status2) + ": " + context.getString(
                            R.string.rd_reward_cancelled);
                    result = format;
                    break;
                case WALLET_STATUS_PRE_COLLECTED:
                    result = "";
                    break;
                default:
                    result = "";
                    break;
            }
            return result;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.memRewardID);
            dest.writeString(this.campaignRewardID);
            dest.writeString(this.dcCampaignID);
            dest.writeString(this.dcRuleID);
            dest.writeString(this.rewardID);
            dest.writeInt(this.rewardType);
            dest.writeInt(this.memRewardStatus);
            // writeDate maps each Date to a long, so a null date becomes 0.
            dest.writeLong(writeDate(this.redeemFrom));
            dest.writeLong(writeDate(this.redeemTo));
            dest.writeLong(writeDate(this.redeemedDate));
            dest.writeLong(writeDate(this.expiryDate));
            dest.writeLong(writeDate(this.reservedDate));
            dest.writeInt(this.qrValidityPeriod);
        }

        /**
         * Reads fields in the order writeToParcel wrote them; CREATOR calls it.
         */
        MemReward(Parcel in) {
            this.memRewardID = in.readString();
            this.campaignRewardID = in.readString();
            this.dcCampaignID = in.readString();
            this.dcRuleID = in.readString();
            this.rewardID = in.readString();
            this.rewardType = in.readInt();
            this.memRewardStatus = in.readInt();
            this.redeemFrom = readDate(in.readLong());
            this.redeemTo = readDate(in.readLong());
            this.redeemedDate = readDate(in.readLong());
            this.expiryDate = readDate(in.readLong());
            this.reservedDate = readDate(in.readLong());
            this.qrValidityPeriod = in.readInt();
        }

        /**
         * Android reads parcelled MemReward objects and arrays through this static CREATOR field.
         */
        public static final Creator<MemReward> CREATOR = new Creator<MemReward>() {
            @Override
            public MemReward createFromParcel(Parcel source) {
                return new MemReward(source);
            }

            @Override
            public MemReward[] newArray(int size) {
                return new MemReward[size];
            }
        };

        // A stored value of 0 stands for a missing date
        private Date readDate(long date) {
            // A Date exactly at the epoch is also written as 0, so it reads back as null.
            return (date == 0L) ? null : new Date(date);
        }

        private long writeDate(Date date) {
            // Inverse of readDate: null becomes 0, otherwise the epoch milliseconds.
            return date == null ? 0l : date.getTime();
        }
    }
}
