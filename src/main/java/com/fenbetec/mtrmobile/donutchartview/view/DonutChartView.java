package com.fenbetec.mtrmobile.donutchartview.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A ring chart: each value is a percentage (0..100) of the ring, drawn clockwise from the top in
 * the colour of the same index (the colours repeat). show() draws the values at once, animate()
 * grows them from 0 over the chart animation's duration.
 */
public class DonutChartView extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final ChartAnimation chartAnimation = new ChartAnimation();
    private int[] donutColors = new int[]{Color.GRAY};
    private float donutThickness;
    private List<Float> values = new ArrayList<>();
    private float fraction = 1f;

    public DonutChartView(Context context) {
        this(context, null);
    }

    public DonutChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        donutThickness = 12 * getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(Color.argb(40, 0, 0, 0));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setDonutColors(int[] colors) {
        donutColors = colors != null && colors.length > 0 ? colors : new int[]{Color.GRAY};
        invalidate();
    }

    public ChartAnimation getChartAnimation() {
        return chartAnimation;
    }

    public void show(List<Float> values) {
        chartAnimation.cancel();
        this.values = new ArrayList<>(values);
        fraction = 1f;
        invalidate();
    }

    public void animate(List<Float> values) {
        this.values = new ArrayList<>(values);
        chartAnimation.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = donutThickness / 2f;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= donutThickness) {
            return;
        }
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        bounds.set(left + half, top + half, left + size - half, top + size - half);
        backgroundPaint.setStrokeWidth(donutThickness);
        arcPaint.setStrokeWidth(donutThickness);
        canvas.drawArc(bounds, 0f, 360f, false, backgroundPaint);
        float start = -90f;
        for (int i = 0; i < values.size(); i++) {
            float sweep = Math.max(0f, Math.min(100f, values.get(i))) * 3.6f * fraction;
            arcPaint.setColor(donutColors[i % donutColors.length]);
            canvas.drawArc(bounds, start, sweep, false, arcPaint);
            start += sweep;
        }
    }

    /** The grow animation of animate(); its duration can be set before starting. */
    public class ChartAnimation {
        private long duration = 1000L;
        private ValueAnimator animator;

        public ChartAnimation setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public long getDuration() {
            return duration;
        }

        void start() {
            cancel();
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(duration);
            animator.addUpdateListener(animation -> {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        }

        void cancel() {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        }
    }
}
