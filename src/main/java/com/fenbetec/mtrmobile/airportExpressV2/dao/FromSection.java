/*
 * Parcelable origin section with a remark, a title for choosing a station, and a typed list of
 * TaxiAELStation entries. The three station getters pick entries by position and return null
 * unless the list has at least three entries.
 */
package com.fenbetec.mtrmobile.airportExpressV2.dao;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FromSection implements Parcelable {

    public String remark;
    public String select_station_title;
    public List<TaxiAELStation> station;

    protected FromSection(Parcel in) {
        remark = in.readString();
        select_station_title = in.readString();
        // createTypedArrayList pairs with writeTypedList and rebuilds each station through its
        // CREATOR.
        station = in.createTypedArrayList(TaxiAELStation.CREATOR);
    }

    public static final Creator<FromSection> CREATOR = new Creator<FromSection>() {
        @Override
        public FromSection createFromParcel(Parcel in) {
            return new FromSection(in);
        }

        @Override
        public FromSection[] newArray(int size) {
            return new FromSection[size];
        }
    };

    /**
     * Example: with a list of 2 entries this returns null even though index 0 exists; with 3 or
     * more entries it returns entry 0.
     */
    public TaxiAELStation getHKStation() {
        return station != null && station.size() > 2 ? station.get(0) : null;
    }

    public TaxiAELStation getKLStation() {
        return station != null && station.size() > 2 ? station.get(1) : null;
    }

    public TaxiAELStation getTYtation() {
        return station != null && station.size() > 2 ? station.get(2) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(remark);
        parcel.writeString(select_station_title);
        parcel.writeTypedList(station);
    }
}
