/*
 * Once layout gives the first layout a nonzero width and height, copies that size onto the second
 * and centers it vertically in a RelativeLayout parent.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.ride

import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout

class LayoutSizeListener(
    private val linearLayout1: LinearLayout,
    private val linearLayout2: LinearLayout
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val w = linearLayout1.width
        val h = linearLayout1.height
        if (w > 0 && h > 0) {
            val lp = RelativeLayout.LayoutParams(w, h)
            lp.addRule(RelativeLayout.CENTER_VERTICAL)
            linearLayout2.layoutParams = lp
            // Removal happens only after a size is applied, so passes with zero size keep
            // listening.
            linearLayout1.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
