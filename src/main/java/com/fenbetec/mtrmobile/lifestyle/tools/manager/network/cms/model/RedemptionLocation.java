/*
 * Describes one place where rewards are redeemed: its title, location text, opening hours, contact
 * number and code, plus lists of linked malls and groupings. Fields are parcelled in a fixed order
 * that the Parcel constructor reads back the same way, and the lists are rebuilt through the
 * MTRMall and RedemptionLocationGrouping creators. The single-item accessors expose only the first
 * mall or grouping and give null when there is none, while the list accessor never returns null.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RedemptionLocation implements Parcelable {

    public String title;

    public List<MTRMall> mtr_mall;

    public List<RedemptionLocationGrouping> redemption_location_grouping;

    public String location;

    public String opening_hours;

    public String contact_no;

    public String code;

    //region parcel
    public static final Creator<RedemptionLocation> CREATOR = new Creator<RedemptionLocation>() {
        @Override
        public RedemptionLocation createFromParcel(Parcel in) {
            return new RedemptionLocation(in);
        }

        @Override
        public RedemptionLocation[] newArray(int size) {
            return new RedemptionLocation[size];
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
        // This sequence defines the parcel layout; the constructor below must read the same fields
        // in the same order.
        dest.writeString(title);
        dest.writeTypedList(mtr_mall);
        dest.writeTypedList(redemption_location_grouping);
        dest.writeString(location);
        dest.writeString(opening_hours);
        dest.writeString(contact_no);
        dest.writeString(code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected RedemptionLocation(Parcel in) {
        title = in.readString();
        mtr_mall = in.createTypedArrayList(MTRMall.CREATOR);
        redemption_location_grouping = in.createTypedArrayList(RedemptionLocationGrouping.CREATOR);
        location = in.readString();
        opening_hours = in.readString();
        contact_no = in.readString();
        code = in.readString();
    }
    //endregion

    public MTRMall getMTRMall() {
        // Only the first mall is used; a null or empty list gives null.
        return mtr_mall != null && mtr_mall.size() > 0 ? mtr_mall.get(0) : null;
    }

    public RedemptionLocationGrouping getRedemptionLocationGrouping() {
        return redemption_location_grouping != null && redemption_location_grouping.size() > 0 ? redemption_location_grouping.get(0) : null;
    }

    public List<RedemptionLocationGrouping> getRedemptionLocationGroupingList() {
        // A null list is replaced by a fresh empty list that is not stored, so adding to it does
        // not change this object.
        return redemption_location_grouping == null ? new ArrayList<RedemptionLocationGrouping>(): redemption_location_grouping;
    }
}
