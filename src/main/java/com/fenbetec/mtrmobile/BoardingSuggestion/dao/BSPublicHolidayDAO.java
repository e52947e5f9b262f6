/*
 * Wraps one date string read from column 0 of a Cursor row and keeps it as read, without parsing
 * it.
 */
package com.fenbetec.mtrmobile.BoardingSuggestion.dao;

import android.database.Cursor;

public class BSPublicHolidayDAO {
    String Date;

    public BSPublicHolidayDAO(){
        super();
    }
    public BSPublicHolidayDAO(Cursor cursor){
        super();
        setDataFromCursor(cursor);
    }

    public void setDataFromCursor(Cursor cursor){
        Date = cursor.getString(0);
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

}
