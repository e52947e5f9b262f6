/*
 * Draws a dashed horizontal rule of rounded grey bars that fill the view's height. Each size
 * change or padding setter recomputes a dash width from the padded width, along with a start
 * offset. onDraw then steps across the width one dash plus an 8dp gap at a time. The left and
 * right padding are this class's own fields, not the View padding.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fenbetec.mtrmobile.tools.MtrUtils;

public class HorizontalLine extends View {
    private float dashLength = 10f;  // 初始默认为10px，会在构造函数中转换为10dp
    private float dashWidth = 10;    // 初始默认为10，会在尺寸变化时重新计算
    private int leftPadding = 0;     // 初始默认为0，可通过setPaddingLeft()设置
    private int rightPadding = 0;    // 初始默认为0，可通过setPaddingRight()设置
    private float dashOffset = 0f;   // 虚线起始偏移量，用于适配左侧padding
    private Paint linePaint;         // 画笔对象，用于绘制虚线
    private int viewWidth = 0;       // View的实际宽度，在onSizeChanged()中更新
    private int viewHeight = 0;      // View的实际高度，在onSizeChanged()中更新

    public HorizontalLine(Context context) {
        super(context);
        this.initPaint();
    }

    public HorizontalLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPaint();
    }

    /**
     * 根据总长度计算合适的分段数量
     *
     * @param length 总长度（宽度）
     * @return 分段数量
     */
    private int computeDashSegments(int length) {
        // Counts how many dashLength steps the length passes, then bumps an even count to odd:
        // dashLength 30 and length 100 give 4, returned as 5; a zero or negative length gives 1.
        int segments = 1;
        while (length > dashLength) {
            ++segments;
            length = (int) ((float) length - dashLength);
        }
        // 确保分段数为奇数
        if (segments % 2 == 0) {
            ++segments;
        }
        return segments;
    }

    /**
     * 重新计算虚线分段的宽度和偏移量
     * 当View尺寸或padding发生变化时，需要调用此方法
     */
    private void recalculateDashes() {
        // 计算包含左右padding的总宽度
        int paddedWidth = leftPadding + viewWidth + rightPadding;

        // 计算适合当前宽度的分段数量
        int segments = computeDashSegments(paddedWidth);

        // 重新设置虚线段的宽度（整数除法）
        dashWidth = paddedWidth / segments;

        // 计算虚线的初始偏移量
        // 如果有左侧padding，需要将虚线向左偏移
        if (leftPadding > 0) {
            // Shifts the first dash left by the padding's remainder: leftPadding 25 and dashWidth
            // 20 give -5. With no left padding, the previous offset stays.
            dashOffset = -((float) leftPadding % dashWidth);
        }
    }

    /**
     * 初始化画笔和DP转换
     * 将所有尺寸从dp转换为实际像素单位
     */
    private void initPaint() {
        // 获取设备密度比例，用于dp到px的转换
        float density = getResources().getDisplayMetrics().density;

        // 将10dp的虚线段长度转换为实际像素
        dashLength = 10f * density;

        linePaint = new Paint();
        linePaint.setARGB(255, 197, 207, 214); // 浅灰色，类似#C5CFD6
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 从调整后的起始偏移位置开始绘制虚线段
        // 一个虚线段后跟一个间隙 8dp
        for (float x = dashOffset; x < viewWidth; x += dashWidth + MtrUtils.dpToPx(8)) {
            // Rounds the left edge down and the right edge up, so each bar covers whole pixels.
            float left = (float) Math.floor(x);
            float right = x + dashWidth;

            // 绘制一个圆角矩形虚线段
            canvas.drawRoundRect(left, 0, (float) Math.ceil(right), viewHeight, 5, 5, linePaint);
        }
    }

    /**
     * 当View尺寸发生变化时调用此方法
     * 更新viewWidth和viewHeight并重新计算虚线分段
     *
     * @param w    新的宽度
     * @param h    新的高度
     * @param oldw 旧的宽度
     * @param oldh 旧的高度
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        recalculateDashes();
    }

    /**
     * 设置左侧padding并重新计算虚线分段
     * 用于自定义虚线的起始位置
     *
     * @param paddingLeft 左侧padding像素值
     */
    public void setPaddingLeft(int paddingLeft) {
        leftPadding = paddingLeft;
        // A value set before the first layout is computed with width 0, then recomputed once
        // onSizeChanged runs.
        recalculateDashes();
        invalidate();
    }

    /**
     * 设置右侧padding并重新计算虚线分段
     * 用于自定义虚线的结束位置
     *
     * @param paddingRight 右侧padding像素值
     */
    public void setPaddingRight(int paddingRight) {
        rightPadding = paddingRight;
        recalculateDashes();
        invalidate();
    }
}
