/*
 * Parcelable holder for one station's button text and its list of service providers. The Parcel
 * constructor reads them back in exactly the order writeToParcel writes them: the string first,
 * then the typed list.
 */
package com.fenbetec.mtrmobile.airportExpressV2.dao;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TaxiAELStation implements Parcelable {
	
	public String station_button_text;
	
	public ArrayList<ServiceProvider> service_provider;
	
	protected TaxiAELStation(Parcel in) {
		station_button_text = in.readString();
		// createTypedArrayList rebuilds each entry through ServiceProvider.CREATOR, so it must
		// mirror the writeTypedList call in writeToParcel.
		service_provider = in.createTypedArrayList(ServiceProvider.CREATOR);
	}
	
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.station_button_text);
		dest.writeTypedList(this.service_provider);
	}
	
	public static final Creator<TaxiAELStation> CREATOR = new Creator<TaxiAELStation>() {
		
		@Override
		public TaxiAELStation createFromParcel(Parcel parcel) {
			return new TaxiAELStation(parcel);
		}
		
		@Override
		public TaxiAELStation[] newArray(int size) {
			return new TaxiAELStation[size];
		}
	};
	
	@Override public int describeContents() {
		return 0;
	}
}
