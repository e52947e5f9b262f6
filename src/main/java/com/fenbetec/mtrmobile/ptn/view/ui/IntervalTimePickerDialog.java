/*
 * Shows an alert dialog with an hour picker (00–23) and a quarter-hour minute picker (00, 15, 30,
 * 45), and on OK checks the chosen time before passing it to a TimePickerDialog.OnTimeSetListener.
 * The picker change callbacks keep selectedHour and selectedMinuteIndex current, and the OK
 * handling reads only those fields. Times from 01:45 to 05:00 are rejected in both modes. The
 * max-limit constructor also requires a time after the start and not past the maximum, counting
 * early hours as the next day. Each rejection is reported to the TimeErrorListener and dismisses
 * the dialog without calling the time-set listener.
 */
package com.fenbetec.mtrmobile.ptn.view.ui;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.fenbetec.mtrmobile.R;

import ui.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import utilV2.LogUtil2;

/**
 * A dialog for picking a time with number pickers in 15-minute steps.
 */
public class IntervalTimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    private static final String TAG = "a";

    /**
     * Kinds of rejection passed to TimeErrorListener from the OK handling.
     */
    public enum TimeErrorType {
        Normal,
        OverMin,
        EqualStartTime,
        OverMax,
        NotInTrafficHours
    }

    private final View dialogView;
    private TimePickerDialog.OnTimeSetListener timeSetListener;

    /**
     * Start time from the constructor; the minute is kept as a quarter-hour index 0–3, so minute =
     * index * 15.
     */
    private int startHour;
    private int startMinuteIndex;
    /**
     * Current picker values, written by onHourChanged and onMinuteChanged and read when OK is
     * pressed.
     */
    private int selectedHour;
    private int selectedMinuteIndex;
    /**
     * True only when built by the constructor that takes a maximum; it moves the initial hour on
     * by one and turns on the start and maximum checks.
     */
    private boolean hasMaxLimit;
    /**
     * Set only by the max-limit constructor, where maxHour can exceed 23 when the maximum falls on
     * the next day.
     */
    private int maxHour = -1;
    private int maxMinute = -1;
    private TimeErrorListener errorListener;

    // Times from 01:45 to 05:00 are outside traffic hours
    private int trafficStartHour = 1;
    private int trafficStartMinute = 45;
    private int trafficEndHour = 5;
    private int trafficEndMinute = 0;

    private OnCancelListener cancelListener;



    /**
     * A theme id of 0, which both package constructors pass, means use the current theme's
     * timePickerDialogTheme attribute; any other id is used as is.
     */
    private static int resolveThemeId(Context context, int themeId) {
        if (themeId == 0) {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.timePickerDialogTheme, outValue, true);
            return outValue.resourceId;
        } else {
            return themeId;
        }
    }

    /**
     * Stores the start time and mode, inflates the layout, routes OK and Cancel to onClick and
     * fills the pickers; maxHour, maxMinute and errorListener are set by the calling constructor
     * only after this returns.
     */
    private IntervalTimePickerDialog(boolean hasMaxLimitParam, Context context, int themeResId, TimePickerDialog.OnTimeSetListener listener,
                                     int hourOfDay, int minuteIndex) {
        super(context, resolveThemeId(context, themeResId));
        this.timeSetListener = listener;
        this.startHour = hourOfDay;
        this.startMinuteIndex = minuteIndex;
        this.hasMaxLimit = hasMaxLimitParam;

        final Context themeContext = getContext();
        LayoutInflater inflater = LayoutInflater.from(themeContext);

        dialogView = inflater.inflate(R.layout.dialog_ptn_set_time, null);
        setView(dialogView);
        setButton(BUTTON_POSITIVE, themeContext.getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, themeContext.getString(android.R.string.cancel), this);
        setupTimeIntervals();
    }

    /**
     * Setup time intervals for NumberPicker hour and minute
     */
    private void setupTimeIntervals() {
        // A failure while setting up the pickers is logged and not rethrown, so the dialog still
        // opens.
        try {
            // Setup hours
            NumberPicker hourPicker = dialogView.findViewById(R.id.hour);
            hourPicker.setMinValue(0);
            hourPicker.setMaxValue(23);

            List<String> hoursDisplay = new ArrayList<>();

            for (int i = 0; i < 24; ++i) {
                hoursDisplay.add(String.format("%02d", i));
            }

            hourPicker.setDisplayedValues(hoursDisplay.toArray(new String[0]));
            // With a maximum the default hour is one after the start, e.g. a start of 18:30 shows
            // 19:30; selectedHour is set too because setValue does not fire the change listener.
            hourPicker.setValue(this.startHour + (hasMaxLimit ? 1 : 0));
            selectedHour = this.startHour + (hasMaxLimit ? 1 : 0);
            hourPicker.setOnValueChangedListener((picker, oldVal, newVal) -> onHourChanged(picker, oldVal, newVal));

            // Setup minutes
            NumberPicker minutePicker = dialogView.findViewById(R.id.minute);
            minutePicker.setMinValue(0);
            // Indices 0–3 are shown as 00, 15, 30 and 45; the stored value is the index, turned
            // back into minutes with * 15.
            minutePicker.setMaxValue(3);

            List<String> minutesDisplay = new ArrayList<>();

            for (int i = 0; i < 60; i += 15) {
                minutesDisplay.add(String.format("%02d", i));
            }

            minutePicker.setDisplayedValues(minutesDisplay.toArray(new String[0]));

            minutePicker.setValue(this.startMinuteIndex);
            selectedMinuteIndex = this.startMinuteIndex;
            minutePicker.setOnValueChangedListener((picker, oldVal, newVal) -> onMinuteChanged(picker, oldVal, newVal));
        } catch (Exception e) {
            LogUtil2.logException(TAG, "Error in setTimeIntervals: ", e);
        }
    }

    /**
     * Called only for the Cancel button, before cancel().
     */
    public void setCustonOnCancelListener(OnCancelListener listener) {
        this.cancelListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case BUTTON_NEGATIVE:
                if (cancelListener != null) {
                    cancelListener.onCancel(dialog);
                }

                this.cancel();
                break;
            case BUTTON_POSITIVE:
                if (timeSetListener != null) {
                    int hour = this.selectedHour;
                    // Index back to minutes, e.g. index 3 gives 45.
                    int minute = selectedMinuteIndex * 15;

                    // Blocks 01:45–05:00: the two edge times are matched exactly and hours 2 to 4
                    // by hour alone, so 01:30 and 05:15 pass. This uses the raw picker hour,
                    // before any next-day shift.
                    if ((hour == this.trafficStartHour && minute == this.trafficStartMinute)
                            || (hour == this.trafficEndHour && minute == this.trafficEndMinute)) {
                        if (errorListener != null) {
                            errorListener.onTimeError(TimeErrorType.NotInTrafficHours, 2, hasMaxLimit);
                        }

                        this.dismiss();
                        return;
                    } else if (hour > this.trafficStartHour && hour < this.trafficEndHour) {
                        if (errorListener != null) {
                            errorListener.onTimeError(TimeErrorType.NotInTrafficHours, 2, hasMaxLimit);
                        }

                        this.dismiss();
                        return;
                    }

                    if (hasMaxLimit) {
                        // Treat early hours after a late start as the next day
                        if ((this.startHour >= 20 && (hour + 24) < 28)
                                || (hour < this.startHour && (hour + 24) <= this.maxHour)) {
                            hour = hour + 24;
                        }

                        // Before the start: code 1 when the hour is earlier, 2 when the hour
                        // matches but the minute is earlier.
                        if (hour < this.startHour) {
                            if (errorListener != null) {
                                errorListener.onTimeError(TimeErrorType.OverMin, 1, true);
                            }

                            this.dismiss();
                            return;
                        } else if (hour == this.startHour) {
                            if (minute < startMinuteIndex * 15) {
                                if (errorListener != null) {
                                    errorListener.onTimeError(TimeErrorType.OverMin, 2, true);
                                }

                                this.dismiss();
                                return;
                            }
                        }

                        // maxHour is on the same next-day scale as hour, so 25 means 01 on the
                        // following day; code 1 for a later hour, 2 for a later minute in the
                        // maximum's hour.
                        if (hour > this.maxHour) {
                            if (errorListener != null) {
                                errorListener.onTimeError(TimeErrorType.OverMax, 1, true);
                            }

                            this.dismiss();
                            return;
                        } else if (hour == this.maxHour) {
                            if (minute > maxMinute) {
                                if (errorListener != null) {
                                    errorListener.onTimeError(TimeErrorType.OverMax, 2, true);
                                }

                                this.dismiss();
                                return;
                            }
                        }

                        // The exact start time is rejected even though it lies within the bounds.
                        if (hour == this.startHour && minute == startMinuteIndex * 15) {
                            if (errorListener != null) {
                                errorListener.onTimeError(TimeErrorType.EqualStartTime, 2, true);
                            }

                            this.dismiss();
                            return;
                        }

                        // Folds next-day hours back to 0–23 before reporting.
                        if (hour >= 24) {
                            hour = hour - 24;
                        }
                    }

                    if (hour == -1 || minute == -1) {
                        return;
                    }

                    // No TimePicker widget exists here, so null is passed as the view.
                    timeSetListener.onTimeSet(null, hour, minute);
                    this.dismiss();
                }
                break;
        }
    }

    @Override
    public void show() {
        // The positive button exists only after the dialog is shown, so its click handler is
        // attached after super.show() and runs the same OK handling.
        super.show();
        // ensure validated
        ViewUtils.setClickListener(getButton(BUTTON_POSITIVE), v -> this.onPositiveClick(v));
    }

    IntervalTimePickerDialog(Context context, TimePickerDialog.OnTimeSetListener listener,
                             int hourOfDay, int minute, TimeErrorListener errorListener) {
        // The minute is truncated to a quarter-hour index, e.g. 40 becomes index 2, shown as 30.
        this(false, context, 0, listener, hourOfDay, minute / 15);
        this.errorListener = errorListener;
    }

    IntervalTimePickerDialog(Context context, TimePickerDialog.OnTimeSetListener listener,
                             int hourOfDay, int minute, int maxHourOfDay, int maxMinute, TimeErrorListener errorListener) {
        this(true, context, 0, listener, hourOfDay, minute / 15);
        // A maximum hour earlier than the start hour is taken as next day, e.g. start 22 and
        // maximum 2 give maxHour 26.
        maxHour = maxHourOfDay < hourOfDay ? maxHourOfDay + 24 : maxHourOfDay;
        this.maxMinute = maxMinute;
        this.errorListener = errorListener;
    }


    /**
     * Stores the selected hour
     */
    private void onHourChanged (NumberPicker numberPicker, int oldVal, int newVal) {
        selectedHour = newVal;
    }

    /**
     * Stores the selected minute index
     */
    private void onMinuteChanged (NumberPicker numberPicker, int oldVal, int newVal) {
        selectedMinuteIndex = newVal;
    }


    /**
     * Positive button click handler
     *
     * @param v
     */
    private void onPositiveClick (View v) {
        // Runs the same handling as a positive dialog button click.
        this.onClick(this, BUTTON_POSITIVE);
    }

    /**
     * Receives the rejection kind, a level of 1 for hour-level and 2 for minute-level,
     * traffic-hour or equal-start rejections, and whether the dialog had a maximum.
     */
    public interface TimeErrorListener {
        void onTimeError(TimeErrorType errorType, int minute, boolean isAn);
    }
}
