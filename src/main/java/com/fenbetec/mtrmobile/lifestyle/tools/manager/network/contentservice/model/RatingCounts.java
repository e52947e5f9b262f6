/*
 * Holds one rating type and its count, and can be written to and rebuilt from an Android Parcel;
 * MemberNews reads its ratingCounts list through this CREATOR.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RatingCounts implements Parcelable {

    /**
     * Rating type.
     */
    public String ratingType;

    /**
     * The rating count.
     */
    public int count;

    /**
     * Must read in the order writeToParcel writes: ratingType first, then count.
     */
    protected RatingCounts(Parcel in) {
        this.ratingType = in.readString();
        this.count = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ratingType);
        dest.writeInt(this.count);
    }

    public static final Creator<RatingCounts> CREATOR = new Creator<RatingCounts>() {
        @Override
        public RatingCounts createFromParcel(Parcel source) {
            return new RatingCounts(source);
        }

        @Override
        public RatingCounts[] newArray(int size) {
            return new RatingCounts[size];
        }
    };
}
