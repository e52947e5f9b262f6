/*
 * Holds a title and an href for an image link and parcels them as two strings, written and read in
 * the same title-then-href order. The protected Parcel constructor is the only declared
 * constructor, and CREATOR reaches it.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageLink implements Parcelable {
    public String title;
    public String href;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.href);
    }

    protected ImageLink(Parcel in) {
        this.title = in.readString();
        this.href = in.readString();
    }

    public static final Parcelable.Creator<ImageLink> CREATOR = new Parcelable.Creator<ImageLink>() {
        @Override
        public ImageLink createFromParcel(Parcel source) {
            return new ImageLink(source);
        }

        @Override
        public ImageLink[] newArray(int size) {
            return new ImageLink[size];
        }
    };
}
