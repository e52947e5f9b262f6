/*
 * Holds one campaign record that Gson fills from JSON, mapping "campaign_id" explicitly and uid,
 * category, audience and the stock flag by key name. It can be passed between Android components
 * as a Parcelable. The public constructor sets only campaignId, so the other strings stay null and
 * the stock flag stays false until set.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Campaign implements Parcelable {
	/**
	 * Fixed audience string values, "all" and "targeted".
	 */
	public static final String AUDIENCE_ALL = "all";
	public static final String AUDIENCE_TARGETED = "targeted";

	public Campaign(String campaignId) {
		this.campaignId = campaignId;
	}

	public String uid;
	@SerializedName("campaign_id")
	public String campaignId;

	public String category;

	@SerializedName("has_stock_for_instant_win")
	public boolean has_stock_for_instant_win;

	public String audience;

	public String getCategory() {
		return category;
	}

	public boolean isHasStockForInstantWin() {
		return has_stock_for_instant_win;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setHasStockForInstantWin(boolean has_stock_for_instant_win) {
		this.has_stock_for_instant_win = has_stock_for_instant_win;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(uid);
		dest.writeString(campaignId);
		dest.writeString(category);
		// The boolean is stored as one byte, 1 or 0. The reader treats any nonzero byte as true.
		dest.writeByte((byte) (has_stock_for_instant_win ? 1 : 0));
		dest.writeString(audience);
	}

	/**
	 * Reads uid, campaignId, category, the stock byte and audience in exactly the order
	 * writeToParcel wrote them.
	 */
	protected Campaign(Parcel in) {
		uid = in.readString();
		campaignId = in.readString();
		category = in.readString();
		has_stock_for_instant_win = in.readByte() != 0;
		audience = in.readString();
	}

	public static final Creator<Campaign> CREATOR = new Creator<Campaign>() {
		@Override
		public Campaign createFromParcel(Parcel in) {
			return new Campaign(in);
		}

		@Override
		public Campaign[] newArray(int size) {
			return new Campaign[size];
		}
	};
}
