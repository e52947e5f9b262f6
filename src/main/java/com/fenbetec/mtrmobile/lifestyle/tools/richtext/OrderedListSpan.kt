package com.fenbetec.mtrmobile.lifestyle.tools.richtext

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

/**
 * Custom leading margin subclass for the ordered list tag.
 *
 * @property index Order index drawn in front of the item
 * @property indexMaxWidth Width of the widest index
 * @property gap Space between the index and text
 * @property margin Offset between front and current view
 */

class OrderedListSpan(
    private val index: Int,
    private val indexMaxWidth: Int,
    private val gap: Int,
    private val margin: Int
) : LeadingMarginSpan {

    override fun drawLeadingMargin(
        canvas: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?
    ) {
        // The number is drawn only on the line where the span starts, not on wrapped lines.
        if ((text as Spanned).getSpanStart(this) != start) return
        // An empty item gets no number.
        if (start == end) return // if is empty string

        canvas.save()

        // The translation is undone by the restore below.
        if (x != margin) {
            canvas.translate(margin.toFloat(), 0f)
        }

        val title = "$index."
        val indexWidth = p.measureText(title)
        // Right-aligns numbers of different widths. With indexMaxWidth 40 and "3." measuring 14,
        // the text starts at x + 26.
        canvas.drawText(title, x + (indexMaxWidth - indexWidth), baseline.toFloat(), p)

        canvas.restore()
    }

    override fun getLeadingMargin(first: Boolean): Int {
        return indexMaxWidth + gap
    }
}
