package com.fenbetec.mtrmobile.sublimepickerlibrary.helpers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

/**
 * What a SublimePicker shows: the picker, the display options, whether a date range may be
 * picked, the dates shown selected at the start, the transaction window the list covers and the
 * selectable date range (millis; 0 = no limit).
 */
public class SublimeOptions implements Parcelable {

    public enum Picker {
        DATE_PICKER, TIME_PICKER, REPEAT_OPTION_PICKER
    }

    public static final int ACTIVATE_DATE_PICKER = 0x01;
    public static final int ACTIVATE_TIME_PICKER = 0x02;
    public static final int ACTIVATE_RECURRENCE_PICKER = 0x04;

    private Picker pickerToShow = Picker.DATE_PICKER;
    private int displayOptions = ACTIVATE_DATE_PICKER;
    private boolean canPickDateRange;
    private long selectedStart, selectedEnd;
    private long transactionStart, transactionEnd;
    private long minDate, maxDate;

    public SublimeOptions() {
    }

    public SublimeOptions setPickerToShow(Picker picker) {
        pickerToShow = picker;
        return this;
    }

    public SublimeOptions setDisplayOptions(int options) {
        displayOptions = options;
        return this;
    }

    public SublimeOptions setCanPickDateRange(boolean canPick) {
        canPickDateRange = canPick;
        return this;
    }

    /** The window the listed transactions cover. */
    public SublimeOptions setTransactionDates(Calendar start, Calendar end) {
        transactionStart = start.getTimeInMillis();
        transactionEnd = end.getTimeInMillis();
        return this;
    }

    /** The dates shown selected when the picker opens. */
    public SublimeOptions setDateParams(Calendar start, Calendar end) {
        selectedStart = start.getTimeInMillis();
        selectedEnd = end.getTimeInMillis();
        return this;
    }

    /** The dates that can be picked, in millis. */
    public SublimeOptions setDateRange(long minDate, long maxDate) {
        this.minDate = minDate;
        this.maxDate = maxDate;
        return this;
    }

    public Picker getPickerToShow() {
        return pickerToShow;
    }

    public int getDisplayOptions() {
        return displayOptions;
    }

    public boolean canPickDateRange() {
        return canPickDateRange;
    }

    public long getSelectedStart() {
        return selectedStart;
    }

    public long getSelectedEnd() {
        return selectedEnd;
    }

    public long getTransactionStart() {
        return transactionStart;
    }

    public long getTransactionEnd() {
        return transactionEnd;
    }

    public long getMinDate() {
        return minDate;
    }

    public long getMaxDate() {
        return maxDate;
    }

    protected SublimeOptions(Parcel in) {
        pickerToShow = Picker.values()[in.readInt()];
        displayOptions = in.readInt();
        canPickDateRange = in.readInt() != 0;
        selectedStart = in.readLong();
        selectedEnd = in.readLong();
        transactionStart = in.readLong();
        transactionEnd = in.readLong();
        minDate = in.readLong();
        maxDate = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pickerToShow.ordinal());
        dest.writeInt(displayOptions);
        dest.writeInt(canPickDateRange ? 1 : 0);
        dest.writeLong(selectedStart);
        dest.writeLong(selectedEnd);
        dest.writeLong(transactionStart);
        dest.writeLong(transactionEnd);
        dest.writeLong(minDate);
        dest.writeLong(maxDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SublimeOptions> CREATOR = new Creator<SublimeOptions>() {
        @Override
        public SublimeOptions createFromParcel(Parcel in) {
            return new SublimeOptions(in);
        }

        @Override
        public SublimeOptions[] newArray(int size) {
            return new SublimeOptions[size];
        }
    };
}
