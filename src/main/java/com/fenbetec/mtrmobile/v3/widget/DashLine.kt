/*
 * Draws a horizontal or vertical line of filled segments, rounded or square, inside the view's
 * padding. Colour, gap, segment length, orientation and rounding come from the DashLine styleable,
 * with defaults of 6dp for the gap and 10dp for the length. Each setter stores its value and calls
 * invalidate, so onDraw repaints with it. When gap is zero or less, onDraw draws one full bar;
 * otherwise drawDashes steps along the main axis by length plus gap. Thickness is the padded size
 * across the line, and the corner radius is half of it.
 */
package com.fenbetec.mtrmobile.v3.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import com.fenbetec.mtrmobile.R

class DashLine @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 虚线的颜色
    private var dashColor: Int = 0

    // 虚线间隙，gap <= 0 时绘制实线
    private var gap: Float = 0.toFloat()

    // 虚线内部矩形长度
    private var length: Float = 0.toFloat()

    /**
     * Colour and style are applied to this Paint at the start of every onDraw, so the setters need
     * not touch it.
     */
    private val paint: Paint = Paint()

    /**
     * 0 draws horizontally; any other value draws vertically, in both drawDashes and onDraw.
     */
    private var orientation: Int = 0


    /**
     * When true, segments get a corner radius of half the thickness; when false, they are plain
     * rectangles.
     */
    private var round = true

    fun setDashColor(@ColorInt dashColor: Int) {
        this.dashColor = dashColor
        invalidate()
    }

    fun setGap(gap: Float) {
        this.gap = gap
        invalidate()
    }

    fun setLength(length: Float) {
        this.length = length
        invalidate()
    }

    fun setRound(round: Boolean) {
        this.round = round
        invalidate()
    }

    init {

        // attrs may be null for views built in code; every read below then falls back to its
        // default.
        val typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DashLine)
        try {
            dashColor = typedArray.getColor(
                R.styleable.DashLine_dash_color,
                Color.parseColor("#f6f6f6")
            )

            gap = typedArray.getDimension(
                R.styleable.DashLine_dash_gap,
                dpToPx(context, 6f)
            )
            length = typedArray.getDimension(
                R.styleable.DashLine_dash_length,
                dpToPx(context, 10f)
            )
            orientation = typedArray.getInt(R.styleable.DashLine_dash_orientation, 0)
            round = typedArray.getBoolean(R.styleable.DashLine_dash_round, true)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // recycle sits in finally so the TypedArray is released even when a read throws.
            typedArray.recycle()
        }
    }

    /**
     * dp to px
     */
    private fun dpToPx(context: Context, dp: Float): Float {
        val context2 = context.applicationContext
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, context2.resources.displayMetrics
        )
    }

    private fun drawDashes(canvas: Canvas) {
        if (orientation == 0) {
            val width = (getWidth() - paddingStart - paddingEnd).toFloat()
            // The loop bound runs one period past the padded width so the last partial segment is
            // still drawn. Example with no padding, width 100, length 10 and gap 6: the bound is
            // 116, segments start at 0, 16, … 112, and the last one extends past the width.
            val maxLenght = (width + length + gap).toInt()
            val height = (getHeight() - paddingTop - paddingBottom).toFloat()
            var i = paddingStart
            // Radius is half the thickness, so rounded segments get semicircular ends whenever
            // length is at least the thickness.
            val radius = height / 2

            while (i >= 0 && i < maxLenght) {
                if (round) {
                    canvas.drawRoundRect(
                        i.toFloat(),
                        paddingTop.toFloat(),
                        i.toFloat() + length,
                        (paddingTop + height),
                        radius,
                        radius,
                        paint
                    )
                } else {
                    canvas.drawRect(
                        i.toFloat(),
                        paddingTop.toFloat(),
                        i.toFloat() + length,
                        (paddingTop + height),
                        paint
                    )
                }
                // The step is truncated to whole pixels. For example, length 10.5 plus gap 6.2
                // gives a step of 16, so segments drift slightly from the exact spacing.
                i += (length + gap).toInt()
            }
        } else {
            // The vertical branch mirrors the horizontal one with the axes swapped: width here is
            // the padded height along the line, and height is the padded width, which is the
            // thickness.
            val width = (getHeight() - paddingTop - paddingBottom).toFloat()
            val maxLenght = (width + length + gap).toInt()
            val height = (getWidth() - paddingStart - paddingEnd).toFloat()
            var i = paddingTop
            val radius = height / 2
            while (i >= 0 && i < maxLenght) {
                if (round) {
                    canvas.drawRoundRect(
                        paddingStart.toFloat(),
                        i.toFloat(),
                        (paddingStart + height),
                        i.toFloat() + length,
                        radius,
                        radius,
                        paint
                    )
                } else {
                    canvas.drawRect(
                        paddingStart.toFloat(),
                        i.toFloat(),
                        (paddingStart + height),
                        i.toFloat() + length,
                        paint
                    )
                }
                i += (length + gap).toInt()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = dashColor
        paint.style = Paint.Style.FILL_AND_STROKE
        // With a gap of zero or less, one bar fills the whole padded area and length is ignored.
        if (gap > 0) {
            drawDashes(canvas)
        } else {
            // height is the thickness across the line in either orientation. For example, a
            // horizontal 200×4 view with no padding draws one bar with radius 2.
            val height = if (orientation == 0) getHeight() - paddingTop - paddingBottom
            else (getWidth() - paddingStart - paddingEnd)
            val radius = height.toFloat() / 2
            if (round) {
                canvas.drawRoundRect(
                    paddingStart.toFloat(),
                    paddingTop.toFloat(),
                    (getWidth() - paddingEnd).toFloat(),
                    (getHeight() - paddingBottom).toFloat(),
                    radius,
                    radius,
                    paint
                )
            } else {
                canvas.drawRect(
                    paddingStart.toFloat(),
                    paddingTop.toFloat(),
                    (getWidth() - paddingEnd).toFloat(),
                    (getHeight() - paddingBottom).toFloat(),
                    paint
                )
            }
        }
    }
}
