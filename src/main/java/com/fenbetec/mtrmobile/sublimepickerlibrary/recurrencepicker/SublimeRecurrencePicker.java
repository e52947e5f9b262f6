package com.fenbetec.mtrmobile.sublimepickerlibrary.recurrencepicker;

/**
 * Repeat options of the picker. The date pickers of this app never repeat, so the picker reports
 * DOES_NOT_REPEAT.
 */
public class SublimeRecurrencePicker {

    public enum RecurrenceRule {
        DOES_NOT_REPEAT, DAILY, WEEKLY, MONTHLY, YEARLY, CUSTOM
    }
}
