/*
 * Holds one campaign record and moves it between Android components as a Parcel. The record has
 * text fields, an image, integer stock, active and gift values, a boolean instant-win stock flag
 * and six optional dates. writeToParcel and the protected Parcel constructor walk the same fields
 * in the same order, and the private writeDate and readDate pair encodes each date as one long.
 * The CREATOR field lets Android rebuild instances, and showPeriod formats the instant-win
 * submission window for display. isFromCampaignList is carried as the last byte of the parcel.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.v3.common.DateFormats;

import java.util.Date;

public class ICampaign implements Parcelable {
    private String uid;
    private String campaign_id;
    private String stampCardProgramRewardID;
    private String name;
    private String description;
    private String terms_and_condition;

    private CampaignImage image;
    /**
     * hasStock, isActive and isGift are kept as ints rather than booleans and are parceled with
     * writeInt, so any integer value survives a round trip unchanged.
     */
    private int hasStock;
    private int isActive;

    private int isGift;
    private String category;
    private String audience;
    @SerializedName("has_stock_for_instant_win")
    private boolean has_stock_for_instant_win;

    private Date start_date_time;
    private Date end_date_time;

    private Date instant_win_submission_start_date;
    private Date instant_win_submission_end_date;
    private Date collection_start_date_time;
    private Date collection_end_date_time;


    /**
     * Unlike every other field this one has a setter, and it is carried through the parcel as its
     * final byte.
     */
    private boolean isFromCampaignList;

    // A stored value of 0 stands for a missing date
    private Date readDate(Parcel in) {
        long long_date = in.readLong();
        // Because 0 doubles as the null marker, a Date whose getTime() is exactly 0, the epoch
        // instant, also comes back as null.
        if (long_date != 0) {
            return new Date(long_date);
        } else {
            return null;
        }
    }

    /**
     * Writes exactly one long per date, with 0 for null, so the reader always consumes one value
     * for each date field.
     */
    private void writeDate(Date date, Parcel dest) {
        if (date != null) {
            dest.writeLong(date.getTime());
        } else {
            dest.writeLong(0);
        }
    }

    public String getAudience() {
        return audience;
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



    public int getHasStock() {
        return hasStock;
    }

    public CampaignImage getImage() {
        return image;
    }

    public int getIsActive() {
        return isActive;
    }

    public int getIsGift() {
        return isGift;
    }

    public String getName() {
        return name;
    }

    public String getStampCardProgramRewardID() {
        return stampCardProgramRewardID;
    }

    public String getTerms_and_condition() {
        return terms_and_condition;
    }

    public String getUid() {
        return uid;
    }



    public boolean isFromCampaignList() {
        return isFromCampaignList;
    }

    public boolean isHas_stock_for_instant_win() {
        return has_stock_for_instant_win;
    }

    public void setFromCampaignList(boolean isFromCampaignList) {
        this.isFromCampaignList = isFromCampaignList;
    }

    /**
     * Uses only the instant-win submission dates, not start_date_time or end_date_time. Each date
     * goes through its own DateFormats.getDateFormat() call.
     */
    public String showPeriod() {
        String result;
        result = DateFormats.getDateFormat().format(instant_win_submission_start_date) + " - " + DateFormats.getDateFormat().format(instant_win_submission_end_date);
        return result;
    }

    /**
     * Leaves every field at its default: null references, 0 for the ints and false for the
     * booleans; Gson can use this no-argument constructor when it builds an instance from JSON.
     */
    public ICampaign() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.campaign_id);
        dest.writeString(this.stampCardProgramRewardID);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.terms_and_condition);
        // writeParcelable records the object's class before its data, and a null image is written
        // as a null marker that readParcelable turns back into null.
        dest.writeParcelable(this.image, flags);
        dest.writeInt(this.hasStock);
        dest.writeInt(this.isActive);
        dest.writeInt(this.isGift);
        dest.writeString(this.category);
        dest.writeString(this.audience);
        // Each boolean is written as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.has_stock_for_instant_win ? (byte) 1 : (byte) 0);
        // The six dates follow in a fixed order; adding or moving one here needs the same change
        // in the Parcel constructor, or every later value is read into the wrong field.
        writeDate(start_date_time, dest);
        writeDate(end_date_time, dest);
        writeDate(instant_win_submission_start_date, dest);
        writeDate(instant_win_submission_end_date, dest);
        writeDate(collection_start_date_time, dest);
        writeDate(collection_end_date_time, dest);
        dest.writeByte(this.isFromCampaignList ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them, because a Parcel carries no
     * field names.
     */
    protected ICampaign(Parcel in) {
        this.uid = in.readString();
        this.campaign_id = in.readString();
        this.stampCardProgramRewardID = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.terms_and_condition = in.readString();
        // The CampaignImage class loader is passed so that readParcelable can find the class
        // recorded in the parcel along with its creator.
        this.image = in.readParcelable(CampaignImage.class.getClassLoader());
        this.hasStock = in.readInt();
        this.isActive = in.readInt();
        this.isGift = in.readInt();
        this.category = in.readString();
        this.audience = in.readString();
        this.has_stock_for_instant_win = in.readByte() != 0;
        start_date_time = readDate(in);
        end_date_time = readDate(in);
        instant_win_submission_start_date = readDate(in);
        instant_win_submission_end_date = readDate(in);
        collection_start_date_time = readDate(in);
        collection_end_date_time = readDate(in);
        this.isFromCampaignList = in.readByte() != 0;
    }

    public static final Creator<ICampaign> CREATOR = new Creator<ICampaign>() {
        @Override
        public ICampaign createFromParcel(Parcel source) {
            return new ICampaign(source);
        }

        @Override
        public ICampaign[] newArray(int size) {
            return new ICampaign[size];
        }
    };
}
