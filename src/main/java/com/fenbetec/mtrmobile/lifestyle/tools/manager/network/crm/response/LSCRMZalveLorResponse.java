/*
 * Holds a CRM list of ZalveLor transactions, with helpers that count active entries and never
 * return a null list. Each transaction can travel through an Android Parcel, where both dates are
 * written as formatted strings and parsed back in the same field order.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.binding.checkbox.DateFormatUtils;

import com.google.gson.annotations.SerializedName;
import com.fenbetec.mtrmobile.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LSCRMZalveLorResponse extends LSCRMBaseResponse {

	public List<ZalveLorTransaction> zalveLorTransactionList;

	// counts transactions that are pending or successful
	public int getReducedQuota() {

		// Example: statuses 1, 2, 3 and 0 give a count of 2.
		int count = 0;
		for (ZalveLorTransaction t : getTransactions()) {
			if (t.trxStatus == 1 || t.trxStatus == 2)
				count++;
		}

		return count;
	}

	// utility accessor for getting non-null transaction list
	public List<ZalveLorTransaction> getTransactions() {
		// The empty list is new on each call and is not stored, so adding to it changes nothing.
		if (zalveLorTransactionList == null)
			return new ArrayList<>(0);
		else
			return zalveLorTransactionList;
	}

	public static class ZalveLorTransaction implements Parcelable {
		/**
		 * Read from the JSON key regDate rather than from the field name.
		 */
		@SerializedName("regDate")
		public Date registrationDate;
		public Date purchaseDate;
		private String zalveLorNo;
		public int trxStatus;

		public String saverNoError, purchaseDateError;

		/**
		 * Removes the leading 4-character prefix from a 20-character ZalveLor No.
		 *
		 * @return the ZalveLor No without the prefix, or an empty string if there is none
		 */
		public String getZalveLorNo() {
			// Example: a 20-character value loses its first 4 characters and returns 16; a value
			// of any other length comes back unchanged.
			if (TextUtils.isEmpty(zalveLorNo))
				return "";
			else if (zalveLorNo.length() == 20)
				return zalveLorNo.substring(4);
			else
				return zalveLorNo;
		}

		/**
		 * Not written to the parcel, so it is 0 after unparceling; transient also excludes it from
		 * Gson under default settings.
		 */
		public transient int position;

		public int getStatus() {
			switch (trxStatus) {
				case 1:
					return R.string.v3_city_saver_pending;
				case 2:
					return R.string.v3_city_saver_success;
				case 3:
					return R.string.v3_city_saver_voided;
				default:
					// 0 means no string resource, both for unknown codes and for an unset status.
					return 0;
			}
		}

		public static final Creator<ZalveLorTransaction> CREATOR = new Creator<ZalveLorTransaction>() {
			@Override
			public ZalveLorTransaction createFromParcel(Parcel in) {
				return new ZalveLorTransaction(in);
			}

			@Override
			public ZalveLorTransaction[] newArray(int size) {
				return new ZalveLorTransaction[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Both dates must be non-null here, and the write order must match the read order in
			// the parcel constructor.
			dest.writeString(zalveLorNo);
			dest.writeString(DateFormatUtils.DASH_DATE_FORMAT.format(purchaseDate));
			dest.writeString(DateFormatUtils.SLASH_DATETIME_FORMAT.format(registrationDate.getTime()));
			dest.writeInt(trxStatus);
			dest.writeString(saverNoError);
			dest.writeString(purchaseDateError);
		}

		ZalveLorTransaction(Parcel parcel) {
			zalveLorNo = parcel.readString();
			String dateStr = parcel.readString();
			try {
				purchaseDate = DateFormatUtils.DASH_DATE_FORMAT.parse(dateStr);
				registrationDate = DateFormatUtils.SLASH_DATETIME_FORMAT.parse(parcel.readString());
			} catch (ParseException ex) {
				purchaseDate = null;
			}
			trxStatus = parcel.readInt();
			saverNoError = parcel.readString();
			purchaseDateError = parcel.readString();
		}

		public ZalveLorTransaction() {
		}
	}
}
