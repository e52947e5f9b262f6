package com.fenbetec.mtrmobile.sublimepickerlibrary.helpers;

import com.fenbetec.mtrmobile.sublimepickerlibrary.SublimePicker;
import com.fenbetec.mtrmobile.sublimepickerlibrary.datepicker.SelectedDatesInfo;
import com.fenbetec.mtrmobile.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

/**
 * Told when the user leaves the picker: cancelled, or confirmed with the picked dates (hour and
 * minute are -1 when no time picker was shown).
 */
public abstract class SublimePickerListener {

    public abstract void onCancelled();

    public abstract void onDateTimeSelected(SublimePicker sublimePicker, SelectedDatesInfo selectedDates,
                                            int hourOfDay, int minute,
                                            SublimeRecurrencePicker.RecurrenceRule recurrenceRule,
                                            String recurrenceRuleText);
}
