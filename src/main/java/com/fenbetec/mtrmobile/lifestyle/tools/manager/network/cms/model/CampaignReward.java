/*
 * Models one reward of a redemption campaign as read from JSON, with its first RewardMaster entry,
 * its redemption Location groups, stock and quota flags, and several date ranges. Read-only
 * helpers turn these fields into list ordering codes, tag letters, price and points labels, reward
 * category checks and formatted collection or redemption periods. Most date helpers prefer the
 * collect/usage dates and fall back to the redemption dates. Objects are passed between Android
 * components through Parcelable, where writeToParcel and the Parcel constructor must handle the
 * fields in the same order.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.binding.checkbox.DateFormatUtils;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class CampaignReward implements Parcelable {

    // "category" value
    private static final String TICKET          = "ticket";
    private static final String DIGITAL_COUPON  = "digital_coupon";
    private static final String QR_CODE_TICKET  = "qr_code_ticket";

    /**
     * USAGE is compared with collectOrUsage and CHANNEL with locationOrChannel, using
     * case-sensitive equals, so the server must send exactly these strings.
     */
    public static final String COLLECT  = "Collect";
    public static final String CHANNEL  = "Channel";
    public static final String LOCATION = "Location";
    public static final String USAGE    = "Usage";

    public String uid;
    public String name;
    public String campaign_reward_id;
    public boolean has_stock;
    public List<RewardMaster> reward_master;    // contains reward details
    public List<Location> locations;            // contains possible redemption locations that eligible for redemption
    public boolean limited_stock;
    public boolean hot_item;
    public boolean is_point_redemption;

    @SerializedName("has_quota")
    public boolean hasQuota;

    /**
     * Points cost, rendered through the "#,###.##" pattern by the points label methods, so 1500.0
     * shows as "1,500".
     */
    public float point_required;
    public boolean allow_reservation;
    public boolean suspend;

    /**
     * Actual redemption window, used by the status, countdown and display-date helpers. The
     * display dates below are separate and only some getters use them.
     */
    public Date redemption_start_date;
    private Date redemption_end_date;
    private Date updated_at;

    /**
     * When set, getRedemptionStartDate returns this value in place of redemption_start_date.
     */
    private Date redemption_display_start_date;

    private Date redemption_display_end_date;
    public String amount;

    @SerializedName("collect_usage")
    public String collectOrUsage;

    /**
     * Kept as text and parsed as a whole number of days in getCollectionEndDate; text that does
     * not parse counts as 0 days.
     */
    @SerializedName("collection_period")
    public String collectionPeriodInDays;

    @SerializedName("collect_usage_start_date")
    public Date collectUsageStartDate;

    @SerializedName("collect_usage_end_date")
    public Date collectUsageEndDate;

    @SerializedName("location_channel")
    public String locationOrChannel;

    @SerializedName("quota")
    public int quota;

    /**
     * When non-empty, getCollectionTimePeriodWhenRedemption(SimpleDateFormat) returns this text as
     * is, ahead of any computed period.
     */
    @SerializedName("moving_window_message")
    public String movingWindowMessage;


    @SerializedName("hide_collection_detail")
    public boolean hideCollectionDetail;


    @SerializedName("market_value")
    public String marketValue;

    @SerializedName("hide_remaining_days")
    public boolean hideRemainingDays;

    public CampaignReward() {
    }

    /**
     * Returns -2 if either redemption date is missing, -1 before the start, 0 from the start up to
     * the end, and 1 at or after the end. Each check compares against the device's current time at
     * the moment of the call.
     */
    public int checkRedemptionStatus() {
        if (redemption_start_date == null || redemption_end_date == null) {
            return -2;
        }
        Date today = new Date();
        if (today.before(redemption_start_date)) {
            return -1;
        } else if (today.before(redemption_end_date)) {
            return 0;
        } else {
            return 1;
        }
    }


    /**
     * Looks only at the locations returned by getRedemptionLocations, so a matching code inside a
     * Location without stock does not count. The loop stops at the first match.
     */
    public boolean checkWhetherCUC(){
        boolean IsCUC = false;
        if(this.getRedemptionLocations() != null && this.getRedemptionLocations().size() > 0){
            for(RedemptionLocation redemptionLocation : this.getRedemptionLocations()){
                if(redemptionLocation.code.equals("free_ride_redemption_cuc")) {
                    IsCUC = true;
                    break;
                }
            }
        }
        return IsCUC;
    }

    /**
     * Sort code for the gift list. Out of stock gives 0, then hot 2, limited stock 1, and anything
     * else 3. Because hot is tested first, an item that is both hot and limited gets 2.
     */
    public int forGiftListDisplayUse() {
        if (!has_stock) {
            return 0;
        }

        if(hot_item){
            return 2;
        }else if (limited_stock){
            return 1;
        }else{
            return 3;
        }
    }

    /**
     * Flattens every Location's redemption_locations into one new list, whatever the stock flag. A
     * null locations field gives an empty list, not null.
     */
    public List<RedemptionLocation> getAllRedemptionLocations() {
        if (this.locations == null) {
            return new ArrayList<>(0);
        }
        List<RedemptionLocation> locations = new ArrayList<>();
        for (Location location : this.locations) {
            if ((location.redemption_locations != null) && (location.redemption_locations.size() > 0)) {
                locations.addAll(location.redemption_locations);
            }
        }
        return locations;
    }

    /**
     * A non-null amount must be numeric, because Float.parseFloat throws otherwise. For example,
     * "1234.5" becomes "+ $1,234.5". A null amount gives an empty string.
     */
    public String getAmountOnlyRequiredLabel() {
        DecimalFormat formatter = new DecimalFormat("#,###.##");
        if(this.amount != null) {
            return String.format("+ $%s", formatter.format(Float.parseFloat(this.amount)));
        } else {
            return "";
        }
    }

    /**
     * Uses the wallet reward name when it is non-empty and otherwise the master's name, which may
     * itself be null. Without a reward master it returns an empty string. Compare getRewardName,
     * which also falls back to this.name.
     */
    public String getCampaignRewardName() {
        if(this.getRewardMaster() != null && ! TextUtils.isEmpty(this.getRewardMaster().member_wallet_reward_name)) {
            return this.getRewardMaster().member_wallet_reward_name;
        } else if(this.getRewardMaster() != null){
            return this.getRewardMaster().name;
        } else {
            return "";
        }
    }

    /**
     * With a collection period, the end is the start plus that many days, clipped to
     * redemptionEndDate. Without one, collectUsageEndDate replaces redemptionEndDate when it is
     * not later. The result is null only when the chosen end date is null.
     */
    public String getCollectionEndDate(SimpleDateFormat dateFormat, Date redemptionStartDate, Date redemptionEndDate) {

        if (this.collectionPeriodInDays != null) {

            // A missing or badly formed number leaves days at 0, so the computed end then equals
            // redemptionStartDate.
            int days = 0;
            try {
                days = Integer.parseInt(this.collectionPeriodInDays);
            } catch (Exception e) {
            }

            Calendar c = Calendar.getInstance();
            // redemptionStartDate must be non-null on this branch, because Calendar.setTime would
            // throw on null.
            c.setTime(redemptionStartDate);

            c.add(Calendar.DAY_OF_YEAR, days);
            Date endDate = c.getTime();

            // Example: start on day 1, period "7" and redemption end on day 5. Start plus 7 days
            // is day 8, which is after day 5, so day 5 is returned.
            if ((redemptionEndDate != null) && redemptionEndDate.before(endDate)) {
                endDate = redemptionEndDate;
            }
            redemptionEndDate = endDate;

        }
        else {

            // Here redemptionEndDate must be non-null whenever collectUsageEndDate is set, because
            // Date.after is called on it.
            if ((this.collectUsageEndDate != null) && !this.collectUsageEndDate.after(redemptionEndDate)) {
                redemptionEndDate = this.collectUsageEndDate;
            }

        }

        return (redemptionEndDate == null) ? null : dateFormat.format(redemptionEndDate);

    }

    /**
     * Returns null when every input is null. It also returns null when only the collect start and
     * period are set with no redemption dates and no collect end. A third null case is a collect
     * start later than the redemption end with no collect end. Otherwise it formats the later of
     * the redemption start and the collect start, or just the redemption start.
     */
    public String getCollectionStartDate(SimpleDateFormat dateFormat, Date redemptionStartDate, Date redemptionEndDate) {

        // The second clause is false only for: no redemption dates, collect start set, collect end
        // null, period set. The third is false only for: both redemption dates set, collect start
        // set, collect end null, period set, and collect start after redemption end.
        if (
                ((this.collectUsageStartDate != null) || (this.collectUsageEndDate != null) || (redemptionStartDate != null) || (redemptionEndDate != null) || (this.collectionPeriodInDays != null)) && (
                ((redemptionStartDate != null) || (redemptionEndDate != null) || (this.collectUsageStartDate == null) || (this.collectUsageEndDate != null) || (this.collectionPeriodInDays == null)) && (
                ((redemptionStartDate == null) || (redemptionEndDate == null) || (this.collectUsageStartDate == null) || (this.collectUsageEndDate != null) || (this.collectionPeriodInDays == null) || !this.collectUsageStartDate.after(redemptionEndDate))
        ))) {

            // Covers the remaining no-period case of the third clause: a collect start after the
            // redemption end with no collect end also gives null.
            if ((redemptionStartDate != null) && (redemptionEndDate != null)) {
                if ((this.collectUsageStartDate != null) && (this.collectUsageEndDate == null) && (this.collectionPeriodInDays == null) && this.collectUsageStartDate.after(redemptionEndDate)) {
                    return null;
                }
            }

            if (this.collectUsageStartDate != null) {
                // Picks the later of the two start dates. Example: redemption start on day 3 and
                // collect start on day 5 gives day 5. A null redemption start gives the collect
                // start.
                redemptionStartDate = (redemptionStartDate == null) || !redemptionStartDate.after(this.collectUsageStartDate) ? this.collectUsageStartDate : redemptionStartDate;
                return dateFormat.format(redemptionStartDate);
            }
            else {
                return (redemptionStartDate != null) ? dateFormat.format(redemptionStartDate) : null;
            }

        }
        else {
            return null;
        }

    }

    /**
     * Chooses the English or the localized shared date format from the app language and delegates
     * to the overload with a period message.
     */
    public String getCollectionTimePeriodWhenRedemption() {
        return getCollectionTimePeriodWhenRedemption(AppUtils.isEnglish() ? DateFormatUtils.englishDateFormat : DateFormatUtils.localizedDateFormat);
    }

    /**
     * Same format choice, delegating to the overload that always prints a date range.
     */
    public String getCollectionTimePeriodWhenRedemption1() {
        return getCollectionTimePeriodWhenRedemption1(AppUtils.isEnglish() ? DateFormatUtils.englishDateFormat : DateFormatUtils.localizedDateFormat);
    }

    /**
     * Subtracts epoch milliseconds, then divides into whole hours and whole days, truncating
     * toward zero. Example: 47 hours apart gives 1, and date2 before date1 gives a negative or
     * zero count.
     */
    public long getDayBetween(Date date1,Date date2)
    {
        Calendar calendar1= new GregorianCalendar();
        Calendar calendar2= new GregorianCalendar();

        calendar1.setTime(date1);
        calendar2.setTime(date2);

        long mills = calendar2.getTimeInMillis() - calendar1.getTimeInMillis();
        long hours = mills / (1000 * 60 * 60);
        long days = hours / 24;
        return days;
    }

    public String getDisplayDate() {
        return getDisplayDate(AppUtils.isEnglish() ? DateFormatUtils.englishDateFormat : DateFormatUtils.localizedDateFormat);
    }

    /**
     * Prints the raw redemption dates on two lines with the slash date-and-minute format. Both
     * dates must be non-null for the format calls.
     */
    public String getDisplayDateInReservationPrompt() {
        DateFormat dateFormat = DateFormatUtils.slashDateMinuteFormat;
        return dateFormat.format(redemption_start_date) + " -\n" +
                dateFormat.format(redemption_end_date);
    }

    /**
     * Same precedence as forGiftListDisplayUse: "O" without stock, then "H" for hot, "L" for
     * limited stock, otherwise an empty string.
     */
    public String getDisplayTagLabel() {
        if (!has_stock) {
            return "O";
        }
        if(hot_item){
            return "H";
        }else if(limited_stock){
            return "L";

        }else{
            return "";
        }
    }

    public String getImageURL() {
        RewardMaster rewardMaster = this.getRewardMaster();
        return (rewardMaster != null) ? rewardMaster.getImageURL() : null;
    }

    public String getLastUpdatedDate() {
        return DateFormatUtils.slashDateTimeFormat.format(this.updated_at);
    }

    /**
     * Reads the first reward_master entry directly, so the list must hold at least one entry. A
     * null or empty tag list is replaced by a new empty list.
     */
    public List<MTRMall> getMTRMallTaggings() {
        if (this.reward_master.get(0).getMTRMallTag() == null) {
            return new ArrayList<>(0);
        }
        if (this.reward_master.get(0).getMTRMallTag().isEmpty()) {
            return new ArrayList<>(0);
        }
        return this.reward_master.get(0).getMTRMallTag();
    }

    /**
     * Fills the localized market price template with the value in "#,###.##" form. A non-empty
     * value must parse as a float.
     */
    public String getMarketValue() {
        DecimalFormat formatter = new DecimalFormat("#,###.##");
        if(marketValue != null && !marketValue.isEmpty()) {
            return String.format(MTRMobileApplication.getInstance().getLocalizedString(R.string.v3_market_price), formatter.format(Float.parseFloat(this.marketValue)));
        } else {
            return "";
        }
    }

    /**
     * Without a collect/usage start, returns the plain redemption period title. Otherwise it puts
     * the usage or collection word into the member period subtitle, based on isUsage.
     */
    public String getPeriodTitle() {
        if(collectUsageStartDate == null){
            return MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_reward_redemption_period);
        }else {
            return String.format(MTRMobileApplication.getInstance().getLocalizedString(
                    R.string.rd_member_period_subtitle), this.isUsage() ? MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_usage) : MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_collection));
        }
    }

    public String getPointOnlyRequiredLabel() {
        DecimalFormat formatter = new DecimalFormat("#,###.##");
        String result = formatter.format(this.point_required);
        return result;
    }

    /**
     * Combines points and cash when amount is present. Example: 800 points and "20" give "800 +
     * $20". Otherwise it returns the points only.
     */
    public String getPointRequiredLabel() {
        DecimalFormat formatter = new DecimalFormat("#,###.##");
        if(this.amount != null) {
            String result = String.format("%s + $%s", formatter.format(this.point_required), formatter.format(Float.parseFloat(this.amount)));
            return result;
        } else {
            String result = formatter.format(this.point_required);
            return result;
        }
    }

    /**
     * Same as getAmountOnlyRequiredLabel but with no space after the plus sign.
     */
    public String getPriceRequiredLabel() {
        DecimalFormat formatter = new DecimalFormat("#,###.##");
        if(this.amount != null) {
            return String.format("+$%s", formatter.format(Float.parseFloat(this.amount)));
        } else {
            return "";
        }
    }

    public Date getRedemptionEndDate() {
        return redemption_end_date;
    }

    /**
     * First in-stock redemption location, or null when none of the stocked Location groups has
     * entries.
     */
    public RedemptionLocation getRedemptionLocation() {
        List<RedemptionLocation> redemptionLocations = this.getRedemptionLocations();
        return (redemptionLocations.size() > 0) ? redemptionLocations.get(0) : null;
    }

    /**
     * Like getAllRedemptionLocations, but only groups whose has_stock flag is true add their
     * entries.
     */
    public List<RedemptionLocation> getRedemptionLocations() {
        if (this.locations == null) {
            return new ArrayList<>(0);
        }
        List<RedemptionLocation> locations = new ArrayList<>();
        for (Location location : this.locations) {
            if ((location.redemption_locations != null) && (location.has_stock) && (location.redemption_locations.size() > 0)) {
                locations.addAll(location.redemption_locations);
            }
        }
        return locations;
    }

    /**
     * Prefers the display start date, while getRedemptionEndDate returns the actual end date, not
     * the display end.
     */
    public Date getRedemptionStartDate() {
        return (this.redemption_display_start_date == null) ? this.redemption_start_date : this.redemption_display_start_date;
    }

    public String getRedemptionStartDisplayDate() {
        return DateFormatUtils.slashDateMinuteFormat.format(redemption_start_date);
    }

    public Date getRedemption_display_end_date() {
        return redemption_display_end_date;
    }

    public Date getRedemption_display_start_date() {
        return redemption_display_start_date;
    }

    /**
     * Counts whole days from now to the redemption end and adds 1, so an end 30 hours away shows 2
     * and an end 10 hours away shows 1. Returns an empty string when there is no end date.
     */
    public String getRemainingRedemptionDay() {
        Date today = new Date();
        int day = 0;
        if(getRedemptionEndDate() == null)
        {
            return "";
        }else{
            day = (int) this.getDayBetween(today,getRedemptionEndDate()) + 1;
        }

        return String.format(MTRMobileApplication.getInstance().getLocalizedString(R.string.v3_remaining_redemption_day),String.valueOf(day));
    }

    /**
     * Only the first reward_master entry is treated as the reward's details; later entries are
     * never read by these helpers.
     */
    public RewardMaster getRewardMaster() {
        return (this.reward_master != null) && (this.reward_master.size() > 0) ? this.reward_master.get(0) : null;
    }

    /**
     * Fallback order: the wallet reward name if non-empty, then the master name if non-empty, then
     * this.name, then an empty string.
     */
    public String getRewardName() {
        RewardMaster rewardMaster = this.getRewardMaster();
        if(rewardMaster == null) {
            return this.name != null ? this.name : "";
        } else if(rewardMaster.member_wallet_reward_name != null && ! rewardMaster.member_wallet_reward_name.isEmpty()) {
            return rewardMaster.member_wallet_reward_name;
        } else if(rewardMaster.name != null && ! rewardMaster.name.isEmpty()) {
            return rewardMaster.name;
        } else if(this.name != null) {
            return this.name;
        } else {
            return "";
        }
    }

    /**
     * hideCollectionDetail overrides everything else. Otherwise it needs a reward master with a
     * category and at least one Location flagged as in stock.
     */
    public boolean getShowRedemptionLocations() {
        if(this.hideCollectionDetail) {
            return false;
        }
        if((this.getRewardMaster() != null) && (this.getRewardMaster().category != null)) {
            for(Location location : this.locations) {
                if(location.has_stock) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean hasQuota() {
        return hasQuota;
    }

    public boolean isChannel() {
        return CHANNEL.equals(this.locationOrChannel);
    }

    /**
     * Uses the actual redemption start, not the display start; a missing start counts as not
     * coming soon.
     */
    public boolean isComingSoon() {
        Date today = Calendar.getInstance().getTime();

        if (this.redemption_start_date == null) {
            return false;
        }
        return today.before(this.redemption_start_date);
    }

    /**
     * True when the first reward master lists "csp" among its collection modes.
     */
    public boolean isDSKLocation() {
        if((this.getRewardMaster() != null) && (this.getRewardMaster().collection_mode != null)) {
            for (String collectionMode : this.getRewardMaster().collection_mode) {
                if ("csp".equals(collectionMode)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * These category checks compare the first reward master's category string exactly, and each
     * returns false when there is no reward master.
     */
    public boolean isDigitalCoupon() {
        return (this.getRewardMaster() != null) && DIGITAL_COUPON.equals(this.getRewardMaster().category);
    }

    public boolean isEVoucher() {
        return (this.getRewardMaster() != null) && "evoucher".equals(this.getRewardMaster().category);
    }

    public boolean isOCLTicket() {
        return (this.getRewardMaster() != null) && "ocl_ticket".equals(this.getRewardMaster().category);
    }

    public boolean isPhysicalGift() {
        return (this.getRewardMaster() != null) && "physical_gift".equals(this.getRewardMaster().category);
    }

    public boolean isQRTicket() {
        return (this.getRewardMaster() != null) && QR_CODE_TICKET.equals(this.getRewardMaster().category);
    }

    public boolean isSingleJourneyFreeTicket() {
        return (this.getRewardMaster() != null) && "single_journey_free_ticket".equals(this.getRewardMaster().category);
    }

    public boolean isTicket() {
        return (this.getRewardMaster() != null) && TICKET.equals(this.getRewardMaster().category);
    }

    /**
     * Exact, case-sensitive match; null or any other value counts as collection.
     */
    public boolean isUsage() {
        return USAGE.equals(collectOrUsage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor field for field, since Parcel reads by
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.name);
        dest.writeString(this.campaign_reward_id);
        dest.writeByte((byte) (this.has_stock ? 1 : 0));
        dest.writeTypedList(this.reward_master);
        dest.writeTypedList(this.locations);
        dest.writeByte((byte) (this.limited_stock ? 1 : 0));
        dest.writeByte((byte) (this.hot_item ? 1 : 0));
        dest.writeByte((byte) (this.is_point_redemption ? 1 : 0));
        dest.writeFloat(this.point_required);
        dest.writeByte((byte) (this.allow_reservation ? 1 : 0));
        dest.writeByte((byte) (this.suspend ? 1 : 0));
        // Dates are written as epoch milliseconds, with null written as 0. The constructor turns 0
        // back into null, so both sides must agree on this rule.
        dest.writeLong(this.redemption_start_date != null ? this.redemption_start_date.getTime() : 0);
        dest.writeLong(this.redemption_end_date != null ? this.redemption_end_date.getTime() : 0);
        dest.writeLong(this.updated_at != null ? this.updated_at.getTime() : 0);
        dest.writeLong(this.redemption_display_start_date != null ? this.redemption_display_start_date.getTime() : 0);
        dest.writeLong(this.redemption_display_end_date != null ? this.redemption_display_end_date.getTime() : 0);

        dest.writeByte((byte) (this.hasQuota ? 1 : 0));
        dest.writeString(this.amount);
        dest.writeString(this.collectOrUsage);
        dest.writeString(this.collectionPeriodInDays);
        dest.writeLong(this.collectUsageStartDate != null ? this.collectUsageStartDate.getTime() : 0);
        dest.writeLong(this.collectUsageEndDate != null ? this.collectUsageEndDate.getTime() : 0);
        dest.writeString(this.locationOrChannel);
        dest.writeInt(this.quota);
        dest.writeString(this.movingWindowMessage);
        dest.writeByte((byte) (this.hideCollectionDetail ? 1 : 0));
        dest.writeString(this.marketValue);
        dest.writeByte((byte) (this.hideRemainingDays ? 1 : 0));
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them. Adding a field means inserting
     * it at the same position in both methods.
     */
    protected CampaignReward(Parcel in) {
        this.uid = in.readString();
        this.name = in.readString();
        this.campaign_reward_id = in.readString();
        this.has_stock = in.readByte() != 0;
        this.reward_master = in.createTypedArrayList(RewardMaster.CREATOR);
        this.locations = in.createTypedArrayList(Location.CREATOR);
        this.limited_stock = in.readByte() != 0;
        this.hot_item = in.readByte() != 0;
        this.is_point_redemption = in.readByte() != 0;
        this.point_required = in.readFloat();
        this.allow_reservation = in.readByte() != 0;
        this.suspend = in.readByte() != 0;
        long tmpRedemption_start_date = in.readLong();
        this.redemption_start_date = tmpRedemption_start_date != 0 ? new Date(tmpRedemption_start_date) : null;
        long tmpRedemption_end_date = in.readLong();
        this.redemption_end_date = tmpRedemption_end_date != 0 ? new Date(tmpRedemption_end_date) : null;
        long tmpUpdated_at = in.readLong();
        this.updated_at = tmpUpdated_at != 0 ? new Date(tmpUpdated_at) : null;
        long tmpRedemption_display_start_date = in.readLong();
        this.redemption_display_start_date = tmpRedemption_display_start_date != 0 ? new Date(tmpRedemption_display_start_date) : null;
        long tmpRedemption_display_end_date = in.readLong();
        this.redemption_display_end_date = tmpRedemption_display_end_date != 0 ? new Date(tmpRedemption_display_end_date) : null;

        this.hasQuota = in.readByte() != 0;
        this.amount = in.readString();
        this.collectOrUsage = in.readString();
        this.collectionPeriodInDays = in.readString();
        long tmpCollect_usage_start_date = in.readLong();
        this.collectUsageStartDate  = tmpCollect_usage_start_date != 0 ? new Date(tmpCollect_usage_start_date) : null;
        long tmpCollect_usage_end_date = in.readLong();
        this.collectUsageEndDate  = tmpCollect_usage_end_date != 0 ? new Date(tmpCollect_usage_end_date) : null;
        this.locationOrChannel = in.readString();
        this.quota = in.readInt();
        this.movingWindowMessage = in.readString();
        this.hideCollectionDetail = in.readByte() != 0;
        this.marketValue = in.readString();
        this.hideRemainingDays = in.readByte() != 0;
    }

    /**
     * Required by Parcelable: rebuilds objects through the protected Parcel constructor and
     * creates typed arrays.
     */
    public static final Creator<CampaignReward> CREATOR = new Creator<CampaignReward>() {
        @Override
        public CampaignReward createFromParcel(Parcel source) {
            return new CampaignReward(source);
        }

        @Override
        public CampaignReward[] newArray(int size) {
            return new CampaignReward[size];
        }
    };

    /**
     * Precedence: no start date gives an empty string, then a non-empty moving-window message,
     * then the localized period sentence. The sentence applies only when a period is set and the
     * message is null. Otherwise it prints the start and end dates as a range. A non-null but
     * empty message with a period set therefore falls through to the date range.
     */
    public String getCollectionTimePeriodWhenRedemption(SimpleDateFormat dateFormat) {
        Date collectionStartDate = this.collectUsageStartDate == null ? redemption_start_date : this.collectUsageStartDate;
        if(collectionStartDate == null) {
            return "";
        } else if(!TextUtils.isEmpty(this.movingWindowMessage)) {
            return this.movingWindowMessage;
        } else if(this.collectionPeriodInDays != null && this.movingWindowMessage == null) {
            return String.format(MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_collection_period_desc), "Usage".equals(this.collectOrUsage) ? MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_usage) : MTRMobileApplication.getInstance().getLocalizedString(R.string.rd_member_period_title_collection), this.collectionPeriodInDays);
        } else {
            // The end falls back to redemption_end_date when there is no collect/usage end.
            Date collectionEndDate = this.collectUsageEndDate == null ? redemption_end_date : this.collectUsageEndDate;
            return String.format("%s - %s", dateFormat.format(collectionStartDate), dateFormat.format(collectionEndDate));
        }
    }

    /**
     * Always prints a start-end range, ignoring the period and message. Any exception, such as
     * formatting a null end date, is logged and turned into an empty string.
     */
    public String getCollectionTimePeriodWhenRedemption1(SimpleDateFormat dateFormat) {
        try {
            Date collectionStartDate = this.collectUsageStartDate == null ? redemption_start_date : this.collectUsageStartDate;
            if (collectionStartDate == null) {
                return "";
            } else {

                Date collectionEndDate = this.collectUsageEndDate == null ? redemption_end_date : this.collectUsageEndDate;
                return String.format("%s - %s", dateFormat.format(collectionStartDate), dateFormat.format(collectionEndDate));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Formats the actual redemption dates with the given format; both must be non-null.
     */
    public String getDisplayDate(SimpleDateFormat dateFormat) {
        return dateFormat.format(redemption_start_date) + " - " + dateFormat.format(redemption_end_date);
    }


    /**
     * Label states that can be shown for a reward, listed with out-of-stock first.
     */
    public enum LabelPriority
    {
        OutOfStock,
        ComingSoon,
        LimitedStock,
        Hot,
        LimitedQuota,
        NoLabels
    }

    /**
     * Group of redemption locations sharing one stock flag, used by the stock-filtered location
     * helpers of the outer class.
     */
    public static class Location implements Parcelable {

        public List<RedemptionLocation> redemption_locations;

        public boolean has_stock;

        protected Location(Parcel in) {
            this.redemption_locations = in.createTypedArrayList(RedemptionLocation.CREATOR);
            // Stock is stored as an int here rather than a byte; it is read back as true only for
            // 1, which matches writeToParcel.
            this.has_stock = in.readInt() == 1;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * First location of the group, or null for a null or empty list.
         */
        public RedemptionLocation getRedemptionLocation() {
            return (this.redemption_locations != null) && (this.redemption_locations.size() > 0) ? this.redemption_locations.get(0) : null;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.redemption_locations);
            dest.writeInt(this.has_stock ? 1 : 0);
        }

        public static final Creator<Location> CREATOR = new Creator<Location>() {
            @Override
            public Location createFromParcel(Parcel source) {
                return new Location(source);
            }

            @Override
            public Location[] newArray(int size) {
                return new Location[size];
            }
        };
    }

    /**
     * The same kinds of states as LabelPriority, in a different order, with out-of-stock last.
     */
    public enum ListPriority
    {
        Hot,
        LimitedStock,
        LimitedQuota,
        NoLabels,
        ComingSoon,
        OutOfStock
    }


}
