// Stand-in for Android-PickerView (not served here): minimal pickers built on the platform dialogs.
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import java.util.Calendar;
import java.util.Date;

/** Picks a date (year, month, day) in the platform date dialog, within the range given. */
public class TimePickerView {
    private final Builder builder;
    private Calendar date = Calendar.getInstance();

    TimePickerView(Builder builder) { this.builder = builder; }

    public void setDate(Calendar date) { if (date != null) this.date = (Calendar) date.clone(); }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(builder.context, null,
                date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        if (builder.start != null) dialog.getDatePicker().setMinDate(builder.start.getTimeInMillis());
        if (builder.end != null) dialog.getDatePicker().setMaxDate(builder.end.getTimeInMillis());
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, builder.cancelText, (d, which) -> {});
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, builder.submitText, (d, which) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(dialog.getDatePicker().getYear(), dialog.getDatePicker().getMonth(), dialog.getDatePicker().getDayOfMonth());
            date = picked;
            if (builder.listener != null) builder.listener.onTimeSelect(picked.getTime(), dialog.getDatePicker());
        });
        dialog.show();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        final Context context;
        final OnTimeSelectListener listener;
        CharSequence cancelText = "Cancel", submitText = "OK";
        Calendar start, end;

        public Builder(Context context, OnTimeSelectListener listener) { this.context = context; this.listener = listener; }
        public Builder setCancelText(String text) { cancelText = text; return this; }
        public Builder setSubmitText(String text) { submitText = text; return this; }
        /** Only year, month and day are shown, whatever the flags say. */
        public Builder setType(boolean[] type) { return this; }
        public Builder setRangDate(Calendar start, Calendar end) { this.start = start; this.end = end; return this; }
        public TimePickerView build() { return new TimePickerView(this); }
    }
}
