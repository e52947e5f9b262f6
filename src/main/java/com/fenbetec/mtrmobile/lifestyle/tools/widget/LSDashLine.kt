/*
 * Draws a vertical dashed line across the padded area as full-width rectangles of dashLength,
 * separated by dashGap, stepping down from the top padding. Color, gap and length come from the
 * DashLine styled attributes, with 6dp and 10dp defaults. Each setter invalidates, so the next
 * draw uses the new value. A gap of zero or less draws one solid rectangle instead.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.fenbetec.mtrmobile.R

/**
 * Reusable dash line drawing view.
 */
class LSDashLine : View {
    /**
     * Generates the one-, two- and three-argument constructors that Java callers and layout
     * inflation look for.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.DashLine)
        try {
            dashColor = ta.getColor(R.styleable.DashLine_dash_color, Color.parseColor("#f6f6f6"))
            dashGap = ta.getDimension(R.styleable.DashLine_dash_gap, dpToPx(context, 6f))
            dashLength = ta.getDimension(R.styleable.DashLine_dash_length, dpToPx(context, 10f))
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            ta.recycle()
        }
    }

    private fun dpToPx(context: Context, dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp, context.applicationContext.resources.displayMetrics
        )
    }

    /**
     * Kotlin runs these initializers before the constructor body, so the attribute values read
     * there are not reset to these defaults.
     */
    private val dashPaint = Paint()
    private var dashLength = 0F
    private var dashGap = 0F
    private var dashColor = 0x00000000

    private fun drawDashes(canvas: Canvas) {
        // The loop limit adds one dash period to the height less bottom padding. For example,
        // height 100, no padding, length 10 and gap 6 give limit 116, with dashes starting at 0,
        // 16, and so on up to 112.
        val height = (height - paddingBottom + dashLength + dashGap).toInt()
        val width = width - paddingStart - paddingEnd
        var i = paddingTop
        while (i in 0 until height) {
            canvas.drawRect(
                paddingStart.toFloat(),
                i.toFloat(), (paddingStart + width).toFloat(),
                i + dashLength, dashPaint
            )
            i += (dashLength + dashGap).toInt()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        dashPaint.color = dashColor
        dashPaint.style = Paint.Style.FILL_AND_STROKE
        if (dashGap > 0) {
            drawDashes(canvas)
        } else {
            canvas.drawRect(
                paddingStart.toFloat(), paddingTop.toFloat(),
                (width - paddingEnd).toFloat(),
                (height - paddingBottom).toFloat(), dashPaint
            )
        }
    }

    fun setDashColor(color: Int) {
        dashColor = color
        invalidate()
    }

    fun setGap(gap: Float) {
        dashGap = gap
        invalidate()
    }

    fun setLength(length: Float) {
        dashLength = length
        invalidate()
    }

    companion object
}
