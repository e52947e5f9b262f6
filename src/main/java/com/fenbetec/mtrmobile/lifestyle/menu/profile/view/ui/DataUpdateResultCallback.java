/*
 * Handles an activity result by asking the settings activity's view model to refresh the mobile
 * number.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import android.content.Intent;

import hr.y_2;

import app.functions.p_2;

class DataUpdateResultCallback implements p_2<Integer, Intent, y_2> {

    final LSSettingActivity settingActivity;

    @Override
    public y_2 invoke(Integer resultCode, Intent data) {
        // Runs for every result code, including cancellation; resultCode and data are ignored.
        settingActivity.settingsViewModel.refreshMobileNoUpdate();
        return null;
    }

    DataUpdateResultCallback(LSSettingActivity a) {
        settingActivity = a;
    }
}
