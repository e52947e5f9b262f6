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
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import utilV2.AppLogger;

/**
 * Spinner dialog built from R.layout.dialog_ptn_set_time. The hour column is 0..23, and the minute
 * column holds 15 minute indexes. Rejected choices are reported through ErrorListener, and the
 * dialog is dismissed without calling the callback.
 */
public class CustomTimePickerDialog2 extends AlertDialog implements DialogInterface.OnClickListener {

    public interface ErrorListener {
        /**
         * from is 1 when the hour alone decided the error and 2 when minutes took part.
         * isSetEndTime tells which dialog raised it.
         */
        void report(ValidationError validationError, int from, boolean isSetEndTime);
    }

    public enum ValidationError {
        Normal,
        OverMin,
        EqualStartTime,
        OverMax,
        NotInTrafficHours
    }

    private static final String TAG = "CustomTimePickerDialog2";

    private static final int TIME_PICKER_INTERVAL = 15;
    private TimePickerDialog.OnTimeSetListener callback;
    private OnCancelListener cancelListener;

    // use for set StartTime & EndTime
    private boolean isSetEndTime = false;
    private int minHourOfDay;   // The hour that was set.
    private int minMinute;      // The minute that was set.

    private int maxHourOfDay = -1;   // Latest allowed hour.
    private int maxMinute = -1;      // Latest allowed minute.

    private ErrorListener errorListener;
    private int selectedHour;
    private int selectedMinute;
    private View view;

    /**
     * Together these mark the closed range 01:45 to 05:00 that OK rejects.
     */
    private int minNonTrafficHour = 1;
    private int minNonTrafficMinute = 45;
    private int maxNonTrafficHour = 5;
    private int maxNonTrafficMinute = 0;

    /**
     * Constructor, when user start time
     *
     * @param context      application context
     * @param callback     parameter of onTimeSet
     * @param hourOfDay    set hour of today
     * @param minute       set minute of today
     */
    CustomTimePickerDialog2(Context context, TimePickerDialog.OnTimeSetListener callback,
                            int hourOfDay, int minute, ErrorListener errorListener) {
        // minMinute stores a 15 minute index from here on, e.g. minute 50 becomes 3. Checks later
        // multiply it back.
        this(false, context, 0, callback, hourOfDay, minute / TIME_PICKER_INTERVAL);
        this.errorListener = errorListener;
    }

    private CustomTimePickerDialog2(boolean isSetEndTime, Context context, int themeResId,
                                    TimePickerDialog.OnTimeSetListener callback,
                                    int hourOfDay, int minute) {
        super(context, resolveDialogTheme(context, themeResId));
        this.callback = callback;
        minHourOfDay = hourOfDay;
        minMinute = minute;
        this.isSetEndTime = isSetEndTime;

        // Uses the themed context from super so that the inflated layout and button labels follow
        // the dialog theme.
        context = getContext();
        view = LayoutInflater.from(context).inflate(R.layout.dialog_ptn_set_time, null);
        setView(view);

        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), this);

        setTimeIntervals();
    }

    /**
     * A themeResId of 0 means "use the current theme's timePickerDialogTheme".
     */
    private static int resolveDialogTheme(Context context, int themeResId) {
        if (themeResId == 0) {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(
                    android.R.attr.timePickerDialogTheme, outValue, true);
            return outValue.resourceId;
        } else {
            return themeResId;
        }
    }

    private void setTimeIntervals() {
        try {
            NumberPicker hourPicker = (NumberPicker) view.findViewById(R.id.hour);
            hourPicker.setMinValue(0);
            hourPicker.setMaxValue(24 - 1);
            List<String> displayedValues = new ArrayList<>();
            for (int i = 0; i < 24; i++) {
                displayedValues.add(String.format("%02d", i));
            }
            hourPicker.setDisplayedValues(displayedValues.toArray(new String[0]));
            // An end time dialog opens one hour after the start hour.
            hourPicker.setValue(minHourOfDay + (isSetEndTime ? 1 : 0));
            selectedHour = minHourOfDay + (isSetEndTime ? 1 : 0);
            // The listeners keep the selection in fields, because onClick reads these fields
            // rather than the pickers.
            hourPicker.setOnValueChangedListener((picker, oldVal, newVal) -> selectedHour = newVal);

            NumberPicker minutePicker = (NumberPicker) view.findViewById(R.id.minute);
            minutePicker.setMinValue(0);
            minutePicker.setMaxValue((60 / TIME_PICKER_INTERVAL) - 1);
            List<String> mValues = new ArrayList<>();

            for (int i = 0; i < 60; i += TIME_PICKER_INTERVAL) {
                mValues.add(String.format("%02d", i));
            }
            minutePicker.setDisplayedValues(mValues.toArray(new String[0]));

            /**
             * if not setValue here, then 11:15am will show selected 11:00am when showing
             * but actually the time and spinner will be set when we call CustomTimePickerDialog(...)
             */
            minutePicker.setValue(minMinute);
            selectedMinute = minMinute;
            minutePicker.setOnValueChangedListener((picker, oldVal, newVal) -> selectedMinute = newVal);

        } catch (Exception e) {
            AppLogger.logException(TAG, "Error in setTimeIntervals: ", e);
        }
    }

    /**
     * override onClick to make sure and endTime can only be choose after startTime
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 marks "nothing to deliver". It stays -1 on Cancel, on a missing callback and on every
        // rejected path.
        int validatedHour = -1;
        int validatedMinute = -1;
        if (which == BUTTON_NEGATIVE){   // i.e. user click Cancel
            if (cancelListener != null) cancelListener.onCancel(dialog);
            cancel();
        }else if(which == BUTTON_POSITIVE){   // i.e. user click Set, not Cancel
            if(callback != null) {
                validatedHour = selectedHour;
                validatedMinute = selectedMinute * TIME_PICKER_INTERVAL;

                // reject times outside traffic hours, both boundaries included
                if (validatedHour == minNonTrafficHour && validatedMinute == minNonTrafficMinute
                        || validatedHour == maxNonTrafficHour && validatedMinute == maxNonTrafficMinute
                        || validatedHour > minNonTrafficHour && validatedHour < maxNonTrafficHour) {
                    if (errorListener != null) errorListener.report(ValidationError.NotInTrafficHours, 2, isSetEndTime);
                    this.dismiss();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    return;
                }

                // if user click Set in EndTime CustomTimePickerDialog, then have to make sure user can
                // only select the end time after the start time.
                if (isSetEndTime) {
                    int tempHour = minHourOfDay;
                    // After a start at 20:00 or later, end hours 0..3 are moved to the next day,
                    // e.g. 01:00 becomes 25. maxHourOfDay was moved the same way in the
                    // constructor. Earlier end hours that fit under a next-day maxHourOfDay are
                    // moved as well.
                    if (tempHour >= 20 && validatedHour + 24 < (24 + 4)
                            || validatedHour < tempHour && validatedHour + 24 <= maxHourOfDay){
                        validatedHour += 24;
                    }

                    /* if endTime is early than startTime, then return*/
                    if (validatedHour < tempHour) {
                        if (errorListener!= null) errorListener.report(ValidationError.OverMin, 1, true);
                        this.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        return;
                    }
                    else if (validatedHour == tempHour && validatedMinute < minMinute * TIME_PICKER_INTERVAL) {
                        if (errorListener!= null) errorListener.report(ValidationError.OverMin, 2, true);
                        this.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        return;
                    } // if same HOUR but Minute earlier, then just return
                    else if (validatedHour > maxHourOfDay) {
                        if (errorListener!= null) errorListener.report(ValidationError.OverMax, 1, true);
                        this.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        return;
                    }
                    else if (validatedHour == maxHourOfDay && validatedMinute > maxMinute){
                        if (errorListener!= null) errorListener.report(ValidationError.OverMax, 2, true);
                        this.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        return;
                    }
                    else if(validatedHour == tempHour && validatedMinute == minMinute * TIME_PICKER_INTERVAL ){
                        if (errorListener != null) errorListener.report(ValidationError.EqualStartTime, 2, true);
                        this.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        return;
                    }

                    // Brings a next-day hour back to 0..23 before delivery.
                    if (validatedHour >= 24) validatedHour -= 24;
                }
            }

        }

        if (validatedHour != -1 && validatedMinute != -1) {
            // The callback always receives a null TimePicker, since this dialog has none.
            callback.onTimeSet(null, validatedHour, validatedMinute);
            this.dismiss();
        }

        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    /**
     * Set the callback to call when the dialog is canceled by the user.
     */
    public void setCustonOnCancelListener(OnCancelListener listener){
        this.cancelListener = listener;
    }

    @Override
    public void show() {
        super.show();
        // getButton only returns the button after show(). Replacing its listener bypasses
        // AlertDialog's automatic dismiss on click, so the dialog closes only where onClick
        // dismisses it.
        getButton(BUTTON_POSITIVE).setOnClickListener(v -> {
            CustomTimePickerDialog2.this.onClick(CustomTimePickerDialog2.this, BUTTON_POSITIVE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Constructor for "set end time"
     */
    CustomTimePickerDialog2(Context context, TimePickerDialog.OnTimeSetListener callback,
                            int startHour, int minute, int maxHour, int maxMinute, ErrorListener errorListener) {
        // The start minute is turned into a 15 minute index by the shared constructor.
        this(true, context, 0, callback, startHour, minute / TIME_PICKER_INTERVAL);
        int tempHour = maxHour;
        // An end limit earlier than the start counts as the next day, e.g. start 22 with max 2
        // stores 26.
        if (maxHour < startHour) tempHour += 24;
        maxHourOfDay = tempHour;
        this.maxMinute = maxMinute;
        this.errorListener = errorListener;
    }
}
