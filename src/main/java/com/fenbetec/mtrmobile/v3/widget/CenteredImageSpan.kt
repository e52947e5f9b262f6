/*
 * Draws an image span centred vertically on the text's ascent-to-descent band instead of resting
 * on the baseline.
 */
package com.fenbetec.mtrmobile.v3.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenteredImageSpan(d: Drawable) : ImageSpan(d) {
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        val b = drawable

        val fm = paint.fontMetricsInt
        // Example: y 100, ascent -30, descent 10 and bounds.bottom 20 give (200 - 20) / 2 - 10 =
        // 80, so the image spans 80 to 100 around the text centre 90.
        val transY = (y + y + fm.descent + fm.ascent) / 2 - b.bounds.bottom / 2
        canvas.save()
        canvas.translate(x, transY.toFloat())
        b.draw(canvas)
        canvas.restore()
    }
}
