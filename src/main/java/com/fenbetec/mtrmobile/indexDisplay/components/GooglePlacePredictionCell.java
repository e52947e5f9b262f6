/*
 * Shows a GooglePlacePrediction as a title line and a description line, and joins both into one
 * accessibility description for the whole cell. The binding adapter passes a non-null prediction
 * to setData. setData stores it, fills both TextViews and then reads their text back to build the
 * description. The TextViews are found in onFinishInflate, so setData works only after inflation.
 */
package com.fenbetec.mtrmobile.indexDisplay.components;

import Util.AccessibilityTool;

import android.content.Context;
import androidx.databinding.BindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cp.mtrapi.object.GooglePlacePrediction;
import com.fenbetec.mtrmobile.R;

public class GooglePlacePredictionCell extends LinearLayout {

    // =============================================================================================
    // DATA BINDING

    @BindingAdapter("place")
    public static void setData(@NonNull GooglePlacePredictionCell view, @Nullable GooglePlacePrediction place) {
        // A null prediction is ignored, leaving the previous title and description on screen.
        if (place != null) {
            view.setData(place);
        }
    }

    // =============================================================================================
    // META

    private GooglePlacePrediction place;
    private TextView tvTitle;
    private TextView tvDesc;

    public GooglePlacePredictionCell(Context context) {
        super(context);
    }

    public GooglePlacePredictionCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvDesc = (TextView) findViewById(R.id.tvDesc);
    }

    // =============================================================================================
    // PRESENTATION

    private void setTitle(String text) {
        tvTitle.setText(text);
        // Forces a new measure, since the title's length can change from one bind to the next.
        tvTitle.requestLayout();
    }

    private void setDesc(String text) {
        tvDesc.setText(text);
        tvDesc.requestLayout();
    }

    // =============================================================================================
    // HELPERS

    public void setData(@NonNull GooglePlacePrediction place) {
        this.place = place;
        setTitle(place.getName());
        setDesc(place.getDesc());
        // Runs after setTitle and setDesc so the description reflects the displayed text. It joins
        // the two with a single space, so title "Central" and desc "Exit A" give "Central Exit A".
        AccessibilityTool.setContentDescription(this, String.format("%s %s", tvTitle.getText(), tvDesc.getText()), AccessibilityTool.DescriptionType.NORMAL, getContext());
    }
}
