/*
 * Holds one stamp record as read from JSON by Gson, turns its raw check-in and check-out fields
 * into display strings, and can be passed through an Android Parcel. The location getters look up
 * station names through Repository's station list and a string resource. The time, date, weight
 * and today helpers only slice the timestamp strings. writeToParcel and the Parcel constructor
 * must keep the same field order, because the values carry no keys.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.binding.checkbox.DateFormatUtils;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.response.HRStationsResponse;
import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;

import java.util.Date;

public class DigitalCouponStamp implements Parcelable {
	@SerializedName ("CampaignId")
	public String campaignId;
	@SerializedName ("CheckInAt")
	public String checkInAt;
	@SerializedName ("CheckInOn")
	public String checkInOn;
	@SerializedName ("CheckOutAt")
	public String checkOutAt;
	@SerializedName ("CheckOutOn")
	public String checkOutOn;
	@SerializedName ("ID")
	public String id;
	@SerializedName ("OwnerId")
	public String ownerId;
	@SerializedName ("RefDeviceId")
	public String refDeviceId;
	@SerializedName("RewardRuleId")
	public Long rewardRuleId;
	@SerializedName("RewardType")
	public String rewardType;
	@SerializedName ("Status")
	public String status;
	@SerializedName ("StatusTime")
	public String statusTime;
	@SerializedName ("CouponCampaignId")
	public Object couponCampaignId;
	@SerializedName ("CouponId")
	public Object couponId;
	@SerializedName ("RefMemberId")
	public Object refMemberId;
	public DigitalCouponStamp() { }

	/**
	 * A value of the form digits, dash, digits is read as a station code and a platform. For
	 * "12-3", the station with code "12" gives its name, then " - ", the platform label and "3",
	 * with two spaces before the dash because of the format string. If no station is found for the
	 * code, the method falls through to "--" rather than returning the raw value, because the else
	 * branch is skipped. Other non-empty text is returned unchanged, and null or empty gives "--".
	 */
	public String getCheckInAt() {
		if (checkInAt != null && checkInAt.matches("[0-9]+-[0-9]+")) {
			String[] checkinSplit = checkInAt.split("-");
			String stationCode = checkinSplit[0];
			String platform = checkinSplit[1];
			HRStationsResponse stationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
			HRStation station = stationsResponse != null ? stationsResponse.getStation(stationCode) : null;
			if (station != null)
				return String.format("%s %s %s",
						station.getName(), " - " + MTRMobileApplication.getInstance().getApplicationContext().getString(R.string.Label_Platform),
						platform);
		} else if (!TextUtils.isEmpty(checkInAt)) {
			return checkInAt;
		}
		return "--";
	}
	/**
	 * Same rules as getCheckInAt, applied to the check-out location.
	 */
	public String getCheckOutAt() {
		if (checkOutAt != null && checkOutAt.matches("[0-9]+-[0-9]+")) {
			String[] checkinSplit = checkOutAt.split("-");
			String stationCode = checkinSplit[0];
			String platform = checkinSplit[1];
			HRStationsResponse stationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
			HRStation station = stationsResponse != null ? stationsResponse.getStation(stationCode) : null;
			if (station != null)
				return String.format("%s %s %s",
						station.getName(), " - " + MTRMobileApplication.getInstance().getApplicationContext().getString(R.string.Label_Platform),
						platform);
		} else if (!TextUtils.isEmpty(checkOutAt)) {
			return checkOutAt;
		}
		return "--";
	}
	public String getId() {
		return id == null ? "" : id;
	}
	/**
	 * Takes characters 11 to 15, which for a "yyyy-MM-ddTHH:mm..." string is the HH:mm part; a
	 * value shorter than 16 characters gives "--".
	 */
	public String getCheckInTime() {
		if (checkInOn == null || checkInOn.length() < 16) {
			return "--";
		}
		return checkInOn.substring(11, 16).replace("--", "/");
	}

	/**
	 * Same slicing as getCheckInTime, applied to the check-out timestamp.
	 */
	public String getCheckOutTime() {
		if (checkOutOn == null || checkOutOn.length() < 16) {
			return "--";
		}
		return checkOutOn.substring(11, 16).replace("--", "/");
	}

	public String getStatus() {
		return status == null ? "" : status;
	}

	/**
	 * Needs more than 10 characters, so a bare 10-character date gives ""; otherwise a
	 * "yyyy-MM-dd" prefix becomes "yyyy/MM/dd".
	 */
	public String getDisplayDate() {
		if (checkInOn == null || checkInOn.length() <= 10) {
			return "";
		}
		return checkInOn.substring(0, 10).replace("-", "/");
	}

	/**
	 * A stamp with only a check-in counts as "0.5", and one with both counts as "1"; a check-out
	 * without a check-in, or neither, gives "--".
	 */
	public String getStampWeight() {
		if (TextUtils.isEmpty(checkOutOn) && !TextUtils.isEmpty(checkInOn)) {
			return "0.5";
		} else if (!TextUtils.isEmpty(checkOutOn) && !TextUtils.isEmpty(checkInOn)) {
			return "1";
		}
		return "--";
	}

	/**
	 * True only when the first 10 characters of checkInOn equal the current date as formatted by
	 * DateFormatUtils.dashDateFormat, so both must use the same layout.
	 */
	public boolean isToday() {
		Date date = new Date(System.currentTimeMillis());
		String today = DateFormatUtils.dashDateFormat.format(date);
		if (checkInOn == null || checkInOn.length() <= 10) {
			return false;
		}
		return checkInOn.substring(0, 10).equals(today);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(campaignId);
		dest.writeString(checkInAt);
		dest.writeString(checkInOn);
		dest.writeString(checkOutAt);
		dest.writeString(checkOutOn);
		dest.writeString(id);
		dest.writeString(ownerId);
		dest.writeString(refDeviceId);
		// A presence byte comes before the nullable Long: 1 followed by the value, or 0 alone; the
		// constructor reads the byte first to decide whether a long follows.
		if(rewardRuleId != null) {
			dest.writeByte((byte) 1);
			dest.writeLong(rewardRuleId);
		}
		else
		{
			dest.writeByte((byte) 0);
		}
		dest.writeString(rewardType);
		dest.writeString(status);
		dest.writeString(statusTime);
	}

	protected DigitalCouponStamp(Parcel in)
	{
		this.campaignId = in.readString();
		this.checkInAt = in.readString();
		this.checkInOn = in.readString();
		this.checkOutAt = in.readString();
		this.checkOutOn = in.readString();
		this.id = in.readString();
		this.ownerId = in.readString();
		this.refDeviceId = in.readString();
		if(in.readByte() == 0) {
			this.rewardRuleId = null;
		}
		else {
			this.rewardRuleId = in.readLong();
		}
		this.rewardType = in.readString();
		this.status = in.readString();
		this.statusTime = in.readString();
	}

	public static final Parcelable.Creator<DigitalCouponStamp> CREATOR = new Parcelable.Creator<DigitalCouponStamp>()
	{
		public DigitalCouponStamp createFromParcel(Parcel source)
		{
			return new DigitalCouponStamp(source);
		}

		public DigitalCouponStamp[] newArray(int size)
		{
			return new DigitalCouponStamp[size];
		}
	};
}
