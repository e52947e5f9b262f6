/*
 * Carries the result of an instant-win draw: reward type and ids, points earned and multiplier,
 * transaction ids, a return code, a display message, an error text, the campaign id and a date. It
 * implements Parcelable so it can be passed between Android components. writeToParcel flattens the
 * fields, and the protected Parcel constructor, reached through CREATOR, reads them back in the
 * same order. Getters expose the private fields, while the public fields can also be assigned
 * directly.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMBaseResponse;

import java.util.Date;

public class InstWinDrawResponse extends LSCRMBaseResponse implements Parcelable {
    private int rewardType;
    private String pointMultiplier;
    private double pointEarned;
    private String memRewardID;
    private String trxID;
    private String rewardID;
    private String salesTrxID;
    public int returnCode;
    public String displayMessage;
    public String error;
    public String instWinCampaignID;
    public Date datetime;

    public InstWinDrawResponse() {
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public String getMemRewardID() {
        return memRewardID;
    }

    public double getPointEarned() {
        return pointEarned;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either becomes "0.0". The default is written
     * back to the field, so a later writeToParcel sends "0.0" rather than null.
     */
    public String getPointMultiplier() {
        if (TextUtils.isEmpty(pointMultiplier)) {
            pointMultiplier = "0.0";
        }
        return pointMultiplier;
    }

    public String getRewardID() {
        return rewardID;
    }

    public int getRewardType() {
        return rewardType;
    }

    /**
     * Only the Parcel constructor assigns salesTrxID; there is no setter for it.
     */
    public String getSalesTrxID() {
        return salesTrxID;
    }

    public String getTrxID() {
        return trxID;
    }

    public void setInstWinCampaignID(String instWinCampaignID) {
        this.instWinCampaignID = instWinCampaignID;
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

    public void setTrxID(String trxID) {
        this.trxID = trxID;
    }


    /* Parcelable */

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here must match the read order in the Parcel constructor one for one.
        // Swapping two lines of the same type silently mixes their values, and changing a type
        // shifts every later read.
        parcel.writeInt(this.rewardType);
        parcel.writeString(this.pointMultiplier);
        parcel.writeDouble(this.pointEarned);
        parcel.writeString(this.memRewardID);
        parcel.writeString(this.trxID);
        parcel.writeString(this.rewardID);
        parcel.writeString(this.salesTrxID);
        parcel.writeInt(this.returnCode);
        parcel.writeString(this.displayMessage);
        parcel.writeString(this.error);
        parcel.writeString(this.instWinCampaignID);
    }

    /**
     * Reads the same eleven values in the order writeToParcel wrote them; CREATOR calls this when
     * the object is rebuilt.
     */
    protected InstWinDrawResponse(Parcel parcel) {
        this.rewardType = parcel.readInt();
        this.pointMultiplier = parcel.readString();
        this.pointEarned = parcel.readDouble();
        this.memRewardID = parcel.readString();
        this.trxID = parcel.readString();
        this.rewardID = parcel.readString();
        this.salesTrxID = parcel.readString();
        this.returnCode = parcel.readInt();
        this.displayMessage = parcel.readString();
        this.error = parcel.readString();
        this.instWinCampaignID = parcel.readString();
    }

    public static final Parcelable.Creator<InstWinDrawResponse> CREATOR = new Parcelable.Creator<InstWinDrawResponse>() {
        @Override
        public InstWinDrawResponse createFromParcel(Parcel parcel) {
            return new InstWinDrawResponse(parcel);
        }

        @Override
        public InstWinDrawResponse[] newArray(int i) {
            return new InstWinDrawResponse[i];
        }
    };

}
