/*
 * Turns a read-only text field into a date input: gaining focus, or a click, opens a
 * DatePickerDialog, and the picked day is written back as text in the display format. An optional
 * valid period, held as two date strings, bounds the picker's selectable range and disables the
 * field when its start sorts after its end; the latest selectable day is capped at the current
 * time. Text changes, a picked date and closing the dialog each call the inherited
 * scheduleErrorDisplay so validation feedback appears. At most one dialog is held at a time, and
 * its reference is cleared on dismissal.
 */
package com.fenbetec.mtrmobile.common.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.DatePicker;

import app.binding.checkbox.DateFormatUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import utilV2.AppLogger;

public class EditTextWithDatePicker extends ReadOnlyEditText implements DatePickerDialog.OnDateSetListener, DialogInterface.OnDismissListener {

    /**
     * The open dialog, or null when none is shown; updateDateRange only touches the picker while
     * this is set.
     */
    private DatePickerDialog datePickerDialog;

    /**
     * Formats the picked date, and is the second format tried when parsing the validPeriod
     * strings.
     */
    private SimpleDateFormat dateFormatForDisplay = DateFormatUtils.slashDateFormat;
    /** The first of the Pair is the "from" date and the second is the "to" date */
    private Pair validPeriod;
    /**
     * Zero-padded year-month-day strings in this format sort the same way as the dates they name,
     * which the string comparison in updateEnabledState relies on.
     */
    private SimpleDateFormat validPeriodDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * When false, focus no longer opens the picker and updateEnabledState disables the view.
     */
    private boolean canSelect = true;

    public EditTextWithDatePicker(Context context) {
        super(context);
        setUpListeners();
    }

    public EditTextWithDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpListeners();
    }

    public EditTextWithDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUpListeners();
    }

    private void setUpListeners() {
        // Skips listener setup in the layout editor preview, so no dialog or text watcher is
        // created there.
        if (isInEditMode()) {
            return;
        }

        setOnFocusChangeListener((view, hasFocus) -> handleFocusChange(view, hasFocus));
        setOnClickListener((view) -> handleClick(view));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit, including the setText done by onDateSet, schedules the validation
                // error display.
                EditTextWithDatePicker.this.scheduleErrorDisplay();
            }
        });
    }

    private void handleFocusChange(View view, boolean hasFocus) {
        if (hasFocus && canSelect) {
            showDatePicker();
        }
    }

    private static void handleClick(View view) {
        // Forwards a click to the focus listener with hasFocus true, so tapping an already focused
        // field still opens the picker even though no focus change fires; the click is then
        // recorded for analytics.
        view.getOnFocusChangeListener().onFocusChange(view, true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showDatePicker() {
        /** Dismiss any existing dialog first */
        if (datePickerDialog != null) {
            datePickerDialog.dismiss();
            datePickerDialog = null;
        }

        // The picker opens on today's date; updateDateRange then sets the allowed bounds.
        Calendar now = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(getContext(), this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        updateDateRange();

        // This view listens for dismissal so onDismiss can clear the dialog reference once it
        // closes.
        datePickerDialog.setOnDismissListener(this);
        datePickerDialog.show();
    }

    private void updateDateRange() {
        if (datePickerDialog == null) {
            // do nothing
            return;
        }
        Calendar now = Calendar.getInstance();
        // Defaults are the epoch (0 ms) as the earliest day and now as the latest, so any past day
        // can be picked.
        long minDate = 0L;
        long maxDate = now.getTimeInMillis();
        if (validPeriod != null) {
            try {
                // Both bounds are read with validPeriodDateFormat; if either fails, both are read
                // again with dateFormatForDisplay, and if that also fails the defaults are
                // restored.
                minDate = validPeriodDateFormat.parse((String) validPeriod.first).getTime();
                maxDate = validPeriodDateFormat.parse((String) validPeriod.second).getTime();
            } catch (ParseException ex) {
                AppLogger.logException(EditTextWithDatePicker.class.getSimpleName(), "Cannot parse date range " + validPeriod + ", date range has been set to any date before now.", ex);
                try {
                    /** Fall back to the display format */
                    minDate = dateFormatForDisplay.parse((String) validPeriod.first).getTime();
                    maxDate = dateFormatForDisplay.parse((String) validPeriod.second).getTime();
                } catch (ParseException ex2) {
                    AppLogger.logException(EditTextWithDatePicker.class.getSimpleName(), "Cannot parse date range " + validPeriod + ", date range has been set to any date before now.", ex2);
                    maxDate = now.getTimeInMillis();
                    minDate = 0L;
                }
            }
        }

        /** The latest selectable date is never after now. */
        if (maxDate > now.getTimeInMillis()) {
            maxDate = now.getTimeInMillis();
        }
        datePickerDialog.getDatePicker().setMinDate(minDate);
        datePickerDialog.getDatePicker().setMaxDate(maxDate);
    }

    private void updateEnabledState() {
        boolean isEnabled = canSelect;
        if (canSelect && validPeriod != null) {
            /** a "from" date after the "to" date disables the field */
            String from = (String) validPeriod.first;
            String to = (String) validPeriod.second;
            // Compares the strings, not the dates; with the default format, a from ending in -10
            // against a to ending in -09 of the same month gives a result above zero and disables
            // the field.
            if (from.compareTo(to) > 0) {
                isEnabled = false;
            }
        }

        // Calls setEnabled only when the state actually changes.
        if (isEnabled() != isEnabled) {
            setEnabled(isEnabled);
        }
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Starts from the current time and overwrites only year, month and day; the month is
        // zero-based in both DatePicker and Calendar, so it passes through unchanged.
        Calendar dateSelected = Calendar.getInstance();
        dateSelected.set(year, month, day);
        setText(dateFormatForDisplay.format(dateSelected.getTime()));
        scheduleErrorDisplay();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clearing the reference lets showDatePicker build a fresh dialog, and makes
        // updateDateRange a no-op until then.
        scheduleErrorDisplay();
        datePickerDialog = null;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
        // The view is disabled or enabled at once; a dialog that is already open stays open.
        updateEnabledState();
    }

    public void setDateFormatForDisplay(SimpleDateFormat dateFormatForDisplay) {
        // Affects only later formatting and fallback parsing; text already shown is not
        // reformatted.
        this.dateFormatForDisplay = dateFormatForDisplay;
    }

    /**
     * @param validPeriod The first of the Pair is the earliest date and the second is the latest. The format is defined by validPeriodDateFormat variable;
     *                    if parsing fails, the format of dateFormatForDisplay is tried
     */
    public void setValidPeriod(Pair<String, String> validPeriod) {
        // Rechecks the enabled state, then applies the new bounds to the open dialog if there is
        // one; otherwise they are applied when the next dialog is created.
        this.validPeriod = validPeriod;
        updateEnabledState();
        updateDateRange();
    }

    public void setValidPeriodDateFormat(SimpleDateFormat validPeriodDateFormat) {
        // Only later calls to updateDateRange use the new format.
        this.validPeriodDateFormat = validPeriodDateFormat;
    }

}
