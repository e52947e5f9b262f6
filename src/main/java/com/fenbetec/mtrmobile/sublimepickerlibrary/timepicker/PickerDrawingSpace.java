/*
 * A view that draws nothing and sizes itself only from its suggested minimum width and height,
 * resolved against the measure specs its parent passes to onMeasure.
 */
package com.fenbetec.mtrmobile.sublimepickerlibrary.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class PickerDrawingSpace extends View
{
    /**
     * Fits a wanted size to a spec: UNSPECIFIED keeps the size, AT_MOST caps it (300 with a limit
     * of 200 gives 200), and EXACTLY takes the spec size whatever was wanted.
     */
    private static int resolveDimension(int size, int measureSpec) {
        final int specMode = MeasureSpec.getMode(measureSpec);
        final int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED: {
                return size;
            }
            case MeasureSpec.AT_MOST: {
                return Math.min(size, specSize);
            }
            case MeasureSpec.EXACTLY: {
                return specSize;
            }
            default: {
                return size;
            }
        }
    }

    public PickerDrawingSpace(final Context context) {
        this(context, null);
    }

    public PickerDrawingSpace(final Context context, final AttributeSet set) {
        this(context, set, 0);
    }

    public PickerDrawingSpace(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
    }

    @Override
    protected void onMeasure(final int n, final int n2) {
        this.setMeasuredDimension(resolveDimension(this.getSuggestedMinimumWidth(), n), resolveDimension(this.getSuggestedMinimumHeight(), n2));
    }
}
