package com.fenbetec.mtrmobile.lifestyle.tools.richtext

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.QuoteSpan

/**
 * A compatible [QuoteSpan] that shows consistent style on every device.
 * @param color Stripe color.
 * @param compatStripeWidth Stripe width in pixel.
 * @param compatGapWidth Space between stripe and text in pixel.
 */
class CompatQuoteSpan(
    color: Int,
    private val compatStripeWidth: Int,
    private val compatGapWidth: Int
) : QuoteSpan(color) {


    // Stripe height in pixel, centered in the line; 0 fills the whole line height.
    var stripeHeight: Int = 0
    override fun getLeadingMargin(first: Boolean): Int {
        return compatStripeWidth + compatGapWidth
    }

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
        layout: Layout
    ) {
        // The paint is shared, so its style and color are restored after drawing.
        val style = p.style
        val color = p.color
        p.style = Paint.Style.FILL
        p.color = this.color
        val rectHeight = stripeHeight
        if (rectHeight == 0) {
            // dir is -1 for right-to-left text, so the stripe then extends leftward from x.
            c.drawRect(x.toFloat(), top.toFloat(), (x + compatStripeWidth * dir).toFloat(), bottom.toFloat(), p)
        } else {
            // Centers the stripe: a 40 px line with stripeHeight 20 starts it 10 px below top.
            val starty = ((bottom - top - rectHeight) / 2) + top
            c.drawRect(x.toFloat(), starty.toFloat(), (x + compatStripeWidth * dir).toFloat(), (starty + stripeHeight).toFloat(), p)
        }
        p.style = style
        p.color = color
    }
}
