/*
 * Parcelable section holding a remark, a title and a list of stations, with positional getters
 * that pick stations 0, 1 and 2. All three getters need at least three stations, so a list of two
 * makes every getter return null, even the first one.
 */
package com.fenbetec.mtrmobile.airportExpressV2.dao;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ToSection implements Parcelable {
	
	public String remark;
	public String select_station_title;
	public List<TaxiAELStation> station;
	
	protected ToSection(Parcel in) {
		remark = in.readString();
		select_station_title = in.readString();
		// Stations are rebuilt through TaxiAELStation.CREATOR, matching the writeTypedList call in
		// writeToParcel.
		station = in.createTypedArrayList(TaxiAELStation.CREATOR);
	}
	
	public TaxiAELStation getHKStation() {
		// size() > 2 means three or more entries, and any shorter list yields null here.
		if (this.station != null && this.station.size() > 2) {
			return this.station.get(0);
		}
		return null;
	}
	
	public TaxiAELStation getKLStation() {
		if (this.station != null && this.station.size() > 2) {
			return this.station.get(1);
		}
		return null;
	}
	
	public TaxiAELStation getTYtation() {
		if (this.station != null && this.station.size() > 2) {
			return this.station.get(2);
		}
		return null;
	}
	
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.remark);
		dest.writeString(this.select_station_title);
		dest.writeTypedList(this.station);
	}
	
	public static final Creator<ToSection> CREATOR = new Creator<ToSection>() {
		
		@Override
		public ToSection createFromParcel(Parcel parcel) {
			return new ToSection(parcel);
		}
		
		@Override
		public ToSection[] newArray(int size) {
			return new ToSection[size];
		}
	};
	
	@Override public int describeContents() {
		return 0;
	}
}
