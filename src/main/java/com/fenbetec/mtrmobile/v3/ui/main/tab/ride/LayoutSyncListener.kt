/*
 * Copies the source layout's measured size onto the target layout once and centres the target
 * vertically.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.ride

import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout

class LayoutSyncListener(
    private val source: LinearLayout,
    private val target: LinearLayout
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val width = source.width
        val height = source.height
        // Before the first measure the size is zero, so the listener waits for a later layout
        // pass.
        if (width > 0 && height > 0) {
            // The target's parent must be a RelativeLayout for these params and the
            // CENTER_VERTICAL rule to apply.
            val params = RelativeLayout.LayoutParams(width, height)
            params.addRule(RelativeLayout.CENTER_VERTICAL)
            target.layoutParams = params
            // Removing itself makes the copy happen once; later size changes are not followed.
            source.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
