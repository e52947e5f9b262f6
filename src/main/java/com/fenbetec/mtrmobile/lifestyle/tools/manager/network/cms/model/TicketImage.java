package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A CMS image file of a ticket; url is the file's address.
 */
public class TicketImage implements Parcelable {
    public String url;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
    }

    protected TicketImage(Parcel in) {
        this.url = in.readString();
    }

    public static final Parcelable.Creator<TicketImage> CREATOR = new Parcelable.Creator<TicketImage>() {
        @Override
        public TicketImage createFromParcel(Parcel source) {
            return new TicketImage(source);
        }

        @Override
        public TicketImage[] newArray(int size) {
            return new TicketImage[size];
        }
    };
}
