/*
 * Shows an image through a separate ImageView laid over the text instead of painting it on the
 * canvas. The view stays hidden until the span's first draw. On each draw the span moves the
 * view's top margin and size to match the drawable's bounds plus vertical padding, then gives the
 * view the wrapper's inner drawable.
 */
package app.richtext

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class ImageViewSpan(
  private val imageView: ImageView,
  drawable: Drawable,
  source: String,
  private val padding: Int,
) : ImageSpan(drawable, source) {
  init {
    imageView.visibility = View.GONE
  }

  /**
   * Padding is added above and below, so a 300 px tall drawable with padding 8 gives 316.
   */
  private fun computeHeight(drawable: Drawable): Int {
    return drawable.bounds.height() + 2 * this.padding
  }

  override fun draw(
    canvas: Canvas,
    text: CharSequence,
    start: Int,
    end: Int,
    x: Float,
    top: Int,
    y: Int,
    bottom: Int,
    paint: Paint,
  ) {
    (drawable as DelegatingDrawable).let {
      val topMargin = bottom - it.bounds.bottom

      (imageView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        // Layout params are reassigned only when a value changed, because setting them requests a
        // new layout; bottom 500, bounds.bottom 300 and padding 8 give topMargin 192.
        if (it.topMargin != topMargin - this.padding ||
          it.width != getDrawable().bounds.width() ||
          it.height != computeHeight(getDrawable() as DelegatingDrawable)
        ) {
            it.topMargin = topMargin - this.padding
            it.width = getDrawable().bounds.width()
            it.height = computeHeight(getDrawable() as DelegatingDrawable)
            imageView.layoutParams = it
        }
      }

      imageView.visibility = View.VISIBLE
      imageView.setImageDrawable(it.drawable)
    }
  }
}
