/*
 * StampCardCampaignEntry describes one stamp card campaign: text fields, a collection window, an
 * image, flags kept as ints, and the member's StampCard list. The card list is created lazily by
 * addStampList or getStampCardList, and the counting methods split it by card status into active
 * and expired totals. The show methods build display strings from the window and text, using a
 * per-instance date formatter and a localized resource string. writeToParcel and the Parcel
 * constructor must keep the same field order; dates travel as epoch milliseconds with -1 marking
 * null.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.common.DateFormatters;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StampCardCampaignEntry implements Parcelable {

    private String campaign_id;
    private String stampCardProgramRewardID;
    private String name;
    private String description;
    private String terms_and_condition;
    private String category;
    private Date collection_start_date_time;
    private Date collection_end_date_time;
    private StampCampaignImage image;
    /**
     * May be null until addStampList or getStampCardList creates it, or after
     * setStampCardList(null), or after reading a parcel that held a null list.
     */
    private List<StampCard> stampCardList;
    /**
     * hasStock, isActive and isGift are stored as ints and read as booleans: 0 is false and any
     * other value, such as 2, is true.
     */
    private int hasStock;
    private int isActive;
    private int isGift;

    /**
     * Created by the field initializer, which runs in both constructors, so entries rebuilt from a
     * parcel also have a formatter; it is never parceled.
     */
    private SimpleDateFormat v3DateFormatter = DateFormatters.v3DateFormatter();

    public StampCardCampaignEntry() {
    }

    /**
     * Creates the list on first use, so cards can be added one at a time without a prior
     * setStampCardList.
     */
    public void addStampList(StampCard stampCard) {
        if ( this.stampCardList == null ) {
            this.stampCardList = new ArrayList<>();
        }
        this.stampCardList.add(stampCard);
    }

    public String getCampaign_id() {
        return campaign_id;
    }

    public String getCategory() {
        return category;
    }

    public Date getCollection_end_date_time() {
        return collection_end_date_time;
    }

    public Date getCollection_start_date_time() {
        return collection_start_date_time;
    }

    public String getDescription() {
        return description;
    }

    public boolean getHasStock() {
        return this.hasStock != 0;
    }

    public StampCampaignImage getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live list, never null; adding to or clearing the returned list changes this
     * entry and its counts.
     */
    public List<StampCard> getStampCardList() {
        if ( this.stampCardList == null ) {
            this.stampCardList = new ArrayList<>();
        }
        return stampCardList;
    }

    public String getStampCardProgramRewardID() {
        return stampCardProgramRewardID;
    }

    public String getTerms_and_condition() {
        return terms_and_condition;
    }

    public boolean isActive() {
        return this.isActive != 0;
    }

    /**
     * A missing end date counts as expired; otherwise the campaign is expired only once the
     * current time is strictly after the end, so at the exact end millisecond it is not yet
     * expired.
     */
    public Boolean isExpired() {
        if ( this.getCollection_end_date_time() == null ) {
            return true;
        }

        return System.currentTimeMillis() > this.getCollection_end_date_time().getTime();
    }

    public boolean isGift() {
        return this.isGift != 0;
    }

    public void setActive(int active) {
        isActive = active;
    }

    public void setCampaign_id(String campaign_id) {
        this.campaign_id = campaign_id;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCollection_end_date_time(Date collection_end_date_time) {
        this.collection_end_date_time = collection_end_date_time;
    }

    public void setCollection_start_date_time(Date collection_start_date_time) {
        this.collection_start_date_time = collection_start_date_time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGift(int gift) {
        isGift = gift;
    }

    public void setHasStock(int hasStock) {
        this.hasStock = hasStock;
    }

    public void setImage(StampCampaignImage image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStampCardList(List<StampCard> stampCardList) {
        this.stampCardList = stampCardList;
    }

    public void setStampCardProgramRewardID(String stampCardProgramRewardID) {
        this.stampCardProgramRewardID = stampCardProgramRewardID;
    }

    public void setTerms_and_condition(String terms_and_condition) {
        this.terms_and_condition = terms_and_condition;
    }

    /**
     * Counts every card whose status is neither 3 nor 4, so no card is counted both here and in
     * showExpiredCount. The leading space is part of the returned text: two cards give " 2", and a
     * null list gives " 0".
     */
    public String showAtiveCount() {

        int nonExpiredCount = 0;
        if ( this.stampCardList != null ) {
            for (StampCard s : this.stampCardList) {
                if ( s.getMemStampCardStatus() != 4 && s.getMemStampCardStatus() != 3 )
                    nonExpiredCount += 1;
            }
        }
        return " " + nonExpiredCount;
    }

    /**
     * With card statuses 1, 3 and 4 this gives " 2" and showAtiveCount gives " 1"; the two counts
     * always add up to the list size.
     */
    public String showExpiredCount() {

        int expiredCount = 0;
        if ( this.stampCardList != null ) {
            for (StampCard s : this.stampCardList) {
                if ( s.getMemStampCardStatus() == 4 || s.getMemStampCardStatus() == 3 )
                    expiredCount += 1;
            }
        }
        return " " + expiredCount;
    }

    /**
     * Needs both start and end; if either is null it gives "- - -". Otherwise both dates are
     * formatted with v3DateFormatter and put into the localized period string by String.format.
     */
    public String showPeriod() {
        if ( this.collection_start_date_time == null || this.collection_end_date_time == null ) {
            return "- - -";
        }

        return String.format(MTRMobileApplication.getInstance().getLocalizedString(R.string.v3_stamp_card_date_period_between_1), this.v3DateFormatter.format(this.collection_start_date_time), this.v3DateFormatter.format(this.collection_end_date_time));
    }

    /**
     * Uses the same resource string and formatter as showPeriod, so its output is the same text.
     */
    public String showPeriodWithTime() {
        if ( this.collection_start_date_time == null || this.collection_end_date_time == null ) {
            return "- - -";
        }

        return String.format(MTRMobileApplication.getInstance().getLocalizedString(R.string.v3_stamp_card_date_period_between_1), this.v3DateFormatter.format(this.collection_start_date_time), this.v3DateFormatter.format(this.collection_end_date_time));
    }

    /**
     * A null name or description appears as the word null, since string concatenation does not
     * skip nulls.
     */
    public String showTitleDec() {
        return this.name + ": " + this.description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.campaign_id);
        dest.writeString(this.stampCardProgramRewardID);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.terms_and_condition);
        dest.writeString(this.category);
        // -1 marks a null date, so a Date set to exactly -1 ms also reads back as null.
        dest.writeLong(this.collection_start_date_time != null ? this.collection_start_date_time.getTime() : -1);
        dest.writeLong(this.collection_end_date_time != null ? this.collection_end_date_time.getTime() : -1);
        dest.writeParcelable(this.image, flags);
        // A null list is written as a -1 length, and createTypedArrayList reads that back as null,
        // so the null survives the round trip.
        dest.writeTypedList(this.stampCardList);
        dest.writeInt(this.hasStock);
        dest.writeInt(this.isActive);
        dest.writeInt(this.isGift);
    }

    protected StampCardCampaignEntry(Parcel in) {
        this.campaign_id = in.readString();
        this.stampCardProgramRewardID = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.terms_and_condition = in.readString();
        this.category = in.readString();
        long tmpCollection_start_date_time = in.readLong();
        this.collection_start_date_time = tmpCollection_start_date_time == -1 ? null : new Date(tmpCollection_start_date_time);
        long tmpCollection_end_date_time = in.readLong();
        this.collection_end_date_time = tmpCollection_end_date_time == -1 ? null : new Date(tmpCollection_end_date_time);
        // Uses StampCampaignImage's class loader so readParcelable can find that class's CREATOR.
        this.image = in.readParcelable(StampCampaignImage.class.getClassLoader());
        this.stampCardList = in.createTypedArrayList(StampCard.CREATOR);
        this.hasStock = in.readInt();
        this.isActive = in.readInt();
        this.isGift = in.readInt();
    }

    public static final Creator<StampCardCampaignEntry> CREATOR = new Creator<StampCardCampaignEntry>() {
        @Override
        public StampCardCampaignEntry createFromParcel(Parcel source) {
            return new StampCardCampaignEntry(source);
        }

        @Override
        public StampCardCampaignEntry[] newArray(int size) {
            return new StampCardCampaignEntry[size];
        }
    };
}
