/*
 * Holds an image reference made of a uid, a URL and a content type. All three strings are written
 * and read in the same order.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MTRTicketHeaderImage implements Parcelable {

    public String uid;
    public String url;
    public String content_type;

    /**
     * The strings are read in the order writeToParcel writes them: uid, url, content_type.
     */
    public MTRTicketHeaderImage(Parcel in) {
        uid = in.readString();
        url = in.readString();
        content_type = in.readString();
    }

    public static final Creator<MTRTicketHeaderImage> CREATOR = new Creator<MTRTicketHeaderImage>() {
        @Override
        public MTRTicketHeaderImage createFromParcel(Parcel in) {
            return new MTRTicketHeaderImage(in);
        }

        @Override
        public MTRTicketHeaderImage[] newArray(int size) {
            return new MTRTicketHeaderImage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(uid);
        parcel.writeString(url);
        parcel.writeString(content_type);
    }
}
