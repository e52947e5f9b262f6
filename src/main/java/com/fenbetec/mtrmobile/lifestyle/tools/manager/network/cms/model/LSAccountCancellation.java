/*
 * Holds an image and a text content field. Gson binds the image to the JSON key header_image
 * through SerializedName. The class also declares the Parcelable members, with a CREATOR that
 * builds instances through the protected Parcel constructor.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LSAccountCancellation implements Parcelable {
    @SerializedName("header_image")
    public Image image;
    public String content;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected LSAccountCancellation(Parcel in) {

    }

    public static final Creator<LSAccountCancellation> CREATOR = new Creator<LSAccountCancellation>() {
        @Override
        public LSAccountCancellation createFromParcel(Parcel source) {
            return new LSAccountCancellation(source);
        }

        @Override
        public LSAccountCancellation[] newArray(int size) {
            return new LSAccountCancellation[size];
        }
    };
}
