/*
 * Small static helpers for laying out map text: the user's font scale, the pixel width of a string
 * in a TextView's paint, a grey tip icon, and an sp-to-pixel conversion.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.utils.DisplayExtensionsKt;

public class TextLayoutUtils {

    public static float getFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale;
    }

    public static float measureTextWidth(TextView textView, String text) {
        return textView.getPaint().measureText(text);
    }

    public static void addGreyTipIcon(TextView textView) {
        Drawable originalDrawable = textView.getContext().getResources().getDrawable(R.drawable.v3_grey_tip);
        // setCompoundDrawables draws with the drawable's own bounds, so the icon gets a 14dp
        // square first. Setting the icon also clears any top, right or bottom drawables.
        int newSize = DisplayExtensionsKt.dpToPx(textView.getContext(), 14);
        originalDrawable.setBounds(0, 0, newSize, newSize);
        textView.setCompoundDrawables(originalDrawable, null, null, null);
    }

    public static int spToPx(Context context, float sp) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to the nearest pixel. Example: 10sp at
        // scaledDensity 2.75 gives 27.5 + 0.5 = 28.
        return (int)(sp * displayMetrics.scaledDensity + 0.5f);
    }
}
