/*
 * Holds the layout for a high-speed train. It stores a first-class car value, has helpers that
 * give car sizes in pixels, and sets an accessibility description only while the current activity
 * is alive.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import utilV2.AccessibilityUtils;

public class LSHighSpeedTrain extends LinearLayout {
    private Activity activity;

    private final String codeHigh = "H";
    private final String codeMid = "M";
    private final String codeLow = "L";

    private int firstClass = 0;

    public LSHighSpeedTrain(Context context) {
        super(context);
        // The context is cast to Activity, so the view must be created with an Activity or
        // construction throws ClassCastException.
        activity = (Activity) context;
    }

    public LSHighSpeedTrain(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
    }

    public void setFirstClass(int carClass) {
        this.firstClass = carClass;
    }

    private int getCarWidth() {
        // 30dp converted to pixels; the height helper below does the same for 22dp.
        return MtrUtils.dpToPx(30);
    }

    private int getCarHeight() {
        return MtrUtils.dpToPx(22);
    }

    private void setUpContentDescription(String contentDescription) {
        // Skips the description when there is no current activity or it is finishing; otherwise it
        // uses the activity stored at construction.
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()) {
            AccessibilityUtils.setDescription(this, contentDescription, AccessibilityUtils.AccessibilityRole.NORMAL, activity);
        }
    }

}
