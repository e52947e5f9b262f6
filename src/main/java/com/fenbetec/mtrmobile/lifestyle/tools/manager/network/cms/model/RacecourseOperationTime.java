/*
 * Holds a start time and an end time, mapped from the "start_date_time" and "end_date_time" JSON
 * keys, and parcels each one as epoch milliseconds. A missing date is written as -1 and turned
 * back into null on read. readFromParcel and the Parcel constructor decode the same two longs in
 * the same order.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class RacecourseOperationTime implements Parcelable {

	

	@SerializedName("start_date_time")
	public Date start;

	@SerializedName("end_date_time")
	public Date end;

	public RacecourseOperationTime() {
		
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	public void readFromParcel(Parcel source) {
		long date = source.readLong();
		this.start = date==-1?null:new Date(date);
		date = source.readLong();
		this.end = date==-1?null:new Date(date);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Start is written first and end second; both readers expect this order.
		dest.writeLong(start!=null?start.getTime():(-1));
		dest.writeLong(end!=null?end.getTime():(-1));
	}

	public static final Parcelable.Creator<RacecourseOperationTime> CREATOR = new Parcelable.Creator<RacecourseOperationTime>() {
		@Override
		public RacecourseOperationTime createFromParcel(Parcel source) {
			return new RacecourseOperationTime(source);
		}

		@Override
		public RacecourseOperationTime[] newArray(int size) {
			return new RacecourseOperationTime[size];
		}
	};

	protected RacecourseOperationTime(Parcel in) {
		long date = in.readLong();
		this.start =date==-1? null: new Date(date);
		date = in.readLong();
		this.end = date==-1?null:new Date(date);
	}

}
