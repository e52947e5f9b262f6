/*
 * Shows a section title and marks the cell as a list heading for accessibility. The binding
 * adapter passes non-null titles to setTitle, which sets the TextView and the description from the
 * same string.
 */
package com.fenbetec.mtrmobile.indexDisplay.components;

import Util.AccessibilityTool;

import android.content.Context;
import androidx.databinding.BindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

public class ListHeaderCell extends FrameLayout {

    // =============================================================================================
    // DATA BINDING

    @BindingAdapter("title")
    public static void setTitle(@NonNull ListHeaderCell view, @Nullable String title) {
        // Only null is skipped; an empty string still sets empty text and an empty description.
        if (title != null) {
            view.setTitle(title);
        }
    }

    // =============================================================================================
    // META

    private TextView title;

    public ListHeaderCell(Context context) {
        super(context);
    }

    public ListHeaderCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        title = (TextView) findViewById(R.id.title);
    }

    // =============================================================================================
    // PRESENTATION

    private void setTitle(String title) {
        this.title.setText(title);
        // Here title is the String parameter, which shadows the field of the same name. The
        // description therefore uses the exact text shown, typed as LIST_HEADING.
        AccessibilityTool.setContentDescription(this, title, AccessibilityTool.DescriptionType.LIST_HEADING, getContext());
    }
}
