/*
 * Read-only date field that opens a DatePickerDialog on click and writes the picked date as text
 * in displayDateFormat. The selectable range comes from an optional pair of start and end date
 * strings and is always capped at the current time. canSelect and the order of those two strings
 * decide whether the field is enabled. Every text change and every picked date call
 * applyValidationState, and dismissing the dialog sets the activated state from noErrorOnDismiss.
 */
package com.fenbetec.mtrmobile.v3.widget;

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

public class V3EditTextWithDatePicker extends V3ReadOnlyEditText implements DatePickerDialog.OnDateSetListener, DialogInterface.OnDismissListener {
    private DatePickerDialog datePickerDialog;

    /**
     * Start and end date strings, parsed with validPeriodDateFormat first and displayDateFormat as
     * a fallback; null means any date up to now.
     */
    private Pair<String, String> validPeriod;
    /**
     * Default pattern for the period strings is yyyy-MM-dd.
     */
    private SimpleDateFormat validPeriodDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private SimpleDateFormat displayDateFormat = DateFormatUtils.slashDateFormat;
    private boolean canSelect = true;
    /**
     * Value passed to setHasActivated each time the dialog is dismissed.
     */
    private boolean noErrorOnDismiss = false;

    public V3EditTextWithDatePicker(Context context) {
        super(context);
        init();
    }

    public V3EditTextWithDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public V3EditTextWithDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // In the layout editor, no listeners are attached.
        if (isInEditMode()) {
            return;
        }
        // Not focusable, so a tap does not focus the field and the click listener opens the picker
        // instead.
        setFocusable(false);
        setOnClickListener(this::onClickShowPicker);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                applyValidationState();
            }
        });
    }

    private void onClickShowPicker(View v) {
        showDatePicker();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showDatePicker() {
        // Only one dialog at a time: any open one is dismissed before a new one is built.
        if (datePickerDialog != null) {
            datePickerDialog.dismiss();
            datePickerDialog = null;
        }

        Calendar calendar = Calendar.getInstance();

        // The dialog starts on today's date; Calendar.MONTH is zero-based, as DatePickerDialog
        // expects.
        datePickerDialog = new DatePickerDialog(getContext(), this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

        // The range is applied before show so the first view already respects it.
        updateDatePickerRange();
        datePickerDialog.setOnDismissListener(this);
        datePickerDialog.show();
    }

    private void updateDatePickerRange() {
        if (datePickerDialog != null) {
            Calendar calendar = Calendar.getInstance();
            long minTime = 0;
            // Defaults are 0 (the epoch) to now, used when there is no period.
            long maxTime = calendar.getTimeInMillis();

            if (validPeriod != null) {
                try {
                    // If the start parses but the end fails, the fallback below re-parses both
                    // strings.
                    minTime    = validPeriodDateFormat.parse(validPeriod.first).getTime();
                    maxTime = validPeriodDateFormat.parse(validPeriod.second).getTime();
                } catch (ParseException e) {
                    AppLogger.logException(V3EditTextWithDatePicker.class.getSimpleName(),
                            "Cannot parse date range " + validPeriod + ", date range has been set to any date before now.", e);
                    // maxDate already calendar.getTimeInMillis()
                    try {
                        // Second attempt reads the strings in the display format instead.
                        minTime    = displayDateFormat.parse(validPeriod.first).getTime();
                        maxTime = displayDateFormat.parse(validPeriod.second).getTime();
                    } catch (ParseException e2) {
                        AppLogger.logException(V3EditTextWithDatePicker.class.getSimpleName(),
                                "Cannot parse date range " + validPeriod + ", date range has been set to any date before now.", e2);
                        // maxDate already calendar.getTimeInMillis()
                        minTime = 0;
                        maxTime = calendar.getTimeInMillis();
                    }
                }
            }
            // A period end after now is cut back to now, so future dates cannot be picked.
            if (maxTime > calendar.getTimeInMillis()) {
                maxTime = calendar.getTimeInMillis();
            }

            datePickerDialog.getDatePicker().setMinDate(minTime);
            datePickerDialog.getDatePicker().setMaxDate(maxTime);
        }
    }

    private void updateEnabled() {
        boolean enabled;
        if (!canSelect) {
            enabled = false;
        } else if (validPeriod == null || validPeriod.first.compareTo(validPeriod.second) <= 0) {
            enabled = true;
        } else {
            enabled = false;
        }

        // setEnabled is called only when the state actually changes.
        if (isEnabled() != enabled) {
            setEnabled(enabled);
        }
    }

    //================================================================================
    // DatePickerDialog.OnDateSetListener interface
    //================================================================================
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Only year, month and day are set; the time of day stays as it is now.
        calendar.set(year, monthOfYear, dayOfMonth);
        // setText already fires the TextWatcher, so validation runs once through it and once in
        // the next line.
        setText(displayDateFormat.format(calendar.getTime()));
        applyValidationState();
        markInteracted();
    }

    //================================================================================
    // OnDismissListener interface
    //================================================================================
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs after both a pick and a cancel, and clears the field so the next click builds a new
        // dialog.
        setHasActivated(noErrorOnDismiss);
        datePickerDialog = null;
    }

    //================================================================================
    // Public method
    //================================================================================
    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
        updateEnabled();
    }

    /**
     * Affects later formatting and the fallback parse only; the current text is not reformatted.
     */
    public void setDateFormatForDisplay(SimpleDateFormat displayDateFormat) {
        this.displayDateFormat = displayDateFormat;
    }

    public void setNoErrorOnDismiss(boolean noErrorOnDismiss) {
        this.noErrorOnDismiss = noErrorOnDismiss;
    }

    /**
     * Re-evaluates the enabled state and, if a dialog is open, its selectable range.
     */
    public void setValidPeriod(Pair<String, String> validPeriod) {
        this.validPeriod = validPeriod;
        updateEnabled();
        updateDatePickerRange();
    }

    /**
     * Used from the next range parse on; it does not reapply the range of an open dialog.
     */
    public void setValidPeriodDateFormat(SimpleDateFormat validPeriodDateFormat) {
        this.validPeriodDateFormat = validPeriodDateFormat;
    }
}
