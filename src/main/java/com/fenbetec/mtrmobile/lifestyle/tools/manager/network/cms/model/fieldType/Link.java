package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType;

import android.os.Parcel;
import android.os.Parcelable;

public class Link implements Parcelable {

    public String href;
    public String title;

    /**
     * This is the only constructor; it reads href, then title, matching writeToParcel.
     */
    protected Link(Parcel in) {
        href = in.readString();
        title = in.readString();
    }

    public String getHrefUsingHTTPS() {
        return href != null ? href.replace("http://", "https://") : "";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(href);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Link> CREATOR = new Creator<Link>() {
        @Override
        public Link createFromParcel(Parcel in) {
            return new Link(in);
        }

        @Override
        public Link[] newArray(int size) {
            return new Link[size];
        }
    };
}
