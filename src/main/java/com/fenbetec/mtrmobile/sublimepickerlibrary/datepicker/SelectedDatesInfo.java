package com.fenbetec.mtrmobile.sublimepickerlibrary.datepicker;

import java.util.Calendar;

/**
 * The dates the user picked: one day (SINGLE, start and end the same) or a range (RANGE, start
 * before end).
 */
public class SelectedDatesInfo {

    public enum Type {
        SINGLE, RANGE
    }

    private final Calendar startDate;
    private final Calendar endDate;

    public SelectedDatesInfo(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public Type getType() {
        return isSameDay(startDate, endDate) ? Type.SINGLE : Type.RANGE;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
