package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A CMS photo of a car park promotion; url is the file's address.
 */
public class Photo implements Parcelable {
    public String url;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
    }

    protected Photo(Parcel in) {
        this.url = in.readString();
    }

    public static final Parcelable.Creator<Photo> CREATOR = new Parcelable.Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel source) {
            return new Photo(source);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
