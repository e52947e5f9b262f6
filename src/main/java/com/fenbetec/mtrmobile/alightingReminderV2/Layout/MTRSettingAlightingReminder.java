/*
 * Settings screen that lets the user pick one of three alighting reminder modes and persist the
 * choice through ExitInfoItem. onCreate loads the saved mode and shows it as the checked radio
 * button. Tapping a radio button only updates selectedMode and marks the form changed, which
 * enables the save button. Saving writes the mode, clears the changed flag, dims the button again
 * and re-applies the radio checks from selectedMode.
 */
package com.fenbetec.mtrmobile.alightingReminderV2.Layout;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import reminder.ExitInfoItem;
import reminder.ExitInfoItem.ReminderMode;

public class MTRSettingAlightingReminder extends baseActivity {

    /**
     * True once a radio button has been tapped since the last save. This flag alone decides
     * whether the save button is enabled.
     */
    boolean changed = false;
    private RadioButton arriveOnlyButton;
    private RadioButton oneStationButton;
    private RadioButton twoStationButton;
    private Button saveButton;
    /**
     * This default is replaced in onCreate by the loaded mode before any radio button is bound.
     */
    private ReminderMode selectedMode = ReminderMode.ARRIVE_AND_ONE_STATION_BEFORE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mtr_setting_alighting_reminder);

        saveButton = (Button) this.findViewById(R.ViewIds.saveBtn);
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A click while nothing has changed does nothing except the tracking call.
                if (changed) {
                    changed = false;
                    ExitInfoItem.saveMode(MTRSettingAlightingReminder.this, selectedMode);
                    updateSaveButton();
                    // Re-checks the radio buttons from the mode just saved and attaches fresh
                    // click listeners.
                    bindRadioListeners();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Must follow the saveButton lookup. The button starts disabled because changed is still
        // false.
        updateSaveButton();
        arriveOnlyButton = (RadioButton) findViewById(R.ViewIds.arrive_only);
        oneStationButton = (RadioButton) findViewById(R.ViewIds.one_station);
        twoStationButton = (RadioButton) findViewById(R.ViewIds.two_station);
        selectedMode = ExitInfoItem.loadMode(this);
        // Checks the button for the loaded mode and attaches the click listeners.
        bindRadioListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-syncs the button's enabled state and transparency with changed when the screen
        // returns.
        updateSaveButton();
    }

    /**
     * Sets each button's state explicitly, so a mode matching none of the three leaves all of them
     * unchecked. The null checks tolerate a layout that lacks a given button.
     */
    private void updateRadioChecks(ReminderMode mode) {
        if (arriveOnlyButton != null) {
            arriveOnlyButton.setChecked(mode == ReminderMode.ARRIVE_ONLY);
        }
        if (oneStationButton != null) {
            oneStationButton.setChecked(mode == ReminderMode.ARRIVE_AND_ONE_STATION_BEFORE);
        }
        if (twoStationButton != null) {
            twoStationButton.setChecked(mode == ReminderMode.ARRIVE_AND_TWO_STATION_BEFORE);
        }
    }

    private void updateSaveButton() {
        if (changed) {
            saveButton.setEnabled(true);
            // 255 is full opacity for the enabled state; 120 of 255 dims the background to about
            // 47 percent when disabled.
            saveButton.getBackground().setAlpha(255);
        } else {
            saveButton.setEnabled(false);
            saveButton.getBackground().setAlpha(120);
        }
    }

    private void bindRadioListeners() {
        updateRadioChecks(selectedMode);
        if (arriveOnlyButton != null) {
            arriveOnlyButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // A tap counts as a change even when it re-selects the mode already stored.
                    changed = true;
                    selectedMode = ReminderMode.ARRIVE_ONLY;
                    updateSaveButton();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        if (oneStationButton != null) {
            oneStationButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    changed = true;
                    selectedMode = ReminderMode.ARRIVE_AND_ONE_STATION_BEFORE;
                    updateSaveButton();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        if (twoStationButton != null) {
            twoStationButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    changed = true;
                    selectedMode = ReminderMode.ARRIVE_AND_TWO_STATION_BEFORE;
                    updateSaveButton();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }
}
