/*
 * Parcelable banner data for the to direction: an image file, a web URL and deep-link functions,
 * each exposed through a getter that returns null when the value is missing. On both the read and
 * the write side, fields cross the Parcel in the order image, url, deep links.
 */
package com.fenbetec.mtrmobile.airportExpressV2.dao;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MobileFunction;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.Link;

import java.util.List;

public class TaxiToBanner implements Parcelable {
	
	public File to_banner_image;
	
	public String to_banner_url;
	
	public List<MobileFunction> to_banner_deep_link;
	
	protected TaxiToBanner(Parcel in) {
		// Reading with Link's class loader depends on that loader also being able to load the File
		// instance written in writeParcelable.
		to_banner_image = in.readParcelable(Link.class.getClassLoader());
		to_banner_url = in.readString();
		to_banner_deep_link = in.createTypedArrayList(MobileFunction.CREATOR);
	}
	
	/**
	 * Returns the app_url of the first list entry only. For example, a two-item list yields the
	 * first item's app_url, and a null or empty list yields null.
	 */
	public String getToBannerDeepLink() {
		if (this.to_banner_deep_link != null && this.to_banner_deep_link.size() > 0) {
			return this.to_banner_deep_link.get(0).app_url;
		}
		return null;
	}
	
	public String getToBannerImage() {
		if (this.to_banner_image != null) {
			return this.to_banner_image.url;
		}
		return null;
	}
	
	public String getToBannerURL() {
		// Blank strings are folded into null here, just as a null field is.
		if (!TextUtils.isEmpty(this.to_banner_url)) {
			return this.to_banner_url;
		}
		return null;
	}
	
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.to_banner_image, flags);
		dest.writeString(this.to_banner_url);
		dest.writeTypedList(this.to_banner_deep_link);
	}
	
	public static final Creator<TaxiToBanner> CREATOR = new Creator<TaxiToBanner>() {
		
		@Override
		public TaxiToBanner createFromParcel(Parcel parcel) {
			return new TaxiToBanner(parcel);
		}
		
		@Override
		public TaxiToBanner[] newArray(int size) {
			return new TaxiToBanner[size];
		}
	};
	
	@Override public int describeContents() {
		return 0;
	}
}
