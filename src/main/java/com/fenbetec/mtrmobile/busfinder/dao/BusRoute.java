/*
 * Represents one bus route: its number, English and Chinese descriptions and extended
 * descriptions, effective date, frequency remarks, general remarks and hotline, plus an attached
 * fare and a list of route lines. The twelve text fields come from a cursor row read by position.
 * The fare and the route-line list are set separately, so a route built only from a cursor has
 * both as null. getFirstCharIndex and getValueToBeSort both derive from the route number, giving
 * an index character and a sort key.
 */
package com.fenbetec.mtrmobile.busfinder.dao;

import android.database.Cursor;

import com.fenbetec.mtrmobile.common.appInterface.IndexDisplay;
import station.SortValueProvider;

import java.util.List;

import utilV2.AppLogger;

public class BusRoute implements SortValueProvider, IndexDisplay {

    //----------------------------------------------------------------------------------------------
    // Constant
    //----------------------------------------------------------------------------------------------
    final String TAG = "BusRoute";

    //----------------------------------------------------------------------------------------------
    // Members
    //----------------------------------------------------------------------------------------------
    private String          mRouteId        = null;
    private String          mRouteNo        = null;
    private String          mDescEn         = null;
    private String          mDescZh         = null;
    private String          mExtDescEn      = null;
    private String          mExtDescZh      = null;
    private String          mEffectiveDate  = null;
    private String          mFreqRemarkEn   = null;
    private String          mFreqRemarkZh   = null;
    private String          mRemarkEn       = null;
    private String          mRemarkZh       = null;
    private String          mHotline        = null;
    /**
     * Not read from the cursor; it stays null until setBusFare is called, and display() checks for
     * that.
     */
    private BusFare         mBusFare        = null;
    /**
     * Filled only by setListRouteLine, which stores the caller's list by reference rather than a
     * copy.
     */
    private List<BusRouteLine> mListRouteLine = null;
    /**
     * Plain int that defaults to 0 until setSubItemIndex is called; nothing else in this class
     * reads it.
     */
    private int subItemIndex;

    //----------------------------------------------------------------------------------------------
    // Constructor
    //----------------------------------------------------------------------------------------------
    public BusRoute() { }

    public BusRoute(Cursor cursor)
    {
        // Leaves mBusFare and mListRouteLine null; attach them after construction.
        setDataFromCursor(cursor);
    }

    //----------------------------------------------------------------------------------------------
    // Public Methods
    //----------------------------------------------------------------------------------------------
    public void display()
    {
        // The fare and the route-line list are null-checked before they are dereferenced, so a
        // route fresh from the cursor can be logged; for the list only its size is printed.
        AppLogger.logErrorMessage(TAG,    " RouteId = "       + getRouteId()
                                        + " RouteNo = "       + getRouteNo()
                                        + " DescEn = "        + getDescEn()
                                        + " DescZh = "        + getDescZh()
                                        + " ExtDescEn = "     + getExtDescEn()
                                        + " ExtDescZh = "     + getExtDescZh()
                                        + " EffectiveDate = " + getEffectiveDate()
                                        + " FreqRemarkEn = "  + getFreqRemarkEn()
                                        + " FreqRemarkZh = "  + getFreqRemarkZh()
                                        + " RemarkEn = "      + getRemarkEn()
                                        + " RemarkZh = "      + getRemarkZh()
                                        + " Hotline = "       + getHotline()
                                        + " BusFare = "       + ((mBusFare == null) ? "null" : ("fareId:" + mBusFare.getFareId() + "; cashAdult:" + mBusFare.getCashAdult()))
                                        + " listBusStop'size = " + ((mListRouteLine == null) ? "null" : mListRouteLine.size()));
    }

    public BusFare getBusFare() {
        return mBusFare;
    }

    public String getDescEn() {
        return mDescEn;
    }

    public String getDescZh() {
        return mDescZh;
    }

    public String getEffectiveDate() {
        return mEffectiveDate;
    }

    public String getExtDescEn() {
        return mExtDescEn;
    }

    public String getExtDescZh() {
        return mExtDescZh;
    }

    /**
     * Returns the first character of the route number, e.g. "960" gives "9". A null number throws
     * NullPointerException and an empty one throws StringIndexOutOfBoundsException; both are
     * caught and logged, so the method returns "".
     */
    public String getFirstCharIndex(){
        String result = "";
        try{
            result = this.getRouteNo().substring(0, 1);
        }catch (Exception e){
            AppLogger.logErrorMessage(TAG,e.getMessage());
        }
        return result;
    }

    public String getFreqRemarkEn() {
        return mFreqRemarkEn;
    }

    public String getFreqRemarkZh() {
        return mFreqRemarkZh;
    }

    public String getHotline() {
        return mHotline;
    }

    public List<BusRouteLine> getListRouteLine() {
        return mListRouteLine;
    }

    public String getRemarkEn() {
        return mRemarkEn;
    }

    public String getRemarkZh() {
        return mRemarkZh;
    }

    public String getRouteId() {
        return mRouteId;
    }

    public String getRouteNo() {
        return mRouteNo;
    }

    public int getSubItemIndex(){
       return subItemIndex;
    }

    /**
     * Uses the whole route number as the sort key. The getter cannot throw, so the "" default is
     * never what this returns, and a route with no number yields null rather than "".
     */
    @Override
    public String getValueToBeSort(){
        String result = "";
        try{
            result = this.getRouteNo();
        }catch (Exception e){
            AppLogger.logErrorMessage(TAG,e.getMessage());
        }
        return result;
    }

    public void setBusFare(BusFare busFare) {
        mBusFare = busFare;
    }

    public void setDataFromCursor(Cursor cursor)
    {
        // Columns 0 to 11 are read by position in field order, so the query must select them in
        // exactly that sequence. Calling this on an existing route overwrites only these twelve
        // fields and keeps any fare, route lines and sub-item index already set.
        setRouteId(cursor.getString(0));
        setRouteNo(cursor.getString(1));
        setDescEn(cursor.getString(2));
        setDescZh(cursor.getString(3));
        setExtDescEn(cursor.getString(4));
        setExtDescZh(cursor.getString(5));
        setEffectiveDate(cursor.getString(6));
        setFreqRemarkEn(cursor.getString(7));
        setFreqRemarkZh(cursor.getString(8));
        setRemarkEn(cursor.getString(9));
        setRemarkZh(cursor.getString(10));
        setHotline(cursor.getString(11));
    }

    public void setDescEn(String descEn) {
        mDescEn = descEn;
    }

    public void setDescZh(String descZh) {
        mDescZh = descZh;
    }

    public void setEffectiveDate(String effectiveDate) {
        mEffectiveDate = effectiveDate;
    }

    public void setExtDescEn(String extDescEn) {
        mExtDescEn = extDescEn;
    }

    public void setExtDescZh(String extDescZh) {
        mExtDescZh = extDescZh;
    }

    public void setFreqRemarkEn(String freqRemarkEn) {
        mFreqRemarkEn = freqRemarkEn;
    }

    public void setFreqRemarkZh(String freqRemarkZh) {
        mFreqRemarkZh = freqRemarkZh;
    }

    public void setHotline(String hotline) {
        mHotline = hotline;
    }

    public void setListRouteLine(List<BusRouteLine> listRouteLine) {
        mListRouteLine = listRouteLine;
    }

    public void setRemarkEn(String remarkEn) {
        mRemarkEn = remarkEn;
    }

    public void setRemarkZh(String remarkZh) {
        mRemarkZh = remarkZh;
    }

    public void setRouteId(String routeId) {
        mRouteId = routeId;
    }

    public void setRouteNo(String routeNo) {
        mRouteNo = routeNo;
    }

    public void setSubItemIndex(int subItemIndex){
        this.subItemIndex = subItemIndex;
    }
}
