/*
 * Holds one holiday date as text from column 0 of a Cursor row or set directly, kept unparsed in
 * the source's format.
 */
package com.fenbetec.mtrmobile.boardingSuggestionV2.dao;

import android.database.Cursor;

public class BSPublicHolidayDAO {

    String Date;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public BSPublicHolidayDAO(Cursor cursor) {
        setDataFromCursor(cursor);
    }

    public BSPublicHolidayDAO() {

    }

    public void setDataFromCursor(Cursor cursor) {
        Date = cursor.getString(0);
    }
}
