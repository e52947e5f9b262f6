/*
 * Holds a company's code, its names in NameEN and NameTC, and a last update time. It is filled by
 * the four-argument constructor or from a database row through setDataFromCursor.
 */
package com.fenbetec.mtrmobile.minoLix.dao;

import android.database.Cursor;

public class LSMinoLixCompanyData {
    private String CompanyCode;
    private String NameEN;
    private String NameTC;
    private String LastUpdateTime;

    public LSMinoLixCompanyData() {}

    public String getCompanyCode() {
        return CompanyCode;
    }

    public String getLastUpdateTime() {
        return LastUpdateTime;
    }

    public String getNameEN() {
        return NameEN;
    }

    public String getNameTC() {
        return NameTC;
    }

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    /**
     * Reads four columns by position: code, NameEN, NameTC, then update time. The cursor must be
     * on a row, and its query must select the columns in that order.
     */
    public void setDataFromCursor(Cursor cursor){
        this.setCompanyCode(cursor.getString(0));
        this.setNameEN(cursor.getString(1));
        this.setNameTC(cursor.getString(2));
        this.setLastUpdateTime(cursor.getString(3));
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        LastUpdateTime = lastUpdateTime;
    }

    public void setNameEN(String nameEN) {
        NameEN = nameEN;
    }

    public void setNameTC(String nameTC) {
        NameTC = nameTC;
    }

    public LSMinoLixCompanyData(String CompanyCode, String NameEN, String NameTC, String LastUpdateTime){
        this.CompanyCode = CompanyCode;
        this.NameEN = NameEN;
        this.NameTC = NameTC;
        this.LastUpdateTime = LastUpdateTime;
    }
}
