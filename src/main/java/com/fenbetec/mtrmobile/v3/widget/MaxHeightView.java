/*
 * FrameLayout that caps its measured height at a fixed dimension, at a fraction of the screen
 * height, or at the smaller of both. Attributes and setters store the fixed value in baseHeight
 * and maxHeight and the fraction in maxRatio. applyMaxHeight then recomputes the effective cap in
 * maxHeight and requests a layout. onMeasure rewrites the height spec to respect the cap, and does
 * nothing when neither limit is set.
 */
package com.fenbetec.mtrmobile.v3.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.fenbetec.mtrmobile.R;

public class MaxHeightView extends FrameLayout {

    /**
     * maxRatio is a fraction of the screen height, baseHeight keeps the fixed limit so ratio
     * recomputation can reuse it, and maxHeight is the effective cap in pixels; 0 means unset.
     */
    private float maxRatio = 0;
    private float maxHeight = 0;
    private float baseHeight = 0;

    public MaxHeightView(Context context) {
        super(context);
        refreshMaxHeight();
    }

    public MaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        refreshMaxHeight();
    }

    public MaxHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        refreshMaxHeight();
    }

    private int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Height of the default display in pixels.
        return wm.getDefaultDisplay().getHeight();
    }

    private void refreshMaxHeight() {
        applyMaxHeight();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightView);
        int attrCount = a.getIndexCount();
        for (int i = 0; i < attrCount; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.MaxHeightView_mhv_HeightRatio) {
                maxRatio = a.getFloat(attr, 0f);
            } else if (attr == R.styleable.MaxHeightView_mhv_HeightDimen) {
                // One dimension sets both the fixed base and the current cap.
                maxHeight = baseHeight = a.getDimension(attr, 0f);
            }
        }
        a.recycle();
    }

    private boolean isNoLimit() {
        // The view is unlimited only when both the cap and the ratio are 0 or less.
        return !(maxHeight > 0 || maxRatio > 0);
    }

    private void applyMaxHeight() {
        if(isNoLimit()) {
            requestLayout();
            return;
        }
        // Without a ratio the cap stays the fixed dimension.
        if(maxRatio <= 0) {
            requestLayout();
            return;
        }
        if(baseHeight <= 0) {
            maxHeight = maxRatio * (getScreenHeight(getContext()));
        } else {
            // For example, base 600 px, ratio 0.5 and screen 2000 px give min(600, 1000) = 600 px.
            maxHeight = Math.min(baseHeight, maxRatio * (getScreenHeight(getContext())));
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(isNoLimit()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        int cHeight = sizeHeight;

        if (modeHeight == MeasureSpec.EXACTLY) {
            // 精确值模式（布局参数为具体数值时）测量后高度
            cHeight = sizeHeight <= maxHeight ? cHeight : (int) maxHeight;
        }

        // cHeight becomes the cap here, and the AT_MOST branch below keeps it, because it only
        // lowers values above the cap.
        if (modeHeight == MeasureSpec.UNSPECIFIED) {
            // 不指定大小的测量模式，比如在ListView, SearchView等测量子View时，子VIew就不能超过父View的高度了
            cHeight = (int) maxHeight;
            modeHeight = MeasureSpec.AT_MOST;
        }

        // For example, an AT_MOST size of 1500 px with a 600 px cap becomes 600 px, while 400 px
        // stays 400 px.
        if (modeHeight == MeasureSpec.AT_MOST) {
            // 最大值模式（布局参数为match_parent、wrap_content时）测量后高度
            cHeight = sizeHeight <= maxHeight ? cHeight : (int) maxHeight;
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(cHeight, modeHeight));
    }

    /**
     * Takes pixels; passing 0 with no ratio removes the limit.
     */
    public void setMaxHeight(int h) {
        maxHeight = baseHeight = h;
        applyMaxHeight();
    }

    public void setMaxRatio(float ratio) {
        maxRatio = ratio;
        applyMaxHeight();
    }

}
