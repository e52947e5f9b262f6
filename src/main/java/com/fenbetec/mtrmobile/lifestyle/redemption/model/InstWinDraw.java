/*
 * Carries one draw result and can be written to and rebuilt from an Android Parcel. It holds a
 * reward type, the point multiplier as text, the points earned as a double, and four identifier
 * strings. The write and read sides keep the same field order.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InstWinDraw implements Parcelable {

    private int rewardType;
    private String pointMultiplier;
    private double pointEarned;
    private String memRewardID;
    private String trxID;
    private String rewardID;
    private String salesTrxID;

    /**
     * Leaves every field at its default, numbers zero and strings null, until the setters are
     * called.
     */
    public InstWinDraw() {
    }

    public String getMemRewardID() {
        return memRewardID;
    }

    public double getPointEarned() {
        return pointEarned;
    }

    public String getPointMultiplier() {
        return pointMultiplier;
    }

    public String getRewardID() {
        return rewardID;
    }

    public int getRewardType() {
        return rewardType;
    }

    public String getSalesTrxID() {
        return salesTrxID;
    }

    public String getTrxID() {
        return trxID;
    }

    public void setMemRewardID(String memRewardID) {
        this.memRewardID = memRewardID;
    }

    public void setPointEarned(double pointEarned) {
        this.pointEarned = pointEarned;
    }

    public void setPointMultiplier(String pointMultiplier) {
        this.pointMultiplier = pointMultiplier;
    }

    public void setRewardID(String rewardID) {
        this.rewardID = rewardID;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public void setSalesTrxID(String salesTrxID) {
        this.salesTrxID = salesTrxID;
    }

    public void setTrxID(String trxID) {
        this.trxID = trxID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back one for one;
        // a field added, removed or moved here must change there at the same position, or every
        // later value is read from the wrong slot.
        dest.writeInt(this.rewardType);
        dest.writeString(this.pointMultiplier);
        dest.writeDouble(this.pointEarned);
        dest.writeString(this.memRewardID);
        dest.writeString(this.trxID);
        dest.writeString(this.rewardID);
        dest.writeString(this.salesTrxID);
    }

    /**
     * Mirrors writeToParcel's order: int, string, double, then four strings; null strings survive
     * because writeString and readString both handle null.
     */
    protected InstWinDraw(Parcel in) {
        this.rewardType = in.readInt();
        this.pointMultiplier = in.readString();
        this.pointEarned = in.readDouble();
        this.memRewardID = in.readString();
        this.trxID = in.readString();
        this.rewardID = in.readString();
        this.salesTrxID = in.readString();
    }

    /**
     * Lets Parcel consumers recreate instances through the protected constructor and allocate
     * typed arrays.
     */
    public static final Parcelable.Creator<InstWinDraw> CREATOR = new Parcelable.Creator<InstWinDraw>() {
        @Override
        public InstWinDraw createFromParcel(Parcel source) {
            return new InstWinDraw(source);
        }

        @Override
        public InstWinDraw[] newArray(int size) {
            return new InstWinDraw[size];
        }
    };
}
