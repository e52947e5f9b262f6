/*
 * Draws a round bullet in a paragraph's leading margin. The bullet is filled on even nesting
 * levels and hollow on odd ones. It reserves bulletRadius plus gapWidth of indent, and it draws
 * only on the span's first line, where it briefly changes the shared paint style, draws a circle
 * of radius strokeWidth, then restores the canvas and the paint.
 */
package app.richtext

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

class CircleBulletSpan(
  private val nestingLevel: Int,
  private val bulletRadius: Int,
  private val gapWidth: Int,
  private val viewLeft: Int,
  private val indentPx: Int,
  private val strokeWidth: Int,
) : LeadingMarginSpan {
  override fun getLeadingMargin(first: Boolean): Int {
    return this.bulletRadius + this.gapWidth
  }

  override fun drawLeadingMargin(
    c: Canvas,
    p: Paint,
    x: Int,
    dir: Int,
    top: Int,
    baseline: Int,
    bottom: Int,
    text: CharSequence?,
    start: Int,
    end: Int,
    first: Boolean,
    l: Layout?,
  ) {
    // Only the line where the span begins gets a bullet; wrapped lines keep the indent but stay
    // blank.
    if ((text as Spanned).getSpanStart(this) == start) {
      val style = p.style
      // Even nesting levels get a filled bullet, odd ones a hollow ring
      p.style = if (this.nestingLevel % 2 == 0) Paint.Style.FILL else Paint.Style.STROKE
      // With a layout, the extra line spacing is taken off the bottom so the dot centres on the
      // text: top 0, bottom 60, spacingAdd 10 and multiplier 1 give 25, not 30.
      val yPosition = l?.let {
        (bottom - (it.spacingAdd * it.spacingMultiplier).toInt() + top) / 2.0F
      } ?: ((bottom + top) / 2.0F)
      val startMargin = (dir * this.strokeWidth + x).toFloat()
      c.save()
      if (x != this.indentPx) {
        c.translate(this.indentPx.toFloat(), 0.0F)
      }

      // Centre x example: x 0, dir 1, strokeWidth 4, bulletRadius 20 and viewLeft 0 give 4 + 20 -
      // 8 = 16.
      c.drawCircle(
        startMargin + (this.bulletRadius - this.strokeWidth * 2 - this.viewLeft),
        yPosition,
        this.strokeWidth.toFloat(),
        p,
      )
      c.restore()
      p.style = style
    }
  }
}
