/*
 * Extension helpers that restyle Android views: backgrounds, compound drawables on text views,
 * outline clipping, sizes and visibility. They keep no state, and each call writes onto the
 * receiver and replaces what that property held before. setGradientBackgroundDip can convert
 * radius and stroke width with dpToPx, then passes everything to setGradientBackground, which
 * builds a new GradientDrawable on every call. Helpers that take a resource id treat 0 as meaning
 * no resource.
 */
@file:JvmName("ViewExtensionsKt")
package app.common.view

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.fenbetec.mtrmobile.v3.utils.setHeight
import com.fenbetec.mtrmobile.v3.utils.setWidth
import com.fenbetec.mtrmobile.v3.utils.dpToPx
import com.fenbetec.mtrmobile.v3.utils.increaseClickArea
import com.fenbetec.mtrmobile.v3.utils.setPaddingTop
import com.fenbetec.mtrmobile.v3.utils.viewDpToPx

fun View.setIncreasedClickArea(size: Int) {
    increaseClickArea(size)
}

fun View.setBackgroundColorRes(@ColorRes colorResId: Int) {
    // An id of 0 is skipped, so the current background is kept instead of failing the resource
    // lookup.
    if (colorResId != 0) {
        setBackgroundColor(context.resources.getColor(colorResId))
    }
}

fun TextView.setDrawableTint(@ColorInt color: Int) {
    // Wraps the one colour in a stateless ColorStateList, so the tint applies to every compound
    // drawable in every state.
    compoundDrawableTintList = ColorStateList.valueOf(color)
}

fun TextView.setDrawableEnd(drawableEnd: Drawable?, sizeDp: Int?) {
    setCompoundDrawable(drawableEnd, sizeDp, 2)
}

fun TextView.setDrawableStart(drawableStart: Drawable?, sizeDp: Int?) {
    setCompoundDrawable(drawableStart, sizeDp, 0)
}

// side: 0 = start, 1 = top, 2 = end, 3 = bottom
private fun TextView.setCompoundDrawable(drawable: Drawable?, sizeDp: Int?, side: Int) {
    // setCompoundDrawables uses the bounds as they are, so they are set first. With sizeDp the
    // bounds are a square of the converted size; otherwise the drawable's intrinsic size is used.
    drawable?.let {
        if (sizeDp != null) {
            val size = viewDpToPx(sizeDp)
            drawable.setBounds(0, 0, size, size)
        } else {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    // The three sides not chosen are set to null, which clears any drawable placed there earlier.
    // A side outside 0 to 3 changes nothing.
    when (side) {
        0 -> setCompoundDrawables(drawable, null, null, null)
        1 -> setCompoundDrawables(null, drawable, null, null)
        2 -> setCompoundDrawables(null, null, drawable, null)
        3 -> setCompoundDrawables(null, null, null, drawable)
    }
}

fun ImageView.setImageRes(@DrawableRes drawableId: Int) {
    if (drawableId != 0) {
        setImageResource(drawableId)
    }
}

fun View.setWidthDp(widthDp: Float) {
    // The float is truncated, not rounded, before setWidth is called: 12.7 becomes 12.
    setWidth(widthDp.toInt())
}

fun View.setHeightDp(heightDp: Float) {
    setHeight(heightDp.toInt())
}

/** A plain background of one colour with all four corners rounded by cornerRadius px. */
fun View.setBackgroundWithCornerRadius(@ColorInt solidColor: Int, cornerRadius: Int) {
    background = GradientDrawable().apply {
        setColor(solidColor)
        this.cornerRadius = cornerRadius.toFloat()
    }
}

fun View.setRadiusDp(radiusDp: Float) {
    // The outline is built from the view's current width and height each time it is requested, so
    // it follows later size changes. clipToOutline then clips drawing to that rounded shape.
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radiusDp)
        }
    }
    clipToOutline = true
}

fun View.setGradientBackground(
    @ColorInt solidColor: Int = 0,
    @ColorInt startColor: Int = 0,
    @ColorInt endColor: Int = 0,
    isHorizontal: Boolean = false,
    isGradient: Boolean = false,
    @ColorInt strokeColor: Int = 0,
    strokeWidthDp: Float = 0f,
    radiusDp: Float = 0f,
    roundTopLeft: Boolean = false,
    roundBottomLeft: Boolean = false,
    roundTopRight: Boolean = false,
    roundBottomRight: Boolean = false
) {
    val bgGradientDrawable = GradientDrawable().apply {
        // In gradient mode solidColor is ignored. The colours run from startColor to endColor,
        // either left to right or top to bottom.
        if (isGradient) {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(startColor, endColor)
            orientation = if (isHorizontal) {
                GradientDrawable.Orientation.LEFT_RIGHT
            } else {
                GradientDrawable.Orientation.TOP_BOTTOM
            }
        } else {
            setColor(solidColor)
        }
        // A stroke is drawn only when the colour is not 0, so colour 0 means no stroke. The width
        // is rounded half up: 1.6 becomes 2.
        if (strokeColor != 0) {
            setStroke((strokeWidthDp + 0.5).toInt(), strokeColor)
        }
    }

    // cornerRadii holds an x and y radius for each corner, in the order top-left, top-right,
    // bottom-right, bottom-left. With only top-left set and a radius of 8, it is 8,8,0,0,0,0,0,0.
    // With no flag set, all corners get radiusDp.
    if (roundTopLeft || roundBottomLeft || roundTopRight || roundBottomRight) {
        val cornerRadii = floatArrayOf(
            if (roundTopLeft) radiusDp else 0f,
            if (roundTopLeft) radiusDp else 0f,
            if (roundTopRight) radiusDp else 0f,
            if (roundTopRight) radiusDp else 0f,
            if (roundBottomRight) radiusDp else 0f,
            if (roundBottomRight) radiusDp else 0f,
            if (roundBottomLeft) radiusDp else 0f,
            if (roundBottomLeft) radiusDp else 0f
        )
        bgGradientDrawable.cornerRadii = cornerRadii
    } else {
        bgGradientDrawable.cornerRadius = radiusDp
    }
    background = bgGradientDrawable
}

/**
 *  Utility method for setting gradient background for a [View] and using dpToPx conversion for
 *  radius and stroke width.
 */
fun View.setGradientBackgroundDip(
    @ColorInt solidColor: Int,
    @ColorInt startColor: Int,
    @ColorInt endColor: Int,
    isHorizontal: Boolean,
    isGradient: Boolean,
    @ColorInt strokeColor: Int,
    strokeWidthDp: Float,
    convertDipStrokeWidth: Boolean,
    radiusDp: Float,
    convertDipRadius: Boolean,
    roundTopLeft: Boolean,
    roundBottomLeft: Boolean,
    roundTopRight: Boolean,
    roundBottomRight: Boolean
) {
    // Each value stays as given unless its flag asks for dpToPx. Number can hold either result
    // until both are turned into Float for the call.
    var radius: Number = radiusDp
    var strokeWidth: Number = strokeWidthDp
    if (convertDipRadius) {
        radius = context.dpToPx(radiusDp)
    }
    if (convertDipStrokeWidth) {
        strokeWidth = context.dpToPx(strokeWidthDp)
    }
    setGradientBackground(
        solidColor, startColor, endColor, isHorizontal, isGradient, strokeColor,
        strokeWidth.toFloat(), radius.toFloat(), roundTopLeft, roundBottomLeft,
        roundTopRight, roundBottomRight
    )
}

fun View.setVisible(isVisible: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
    visibility = if (isVisible) {
        View.VISIBLE
    } else {
        View.GONE
    }
}
