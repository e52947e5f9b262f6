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
            // A parent spec larger than 360dp becomes AT_MOST 360dp when it was AT_MOST, and
            // EXACTLY 360dp otherwise. A smaller or equal size passes through with its original
            // mode, so UNSPECIFIED with size 0 stays unbounded.
            int modeH = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST
                    ? MeasureSpec.AT_MOST : MeasureSpec.EXACTLY;
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxSizeH, modeH));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
