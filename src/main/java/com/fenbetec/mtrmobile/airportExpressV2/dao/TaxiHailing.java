/*
 * Parcelable wrapper for a single list of service providers. The list is written with
 * writeTypedList and rebuilt through ServiceProvider.CREATOR, so both sides must use the same
 * element type.
 */
package com.fenbetec.mtrmobile.airportExpressV2.dao;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TaxiHailing implements Parcelable {
	
	public ArrayList<ServiceProvider> service_provider;
	
	protected TaxiHailing(Parcel in) {
		service_provider = in.createTypedArrayList(ServiceProvider.CREATOR);
	}
	
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(this.service_provider);
	}
	
	public static final Creator<TaxiHailing> CREATOR = new Creator<TaxiHailing>() {
		
		@Override
		public TaxiHailing createFromParcel(Parcel parcel) {
			return new TaxiHailing(parcel);
		}
		
		@Override
		public TaxiHailing[] newArray(int size) {
			return new TaxiHailing[size];
		}
	};
	
	@Override public int describeContents() {
		return 0;
	}
}
