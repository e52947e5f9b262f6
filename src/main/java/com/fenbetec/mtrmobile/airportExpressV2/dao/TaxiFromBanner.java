/*
 * Parcelable banner data made of an image file, a web URL and a list of deep-link functions, with
 * getters that turn each missing value into null. The Parcel constructor and writeToParcel must
 * keep the same field order: image, then url, then deep links.
 */
package com.fenbetec.mtrmobile.airportExpressV2.dao;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MobileFunction;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.Link;

import java.util.List;

public class TaxiFromBanner implements Parcelable {
	
	public File from_banner_image;
	public String from_banner_url;
	public List<MobileFunction> from_banner_deep_link;
	
	protected TaxiFromBanner(Parcel in) {
		// The image is read with Link's class loader, which must be able to load the File instance
		// written by writeParcelable.
		from_banner_image = in.readParcelable(Link.class.getClassLoader());
		from_banner_url = in.readString();
		from_banner_deep_link = in.createTypedArrayList(MobileFunction.CREATOR);
	}
	
	/**
	 * Only the first deep link counts: its app_url is returned, while a null or empty list gives
	 * null.
	 */
	public String getFromBannerDeepLink() {
		if (this.from_banner_deep_link != null && this.from_banner_deep_link.size() > 0) {
			return this.from_banner_deep_link.get(0).app_url;
		}
		return null;
	}
	
	public String getFromBannerImage() {
		if (this.from_banner_image != null) {
			return this.from_banner_image.url;
		}
		return null;
	}
	
	public String getFromBannerURL() {
		// An empty string is treated like null, so callers need only a null check.
		if (!TextUtils.isEmpty(from_banner_url)) {
			return this.from_banner_url;
		}
		return null;
	}
	
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.from_banner_image, flags);
		dest.writeString(this.from_banner_url);
		dest.writeTypedList(this.from_banner_deep_link);
	}
	
	public static final Creator<TaxiFromBanner> CREATOR = new Creator<TaxiFromBanner>() {
		
		@Override
		public TaxiFromBanner createFromParcel(Parcel parcel) {
			return new TaxiFromBanner(parcel);
		}
		
		@Override
		public TaxiFromBanner[] newArray(int size) {
			return new TaxiFromBanner[size];
		}
	};
	
	@Override public int describeContents() {
		return 0;
	}
}
