/*
 * Represents one stop on a bus route line: names, second names and remarks in English and Chinese,
 * MileTix, IsEdge and sort-order values, coordinates as text and a reference id, all read from
 * fourteen cursor columns. It also keeps view state: an expanded flag and a sub-item index, which
 * both constructors reset, plus an APIBusStop that is attached separately. The index character and
 * the sort key switch between the Chinese and English name according to AppUtils.isEnglish(), so
 * their values change with that setting.
 */
package com.fenbetec.mtrmobile.busfinder.dao;

import android.database.Cursor;

import com.fenbetec.mtrmobile.tools.AppUtils;

import com.fenbetec.mtrmobile.common.appInterface.IndexDisplay;
import station.SortValueProvider;

import utilV2.AppLogger;

public class BusStop implements SortValueProvider, IndexDisplay {

    //----------------------------------------------------------------------------------------------
    // Constant
    //----------------------------------------------------------------------------------------------
    final String TAG = "BusStop";

    //----------------------------------------------------------------------------------------------
    // Members
    //----------------------------------------------------------------------------------------------
    private String  mStopId         = null;
    private String  mRouteLineId    = null;
    private String  mNameEn         = null;
    private String  mNameCh         = null;
    private String  mRemarkEn       = null;
    private String  mRemarkCh       = null;
    private String  mMileTix       = null;
    /**
     * Kept as raw text; nothing here converts it to a boolean.
     */
    private String  mIsEdge         = null;
    private String  mSortOrder      = null;
    /**
     * Coordinates stay as strings, so any numeric use has to parse them and handle null.
     */
    private String  mLatitude       = null;
    private String  mLongitude      = null;
    private String  mName2En        = null;
    private String  mName2Ch        = null;
    private String  mRefId          = null;
    /**
     * Not filled from the cursor; it remains null until setApiBusStop is called.
     */
    private APIBusStop apiBusStop   = null;
    private boolean isExpanded;
    private int subItemIndex;

    //----------------------------------------------------------------------------------------------
    // Constructor
    //----------------------------------------------------------------------------------------------
    public BusStop() {
        // Both constructors set these explicitly, matching Java's defaults, so each new stop
        // starts with isExpanded false and index 0.
        isExpanded = false;
        subItemIndex = 0;
    }

    public BusStop(Cursor cursor)
    {
        isExpanded = false;
        subItemIndex = 0;
        // View state is set before the row is read; no cursor column touches these two fields.
        setDataFromCursor(cursor);
    }

    //----------------------------------------------------------------------------------------------
    // Public Methods
    //----------------------------------------------------------------------------------------------
    public void display()
    {
        // Latitude, longitude and the second names are separated by tabs and the rest by spaces;
        // unset fields print as "null".
        AppLogger.logErrorMessage(TAG, "StopId = "          + getStopId()
                                        + " RouteLineId = "   + getRouteLineId()
                                        + " NameEn = "        + getNameEn()
                                        + " NameCh = "        + getNameCh()
                                        + " RemarkEn = "      + getRemarkEn()
                                        + " RemarkCh = "      + getRemarkCh()
                                        + " MileTix = "      + getMileTix()
                                        + " IsEdge = "        + getIsEdge()
                                        + " SortOrder = "     + getSortOrder()
                                        + "\tLatitude = "     + getLatitude()
                                        + "\tLongitude = "    + getLongitude()
                                        + "\tName2En = "      + getName2En()
                                        + "\tName2Ch = "      + getName2Ch()
                                        + " RefId = "         + getRefId());
    }

    public APIBusStop getApiBusStop() {
        return apiBusStop;
    }

    /**
     * Uses the Chinese name unless AppUtils.isEnglish() is true, and returns its first character,
     * e.g. "Central" gives "C". A null or empty name throws inside the try, the exception is
     * logged, and the method returns "".
     */
    public String getFirstCharIndex(){
        String result = "";
        try{
            if(!AppUtils.isEnglish()) {
                result = this.getNameCh().substring(0, 1);
            }else {
                result = this.getNameEn().substring(0, 1);
            }
        }catch (Exception e){
            AppLogger.logErrorMessage(TAG,e.getMessage());
        }
        return result;
    }

    public String getIsEdge() {
        return mIsEdge;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public String getName2Ch() {
        return mName2Ch;
    }

    public String getName2En() {
        return mName2En;
    }

    public String getNameCh() {
        return mNameCh;
    }

    public String getNameEn() {
        return mNameEn;
    }

    public String getMileTix() {
        return mMileTix;
    }

    public String getRefId() {
        return mRefId;
    }

    public String getRemarkCh() {
        return mRemarkCh;
    }

    public String getRemarkEn() {
        return mRemarkEn;
    }

    public String getRouteLineId() {
        return mRouteLineId;
    }

    public String getSortOrder() {
        return mSortOrder;
    }

    public String getStopId() {
        return mStopId;
    }

    public int getSubItemIndex(){
        return subItemIndex;
    }

    /**
     * Returns the whole name in the current language as the sort key. A null name is returned as
     * null; only an exception from the language check would leave the "" default.
     */
    @Override
    public String getValueToBeSort(){
        String result = "";
        try{
            if(!AppUtils.isEnglish()) {
                result = this.getNameCh();
            }else {
                result = this.getNameEn();
            }
        }catch (Exception e){
            AppLogger.logErrorMessage(TAG,e.getMessage());
        }
        return result;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setApiBusStop(APIBusStop apiBusStop) {
        this.apiBusStop = apiBusStop;
    }

    public void setDataFromCursor(Cursor cursor)
    {
        // Columns 0 to 13 are read by position: ids, names, remarks, MileTix, IsEdge and sort
        // order first, then coordinates, second names and the reference id. The query must select
        // them in this order.
        setStopId(cursor.getString(0));
        setRouteLineId(cursor.getString(1));
        setNameEn(cursor.getString(2));
        setNameCh(cursor.getString(3));
        setRemarkEn(cursor.getString(4));
        setRemarkCh(cursor.getString(5));
        setMileTix(cursor.getString(6));
        setIsEdge(cursor.getString(7));
        setSortOrder(cursor.getString(8));

        setLatitude(cursor.getString(9));
        // Column 10 goes through setLongtitude, which writes mLongitude, the field that
        // getLongitude returns.
        setLongtitude(cursor.getString(10));
        setName2En(cursor.getString(11));
        setName2Ch(cursor.getString(12));
        setRefId(cursor.getString(13));
    }

    /**
     * Changes only the local flag; nothing else in the stop reacts to it.
     */
    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setIsEdge(String isEdge) {
        mIsEdge = isEdge;
    }

    public void setLatitude(String latitude) {
        mLatitude = latitude;
    }

    public void setLongtitude(String longtitude) {
        mLongitude = longtitude;
    }

    public void setName2Ch(String name2Ch) {
        mName2Ch = name2Ch;
    }

    public void setName2En(String name2En) {
        mName2En = name2En;
    }

    public void setNameCh(String nameCh) {
        mNameCh = nameCh;
    }

    public void setNameEn(String nameEn) {
        mNameEn = nameEn;
    }

    public void setMileTix(String mileTix) {
        mMileTix = mileTix;
    }

    public void setRefId(String refId) {
        mRefId = refId;
    }

    public void setRemarkCh(String remarkCh) {
        mRemarkCh = remarkCh;
    }

    public void setRemarkEn(String remarkEn) {
        mRemarkEn = remarkEn;
    }

    public void setRouteLineId(String routeLineId) {
        mRouteLineId = routeLineId;
    }

    public void setSortOrder(String sortOrder) {
        mSortOrder = sortOrder;
    }

    public void setStopId(String stopId) {
        mStopId = stopId;
    }

    public void setSubItemIndex(int subItemIndex) { this.subItemIndex = subItemIndex; }
}
