package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The CMS file listing a ticket's related stations; url is the file's address.
 */
public class TicketStationDetail implements Parcelable {
    public String url;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
    }

    protected TicketStationDetail(Parcel in) {
        this.url = in.readString();
    }

    public static final Parcelable.Creator<TicketStationDetail> CREATOR = new Parcelable.Creator<TicketStationDetail>() {
        @Override
        public TicketStationDetail createFromParcel(Parcel source) {
            return new TicketStationDetail(source);
        }

        @Override
        public TicketStationDetail[] newArray(int size) {
            return new TicketStationDetail[size];
        }
    };
}
