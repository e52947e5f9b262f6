/*
 * Parcelable holder for a single href string, which writeToParcel writes and the Parcel
 * constructor reads back.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TicketUrl implements Parcelable {

    public String href;

    /**
     * This is the only declared constructor, so Java supplies no no-argument one; it reads the one
     * string that writeToParcel writes.
     */
    public TicketUrl(Parcel in) {
        href = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(href);
    }

    public static final Creator<TicketUrl> CREATOR = new Creator<TicketUrl>() {
        @Override
        public TicketUrl createFromParcel(Parcel in) {
            return new TicketUrl(in);
        }

        @Override
        public TicketUrl[] newArray(int size) {
            return new TicketUrl[size];
        }
    };
}
