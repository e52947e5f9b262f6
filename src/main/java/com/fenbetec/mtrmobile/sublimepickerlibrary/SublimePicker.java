package com.fenbetec.mtrmobile.sublimepickerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.sublimepickerlibrary.datepicker.SelectedDatesInfo;
import com.fenbetec.mtrmobile.sublimepickerlibrary.helpers.SublimeOptions;
import com.fenbetec.mtrmobile.sublimepickerlibrary.helpers.SublimePickerListener;
import com.fenbetec.mtrmobile.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker of the transaction filters: a month calendar limited to the options' date range,
 * the picked day or range above it, and Cancel / OK below. With range picking on, the first tap
 * picks the start and a later day the end; a tap before the start starts again.
 */
public class SublimePicker extends FrameLayout {

    private final TextView selectionText;
    private final CalendarView calendarView;
    private SublimePickerListener listener;
    private boolean canPickRange;
    private Calendar startDate;
    private Calendar endDate;
    private boolean pickingEnd;

    public SublimePicker(Context context) {
        this(context, null);
    }

    public SublimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SublimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        selectionText = new TextView(context);
        selectionText.setGravity(Gravity.CENTER);
        column.addView(selectionText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        calendarView = new CalendarView(context);
        column.addView(calendarView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancelButton = new Button(context);
        cancelButton.setText(R.string.Button_Cancel);
        cancelButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancelled();
            }
        });
        Button okButton = new Button(context);
        okButton.setText(R.string.Button_Confirm);
        okButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDateTimeSelected(this, new SelectedDatesInfo(startDate, endDate), -1, -1,
                        SublimeRecurrencePicker.RecurrenceRule.DOES_NOT_REPEAT, null);
            }
        });
        buttons.addView(cancelButton);
        buttons.addView(okButton);
        column.addView(buttons, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> onDayPicked(year, month, dayOfMonth));
    }

    /** Shows the options' dates (today when none) and reports to the listener. */
    public void initializePicker(SublimeOptions options, SublimePickerListener listener) {
        this.listener = listener;
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        if (options != null) {
            canPickRange = options.canPickDateRange();
            if (options.getMinDate() > 0) {
                calendarView.setMinDate(options.getMinDate());
            }
            if (options.getMaxDate() > 0) {
                calendarView.setMaxDate(options.getMaxDate());
            }
            if (options.getSelectedStart() > 0) {
                startDate.setTimeInMillis(options.getSelectedStart());
                endDate.setTimeInMillis(options.getSelectedEnd() > 0 ? options.getSelectedEnd() : options.getSelectedStart());
            }
        }
        calendarView.setDate(startDate.getTimeInMillis(), false, true);
        pickingEnd = false;
        showSelection();
    }

    private void onDayPicked(int year, int month, int dayOfMonth) {
        Calendar day = Calendar.getInstance();
        day.set(year, month, dayOfMonth);
        if (canPickRange && pickingEnd && !day.before(startDate)) {
            endDate = day;
            pickingEnd = false;
        } else {
            startDate = day;
            endDate = (Calendar) day.clone();
            pickingEnd = canPickRange;
        }
        showSelection();
    }

    private void showSelection() {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        String start = format.format(startDate.getTime());
        String end = format.format(endDate.getTime());
        selectionText.setText(start.equals(end) ? start : start + " - " + end);
    }
}
