/*
 * Shows a GooglePlacePrediction's name as a title with its description below, and speaks both as
 * one description. Child views are found in onFinishInflate, so setData needs an inflated cell.
 * bindPrediction ignores a null prediction.
 */
package com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtrapi.object.GooglePlacePrediction;
import com.fenbetec.mtrmobile.R;

import utilV2.AccessibilityUtils;

public class GooglePlacePredictionCell extends LinearLayout {
    private TextView titleView;
    private TextView descView;
    private GooglePlacePrediction prediction;

    public GooglePlacePredictionCell(Context context) {
        super(context);
    }

    public GooglePlacePredictionCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setDesc(String str) {
        this.descView.setText(str);
        // Asks for a new layout pass, since new text can change the view's size.
        this.descView.requestLayout();
    }

    private void setTitle(String str) {
        this.titleView.setText(str);
        this.titleView.requestLayout();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.titleView = this.findViewById(R.ViewIds.tvTitle);
        this.descView = this.findViewById(R.ViewIds.tvDesc);
    }

    public void setData(GooglePlacePrediction prediction) {
        this.prediction = prediction;
        this.setTitle(this.prediction.getName());
        this.setDesc(this.prediction.getDesc());
        // The spoken text joins title and description with one space, reading both back from the
        // views. For example, the name "Central" and the description "Hong Kong" give "Central
        // Hong Kong".
        AccessibilityUtils.setAccessibilityDescription(this, String.format("%s %s", this.titleView.getText(), this.descView.getText()), AccessibilityUtils.AccessibilityRole.NORMAL, this.getContext());
    }

    public static void bindPrediction(com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.GooglePlacePredictionCell cell, GooglePlacePrediction prediction) {
        if(prediction != null) {
            // The prediction is non-null here, because the check above guarantees it.
            cell.setData(prediction);
        }
    }
}
