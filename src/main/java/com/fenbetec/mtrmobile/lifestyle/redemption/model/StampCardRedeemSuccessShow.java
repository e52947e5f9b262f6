/*
 * Carries the display data for one redeemed reward between Android components as a Parcelable:
 * image URL, reward name, points, member reward id, period, locations text, description, terms, a
 * RedemptionLocation and an expiry date. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, and CREATOR routes unparcelling through that constructor. The expiry
 * date travels as a long of milliseconds, with 0 standing for null.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation;

import java.util.Date;

public class StampCardRedeemSuccessShow implements Parcelable {
    private  String imageUrl;
    private  String rewardName;
    private  double mtrPoints;
    private  String memRewardID;
    private  String period;
    private  String locations;
    private  String description;
    private  String tnc;
    private RedemptionLocation location;
    private Date expiryDate;


    /**
     * Parcel values carry no names, so this read order must match writeToParcel exactly; a single
     * mismatch shifts every later read.
     */
    protected StampCardRedeemSuccessShow(Parcel in) {
        imageUrl = in.readString();
        memRewardID = in.readString();
        rewardName = in.readString();
        mtrPoints = in.readDouble();
        locations = in.readString();
        description = in.readString();
        tnc = in.readString();
        period = in.readString();
        // The nested object is read with RedemptionLocation's class loader so that its class can
        // be found during unparcelling.
        location = in.readParcelable(RedemptionLocation.class.getClassLoader());
        expiryDate = readDate(in.readLong());
    }
    /**
     * Inverse of writeDate. A Date whose time is exactly 0 ms is indistinguishable from null and
     * also comes back as null.
     */
    private Date readDate(long milliseconds) {
        if (milliseconds == 0) return null;
        return new Date(milliseconds);
    }
    private long writeDate(Date date) {
        if (date == null) return 0;
        return date.getTime();
    }

    /**
     * A no-argument constructor for building the object through setters before it is parcelled.
     */
    public StampCardRedeemSuccessShow() {

    }

    public static final Creator<StampCardRedeemSuccessShow> CREATOR = new Creator<StampCardRedeemSuccessShow>() {
        @Override
        public StampCardRedeemSuccessShow createFromParcel(Parcel in) {
            return new StampCardRedeemSuccessShow(in);
        }

        @Override
        public StampCardRedeemSuccessShow[] newArray(int size) {
            return new StampCardRedeemSuccessShow[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(memRewardID);
        dest.writeString(rewardName);
        dest.writeDouble(mtrPoints);
        dest.writeString(locations);
        dest.writeString(description);
        dest.writeString(tnc);
        dest.writeString(period);
        dest.writeParcelable(location, flags);
        // Dates cannot be written to a Parcel directly, so the expiry date is stored as a long
        // through writeDate.
        dest.writeLong(writeDate(expiryDate));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDescription() {
        return description;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public RedemptionLocation getLocation() {
        return location;
    }

    public String getLocations() {
        return locations;
    }

    public String getMemRewardID() {
        return memRewardID;
    }

    /**
     * Builds the text by concatenating the double with a string, so 120 points gives "120.0" and 0
     * gives "0.0", never an integer-style string.
     */
    public String getMtrPoints() {
        return mtrPoints+"";
    }

    public String getPeriod() {
        return period;
    }

    public String getRewardName() {
        return rewardName;
    }

    public String getTnc() {
        return tnc;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLocation(RedemptionLocation location) {
        this.location = location;
    }

    public void setLocations(String locations) {
        this.locations = locations;
    }

    public void setMemRewardID(String memRewardID) {
        this.memRewardID = memRewardID;
    }

    public void setMtrPoints(double mtrPoints) {
        this.mtrPoints = mtrPoints;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setTnc(String tnc) {
        this.tnc = tnc;
    }

    public String showPeriod() {
        Date d = new Date();
        return d.toString();
    }
}
