/*
 * Shows a date/time picker in a dialog and hands the user's choice to a callback supplied by the
 * caller. Callers go through showPicker or showPickerWithLimit. These create the fragment, store
 * the callback and an optional day limit on it, put the picker options in the arguments bundle and
 * show it. onCreateView inflates the picker and initializes it with those options and the inner
 * pickerListener. That listener checks a selected range against the day limit, then forwards the
 * result to the callback and dismisses the dialog. The lifecycle overrides only add analytics
 * tracking on top of the framework calls.
 */
package com.fenbetec.mtrmobile.tools;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.sublimepickerlibrary.SublimePicker;
import com.fenbetec.mtrmobile.sublimepickerlibrary.datepicker.SelectedDatesInfo;
import com.fenbetec.mtrmobile.sublimepickerlibrary.helpers.SublimeOptions;
import com.fenbetec.mtrmobile.sublimepickerlibrary.helpers.SublimePickerListener;
import com.fenbetec.mtrmobile.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import ui.dialog.CommonDialog;
import utilV2.AppLogger;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class SublimePickerFragment extends DialogFragment {
    public static final String TAG = SublimePickerFragment.class.getSimpleName();

    SublimePicker picker;
    DateFormat dateFormat, timeFormat;

    PickerCallback listener;
    /**
     * Largest allowed span of a selected range, in days; null means the 30-day default in
     * onDateTimeSelected.
     */
    Integer maxDays;

    SublimePickerListener pickerListener = new SublimePickerListener() {
        @Override
        public void onCancelled() {
            // The callback is notified before dismissal; with no callback the dialog still closes.
            if (listener != null) {
                listener.onCancelled();
            }
            SublimePickerFragment.this.dismiss();
        }

        @Override
        public void onDateTimeSelected(SublimePicker sublimePicker, SelectedDatesInfo selectedDates,
                                       int hourOfDay, int minute,
                                       SublimeRecurrencePicker.RecurrenceRule recurrenceRule,
                                       String recurrenceRuleText) {
            // Limit in milliseconds: 30 days is 30 × 86,400,000 = 2,592,000,000 ms. The long
            // literals keep the product in long arithmetic; in int it would overflow past about
            // 24.8 days.
            long maxLimit = 30L * 24 * 60 * 60 * 1000;
            if (maxDays != null) {
                // maxDays is unboxed and multiplied by a long, so the result is a long: for
                // maxDays = 7, 7 × 86,400,000 = 604,800,000 ms.
                maxLimit = maxDays * 24L * 60 * 60 * 1000;
            }
            // Only ranges are checked; single-date selections skip the limit.
            if (selectedDates.getType() == SelectedDatesInfo.Type.RANGE) {
                // The span runs from the start of the first day to the end of the last day, so the
                // check compares whole calendar days as the AppUtils helpers compute them.
                Date start = AppUtils.setStartOfDay(selectedDates.getStartDate());
                Date end = AppUtils.setEndOfDay(selectedDates.getEndDate());
                if (end.getTime() - start.getTime() > maxLimit) {
                    CommonDialog.Builder builder = new CommonDialog.Builder(requireActivity());
                    builder.setImageResId(R.drawable.v3_dialog_warn_icon);
                    builder.setConfirmText(getString(R.string.Button_Confirm));
                    builder.setCanceledOnTouchOutside2(false);
                    builder.setMessage(getString(R.string.v3_ticket_filter_over_max_selected_day));
                    builder.build().show();
                    // Returns without dismissing or calling back, so the picker stays open and the
                    // user can choose a shorter range after closing the warning.
                    return;
                }
            }
            if (listener != null) {
                listener.onSelected(selectedDates, hourOfDay, minute, recurrenceRule, recurrenceRuleText);
            }

            SublimePickerFragment.this.dismiss();
        }
    };

    public SublimePickerFragment() {
        // Required public no-argument constructor
        dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
        timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
        // Only the time format uses this fixed offset; the date format keeps the device's default
        // zone.
        TimeZone macauZone = TimeZone.getTimeZone("GMT+8");
        timeFormat.setTimeZone(macauZone);
    }

    public static void showPicker(FragmentActivity activity, PickerCallback listener, Pair<Boolean, SublimeOptions> optionsPair) {
        SublimePickerFragment.showPickerWithLimit(activity, listener, optionsPair, null);
    }

    /**
     * The callback and the limit are set on the instance itself. The options travel in the
     * arguments bundle under "SUBLIME_OPTIONS", which onCreateView reads back. maxDays is applied
     * only when the picker is actually shown.
     */
    public static void showPickerWithLimit(FragmentActivity activity, PickerCallback listener, Pair<Boolean, SublimeOptions> optionsPair, Integer maxDays) {
        SublimePickerFragment fragment = new SublimePickerFragment();
        fragment.setListener(listener);
        // optionsPair.first works as an on switch: a null pair or a false first shows nothing and
        // only logs the reason.
        if (optionsPair != null && optionsPair.first) {
            if(maxDays != null) {
                fragment.maxDays = maxDays;
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("SUBLIME_OPTIONS", optionsPair.second);
            fragment.setArguments(bundle);
            // Removes the dialog's title bar; it is set before show so it applies when the dialog
            // is created.
            fragment.setStyle(SublimePickerFragment.STYLE_NO_TITLE, 0);
            fragment.show(activity.getSupportFragmentManager(), "SUBLIME_PICKER");
        } else {
            AppLogger.logErrorMessage(TAG, String.format("No pickers activated,\noptionsPair == null? %s\noptionsPair.first: %s",
                    (optionsPair == null), (optionsPair == null ? "N/A" : optionsPair.first)));
        }
    }

    public void setListener(PickerCallback listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With no attached activity there is nothing to inflate against, so no view is returned.
        if (getActivity() == null) {
            return null;
        }

        // Inflate the layout for this fragment
        picker = (SublimePicker) getActivity().getLayoutInflater().inflate(R.layout.sublime_picker, container);

        Bundle arguments = getArguments();
        // Missing arguments give null options, which are passed to initializePicker as they are.
        SublimeOptions options = (arguments != null) ? arguments.getParcelable("SUBLIME_OPTIONS") : null;
        // Passing pickerListener here routes cancel and select events through the day-limit check
        // to the callback.
        picker.initializePicker(options, pickerListener);

        return picker;
    }

    /**
     * Each of these overrides calls super first and then reports the same lifecycle event to the
     * analytics FragmentTrackHelper; keep both calls when editing them.
     */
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
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * onSelected fires only after a selection passes the range check. onCancelled fires when the
     * user cancels, just before the dialog is dismissed.
     */
    public interface PickerCallback {
        void onCancelled();
        void onSelected(SelectedDatesInfo selectedDates, int hourOfDay, int minute,
                        SublimeRecurrencePicker.RecurrenceRule recurrenceRule, String recurrenceRuleText);
    }
}
