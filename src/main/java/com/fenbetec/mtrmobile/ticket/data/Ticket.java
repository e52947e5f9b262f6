/*
 * Serializable holder for one purchased ticket's fields, or for a month section header in a ticket
 * list when the header string is set. The purchase time is kept both as a Date and as the string
 * it was parsed from, and the setter picks the date pattern from the string's length.
 */
package com.fenbetec.mtrmobile.ticket.data;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Ticket implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Twelve digits, e.g. "201403151230" is 15 March 2014 at 12:30.
	 */
	public final static String DATE_FORMAT_JSON = "yyyyMMddHHmm";
	public final static String DATE_FORMAT_SECTION_LIST_HEADER = "yyyyMM";

	private String mOrderRef;
	private String mTicketNo;
	private String mProfile;
	private String mEngType;
	private String mChiType;
	private String mUrl;
	private Date mPurchaseDateTime;
	private String mQrLocalPath;
	/**
	 * The text last given to setPurchaseDateTimeByStr; setPurchaseDateTime does not update it.
	 */
	private String mPurchaseDateTimeStr;
	/**
	 * Non-null marks this object as a section header rather than a real ticket.
	 */
	private String mHeaderForDummyListSectionHeader = null;

	public String getOrderRef() {
		return mOrderRef;
	}

	public void setOrderRef(String orderRef) {
		mOrderRef = orderRef;
	}

	public String getTicketNo() {
		return mTicketNo;
	}

	public void setTicketNo(String ticketNo) {
		mTicketNo = ticketNo;
	}

	public String getProfile() {
		return mProfile;
	}

	public void setProfile(String profile) {
		mProfile = profile;
	}

	public String getEngType() {
		return mEngType;
	}

	public void setEngType(String engType) {
		mEngType = engType;
	}

	public String getChiType() {
		return mChiType;
	}

	public void setChiType(String chiType) {
		mChiType = chiType;
	}

	public String getUrl() {
		return mUrl;
	}

	public void setUrl(String url) {
		mUrl = url;
	}

	/**
	 * Formats the Date on each call, so it can differ from the stored string given by
	 * getPurchaseDateTimeString.
	 */
	public String getPurchaseDateTimeStr() {
		SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT_JSON, Locale.US);
		return df.format(mPurchaseDateTime);
	}

	public void setPurchaseDateTimeByStr(String dateStr) throws ParseException {
		SimpleDateFormat df = null;

		// Exactly 6 characters selects "yyyyMM"; every other length, e.g. 12, uses the full
		// pattern. A null string throws NullPointerException.
		if (dateStr.length() == 6) {
			df = new SimpleDateFormat(DATE_FORMAT_SECTION_LIST_HEADER,
					Locale.US);
		} else {
			df = new SimpleDateFormat(DATE_FORMAT_JSON, Locale.US);
		}

		// The string is stored before parsing, so on a ParseException it changes while the Date
		// keeps its old value.
		mPurchaseDateTimeStr = dateStr;
		mPurchaseDateTime = df.parse(dateStr);
	}

	public Date getPurchaseDateTime() {
		return mPurchaseDateTime;
	}

	public String getPurchaseDateTimeString() {
		return mPurchaseDateTimeStr;
	}

	public void setPurchaseDateTime(Date purchaseDateTime) {
		this.mPurchaseDateTime = purchaseDateTime;
	}

	public String getQrLocalPath() {
		return mQrLocalPath;
	}

	public void setQrLocalPath(String qrLocalPath) {
		mQrLocalPath = qrLocalPath;
	}

	public String getHeaderForDummyListSectionHeader() {
		return mHeaderForDummyListSectionHeader;
	}

	public void setHeaderForDummyListSectionHeader(
			String headerForDummyListSectionHeader) {
		mHeaderForDummyListSectionHeader = headerForDummyListSectionHeader;
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder("[");
		// Lists each non-static field with its value; getDeclaredFields does not promise any
		// order.
		for (Field f : getClass().getDeclaredFields()) {
			if (!Modifier.isStatic(f.getModifiers()))
				try {
					f.setAccessible(true);
					b.append(f.getName() + "=" + f.get(this) + " ");
				} catch (IllegalAccessException e) {
				}
		}
		b.append(']');
		return b.toString();
	}

}
