/*
 * Settings screen where the user picks one of three alighting alert types and saves it. The type
 * loaded from AlightingReminderConfig checks the matching radio button. Tapping a button only
 * updates the pending alertType and sets needSave, which enables the save button. Saving writes
 * the pending type back to the config, clears needSave, dims the button again and rechecks the
 * radio buttons from the saved value.
 */
package com.fenbetec.mtrmobile.AlightingReminder.Layout;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.fenbetec.mtrmobile.AlightingReminder.AlightingReminderConfig;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;

public class MTRSettingAlightingReminder extends baseActivity {

    private RadioButton rb_arrive_only;
    private RadioButton rb_one_station;
    private RadioButton rb_two_station;
    private Button saveBtn;
    /**
     * True once a radio button has been tapped since the last save, and it controls both the save
     * action and the button's enabled look. Tapping the option that is already saved still sets
     * it.
     */
    boolean needSave = false;
    private AlightingReminderConfig.AlertType alertType = AlightingReminderConfig.AlertType.ARRIVE_AND_ONE_STATION_BEFORE;
    @Override
    protected void onResume() {
        super.onResume();
        refreshSaveBtn();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mtr_setting_alighting_reminder);

        // The button must be found before refreshSaveBtn runs, because that method dereferences
        // it.
        saveBtn = (Button) findViewById(R.id.saveBtn);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(needSave) {
                    needSave = false;
                    AlightingReminderConfig.setARRAlertType(MTRSettingAlightingReminder.this, alertType);
                    refreshSaveBtn();
                    setUpAlightingReminderList();
                }
            }
        });
        refreshSaveBtn();

        rb_arrive_only = (RadioButton) findViewById(R.id.arrive_only);
        rb_one_station = (RadioButton) findViewById(R.id.one_station);
        rb_two_station = (RadioButton) findViewById(R.id.two_station);

        // Replaces the field's default with the stored type before the radio buttons are checked.
        alertType = AlightingReminderConfig.getARRAlertType(this);
        setUpAlightingReminderList();
    }

    /**
     * Checks the radio button for the current alertType and attaches the click listeners. It runs
     * again after each save, which reattaches the same listeners.
     */
    private void setUpAlightingReminderList(){
        refreshRadioButton(alertType);

        if(rb_arrive_only != null) {
            rb_arrive_only.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    needSave = true;
                    alertType = AlightingReminderConfig.AlertType.ARRIVE_ONLY;
                    refreshSaveBtn();
                }
            });
        }
        if(rb_one_station != null) {
            rb_one_station.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    needSave = true;
                    alertType = AlightingReminderConfig.AlertType.ARRIVE_AND_ONE_STATION_BEFORE;
                    refreshSaveBtn();
                }
            });
        }
        if(rb_two_station != null) {
            rb_two_station.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    needSave = true;
                    alertType = AlightingReminderConfig.AlertType.ARRIVE_AND_TWO_STATION_BEFORE;
                    refreshSaveBtn();
                }
            });
        }
    }

    private void refreshSaveBtn(){
        // Example: with needSave true the background is fully opaque at alpha 255. Otherwise alpha
        // 120 out of 255 leaves it about half transparent, and the disabled button ignores taps.
        if(needSave){
            saveBtn.setEnabled(true);
            saveBtn.getBackground().setAlpha(255);
        }else{
            saveBtn.setEnabled(false);
            saveBtn.getBackground().setAlpha(120);
        }
    }

    /**
     * Each button that was found is checked when its type equals the argument and unchecked
     * otherwise, and missing buttons are skipped.
     */
    private void refreshRadioButton(AlightingReminderConfig.AlertType alertType){
        if(rb_arrive_only != null) {
            rb_arrive_only.setChecked(alertType == AlightingReminderConfig.AlertType.ARRIVE_ONLY);
        }
        if(rb_one_station != null) {
            rb_one_station.setChecked(alertType == AlightingReminderConfig.AlertType.ARRIVE_AND_ONE_STATION_BEFORE);
        }
        if(rb_two_station != null) {
            rb_two_station.setChecked(alertType == AlightingReminderConfig.AlertType.ARRIVE_AND_TWO_STATION_BEFORE);
        }
    }

}
