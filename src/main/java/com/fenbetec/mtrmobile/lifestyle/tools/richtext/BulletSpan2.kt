package com.fenbetec.mtrmobile.lifestyle.tools.richtext

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

/**
 * Custom leading margin span drawing a bullet with customizable offset, radius and margin.
 *
 * @property level BulletSpan level
 * @property indexMaxWidth Width of the widest index
 * @property gap Space between the index and text
 * @property bulletOffset The offset between the bullet design and the original design
 * @property margin The original margin design of new line
 * @property bulletRadius The bullet radius of new line
 */
class BulletSpan2(
    private val level: Int,
    private val indexMaxWidth: Int,
    private val gap: Int,
    private val bulletOffset: Int,
    private val margin: Int,
    private val bulletRadius: Int
) : LeadingMarginSpan {

    override fun drawLeadingMargin(
        canvas: Canvas, paint: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence?, start: Int, end: Int, first: Boolean, layout: Layout?
    ) {
        // Only the line where the span starts gets a bullet; wrapped lines of the same item keep
        // just the margin.
        if ((text as Spanned).getSpanStart(this) != start) return

        val style = paint.style

        // Even levels get a filled bullet, odd levels an outlined one
        paint.style = if (level % 2 == 0)
            Paint.Style.FILL
        else
            Paint.Style.STROKE

        // Added line spacing is taken off before centring. For example, top 0, bottom 50,
        // spacingAdd 10 and multiplier 1 give lineBottom 40 and yPosition 20.
        val lineBottom = if (layout != null)
            bottom - (layout.spacingAdd * layout.spacingMultiplier).toInt()
        else
            bottom

        val yPosition = (top + lineBottom) / 2.0f

        val xPosition = x + bulletRadius * dir.toFloat()

        canvas.save()
        // The translation stays inside save and restore, so it never leaks into later drawing.
        if (x != margin) {
            canvas.translate(margin.toFloat(), 0f)
        }
        // Right-aligns the bullet inside indexMaxWidth, pulled back by bulletOffset. With x 0,
        // radius 5, indexMaxWidth 30 and offset 4, the centre is at 5 + 16 = 21.
        canvas.drawCircle(xPosition + (indexMaxWidth - bulletRadius * 2 - bulletOffset), yPosition, bulletRadius.toFloat(), paint)
        canvas.restore()

        paint.style = style
    }

    override fun getLeadingMargin(first: Boolean): Int {
        return indexMaxWidth + gap
    }

    companion object
}
