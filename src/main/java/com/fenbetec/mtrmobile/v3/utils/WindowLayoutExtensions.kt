package com.fenbetec.mtrmobile.v3.utils

import android.content.Context
import android.view.View
import android.view.Window

/** The frame that holds the activity's content view (android.R.id.content). */
fun Window.contentFrame(): View = WindowInsetsUtils.getContentFrame(this)

/** Shows the view, or hides it while keeping its space. */
fun View.setVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/** True where the resources are those of the tablet layout. */
fun Context.isTabletLayout(): Boolean = DeviceUtils.isTablet(this)
