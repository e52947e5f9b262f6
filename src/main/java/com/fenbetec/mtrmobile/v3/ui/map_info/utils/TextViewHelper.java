/*
 * Static helpers for TextView layout: they read the user's font scale, measure text with the
 * view's own paint, convert dp to pixels through ScreenUtils, and place a grey tip icon.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;

public abstract class TextViewHelper {

    public static float getFontScale(Context context){
        return context.getResources().getConfiguration().fontScale;
    }

    public static float measureTextWidth(TextView textView, String text){
        float width = textView.getPaint().measureText(text);

        return width;
    }

    public static void setGreyTipDrawable(TextView textView){
        Drawable drawable = textView.getContext().getResources().getDrawable(R.drawable.v3_grey_tip);
        // setCompoundDrawables draws with the drawable's existing bounds, so the 14dp square must
        // be set first. The icon goes in the left slot.
        drawable.setBounds(0, 0, ScreenUtils.dpToPx(textView.getContext(), 14), ScreenUtils.dpToPx(textView.getContext(), 14));
        textView.setCompoundDrawables(drawable,null,null,null);
    }
    public static int dpToPx(Context context, float dp) {
        // density ignores the user's font scale.
        return ScreenUtils.dpToPx(context, dp);
    }
}
