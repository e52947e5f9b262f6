/*
 * Carries one selectable filter option (title, code, type and a compare string) across Android
 * parcels. It also packs the chosen and offered filter lists plus a tab index into a Bundle under
 * three fixed keys. createBundleWithTab writes that bundle, and getSelectedFilters,
 * getAvailableFilters and getLastTab read it back with the same keys, so renaming a key on one
 * side means changing it on the other.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenbetec.mtrmobile.v3.common.CompareStrProvider;

import java.util.ArrayList;
import java.util.List;

public class SelectableFilter implements Parcelable, CompareStrProvider {
    /**
     * Not parcelled, so a filter rebuilt from a parcel starts with selected false.
     */
    public boolean selected = false;
    public String title;
    public String code;
    public String type;
    /**
     * Returned by getCompareStr for CompareStrProvider users; the constructor accepts any value,
     * including null.
     */
    public String compareStr;

    public SelectableFilter(String title, String code, String type, String compareStr) {
        this.title = title;
        this.code = code;
        this.type = type;
        this.compareStr = compareStr;
    }

    /**
     * Returns the list stored under SELECTED_FILTER, or a new empty list when the key is missing;
     * the bundle itself must not be null.
     */
    public static List getSelectedFilters(Bundle savedInstanceState) {
        ArrayList collection = savedInstanceState.getParcelableArrayList("SELECTED_FILTER");
        return collection == null ? new ArrayList(0) : collection;
    }

    /** Filters offered on the filter page, stored under AVAILABLE_FILTER; empty when none. */
    public static List getAvailableFilters(Bundle savedInstanceState) {
        ArrayList collection = savedInstanceState.getParcelableArrayList("AVAILABLE_FILTER");
        return collection == null ? new ArrayList(0) : collection;
    }

    /** The tab (sort order) last chosen, 0 when none was stored. */
    public static int getLastTab(Bundle savedInstanceState) {
        return savedInstanceState.getInt("LAST_TAB", 0);
    }

    /** Selected and offered filters and the last tab in one bundle; a null list is stored empty. */
    public static Bundle createBundleWithTab(List selectedFilters, List availableFilters, int lastTab) {
        Bundle bundle = new Bundle();
        // Both lists are copied, so later edits to the caller's lists don't reach the bundle;
        // elements are expected to be SelectableFilter items despite the raw list type.
        bundle.putParcelableArrayList("SELECTED_FILTER", selectedFilters != null ? new ArrayList<SelectableFilter>(selectedFilters) : new ArrayList<SelectableFilter>(0));
        bundle.putParcelableArrayList("AVAILABLE_FILTER", availableFilters != null ? new ArrayList<SelectableFilter>(availableFilters) : new ArrayList<SelectableFilter>(0));
        bundle.putInt("LAST_TAB", lastTab);
        return bundle;
    }

    @Override
    public String getCompareStr() {
        return compareStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor below, which reads the same four
        // strings in the same order.
        dest.writeString(this.title);
        dest.writeString(this.code);
        dest.writeString(this.type);
        dest.writeString(this.compareStr);
    }

    protected SelectableFilter(Parcel in) {
        this.title = in.readString();
        this.code = in.readString();
        this.type = in.readString();
        this.compareStr = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild filters from a parcel.
     */
    public static final Creator<SelectableFilter> CREATOR = new Creator<SelectableFilter>() {
        @Override
        public SelectableFilter createFromParcel(Parcel source) {
            return new SelectableFilter(source);
        }

        @Override
        public SelectableFilter[] newArray(int size) {
            return new SelectableFilter[size];
        }
    };
}
