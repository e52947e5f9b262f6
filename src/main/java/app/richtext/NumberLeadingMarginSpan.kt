/*
 * Draws an ordered-list number such as "3." in a paragraph's leading margin, reserving gapWidth
 * plus strokeWidth of indent.
 */
package app.richtext

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

class NumberLeadingMarginSpan(
  private val number: Int,
  private val gapWidth: Int,
  private val strokeWidth: Int,
  private val viewLeft: Int,
) : LeadingMarginSpan {
  override fun drawLeadingMargin(
    c: Canvas,
    p: Paint,
    x: Int,
    dir: Int,
    top: Int,
    baseline: Int,
    bottom: Int,
    text: CharSequence,
    start: Int,
    end: Int,
    first: Boolean,
    l: Layout?,
  ) {
    // Only the span's first line gets a number, and only when that line holds text.
    if ((text as Spanned).getSpanStart(this) == start && start != end) {
      c.save()
      if (x != this.viewLeft) {
        c.translate(this.viewLeft.toFloat(), 0.0F)
      }

      // The text ends at x + gapWidth: with gapWidth 40 and "3." measuring 18 it starts at x + 22,
      // and a number wider than the gap starts left of x.
      val numberStr = "${this.number}."
      val numberWidth = p.measureText(numberStr)
      // Right-aligns the number within the marker area
      c.drawText(
        numberStr,
        x + (gapWidth - numberWidth),
        baseline.toFloat(),
        p,
      )
      c.restore()
    }
  }

  override fun getLeadingMargin(first: Boolean): Int {
    return this.gapWidth + this.strokeWidth
  }
}
