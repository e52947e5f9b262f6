/*
 * A clickable text span with separate text and background colors for its normal and pressed
 * states; LSLinkMovementMethod flips the pressed flag as the finger goes down, moves off or lifts,
 * and the colors are applied whenever the span is drawn. Subclasses override onClick to add their
 * action.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.content;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * An abstract class only for LS module content screens. (Like: references contents, offer details, manual & faq)
 * TouchableSpan is used for our indicator of the selection of the Spannable in the TextView
 */

public abstract class LSTouchableSpan extends ClickableSpan {
    private boolean mIsPressed;
    private int mPressedBackgroundColor;
    private int mNormalBackgroundColor;
    private int mPressedTextColor;
    private int mNormalTextColor;

    /**
     * Note the argument order: normal text, normal background, pressed text, pressed background.
     */
    public LSTouchableSpan(int mNormalTextColor, int mNormalBackgroundColor, int mPressedTextColor, int mPressedBackgroundColor) {
        this.mNormalTextColor = mNormalTextColor;
        this.mNormalBackgroundColor = mNormalBackgroundColor;
        this.mPressedTextColor = mPressedTextColor;
        this.mPressedBackgroundColor = mPressedBackgroundColor;
    }
    public LSTouchableSpan() {
        this.mNormalTextColor = 0xFF007AFF;
        this.mNormalBackgroundColor = 0xFFFFFFFF;
        this.mPressedTextColor = 0xFF007AFF;
        this.mPressedBackgroundColor = 0x99DDDDDD;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View widget) {
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }

    public void setPressed(boolean isSelected) {
        mIsPressed = isSelected;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Runs after ClickableSpan's own styling, so these colors replace its link color.
        super.updateDrawState(ds);
        ds.setColor(mIsPressed ? mPressedTextColor : mNormalTextColor);
        ds.bgColor = mIsPressed ? mPressedBackgroundColor : mNormalBackgroundColor;
    }
}
