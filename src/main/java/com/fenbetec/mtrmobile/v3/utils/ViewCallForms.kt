@file:JvmName("ViewCallForms")

package com.fenbetec.mtrmobile.v3.utils

import android.view.View

// The view extensions of ViewExtensionsKt.kt in the call form f(view, value), as Kotlin callers
// write them.

fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

fun setVisibleOrGone(view: View, visible: Boolean) = view.setVisibleOrGone(visible)

fun setHeight(view: View, height: Int) = view.setHeight(height)

fun setPaddingTop(view: View, paddingTop: Int) = view.setPaddingTop(paddingTop)

fun setSize(view: View, width: Int, height: Int) = view.setSize(width, height)

fun setVerticalPadding(view: View, verticalPadding: Int) = view.setVerticalPadding(verticalPadding)

fun setHeightChangeListener(view: View, onChange: (Int, Int) -> Unit) = view.setOnHeightChangeListener(onChange)

fun fragmentDpToPx(fragment: androidx.fragment.app.Fragment, dpValue: Int): Int = fragment.fragmentDpToPx(dpValue)
