/*
 * Holds one station's contact entry: names in two languages, line, phone number, numeric id and
 * line code. It exposes them through the station and sort interfaces, and through Parcelable so it
 * can pass between components. The displayed name and the sort value both follow
 * AppUtils.isEnglish. Parcel writing and reading use one fixed field order.
 */
package com.fenbetec.mtrmobile.ContactInfo.control;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbetec.mtrmobile.tools.AppUtils;

import station.StationInfo2;

import station.SortValueProvider;

import utilV2.AppLogger;

public class ContactDAO implements SortValueProvider, StationInfo2, Parcelable {
	final String TAG = "ContactDAO";
	protected String stationNameTc = null;
	protected String stationNameEn = null;
	protected String line = null;
	protected String contactNumber;
	private int stationId;
	private LineContactLists.LineCode stationType;

	/**
	 * All four strings are trimmed. A null station name or line throws NullPointerException at
	 * trim, while a null contact number becomes "".
	 */
	public ContactDAO(String stationNameTc, String stationNameEn, String line, String contactNumber,  int stationId, LineContactLists.LineCode stationType) {
		this.stationNameTc = stationNameTc.trim();
		this.stationNameEn = stationNameEn.trim();
		this.line = line.trim();
		this.contactNumber = contactNumber != null ? contactNumber.trim() : "";
		this.stationId = stationId;
		this.stationType = stationType;
	}

	/**
	 * Leaves every field null, or 0 for stationId.
	 */
	public ContactDAO() {
	}

	public LineContactLists.LineCode getStationType() {
		return stationType;
	}

	public String getStationNameEn() {
		return stationNameEn;
	}
	public String getStationNameTc() {
		return stationNameTc;
	}

	/**
	 * Returns the int id. getStationId gives the same value as a decimal string, e.g. 42 becomes
	 * "42".
	 */
	public int getStationNumber() {
		return stationId;
	}

	public String getContactNumber() { return contactNumber; }

	@Override
	public String getStationId() {
		try {
		    return "" + getStationNumber();
		} catch (Exception e) {
		    AppLogger.logErrorMessage(TAG, e.getMessage());
		    return "";
		}
	}

	@Override
	public String getStationName() {
		// Returns the English name when the app language is English and the Tc name otherwise, or
		// "" if that check throws.
		try {
		    if (AppUtils.isEnglish()) {
		        return getStationNameEn();
		    } else {
		        return getStationNameTc();
		    }
		} catch (Exception e) {
		    AppLogger.logErrorMessage(TAG, e.getMessage());
		    return "";
		}
	}

	@Override
	public String getValueToBeSort() {
		try {
		    if (AppUtils.isEnglish()) {
		        return getStationNameEn();
		    } else {
		        return getStationNameTc();
		    }
		} catch (Exception e) {
		    AppLogger.logErrorMessage(TAG, e.getMessage());
		    return "";
		}
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; a change to one side needs the
	 * same change to the other.
	 */
	private ContactDAO(Parcel in) {
		stationNameTc = in.readString();
		stationNameEn = in.readString();
		line = in.readString();
		contactNumber = in.readString();
		stationId = in.readInt();
		stationType = (LineContactLists.LineCode)in.readSerializable();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(stationNameTc);
		dest.writeString(stationNameEn);
		dest.writeString(line);
		dest.writeString(contactNumber);
		dest.writeInt(stationId);
		// The line code is written with Java serialization and cast back on read.
		dest.writeSerializable(stationType);
	}

	public static final Creator<ContactDAO> CREATOR = new Creator<ContactDAO>() {
		@Override
		public ContactDAO createFromParcel(Parcel in) {
			return new ContactDAO(in);
		}

		@Override
		public ContactDAO[] newArray(int size) {
			return new ContactDAO[size];
		}
	};
}
