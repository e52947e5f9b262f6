package com.zenmeria.pmpmap.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A circular progress view: a rim, a bar over it (the value, or a turning arc while spinning) and a
 * text in the middle (the map's loading indicator).
 */
public class CircleProgressView extends View {

    private static final float SPIN_SWEEP = 90f;
    private static final float SPIN_STEP = 8f;

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint contourPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circle = new RectF();

    private String text = "";
    private TextMode textMode = TextMode.TEXT;
    private boolean showTextWhileSpinning = true;
    private boolean spinning;
    private float value;
    private float maxValue = 100f;
    private float spinStart;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setColor(Color.LTGRAY);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(Color.DKGRAY);
        contourPaint.setStyle(Paint.Style.STROKE);
        contourPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        setBarWidth(10);
        setRimWidth(10);
        setContourSize(1);
    }

    public void setText(String text) {
        this.text = text != null ? text : "";
        invalidate();
    }

    public void setTextMode(TextMode textMode) {
        this.textMode = textMode;
        invalidate();
    }

    public void setShowTextWhileSpinning(boolean show) {
        this.showTextWhileSpinning = show;
        invalidate();
    }

    public void setBarWidth(int width) {
        barPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setRimWidth(int width) {
        rimPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setContourSize(float size) {
        contourPaint.setStrokeWidth(size);
        invalidate();
    }

    public void setValue(float value) {
        this.value = Math.max(0, Math.min(maxValue, value));
        invalidate();
    }

    public void spin() {
        spinning = true;
        invalidate();
    }

    public void stopSpinning() {
        spinning = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = Math.max(barPaint.getStrokeWidth(), rimPaint.getStrokeWidth()) / 2f;
        float size = Math.min(getWidth(), getHeight());
        circle.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(circle, 0, 360, false, rimPaint);
        if (contourPaint.getStrokeWidth() > 0)
            canvas.drawArc(circle, 0, 360, false, contourPaint);
        if (spinning) {
            canvas.drawArc(circle, spinStart - 90, SPIN_SWEEP, false, barPaint);
            spinStart = (spinStart + SPIN_STEP) % 360;
            postInvalidateOnAnimation();
        } else {
            canvas.drawArc(circle, -90, 360 * value / maxValue, false, barPaint);
        }
        if (!spinning || showTextWhileSpinning) {
            String shown;
            if (textMode == TextMode.PERCENT)
                shown = Math.round(100 * value / maxValue) + "%";
            else if (textMode == TextMode.VALUE)
                shown = String.valueOf(Math.round(value));
            else
                shown = text;
            float y = circle.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(shown, circle.centerX(), y, textPaint);
        }
    }
}
