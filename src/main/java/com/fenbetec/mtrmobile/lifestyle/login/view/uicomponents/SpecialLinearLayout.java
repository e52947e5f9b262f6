package com.fenbetec.mtrmobile.lifestyle.login.view.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.fenbetec.mtrmobile.tools.AppUtils;

public class SpecialLinearLayout extends LinearLayout {
    public SpecialLinearLayout(Context context) {
        super(context);
    }

    public SpecialLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Caps the height at 360dp
        int sizeH = MeasureSpec.getSize(heightMeasureSpec);
        int maxSizeH = AppUtils.dpToPx(360);
        if (sizeH > maxSizeH) {
            // A parent spec larger than 360dp, in any mode, becomes EXACTLY 360dp. A smaller or
            // equal size passes through with its original mode, so UNSPECIFIED with size 0 stays
            // unbounded.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxSizeH, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
