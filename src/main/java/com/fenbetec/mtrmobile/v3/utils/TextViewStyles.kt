/*
 * Extension functions that give a TextView size 12, 14 or 16, the default or bold typeface, and
 * extra line spacing from dpToPx(2). The Px variants set the size in dp, which scales with screen
 * density only. The Sp variants use sp, which also follows the user's font size setting. Each call
 * overwrites these three settings and leaves the rest of the view as it was. TextViewStyles
 * exposes only three of the variants in static form.
 */
package com.fenbetec.mtrmobile.v3.utils

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView

fun TextView.applyBoldPx16() {
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
    typeface = Typeface.DEFAULT_BOLD
    // setLineSpacing adds this amount to each line's height, and the 1f multiplier leaves the
    // font's own spacing as it is.
    setLineSpacing(context.dpToPx(2).toFloat(), 1f)
}

fun TextView.applyBoldSp16() {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    typeface = Typeface.DEFAULT_BOLD
    setLineSpacing(context.dpToPx(2).toFloat(), 1f)
}

fun TextView.applyRegularPx16() {
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
    typeface = Typeface.DEFAULT
    setLineSpacing(context.dpToPx(2).toFloat(), 1f)
}

fun TextView.applyRegularSp16() {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    typeface = Typeface.DEFAULT
    setLineSpacing(context.dpToPx(2).toFloat(), 1f)
}

fun TextView.applyBoldPx14() {
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
    typeface = Typeface.DEFAULT_BOLD
    setLineSpacing(context.dpToPx(2).toFloat(), 1f)
}

fun TextView.applyBoldSp14() {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    typeface = Typeface.DEFAULT_BOLD
    setLineSpacing(context.dpToPx(2).toFloat(), 1f)
}

fun TextView.applyRegularPx14() {
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
    typeface = Typeface.DEFAULT
    setLineSpacing(context.dpToPx(2).toFloat(), 1f)
}

fun TextView.applyRegularSp14() {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    typeface = Typeface.DEFAULT
    setLineSpacing(context.dpToPx(2).toFloat(), 1f)
}

fun TextView.applyBoldPx12() {
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
    typeface = Typeface.DEFAULT_BOLD
    setLineSpacing(context.dpToPx(2).toFloat(), 1f)
}

fun TextView.applyRegularPx12() {
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
    typeface = Typeface.DEFAULT
    setLineSpacing(context.dpToPx(2).toFloat(), 1f)
}

fun TextView.applyRegularSp12() {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
    typeface = Typeface.DEFAULT
    setLineSpacing(context.dpToPx(2).toFloat(), 1f)
}

/** The text styles above in the call form TextViewStyles.applyBoldPx16(textView). */
object TextViewStyles {
    @JvmStatic
    fun applyBoldPx16(textView: TextView) = textView.applyBoldPx16()

    @JvmStatic
    fun applyRegularPx16(textView: TextView) = textView.applyRegularPx16()

    @JvmStatic
    fun applyBoldPx12(textView: TextView) = textView.applyBoldPx12()
}
