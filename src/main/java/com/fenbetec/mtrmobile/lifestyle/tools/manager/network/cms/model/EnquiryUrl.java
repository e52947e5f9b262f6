/*
 * Wraps a single href string and passes it through an Android Parcel by writing and reading that
 * one string.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EnquiryUrl implements Parcelable {

    public String href;

    /**
     * Public, unlike the Parcel constructors of the other models, so callers can rebuild an
     * instance straight from a Parcel as well as through CREATOR.
     */
    public EnquiryUrl(Parcel in) {
        href = in.readString();
    }

    public static final Creator<EnquiryUrl> CREATOR = new Creator<EnquiryUrl>() {
        @Override
        public EnquiryUrl createFromParcel(Parcel in) {
            return new EnquiryUrl(in);
        }

        @Override
        public EnquiryUrl[] newArray(int size) {
            return new EnquiryUrl[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(href);
    }
}
