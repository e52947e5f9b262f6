/*
 * TextView extensions that each set a fixed text size, a regular or bold default typeface and
 * extra line spacing in one call. Sizes of 16, 14 and 12 come in Dip and Sp variants. Every
 * variant adds context.dpToPx(2) pixels of spacing, with a line-height multiplier of 1.
 */
package com.fenbetec.mtrmobile.v3.utils

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView

fun TextView.applyDipSize16Bold() {
    // COMPLEX_UNIT_DIP scales only with screen density, so this size ignores the user's font-scale
    // setting.
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
    typeface = Typeface.DEFAULT_BOLD
    // setLineSpacing(add, mult): the first value is added to each line's height, and the
    // multiplier of 1 keeps the font's own line height.
    setLineSpacing(context.dpToPx(2).toFloat(), 1f)
}

fun TextView.applySpSize16Bold() {
    // COMPLEX_UNIT_SP also multiplies by the user's font scale, so the same 16 grows when larger
    // system text is chosen.
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
    typeface = Typeface.DEFAULT_BOLD
    setLineSpacing(context.dpToPx(2).toFloat(), 1f)
}

fun TextView.applyDipSize16Normal() {
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
    typeface = Typeface.DEFAULT
    setLineSpacing(context.dpToPx(2).toFloat(), 1f)
}

fun TextView.applySpSize16Normal() {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
    typeface = Typeface.DEFAULT
    setLineSpacing(context.dpToPx(2).toFloat(), 1f)
}

fun TextView.applyDipSize14Bold() {
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
    typeface = Typeface.DEFAULT_BOLD
    setLineSpacing(context.dpToPx(2).toFloat(), 1f)
}

fun TextView.applySpSize14Bold() {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
    typeface = Typeface.DEFAULT_BOLD
    setLineSpacing(context.dpToPx(2).toFloat(), 1f)
}

fun TextView.applyDipSize14Normal() {
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
    typeface = Typeface.DEFAULT
    setLineSpacing(context.dpToPx(2).toFloat(), 1f)
}

fun TextView.applySpSize14Normal() {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
    typeface = Typeface.DEFAULT
    setLineSpacing(context.dpToPx(2).toFloat(), 1f)
}

fun TextView.applyDipSize12Bold() {
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
    typeface = Typeface.DEFAULT_BOLD
    setLineSpacing(context.dpToPx(2).toFloat(), 1f)
}

fun TextView.applyDipSize12Normal() {
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
    typeface = Typeface.DEFAULT
    setLineSpacing(context.dpToPx(2).toFloat(), 1f)
}

fun TextView.applySpSize12Normal() {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
    typeface = Typeface.DEFAULT
    setLineSpacing(context.dpToPx(2).toFloat(), 1f)
}
