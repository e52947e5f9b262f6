/*
 * Wraps a list of MTRMall records so it can be sent in a Parcel. The constructor rebuilds the list
 * with MTRMall.CREATOR, which pairs with writeTypedList in writeToParcel.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MTRMallTagging implements Parcelable {
    public List<MTRMall> mtr_mall;

    protected MTRMallTagging(Parcel in) {
        // If the list was null when written, createTypedArrayList gives back null, not an empty
        // list.
        mtr_mall = in.createTypedArrayList(MTRMall.CREATOR);
    }

    public static final Creator<MTRMallTagging> CREATOR = new Creator<MTRMallTagging>() {
        @Override
        public MTRMallTagging createFromParcel(Parcel in) {
            return new MTRMallTagging(in);
        }

        @Override
        public MTRMallTagging[] newArray(int size) {
            return new MTRMallTagging[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mtr_mall);
    }
}
