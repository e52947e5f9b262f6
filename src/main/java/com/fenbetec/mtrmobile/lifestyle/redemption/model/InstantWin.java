/*
 * Describes one instant-win chance and converts to and from a Parcel. It holds an id, a campaign
 * id, a status code, and system and actual draw dates. Its date getters hand back display text
 * rather than Date objects.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbetec.mtrmobile.v3.common.DateFormats;

import java.util.Date;

public class InstantWin implements Parcelable {

    /**
     * Candidate values for instWinChanceStatus; nothing in this class checks that the stored
     * status is one of them.
     */
    public static final int STATUS_CAMPAIGN = 0;
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_REDEEMED = 2;

    private String memInstWinChanceID;
    private String instWinCampaignID;
    private int instWinChanceStatus;
    private Date sysDrawDate;
    private Date actualDrawDate;

    public InstantWin() {
    }

    /**
     * Formats the date with the format from DateFormats, or returns " - " when no date is set, as
     * for an instance made with the no-argument constructor.
     */
    public String getActualDrawDate() {
        String display = actualDrawDate!=null?DateFormats.getDateFormat().format(actualDrawDate):" - ";
        return display;
    }

    public String getInstWinCampaignID() {
        return instWinCampaignID;
    }

    public int getInstWinChanceStatus() {
        return instWinChanceStatus;
    }

    public String getMemInstWinChanceID() {
        return memInstWinChanceID;
    }

    public String getSysDrawDate() {
        String display = sysDrawDate!=null?DateFormats.getDateFormat().format(sysDrawDate):" - ";
        return display;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.memInstWinChanceID);
        dest.writeString(this.instWinCampaignID);
        dest.writeInt(this.instWinChanceStatus);
        // 0 marks a missing date
        dest.writeLong(sysDrawDate != null?this.sysDrawDate.getTime():0);
        dest.writeLong(actualDrawDate != null?this.actualDrawDate.getTime():0);
    }

    protected InstantWin(Parcel in) {
        this.memInstWinChanceID = in.readString();
        this.instWinCampaignID = in.readString();
        this.instWinChanceStatus = in.readInt();
        // The 0 sentinel turns back into null, so a missing date stays missing; a Date set to time
        // 0 also comes back as null.
        long sysDrawTime = in.readLong();
        this.sysDrawDate = sysDrawTime != 0 ? new Date(sysDrawTime) : null;
        long actualDrawTime = in.readLong();
        this.actualDrawDate = actualDrawTime != 0 ? new Date(actualDrawTime) : null;
    }

    public static final Parcelable.Creator<InstantWin> CREATOR = new Parcelable.Creator<InstantWin>() {
        @Override
        public InstantWin createFromParcel(Parcel source) {
            return new InstantWin(source);
        }

        @Override
        public InstantWin[] newArray(int size) {
            return new InstantWin[size];
        }
    };
}
