/*
 * Plain holder for one contact row: id, group id, English and Chinese descriptions, detail and
 * sort order, all kept as strings. It is filled either field by field through setters or from a
 * Cursor by column position. display writes every field to the log.
 */
package com.fenbetec.mtrmobile.ContactInfo.dao;

import android.database.Cursor;

import utilV2.AppLogger;

public class ContactInfo{

	private String	mContactDescEn;
	private String	mContactDescZh;
	private String	mContactDetail;
	private String	mContactGroupId;
	private String	mContactId;
	private String	mSortOrder;

	public ContactInfo()
	{

	}

	public void display()
	{
		// Always logs at error level through AppLogger, whatever the field values.
		AppLogger.logErrorMessage("ContactInfo", "ContactInfo Id = " + getContactId() + " groupId = " + getContactGroupId() + " descEn = " + getContactDescEn() + " descZh = " + getContactDescZh() + " detail = " + getContactDetail() + " sortOrder = " + getSortOrder());
	}

	public String getContactDescEn() {
		return mContactDescEn;
	}
	public String getContactDescZh() {
		return mContactDescZh;
	}
	public String getContactDetail() {
		return mContactDetail;
	}
	public String getContactGroupId() {
		return mContactGroupId;
	}
	public String getContactId() {
		return mContactId;
	}
	public String getSortOrder() {
		return mSortOrder;
	}
	public void setContactDescEn(String mContactDescEn) {
		this.mContactDescEn = mContactDescEn;
	}
	public void setContactDescZh(String mContactDescZh) {
		this.mContactDescZh = mContactDescZh;
	}
	public void setContactDetail(String mContactDetail) {
		this.mContactDetail = mContactDetail;
	}
	public void setContactGroupId(String mContactGroupId) {
		this.mContactGroupId = mContactGroupId;
	}
	public void setContactId(String mContactId) {
		this.mContactId = mContactId;
	}
	/**
	 * Reads columns by index 0 to 5, so the query must select id, group id, English description,
	 * Chinese description, detail and sort order in that order. No column names are checked. All
	 * six fields are overwritten.
	 */
	public void setDataFromCursor(Cursor cursor)
	{
		setContactId(cursor.getString(0));
		setContactGroupId(cursor.getString(1));
		setContactDescEn(cursor.getString(2));
		setContactDescZh(cursor.getString(3));
		setContactDetail(cursor.getString(4));
		setSortOrder(cursor.getString(5));
	}

	public void setSortOrder(String mSortOrder) {
		this.mSortOrder = mSortOrder;
	}

	/**
	 * Same index mapping as setDataFromCursor; the cursor must already be on a row.
	 */
	public ContactInfo(Cursor cursor){
		setContactId(cursor.getString(0));
		setContactGroupId(cursor.getString(1));
		setContactDescEn(cursor.getString(2));
		setContactDescZh(cursor.getString(3));
		setContactDetail(cursor.getString(4));
		setSortOrder(cursor.getString(5));
	}
}
