/*
 * Dialog fragment that builds a CustomTimePickerDialog2 when its dialog is created and passes the
 * result on. Callers set state through setters first: an optional calendar for the initial time, a
 * maximum hour and minute that switch it to end-time mode, and cancel, error and time-set
 * listeners. onCreateDialog reads that state, picks the start or end constructor, and routes the
 * dialog's Cancel button back through notifyCancel. A confirmed time comes back through onTimeSet
 * and goes to the TimeSetListener. The lifecycle overrides at the end call the superclass and then
 * report the event to the analytics helper.
 */
package com.fenbetec.mtrmobile.ptn.view.ui;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Calendar;

import utilV2.AppLogger;

public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    /**
     * Source of the initial hour and minute. When it is null, the current time at creation is
     * used.
     */
    private Calendar calendar;
    /**
     * -1 means unset. Both max values must be set before this becomes an end-time picker.
     */
    private int maxHourOfDay = -1;
    private int maxMinute = -1;
    private DialogInterface.OnCancelListener cancelListener;
    private CustomTimePickerDialog2.ErrorListener errorListener;

    private void notifyCancel(DialogInterface dialog){
        if(cancelListener!=null){
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current time as the default values for the picker
        int hour, minute;
        if(calendar!=null){
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
        }else{
            Calendar c = Calendar.getInstance();
            hour = c.get(Calendar.HOUR_OF_DAY);
            minute = c.get(Calendar.MINUTE);
        }
        CustomTimePickerDialog2 tpd;
        if(maxHourOfDay!=-1 && maxMinute!=-1) {
            // Create an end time picker
            AppLogger.logDebug("TimePickerFragment", "onCreateDialog(): maxHourOfDay != -1 && maxMinute != -1");
            // Hour and minute are the start time here. The dialog divides the minute by 15, so a
            // start of 10:40 becomes slot 2 and is checked as 10:30. The spinner opens one hour
            // later, and a maxHour earlier than the start hour counts as the next day.
            tpd = new CustomTimePickerDialog2(getActivity(), this,
                    hour, minute, maxHourOfDay, maxMinute, errorListener);
        }else{
            // Create a start time picker for startTime
            AppLogger.logDebug("TimePickerFragment", "onCreateDialog(): maxHourOfDay == -1 || maxMinute == -1");
            // The error listener is still passed, because start times are also checked against
            // traffic hours.
            tpd = new CustomTimePickerDialog2(getActivity(), this, hour, minute, errorListener);
        }
        TimePickerFragment self = this;
        // Only the dialog's Cancel button triggers this. cancelListener is read at click time, so
        // a listener set later still takes effect.
        tpd.setCustonOnCancelListener((dialog)->self.notifyCancel(dialog));
        return tpd;
    }

    /**
     * The hour is 0..23 because next-day hours are folded back, and the minute is a multiple of
     * 15. View is null, since CustomTimePickerDialog2 passes null.
     */
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Do something with the time chosen by the user
        if (timeSetListener != null) {
            timeSetListener.onTimeSet(view, hourOfDay, minute);
        }
    }

    /**
     * When this is null, chosen times are dropped.
     */
    private TimeSetListener timeSetListener;

    public void setTimeSetListener(TimeSetListener timeSetListener) {
        this.timeSetListener = timeSetListener;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    /**
     * This is read only in onCreateDialog, so it must be set before the dialog is created.
     */
    public void setMaxHourOfDay(int maxHourOfDay) {
        this.maxHourOfDay = maxHourOfDay;
    }

    public void setMaxMinute(int maxMinute) {
        this.maxMinute = maxMinute;
    }

    public interface TimeSetListener {
        void onTimeSet(TimePicker view, int hour, int minute);
    }

    public void setCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setErrorListener(CustomTimePickerDialog2.ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this,view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isUserVisibleHint) {
        super.setUserVisibleHint(isUserVisibleHint);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isUserVisibleHint);
    }
}
