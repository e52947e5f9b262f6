/*
 * Clips a FrameLayout's drawing, background and children included, to a shape with rounded corners
 * set by a corner style and radius from XML or setters. draw saves the canvas, applies the clip
 * for the current style, lets FrameLayout draw inside it, and restores. ALL, TOP, BOTTOM, LEFT and
 * RIGHT reuse shared rect and path fields and honour a width cap. BOTTOM_LEFT and TOP_LEFT build a
 * new path over the full width on each call.
 */
package com.fenbetec.mtrmobile.v3.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.fenbetec.mtrmobile.R
import kotlin.math.min

class RoundWrapperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Matching uses value, not ordinal, so these numbers must agree with the wrap_corner_type
     * attribute; NONE and any unmatched number leave the view unclipped.
     */
    enum class CornerStyle(val value: Int) {
        ALL(0), // 全部圆角
        BOTTOM(2), // 下方圆角
        TOP(1), // 上方圆角
        LEFT(3), // 左边圆角
        RIGHT(4),  // 右边圆角
        BOTTOM_LEFT(5), // 左下角圆角
        TOP_LEFT(6), // 左上角圆角
        NONE(7)
    }

    private val roundRect = RectF()
    private val fillRect = RectF()
    private val clipPath = Path()

    /**
     * Any negative value means no cap; a non-negative one limits how far the clip reaches from the
     * left edge.
     */
    private var maxClipWidth = -1f

    private var cornerRadius = 0f

    private var cornerType = CornerStyle.ALL.value

    /**
     * Without attributes the defaults stay: radius 0, style ALL and no cap. A failed read is
     * printed and the remaining fields keep their defaults, while finally recycles the array.
     */
    init {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(
                attrs,
                R.styleable.RoundWrapperView,
                defStyleAttr,
                0,
            )
            try {
                cornerRadius = ta.getDimension(R.styleable.RoundWrapperView_wrap_radius, 0f)
                cornerType = ta.getInt(
                    R.styleable.RoundWrapperView_wrap_corner_type,
                    CornerStyle.ALL.value,
                )
                maxClipWidth = ta.getDimension(
                    R.styleable.RoundWrapperView_max_clip_width,
                    -1f,
                )
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                ta.recycle()
            }
        }

        // ViewGroups start with the will-not-draw flag set; clearing it makes the framework call
        // draw even without a background, so the clip is applied.
        setWillNotDraw(false)
    }

    /**
     * Example: width 400 with cap 300 gives 300; cap -1 gives 400.
     */
    private fun getClipWidth(): Float {
        val width = width.toFloat()
        return if (maxClipWidth < 0) {
            width
        } else {
            min(width, maxClipWidth)
        }
    }

    private fun setAllRound(canvas: Canvas) {
        // all round
        val clipWidth = getClipWidth()
        clipPath.reset()
        roundRect.set(0f, 0f, clipWidth, height.toFloat())
        clipPath.addRoundRect(roundRect, cornerRadius, cornerRadius, Path.Direction.CCW)
        canvas.clipPath(clipPath)
    }

    /**
     * With r 10 and height 100, the rounded rect covers y 0 to 20 and the plain fill covers 10 to
     * 100, so only the top corners curve.
     */
    private fun setTopRound(canvas: Canvas) {
        val clipWidth = getClipWidth()
        clipPath.reset()
        roundRect.set(0f, 0f, clipWidth, cornerRadius * 2)
        clipPath.addRoundRect(roundRect, cornerRadius, cornerRadius, Path.Direction.CCW)
        fillRect.set(0f, cornerRadius, clipWidth, height.toFloat())
        // Both shapes are added in the same direction, so the path fills their union.
        clipPath.addRect(fillRect, Path.Direction.CCW)
        canvas.clipPath(clipPath)
    }

    /**
     * Mirror of the top case: the rounded rect covers the bottom 2r and the fill ends at height -
     * r, which squares the top corners.
     */
    private fun setBottomRound(canvas: Canvas) {
        val clipWidth = getClipWidth()
        clipPath.reset()
        roundRect.set(0f, height - cornerRadius * 2, clipWidth, height.toFloat())
        clipPath.addRoundRect(roundRect, cornerRadius, cornerRadius, Path.Direction.CCW)
        fillRect.set(0f, 0f, clipWidth, height - cornerRadius * 1f)
        clipPath.addRect(fillRect, Path.Direction.CCW)
        canvas.clipPath(clipPath)
    }

    private fun setLeftRound(canvas: Canvas) {
        val clipWidth = getClipWidth()
        clipPath.reset()
        roundRect.set(0f, 0f, cornerRadius * 2, height.toFloat())
        clipPath.addRoundRect(roundRect, cornerRadius, cornerRadius, Path.Direction.CCW)
        fillRect.set(cornerRadius, 0f, clipWidth, height.toFloat())
        clipPath.addRect(fillRect, Path.Direction.CCW)
        canvas.clipPath(clipPath)
    }

    private fun setRightRound(canvas: Canvas) {
        val clipWidth = getClipWidth()
        clipPath.reset()
        roundRect.set(clipWidth - cornerRadius * 2, 0f, clipWidth, height.toFloat())
        clipPath.addRoundRect(roundRect, cornerRadius, cornerRadius, Path.Direction.CCW)
        fillRect.set(0f, 0f, clipWidth - cornerRadius * 1f, height.toFloat())
        clipPath.addRect(fillRect, Path.Direction.CCW)
        canvas.clipPath(clipPath)
    }

    /**
     * The outline runs clockwise from the top-left and replaces the bottom-left corner with a
     * quarter arc from 90 to 180 degrees.
     */
    private fun setBottomLeftRound(canvas: Canvas) {
        val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())

        val path = Path()

        path.moveTo(rectF.left, rectF.top)
        path.lineTo(rectF.right, rectF.top)
        path.lineTo(rectF.right, rectF.bottom)
        path.lineTo(rectF.left + cornerRadius, rectF.bottom)
        path.arcTo(
            RectF(
                rectF.left,
                rectF.bottom - 2 * cornerRadius,
                rectF.left + 2 * cornerRadius,
                rectF.bottom,
            ),
            90f,
            90f,
            false,
        )
        path.lineTo(rectF.left, rectF.top)
        path.close()

        canvas.clipPath(path)
    }

    private fun setTopLeftRound(canvas: Canvas) {
        val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())

        val path = Path()

        path.moveTo(rectF.left + cornerRadius, rectF.top)
        path.lineTo(rectF.right, rectF.top)
        path.lineTo(rectF.right, rectF.bottom)
        path.lineTo(rectF.left, rectF.bottom)
        path.lineTo(rectF.left, rectF.top + cornerRadius)
        path.arcTo(
            RectF(
                rectF.left,
                rectF.top,
                rectF.left + 2 * cornerRadius,
                rectF.top + 2 * cornerRadius,
            ),
            -90f,
            -90f,
            false,
        )
        path.close()

        canvas.clipPath(path)
    }

    /**
     * Clipping before super.draw keeps the background, content and children inside the shape;
     * restore lifts the clip for whatever the parent draws next.
     */
    override fun draw(canvas: Canvas) {
        canvas.save()
        when (cornerType) {
            CornerStyle.ALL.value -> setAllRound(canvas)
            CornerStyle.TOP.value -> setTopRound(canvas)
            CornerStyle.BOTTOM.value -> setBottomRound(canvas)
            CornerStyle.LEFT.value -> setLeftRound(canvas)
            CornerStyle.RIGHT.value -> setRightRound(canvas)
            CornerStyle.BOTTOM_LEFT.value -> setBottomLeftRound(canvas)
            CornerStyle.TOP_LEFT.value -> setTopLeftRound(canvas)
        }
        super.draw(canvas)
        canvas.restore()
    }

    companion object {}

    fun setCornerType(type: CornerStyle) {
        cornerType = type.value
        invalidate()
    }

    fun setMaxClipWidth(width: Float) {
        if (maxClipWidth == width) {
            return
        }
        maxClipWidth = width
        invalidate()
    }
}
