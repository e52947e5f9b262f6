package com.fenbetec.mtrmobile.ptn.view.ui;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import utilV2.AppLogger;

/**
 * Time picker dialog whose minute spinner steps in 15 minute intervals,
 * patched into the platform time picker through reflection.
 */

public class CustomTimePickerDialog extends TimePickerDialog {
    /**
     * Time picker whose minute column holds interval indexes (0..3) instead of minutes. With
     * isSetEndTime, OK is accepted only for times between the start time and
     * maxHourOfDay:maxMinute.
     */
    private static final String TAG = "CustomTimePickerDialog";

    private static final int TIME_PICKER_INTERVAL = 15;
    private ErrorListener errorListener;
    private final OnTimeSetListener callback;
    private TimePicker timePicker;

    // use for set StartTime & EndTime
    private boolean isSetEndTime = false;
    private int minHourOfDay;   // The hour that was set.
    private int minMinute;      // The minute that was set.

    private int maxHourOfDay = -1;   // Latest allowed hour.
    private int maxMinute = -1;      // Latest allowed minute.

    /**
     * Constructor
     * @param context   application context
     * @param callback  parameter of onTimeSet
     * @param hourOfDay set hour of today
     * @param minute    set minute of today
     * @param is24HourView  display in 24 or 12 hour view
     */
    CustomTimePickerDialog(Context context, OnTimeSetListener callback,
                           int hourOfDay, int minute, boolean is24HourView) {
        // The platform dialog is given minute / 15, e.g. 37 becomes 2.
        super(context, callback, hourOfDay, minute / TIME_PICKER_INTERVAL, is24HourView);
        this.callback = callback;

        minHourOfDay = hourOfDay;
        minMinute = minute;
        // Runs after super(), because it reads the mTimePicker field that the platform dialog has
        // already set.
        fixSpinner(context, hourOfDay, minute, is24HourView);
    }

    /**
     * Finds a declared field by name, falling back to the first declared field of the given type.
     */
    private static Field findField(Class cls, Class fieldType, String fieldName){
        try{
            Field field = cls.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field;
        }catch(NoSuchFieldException e1){
            // Search for it if it's not the recorded field
            for(Field field : cls.getDeclaredFields()){
                if(field.getType() == fieldType){
                    field.setAccessible(true);
                    return field;
                }
            }
            return null;
        }
    }

    /**
     * Swaps the time picker's delegate for the spinner delegate and applies the minute intervals.
     */
    private void fixSpinner(Context context, int hourOfDay, int minute, boolean is24HourView) {
        int MODE_SPINNER = 2;
        int MODE_CLOCK = 1;
        // The theme's timePickerMode is compared against this default: clock below Android N,
        // spinner from N on. The delegate is only patched when they match.
        int mode = (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) ? MODE_CLOCK : MODE_SPINNER;

        // Any reflection failure here is rethrown unchecked, so it escapes the constructor.
        try {
            Class<?> idClass = Class.forName("com.android.internal.R$styleable");
            Field timePickerStyleableField = idClass.getField("TimePicker");
            int[] timePickerStyleable = (int[]) timePickerStyleableField.get(null);
            final TypedArray a = context.obtainStyledAttributes(null, timePickerStyleable,
                    android.R.attr.timePickerStyle, 0);
            Field timePickerModeStyleableField = idClass.getField("TimePicker_timePickerMode");
            int timePickerModeStyleable = timePickerModeStyleableField.getInt(null);
            final int timePickerMode = a.getInt(timePickerModeStyleable, mode);
            // The styled attributes are recycled as soon as the mode has been read.
            a.recycle();
            if(timePickerMode == mode){
                // Get the content view
                Field field = findField(TimePickerDialog.class, TimePicker.class, "mTimePicker");
                timePicker = (TimePicker) field.get(this);

                field = findField(TimePicker.class, Class.forName("android.widget.TimePicker$TimePickerDelegate"), "mDelegate");
                Object delegate = field.get(timePicker);
                Class<?> spinnerDelegateClass = Class.forName("android.widget.TimePickerSpinnerDelegate");
                // If the delegate is _not_ SPINNER_DELEGATE...
                if(delegate.getClass() != spinnerDelegateClass){
                    field.set(timePicker, null);    // Set the delegate to null before swapping it out
                    timePicker.removeAllViews();    // Remove the other content view before replacing it so no ViewParent error is thrown
                    Constructor spinnerDelegateConstructor = spinnerDelegateClass.getConstructor(TimePicker.class, Context.class, AttributeSet.class, int.class, int.class);
                    spinnerDelegateConstructor.setAccessible(true);
                    // Set the field
                    Object hackDelegate = spinnerDelegateConstructor.newInstance(timePicker, context, null, android.R.attr.timePickerStyle, 0);
                    field.set(timePicker, hackDelegate);
                    timePicker.setIs24HourView(is24HourView);
                    timePicker.setHour(hourOfDay);
                    timePicker.setMinute(minute);
                    // The dialog is registered again as listener on the picker after the delegate
                    // swap.
                    timePicker.setOnTimeChangedListener(this);
                }

                setTimeIntervals();

            }
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    private void setTimeIntervals() {
        try {
            // The platform's internal id is used because the minute NumberPicker is not public
            // API. Failures here are only logged, so the picker can keep plain 0..59 minutes.
            Class<?> classForid = Class.forName("com.android.internal.R$id");
            Field field = classForid.getField("minute");
            NumberPicker minutePicker = (NumberPicker) timePicker.findViewById(field.getInt(null));
            minutePicker.setMinValue(0);
            // For a 15 minute interval this gives indexes 0..3, shown as "00", "15", "30", "45".
            minutePicker.setMaxValue((60 / TIME_PICKER_INTERVAL) - 1);
            List<String> displayedValues = new ArrayList<>();
            for (int i = 0; i < 60; i += TIME_PICKER_INTERVAL) {
                displayedValues.add(String.format("%02d", i));
            }
            minutePicker.setDisplayedValues(displayedValues.toArray(new String[0]));

            /**
             * if not setValue here, then 11:15am will show selected 11:00am when showing
             * but actually the time and spinner will be set when we call CustomTimePickerDialog(...)
             */
            minutePicker.setValue(minMinute / TIME_PICKER_INTERVAL);

        } catch (Exception e) {
            AppLogger.logException(TAG, "Error in setTimeIntervals: ", e);
        }
    }


    /**
     * override onClick to make sure and endTime can only be choose after startTime
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 marks "no accepted time". Cancel, a missing callback or a missing picker leaves it
        // set, and the callback below is then skipped.
        int validatedHour = -1;
        int validatedMinute = -1;
        if(callback != null && timePicker != null){
            timePicker.clearFocus();
            if(which != BUTTON_NEGATIVE){   // i.e. user click Set, not Cancel
                validatedHour = timePicker.getHour();
                // Converts the index back to minutes, e.g. index 3 gives 45.
                validatedMinute = timePicker.getMinute() * TIME_PICKER_INTERVAL;

                // if user click Set in EndTime CustomTimePickerDialog, then have to make sure user can
                // only select the end time after the start time.
                if(isSetEndTime){
                    int tempHour = minHourOfDay;
                    // After a start at 20:00 or later, an end hour of 0..3 counts as the next day.
                    // Example: start 22, end 1 becomes 25, so it is not taken as earlier than 22.
                    // Earlier end hours that fit under a next-day maxHourOfDay are moved as well.
                    if(tempHour >= 20 && validatedHour+24 < (24+4)
                            || validatedHour < tempHour && validatedHour+24 <= maxHourOfDay) validatedHour += 24;

                    /* if endTime is early than startTime, then return*/
                    if(validatedHour < tempHour) return;
                    else if(validatedHour == tempHour && validatedMinute < minMinute) return; // if same HOUR but Minute earlier, then return
                    else if(validatedHour > maxHourOfDay) return;
                    else if(validatedHour == maxHourOfDay && validatedMinute > maxMinute) return;

                    // Brings the next-day hour back to 0..23 before it is reported.
                    if(validatedHour >= 24) validatedHour -= 24;
                }
            }
        }

        if(which == BUTTON_NEGATIVE || timePicker == null) super.onClick(dialog, which);

        if(callback != null && timePicker != null && validatedHour != -1 && validatedMinute != -1) {
            callback.onTimeSet(timePicker, validatedHour, validatedMinute);
        }
    }

    public interface ErrorListener {
    }

    /**
     * Constructor for "set end time"
     */
    CustomTimePickerDialog(Context context, OnTimeSetListener callback,
                           int startHour, int minute, int maxHour, int maxMinute, boolean is24HourView, ErrorListener errorListener) {
        super(context, callback, startHour, minute / TIME_PICKER_INTERVAL, is24HourView);
        this.callback = callback;
        isSetEndTime = true;
        minHourOfDay = startHour;
        minMinute = minute;

        // maxHourOfDay is moved by 24 when maxHour is earlier than startHour, so it counts as the
        // next day. The spinner starts at the raw startHour.
        int tempHour = maxHour;
        if(maxHour < startHour) tempHour += 24;
        maxHourOfDay = tempHour;
        this.maxMinute = maxMinute;
        fixSpinner(context, startHour, minute, is24HourView);
    }

    @Override
    protected void onStop() {
        // Intentionally skips the default stop handling
    }
}
