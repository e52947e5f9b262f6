/*
 * Holds one mall phase, identified by uid and pid with a title and a name, as filled by Gson and
 * passed through Parcels. writeToParcel and the Parcel constructor handle the same four strings in
 * the same order.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class MTRMallPhase implements Parcelable {

    @Nullable
    public String uid;

    @Nullable
    public String pid;

    @Nullable
    public String title;

    @Nullable
    public String name;

    /**
     * Gson fills this from the mtr_mall JSON key.
     */
    @Nullable
    @SerializedName("mtr_mall")
    public MTRMall mtrMall;

    /**
     * Reads uid, pid, title and name in write order; reordering either side would swap values
     * between fields.
     */
    protected MTRMallPhase(Parcel in) {
        uid = in.readString();
        pid = in.readString();
        title = in.readString();
        name = in.readString();
    }

    public static final Creator<MTRMallPhase> CREATOR = new Creator<MTRMallPhase>() {
        @Override
        public MTRMallPhase createFromParcel(Parcel in) {
            return new MTRMallPhase(in);
        }

        @Override
        public MTRMallPhase[] newArray(int size) {
            return new MTRMallPhase[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(pid);
        dest.writeString(title);
        dest.writeString(name);
    }
}
