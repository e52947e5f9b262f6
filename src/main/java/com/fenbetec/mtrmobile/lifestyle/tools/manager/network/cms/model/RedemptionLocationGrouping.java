/*
 * Carries a grouping's uid, title and display order, parcelled as two strings and then an int, and
 * read back in that same order by the Parcel constructor.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RedemptionLocationGrouping implements Parcelable {

    /**
     * This static String constant names the content type and, being static, is not written to the
     * parcel.
     */
    public static final String CONTENT_TYPE = "redemption_location_grouping";

    public String uid;

    public String title;

    /**
     * When the JSON value is missing, this stays at 0.
     */
    public int display_order;

    //region parcel
    public static final Creator<RedemptionLocationGrouping> CREATOR = new Creator<RedemptionLocationGrouping>() {
        @Override
        public RedemptionLocationGrouping createFromParcel(Parcel in) {
            return new RedemptionLocationGrouping(in);
        }

        @Override
        public RedemptionLocationGrouping[] newArray(int size) {
            return new RedemptionLocationGrouping[size];
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(title);
        dest.writeInt(display_order);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected RedemptionLocationGrouping(Parcel in) {
        uid = in.readString();
        title = in.readString();
        display_order = in.readInt();
    }
    //endregion
}
