/*
 * Paints a filled disc with an outer ring behind the normal text view content, sized from the
 * larger of the view's current width and height. The colors and ring width are plain fields set
 * through the setters and read on each draw pass, so a setter change shows only on the next draw.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.uicomponent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CircularTextView extends AppCompatTextView {
    /**
     * Both colors start at 0, which is fully transparent, until setSolidColor or setStrokeColor
     * runs.
     */
    int solidColor, strokeColor;
    private float strokeWidth;

    public CircularTextView(Context context) {
        super(context);
    }

    @Override
    public void draw(Canvas canvas) {
        Paint solidPaint = new Paint();
        solidPaint.setColor(solidColor);
        solidPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        Paint strokePaint = new Paint();
        strokePaint.setColor(strokeColor);
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);


        int h = this.getHeight();
        int w = this.getWidth();

        // Example: height 40 and width 60 give diameter 60 and radius 30. The ring circle then has
        // radius 30 and the solid circle has radius 30 minus strokeWidth, which leaves a visible
        // ring strokeWidth pixels wide.
        int diameter = h > w ? h : w;
        int radius = diameter / 2;

        this.setHeight(diameter);
        this.setWidth(diameter);

        canvas.drawCircle(radius, radius, radius , strokePaint);
        canvas.drawCircle(radius, radius, radius - strokeWidth, solidPaint);
        // Called last so the text lands on top of both circles.
        super.draw(canvas);
    }


    public void setSolidColor (String solidColor) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        this.solidColor = Color.parseColor(solidColor);
    }

    public void setStrokeColor (String strokeColor) {
        this.strokeColor = Color.parseColor(strokeColor);
    }

    public void setStrokeWidth(int dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Converts dp to pixels; for example, 2 dp at density 3.0 gives 6 px.
        strokeWidth = dp * scale;
    }


    public CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
