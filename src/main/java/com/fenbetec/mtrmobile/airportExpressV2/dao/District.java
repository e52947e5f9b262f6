/*
 * Serializable district entry with an ID and the districtCN and districtEN names. It is filled
 * from a cursor row by position: column 0 is the ID, 1 is districtCN and 2 is districtEN.
 */
package com.fenbetec.mtrmobile.airportExpressV2.dao;

import android.database.Cursor;

import java.io.Serializable;

public class District implements Serializable {

    private int districtID;
    private String districtCN;
    private String districtEN;

    public String getDistrictCN() {
        return districtCN;
    }

    public String getDistrictEN() {
        return districtEN;
    }

    public int getDistrictID() {
        return districtID;
    }

    /**
     * Uses the same column mapping as the Cursor constructor, and the cursor must already be on a
     * row.
     */
    public void setDataFromCursor(Cursor cursor) {
        setDistrictID(cursor.getInt(0));
        setDistrictCN(cursor.getString(1));
        setDistrictEN(cursor.getString(2));
    }

    public void setDistrictCN(String districtCN) {
        this.districtCN = districtCN;
    }

    public void setDistrictEN(String districtEN) {
        this.districtEN = districtEN;
    }

    public void setDistrictID(int districtID) {
        this.districtID = districtID;
    }

    public District() {
    }

    protected District(Cursor cursor) {
        districtID = cursor.getInt(0);
        districtCN = cursor.getString(1);
        districtEN = cursor.getString(2);
    }

    /**
     * A fixed ID keeps serialized districts readable across compatible field changes.
     */
    private static final long serialVersionUID = 7384758645076746568L;
}
