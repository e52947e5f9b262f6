package com.fenbetec.mtrmobile.v3.utils

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

/**
 * The display extensions of DisplayExtensionsKt.kt in the call form ScreenUtils.dpToPx(context, dp),
 * for Java callers and Kotlin callers that name ScreenUtils.
 */
object ScreenUtils {
    @JvmStatic
    fun dpToPx(context: Context, dpValue: Int): Int = context.dpToPx(dpValue)

    @JvmStatic
    fun dpToPx(context: Context, dpValue: Float): Int = context.dpToPx(dpValue)

    @JvmStatic
    fun dpToPx(view: View, dpValue: Int): Int = view.viewDpToPx(dpValue)

    @JvmStatic
    fun dpToPx(view: View, dpValue: Float): Int = view.viewDpToPx(dpValue)

    @JvmStatic
    fun dip2px(context: Context, dpValue: Int): Int = context.dpToPx(dpValue)

    @JvmStatic
    fun dp2px(context: Context, dpValue: Int): Int = context.dpToPx(dpValue)

    @JvmStatic
    fun viewDpToPx(view: View, dpValue: Int): Int = view.viewDpToPx(dpValue)

    @JvmStatic
    fun dpToPxForView(view: View, dpValue: Int): Int = view.viewDpToPx(dpValue)

    @JvmStatic
    fun fragmentDpToPx(fragment: Fragment, dpValue: Int): Int = fragment.fragmentDpToPx(dpValue)

    @JvmStatic
    fun dpToPx(fragment: Fragment, dpValue: Int): Int = fragment.fragmentDpToPx(dpValue)

    @JvmStatic
    fun dpToPxForFragment(fragment: Fragment, dpValue: Int): Int = fragment.fragmentDpToPx(dpValue)

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.getScreenWidth()

    @JvmStatic
    fun getScreenWidth(view: View): Int = view.context.getScreenWidth()

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.getScreenHeight()

    /** The full height of the display, system bars included. */
    @JvmStatic
    fun getRealScreenHeight(activity: Activity): Int =
        DisplayMetrics().also { activity.windowManager.defaultDisplay.getRealMetrics(it) }.heightPixels

    @JvmStatic
    fun getItemWidth(context: Context, leftRightGapDp: Int, itemGapDp: Int, itemCount: Int): Int =
        context.calculateItemWidth(leftRightGapDp, itemGapDp, itemCount)

    @JvmStatic
    fun designWidthToPx(context: Context, target: Float): Int = context.scaleToScreenWidth(target)

    /** The top system bar inset of the view's window, or defaultValue while the view has no insets. */
    @JvmStatic
    fun getTopInset(view: View, defaultValue: Int): Int =
        ViewCompat.getRootWindowInsets(view)?.getInsets(WindowInsetsCompat.Type.systemBars())?.top ?: defaultValue
}
