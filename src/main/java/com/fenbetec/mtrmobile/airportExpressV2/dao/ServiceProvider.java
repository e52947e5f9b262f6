package com.fenbetec.mtrmobile.airportExpressV2.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One taxi service provider of TaxiAELStation / TaxiHailing: its name, logo url and booking link.
 */
public class ServiceProvider implements Parcelable {
	
	public String name;
	public String image;
	public String taxiLink;
	
	/**
	 * The read order must match writeToParcel: name, image, then link.
	 */
	protected ServiceProvider(Parcel in) {
		name = in.readString();
		image = in.readString();
		taxiLink = in.readString();
	}
	
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.name);
		dest.writeString(this.image);
		dest.writeString(this.taxiLink);
	}
	
	public static final Creator<ServiceProvider> CREATOR = new Creator<ServiceProvider>() {
		
		@Override
		public ServiceProvider createFromParcel(Parcel parcel) {
			return new ServiceProvider(parcel);
		}
		
		@Override
		public ServiceProvider[] newArray(int size) {
			return new ServiceProvider[size];
		}
	};
	
	@Override public int describeContents() {
		return 0;
	}
}
