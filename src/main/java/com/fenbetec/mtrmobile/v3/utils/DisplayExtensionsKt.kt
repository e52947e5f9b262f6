/*
 * Converts dp to rounded pixels and reads the default display's size in pixels, from which item
 * widths and proportionally scaled sizes are derived; the fragment variants go through the host
 * activity.
 */
@file:JvmName("DisplayExtensionsKt")

package com.fenbetec.mtrmobile.v3.utils

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.WindowManager
import androidx.annotation.Dimension
import androidx.fragment.app.Fragment

fun Context.dpToPx(dpValue: Float): Int {
    // The added 0.5 rounds to nearest for non-negative values: 10 dp at density 2.625 gives 26.25
    // + 0.5, which truncates to 26.
    return (dpValue * resources.displayMetrics.density + 0.5f).toInt()
}

fun Context.dpToPx(dpValue: Int): Int {
    return (dpValue * resources.displayMetrics.density + 0.5f).toInt()
}

fun View.viewDpToPx(dpValue: Float): Int {
    return context.dpToPx(dpValue)
}

fun View.viewDpToPx(dpValue: Int): Int {
    return context.dpToPx(dpValue)
}

fun viewDpToPxFloat(view: View, dpValue: Float): Float = dpValue * view.resources.displayMetrics.density

fun Fragment.fragmentDpToPx(dpValue: Int): Int {
    // Throws when the fragment is detached, because activity is null then.
    return activity!!.dpToPx(dpValue)
}

fun Fragment.dpToPx(dpValue: Int): Int = fragmentDpToPx(dpValue)

fun Context.calculateItemWidth(
  @Dimension(unit = Dimension.DP) leftRightGapDp: Int,
  @Dimension(unit = Dimension.DP) itemGapDp: Int,
  itemCount: Int,
): Int {
    val leftRightGapPx = dpToPx(leftRightGapDp)
    val itemGapPx = dpToPx(itemGapDp)
    val leftRightMarginSize = leftRightGapPx * 2
    val distanceSizeBetweenItems = itemGapPx * itemCount
    val fullRemainingWidth = getScreenWidth() - leftRightMarginSize - distanceSizeBetweenItems
    // Example at density 1: a 360 px screen with 16 dp side gaps, 8 dp item gaps and 3 items gives
    // (360 - 32 - 24) / 3 = 101. Item gaps are counted itemCount times, and an itemCount of 0
    // throws on the division.
    return fullRemainingWidth / itemCount
}

fun Context.getScreenHeight(): Int {
    return getScreenSize(this).y
}

fun getScreenSize(context: Context): Point =
    Point()
        .apply {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getSize(this)
        }

fun Context.getScreenWidth(): Int {
    return getScreenSize(this).x
}

fun Fragment.getFragmentScreenWidth() = requireActivity().getScreenWidth()

fun Context.scaleToScreenWidth(target: Float): Int {
    // Sizes are designed for a 390-wide screen
    val baseWidth = 390f
    val widthRatio = getScreenWidth() / baseWidth
    val scaledTarget = target * widthRatio
    // Example: on a 1080 px wide screen, 20 becomes 20 × 1080 / 390 ≈ 55.4, which rounds to 55.
    return (scaledTarget + 0.5f).toInt()
}
