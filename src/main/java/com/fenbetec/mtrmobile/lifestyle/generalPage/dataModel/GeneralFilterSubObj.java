/*
 * Holds one filter entry (name, id, value and child entries of the same type) that can be passed
 * through a Parcel, plus a helper that packs filter lists and a tab index into a Bundle. The
 * Parcel constructor and writeToParcel must handle the fields in the same order, with subItems
 * last, because a Parcel is read back strictly in write order.
 */
package com.fenbetec.mtrmobile.lifestyle.generalPage.dataModel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GeneralFilterSubObj implements Parcelable {
    public String name;
    public String id;
    public String value;
    public List subItems;

    /**
     * Rebuilds an entry from a Parcel written by writeToParcel; subItems is read through this
     * class's own CREATOR, so each nested entry is decoded the same way down to any depth.
     */
    protected GeneralFilterSubObj(Parcel in) {
        name = in.readString();
        id = in.readString();
        value = in.readString();
        subItems = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<GeneralFilterSubObj> CREATOR = new Creator<GeneralFilterSubObj>() {
        @Override
        public GeneralFilterSubObj createFromParcel(Parcel in) {
            return new GeneralFilterSubObj(in);
        }

        @Override
        public GeneralFilterSubObj[] newArray(int size) {
            return new GeneralFilterSubObj[size];
        }
    };

    /**
     * A null list is stored as an empty list, so a reader of SELECTED_FILTER or AVAILABLE_FILTER
     * gets an empty list rather than a missing key. Non-null lists are copied into a new ArrayList
     * because putParcelableArrayList needs that type.
     */
    public static Bundle createArguments(List selectedFilter, List availableFilter, int lastTab) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("SELECTED_FILTER", selectedFilter != null ? new ArrayList<GeneralFilterSubObj>(selectedFilter) : new ArrayList<GeneralFilterSubObj>(0));
        bundle.putParcelableArrayList("AVAILABLE_FILTER", availableFilter != null ? new ArrayList<GeneralFilterSubObj>(availableFilter) : new ArrayList<GeneralFilterSubObj>(0));
        bundle.putInt("LAST_TAB", lastTab);
        return bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(id);
        dest.writeString(value);
        // Written after the three strings to match the read order in the Parcel constructor.
        dest.writeTypedList(subItems);
    }
}
