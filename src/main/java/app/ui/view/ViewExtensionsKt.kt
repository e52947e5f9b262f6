/*
 * Extension functions for Android views that set padding, margins, backgrounds, compound
 * drawables, images and visibility. The functions that take resource ids treat 0 as "no resource"
 * and leave the view unchanged. Start and end drawables go through a private helper that sets the
 * drawable's bounds before placing it. The dp variant of the rounded background converts the
 * stroke and corner values to pixels, then delegates to setRoundedBackground, which builds a fresh
 * GradientDrawable.
 */
@file:JvmName("ViewExtensionsKt")
package app.ui.view

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.fenbetec.mtrmobile.v3.utils.increaseClickArea
import viewutils.setMargin
import viewutils.setPadding

/**
 * Passes the value unchanged to increaseClickArea; no resource lookup happens here.
 */
fun View.setPaddingResource(paddingDp: Int) {
    increaseClickArea(paddingDp)
}

/**
 * A resource id of 0 leaves the current background in place.
 */
fun View.setBackgroundColorResource(@ColorRes colorRes: Int) {
    if (colorRes == 0) return
    setBackgroundColor(context.resources.getColor(colorRes))
}

fun TextView.setCompoundDrawableTint(@ColorInt color: Int) {
    compoundDrawableTintList = ColorStateList.valueOf(color)
}

fun TextView.setEndDrawable(drawable: Drawable?, size: Int?) {
    // Slot 2 is the right slot of setCompoundDrawables, which is absolute rather than dependent on
    // layout direction.
    applyCompoundDrawable(drawable, size, 2)
}

fun TextView.setStartDrawable(drawable: Drawable?, size: Int?) {
    applyCompoundDrawable(drawable, size, 0)
}


// position: 0 = left, 1 = top, 2 = right, 3 = bottom
private fun TextView.applyCompoundDrawable(
    drawable: Drawable?,
    size: Int?,
    position: Int
) {
    // setCompoundDrawables draws a drawable only within bounds set beforehand. A size of 24 gives
    // a square of dpToPx(24) pixels; a null size uses the intrinsic width and height.
    drawable?.let {
        size?.let { sizeDp ->
            val px = ScreenUtils.dpToPx(this, sizeDp)
            it.setBounds(0, 0, px, px)
        } ?: run {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }

    }
    // Each call replaces all four slots, so setting a start drawable removes any end drawable. A
    // null drawable clears them all, and a position outside 0..3 changes nothing.
    when (position) {
        0 -> setCompoundDrawables(drawable, null, null, null)
        1 -> setCompoundDrawables(null, drawable, null, null)
        2 -> setCompoundDrawables(null, null, drawable, null)
        3 -> setCompoundDrawables(null, null, null, drawable)
    }
}

fun ImageView.setImageResourceIfSet(imageRes: Int) {
    if (imageRes == 0) return
    setImageResource(imageRes)
}

/**
 * Float values are truncated toward zero, so 2.7 becomes 2.
 */
fun View.setViewPaddingDp(paddingDp: Float) = setPadding(paddingDp.toInt())
fun View.setViewMarginDp(marginDp: Float) = setMargin(marginDp.toInt())

fun View.setRoundedBackground(@ColorInt color: Int = Color.TRANSPARENT, @ColorInt startColor: Int = Color.TRANSPARENT, @ColorInt endColor: Int = Color.TRANSPARENT, isHorizontal: Boolean = false, useGradient: Boolean = false, @ColorInt strokeColor: Int = Color.TRANSPARENT, strokeWidth: Float = 0F, cornerRadius: Float = 0F, topLeft: Boolean = false, bottomLeft: Boolean = false, topRight: Boolean = false, bottomRight: Boolean = false) {
    val gd = GradientDrawable()
    // When useGradient is true, color is ignored and startColor blends into endColor.
    if (useGradient) {
        gd.gradientType = GradientDrawable.LINEAR_GRADIENT
        gd.colors = intArrayOf(startColor, endColor)
        if (isHorizontal) gd.orientation = GradientDrawable.Orientation.LEFT_RIGHT else gd.orientation = GradientDrawable.Orientation.TOP_BOTTOM
    } else gd.setColor(color)
    // The stroke is added only for a non-transparent strokeColor, and its width is rounded to the
    // nearest pixel: 1.6 gives 2, 1.4 gives 1.
    if (strokeColor != Color.TRANSPARENT) gd.setStroke((strokeWidth + .5).toInt(), strokeColor)
    // cornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left. With only
    // topLeft set and a radius of 8, it gets [8,8,0,0,0,0,0,0]. With no corner flag set, every
    // corner uses the same radius.
    if (topLeft || bottomLeft || topRight || bottomRight) gd.cornerRadii = floatArrayOf(if (topLeft) cornerRadius else 0F, if (topLeft) cornerRadius else 0F, if (topRight) cornerRadius else 0F, if (topRight) cornerRadius else 0F, if (bottomRight) cornerRadius else 0F, if (bottomRight) cornerRadius else 0F, if (bottomLeft) cornerRadius else 0F, if (bottomLeft) cornerRadius else 0F)
    else gd.cornerRadius = cornerRadius
    background = gd
}

fun View.setRoundedBackgroundDp(
    @ColorInt color: Int,
    @ColorInt startColor: Int,
    @ColorInt endColor: Int,
    isHorizontal: Boolean,
    useGradient: Boolean,
    @ColorInt strokeColor: Int,
    strokeValueDp: Float,
    isStrokeDp: Boolean,
    cornerValueDp: Float,
    isCornerDp: Boolean,
    topLeft: Boolean,
    bottomLeft: Boolean,
    topRight: Boolean,
    bottomRight: Boolean
) {
    // When a flag is false, its value is taken as pixels already.
    val cornerValue = if (isCornerDp) ScreenUtils.dpToPx(context, cornerValueDp) else cornerValueDp
    val strokeValue =  if(isStrokeDp) ScreenUtils.dpToPx(context, strokeValueDp) else strokeValueDp
    setRoundedBackground(
        color = color,
        startColor = startColor,
        endColor = endColor,
        isHorizontal = isHorizontal,
        useGradient = useGradient,
        strokeColor = strokeColor,
        strokeWidth = strokeValue.toFloat(),
        cornerRadius = cornerValue.toFloat(),
        topLeft = topLeft,
        bottomLeft = bottomLeft,
        topRight = topRight,
        bottomRight = bottomRight
    )
}

fun View.setViewVisible(visible: Boolean) {
    // GONE removes the view from layout, so it takes up no space, unlike INVISIBLE.
    visibility = if (visible) View.VISIBLE else View.GONE
}
