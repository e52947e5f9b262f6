/*
 * Holds the full detail of one promotion, built by Gson from CMS JSON, together with its action
 * buttons and link configs. Most fields take their JSON keys through SerializedName, but
 * content_page_banner matches its key by field name. As a Parcelable, it writes its two lists with
 * writeList and rebuilds them with readArrayList. The constructor and writeToParcel must list the
 * fields in the same order.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.Link;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;

import java.util.List;

public class AELPromotionDetails implements Parcelable {

	@SerializedName("title")
	String promotion_name;

	File content_page_banner;

	@SerializedName("content")
	String promotion_description;

	@SerializedName("uid")
	String promotion_id;

	@SerializedName("action_button")
	List<Link> action;

	@SerializedName("link_configs")
	List<LinkConfig> linkConfigs;

	/**
	 * Each read here pairs with the write at the same position in writeToParcel.
	 */
	protected AELPromotionDetails(Parcel in) {
		promotion_name = in.readString();
		content_page_banner = in.readParcelable(File.class.getClassLoader());
		promotion_description = in.readString();
		promotion_id = in.readString();
		// readArrayList uses the given class loader to resolve the element classes stored by
		// writeList. A list written as null reads back as null.
		action = in.readArrayList(Link.class.getClassLoader());
		linkConfigs = in.readArrayList(LinkConfig.class.getClassLoader());
	}

	public static final Creator<AELPromotionDetails> CREATOR = new Creator<AELPromotionDetails>() {
		@Override
		public AELPromotionDetails createFromParcel(Parcel in) {
			return new AELPromotionDetails(in);
		}

		@Override
		public AELPromotionDetails[] newArray(int size) {
			return new AELPromotionDetails[size];
		}
	};

	public List<Link> getAction() {
		return action;
	}

	/**
	 * Returns the banner's url, or null when no content_page_banner was sent.
	 */
	public String getContent_page_banner() {
		return content_page_banner != null ? content_page_banner.url : null;
	}

	public List<LinkConfig> getLinkConfigs() {
		return linkConfigs;
	}

	public String getPromotion_description() {
		return promotion_description;
	}

	public String getPromotion_id() {
		return promotion_id;
	}

	public String getPromotion_name() {
		return promotion_name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(promotion_name);
		dest.writeParcelable(content_page_banner, flags);
		dest.writeString(promotion_description);
		dest.writeString(promotion_id);
		// action must be written before linkConfigs, because the constructor reads the lists in
		// that order.
		dest.writeList(action);
		dest.writeList(linkConfigs);
	}
}
