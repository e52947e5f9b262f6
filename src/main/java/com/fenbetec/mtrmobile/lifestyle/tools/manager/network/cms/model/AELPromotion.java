/*
 * Holds one promotion entry built by Gson from CMS JSON and passes it between Android components
 * as a Parcelable. The "title", "thumbnail_banner" and "uid" keys are mapped to fields explicitly,
 * and the other fields match keys by their own names. The getters convert the banner to a URL and
 * turn a missing type into an empty string.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;

public class AELPromotion implements Parcelable {

	@SerializedName("title")
	String promotion_name;

	@SerializedName("thumbnail_banner")
	File promotion_image;

	@SerializedName("uid")
	String promotion_id;

	String promotion_type;

	String mobile_category;

	String url;


	/**
	 * Reads the fields in the same order writeToParcel writes them. Changing one side alone would
	 * shift every later value into the wrong field.
	 */
	protected AELPromotion(Parcel in) {
		promotion_name = in.readString();
		promotion_image = in.readParcelable(File.class.getClassLoader());
		promotion_id = in.readString();
		promotion_type = in.readString();
		mobile_category = in.readString();
		url = in.readString();
	}

	public static final Creator<AELPromotion> CREATOR = new Creator<AELPromotion>() {
		@Override
		public AELPromotion createFromParcel(Parcel in) {
			return new AELPromotion(in);
		}

		@Override
		public AELPromotion[] newArray(int size) {
			return new AELPromotion[size];
		}
	};

	public String getMobile_category() {
		return mobile_category;
	}

	public String getPromotion_id() {
		return promotion_id;
	}

	/**
	 * Exposes only the banner's url, or null when the JSON carried no thumbnail_banner.
	 */
	public String getPromotion_image() {
		return promotion_image != null ? promotion_image.url : null;
	}

	public String getPromotion_name() {
		return promotion_name;
	}

	public String getPromotion_type() {
		// A missing promotion_type comes back as "" rather than null.
		return promotion_type != null ? promotion_type : "";
	}

	public String getUrl() {
		return url;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(promotion_name);
		// Nested parcelable written with the same flags; the constructor reads it back using
		// File's class loader.
		dest.writeParcelable(promotion_image, flags);
		dest.writeString(promotion_id);
		dest.writeString(promotion_type);
		dest.writeString(mobile_category);
		dest.writeString(url);
	}
}
