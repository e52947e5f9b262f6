package com.fenbetec.mtrmobile.lifestyle.tools.richtext

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * Replacement class for [ImageSpan] implementation.
 *
 * The drawable is displayed by the given image view, which stays hidden until the span is drawn.
 *
 * When this [draw] method is called, a series of operation is performed:
 * 1. Calculate drawable height based on image drawable height and line height
 * 2. Update the layout param if it wasn't the same
 * 3. Set resource drawable based on the drawable instance
 */

class ImageViewSpan(
    private val iv: ImageView,
    drawable: Drawable,
    source: String,
    private val lineH: Int
) : ImageSpan(drawable, source) {

    init {
        // Stays hidden until the first draw, so the view shows nothing before the span has a
        // position.
        iv.visibility = View.GONE
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int,
        bottom: Int, paint: Paint
    ) {
        // The drawable given to the constructor must be a DelegatingDrawable, or this cast throws.
        val drawable = drawable as DelegatingDrawable
        val topMargin = bottom - drawable.bounds.bottom

        (iv.layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->

            if (layoutParams.topMargin != topMargin - lineH ||
                layoutParams.width != drawable.bounds.width() || layoutParams.height != computeHeight(drawable)) {

                layoutParams.topMargin = topMargin - lineH
                layoutParams.width = drawable.bounds.width()
                layoutParams.height = computeHeight(drawable)

                iv.layoutParams = layoutParams
            }
        }

        iv.visibility = View.VISIBLE
        iv.setImageDrawable(drawable.wrapped)
    }

    /**
     * Adds lineH above and below. For example, bounds height 100 and lineH 8 give 116, and the top
     * margin is moved up by lineH to match.
     */
    private fun computeHeight(drawable: Drawable) = drawable.bounds.height() + lineH * 2
}
