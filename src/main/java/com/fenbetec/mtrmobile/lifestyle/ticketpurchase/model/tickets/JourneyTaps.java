/*
 * Holds one journey tap record (a direction string, a time string and a station ID) and lets it
 * cross Android process or component boundaries as a Parcelable. writeToParcel and the Parcel
 * constructor must use the same field order. CREATOR is the entry point Android uses to rebuild
 * instances. Values are stored exactly as given; nothing here validates or parses them.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets;

import android.os.Parcel;
import android.os.Parcelable;

public class JourneyTaps implements Parcelable {

    private String tapDirection;
    private String tapTime;
    private int tapStationId;

    public JourneyTaps () {}

    public String getTapDirection () {
        return this.tapDirection;
    }
    public int getTapStationId () {
        return this.tapStationId;
    }
    public String getTapTime () {
        return this.tapTime;
    }
    public void setTapDirection (String tapDirection) {
        this.tapDirection = tapDirection;
    }
    public void setTapStationId (int tapStationId) {
        this.tapStationId = tapStationId;
    }
    public void setTapTime (String tapTime) {
        this.tapTime = tapTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.tapDirection);
        parcel.writeString(this.tapTime);
        parcel.writeInt(this.tapStationId);
    }

    public JourneyTaps (String tapDirection, String tapTime, int tapStationId) {
        this.tapDirection = tapDirection;
        this.tapTime = tapTime;
        this.tapStationId = tapStationId;
    }

    protected JourneyTaps (Parcel in) {
        this.tapDirection = in.readString();
        this.tapTime = in.readString();
        this.tapStationId = in.readInt();
    }

    public static final Creator<JourneyTaps> CREATOR = new Creator<JourneyTaps>() {
        @Override
        public JourneyTaps createFromParcel(Parcel in) {
            return new JourneyTaps(in);
        }

        @Override
        public JourneyTaps[] newArray(int size) {
            return new JourneyTaps[size];
        }
    };
}
