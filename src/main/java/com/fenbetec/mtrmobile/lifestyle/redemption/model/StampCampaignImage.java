package com.fenbetec.mtrmobile.lifestyle.redemption.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A CMS image file of a stamp card campaign; url is the file's address.
 */
public class StampCampaignImage implements Parcelable {
    private String url;

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
    }

    protected StampCampaignImage(Parcel in) {
        this.url = in.readString();
    }

    public static final Parcelable.Creator<StampCampaignImage> CREATOR = new Parcelable.Creator<StampCampaignImage>() {
        @Override
        public StampCampaignImage createFromParcel(Parcel source) {
            return new StampCampaignImage(source);
        }

        @Override
        public StampCampaignImage[] newArray(int size) {
            return new StampCampaignImage[size];
        }
    };
}
