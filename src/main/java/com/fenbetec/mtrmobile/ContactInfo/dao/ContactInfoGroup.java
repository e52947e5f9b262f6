/*
 * Holder for a contact group: id, type, English and Chinese descriptions, sort order, and a list
 * of ContactInfo entries. The cursor paths fill only the five string columns, so the entry list
 * stays null until setListContactInfo is called. display logs the fields and the list size.
 */
package com.fenbetec.mtrmobile.ContactInfo.dao;

import android.database.Cursor;

import java.util.List;

import utilV2.AppLogger;

public class ContactInfoGroup{

	private String				mContactDescEn			= null;
	private String				mContactDescZh			= null;
	private String				mContactGroupId			= null;
	private String				mContactGroupType		= null;
	/**
	 * Null until setListContactInfo is called; neither cursor path touches it.
	 */
	private List<ContactInfo>	mListContactInfo		= null;
	private String				mSortOrder				= null;

	public ContactInfoGroup(){

	}

	public void display()
	{
		// Prints "null" for the size when no list has been attached, which avoids calling size on
		// null.
		AppLogger.logErrorMessage("ContactInfoGroup", "ContactInfoGroup Id = " + getContactGroupId() + " type = " + getContactGroupType() + " descEn = " + getContactDescEn() + " descZh = " + getContactDescZh() + " sortOrder = " + getSortOrder() + " ListContactInfo's size = " + (getListContactInfo() != null ? String.valueOf(getListContactInfo().size()) : "null"));
	}

	public String getContactDescEn() {
		return mContactDescEn;
	}

	public String getContactDescZh() {
		return mContactDescZh;
	}

	public String getContactGroupId() {
		return mContactGroupId;
	}
	public String getContactGroupType(){
		return mContactGroupType;
	}
	/**
	 * Returns the same list object that was set, so changes made by a caller show up here too.
	 */
	public List<ContactInfo> getListContactInfo() {
		return mListContactInfo;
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

	public void setContactGroupId(String mContactGroupId) {
		this.mContactGroupId = mContactGroupId;
	}
	public void setContactGroupType(String mContactGroupType){
		this.mContactGroupType = mContactGroupType;
	}

	/**
	 * Columns 0 to 4 are group id, type, English description, Chinese description and sort order.
	 * Any attached list is left as it is.
	 */
	public void setDataFromCursor(Cursor cursor)
	{
		setContactGroupId(cursor.getString(0));
		setContactGroupType(cursor.getString(1));
		setContactDescEn(cursor.getString(2));
		setContactDescZh(cursor.getString(3));
		setSortOrder(cursor.getString(4));
	}

	/**
	 * Stores the caller's list reference without copying it.
	 */
	public void setListContactInfo(List<ContactInfo> mListContactInfo)
	{
		this.mListContactInfo = mListContactInfo;
	}

	public void setSortOrder(String mSortOrder){
		this.mSortOrder = mSortOrder;
	}

	/**
	 * Same mapping as setDataFromCursor; a group built this way starts with a null list.
	 */
	public ContactInfoGroup(Cursor cursor){
		setContactGroupId(cursor.getString(0));
		setContactGroupType(cursor.getString(1));
		setContactDescEn(cursor.getString(2));
		setContactDescZh(cursor.getString(3));
		setSortOrder(cursor.getString(4));
	}

}
