/*
 * Draws a text label centred on a filled circle. The circle colour lives in a private Paint that
 * each constructor builds and setCircleBackgroundColor can change later. onDraw never calls
 * super.onDraw, so it paints the circle first and then draws the view's text itself on top.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CircleTextView extends AppCompatTextView {

    private Paint circlePaint;
    private int circleColor = Color.BLACK;   // 预置背景色

    public CircleTextView(Context context) {
        super(context);
        initPaint();
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CircleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /** 初始化画笔 / Initialize paint */
    private void initPaint() {
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(circleColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // Half the shorter side, so the circle fits inside the view; a 60x40 view gets radius 20,
        // centred at (30, 20).
        float radius = Math.min(width, height) / 2;

        // 绘制圆形背景 / Draw circle background
        canvas.drawCircle(width / 2, height / 2, radius, circlePaint);

        // 准备文字绘制 / Prepare for text drawing
        Paint textPaint = getPaint();
        // getPaint returns the view's own text paint, so its colour is reset to the current text
        // colour on every draw.
        textPaint.setColor(getCurrentTextColor());

        String text = getText().toString();
        Rect bounds = new Rect();
        // The bounds are measured relative to the drawing origin, so subtracting their centre from
        // half the width centres the glyphs: width 40 and bounds 1..21 give x = 20 - 11 = 9.
        textPaint.getTextBounds(text, 0, text.length(), bounds);

        // 计算文字位置 / Calculate text position
        float x = width / 2 - bounds.exactCenterX();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centres the ascent-to-descent box on the middle of the view: height 40, ascent -20 and
        // descent 5 give y = 20 + 12.5 - 5 = 27.5, so the box spans 7.5 to 32.5.
        float y = height / 2 + (fm.descent - fm.ascent) / 2 - fm.descent;

        // 绘制文字 / Draw text
        canvas.drawText(text, x, y, textPaint);
    }

    /** 供代码动态修改背景色 / Allow runtime change of circle color */
    public void setCircleBackgroundColor(int color) {
        circleColor = color;
        // Both the field and the paint are updated, and invalidate schedules the redraw that uses
        // the new colour.
        circlePaint.setColor(color);
        invalidate();   // 触发重绘 / Redraw view
    }
}
