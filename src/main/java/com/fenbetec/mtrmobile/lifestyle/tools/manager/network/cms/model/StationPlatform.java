/*
 * Platform of a station from the CMS. StampRule matches rules against its code, and it can be
 * passed in a Parcel.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StationPlatform implements Parcelable {

    public String uid;
    public String title;
    public String code;

    protected StationPlatform(Parcel in) {
        uid = in.readString();
        title = in.readString();
        code = in.readString();
    }

    public static final Creator<StationPlatform> CREATOR = new Creator<StationPlatform>() {
        @Override
        public StationPlatform createFromParcel(Parcel in) {
            return new StationPlatform(in);
        }

        @Override
        public StationPlatform[] newArray(int size) {
            return new StationPlatform[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes uid, title and code in the order the Parcel constructor reads them. Reordering one
     * side shifts values into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(title);
        dest.writeString(code);
    }
}
