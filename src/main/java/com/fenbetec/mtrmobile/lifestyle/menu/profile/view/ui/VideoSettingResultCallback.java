/*
 * Handles an activity result by showing the video-setting change message as a toast on the
 * settings activity, but only when the result is OK.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.ui;

import android.app.Activity;
import android.content.Intent;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.utils.ToastUtilsKt;

import hr.y_2;

import app.functions.p_2;

class VideoSettingResultCallback implements p_2<Integer, Intent, y_2> {

    final LSSettingActivity settingActivity;

    @Override
    public y_2 invoke(Integer resultCode, Intent data) {
        // Any other code, such as RESULT_CANCELED, returns without showing a toast.
        if (resultCode == Activity.RESULT_OK){
            ToastUtilsKt.showToast(settingActivity, settingActivity.getString(R.string.v3_setting_change_video_setting));
        }
        // The returned value is always null.
        return null;
    }

    VideoSettingResultCallback(LSSettingActivity a) {
        settingActivity = a;
    }
}
