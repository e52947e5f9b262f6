/*
 * Pairs a title with an app URL and implements both Parcelable and Serializable. The two strings
 * are written and read in the same order, and only CREATOR calls the private Parcel constructor.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MobileFunction implements Parcelable, Serializable {
    public String title;
    public String app_url;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(app_url);
    }

    public static final Creator<MobileFunction> CREATOR = new Creator<MobileFunction>() {
        @Override
        public MobileFunction createFromParcel(Parcel in) {
            return new MobileFunction(in);
        }

        @Override
        public MobileFunction[] newArray(int size) {
            return new MobileFunction[size];
        }
    };

    private MobileFunction(Parcel in) {
        // The read order, title then app_url, must match writeToParcel.
        this.title = in.readString();
        this.app_url = in.readString();
    }
}
