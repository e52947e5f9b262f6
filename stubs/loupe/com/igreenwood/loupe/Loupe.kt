// Stand-in for Loupe (not served here): pinch, double-tap and drag zoom on an ImageView, written from its callers.
package com.igreenwood.loupe

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ViewGroup
import android.widget.ImageView
import kotlin.math.abs

/** Zooms and pans [imageView] (through its scale and translation) by the gestures made on [container]. */
class Loupe(val imageView: ImageView, val container: ViewGroup) {
    var canZoomOut = false
    var maxZoom = 5f
    var minZoom = 1f
    var animationDuration = 250L
    var scaleDuration = 375L
    var rotationDuration = 375L
    var doubleTapAnimationDuration = 250L
    var scrollAnimationDuration = 250L
    var rotationOverscrollDuration = 375L
    var onClick: ((ImageView) -> Unit)? = null
    var onClose: ((ImageView) -> Unit)? = null

    private var scale = 1f

    private val scaleDetector = ScaleGestureDetector(container.context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomTo(scale * detector.scaleFactor, 0L)
            return true
        }
    })

    private val gestureDetector = GestureDetector(container.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onClick?.invoke(imageView)
            return onClick != null
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            zoomTo(if (scale > minZoom + 0.01f) minZoom else minOf(maxZoom, 2.5f), doubleTapAnimationDuration)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            if (scale <= 1f) {
                imageView.translationY -= dy
                return true
            }
            imageView.translationX = clampX(imageView.translationX - dx)
            imageView.translationY = clampY(imageView.translationY - dy)
            return true
        }
    })

    init {
        container.setOnTouchListener { _, event ->
            scaleDetector.onTouchEvent(event)
            gestureDetector.onTouchEvent(event)
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) settle()
            true
        }
    }

    private fun zoomTo(target: Float, duration: Long) {
        val low = if (canZoomOut) minOf(minZoom, 1f) * 0.5f else minZoom
        scale = target.coerceIn(low, maxZoom)
        val tx = clampX(imageView.translationX)
        val ty = clampY(imageView.translationY)
        imageView.animate().scaleX(scale).scaleY(scale).translationX(tx).translationY(ty).setDuration(duration).start()
    }

    /** After a drag at normal size: far enough closes, otherwise the image springs back. */
    private fun settle() {
        if (scale > 1f) return
        if (abs(imageView.translationY) > container.height / 4f && onClose != null) {
            onClose?.invoke(imageView)
        } else {
            imageView.animate().translationY(0f).setDuration(scrollAnimationDuration).start()
        }
    }

    private fun clampX(x: Float): Float {
        val limit = maxOf(0f, (imageView.width * scale - container.width) / 2f)
        return x.coerceIn(-limit, limit)
    }

    private fun clampY(y: Float): Float {
        val limit = maxOf(0f, (imageView.height * scale - container.height) / 2f)
        return y.coerceIn(-limit, limit)
    }
}
