package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A CMS image file of a campaign; url is the file's address.
 */
public class CampaignImage implements Parcelable {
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

    protected CampaignImage(Parcel in) {
        this.url = in.readString();
    }

    public static final Parcelable.Creator<CampaignImage> CREATOR = new Parcelable.Creator<CampaignImage>() {
        @Override
        public CampaignImage createFromParcel(Parcel source) {
            return new CampaignImage(source);
        }

        @Override
        public CampaignImage[] newArray(int size) {
            return new CampaignImage[size];
        }
    };
}
