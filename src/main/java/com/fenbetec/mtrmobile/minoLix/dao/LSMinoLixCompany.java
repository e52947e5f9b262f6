/*
 * Carries one company code with its last update time and two data URLs. It is filled either by a
 * constructor or from a database row through setDataFromCursor.
 */
package com.fenbetec.mtrmobile.minoLix.dao;

import android.database.Cursor;

public class LSMinoLixCompany {
    private String CompanyCode;
    private String LastUpdateTime;
    private String DataUrl;
    private String CompressedDataUrl;

    public LSMinoLixCompany() {}

    public String getCompanyCode() {
        return CompanyCode;
    }

    public String getCompressedDataUrl() {
        return CompressedDataUrl;
    }

    public String getDataUrl() {
        return DataUrl;
    }

    public String getLastUpdateTime() {
        return LastUpdateTime;
    }

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    public void setCompressedDataUrl(String compressedDataUrl) {
        CompressedDataUrl = compressedDataUrl;
    }

    /**
     * Reads columns 0 to 2 by position, so the query behind the cursor must select the company
     * code, update time and data URL in that order, and the cursor must already be on a row.
     * CompressedDataUrl is not read here and keeps its previous value, which is null on a new
     * instance.
     */
    public void setDataFromCursor(Cursor cursor){
        this.setCompanyCode(cursor.getString(0));
        this.setLastUpdateTime(cursor.getString(1));
        this.setDataUrl(cursor.getString(2));
    }

    public void setDataUrl(String dataUrl) {
        DataUrl = dataUrl;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        LastUpdateTime = lastUpdateTime;
    }

    public LSMinoLixCompany(String CompanyCode, String LastUpdateTime, String DataUrl){
        this.CompanyCode = CompanyCode;
        this.LastUpdateTime = LastUpdateTime;
        this.DataUrl = DataUrl;
    }

    /**
     * The compressed URL is the third argument and the plain URL the fourth. Both are Strings, so
     * swapping them at a call site still compiles.
     */
    public LSMinoLixCompany(String CompanyCode, String LastUpdateTime, String CompressedDataUrl, String DataUrl){
        this.CompanyCode = CompanyCode;
        this.LastUpdateTime = LastUpdateTime;
        this.CompressedDataUrl = CompressedDataUrl;
        this.DataUrl = DataUrl;
    }
}
