/*
 * Shows a GMPlace's name in one auto-resizing label and copies that text into the cell's
 * accessibility description. The binding adapter passes a non-null place to setData. setData
 * stores the place, sets the label and then builds the description. Views are looked up in
 * onFinishInflate, so binding has to happen after inflation.
 */
package com.fenbetec.mtrmobile.indexDisplay.components;

import Util.AccessibilityTool;

import android.content.Context;
import androidx.databinding.BindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cp.mtrapi.object.GMPlace;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;

public class CoordinateCell extends FrameLayout {

    // =============================================================================================
    // DATA BINDING

    @BindingAdapter("place")
    public static void setData(@NonNull CoordinateCell view, @Nullable GMPlace place) {
        // A null place is ignored rather than cleared, so the cell keeps whatever it last showed.
        if (place != null) {
            view.setData(place);
        }
    }

    // =============================================================================================
    // META

    private GMPlace place;
    private AutoResizeTextView tvLabel;

    public CoordinateCell(Context context) {
        super(context);
    }

    public CoordinateCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        tvLabel = (AutoResizeTextView) findViewById(R.id.tvLabel);
    }

    // =============================================================================================
    // PRESENTATION

    private void setText(String text) {
        tvLabel.setText(text);
        // Asks for a new layout pass so the AutoResizeTextView is measured again for the new
        // string.
        tvLabel.requestLayout();
    }

    // =============================================================================================
    // HELPERS

    public void setData(@NonNull GMPlace place) {
        this.place = place;
        setText(place.getName());
        // The description is read back from tvLabel rather than from place.getName(), so it
        // matches the text on screen.
        AccessibilityTool.setContentDescription(this, tvLabel.getText().toString(), AccessibilityTool.DescriptionType.NORMAL, getContext());
    }
}
