/*
 * A floating action button with its default background look removed. Every constructor chains to
 * the three-argument one, which, after the superclass setup, sets a fully transparent background
 * tint and a null outline provider. With no outline, the view casts no elevation shadow.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class LSFloatingAvatar extends FloatingActionButton {

    public LSFloatingAvatar(@NonNull Context context) {
        this(context, null);
    }

    public LSFloatingAvatar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LSFloatingAvatar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTransparentStyle();
    }

    private void applyTransparentStyle() {
        setBackgroundTintList(ColorStateList.valueOf(getContext().getColor(android.R.color.transparent)));
        setOutlineProvider(null);
    }
}
